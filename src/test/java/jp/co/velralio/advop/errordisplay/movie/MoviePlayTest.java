/*
 * Plays error movies through the overlay's controls: each step waits until the device reports its
 * video prepared, then the play, pause, back and next buttons move between steps, the seek bar
 * shows on touch, and heading layouts group steps across one or more movies. CONFIGURATION edits
 * replace quoted timing values so a test gets the durations it needs.
 */
package jp.co.velralio.advop.errordisplay.movie;

import static jp.co.velralio.advop.errordisplay.FreshProcess.CONFIGURATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.errordisplay.FreshProcess;
import jp.co.velralio.advop.errordisplay.R;

@RunWith(RobolectricTestRunner.class)
public class MoviePlayTest {
	@Rule
	public FreshProcess app = new FreshProcess();

	@Test
	public void stepsPlayPauseAndEndOnTheCover() throws Exception {
		// The 12000 ms value is what all_time_view later shows as 0:12.
		app.edit(CONFIGURATION, "\"6000\"", "\"12000\"");
		app.edit(CONFIGURATION, "\"5000\"", "\"800\"");
		app.edit(CONFIGURATION, "\"endTime\": \"3000\"", "\"endTime\": \"11900\"");
		app.show("toner_end_k");
		assertFalse("loading", app.device.view("play_button").isEnabled());

		app.device.prepared();
		assertEquals("前カバーを開けます", app.text("movie_title_text_02"));
		assertEquals("0:00", app.text("play_time_view"));
		assertEquals("0:12", app.text("all_time_view"));
		// On the first step there is nothing to go back to, so back_step_button is disabled.
		assertFalse(app.device.view("back_step_button").isEnabled());

		app.device.click("play_button");
		assertEquals(R.drawable.icon_pause_n, drawable("play_image_view"));
		app.waitFor(() -> app.text("guidance1").equals("前カバーの両側を持って"));
		app.device.click("pause_button");
		assertTrue(app.shown("play_button"));
		// Going back from step 1 restarts it: the counter stays at 1 and play is disabled again
		// until the next prepared().
		app.device.click("back_step_button");
		assertEquals("a step restarts", "1", app.text("current_step_view"));
		assertFalse(app.device.view("play_button").isEnabled());

		app.device.prepared();
		app.device.click("play_button");
		// Step 1 ends by itself and playback moves to step 2, whose notch is notch_step_2_2.
		app.waitFor(() -> app.text("current_step_view").equals("2"));
		assertEquals(R.drawable.notch_step_2_2, drawable("notch_step"));
		app.device.prepared();
		app.device.click("play_button");
		// When the last step ends the cover view is shown, the time reads the full 0:12 and next
		// is disabled.
		app.waitFor(() -> app.shown("movie_cover_view"));
		assertEquals("0:12", app.text("play_time_view"));
		assertFalse(app.device.view("next_step_button").isEnabled());
	}

	@Test
	public void seekBarShowsOnTouchHidesAfterTwoSecondsAndSeeks() throws Exception {
		app.edit(CONFIGURATION, "\"6000\"", "\"60000\"");
		app.show("toner_end_k");
		app.device.prepared();
		app.device.click("play_button");
		app.device.waitMs(2500);
		assertFalse(app.shown("seekbar_layout"));

		app.device.touch();
		assertTrue(app.shown("seekbar_layout"));
		// Progress units are 100 ms, so position 20 is 2000 ms and shows as 0:02; without more
		// touches the bar hides again within 2.5 s.
		app.device.seek(20);
		assertEquals("0:02", app.text("play_time_view"));
		app.device.waitMs(2500);
		assertFalse(app.shown("seekbar_layout"));
	}

	@Test
	public void seekBarStaysHiddenWhenTheContentSaysOff() throws Exception {
		// With the content's seekBar set to off, a touch does not show the bar.
		app.edit(CONFIGURATION, "\"seekBar\": \"on\"", "\"seekBar\": \"off\"");
		app.show("toner_end_k");
		app.device.prepared();
		app.device.click("play_button");
		app.device.touch();
		app.device.waitMs(200);
		assertFalse(app.shown("seekbar_layout"));
	}

