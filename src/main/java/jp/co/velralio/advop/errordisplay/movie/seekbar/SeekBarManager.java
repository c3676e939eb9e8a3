/*
 * Owns the movie screen's SeekBar and its time labels, and forwards playback events to the current
 * State, which decides what is visible. initSeekBar must run first. It stores the MovieScreen,
 * starts in InvisibleState, looks up the views, sets the range from the current step's play time
 * and installs a listener. That listener feeds progress back into playback only while the
 * operating flag is set. updateSeekBar and updateMaxSeekBar keep the labels and the thumb in step
 * with PlayTimeManager, while the synchronized event methods delegate to the State, which may call
 * setState to switch states.
 */
package jp.co.velralio.advop.errordisplay.movie.seekbar;

import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.SEEKBAR_DISPLAY_OFF;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.co.velralio.advop.errordisplay.R;
import jp.co.velralio.advop.errordisplay.movie.MovieController;
import jp.co.velralio.advop.errordisplay.movie.MovieScreen;
import jp.co.velralio.advop.errordisplay.movie.PlayTimeManager;

public class SeekBarManager {

	/* シングルトンインスタンス */
	private static volatile SeekBarManager instance = null;
	
	/* 現在の状態 */
	private State state = null;
	
	public static final String STATE = "SS:";
	private static final String TAG = "ErDisplay:" + STATE + SeekBarManager.class.getSimpleName();
	
	/** MovieView */
	private MovieScreen movieScreen;
	/** コンテキスト */
	private Context context;
	
	/** シークバー */
	private SeekBar seekBar;
	/** シークバー操作中*/
	private boolean seekBarOperating = false;
	/** シークバー時間表示 */
	private TextView seekBarPlayTimeText;
	/** シークバー時間表示背景 */
	private ImageView seekBarPlayTimeTextBackground;
	/** シークバー動画再生時間（左）*/
	private TextView seekBarTextLeft;
	/** シークバー動画再生時間（右）*/
	private TextView seekBarTextRight;
	/** シークバー表示設定 */
	public String mSeekBarDisplay = SEEKBAR_DISPLAY_OFF;
	
	//=========================================================================
	/**
	 * インスタンスを取得する
	 */
	public static SeekBarManager getInstance(Context context){
		if(instance == null){
			instance = new SeekBarManager(context);
		}
		return instance;
	}
	
	//=========================================================================
	/**
	 * コンストラクタ
	 */
	private SeekBarManager(Context context){
		// Stores the application context, which lives as long as the process, rather than the
		// context passed in.
		this.context = context.getApplicationContext();
	}
	
	//=========================================================================
	/**
	 * コンテキストを取得する
	 */
	public Context getContext(){
		return this.context;
	}
	
	//=========================================================================
	/**
	 * 動画画面を取得する
	 */
	public MovieScreen getMovieScreen(){
		return this.movieScreen;
	}
	
	//=========================================================================
	/**
	 * 操作中設定
	 */
	public void setSeekBarOperating(boolean val){
		this.seekBarOperating = val;
	}
	

	//=========================================================================
	/**
	 * 動画を更新する
	 */
	private void updateMovie(){

		// プレイヤー再生時間更新
		PlayTimeManager playTimeManager = PlayTimeManager.getInstance(context);
		// Converts the current progress units into a play time and stores it. The MovieController
		// calls below act on that stored time.
		playTimeManager.setPlayTime(playTimeManager.convertProgressBarParamToTime(seekBar.getProgress()));
		
		// 再生時間を更新をもとに、秒送り、戻し＋ステップ遷移処理を行う
		MovieController.getInstance(context).onSeekBarProgressChanged();
		
		// 動画タッチ呼び出し→タイマーリセット
		MovieController.getInstance(context).touchMovieView();

		// 再生終了判定
		if(seekBar.getMax() == seekBar.getProgress()) {
			// A drag that reaches the maximum is treated as the end of playback.
			MovieController.getInstance(context).notifyPlayEnd();
		}
	}

