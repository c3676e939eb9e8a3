/*
 * Lets other components start or stop this service by action string. The suppress action puts the
 * service in the foreground, and the cancel action stops it.
 */
package jp.co.velralio.advop.errordisplay.movie.install;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class InstallService extends Service {

	private static final String TAG = "ErDisplay:" +
			InstallService.class.getSimpleName();

	public static final String ACTION_SUPPRESS_PROCESS_KILL =
			"jp.co.velralio.advop.errordisplay.ACTION_SUPPRESS_PROCESS_KILL";

	public static final String ACTION_CANCEL_SUPPRESS_PROCESS_KILL =
			"jp.co.velralio.advop.errordisplay.ACTION_CANCEL_SUPPRESS_PROCESS_KILL";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		// A null intent is only logged, and the service keeps whatever state it already has.
		if (intent == null) {
			Log.i(TAG, "intent is null:");
		} else {
			String action = intent.getAction();
			Log.i(TAG, "action:" + action);

			// Any action other than the two constants is logged and otherwise ignored.
			if (ACTION_SUPPRESS_PROCESS_KILL.equals(action)) {
				suppress();
			} else if (ACTION_CANCEL_SUPPRESS_PROCESS_KILL.equals(action)) {
				cancelSuppress();
			}
		}

		// START_NOT_STICKY keeps the system from recreating the service after killing its process,
		// so the foreground state is not brought back on its own.
		return START_NOT_STICKY;
	}

	private void suppress() {
		// Every suppress call reuses id 1, so repeated calls update one foreground notification
		// instead of adding more.
		int NOTIFICATION_ID = 1;
		Notification notification = new Notification();
		startForeground(NOTIFICATION_ID, notification);
	}

	private void cancelSuppress() {
		stopSelf();
	}
}
