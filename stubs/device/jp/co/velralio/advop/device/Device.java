/*
 * Stand-in for the programs around the app on the printer: it broadcasts to the app, starts and
 * binds its services as Android would (Robolectric does not create them by itself), plays the
 * RWS client that sends movie requests, the media player that reports a movie ready, and the
 * user who taps the overlay. It starts the device's web services and string service on a data
 * folder.
 */
package jp.co.velralio.advop.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IMessenger;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.errordisplay.R;
import jp.co.velralio.advop.errordisplay.movie.MovieDisplayService;

public class Device {
	private final Application app = RuntimeEnvironment.getApplication();
	private final DeviceServer server;
	private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
	private final List<Intent> ownBroadcasts = new ArrayList<>();
	private final List<String> replies = new ArrayList<>();
	private final List<String> startedServices = new ArrayList<>();
	private int startId;
	private Messenger movieService;
	private Messenger replyTo;
	private int shownBroadcasts;
	private int shownTones;

	public Device(File dataDir) throws IOException {
		server = DeviceServer.start(dataDir);
		app.registerReceiver(new StringService(dataDir), new IntentFilter(StringService.GET_STRING));
	}

	public Application app() {
		return app;
	}

	public DeviceServer server() {
		return server;
	}

	/** The events that the app sent back through replyTo. */
	public List<String> replies() {
		return replies;
	}

	/** The services that the app started, each as "Class action". */
	public List<String> startedServices() {
		return startedServices;
	}

