package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.errordisplay.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class SystemStatusClientTest {
	@Rule
	public FreshProcess app = new FreshProcess();
	private final SystemStatusClient client = new SystemStatusClient();

	@Test
	public void getGivesWhatTheDeviceAnswered() throws Exception {
		assertEquals("ready", client.getInstallReady().getFileTransfer());
		// The .bin reply is read as UTF-8 text, so the expected string keeps the data file's
		// trailing newline.
		assertEquals("sample movie toner_end_k_step1\n",
				new String(client.getInstallBinaryFile("toner_end_k_step1.bin").toByteArray(), "UTF-8"));
		app.write("rws/status/animation/capability",
				"{\"animationPartsList\":[{\"animationParts\":\"toner_end_k\"},{\"animationParts\":\"pcdu_pm_end_k\"}]}");
		GetAnimationCapabilityResponsBody.AnimationPartsListArray parts = client.getAnimationCapability().getAnimationPartsListArray();
		StringBuilder names = new StringBuilder();
		// Each name is followed by one space, so two parts give "toner_end_k pcdu_pm_end_k " with
		// a trailing space.
		for (GetAnimationCapabilityResponsBody.AnimationParts part : parts) {
			names.append(part.getAnimationParts()).append(' ');
		}
		assertEquals("toner_end_k pcdu_pm_end_k ", names.toString());
	}

	@Test
	public void errorStatusGivesNull() {
		// Nothing is written for these paths, so the server answers 404 and each call gives null
		// instead of throwing.
		assertNull(client.getAnimationCapability());
		assertNull(client.getFileData("missing.txt"));
	}

	@Test
	public void putSendsTheBody() {
		client.animationPlayRequest("on", "toner_end_k");
		client.putPlaybackState("off", "");
		assertEquals("PUT /rws/status/animation/play {\"animationPlay\":\"on\",\"animationPartsName\":\"toner_end_k\"}",
				app.device.server().puts().get(0));
		assertEquals("PUT /rws/status/animation/playbackState {\"animationPlaybackState\":\"off\",\"animationPartsName\":\"\"}",
				app.device.server().puts().get(1));
	}
}
