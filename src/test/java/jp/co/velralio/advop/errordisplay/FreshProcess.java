/*
 * JUnit rule that gives every test a fresh copy of the app. before first clears the app's static
 * singletons and timers through reflection, so nothing carries over from an earlier test. It then
 * copies the sample device data folder into a temporary folder, builds a Device over that copy,
 * and warms up font loading. The helpers read and change files in that copy, drive installs and
 * movie display through broadcasts and binding, and poll until a condition holds. after deletes
 * the copy.
 */
package jp.co.velralio.advop.errordisplay;

import static org.junit.Assert.fail;

import android.os.Bundle;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Timer;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import jp.co.velralio.advop.device.Device;
import jp.co.velralio.advop.errordisplay.common.AutoResetTimer;
import jp.co.velralio.advop.errordisplay.common.UtilTimer;
import jp.co.velralio.advop.errordisplay.movie.PlayTimeManager;
import jp.co.velralio.advop.errordisplay.movie.seekbar.VisibleState;

/**
 * Test rule: the app as a fresh process (its singletons dropped, as Android starts it anew), on
 * the device stand-ins with a copy of the sample device data folder that a test may change.
 */
public final class FreshProcess extends ExternalResource {
	/**
	 * Broadcast action names and paths relative to the data folder, used by install, show and the
	 * file helpers.
	 */
	public static final String CATS_CONNECTED = "jp.co.velralio.advop.monitorservice.CATS_CONNECTED";
	public static final String DOWNLOAD_REQUEST = "jp.co.velralio.advop.errordisplay.MOVIE_DOWNLOAD_REQUEST";
	public static final String INSTALL = "rws/status/animation/install/";
	public static final String CONFIGURATION = INSTALL + "file/configuration.txt";

	private final TemporaryFolder tmp = new TemporaryFolder();
	public File data;
	public Device device;

	@Override
	protected void before() throws Throwable {
		// Singletons are cleared before the new data exists, so no leftover instance or timer from
		// an earlier test can act on it.
		reset();
		tmp.create();
		data = tmp.getRoot();
		Path sample = new File("stubs/device-data").toPath();
		// Files.walk lists a folder before its contents, so each directory is created before any
		// file is copied into it; try-with-resources closes the walk.
		try (Stream<Path> files = Files.walk(sample)) {
			for (Path from : (Iterable<Path>) files::iterator) {
				// The path is rebuilt from its relative string, so the copy lands at the same
				// relative path under the temporary folder.
				Path to = data.toPath().resolve(sample.relativize(from).toString());
				if (Files.isDirectory(from)) {
					Files.createDirectories(to);
				} else {
					Files.copy(from, to);
				}
			}
		}
		// Every helper below goes through this device or through the data folder.
		device = new Device(data);
		// The first text measured loads the fonts, which takes seconds: not while a movie plays.
		new android.graphics.Paint().measureText("あ");
	}

	@Override
	protected void after() {
		tmp.delete();
	}

	public void write(String path, String text) throws IOException {
		File file = new File(data, path);
		// Creates any missing parent folders, so a test can add a file anywhere; an existing file
		// is overwritten.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public void edit(String path, String from, String to) throws IOException {
		// Replaces every occurrence of from, not just the first. The file must already exist, or
		// read throws.
		write(path, read(path).replace(from, to));
	}

	/** Adds a string to the device's language list and string service, under a new number. */
	public void addString(String langId, String text) throws Exception {
		org.json.JSONObject langList = new org.json.JSONObject(read(INSTALL + "langList"));
		org.json.JSONArray list = langList.getJSONArray("animationLangList");
		// Each new number is 5000 plus the list's size at that moment: with 3 entries already
		// listed, the new string gets 5003, and the next call gets 5004.
		int number = 5000 + list.length();
		list.put(new org.json.JSONObject().put("animationLangName", langId).put("animationLangVal", number));
		write(INSTALL + "langList", langList.toString());
		// Appends a line such as "5003=text" to strings.txt, so the number put in the language
		// list resolves to this text.
		write("strings.txt", read("strings.txt") + number + "=" + text + "\n");
	}

	/** Adds a movie's part to the device's configuration. */
	public void addPart(String partJson) throws Exception {
		org.json.JSONObject configuration = new org.json.JSONObject(read(CONFIGURATION));
		// The configuration must already have a "parts" array; getJSONArray throws if it does not.
		configuration.getJSONArray("parts").put(new org.json.JSONObject(partJson));
		write(CONFIGURATION, configuration.toString());
	}

