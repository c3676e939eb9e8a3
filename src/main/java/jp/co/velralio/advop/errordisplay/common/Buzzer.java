/*
 * Plays numbered tones through one shared ToneGenerator on the system stream at maximum volume.
 * Each call stops the current tone before starting the next, so two tones never overlap.
 */
package jp.co.velralio.advop.errordisplay.common;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

public class Buzzer {

    private static final String TAG = "ErDisplay:" + Buzzer.class.getSimpleName();

    /** ブザー音生成用のToneGenerator */
    private static ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);

    /**
     * BUZZER_ACK
     */
    public static final int BUZZER_ACK = 107;
    /**
     * BUZZER_NACK
     */
    public static final int BUZZER_NACK = 108;
    /**
     * BUZZER_COMPLETED
     * 機能完了通知時
     */
    public static final int BUZZER_COMPLETED = 110;

    /**
     * BUZZER_CAUTION_L1
     * 注意音を鳴らす
     */
    public static final int BUZZER_CAUTION_L1 = 108;
    
    /** 注意音を鳴らす */
    public static final int BUZZER_CAUTION_L2 = 113;
    /** 注意音を鳴らす */
    public static final int BUZZER_CAUTION_L3 = 114;
    /** 注意音を鳴らす */
    public static final int BUZZER_CAUTION_H1 = 115;

    /**
     * ブザーを鳴らす
     */
    public static void onBuzzer(int number) {
        toneGenerator.stopTone();
        // The number goes straight to startTone as the tone type. BUZZER_CAUTION_L1 and
        // BUZZER_NACK share the value 108, so they sound the same.
        toneGenerator.startTone(number);

        Log.i(TAG, String.format("onBz(%s)", number));
    }

    /**
     * ブザーを止める
     */
    public static void onBuzzerStop() {
        // Stops the current tone without starting another, and the generator stays allocated for
        // later calls.
        toneGenerator.stopTone();

        Log.i(TAG, String.format("onBzStop"));
    }
}
