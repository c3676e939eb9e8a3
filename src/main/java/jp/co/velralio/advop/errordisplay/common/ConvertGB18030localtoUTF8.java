/*
 * Converts a GB-style byte run to a String by mapping each one- or two-byte code to two big-endian
 * bytes and decoding the collected bytes with the charset named "unicode". Convert splits the
 * input, ConvertGBtoUC_2byte maps each code by range rules or a table from
 * UnicodeGB18030LocalTable, and unmapped codes become the pair 0xff 0xfd.
 */
package jp.co.velralio.advop.errordisplay.common;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;

public class ConvertGB18030localtoUTF8 {

	private static final String TAG = "ErDisplay:" + ConvertGB18030localtoUTF8.class.getSimpleName();

	public static String Convert(byte[] gb18) {
		int uni_len = 0;
		// Two output bytes per step, and a step eats at least one input byte, so twice the input
		// length always fits.
		byte[] tmp_uni_byte = new byte[gb18.length * 2];
		byte[] uni_byte;
		int inc;
		for (int i = 0; i < gb18.length; i += inc) {
			byte[] orgbuf = new byte[2];
			// A signed byte at or above 0x80 widens to a char of 0xff80 or more, e.g. 0xb0 gives
			// 0xffb0, so it takes the two-byte path.
			if (0x80 > (char) gb18[i]) {
			    inc = 1;
			    orgbuf[0] = 0;
			    orgbuf[1] = gb18[i];
			} else {
			    // A lead byte with no partner ends the loop; codes already converted are still
			    // decoded.
			    if (i + 1 == gb18.length) {
				    Log.d(TAG,"Detect illegal byte length.");
				    break;
			    }
			    inc = 2;
			    orgbuf[0] = gb18[i];
			    orgbuf[1] = gb18[i+1];
			}
			byte[] newbuf = ConvertGBtoUC_2byte(orgbuf);

			tmp_uni_byte[uni_len]   = newbuf[0];
			tmp_uni_byte[uni_len+1] = newbuf[1];
			uni_len += 2;
		}
		uni_byte = Arrays.copyOf(tmp_uni_byte, uni_len);

		String returnString = null;
		try {
			returnString = new String(uni_byte,"unicode");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG,"UnsupportedEncodingException. "+new String(uni_byte));
			e.printStackTrace();
		}
		return  returnString;
	}

	private static byte[] ConvertGBtoUC_2byte(byte[] b) {

		// Starts as the replacement pair; only a matching rule below overrides it.
		byte[] ret = TXTENC_UC_REPLACEMENT_SPECIAL;
		char ch = Bytes2Char(b);

		if( 0x80 > ch ) {
			if ( isgraph(b[1]) || isspace(b[1]) )
				ret = b;
		} else if (((( 0xA400 <= ch ) && ( 0xBDAF >= ch )) ||
			(( 0xBE00 <= ch ) && ( 0xEFFF >= ch ))) && b[1] != 0) {
			// Shifts these two ranges down by 0x7000, e.g. 0xb0a1 becomes 0x40a1.
			ret = Char2Bytes((char) (ch - 0x7000));
		} else if (((( 0x8000 <= ch ) && ( 0x9FA5 >= ch )) ||
			(( 0xff00 <= ch ) && ( 0xff5e >= ch ))) && b[1] != 0) {
			ret = b;
		} else {
			Map<Character, Character> conv = UnicodeGB18030LocalTable.getGBtoUCMap();
			Character val= conv.get(ch);
			if (val != null) {
				ret = Char2Bytes(val);
			}
		}

		return ret;
	}

	private static byte[] Char2Bytes(char c) {
		return new byte[]{ (byte)(c >> 8), (byte)(c & 0x00ff) };
	}

	private static char Bytes2Char(byte[] b) {
		return (char)(((b[0] & 0x00ff) << 8) | (b[1] & 0x00ff));
	}

	private static boolean isgraph(byte b) {
		return (0x20 <= b && b <=0x7e);
	}

	private static boolean isspace(byte b) {
		switch(b){
		case 0x09:
		case 0x0A:
		case 0x0B:
		case 0x0C:
		case 0x0D:
		case 0x20:
			return true;
		default:
			return false;
		}
	}

	 static final byte[] TXTENC_UC_REPLACEMENT_SPECIAL = { (byte)0xff, (byte)0xfd };
}