	@Test
	public void headingLayoutOpensOnTitlesAndStepsAcrossMovies() throws Exception {
		app.show("pcdu_pm_end_k");
		assertEquals("感光体ユニットの交換", app.text("movie_heading_01"));
		assertEquals("2. 新しいユニットを付ける", app.text("movie_heading_03"));
		assertEquals("再生ボタンを押してください", app.text("movie_heading_07"));
		assertFalse(app.shown("movie_heading_04"));
		// Before play the heading rows are shown and the step counter is hidden; unused row 04 is
		// hidden too.
		assertFalse(app.shown("current_step_view"));

		app.device.click("play_button");
		app.device.prepared();
		assertEquals("1/2", steps());
		app.device.click("next_step_button");
		app.device.prepared();
		assertEquals("2/2", steps());
		app.device.click("next_step_button");
		app.device.prepared();
		// Stepping past 2/2 moves into the layout's second movie, counted on its own as 1/1; going
		// back from it returns to the first movie's last step.
		assertEquals("the second movie", "1/1", steps());
		assertEquals("新しいユニットを差し込みます", app.text("movie_title_text_02"));
		assertFalse("the end movie of layout 1", app.device.view("next_step_button").isEnabled());
		app.device.click("back_step_button");
		app.device.prepared();
		assertEquals("2/2", steps());
	}

	@Test
	public void oldFusingConfigurationGetsItsHeadingAndStepGroups() throws Exception {
		String[] heading = {"定着ユニットの交換", "1. 外す", "2. 付ける", "3. 確認する"};
		for (int i = 0; i < heading.length; i++) {
			// The heading strings get ids ANSYS_WT00617 to ANSYS_WT00620, one per row.
			app.addString("ANSYS_WT00" + (617 + i), heading[i]);
		}
		StringBuilder steps = new StringBuilder();
		for (int i = 1; i <= 5; i++) {
			steps.append(i > 1 ? "," : "").append("{\"movieFileName\":\"f").append(i).append(".mp4\",\"playTime\":\"3000\","
					+ "\"stepTitle\":{\"line1LangID\":\"?\",\"line2LangID\":\"?\",\"line3LangID\":\"?\"},\"guidance\":[]}");
		}
		app.addPart("{\"movieID\":\"fusing_unit_pm_end\",\"title\":{\"langID\":\"ANSYS_T0101\"},\"remarks\":[],"
				+ "\"allStepNum\":5,\"step\":[" + steps + "]}");
		// The part's JSON has no heading fields, yet the four added strings fill rows 01 to 04 and
		// row 05 stays hidden.
		app.show("fusing_unit_pm_end");
		assertEquals("定着ユニットの交換", app.text("movie_heading_01"));
		assertEquals("3. 確認する", app.text("movie_heading_04"));
		assertEquals("動画で手順を確認してください", app.text("movie_heading_07"));
		assertFalse(app.shown("movie_heading_05"));

		app.device.click("play_button");
		// The five steps show as a group of two and a group of three, each with its matching notch
		// image.
		String[] shown = {"1/2", "2/2", "1/3", "2/3", "3/3"};
		int[] notches = {R.drawable.notch_step_1_2, R.drawable.notch_step_2_2, R.drawable.notch_step_1_3,
				R.drawable.notch_step_2_3, R.drawable.notch_step_3_3};
		// Each step needs prepared() before its counter is read; next is pressed after every step
		// but the last.
		for (int i = 0; i < shown.length; i++) {
			app.device.prepared();
			assertEquals(shown[i], steps());
			assertEquals(notches[i], drawable("notch_step"));
			if (i < shown.length - 1) {
				app.device.click("next_step_button");
			}
		}
	}

	private String steps() {
		return app.text("current_step_view") + "/" + app.text("all_step_view");
	}

	private int drawable(String idName) {
		View view = app.device.view(idName);
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}
}
