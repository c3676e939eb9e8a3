package jp.co.velralio.advop.errordisplay;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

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
		manager.addView(second);
		assertEquals(1, windows.getViews().size());
		manager.removeView(first);
		assertEquals(1, windows.getViews().size());
		manager.removeView(first);
		manager.removeView(second);
		assertEquals(0, windows.getViews().size());
	}
}
