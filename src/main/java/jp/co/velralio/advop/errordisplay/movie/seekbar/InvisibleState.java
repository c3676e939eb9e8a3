/*
 * Seek-bar state used while the bar is hidden. On entry it hides the seek bar and its floating
 * time label, clears the manager's operating flag, shows the plain play-time layout and looks the
 * SeekBar view up again. A touch or a movie start moves the manager to VisibleState, while a
 * timeout or a step change does nothing here. One lazily created instance is shared by every
 * caller.
 */
package jp.co.velralio.advop.errordisplay.movie.seekbar;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import jp.co.velralio.advop.errordisplay.R;
import jp.co.velralio.advop.errordisplay.movie.MovieScreen;

//=============================================================================
/**
 * 動画画面非表示中のSeekBar状態
 *
 */
public class InvisibleState implements State {
	
	private static final String TAG = "ErDisplay:" + SeekBarManager.STATE + InvisibleState.class.getSimpleName();
	
	private static InvisibleState instance = null;
	/**
	 * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
	 * that call must happen on the UI thread for the posted view changes to run there.
	 */
	private Handler handler = new Handler();
	
	public static InvisibleState getInstance() {
		if( instance == null ) {
			instance = new InvisibleState();
		}
		return instance;
	}

	private InvisibleState() {
	}
	
	//=========================================================================
	/**
	 * 状態名を取得する
	 */
	@Override
	public String getStateName() {
		return InvisibleState.class.getSimpleName();
	}

	//=========================================================================
	/**
	 * 状態開始時
	 */
	@Override
	public void entry(final SeekBarManager manager) {
		// Each of the three null checks returns early and only logs, leaving every view's
		// visibility as it was.
		final MovieScreen movieScreen = manager.getMovieScreen();
		if(movieScreen == null){
			Log.i(TAG,"movieScreen is null");
			return;
		}
		final RelativeLayout seekBarLayout = movieScreen.getSeekBarLayout();
		final RelativeLayout playTimeLayout = movieScreen.getPlayTimeLayout();
		if(seekBarLayout == null){
			Log.i(TAG,"seekBarLayout is null");
			return;
		}
		if(playTimeLayout == null){
			Log.i(TAG,"playTimeLayout is null");
			return;
		}
		
		// 以下の部分はＵＩスレッド上で動かす必要あり
		handler.post(new Runnable(){
            @Override
            public void run() {
				// シークバー非表示
				seekBarLayout.setVisibility(View.GONE);
				// Hides the label that follows the thumb during a drag, together with its
				// background.
				movieScreen.getSeekBarPlayTimeText().setVisibility(View.GONE);
				movieScreen.getSeekBarPlayTimeTextBackground().setVisibility(View.GONE);
				
				// シークバー操作終了
				manager.setSeekBarOperating(false);
				
				// 再生時間表示
				playTimeLayout.setVisibility(View.VISIBLE);
				
				// ＳｅｅｋＢａｒを取り直す
				if(movieScreen.getSeekBar() != null){
					movieScreen.setSeekBar(null);
				}
				// Re-reads the SeekBar from the screen's root view under R.id.seekbar, so
				// MovieScreen refers to the view found at the moment of entry.
				movieScreen.setSeekBar((SeekBar)movieScreen.getMovieScreenView().findViewById(R.id.seekbar));
			}
		});
		
	}

	//=========================================================================
	/**
	 * 状態終了時
	 */
	@Override
	public void exit(SeekBarManager manager) {
	}

	//=========================================================================
	/**
	 * MoviewViewタッチ時
	 */
	@Override
	public void touchMovieView(SeekBarManager manager) {
		// VisibleStateへ遷移する
		manager.setState(VisibleState.getInstance());

	}

	//=========================================================================
	/**
	 * SeekBar非表示
	 */
	@Override
	public void timeoutSeekBarDisplay(SeekBarManager manager) {
	}

	//=========================================================================
	/**
	 * 再生ステップ遷移時
	 */
	@Override
	public void changeStep(SeekBarManager manager) {
		// 処理なし
	}
	
	//=========================================================================
	/**
	 * 動画再生開始時
	 */
	@Override
	public void startToPlayMovie(SeekBarManager manager) {
		// VisibleStateへ遷移する
		manager.setState(VisibleState.getInstance());

		// setState above only posts the new state's visibility changes to a handler, so this 0→1
		// fade over 500 ms is started before those posted changes run. Unlike entry, this path has
		// no null check and requires initSeekBar to have stored the movie screen.
		final AlphaAnimation feedin = new AlphaAnimation(0.0f,1.0f);
		feedin.setDuration(500);// ０．５秒
		manager.getMovieScreen().getSeekBarLayout().startAnimation(feedin);
	}
}
