/*
 * Drives the error movie screen as a lazily created singleton that forwards every screen event to
 * its current State object, starting from CloseState. A display request stores the error type and
 * loads system parameters first if the application holds none. It then loads the content for that
 * type, and each loader's listener posts the next step back to the main-thread handler, ending in
 * display(). Playback on and off reports go through systemStatusClient on a dedicated
 * HandlerThread. Close-button and display-complete events go back to the service through the
 * Handler it registers with addServiceHandler.
 */
package jp.co.velralio.advop.errordisplay.movie;

import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MESSENGER_CALLBACK_EVENT_COMPLETED_MOVIE_DISPLAY;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MESSENGER_CALLBACK_EVENT_PUSHED_CLOSE_BUTTON;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MESSENGER_CALLBACK_KEY_EVENT;
import static jp.co.velralio.ssdk.sample.wrapper.rws.status.PutPlaybackStateRequestBody.ANIMATION_PLAYBACKSTATE_OFF;
import static jp.co.velralio.ssdk.sample.wrapper.rws.status.PutPlaybackStateRequestBody.ANIMATION_PLAYBACKSTATE_ON;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import jp.co.velralio.advop.errordisplay.ErrorDisplayApplication;
import jp.co.velralio.advop.errordisplay.movie.content.ErrorMovieContent;
import jp.co.velralio.advop.errordisplay.movie.load.ContentLoader;
import jp.co.velralio.advop.errordisplay.movie.load.SysParamLoader;
import jp.co.velralio.advop.errordisplay.movie.seekbar.SeekBarManager;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.SystemStatusClient;

public class MovieController {
	public static final String STATE = "MovieState:";
	public static final String TAG = "ErDisplay:" + MovieController.STATE
			+ MovieController.class.getSimpleName();

	/**
	 * Single shared controller; the listeners and load calls read instance.context, so they assume
	 * getInstance has already run.
	 */
	private static volatile MovieController instance = null;
	private Context context;

	/**
	 * Current behaviour object; every UI callback below delegates to it, and changeState replaces
	 * it.
	 */
	private State state;
	/**
	 * Set by displayMovie and cleared by removeMovie; display() does nothing but log while it is
	 * null, for example when the movie was removed before its content finished loading.
	 */
	private MovieScreen movieScreen;

	private String latestRequestErrorType;

	private SystemStatusClient systemStatusClient;

	private HandlerThread webAPIAccessThread;
	private Handler webAPIAccessHandler;

	/**
	 * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
	 * constructs the controller; both loader listeners use it to run their next step on that
	 * thread.
	 */
	private Handler mainThreadhandler;

	/**
	 * 同期ロード処理のリスナー 設定ファイルの読み込みが終わったら画面表示を実施する。
	 */
	SysParamLoader.SysParamLoadEventListener sysParamLoadEventListener = new SysParamLoader.SysParamLoadEventListener() {

		@Override
		public void notifyLoadFinished() {
			Log.i(TAG, "sysParamLoadEventListener:notifyLoadFinished");
			// Removes itself before continuing so a later parameter load does not start another
			// content load, then posts loadContents with the most recently requested error type
			// rather than the type current when loading began.
			SysParamLoader.getInstance(instance.context).removeListener(
					MovieController.this.sysParamLoadEventListener);
			mainThreadhandler.post(new Runnable() {
				@Override
				public void run() {
					loadContents(latestRequestErrorType);
				}
			});
		}
	};

	/**
	 * 非同期ロード処理リスナー ロード完了時に再度、画面表示を実施する。
	 */
	ContentLoader.TargetContentLoadEventListener targetContentLoadEventListener = new ContentLoader.TargetContentLoadEventListener() {

		@Override
		public void notifyLoadFinished(final ErrorMovieContent errorMovieContent) {
			// Whatever thread the loader reports from, display() runs on mainThreadhandler's
			// looper because it works on the screen.
			mainThreadhandler.post(new Runnable() {
				@Override
				public void run() {
					display(errorMovieContent);
				}
			});
		}
	};

	public static MovieController getInstance(Context context) {
		// Creates the controller on the first call only; later calls ignore their context argument
		// and return the existing instance.
		if (instance == null) {
			instance = new MovieController(context);
		}
		return instance;
	}

