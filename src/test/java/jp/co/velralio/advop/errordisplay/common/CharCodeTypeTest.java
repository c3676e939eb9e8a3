/*
 * Checks that convertByteToString with code id 1 reads Shift_JIS bytes, turns control byte pairs
 * into characters, replaces one fixed prompt whole and trims full-width spaces before a final
 * colon; the decode helper builds each input byte by byte.
 */
package jp.co.velralio.advop.errordisplay.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

@RunWith(RobolectricTestRunner.class)
public class CharCodeTypeTest {

	@Test
	public void controlBytesBecomeTheirCharactersWithTheTextAround() throws Exception {
		// A control byte and the byte after it become one character whose code is the two bytes
		// joined, so 0x1c, 0x05 gives U+1C05, and the text on both sides is kept.
		assertEquals("A\u1C05B", decode("A", 0x1c, 0x05, "B"));
		assertEquals("A\u1D03", decode("A", 0x1d, 0x03));
		assertEquals("\uFF78\uFF9E\uFF80\uFF9E\uFF8A\uFF9F", decode(0x1e, 0x19, 0x1e, 0x21, 0x1e, 0x2b));
		assertEquals("x8\u1D19y", decode("x", 0x1f, 0x27, "y"));
		assertEquals("paper icon removed", "xy", decode("x", 0x1f, 0x23, "y"));
		assertEquals("用紙13\u2156", decode("用紙", 0x19, 0x8f));
		assertEquals("テスト", decode("テスト"));
	}

	@Test
	public void faxPromptIsSwappedWhole() throws Exception {
		assertEquals("[確認] キーを押して詳細を確認してください",
				decode("［確認］キーを押して詳細を確認してくださ", 0x1f, "い。"));
	}

	@Test
	public void ideographicSpacesBeforeTheFinalColonAreTrimmed() throws Exception {
		// Only ideographic spaces are dropped: in the third case the ASCII space before them
		// stays.
		assertEquals("\u1C05用紙：", decode(0x1c, 0x05, "用紙　　："));
		assertEquals("用紙：", decode("用紙　　　："));
		assertEquals("用紙 ：", decode("用紙 　："));
	}

	@Test(expected = UnsupportedEncodingException.class)
	public void unknownCodeIdIsRefused() throws Exception {
		CharCodeType.convertByteToString("a".getBytes("US-ASCII"), 99);
	}

	/** Shift_JIS text and control bytes, in order. */
	private static String decode(Object... parts) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (Object part : parts) {
			if (part instanceof String) {
				bytes.write(((String) part).getBytes("Shift_JIS"));
			} else {
				// write(int) keeps only the low eight bits, so each Integer part must be a byte
				// value.
				bytes.write((Integer) part);
			}
		}
		return CharCodeType.convertByteToString(bytes.toByteArray(), 1);
	}
}
