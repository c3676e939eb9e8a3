/*
 * Passes warnings straight on to Android's Log.w.
 */
package jp.co.velralio.ssdk.sample.wrapper.log;

import android.util.Log;

public class Logger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
