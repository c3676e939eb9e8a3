/*
 * Stand-in for the device's string service, which answers the app's GET_STRING ordered broadcast:
 * the string_id is looked up in DIR/strings.txt (UTF-8 lines "id=text") and the text goes back as
 * Shift_JIS bytes under "result", with code_id 1 (CharCodeType.Shift_JIS). An unknown id gets no
 * bytes.
 */
package jp.co.velralio.advop.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StringService extends BroadcastReceiver {
	public static final String GET_STRING = "jp.co.velralio.advop.legacy.GET_STRING";

	private final File dataDir;

	public StringService(File dataDir) {
		this.dataDir = dataDir;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String id = String.valueOf(intent.getIntExtra("string_id", -1));
		try {
			for (String line : Files.readAllLines(new File(dataDir, "strings.txt").toPath(), StandardCharsets.UTF_8)) {
				String[] entry = line.split("=", 2);
				if (entry.length == 2 && entry[0].equals(id)) {
					Bundle result = getResultExtras(true);
					result.putByteArray("result", entry[1].getBytes(Charset.forName("Shift_JIS")));
					result.putInt("code_id", 1);
					return;
				}
			}
		} catch (IOException e) {
			System.out.println("strings.txt: " + e);
		}
	}
}
