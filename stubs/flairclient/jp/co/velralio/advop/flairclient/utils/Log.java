/*
 * Stand-in for the flair client library's log helper: hands each line on to android.util.Log.
 */
package jp.co.velralio.advop.flairclient.utils;

public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
