/*
 * String constants shared by the error display code: three fully qualified names under a
 * monitorservice prefix and two bare key names.
 */
package jp.co.velralio.advop.errordisplay.common;

public class ParamDefinition {
	public static final String APPLI_OFFLINE_RESULT = "jp.co.velralio.advop.monitorservice.APPLI_OFFLINE_RESULT";
	public static final String MODE_DETAIL = "MODE_DETAIL";
	public static final String POWER_MODE_ASK = "jp.co.velralio.advop.monitorservice.POWER_MODE_ASK";
	public static final String CATS_CONNECTED = "jp.co.velralio.advop.monitorservice.CATS_CONNECTED";
	public static final String RESPONCE_APPLI_NAME = "RESPONCE_APPLI_NAME";
}