	/** Sends an ordered broadcast and gives its result extras. */
	public Bundle broadcast(String action, Bundle extras) {
		Intent intent = new Intent(action);
		if (extras != null) {
			intent.putExtras(extras);
		}
		final Bundle[] result = new Bundle[1];
		ownBroadcasts.add(intent);
		app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				result[0] = getResultExtras(false);
			}
		}, null, Activity.RESULT_OK, null, null);
		settle();
		return result[0];
	}

	/** Binds MovieDisplayService as the RWS client does. */
	public void bind() {
		Intent intent = new Intent(app, MovieDisplayService.class);
		Service service = service(MovieDisplayService.class, intent).get();
		movieService = new Messenger(service.onBind(intent));
		replyTo = new Messenger(new IMessenger.Stub() {
			@Override
			public void send(Message msg) {
				String event = msg.getData().getString("event");
				replies.add(event);
				System.out.println("reply: " + event);
			}
		});
		settle();
	}

	/**
	 * Destroys the service even if the app also started it, whereas Android keeps a started
	 * service after its last client unbinds until it is stopped.
	 */
	public void unbind() {
		ServiceController<? extends Service> controller = services.remove(MovieDisplayService.class);
		if (controller == null) {
			throw new IllegalStateException("not bound");
		}
		controller.get().onUnbind(new Intent(app, MovieDisplayService.class));
		controller.destroy();
		movieService = null;
		settle();
	}

	/** Sends "on" or "off" with the parts name, as the RWS client does. */
	public void movie(String animationPlay, String partsName) throws RemoteException {
		if (movieService == null) {
			throw new IllegalStateException("not bound");
		}
		Message msg = Message.obtain();
		Bundle data = new Bundle();
		data.putString("animationPlay", animationPlay);
		data.putString("animationPartsName", partsName);
		msg.setData(data);
		msg.replyTo = replyTo;
		movieService.send(msg);
		settle();
	}

	/** The media player reports the current movie ready. */
	public void prepared() {
		// The listener gets null where Android passes the MediaPlayer.
		shadowOf((VideoView) view("video_view")).getOnPreparedListener().onPrepared(null);
		settle();
	}

	/** Taps the overlay's view, as a finger would: only a shown and enabled view takes it. */
	public void click(String idName) {
		View view = shownView(idName);
		if (!view.isEnabled()) {
			throw new IllegalStateException(idName + " is disabled");
		}
		// performClick runs only the click handling; a real tap reaches touch listeners and
		// onTouchEvent first, which never see it here.
		view.performClick();
		settle();
	}

	public void touch() {
		View view = shownView("movie_touch_listener_view");
		// Only ACTION_DOWN is sent, with no ACTION_UP as a real tap has, and it goes to the view
		// directly, skipping its parents' interception.
		MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 10, 10, 0);
		view.dispatchTouchEvent(down);
		down.recycle();
		settle();
	}

	/** Drags the seek bar to a progress. */
	public void seek(int progress) {
		SeekBar seekBar = (SeekBar) shownView("seekbar");
		SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(seekBar);
		// setProgress reports the change with fromUser false, whereas a real drag reports true.
		seekBar.setProgress(progress);
		listener.onStopTrackingTouch(seekBar);
		settle();
	}

	/** MENU on the overlay's window; gives whether it was consumed. */
	public boolean keyMenu() {
		List<View> windows = windowManager().getViews();
		if (windows.isEmpty()) {
			throw new IllegalStateException("no window");
		}
		// The first window always gets the key, whereas Android sends it to the focused window.
		boolean consumed = windows.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		settle();
		return consumed;
	}

	public void locale() {
		Intent intent = new Intent(Intent.ACTION_LOCALE_CHANGED);
		ownBroadcasts.add(intent);
		// Only the broadcast is sent; unlike Android, the configuration's locale does not change.
		app.sendBroadcast(intent);
		settle();
	}

	/** Lets the time pass while the main looper runs what the app's timers and threads post. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			startServices();
		}
	}

	/** The view of the overlay or the dialog with that R.id name, or null. */
	public View view(String idName) {
		int id = id(idName);
		for (View window : windowManager().getViews()) {
			View view = window.findViewById(id);
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	/** The broadcasts that the app sent, the host's own left out. */
	public List<Intent> appBroadcasts() {
		List<Intent> sent = new ArrayList<>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (ownBroadcasts.stream().noneMatch(own -> own == intent)) {
				sent.add(intent);
			}
		}
		return sent;
	}

	public String show() {
		StringBuilder out = new StringBuilder();
		List<View> windows = windowManager().getViews();
		if (windows.isEmpty()) {
			out.append("window: none\n");
		}
		for (View window : windows) {
			ViewGroup root = (ViewGroup) window;
			for (int i = 0; i < root.getChildCount(); i++) {
				View child = root.getChildAt(i);
				out.append(child.findViewById(R.id.title_view) != null ? "overlay" : "dialog").append(": attached\n");
				describe(child, out);
			}
		}
		List<Intent> broadcasts = appBroadcasts();
		out.append("broadcasts:");
		String last = null;
		int count = 0;
		for (Intent intent : broadcasts.subList(Math.min(shownBroadcasts, broadcasts.size()), broadcasts.size())) {
			String text = intent.getAction();
			if (intent.getExtras() != null && !intent.hasExtra("string_id")) {
				text += intent.getExtras().toString().replace("Bundle", "");
			}
			if (text.equals(last)) {
				count++;
				continue;
			}
			out.append(count > 1 ? " x" + count : "").append(' ').append(text);
			last = text;
			count = 1;
		}
		out.append(count > 1 ? " x" + count : "");
		shownBroadcasts = broadcasts.size();
		List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
		out.append("\ntones:");
		for (ShadowToneGenerator.Tone tone : tones.subList(Math.min(shownTones, tones.size()), tones.size())) {
			out.append(' ').append(tone.type());
		}
		shownTones = tones.size();
		String[] files = app.getFilesDir().list();
		Arrays.sort(files);
		out.append("\nfiles: ").append(String.join(" ", files)).append('\n');
		return out.toString();
	}

	private void describe(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view.getId() != View.NO_ID) {
			out.append("  ").append(app.getResources().getResourceEntryName(view.getId()));
			if (view instanceof TextView) {
				out.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
			}
			out.append(view.isEnabled() ? "" : " (disabled)").append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), out);
			}
		}
	}

	private View shownView(String idName) {
		View view = view(idName);
		if (view == null || !view.isShown()) {
			throw new IllegalStateException(idName + " is not shown");
		}
		return view;
	}

	private static int id(String idName) {
		try {
			return R.id.class.getField(idName).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no R.id." + idName);
		}
	}

	private ShadowWindowManagerImpl windowManager() {
		return Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
	}

	/** Runs what is due on the main looper and starts what the app asked to start. */
	private void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		startServices();
	}

	private void startServices() {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
				ServiceController<? extends Service> controller = service(type, intent);
				startedServices.add(type.getSimpleName() + " " + intent.getAction());
				controller.withIntent(intent).startCommand(0, ++startId);
				// Checked only right after onStartCommand, and done even while bound: Android
				// destroys a service whenever it stops itself with no clients bound, and not while
				// one is.
				if (shadowOf(controller.get()).isStoppedBySelf()) {
					controller.destroy();
					services.remove(type);
				}
			} catch (ClassNotFoundException e) {
				System.out.println("no service " + intent.getComponent());
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private ServiceController<? extends Service> service(Class<? extends Service> type, Intent intent) {
		ServiceController<? extends Service> controller = services.get(type);
		if (controller == null) {
			controller = Robolectric.buildService(type, intent).create();
			services.put(type, controller);
		}
		return controller;
	}
}
