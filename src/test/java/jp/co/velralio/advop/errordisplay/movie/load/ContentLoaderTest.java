/*
 * Checks how ContentLoader turns one part of the installed configuration into an ErrorMovieContent
 * delivered to an all-load listener: language ids become texts, the XXX_TONER remark becomes a
 * toner model name from the cached MovieSysParam, and play times are parsed as numbers.
 */
package jp.co.velralio.advop.errordisplay.movie.load;

import static jp.co.velralio.advop.errordisplay.FreshProcess.CATS_CONNECTED;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.velralio.advop.errordisplay.ErrorDisplayApplication;
import jp.co.velralio.advop.errordisplay.FreshProcess;
import jp.co.velralio.advop.errordisplay.movie.content.ErrorMovieContent;
import jp.co.velralio.advop.errordisplay.movie.content.MovieSysParam;

@RunWith(RobolectricTestRunner.class)
public class ContentLoaderTest {
	@Rule
	public FreshProcess app = new FreshProcess();
	private final List<ErrorMovieContent> loaded = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		// The loader takes toner model names from this MovieSysParam, so it is set before any
		// load.
		MovieSysParam sysParam = new MovieSysParam();
		sysParam.setTonerModelNameK("K-1");
		sysParam.setTonerModelNameY("Y-1");
		ErrorDisplayApplication.setMovieSysParam(sysParam);
	}

	@Test
	public void remarkIdStartingXXXGivesTheTonerOfThatMoviesColour() throws Exception {
		app.addPart("{\"movieID\":\"toner_end_y\",\"title\":{\"langID\":\"?\"},"
				+ "\"remarks\":[{\"langID\":\"ANSYS_R0101\"},{\"langID\":\"XXX_TONER\"}],\"allStepNum\":1,\"step\":[" + step("1000") + "]}");
		ErrorMovieContent content = load("toner_end_y");
		// toner_end_y takes the Y model name, Y-1, not K-1.
		assertEquals(Arrays.asList("交換用トナー：", "Y-1"), content.getRemarkList());
		assertEquals("a \"?\" id gives an empty text", "", content.getTitle());
		assertEquals(1000, content.getStepList().get(0).getPlayTime());
	}

	@Test
	public void stepWithoutANumericPlayTimeIsNotDelivered() throws Exception {
		app.addPart("{\"movieID\":\"toner_end_y\",\"title\":{\"langID\":\"ANSYS_T0101\"},\"remarks\":[],"
				+ "\"allStepNum\":1,\"step\":[" + step("1 s") + "]}");
		app.install(CATS_CONNECTED);
		ContentLoader.getInstance(app.device.app()).addAllLoadListener(loaded::add);
		// "1 s" is not a number, so nothing reaches the listener within the 500 ms wait.
		ContentLoader.getInstance(app.device.app()).loadTargetContetns("toner_end_y");
		app.device.waitMs(500);
		assertEquals(0, loaded.size());
	}

	private ErrorMovieContent load(String movieId) throws Exception {
		// The install is run after the part is added, so the loader sees it.
		app.install(CATS_CONNECTED);
		ContentLoader.getInstance(app.device.app()).addAllLoadListener(loaded::add);
		ContentLoader.getInstance(app.device.app()).loadTargetContetns(movieId);
		app.waitFor(() -> !loaded.isEmpty());
		// Exactly one content is expected per load.
		assertEquals(1, loaded.size());
		return loaded.get(0);
	}

	private static String step(String playTime) {
		return "{\"movieFileName\":\"s.mp4\",\"playTime\":\"" + playTime + "\",\"stepTitle\":{\"line1LangID\":\"ANSYS_S0101\","
				+ "\"line2LangID\":\"?\",\"line3LangID\":\"?\"},\"guidance\":[]}";
	}
}