	//=========================================================================
	/**
	 * ＳｅｅｋＢａｒを初期化する
	 */
	public void initSeekBar(final MovieScreen movieScreen){
		// 動画画面保存
		this.movieScreen = movieScreen;

		// SeekBar非表示状態へ
		this.state = InvisibleState.getInstance();

		// ＳｅｅｋＢａｒ生成
		if(seekBar != null){
			seekBar = null;
		}
		seekBar = (SeekBar)movieScreen.getMovieScreenView().findViewById(R.id.seekbar);
		
		// ＳｅｅｋＢａｒ範囲再生時間表示周辺
		seekBarPlayTimeText = movieScreen.getSeekBarPlayTimeText();
		seekBarPlayTimeTextBackground = movieScreen.getSeekBarPlayTimeTextBackground();
		
		// ＳｅｅｋＢａｒ下再生時間表示
		seekBarTextLeft = movieScreen.getSeekBarTextLeft();
		seekBarTextRight = movieScreen.getSeekBarTextRight();
		
		// シークバー時間表示
		this.mSeekBarDisplay = movieScreen.getSeekBarDisplay();
		
		// ＳｅｅｋＢａｒ範囲再生時間設定
		movieScreen.getSeekBar().setMax(
			PlayTimeManager.getInstance(movieScreen.getContext()).convertTimeToProgressBarParam(movieScreen.getCurrentStep().getPlayTime()));
		
		// ＳｅｅｋＢａｒ再生時間設定
		seekBar.setProgress(0);
		
		// 再生時間表示設定
		PlayTimeManager playTimeManager = PlayTimeManager.getInstance(context);
		// The left label shows the current play time and the right label the step's total length,
		// both formatted by PlayTimeManager.
		seekBarTextLeft.setText(playTimeManager.convertLongToPlayTimeString(playTimeManager.getPlayTime()));
		seekBarTextRight.setText(playTimeManager.convertLongToPlayTimeString(movieScreen.getCurrentStep().getPlayTime()));
		
		// シークバー時間表示位置合わせ
		updateSeekBarPlayTimeTextPosition();
		
		// リスナー登録
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Locks on the widget passed to the callback, the same SeekBar that updateSeekBar
				// locks on, so a drag update and a playback update do not interleave.
				synchronized (seekBar) {
					if(seekBarOperating) {
						// Calls to setProgress from updateSeekBar also reach this callback, but
						// the flag is false then, so only user drags feed back into playback.
						updateMovie();
					}
				}
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				synchronized (seekBar) {
					seekBarOperating = true;// シークバー操作中にする
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				synchronized (seekBar) {
					seekBarOperating = false;// シークバー操作終了にする
				}
			}
		});
	}

	//=========================================================================
	/**
	 * ＳｅｅｋＢａｒを更新する
	 */
	public void updateSeekBar(){
		// Locks on the seekBar field, so calling this before initSeekBar throws
		// NullPointerException.
		synchronized (seekBar) {
			PlayTimeManager playTimeManager = PlayTimeManager.getInstance(context);
			
			// シークバー現在再生時間
			seekBarTextLeft.setText(playTimeManager.convertLongToPlayTimeString(playTimeManager.getPlayTime()));
			
			// シークバー時間表示位置合わせ
			updateSeekBarPlayTimeTextPosition();
			
			// シークバー時間表示
			seekBarPlayTimeText.setText(playTimeManager.convertLongToPlayTimeString(playTimeManager.getPlayTime()));
			
			// SeekBar非操作時
			if(!seekBarOperating){
				// 再生時間更新時にProgressBarも合わせる。初回０秒とか来てもおかしくしないように
				seekBar.setProgress(playTimeManager.convertTimeToProgressBarParam(playTimeManager.getPlayTime()));
			}
			
			// During a drag the floating time label over the thumb is shown; otherwise it is
			// hidden and the thumb follows the play time.
			if(seekBarOperating){
				seekBarPlayTimeText.setVisibility(View.VISIBLE);
				seekBarPlayTimeTextBackground.setVisibility(View.VISIBLE);
			} else {
				// シークバー時間表示非表示
				seekBarPlayTimeText.setVisibility(View.GONE);
				seekBarPlayTimeTextBackground.setVisibility(View.GONE);
				// 再生時間更新時にProgressBarも合わせる。初回０秒とか来てもおかしくしないように
				seekBar.setProgress(playTimeManager.convertTimeToProgressBarParam(playTimeManager.getPlayTime()));
			}
		}
	}

	//=========================================================================
	/**
	 * ＳｅｅｋＢａｒ最大値を更新する
	 */
	public void updateMaxSeekBar(){
		PlayTimeManager playTimeManager = PlayTimeManager.getInstance(context);
		
		// シークバー時間表示位置合わせ
		updateSeekBarPlayTimeTextPosition();

		// シークバー時間表示
		seekBarPlayTimeText.setText(playTimeManager.convertLongToPlayTimeString(movieScreen.getCurrentStep().getPlayTime()));// プレイヤー再生時間

		// SeekBar非操作時
		if(!seekBarOperating){
			// Outside a drag, this moves the thumb to the progress that matches the step's full
			// play time.
			seekBar.setProgress(playTimeManager.convertTimeToProgressBarParam(movieScreen.getCurrentStep().getPlayTime()));
		}
	}

	//=========================================================================
	/**
	 * シークバーの時間表示位置を合わせる
	 */
	private void updateSeekBarPlayTimeTextPosition(){
		// 再生時間が変わるときに合わせる
		seekBarPlayTimeText.setX(seekBar.getLeft() + seekBar.getThumb().getBounds().centerX()- seekBarPlayTimeText.getWidth()/2 -1);
		// X = bar left + thumb centre − half the label width − 1; for example 40 + 200 − 30 − 1 =
		// 209 for a 60-pixel label, which centres the label over the thumb.
		seekBarPlayTimeTextBackground.setX(seekBar.getLeft() + seekBar.getThumb().getBounds().centerX() - seekBarPlayTimeTextBackground.getWidth()/2 -1);
	}

	//=========================================================================
	/**
	 * 状態を設定する
	 */
	public synchronized void setState( State state ) {
		// The old state's exit runs before the new state's entry, so VisibleState's timer is
		// cancelled before InvisibleState hides the bar. A state that calls setState from inside a
		// synchronized event method re-enters this monitor on the same thread, which Java allows.
		this.state.exit(this);
		this.state = state;
		Log.i(TAG, "setState state:" + state.getStateName());
		this.state.entry(this);
		
	}

	//=========================================================================
	/**
	 * タッチ動作を行う
	 */
	public synchronized void touchMovieView() {
		Log.d(TAG, "touchMovieView state:" + state.getStateName());
		// In VisibleState this restarts the hide timer; in InvisibleState it switches to
		// VisibleState.
		state.touchMovieView(this);
	}
	
	//=========================================================================
	/**
	 * ＳｅｅｋＢａｒ表示タイムアウトを行う
	 */
	public synchronized void timeoutSeekBarDisplay() {
		Log.d(TAG, "timeoutSeekBarDisplay state:" + state.getStateName());
		// Reached from VisibleState's timer thread when the display time runs out.
		state.timeoutSeekBarDisplay(this);
	}

	//=========================================================================
	/**
	 * 再生ステップを変更する
	 */
	public synchronized void changeStep(){
		Log.d(TAG, "changeStep state:" + state.getStateName());
		state.changeStep(this);
	}

	//=========================================================================
	/**
	 * 動画再生開始時
	 */
	public synchronized void startToPlayMovie(){
		Log.d(TAG, "startToPlayMovie state:" + state.getStateName());
		state.startToPlayMovie(this);
	}
	
	public String getSeekBarDisplay(){
		return mSeekBarDisplay;
	}
}
