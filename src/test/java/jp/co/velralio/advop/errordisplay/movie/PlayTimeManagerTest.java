/*
 * Checks PlayTimeManager's conversion of milliseconds to m:ss text and to 100 ms progress units.
 */
package jp.co.velralio.advop.errordisplay.movie;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayTimeManagerTest {

	@Test
	public void timeStringsAndProgressUnits() {
		PlayTimeManager manager = PlayTimeManager.getInstance(RuntimeEnvironment.getApplication());
		// Seconds are truncated, so 999 is 0:00 and 125999 is 2:05; minutes do not wrap, giving
		// 62:05 for 3725000.
		assertEquals("0:00", manager.convertLongToPlayTimeString(999));
		assertEquals("0:09", manager.convertLongToPlayTimeString(9999));
		assertEquals("2:05", manager.convertLongToPlayTimeString(125999));
		assertEquals("62:05", manager.convertLongToPlayTimeString(3725000));
		// 2599 truncates to 25 units.
		assertEquals(25, manager.convertTimeToProgressBarParam(2599));
		assertEquals(2500, manager.convertProgressBarParamToTime(25));
	}
}
