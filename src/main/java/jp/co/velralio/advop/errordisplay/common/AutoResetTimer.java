/*
 * Sends a fake-key broadcast periodically while any reason in the enum is active. Each constant
 * carries its own active flag, and occurred and disappeared recompute the timer state only when
 * that flag actually changes. If any reason is active, a daemon timer broadcasts at once and every
 * five seconds. When none is active, one final broadcast is sent and the timer is cancelled.
 */
package jp.co.velralio.advop.errordisplay.common;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * アイドル中のSystemResetを防止するためのクラス。<br>
 * 定期的に意味なしのadvopFakeKey送信を通知する。<br>
 */
public enum AutoResetTimer {
    /**
     * 動画表示中。
     */
    REASON_DISPLAY_MOVIE;

    private static final String TAG = "ErDisplay:" + AutoResetTimer.class.getSimpleName();
    private static final int INTERVAL_NOP = 5 * 1000; // msec

    private boolean mIsOccurring = false;
    private static volatile Timer mTimer;

    public synchronized void occurred(Context context) {
        // A repeated occurred call returns early, so the running timer is not restarted.
        if (mIsOccurring) {
            // do nothing;
            return;
        }
        mIsOccurring = true;
        controlTimer(context);
    }

    public synchronized void disappeared(Context context) {
        if (!mIsOccurring) {
            // do nothing;
            return;
        }
        mIsOccurring = false;
        controlTimer(context);
    }

    private static void controlTimer(Context context) {
        boolean isNopNeed = false;
        String result = "";
        for (AutoResetTimer reason : AutoResetTimer.values()) {
            // The loop builds a log string of every reason's flag, and a single active reason is
            // enough to need polling.
            result += reason + "[" + reason.mIsOccurring + "] ";
            if (reason.mIsOccurring) {
                isNopNeed = true;
            }
        }
        if (isNopNeed) {
            Log.d(TAG, "start nop. " + result);
            startNopPolling(context);
        } else {
            Log.d(TAG, "stop nop. ");
            stopNopPolling(context);
        }
    }

    private synchronized static void startNopPolling(Context context) {
        // Any previous timer is cancelled, so only one polling timer runs at a time. The zero
        // delay makes every start send a broadcast immediately.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer(true/*isDaemon*/);
        mTimer.schedule(new NopTask(context), 0, INTERVAL_NOP);
    }

    private static void stopNopPolling(Context context) {
        // The final broadcast is sent even when no timer was running.
        sendNop(context);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /** SEND_FAKE_KEYをブロードキャストする **/
    public static void sendNop(Context context) {
        Intent intent = new Intent("jp.co.velralio.advop.legacy.SEND_FAKE_KEY");
        context.sendBroadcast(intent);
    }

    private static class NopTask extends TimerTask {
        Context mContext;
        public NopTask(Context context) {
            // Only the application context is kept by the task, which runs on the timer's
            // background thread.
            mContext = context.getApplicationContext();
        }
        @Override
        public void run() {
            sendNop(mContext);
        }
    }
}
