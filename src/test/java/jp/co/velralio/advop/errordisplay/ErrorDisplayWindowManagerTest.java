/*
 * Checks the window manager's reference counting and its key routing on a fresh process. The first
 * test expects one window to be attached on the first addView and detached only when the last
 * tracked view is removed. Adding a view twice and removing a view twice are both expected to be
 * harmless. The second test checks that a key other than MENU passes through the window to the
 * focused view's listener.
 */
package jp.co.velralio.advop.errordisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ErrorDisplayWindowManagerTest {
	@Rule
	public FreshProcess process = new FreshProcess();

	@Test
	public void windowIsAttachedWithTheFirstViewAndDetachedWithTheLast() throws Exception {
		Context app = process.device.app();
		ErrorDisplayWindowManager manager = ErrorDisplayWindowManager.getInstance(app);
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		View first = new View(app);
		View second = new View(app);

		manager.addView(first);
		manager.addView(second);
		// Adding the same view again must not attach a second window.
		manager.addView(second);
		assertEquals(1, windows.getViews().size());
		manager.removeView(first);
		// Another view is still tracked, so the window stays.
		assertEquals(1, windows.getViews().size());
		// Removing a view that was already removed must change nothing.
		manager.removeView(first);
		manager.removeView(second);
		assertEquals(0, windows.getViews().size());
	}

	@Test
	public void keysOtherThanMenuReachTheFocusedView() throws Exception {
		Context app = process.device.app();
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		List<Integer> keys = new ArrayList<>();
		View view = new View(app);
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener((v, keyCode, event) -> keys.add(keyCode));
		ErrorDisplayWindowManager.getInstance(app).addView(view);
		// Gives the window time to attach before focus is requested; otherwise requestFocus would
		// have no window to work in.
		process.device.waitMs(50);
		view.requestFocus();

		// Dispatch returns true only because the listener returns the result of keys.add, which is
		// always true for an ArrayList.
		assertTrue(windows.getViews().get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(Arrays.asList(KeyEvent.KEYCODE_BACK), keys);
	}
}
