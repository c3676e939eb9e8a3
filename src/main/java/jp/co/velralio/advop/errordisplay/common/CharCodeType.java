/*
 * Decodes a message byte array into display text with a charset picked by a numeric code, and
 * turns embedded control bytes into extra characters or digits. convertByteToString gets the enum
 * constant from convCharCodeToEnum and decodes the whole array once. It then either swaps a known
 * prompt for a fixed string or, when any of five control bytes appears, rebuilds the text by
 * alternating decoded plain runs (through StringGWtoUTF8) with the output of each control code. A
 * last step removes full-width spaces that sit before a trailing full-width colon.
 */
package jp.co.velralio.advop.errordisplay.common;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * Each constant pairs a numeric code from 1 to 13 with the Java charset name its override returns;
 * codes are distinct, so the first-match lookup in convCharCodeToEnum is unambiguous.
 */
public enum CharCodeType {
	Shift_JIS(1) {
		@Override
		public String getCharsetName() {
			return "Shift_JIS"; //$NON-NLS-1$
		}
	},
	WinLatin1(2) {
		@Override
		public String getCharsetName() {
			return "windows-1252";
		}
	},
	WinLatin2(3) {
		@Override
		public String getCharsetName() {
			return "windows-1250";
		}
	},
	WinGreek(4) {
		@Override
		public String getCharsetName() {
			return "windows-1253";
		}
	},
	WinCyrillic(5) {
		@Override
		public String getCharsetName() {
			return "windows-1251";
		}
	},
	WinTurkish(6) {
		@Override
		public String getCharsetName() {
			return "windows-1254";
		}
	},
	WinBaltic(7) {
		@Override
		public String getCharsetName() {
			return "windows-1257";
		}
	},
	GB2312(8) {
		@Override
		public String getCharsetName() {
			return "GB2312"; //$NON-NLS-1$
		}
	},
	Big5(9) {
		@Override
		public String getCharsetName() {
			return "Big5"; //$NON-NLS-1$
		}
	},
	WinHebrew(10) {
		@Override
		public String getCharsetName() {
			return "windows-1255";
		}
	},
	WinArabic(11) {
		@Override
		public String getCharsetName() {
			return "windows-1256";
		}
	},
	DosThai(12) {
		@Override
		public String getCharsetName() {
			return "windows-874";
		}
	},
	KS_C_5601_1992(13) {
		@Override
		public String getCharsetName() {
			return "EUC-KR"; //$NON-NLS-1$
		}
	};

	/**
	 * Matched against the start of the fully decoded message; it uses full-width brackets and ends
	 * in control byte 0x1f, whereas FAX_OUTFONT_CHANGE uses ASCII brackets with a space and ends
	 * in a normal character.
	 */
	private static final String FAX_OUTFONT = "［確認］キーを押して詳細を" +
			"確認してくださ\u001f";
	private static final String FAX_OUTFONT_CHANGE = "[確認] キーを押して" +
			"詳細を確認してください";

	/**
	 * Numeric code matched against the caller's charCode in convCharCodeToEnum.
	 */
	private int char_code;
	private static final String TAG = "ErDisplay:" + CharCodeType.class.getSimpleName();

	private CharCodeType(int char_code) {
		this.char_code = char_code;
	}

	private int getCharCodeType() {
		return char_code;
	}

	/**
	 * Scans values() in declaration order and returns the constant whose code equals charCode; 0,
	 * negative or above 13 logs an error and throws UnsupportedEncodingException with no message.
	 */
	public static CharCodeType convCharCodeToEnum(int charCode) throws UnsupportedEncodingException {
		for (CharCodeType c : CharCodeType.values()) {
			if (c.getCharCodeType() == charCode) {
				return c;
			}
		}
		Log.e("BannerService:CharCodeType:convCharCodeToEnum", "Unsupported charCode["+ charCode +"]");
		throw new UnsupportedEncodingException();
	}


