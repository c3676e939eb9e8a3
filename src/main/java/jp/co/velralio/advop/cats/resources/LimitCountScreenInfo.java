/*
 * Presents the usage-limit screen data as typed accessors over the inherited data map, with one
 * string key per value. Getters read each value as a Number and mostly truncate it to int, so both
 * an Integer stored by a setter and a Double from parsed data work; getInUse and getUpper return
 * the double unchanged. Setters store boxed Integer values and do nothing when the map is null,
 * while getters and toString assume a map is present. LIMIT_COUNT_NOT_DISP (-1) and the
 * DISP_INFO_* codes give meaning to the counts and to the display state.
 */
package jp.co.velralio.advop.cats.resources;

import java.util.HashMap;

/**
 * 利用制限数の画面表示情報を取得するリソースのデータクラスです。<br>
 *
 */
public class LimitCountScreenInfo extends ResourceMap {
	/** 表示無しの場合のカウント値  */
	public static final int LIMIT_COUNT_NOT_DISP = -1;

	/** 表示状態（非表示）  */
	public static final int DISP_INFO_NOT_DISP = 0;
	/** 表示状態（エコ画面） */
	public static final int DISP_INFO_SCRN_ECO = 1;
	/** 表示状態（待機画面） */
	public static final int DISP_INFO_SCRN_WAITING = 2;

	/**
	 * These strings are the map keys; changing one makes its getter and setter miss data stored
	 * under the old key.
	 */
	private static final String KEY_DISP = "disp_info";
	private static final String KEY_USER_NAME = "user_name";
	private static final String KEY_IN_USE = "limit_count_of_in_use";
	private static final String KEY_UPPER = "limit_count_of_upper";
	private static final String KEY_CPY_COLOR_L = "limit_count_cpy_color_large";
	private static final String KEY_CPY_COLOR_S = "limit_count_cpy_color_small";
	private static final String KEY_CPY_MONO_L = "limit_count_cpy_mono_large";
	private static final String KEY_CPY_MONO_S = "limit_count_cpy_mono_small";
	private static final String KEY_PRN_COLOR_L = "limit_count_prn_color_large";
	private static final String KEY_PRN_COLOR_S = "limit_count_prn_color_small";
	private static final String KEY_PRN_MONO_L = "limit_count_prn_mono_large";
	private static final String KEY_PRN_MONO_S = "limit_count_prn_mono_small";

	public LimitCountScreenInfo(HashMap<String, Object> data) {
		super(data);
	}

	/**
	 * Returns the simple class name, "LimitCountScreenInfo".
	 */
	public static String getResourceName(){
		return LimitCountScreenInfo.class.getSimpleName();
	}

	// **************************制限数画面表示設定系(GET/SET)
	/** 表示状態の取得 */
	public int getDisp() {
		// The key must be present and hold a number (a parsed Double or a set Integer). Otherwise this
		// throws.
		// The int cast truncates toward zero, so 2.0 gives 2 (DISP_INFO_SCRN_WAITING) and 2.9 also
		// gives 2.
		double d = ((Number)data.get(KEY_DISP)).doubleValue();
		return (int)d;
	}
	/** 表示状態の設定 */
	public void setDisp(int disp){
		// A null map turns the setter into a no-op rather than throwing.
		if(data != null){
			data.put(KEY_DISP, disp);
		}
	}

	/** ユーザー名の取得 */
	public String getUserName() {
		// Unlike the numeric getters, this does not throw on a missing key: the cast passes null
		// through, so the caller gets null.
		String d = (String)data.get(KEY_USER_NAME);
		return d;
	}
	/** ユーザー名の設定 */
	public void setUserName(String userName){
		if(data != null){
			data.put(KEY_USER_NAME, userName);
		}
	}

	/** 使用数の取得 */
	public double getInUse() {
		// Returned without truncation, so a parsed 12.5 stays 12.5, while setInUse only ever
		// stores whole int values.
		double d = ((Number)data.get(KEY_IN_USE)).doubleValue();
		return d;
	}
	/** 使用数の設定 */
	public void setInUse(int inUse){
		if(data != null){
			data.put(KEY_IN_USE, inUse);
		}
	}