	public String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(data, path).toPath()), StandardCharsets.UTF_8);
	}

	public void delete(String path) {
		// A missing file is ignored, because File.delete just returns false.
		new File(data, path).delete();
	}

	/** A file of the app's files folder. */
	public File appFile(String name) {
		return new File(device.app().getFilesDir(), name);
	}

	public String appText(String name) throws IOException {
		return new String(Files.readAllBytes(appFile(name).toPath()), StandardCharsets.UTF_8);
	}

	/** Whether an install is running: only then does the app answer POWER_MODE_ASK. */
	public boolean installing() {
		Bundle answer = device.broadcast("jp.co.velralio.advop.monitorservice.POWER_MODE_ASK", null);
		// A broadcast with no answer, or an answer without that key, counts as not installing.
		return answer != null && answer.containsKey("RESPONCE_APPLI_NAME");
	}

	/** Broadcasts the install request and waits for the install to end. */
	public void install(String action) {
		device.broadcast(action, null);
		// Polls until installing reports false, with the 20 s limit that waitFor sets.
		waitFor(() -> !installing());
	}

	/** Installs the sample data, binds, asks for the movie and waits for it to be shown. */
	public void show(String parts) throws Exception {
		install(CATS_CONNECTED);
		device.bind();
		// The count is taken before the request, so replies left over from earlier calls cannot
		// satisfy the wait.
		int shown = count("completedMovieDisplay");
		device.movie("on", parts);
		waitFor(() -> count("completedMovieDisplay") > shown);
	}

	public int count(String reply) {
		// Counts replies that exactly equal the given text, counting every repeat.
		return (int) device.replies().stream().filter(reply::equals).count();
	}

	public String text(String idName) {
		// The id must name a TextView that is present, or the cast or the getText call throws.
		return ((android.widget.TextView) device.view(idName)).getText().toString();
	}

	public boolean shown(String idName) {
		// A view that is missing counts as not shown, rather than throwing.
		return device.view(idName) != null && device.view(idName).isShown();
	}

	public void waitFor(BooleanSupplier condition) {
		// Gives the condition 20 s, checking it every 20 ms; on timeout, fail throws an
		// AssertionError, which ends the loop and fails the test.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			device.waitMs(20);
		}
	}

	/** Drops the app's singletons and stops their timers, as the end of a process would. */
	private static void reset() throws Exception {
		// Running timers are stopped before the instance fields are cleared, because a cleared
		// field would lose the only handle to a timer that keeps running into the next test.
		PlayTimeManager playTime = (PlayTimeManager) get(PlayTimeManager.class, "instance");
		if (playTime != null) {
			playTime.stop();
		}
		Object visible = get(VisibleState.class, "instance");
		if (visible != null) {
			((VisibleState) visible).exit(null);
		}
		// Enum constants live for the whole process, so their mIsOccurring flags are reset one by
		// one instead of being dropped with the instances.
		for (AutoResetTimer reason : AutoResetTimer.values()) {
			set(reason, AutoResetTimer.class, "mIsOccurring", false);
		}
		Timer nop = (Timer) get(AutoResetTimer.class, "mTimer");
		if (nop != null) {
			nop.cancel();
		}
		Object installer = get(jp.co.velralio.advop.errordisplay.movie.install.Installer.class, "instance");
		if (installer != null) {
			// The installer's timers are looked up by name on the installer's own class and
			// stopped if they are set.
			for (String timer : new String[] {"deviceInfoPollingTimer", "readyCheckTimer", "dialogFaleSafeCloseTimer"}) {
				UtilTimer t = (UtilTimer) get(installer, installer.getClass(), timer);
				if (t != null) {
					t.stop();
				}
			}
		}
		String movie = "jp.co.velralio.advop.errordisplay.movie.";
		// Names are resolved under the movie package; if a class or its instance field is renamed,
		// Class.forName or getDeclaredField throws and the test fails before it starts.
		for (String name : new String[] {"MovieController", "MovieScreen", "PlayTimeManager", "seekbar.SeekBarManager",
				"seekbar.VisibleState", "seekbar.InvisibleState", "load.ContentLoader", "load.SysParamLoader", "install.Installer"}) {
			set(null, Class.forName(movie + name), "instance", null);
		}
		set(null, ErrorDisplayWindowManager.class, "instance", null);
		set(null, jp.co.velralio.advop.errordisplay.common.StringIdConverter.class, "mInstance", null);
		set(null, AutoResetTimer.class, "mTimer", null);
		ErrorDisplayApplication.setMovieSysParam(null);
		// Clears the windows Robolectric records, so window counts in a test start from zero.
		org.robolectric.shadows.ShadowWindowManagerImpl.reset();
	}

	private static Object get(Class<?> type, String name) throws Exception {
		return get(null, type, name);
	}

	private static Object get(Object target, Class<?> type, String name) throws Exception {
		// getDeclaredField finds only fields declared on that exact class, not inherited ones; a
		// null target reads a static field.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	private static void set(Object target, Class<?> type, String name, Object value) throws Exception {
		// A null target writes a static field; setAccessible lets private fields be changed.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}