	private MovieController(Context context) {
		this.context = context;
		this.mainThreadhandler = new Handler();
		this.state = CloseState.getInstance();
		this.systemStatusClient = new SystemStatusClient();
		if (webAPIAccessThread == null) {
			this.webAPIAccessThread = new HandlerThread(
					this.getClass().getSimpleName());
			// Starts the API thread and binds webAPIAccessHandler to its looper; display and
			// removeMovie post their status requests there.
			this.webAPIAccessThread.start();
			this.webAPIAccessHandler = new Handler(
					this.webAPIAccessThread.getLooper());
		}
		this.mainThreadhandler = new Handler();
	}

	synchronized Context getContext() {
		return this.context;
	}

	/**
	 * 状態を変更する
	 * 
	 * @param s
	 */
	public synchronized void changeState(State s) {
		Log.i(TAG, "changeState:" + s.getClass().getName());
		this.state = s;
		// Order matters: the new state refreshes the screen, then the movie, then the play time,
		// each against the current movieScreen.
		this.state.updateScreen(movieScreen);
		this.state.movieAction(movieScreen);
		this.state.playTimeAction(movieScreen);
	}

	/**
	 * 次のステップに遷移する
	 */
	public void changeStep(MovieScreen.StepChangeAction stepChangeAction) {
		// Updates the screen's current step first, then has SeekBarManager react to the change.
		movieScreen.changeCurrentStep(stepChangeAction);
		SeekBarManager.getInstance(this.context).changeStep();
	}

	/**
	 * サービスへbindするときに実行する
	 */
	public void onbind() {
		// Preloads parameters at bind time only when none are cached; no listener is attached
		// here, so a later displayMovie either finds them ready or starts its own load.
		if (ErrorDisplayApplication.getMovieSysParam() == null) {
			SysParamLoader.getInstance(instance.context).loadSysParam();
		}
	}

	/**
	 * サービスからunbindするときに実行する
	 */
	public void onUnbind() {
		// Clears the cached parameters so the next bind or display loads them again.
		ErrorDisplayApplication.setMovieSysParam(null);
	}

	/**
	 * パラメータの読み込み処理をスタートする
	 * 
	 * @param errorType
	 */
	public void displayMovie(String errorType) {
		Log.i(TAG, "displayMovie");
		this.movieScreen = MovieScreen.getInstance(context);

		// システムパラメータのロード待ちの間に参照するエラー種別を保持しておく
		this.latestRequestErrorType = errorType;

		// Without parameters the content load waits for sysParamLoadEventListener; with them it
		// starts at once. Example: calls with types A then B before loading ends make the deferred
		// load use B, since the listener reads latestRequestErrorType.
		if (ErrorDisplayApplication.getMovieSysParam() == null) {
			SysParamLoader.getInstance(instance.context).addListener(
					this.sysParamLoadEventListener);
			SysParamLoader.getInstance(instance.context).loadSysParam();
		} else {
			loadContents(errorType);
		}
	}

	/**
	 * コンテンツをロードする
	 * 
	 * @param errorType
	 */
	public void loadContents(String errorType) {
		// Registers the content listener before starting the load so the completion reaches
		// targetContentLoadEventListener.
		ContentLoader.getInstance(instance.context).addAllLoadListener(
				this.targetContentLoadEventListener);
		ContentLoader.getInstance(instance.context).loadTargetContetns(
				errorType);
	}

	/**
	 * 表示
	 * 
	 * @param errorMovieContent
	 */
	private void display(final ErrorMovieContent errorMovieContent) {
		if (this.movieScreen == null) {
			Log.i(TAG, "movieScreen is null.");
		} else {
			movieScreen.setErrorMovieContent(errorMovieContent);
			movieScreen.setMovieSysParam(ErrorDisplayApplication
					.getMovieSysParam());
			int layoutID = movieScreen.getErrorMovieContent()
					.getHeadingMessage().getLayoutID();
			// Layout choice: layoutID 0 selects the normal layout through state.displayNormal, any
			// other value such as 2 selects the heading layout; the state call runs before
			// movieScreen.display().
			if (layoutID == 0) {
				this.state.displayNormal(this);
				Log.i(TAG, "display,Normal layout.");
			} else {
				this.state.displayHeading(this);
				Log.i(TAG, "display,Heading layout.");
			}
			movieScreen.display();
			// アニメーション再生開始をSystemAPIに通知
			webAPIAccessHandler.post(new Runnable() {
				@Override
				public void run() {
					// Runs on webAPIAccessThread so the status request does not block the calling
					// thread; it reports playback on with the content's error type as the
					// animation name.
					Log.i(TAG, "putPlaybackState:on animationPartsName:"
							+ errorMovieContent.getErrorType());
					systemStatusClient.putPlaybackState(ANIMATION_PLAYBACKSTATE_ON,
							errorMovieContent.getErrorType());
				}
			});
		}
	}

