/*
 * The start: runs the app in Robolectric with its manifest, with the device's stand-ins on the
 * data folder -Ddevice.data, and acts the host events read from standard input, one a line,
 * printing what comes back. See README.md for the events.
 */
package jp.co.velralio.advop.device;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DeviceHost {

	@Test
	public void run() throws Exception {
		Device device = new Device(new File(System.getProperty("device.data", "stubs/device-data")));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			try {
				act(device, words);
			} catch (Exception e) {
				System.out.println("can't: " + line.trim() + ": " + e);
			}
		}
	}

	private static void act(Device device, String[] words) throws Exception {
		switch (words[0] + (words.length > 1 && words[0].equals("key") ? " " + words[1] : "")) {
		case "broadcast":
			Bundle extras = words.length > 2 ? new Bundle() : null;
			for (int i = 2; i < words.length; i++) {
				String[] kv = words[i].split("=", 2);
				extras.putInt(kv[0], Integer.parseInt(kv[1]));
			}
			System.out.println("result extras: " + device.broadcast(words[1], extras));
			break;
		case "bind":
			device.bind();
			break;
		case "unbind":
			device.unbind();
			break;
		case "on":
			device.movie("on", words[1]);
			break;
		case "off":
			device.movie("off", "");
			break;
		case "prepared":
			device.prepared();
			break;
		case "click":
			device.click(words[1]);
			break;
		case "touch":
			device.touch();
			break;
		case "seek":
			device.seek(Integer.parseInt(words[1]));
			break;
		case "key menu":
			System.out.println("consumed: " + device.keyMenu());
			break;
		case "wait":
			device.waitMs(Long.parseLong(words[1]));
			break;
		case "locale":
			device.locale();
			break;
		case "show":
			System.out.print(device.show());
			break;
		default:
			System.out.println("can't: unknown event " + String.join(" ", words));
		}
	}
}