	/**
	 * An unknown charCode throws from the lookup before any decoding, so callers must handle
	 * UnsupportedEncodingException.
	 */
	public static String convertByteToString(byte[] messageCode, int charCode)
			throws UnsupportedEncodingException {
		String charsetName = convCharCodeToEnum(charCode).getCharsetName();
		// This full decode is used for the prompt check and is the result when no control byte is
		// present; otherwise it is discarded and rebuilt below.
		String message = new String(messageCode, charsetName);
		// Held true for every run decoded below, so StringGWtoUTF8 decodes each run with
		// charsetName.
		boolean isIDSpecified = true;

		// startsWith means any text after the prompt is dropped, because the whole message is
		// replaced.
		if (message.startsWith(FAX_OUTFONT)) {
			message = FAX_OUTFONT_CHANGE;
		} else {

			byte exLineFeedCode = 0x1f;
			byte exNextChar1Code = 0x1d;
			byte exNextChar2Code = 0x1e;
			byte fax_circleMark = 0x19;

                	boolean isExCharIncluded = false;
			// Counts plain bytes seen since the last control code, so the pending run always ends
			// just before the current index.
			int normalBufSize = 0;
                	// Presence check only; the five values tested here are the same five the
                	// rebuild loop handles.
                	for(byte mc: messageCode){
				if ( (mc == (byte)0x1c) ||
				     (mc == exNextChar1Code) ||
				     (mc == exNextChar2Code) ||
				     (mc == exLineFeedCode)  ||
				     (mc == fax_circleMark) ) {
					isExCharIncluded = true;
                        	}
			}
			Log.d(TAG, "isExCharIncluded = " + isExCharIncluded);

			if (isExCharIncluded) {
				// Each control code is followed by one parameter byte; plain bytes in between are decoded in runs
				message = "";
			byte[] j1ii,sj,textSippet;
			// A control byte is read together with the byte after it, so input is expected to
			// carry that parameter byte; the extra ++i in each control branch skips it.
			for (int i = 0; i < messageCode.length; ++i) {
				if (messageCode[i] == (byte)0x1c) {
					Log.v(TAG,"hit:0x1c normalBufSize:"+normalBufSize);
					if(normalBufSize > 0){
						byte[] nbuf = new byte[normalBufSize];
						for(int j=0;j < normalBufSize;j++){
							// The pending run occupies the normalBufSize bytes before i, e.g. for
							// A B 0x1c P at i=2 with normalBufSize 2 it copies indexes 0 and 1.
							nbuf[j] = messageCode[i-normalBufSize+j];
						}
						message += StringGWtoUTF8(nbuf, charsetName, isIDSpecified);
						normalBufSize = 0;
					}
                                	// The parameter byte is added to the last byte of this
                                	// three-byte sequence, e.g. parameter 0x05 makes it 0x85, and
                                	// new String decodes it with the platform default charset.
                                	j1ii = new byte[]{ (byte)0xe1, (byte)0xb0, (byte)0x80 };
					j1ii[2] += messageCode[i + 1];
					message += new String(j1ii);
					++i;
				} else if (messageCode[i] == (byte)0x1d){
					Log.v(TAG,"hit:0x1d normalBufSize:"+normalBufSize);
					if(normalBufSize > 0){
						byte[] nbuf = new byte[normalBufSize];
						for(int j=0;j < normalBufSize;j++){
							nbuf[j] = messageCode[i-normalBufSize+j];
						}
						message += StringGWtoUTF8(nbuf, charsetName, isIDSpecified);
						normalBufSize = 0;
					}
					// Same scheme as 0x1c with a different fixed middle byte, so the two codes map
					// parameters into separate ranges.
					j1ii = new byte[]{ (byte)0xe1, (byte)0xb4, (byte)0x80 };
					j1ii[2] += messageCode[i + 1];
					message += new String(j1ii);
					++i;
				} else if(messageCode[i] == (byte)0x1e){
					Log.v(TAG,"hit:0x1e normalBufSize:"+normalBufSize);
					if(normalBufSize > 0){
						byte[] nbuf = new byte[normalBufSize];
						for(int j=0;j < normalBufSize;j++){
							nbuf[j] = messageCode[i-normalBufSize+j];
						}
						message += StringGWtoUTF8(nbuf, charsetName, isIDSpecified);
						normalBufSize = 0;
					}

					// Four parameter ranges each choose a base for the first three bytes; the
					// parameter's offset within its range is added to the third byte, and the last
					// three bytes are fixed per range.
					if ((0x17 <= messageCode[i + 1]) &
					      (messageCode[i + 1] <= 0x20)) {
						Log.d(TAG,"case: 0x17 - 0x20");
						sj = new byte[]{(byte)0xef, (byte)0xbd, (byte)0xb6, (byte)0xef, (byte)0xbe, (byte)0x9e};
						// Example: parameter 0x19 is offset 2 in its range, so sj[2] becomes 0xb6
						// + 2 = 0xb8.
						sj[2] += messageCode[i + 1] - 0x17;
						message += new String(sj);
						Log.d(TAG,"message = "+message);
					}else if ((0x21 <= messageCode[i + 1]) &
						(messageCode[i + 1] <= 0x25)) {
						Log.d(TAG,"case: 0x21 - 0x25");
                        sj = new byte[]{(byte)0xef, (byte)0xbe, (byte)0x80, (byte)0xef, (byte)0xbe, (byte)0x9e};
						sj[2] += messageCode[i + 1] - 0x21;
						message += new String(sj);
						Log.d(TAG,"message = "+message);
					}else if ((0x26 <= messageCode[i + 1]) &
						(messageCode[i + 1] <= 0x2a)) {
						Log.d(TAG,"case: 0x26 - 0x2a");
                        sj = new byte[]{(byte)0xef, (byte)0xbe, (byte)0x8a, (byte)0xef, (byte)0xbe, (byte)0x9e};
                        sj[2] += messageCode[i + 1] - 0x26;
                        message += new String(sj);
                        Log.d(TAG,"message = "+message);
                    }else if ((0x2b <= messageCode[i + 1]) &
						(messageCode[i + 1] <= 0x2f)) {
						Log.d(TAG,"case: 0x2b - 0x2f");
                        // Same base bytes as the 0x26 range except the final byte 0x9f instead of
                        // 0x9e.
                        sj = new byte[]{(byte)0xef, (byte)0xbe, (byte)0x8a, (byte)0xef, (byte)0xbe, (byte)0x9f};
                        sj[2] += messageCode[i + 1] - 0x2b;
                        message += new String(sj);
                        Log.d(TAG,"message = "+message);
                    }
					// The parameter is skipped even when it fell in no range, in which case
					// nothing is appended for this pair.
					++i;
				} else if (messageCode[i] == (byte)0x1f){
					Log.v(TAG,"hit:0x1f normalBufSize:"+normalBufSize);
					if(normalBufSize > 0){
						byte[] nbuf = new byte[normalBufSize];
						for(int j=0;j < normalBufSize;j++){
							nbuf[j] = messageCode[i-normalBufSize+j];
						}
						message += StringGWtoUTF8(nbuf, charsetName, isIDSpecified);
						normalBufSize = 0;
					}

                    // Each recognised parameter appends a fixed digit string, a three-byte
                    // sequence with last byte 0x80 plus a constant, or both; e.g. 0x29 yields "10"
                    // followed by a sequence ending in 0x99.
                    if (messageCode[i + 1] == (byte)0x27) {
                    	Log.d(TAG,"case: 0x27");
                        message += "8";
                        textSippet = new byte[]{(byte)0xe1, (byte)0xb4, (byte)0x80};
                        textSippet[2] += 25;
                        message += new String(textSippet);
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x26) {
                    	Log.d(TAG,"case: 0x26");
                        message += "8";
                        textSippet = new byte[]{(byte)0xe1, (byte)0xb4, (byte)0x80};
                        textSippet[2] += 26;
                        message += new String(textSippet);
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x55) {
                    	Log.d(TAG,"case: 0x55");
                        message += "7";
                        textSippet = new byte[]{(byte)0xe1, (byte)0xb4, (byte)0x80};
                        textSippet[2] += 26;
                        message += new String(textSippet);
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x29) {
                    	Log.d(TAG,"case: 0x29");
                        message += "10";
                        textSippet = new byte[]{(byte)0xe1, (byte)0xb4, (byte)0x80};
                        textSippet[2] += 25;
                        message += new String(textSippet);
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x25) {
                    	Log.d(TAG,"case: 0x25");
                        message += "5";
                        textSippet = new byte[]{(byte)0xe1, (byte)0xb4, (byte)0x80};
                        textSippet[2] += 25;
                        message += new String(textSippet);
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x7f) {
                    	Log.d(TAG,"case: 0x7f");
                    	message += "3";
                        textSippet = new byte[]{(byte)0xe1, (byte)0xb4, (byte)0x80};
                        textSippet[2] += 27;
                        message += new String(textSippet);
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x80) {
                    	Log.d(TAG,"case: 0x80");
                        message += "7";
                        textSippet = new byte[]{(byte)0xe1, (byte)0xb4, (byte)0x80};
                        textSippet[2] += 25;
                        message += new String(textSippet);
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x7e) {
                    	Log.d(TAG,"case: 0x7e");
                        message += "4";
                        textSippet = new byte[]{(byte)0xe1, (byte)0xb4, (byte)0x80};
                        textSippet[2] += 28;
                        message += new String(textSippet);
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x7d) {
                    	Log.d(TAG,"case: 0x7d");
                        message += "9";
                        textSippet = new byte[]{(byte)0xe1, (byte)0xb4, (byte)0x80};
                        textSippet[2] += 25;
                        message += new String(textSippet);
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x23) {
                    	// Parameter 0x23 is consumed with no output, as is any parameter not
                    	// listed in this chain.
                    	Log.d(TAG,"case: 0x23. Removed Paper Icon");
                    }else if (messageCode[i + 1] == (byte)0x35) {
                    	Log.d(TAG,"case: 0x35");
                        textSippet = new byte[]{(byte)0xe1, (byte)0xb4, (byte)0x80};
                        textSippet[2] += 29;
                        message += new String(textSippet);
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x54) {
                    	Log.d(TAG,"case: 0x54");
                        textSippet = new byte[]{(byte)0xe1, (byte)0xb4, (byte)0x80};
                        textSippet[2] += 9;
                        message += new String(textSippet);
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x28) {
                    	Log.d(TAG,"case: 0x28");
                        message += "10";
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x2a) {
                    	Log.d(TAG,"case: 0x2a");
                        message += "11";
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x7b) {
                    	Log.d(TAG,"case: 0x7b");
                        message += "12";
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x2b) {
                    	Log.d(TAG,"case: 0x2b");
                        message += "13";
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x2c) {
                    	Log.d(TAG,"case: 0x2c");
                        message += "14";
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x2d) {
                    	Log.d(TAG,"case: 0x2d");
                        message += "15";
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x2e) {
                    	Log.d(TAG,"case: 0x2e");
                        message += "17";
                        Log.d(TAG,"message = "+message);
                    }else if (messageCode[i + 1] == (byte)0x7c) {
                    	Log.d(TAG,"case: 0x7c");
                        message += "18";
                        Log.d(TAG,"message = "+message);
                    }
                    ++i;
				} else if (messageCode[i] == (byte)0x19) {
                    Log.v(TAG,"hit:0x19 normalBufSize:"+normalBufSize);
                    if(normalBufSize > 0){
                        byte[] nbuf = new byte[normalBufSize];
                        for(int j=0;j < normalBufSize;j++){
                            nbuf[j] = messageCode[i-normalBufSize+j];
                        }
                        message += StringGWtoUTF8(nbuf, charsetName, isIDSpecified);
                        normalBufSize = 0;
                    }
                    // Only parameter 0x8f produces output here: the digits "13" and one fixed
                    // three-byte sequence.
                    if (messageCode[i + 1] == (byte)0x8f) {
                        Log.d(TAG,"case: 0x8f");
                        message += "13";
                        textSippet = new byte[]{(byte)0xe2, (byte)0x85, (byte)0x96};
                        message += new String(textSippet);
                        Log.d(TAG,"message = "+message);
                    }
                    ++i;
                }else{ //messageCode[i] else case
					// A plain byte only extends the pending run; the run is decoded when the next
					// control byte arrives or, as below, at the last byte of the array.
					++normalBufSize;
					if(i+1 == messageCode.length){
						byte[] nbuf = new byte[normalBufSize];
						for(int j=0;j < normalBufSize;j++){
							// Here the run ends at i itself, hence the +1; e.g. for 0x1c P C with
							// i=2 and normalBufSize 1 it copies index 2.
							nbuf[j] = messageCode[i-normalBufSize+j+1];
						}
						message += StringGWtoUTF8(nbuf, charsetName, isIDSpecified);
						normalBufSize = 0;
					}
				}
			} //for(messageCode)

			} //if isExCharIncluded == true
			} //FAX_OUTFONT != message

			// Applied on every path, including the plain full decode and the replaced prompt.
			String suffix = "　：";
			if (message.endsWith(suffix)) {

				Log.d(TAG,"endsWith. message = "+message);
				int end = -1;
				// Starts at length-2, just before the colon, and walks back over full-width
				// spaces.
				for (int i = (message.length()-2); i >= 0; i--) {
					Log.d(TAG,message.charAt(i)+"");
					if (message.charAt(i) != '　') {
						end = i;
						break;
					}
					Log.d(TAG,"same as space");
				}

				message = message.substring(0, end+1) + "：";
				return message;
			}
			return message;
	    }

	    /**
	     * Decodes one plain run; with isIDSpecified true or a charset other than GB2312 it uses
	     * the named charset, otherwise ConvertGB18030localtoUTF8.Convert.
	     */
	    private static String StringGWtoUTF8(byte[] nbuf, String charsetName, boolean isIDSpecified) {

		String returnString;

		if (isIDSpecified == true || !("GB2312".equals(charsetName))) {
			try {
				returnString = new String(nbuf, charsetName);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				returnString = "";
			}

		}else{
			returnString = jp.co.velralio.advop.errordisplay.common.ConvertGB18030localtoUTF8.Convert(nbuf);
		}
		return returnString;
	}

	/**
	 * Each constant returns a fixed name; the throws clause forces callers such as
	 * convertByteToString to handle the checked exception.
	 */
	public abstract String getCharsetName() throws UnsupportedEncodingException;
}
