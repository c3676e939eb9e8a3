/*
 * Runs a Runnable on a daemon java.util.Timer, either once after a delay or repeatedly at a fixed
 * rate. start cancels any earlier timer and schedules afresh; stop cancels it. Each firing runs
 * the Runnable while holding the same lock, and only if running is true, so no run begins after
 * stop returns.
 */
package jp.co.velralio.advop.errordisplay.common;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class UtilTimer {
	private static final int UNDEFINED_PERIOD = -1;

	private long period = UNDEFINED_PERIOD;
	private Runnable runnable;
	private long delay;
	private boolean running = false;
	private Object lock = new Object();
	private Timer timer;

	private String TAG;

	// Constructor
	public UtilTimer(Runnable runnable, long delay, long period, String tag) {
		if (delay < 0 || period < 0) {
			throw new IllegalArgumentException("delay:" + delay + " period:"
					+ period);
		}

		this.runnable = runnable;
		this.delay = delay;
		this.period = period;
		this.TAG = Tag.PREFIX + tag + ":";

	}

	// Constructor
	public UtilTimer(Runnable runnable, long delay, String tag) {
		// Leaves period at UNDEFINED_PERIOD, so start schedules a single run; running stays true
		// after it fires until stop is called.
		this.runnable = runnable;
		this.delay = delay;
		this.TAG = Tag.PREFIX + tag + ":";
	}

	public void start() {
		synchronized (lock) {
			running = true;

			if (timer != null) {
				timer.cancel();
			}

			timer = new Timer(true); // daemon thread
			if (period == UNDEFINED_PERIOD) {
				Log.d(TAG, "timer.schedule(new UtilTimerTask(), delay);");

				timer.schedule(new UtilTimerTask(), delay);
			} else {
				Log.d(TAG,
						"timer.scheduleAtFixedRate(new UtilTimerTask(), delay, period);");
				timer.scheduleAtFixedRate(new UtilTimerTask(), delay, period);
			}

		}

	}

	public void stop() {
		synchronized (lock) {
			running = false;

			if (timer != null) {
				timer.cancel();
				timer = null;
			}

		}

	}

	public boolean isRunning() {
		synchronized (lock) {
			return running;
		}
	}

	// Timer task implemented class
	private class UtilTimerTask extends TimerTask {

		public UtilTimerTask() {
		}

		@Override
		public void run() {
			synchronized (lock) {
				// Skips a firing that was already waiting on the lock when stop set running to
				// false.
				if (running) {
					runnable.run();
				}
			}

		}

	}

}
