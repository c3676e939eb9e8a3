/*
 * Checks that DummyContentMaker builds sample movie content for one error type, with titles, file
 * paths and messages derived from that type and from step numbers.
 */
package jp.co.velralio.advop.errordisplay.movie.load;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.errordisplay.movie.content.ErrorMovieContent;
import jp.co.velralio.advop.errordisplay.movie.content.Step;

@RunWith(RobolectricTestRunner.class)
public class DummyContentMakerTest {

	@Test
	public void makesSampleContentForAnErrorType() {
		// Robolectric supplies the Application used as the context argument.
		ErrorMovieContent content = new DummyContentMaker().makeErrorMovieContent(RuntimeEnvironment.getApplication(), "toner_end_c");
		assertEquals("Title:toner_end_c", content.getTitle());
		assertEquals(3, content.getStepCount());
		assertEquals(11, content.getRemarkList().size());
		// Index 1 is the second step, hence "step2"; index 3 of its titles is the fourth, hence
		// title_04.
		Step second = content.getStepList().get(1);
		assertEquals("/data/data/jp.co.velralio.advop.errordisplay/files/toner_end_c_step2.mp4", second.getMovieFilePath());
		assertEquals(5000, second.getPlayTime());
		assertEquals("title_04:step2:toner_end_c", second.getMovieTitleList().get(3));
		assertEquals(1500, second.getMovieLinkedMessageList().get(1).getStartTime());
		assertEquals("guidance_02:3:toner_end_c", second.getMovieLinkedMessageList().get(2).getMessageList().get(1));
	}
}
