/*
 * Drives MovieDisplayService through the FreshProcess rule: an "on" request shows the error
 * overlay with its texts and step notch, replies completedMovieDisplay and sends an "on"
 * playback-state PUT, and only an "off" request or unbind removes it. Other tests cover the close
 * button and menu key tones, fake key broadcasts while the overlay is up, system parameters
 * dropped by offline results and unbind, and texts fetched again after a locale change.
 */
package jp.co.velralio.advop.errordisplay.movie;

import static jp.co.velralio.advop.errordisplay.FreshProcess.CATS_CONNECTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import jp.co.velralio.advop.errordisplay.ErrorDisplayApplication;
import jp.co.velralio.advop.errordisplay.FreshProcess;
import jp.co.velralio.advop.errordisplay.R;

@RunWith(RobolectricTestRunner.class)
public class MovieDisplayServiceTest {
	private static final String FAKE_KEY = "jp.co.velralio.advop.legacy.SEND_FAKE_KEY";

	@Rule
	public FreshProcess app = new FreshProcess();

	@Test
	public void onRequestShowsTheErrorMovieOverlay() throws Exception {
		app.show("toner_end_k");

		assertEquals("ブラックトナーがなくなりました", app.text("title_view"));
		assertEquals("発注先電話番号：0120-123-456", app.text("telephone_view"));
		assertEquals("交換用トナー：\nToner Cartridge K-100\n", app.text("remarks_view"));
		assertEquals("1", app.text("current_step_view"));
		assertEquals("2", app.text("all_step_view"));
		// The notch image is compared by the resource it was created from; step 1 of 2 selects
		// notch_step_1_2.
		assertEquals(R.drawable.notch_step_1_2,
				shadowOf(((ImageView) app.device.view("notch_step")).getDrawable()).getCreatedFromResId());
		assertEquals(Arrays.asList("completedMovieDisplay"), app.device.replies());
		// The PUT goes out asynchronously, so the test waits for one before reading it.
		app.waitFor(() -> !app.device.server().puts().isEmpty());
		assertEquals("PUT /rws/status/animation/playbackState {\"animationPlaybackState\":\"on\",\"animationPartsName\":\"toner_end_k\"}",
				app.device.server().puts().get(0));
	}

	@Test
	public void closeOffAndUnbind() throws Exception {
		app.show("toner_end_k");
		app.device.click("bt_close");
		assertEquals(Arrays.asList("completedMovieDisplay", "pushedCloseButton"), app.device.replies());
		// Pressing close plays a tone and replies, but leaves the overlay up; removal waits for
		// the device's "off" request, which also sends the second PUT.
		assertEquals(107, ShadowToneGenerator.getPlayedTones().get(0).type());
		assertTrue("the close button only asks", app.shown("title_view"));

		app.device.movie("off", "");
		assertNull(app.device.view("title_view"));
		app.waitFor(() -> app.device.server().puts().size() == 2);
		assertTrue(app.device.server().puts().get(1).contains("\"animationPlaybackState\":\"off\""));

		app.device.movie("on", "toner_end_k");
		app.waitFor(() -> app.shown("title_view"));
		app.device.unbind();
		assertNull(app.device.view("title_view"));
		// Unbinding also drops the cached MovieSysParam.
		assertNull(ErrorDisplayApplication.getMovieSysParam());
	}

	@Test
	public void onRequestWithoutAReplyTargetStillShowsAndCloses() throws Exception {
		app.install(CATS_CONNECTED);
		// The service is bound directly and sent a bare Message with no replyTo, so it has nowhere
		// to reply; the overlay must still appear and close without any reply.
		MovieDisplayService service = Robolectric.setupService(MovieDisplayService.class);
		Messenger messenger = new Messenger(service.onBind(new Intent(app.device.app(), MovieDisplayService.class)));
		Message msg = Message.obtain();
		msg.getData().putString("animationPlay", "on");
		msg.getData().putString("animationPartsName", "toner_end_k");
		messenger.send(msg);
		app.waitFor(() -> app.shown("title_view"));
		app.device.waitMs(500);
		app.device.click("bt_close");
		assertTrue(app.device.replies().isEmpty());
	}

