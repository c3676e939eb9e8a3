/*
 * Plays fixed alert tones through one shared ToneGenerator on the system audio stream at maximum
 * volume. Each public method passes one of the int constants to soundTone, which hands it to
 * ToneGenerator.startTone as the tone type. soundTone then logs whether the tone started. Callers
 * get no result back, so a tone that fails to start is visible only in the log.
 */
package jp.co.velralio.advop.errordisplay.common;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

public class SoundGenerator {

	public static final int INPUT_CONFIRM = 107;
	public static final int INVALIDITY = 108;
	public static final int ORIGINATION = 109;
	public static final int NORMAL_FINISH = 110;
	public static final int PREPARE_FINISH = 111;
	public static final int SICKLY_WARNING1 = 112;
	public static final int SICKLY_WARNING2 = 113;
	public static final int SICKLY_WARNING3 = 114;
	public static final int HARD_WARNING = 115;

	/**
	 * Created once when the class is loaded and shared by every play method, so all tones go to
	 * the same generator.
	 */
	static ToneGenerator toneGenerator =
			new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);

	//入力確定音 再生処理
	static public void soundInput() {
		soundTone(INPUT_CONFIRM);
	}
	//無効確定音 再生処理
	static public void sountInvalidity() {
		soundTone(INVALIDITY);
	}
	//起動音 再生処理
	static public void soundOrigination() {
		soundTone(ORIGINATION);
	}
	//正常終了音 再生処理
	static public void soundNormalFinish(){
		soundTone(NORMAL_FINISH);
	}
	//WarmUp終了音 再生処理
	static public void soundPrepareFinish(){
		soundTone(PREPARE_FINISH);
	}
	//サービスコール警告音レベル１ 再生処理
	static public void soundSicklyWarning1(){
		soundTone(SICKLY_WARNING1);
	}
	//サービスコール警告音レベル２ 再生処理
	static public void soundSicklyWarning2(){
		soundTone(SICKLY_WARNING2);
	}
	//サービスコール警告音レベル３ 再生処理
	static public void soundSicklyWarning3(){
		soundTone(SICKLY_WARNING3);
	}
	//本体操作不可警告音 再生処理
	static public void soundHardWarning3(){
		soundTone(HARD_WARNING);
	}

	//ToneType再生処理
	private static void soundTone(int sound) {
		// startTone returns false when the tone could not be started; that value is only logged,
		// never returned.
		boolean result = toneGenerator.startTone(sound);
		Log.d(Tag.PREFIX + "sound:", "Tone Type " + sound + "  = " + result);
	}
}
