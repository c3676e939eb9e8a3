/*
 * Runs CatsClient against a fresh app on the sample device data. It checks decoded fields, the
 * parameters sent with a PUT, how scan-send replies are rewritten, and that error statuses fail.
 */
package jp.co.velralio.advop.cats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import jp.co.velralio.advop.cats.resources.SystemInfo;
import jp.co.velralio.advop.errordisplay.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class CatsClientTest {
	@Rule
	public FreshProcess app = new FreshProcess();

	@Test
	public void getSystemInfoGivesTheFieldsTheServiceSent() throws Exception {
		SystemInfo info = new CatsClient().getSystemInfo();
		// Both values come from the sample data folder that FreshProcess copies in.
		assertEquals("0120-123-456", info.inquiry_supply_order_telephone_no);
		assertEquals("Toner Cartridge M-100", info.inquiry_supply_details_toner_magenta);
	}

	@Test
	public void putSendsItsParameters() throws Exception {
		// The server records each PUT as one line: method, path and form parameters.
		new CatsClient().setLimitCountScreenDisplay(2);
		assertEquals("PUT /service/systeminfo/system/limit_count_screen_display limit_count_disp=2",
				app.device.server().puts().get(0));
	}

	@Test
	public void scanSendTurnsNoResendCountIntoResendOn() throws Exception {
		// Replaces the reply file before each call: with resend_num 0 the client is expected to
		// report resend 1, and with resend_num 3 to report resend 0, whatever resend value was
		// sent.
		app.write("service/systeminfo/scanparam/sendinfo",
				"{\"scan_sendinfo\":{\"resend\":{\"resend_num\":0,\"resend\":0}}}");
		assertTrue(new Gson().toJson(new CatsClient().getScanSend()).contains("\"resend\":1"));
		app.write("service/systeminfo/scanparam/sendinfo",
				"{\"scan_sendinfo\":{\"resend\":{\"resend_num\":3,\"resend\":1}}}");
		assertTrue(new Gson().toJson(new CatsClient().getScanSend()).contains("\"resend\":0"));
	}

	@Test(expected = IOException.class)
	public void errorStatusThrows() throws Exception {
		// The sample data answers the machine info request with an error status, which the client
		// is expected to turn into an IOException.
		new CatsClient().getMachineSerial();
	}
}
