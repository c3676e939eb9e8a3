/*
 * Bound service that lets clients start and stop the error movie through a Messenger and relays
 * the controller's events back to them. Clients send a bundle holding an on or off play flag and
 * an animation parts name. On registers the message's replyTo messenger, hands
 * movieControllerCallBackHandler to MovieController and asks it to display the movie. Off clears
 * the clients, removes the movie and detaches the handler. Binding preloads system parameters and
 * runs the service in the foreground, and unbinding clears them and removes the movie.
 */
package jp.co.velralio.advop.errordisplay.movie;

import static jp.co.velralio.advop.errordisplay.common.ParamDefinition.APPLI_OFFLINE_RESULT;
import static jp.co.velralio.advop.errordisplay.common.ParamDefinition.MODE_DETAIL;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MESSENGER_ANIMATION_PLAY_OFF;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MESSENGER_ANIMATION_PLAY_ON;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MESSENGER_CALLBACK_EVENT_COMPLETED_MOVIE_DISPLAY;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MESSENGER_CALLBACK_EVENT_PUSHED_CLOSE_BUTTON;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MESSENGER_CALLBACK_KEY_EVENT;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MESSENGER_KEY_ANIMATION_PARTS_NAME;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MESSENGER_KEY_ANIMATION_PLAY;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashSet;

import jp.co.velralio.advop.errordisplay.ErrorDisplayApplication;

public class MovieDisplayService extends Service {

	private static final String TAG = "ErDisplay:"
			+ MovieDisplayService.class.getSimpleName();
	/**
	 * Client reply messengers; as a set it keeps one entry per messenger even when a client sends
	 * on more than once.
	 */
	private HashSet<Messenger> callBackMessageList;

	@Override
	public void onCreate() {
		super.onCreate();
		this.callBackMessageList = new HashSet<Messenger>();
		// The handler is created on the thread that calls onCreate, which for a service is the
		// main thread.
		this.movieDisplayServiceMessenger = new Messenger(
				new MovieDisplayServiceHandler());
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		if (intent == null) {
			Log.i(TAG, "onStartComamand intent is null");
		} else {
			String action = intent.getAction();
			// An offline-result intent clears the cached system parameters so the next display
			// reloads them; the mode detail is only logged.
			if (APPLI_OFFLINE_RESULT.equals(action)) {
				int modeDetali = intent.getExtras().getInt(MODE_DETAIL);
				Log.i(TAG, "modeDetali:" + modeDetali);
				ErrorDisplayApplication.setMovieSysParam(null);
			}
		}
		// The system does not recreate the service after killing it unless start intents are
		// pending.
		return Service.START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		Log.i(TAG, "onBind");
		MovieController.getInstance(getApplicationContext()).onbind();
		// Runs in the foreground under notification id 1 while bound.
		startForeground(1, new Notification());
		return movieDisplayServiceMessenger.getBinder();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(TAG, "onUnbind");
		MovieController.getInstance(getApplicationContext()).onUnbind();
		// Parameters are cleared before the movie is removed; removeMovie also reports playback
		// off.
		MovieController.getInstance(getApplicationContext()).removeMovie();
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private Messenger movieDisplayServiceMessenger;

	class MovieDisplayServiceHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			String animationPlay = data.getString(MESSENGER_KEY_ANIMATION_PLAY);
			String animationPartsName = data.getString(MESSENGER_KEY_ANIMATION_PARTS_NAME);

			Log.i(TAG, "animationPlay:" + animationPlay);
			Log.i(TAG, "animationPartsName:" + animationPartsName);

			// On and off are checked separately; any other play value, including null, changes
			// nothing.
			if (MESSENGER_ANIMATION_PLAY_ON.equals(animationPlay)) {
				if (msg.replyTo != null) {
					MovieDisplayService.this.callBackMessageList.add(msg.replyTo);
				}
				// 動画表示の呼び出し実行
				MovieController
						.getInstance(getApplicationContext())
						.addServiceHandler(
								MovieDisplayService.this.movieControllerCallBackHandler);
				MovieController.getInstance(getApplicationContext())
						.displayMovie(animationPartsName);
			}
			if (MESSENGER_ANIMATION_PLAY_OFF.equals(animationPlay)) {
				MovieDisplayService.this.callBackMessageList.clear();
				// 動画表示の停止実行
				MovieController.getInstance(getApplicationContext())
						.removeMovie();
				MovieController
						.getInstance(getApplicationContext())
						.removeServiceHandler(
								MovieDisplayService.this.movieControllerCallBackHandler);
			}
		}
	}

	/**
	 * MovieControllerから呼び出してもらうHandler
	 */
	private Handler movieControllerCallBackHandler = new Handler(
			Looper.getMainLooper(), new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					// RWS側にイベントを転送する。
					String eventName = msg.getData().getString(MESSENGER_CALLBACK_KEY_EVENT);

					// Events other than close-button and display-completed are only logged.
					Log.i(TAG, "event:" + eventName);
					// 非表示のイベントを発行する
					if (MESSENGER_CALLBACK_EVENT_PUSHED_CLOSE_BUTTON.equals(eventName)) {
						// Forwards the received message unchanged to each client; a client that
						// fails is logged and the loop continues with the rest.
						for (Messenger replyMessenger : MovieDisplayService.this.callBackMessageList) {
							try {
								replyMessenger.send(msg);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}

					} else if (MESSENGER_CALLBACK_EVENT_COMPLETED_MOVIE_DISPLAY.equals(eventName)) {
						// 画面表示完了のイベントを発行する
						for (Messenger replyMessenger : MovieDisplayService.this.callBackMessageList) {
							try {
								replyMessenger.send(msg);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					}
					// Reports every message as handled, including unknown events.
					return true;
				}
			});
}