	@Test
	public void menuKeyOnTheOverlaySoundsTheCautionBuzzer() throws Exception {
		app.show("toner_end_k");
		// keyMenu returns true because the overlay takes the key, and the tone played is type 108,
		// not the 107 of the close button.
		assertTrue(app.device.keyMenu());
		assertEquals(108, ShadowToneGenerator.getPlayedTones().get(0).type());
	}

	@Test
	public void fakeKeysKeepTheDeviceFromResettingWhileShown() throws Exception {
		app.show("toner_end_k");
		// One fake key goes out when the overlay appears, a second within 5.3 s while it stays up,
		// a third right after "off", and none in the next 5.3 s while hidden.
		app.waitFor(() -> fakeKeys() == 1);
		app.device.waitMs(5300);
		assertEquals(2, fakeKeys());
		app.device.movie("off", "");
		app.device.waitMs(100);
		assertEquals(3, fakeKeys());
		app.device.waitMs(5300);
		assertEquals(3, fakeKeys());
	}

	@Test
	public void offlineResultDropsTheCachedSystemParameters() throws Exception {
		app.device.bind();
		// Binding fills the system parameters asynchronously; the offline result with MODE_DETAIL
		// 2 then drops them.
		app.waitFor(() -> ErrorDisplayApplication.getMovieSysParam() != null);
		offline();
		assertNull(ErrorDisplayApplication.getMovieSysParam());
	}

	private void offline() {
		Bundle extras = new Bundle();
		extras.putInt("MODE_DETAIL", 2);
		app.device.broadcast("jp.co.velralio.advop.monitorservice.APPLI_OFFLINE_RESULT", extras);
	}

	@Test
	public void secondBindShowsACachedMovieOnce() throws Exception {
		// After the offline result the first "on" still shows the movie; after rebinding it shows
		// once more, giving two completions and two "on" PUTs in total rather than a double
		// display.
		app.install(CATS_CONNECTED);
		app.device.bind();
		app.waitFor(() -> ErrorDisplayApplication.getMovieSysParam() != null);
		offline();
		app.device.movie("on", "toner_end_k");
		app.waitFor(() -> app.count("completedMovieDisplay") == 1);
		app.device.movie("off", "");
		app.device.unbind();
		app.device.bind();
		app.device.movie("on", "toner_end_k");
		app.device.waitMs(2000);
		assertEquals(2, app.count("completedMovieDisplay"));
		assertEquals(2, app.device.server().puts().stream().filter(p -> p.contains("\"on\"")).count());
	}

	@Test
	public void localeChangeFetchesTheTextsAgain() throws Exception {
		app.show("toner_end_k");
		app.device.movie("off", "");
		// The strings file is edited between showings, yet the second showing keeps the earlier
		// title because the texts are cached; only the locale change makes the third showing use
		// the edited text.
		app.edit("strings.txt", "ブラックトナーがなくなりました", "Black toner is empty");
		app.device.movie("on", "toner_end_k");
		app.waitFor(() -> app.count("completedMovieDisplay") == 2);
		assertEquals("cached", "ブラックトナーがなくなりました", app.text("title_view"));

		app.device.movie("off", "");
		app.device.locale();
		app.device.movie("on", "toner_end_k");
		app.waitFor(() -> app.count("completedMovieDisplay") == 3);
		assertEquals("Black toner is empty", app.text("title_view"));
	}

	private int fakeKeys() {
		List<Intent> keys = app.device.appBroadcasts().stream().filter(i -> FAKE_KEY.equals(i.getAction()))
				.collect(Collectors.toList());
		return keys.size();
	}
}
