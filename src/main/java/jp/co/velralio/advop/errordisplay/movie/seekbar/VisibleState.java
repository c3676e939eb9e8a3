/*
 * Seek-bar state used while the bar is shown. On entry, when the display setting is on, it shows
 * the seek bar, hides the play-time layout and starts a hide timer. When the timer fires after
 * SEEKBAR_DISPLAY_TIME ms it calls back through the manager, which fades the bar out and switches
 * to InvisibleState. Each touch restarts the timer, and leaving the state cancels it. One lazily
 * created instance is shared, so the timer field carries over between entries.
 */
package jp.co.velralio.advop.errordisplay.movie.seekbar;

import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.SEEKBAR_DISPLAY_ON;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import jp.co.velralio.advop.errordisplay.movie.MovieScreen;

//=============================================================================
/**
 * 動画画面表示中のSeekBar状態
 *
 */
public class VisibleState implements State {
	
	private static final String TAG = "ErDisplay:" + SeekBarManager.STATE + VisibleState.class.getSimpleName();

	// シークバー表示時間（ミリ秒）
	private static int SEEKBAR_DISPLAY_TIME = 2000;
	
	private static VisibleState instance = null;
	
	/**
	 * Bound to the Looper of the thread that first calls getInstance; the view changes posted here
	 * run on that thread.
	 */
	private Handler handler = new Handler();
	
	// シークバー表示タイマー
	private Timer seekBarTimer;

	public static VisibleState getInstance() {
		if( instance == null ) {
			instance = new VisibleState();
		}
		return instance;
	}

	private VisibleState() {
	}
	
	//=========================================================================
	/**
	 * 状態名を取得する
	 */
	@Override
	public String getStateName() {
		return VisibleState.class.getSimpleName();
	}
	
	//=========================================================================
	/**
	 * 状態開始時
	 */
	@Override
	public void entry(final SeekBarManager manager) {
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
    			// シークバー表示
            	if(movieScreen.getSeekBarDisplay().equals(SEEKBAR_DISPLAY_ON)){
            		seekBarLayout.setVisibility(View.VISIBLE);
            		playTimeLayout.setVisibility(View.GONE);
    				// The timer starts inside the posted runnable, i.e. only once the layout
    				// changes have been applied.
    				startSeekBarTimer(manager);
    				Log.i(TAG,"entry, seekBarLayout set visibility:on");
        		} else {
        			seekBarLayout.setVisibility(View.GONE);
        			Log.i(TAG,"entry, seekBarLayout set visibility:off");
        		}
            }
        });
	}
	
	//=========================================================================
	/**
	 * 状態終了時
	 */
	@Override
	public void exit(SeekBarManager manager) {
		
		//  タイマー削除
		if( seekBarTimer != null ) {
			// Cancelling here stops a pending hide from an earlier visible period from firing
			// after the state has been left.
			seekBarTimer.cancel();
			seekBarTimer = null;
		}
	}

	//=========================================================================
	/**
	 * MoviewViewタッチ時
	 */
	@Override
	public void touchMovieView(SeekBarManager manager) {
		// タイマーリスタート
		startSeekBarTimer(manager);
	}

	//=========================================================================
	/**
	 * SeekBar非表示
	 */
	@Override
	public void timeoutSeekBarDisplay(final SeekBarManager manager) {
		// ＵＩ更新はＵＩスレッド上で行う必要があるので
		handler.post(new Runnable(){
			@Override
			public void run() {
				// Fades the bar from opaque to transparent over 500 ms.
				final AlphaAnimation feedout = new AlphaAnimation(1.0f,0.0f);
				feedout.setDuration(500);// ０．５秒
				manager.getMovieScreen().getSeekBarLayout().startAnimation(feedout);

				// 表示設定が「on」のときのみ再生時間表示をフェードインする
				if(manager.getSeekBarDisplay().equals(SEEKBAR_DISPLAY_ON)){
					final AlphaAnimation feedin = new AlphaAnimation(0.0f,1.0f);
					feedin.setDuration(500);// ０．５秒
					manager.getMovieScreen().getPlayTimeLayout().startAnimation(feedin);
				}
			}
		});

		// 状態遷移
		manager.setState(InvisibleState.getInstance());
	}

	//=========================================================================
	/**
	 * 再生ステップ遷移時
	 */
	@Override
	public void changeStep(SeekBarManager manager) {
		// Invisibleへ状態遷移
		manager.setState(InvisibleState.getInstance());
	}
	
	//=========================================================================
	/**
	 * 動画再生開始時
	 */
	@Override
	public void startToPlayMovie(SeekBarManager manager){
		// 処理なし
	}

	//=========================================================================
	/**
	 * シークバー表示タイマー生成
	 */
	private void startSeekBarTimer(final SeekBarManager manager) {
		Log.i(TAG, "startSeekBarTimer");

		// タイマー存在すれば削除
		if( seekBarTimer != null ) {
			// Cancelling first leaves at most one pending hide; for example, a touch at 1.5 s
			// moves the hide from 2 s to 3.5 s.
			seekBarTimer.cancel();
			seekBarTimer = null;
		}

		// タイマー生成
		seekBarTimer = new Timer( true );
		seekBarTimer.schedule( new TimerTask(){
			@Override
			public void run() {
				// SeekBar非表示
				manager.timeoutSeekBarDisplay();
			}
		}, VisibleState.SEEKBAR_DISPLAY_TIME );
	}
}
