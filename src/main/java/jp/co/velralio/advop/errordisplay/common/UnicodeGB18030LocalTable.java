/*
 * Builds a lookup table once, on first use, by asking the JDK's GB18030 decoder about every
 * two-byte code in turn. All callers then share the same map. Because the method is synchronized,
 * two threads that arrive at the same time still build the table only once. No other code writes
 * to the field.
 */
package jp.co.velralio.advop.errordisplay.common;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.Map;

/**
 * GB18030の2バイトコードからUnicodeへの変換表。
 * ConvertGB18030localtoUTF8が自前の範囲で扱わないコード（0xA1A1～0xA3FEの記号行など）を引く。
 */
public class UnicodeGB18030LocalTable {

	/**
	 * Stays null until the first call; after that it holds the single shared table, which is never
	 * rebuilt.
	 */
	private static Map<Character, Character> gbToUcMap = null;

	/**
	 * 初回呼び出し時にJDKのGB18030から作る。1文字に復号される2バイトコードだけを持つ。
	 */
	public static synchronized Map<Character, Character> getGBtoUCMap() {
		if (gbToUcMap == null) {
			Map<Character, Character> map = new HashMap<Character, Character>();
			// REPORT makes codes with no mapping throw, so they are left out of the table instead
			// of being mapped to a replacement character.
			CharsetDecoder decoder = Charset.forName("GB18030").newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT);
			// Walks 126 lead bytes times 191 trail bytes, that is 24066 candidate codes.
			// decode(ByteBuffer) resets the decoder itself, so one decoder can be used for every
			// pair.
			for (int lead = 0x81; lead <= 0xFE; lead++) {
				for (int trail = 0x40; trail <= 0xFE; trail++) {
					try {
						CharBuffer chars = decoder.decode(ByteBuffer.wrap(new byte[] { (byte) lead, (byte) trail }));
						// A pair that decodes to anything other than exactly one char is left out
						// of the table.
						if (chars.length() == 1) {
							// The key packs the two bytes into one char: lead 0xA1 with trail 0xA1
							// gives the key 0xA1A1.
							map.put((char) ((lead << 8) | trail), chars.charAt(0));
						}
					} catch (CharacterCodingException e) {
						// 対応する文字がないコード
					}
				}
			}
			// The field is set only after the map is complete, so no caller ever sees a table that
			// is half built.
			gbToUcMap = map;
		}
		return gbToUcMap;
	}
}
