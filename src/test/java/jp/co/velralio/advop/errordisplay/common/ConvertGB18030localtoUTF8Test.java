/*
 * Checks that Convert maps GB18030 byte pairs to characters, taking symbol rows from a table and
 * passing other pairs through as their joined value.
 */
package jp.co.velralio.advop.errordisplay.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertGB18030localtoUTF8Test {

	@Test
	public void symbolRowsComeFromTheTableAndOwnRangesStay() {
		assertEquals("\u3000", convert(0xA1, 0xA1));
		assertEquals("\uFF01", convert(0xA3, 0xA1));
		// 0xB0A1 minus 0x7000 gives 0x40A1.
		assertEquals("shifted by 0x7000", "\u40A1", convert(0xB0, 0xA1));
		assertEquals("kept", "\u8140", convert(0x81, 0x40));
		assertEquals("A\u3000B", convert('A', 0xA1, 0xA1, 'B'));
		// The trailing lead byte 0xA1 has no partner, so only "A" comes back.
		assertEquals("a lead byte alone ends it", "A", convert('A', 0xA1));
	}

	private static String convert(int... codes) {
		byte[] bytes = new byte[codes.length];
		for (int i = 0; i < codes.length; i++) {
			bytes[i] = (byte) codes[i];
		}
		return ConvertGB18030localtoUTF8.Convert(bytes);
	}
}