	/**
	 * 削除
	 */
	public void removeMovie() {
		// The state reacts first, then the screen is removed and dropped; the playback-off report
		// is posted even when no screen existed, with an empty animation name.
		this.state.removieMovie(this);
		if (this.movieScreen != null) {
			this.movieScreen.remove();
			this.movieScreen = null;
		}
		webAPIAccessHandler.post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "putPlaybackState:off");
				systemStatusClient.putPlaybackState(ANIMATION_PLAYBACKSTATE_OFF, "");
			}
		});
	}

	/**
	 * 再生ボタンが押された時の処理
	 */
	public void onClickPlayButton() {
		this.state.onClickPlayButton(this);
	}

	/**
	 * ステップ移動ボタンが押された時の処理
	 */
	public void onClickStepButton(MovieScreen.StepChangeAction stepChangeAction) {
		// Like the other UI handlers here, passes the event to the current state, which decides
		// what it means in that state; movieScreen may be null after removeMovie.
		this.state.onClickStepButton(this, stepChangeAction, this.movieScreen);
	}

	/**
	 * 動画が読み込まれた時の処理
	 */
	public void onPreparedMovie() {
		this.state.onPreparedMovie(this);
	}

	/**
	 * シークバーの状態を更新する。
	 */
	public void updateMovieProgress() {
		this.state.updateMovieProgress(this, this.movieScreen);
	}

	/**
	 * 動画の再生が終了した時
	 */
	public void notifyPlayEnd() {
		this.state.notifyPlayEnd(this, this.movieScreen);
	}

	/**
	 * シークバーのトラッキングを行う。
	 */
	public void onSeekBarProgressChanged() {
		this.state.onSeekBarProgressChanged(this, this.movieScreen);
	}

	/**
	 * 動画領域に検知が合った時
	 */
	public void touchMovieView() {
		this.state.touchMovieView(this, this.movieScreen);
	}

	/**
	 * Handler supplied by the service; the two notification methods below send to it and only log
	 * an error while it is null.
	 */
	private Handler serviceHandler;

	public void addServiceHandler(Handler serviceHandler) {
		this.serviceHandler = serviceHandler;
	}

	public void removeServiceHandler(Handler serviceHandler) {
		// Clears the held handler whatever argument is passed.
		this.serviceHandler = null;
	}

	/**
	 * 閉じるボタンが押された時の処理 画面を閉じる前に実行され、サービスに対してメッセージを通知する。
	 */
	public void pushedCloseButton() {
		if (this.serviceHandler == null) {
			Log.e(TAG, "serviceHandler is null");
		} else {
			// Message what is 0; the receiver tells events apart only by the event string in the
			// bundle.
			Message msg = Message.obtain(null, 0);
			Bundle data = new Bundle();
			data.putString(MESSENGER_CALLBACK_KEY_EVENT, MESSENGER_CALLBACK_EVENT_PUSHED_CLOSE_BUTTON);
			msg.setData(data);
			this.serviceHandler.sendMessage(msg);
		}
	}

	/**
	 * 画面の表示が終了した時の処理 画面を表示した後に実行され、サービスに対してメッセージを通知する。
	 */
	public void displayMovie() {
		// Same message shape as pushedCloseButton, carrying the display-completed event instead;
		// it is separate from displayMovie(String) despite the shared name.
		if (this.serviceHandler == null) {
			Log.e(TAG, "serviceHandler is null");
		} else {
			Message msg = Message.obtain(null, 0);
			Bundle data = new Bundle();
			data.putString(MESSENGER_CALLBACK_KEY_EVENT, MESSENGER_CALLBACK_EVENT_COMPLETED_MOVIE_DISPLAY);
			msg.setData(data);
			this.serviceHandler.sendMessage(msg);
		}
	}

}
