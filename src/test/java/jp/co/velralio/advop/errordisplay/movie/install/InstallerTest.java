/*
 * Checks the movie data installer, started by a CATS_CONNECTED or DOWNLOAD_REQUEST broadcast and
 * reading the device's install files under INSTALL. When the firmware version list is missing, or
 * names a MovieData module with no file list, it installs one configuration, the .bin movies as
 * .mp4 and a version file; with module file lists it builds each module's movies, configuration
 * fragments and version. Only DOWNLOAD_REQUEST reports a MOVIE_DOWNLOAD_RESULT, and it also runs
 * when the enabled answer says disable.
 */
package jp.co.velralio.advop.errordisplay.movie.install;

import static jp.co.velralio.advop.errordisplay.FreshProcess.CATS_CONNECTED;
import static jp.co.velralio.advop.errordisplay.FreshProcess.DOWNLOAD_REQUEST;
import static jp.co.velralio.advop.errordisplay.FreshProcess.INSTALL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import jp.co.velralio.advop.errordisplay.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class InstallerTest {
	private static final String RESULT = "jp.co.velralio.advop.errordisplay.MOVIE_DOWNLOAD_RESULT";
	private static final String VERSION_LIST = "rws/property/firmware/versionList";

	@Rule
	public FreshProcess app = new FreshProcess();

	@Test
	public void catsConnectedInstallsTheSingleVersionData() throws Exception {
		app.device.broadcast(CATS_CONNECTED, null);
		// installing() is true right after the broadcast, so the install runs in the background
		// and the test waits for it to end.
		assertTrue("answers POWER_MODE_ASK while installing", app.installing());
		app.waitFor(() -> !app.installing());

		assertEquals(app.appText("configuration.json"), read(INSTALL + "file/configuration.txt"));
		assertEquals(read(INSTALL + "file/toner_end_k_step2.bin"), app.appText("toner_end_k_step2.mp4"));
		assertEquals(read(INSTALL + "version"), app.appText("version.json"));
		// The language id map is stored as JSON in shared preferences; here ANSYS_WT00739_1 maps
		// to 1001.
		String langMap = app.device.app().getSharedPreferences("PRIFS_NAME_MOVIE", 0)
				.getString("PRIFS_KEY_LANG_ID_CONVERT_MAP", "");
		assertEquals(1001, new JSONObject(langMap).getInt("ANSYS_WT00739_1"));
		// Process-kill suppression is started and then cancelled around the install, in that
		// order.
		assertEquals(Arrays.asList("InstallService jp.co.velralio.advop.errordisplay.ACTION_SUPPRESS_PROCESS_KILL",
				"InstallService jp.co.velralio.advop.errordisplay.ACTION_CANCEL_SUPPRESS_PROCESS_KILL"),
				app.device.startedServices());
		assertTrue(results().isEmpty());
	}

	@Test
	public void forcedRequestGoesPastDisableAndReportsTheResult() throws Exception {
		// With the enabled answer set to disable, CATS_CONNECTED installs nothing while the forced
		// request still installs and reports true.
		app.edit(INSTALL + "enabled", "\"enable\"", "\"disable\"");
		app.install(CATS_CONNECTED);
		assertFalse(app.appFile("configuration.json").exists());

		app.install(DOWNLOAD_REQUEST);
		assertEquals(Arrays.asList(true), results());
		assertTrue(app.appFile("toner_end_k_step1.mp4").exists());
	}

	@Test
	public void forcedRequestWithAFileTheDeviceLacksReportsFailureOnly() throws Exception {
		// Appends a file list entry with no matching install file, so the forced install fails.
		app.edit(INSTALL + "fileList", "\n]}", ",\n  {\"animationFileName\":\"toner_end_x_9.bin\"}\n]}");
		app.install(DOWNLOAD_REQUEST);
		assertEquals(Arrays.asList(false), results());
		// No version.json is written after a failure.
		assertFalse(app.appFile("version.json").exists());
	}

	@Test
	public void missingFileListFailsTheSingleVersionInstall() throws Exception {
		app.delete(INSTALL + "fileList");
		app.install(DOWNLOAD_REQUEST);
		assertEquals(Arrays.asList(false), results());
	}

	@Test
	public void movieThatCannotBeWrittenFailsTheInstall() throws Exception {
		// A directory with a child sits where the movie would go, so it cannot be written as a
		// file.
		assertTrue(new File(app.appFile("toner_end_k_step1.mp4"), "x").mkdirs());
		app.install(DOWNLOAD_REQUEST);
		assertEquals(Arrays.asList(false), results());
		assertFalse(app.appFile("version.json").exists());
	}

	@Test
	public void missingEnabledAnswerFailsTheInstallAndLetsTheNextOneRun() throws Exception {
		String enabled = read(INSTALL + "enabled");
		app.delete(INSTALL + "enabled");
		app.device.broadcast(DOWNLOAD_REQUEST, null);
		// The test waits for the result broadcast rather than for the install to end.
		app.waitFor(() -> !results().isEmpty());
		assertEquals(Arrays.asList(false), results());

		// After the enabled file is restored, a later CATS_CONNECTED install still runs, so the
		// failure did not leave the installer stuck.
		app.write(INSTALL + "enabled", enabled);
		app.waitFor(() -> !app.installing());
		app.install(CATS_CONNECTED);
		assertTrue(app.appFile("configuration.json").exists());
	}

	@Test
	public void perModuleInstallJoinsPartsAndConfigurationFragments() throws Exception {
		modules("MovieData1", "MovieData2", "Engine");
		// Each file list names its module, version file and configuration fragment, then one row
		// per movie: the first field is the target and further fields are parts joined in order,
		// so part1 "AB" and part2 "CD" give joined.mp4 "ABCD".
		app.write(INSTALL + "file/filelist1.txt", "MODULE,MovieData1\nVERSION,version1.txt\nCONFIGURATION,config1.txt\n"
				+ "joined.bin,part1.bin,part2.bin\n");
		app.write(INSTALL + "file/filelist2.txt", "MODULE,MovieData2\nVERSION,version2.txt\nCONFIGURATION,config2.txt\n"
				+ "single.bin\n");
		app.write(INSTALL + "file/version1.txt", "1");
		app.write(INSTALL + "file/version2.txt", "2");
		// The fragments are unfinished JSON objects that the installer joins into one parts array.
		app.write(INSTALL + "file/config1.txt", "    {\n      \"movieID\": \"m1\"\n");
		app.write(INSTALL + "file/config2.txt", "    {\n      \"movieID\": \"m2\"\n");
		app.write(INSTALL + "file/part1.bin", "AB");
		app.write(INSTALL + "file/part2.bin", "CD");
		app.write(INSTALL + "file/single.bin", "EF");

		app.install(CATS_CONNECTED);

		assertEquals("ABCD", app.appText("joined.mp4"));
		assertEquals("EF", app.appText("single.mp4"));
		JSONArray parts = new JSONObject(app.appText("configuration.json")).getJSONArray("parts");
		assertEquals(2, parts.length());
		// Fragment order is not fixed, so the ids are sorted before comparing.
		assertEquals("m1m2", ids(parts).stream().sorted().collect(Collectors.joining()));
		JSONObject version = new JSONObject(app.appText("version1.json"));
		// piecemark and version come from the module's partNo and version in the version list, not
		// from version1.txt.
		assertEquals("P-MovieData1", version.getString("piecemark"));
		assertEquals("V-MovieData1", version.getString("version"));
		assertEquals(read(INSTALL + "file/filelist2.txt"), app.appText("filelist2.csv"));
		assertFalse("the single-version files are not fetched", app.appFile("version.json").exists());
	}

	@Test
	public void moduleListThatIsGoneLaterLeadsToTheSingleVersionPath() throws Exception {
		modules("MovieData1");
		app.write(INSTALL + "file/filelist1.txt", "MODULE,MovieData1\nVERSION,version1.txt\nCONFIGURATION,config1.txt\n"
				+ "single.bin\n");
		app.write(INSTALL + "file/version1.txt", "1");
		app.write(INSTALL + "file/config1.txt", "    {\n      \"movieID\": \"m1\"\n");
		app.write(INSTALL + "file/single.bin", "EF");
		app.install(CATS_CONNECTED);
		assertTrue(app.appFile("version1.json").exists());

		// With the version list gone, the next forced install takes the single-version path and
		// succeeds.
		app.delete(VERSION_LIST);
		app.install(DOWNLOAD_REQUEST);
		assertEquals(Arrays.asList(true), results());
		assertEquals(read(INSTALL + "version"), app.appText("version.json"));
	}

	@Test
	public void firmwareListWithoutMovieDataFails() throws Exception {
		// A version list holding only a non-movie module fails instead of falling back.
		modules("Engine");
		app.install(DOWNLOAD_REQUEST);
		assertEquals(Arrays.asList(false), results());
		assertFalse(app.appFile("configuration.json").exists());
	}

	@Test
	public void missingFileListFallsBackToTheSingleVersionPath() throws Exception {
		// MovieData1 is listed but no filelist1.txt exists, so the single-version data is
		// installed.
		modules("MovieData1");
		app.install(CATS_CONNECTED);
		assertEquals(read(INSTALL + "version"), app.appText("version.json"));
		assertTrue(app.appFile("pcdu_pm_end_k_step3.mp4").exists());
	}

	private void modules(String... names) throws Exception {
		JSONArray modules = new JSONArray();
		for (String name : names) {
			// The P- and V- prefixes let the assertions tell which module's entry was used.
			modules.put(new JSONObject().put("moduleName", name).put("partNo", "P-" + name).put("version", "V-" + name));
		}
		app.write(VERSION_LIST, new JSONObject().put("modules", modules).toString());
	}

	private List<Boolean> results() {
		return app.device.appBroadcasts().stream().filter(i -> RESULT.equals(i.getAction()))
				.map((Intent i) -> i.getBooleanExtra("result", false)).collect(Collectors.toList());
	}

	private static List<String> ids(JSONArray parts) throws Exception {
		List<String> ids = new java.util.ArrayList<>();
		for (int i = 0; i < parts.length(); i++) {
			ids.add(parts.getJSONObject(i).getString("movieID"));
		}
		return ids;
	}

	private String read(String path) throws Exception {
		return app.read(path);
	}
}