	/** 上限数の取得 */
	public double getUpper() {
		double d = ((Number)data.get(KEY_UPPER)).doubleValue();
		return d;
	}
	/** 上限数の設定 */
	public void setUpper(int upper){
		if(data != null){
			data.put(KEY_UPPER, upper);
		}
	}

	/** カラーコピーLargeの制限数の取得 */
	public int getCpyColorL() {
		// The double-to-int cast saturates, so 3.0E9 becomes 2147483647 and NaN becomes 0; a
		// missing key throws NullPointerException.
		double d = ((Number)data.get(KEY_CPY_COLOR_L)).doubleValue();
		return (int)d;
	}
	/** カラーコピーLargeの制限数の設定 */
	public void setCpyColorL(int cpyColorL){
		if(data != null){
			data.put(KEY_CPY_COLOR_L, cpyColorL);
		}
	}

	/** カラーコピーSmallの制限数の取得 */
	public int getCpyColorS() {
		double d = ((Number)data.get(KEY_CPY_COLOR_S)).doubleValue();
		return (int)d;
	}
	/** カラーコピーSmallの制限数の設定 */
	public void setCpyColorS(int cpyColorS){
		if(data != null){
			data.put(KEY_CPY_COLOR_S, cpyColorS);
		}
	}

	/** モノクロコピーLargeの制限数の取得 */
	public int getCpyMonoL() {
		double d = ((Number)data.get(KEY_CPY_MONO_L)).doubleValue();
		return (int)d;
	}
	/** モノクロコピーLargeの制限数の設定 */
	public void setCpyMonoL(int cpyMonoL){
		if(data != null){
			data.put(KEY_CPY_MONO_L, cpyMonoL);
		}
	}

	/** モノクロコピーSmallの制限数の取得 */
	public int getCpyMonoS() {
		double d = ((Number)data.get(KEY_CPY_MONO_S)).doubleValue();
		return (int)d;
	}
	/** モノクロコピーSmallの制限数の設定 */
	public void setCpyMonoS(int cpyColorS){
		if(data != null){
			data.put(KEY_CPY_MONO_S, cpyColorS);
		}
	}
	/** カラープリンタLargeの制限数の取得 */
	public int getPrnColorL() {
		double d = ((Number)data.get(KEY_PRN_COLOR_L)).doubleValue();
		return (int)d;
	}
	/** カラープリンタLargeの制限数の設定 */
	public void setPrnColorL(int cpyColorL){
		if(data != null){
			data.put(KEY_PRN_COLOR_L, cpyColorL);
		}
	}

	/** カラープリンタSmallの制限数の取得 */
	public int getPrnColorS() {
		double d = ((Number)data.get(KEY_PRN_COLOR_S)).doubleValue();
		return (int)d;
	}
	/** カラープリンタSmallの制限数の設定 */
	public void setPrnColorS(int cpyColorS){
		if(data != null){
			data.put(KEY_PRN_COLOR_S, cpyColorS);
		}
	}

	/** モノクロプリンタLargeの制限数の取得 */
	public int getPrnMonoL() {
		double d = ((Number)data.get(KEY_PRN_MONO_L)).doubleValue();
		return (int)d;
	}
	/** モノクロプリンタLargeの制限数の設定 */
	public void setPrnMonoL(int cpyMonoL){
		if(data != null){
			data.put(KEY_PRN_MONO_L, cpyMonoL);
		}
	}

	/** モノクロプリンタSmallの制限数の取得 */
	public int getPrnMonoS() {
		// Same read path as the other count getters; LIMIT_COUNT_NOT_DISP comes back as -1 because
		// -1.0 casts exactly.
		double d = ((Number)data.get(KEY_PRN_MONO_S)).doubleValue();
		return (int)d;
	}
	/** モノクロプリンタSmallの制限数の設定 */
	public void setPrnMonoS(int cpyColorS){
		if(data != null){
			data.put(KEY_PRN_MONO_S, cpyColorS);
		}
	}

	@Override
	public boolean isSticky() {
		return false;
	}

	@Override
	public String toString() {
		// Throws NullPointerException if the map is null, unlike the setters.
		return "LimitCountScreenInfo[" + data.toString() + "]";
	}

}
