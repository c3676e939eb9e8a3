package jp.co.velralio.advop.cats;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.velralio.advop.cats.resources.AppStats;
import jp.co.velralio.advop.cats.resources.AppliOfflineExecute;
import jp.co.velralio.advop.cats.resources.AuthUserInfo;
import jp.co.velralio.advop.cats.resources.BuzzerSetting;
import jp.co.velralio.advop.cats.resources.ChallengeResponse;
import jp.co.velralio.advop.cats.resources.CheckSumResult;
import jp.co.velralio.advop.cats.resources.DispInquiryArea;
import jp.co.velralio.advop.cats.resources.DispSystemInfo;
import jp.co.velralio.advop.cats.resources.DisplayAppResponseResult;
import jp.co.velralio.advop.cats.resources.DisplayAppResult;
import jp.co.velralio.advop.cats.resources.DoorStat;
import jp.co.velralio.advop.cats.resources.HomeScreenLoginSettingResult;
import jp.co.velralio.advop.cats.resources.JamStat;
import jp.co.velralio.advop.cats.resources.JobAuthSetting;
import jp.co.velralio.advop.cats.resources.JobDeleteRequest;
import jp.co.velralio.advop.cats.resources.Lang;
import jp.co.velralio.advop.cats.resources.LangCodeResult;
import jp.co.velralio.advop.cats.resources.LogWriteResult;
import jp.co.velralio.advop.cats.resources.LuiMachineInfo;
import jp.co.velralio.advop.cats.resources.MachineInfo;
import jp.co.velralio.advop.cats.resources.MailParam;
import jp.co.velralio.advop.cats.resources.MailSendInfo;
import jp.co.velralio.advop.cats.resources.MemoryInfo;
import jp.co.velralio.advop.cats.resources.NatSettingResult;
import jp.co.velralio.advop.cats.resources.NetworkInfo;
import jp.co.velralio.advop.cats.resources.Notification;
import jp.co.velralio.advop.cats.resources.NotifyTouchStatusMonitorKey;
import jp.co.velralio.advop.cats.resources.Paper;
import jp.co.velralio.advop.cats.resources.PersonalInfoProtect;
import jp.co.velralio.advop.cats.resources.PltExTrayStat;
import jp.co.velralio.advop.cats.resources.PltFdTrayStat;
import jp.co.velralio.advop.cats.resources.PrintPrioritySetting;
import jp.co.velralio.advop.cats.resources.Resend;
import jp.co.velralio.advop.cats.resources.ScanParam;
import jp.co.velralio.advop.cats.resources.ScanSendInfo;
import jp.co.velralio.advop.cats.resources.StatusMonitorTabDisplay;
import jp.co.velralio.advop.cats.resources.Supply;
import jp.co.velralio.advop.cats.resources.SupplyStates;
import jp.co.velralio.advop.cats.resources.SysStatReqAns;
import jp.co.velralio.advop.cats.resources.Sysconfig;
import jp.co.velralio.advop.cats.resources.Sysparam;
import jp.co.velralio.advop.cats.resources.SystemInfo;
import jp.co.velralio.advop.cats.resources.SystemJobList;
import jp.co.velralio.advop.cats.resources.TimeZoneSettingsGet;
import jp.co.velralio.advop.cats.resources.WeeklyClearResult;
import jp.co.velralio.advop.cats.resources.command.AppliOfflineAns;
import jp.co.velralio.advop.cats.resources.command.IntShiftAns;
import jp.co.velralio.advop.cats.resources.command.PowerModeAns;
import jp.co.velralio.advop.cats.resources.command.PowerModeResultAns;
import jp.co.velralio.advop.cats.resources.command.SuppressAns;
import jp.co.velralio.advop.flairclient.FlairClient;
import jp.co.velralio.advop.flairclient.event.Response;
import jp.co.velralio.advop.flairclient.utils.Log;

/**
 * Client for the system-info service behind the flair gateway. Each call turns into a GET or PUT
 * on PATH + "/" + a resource name, for example "/service/systeminfo/system/sysparam". Most replies
 * are a JSON object with one top-level key that wraps the payload. Each getter reads its own key,
 * so a server reply under any other key gives null. Gson returns null for a null or empty body, so
 * the chained get in most methods then throws NullPointerException rather than IOException.
 * Malformed JSON throws JsonSyntaxException, which is unchecked.
 */
public class CatsClient {
	static final String PATH  = "/service/systeminfo";
	static final String PATH_EVENT = "/service/systeminfo/notification";
	static final String RESOURCE_SYSPARAM	  = "system/sysparam";
	static final String RESOURCE_SYSCONFIG	  = "system/sysconfig";
	static final String RESOURCE_SUPPLY		  = "supply";
	static final String RESOURCE_PAPER        = "paper";
	static final String RESOURCE_DATA_ERASE_EXEC_ANS =	"system/data_erase_exec_ans";
	static final String RESOURCE_APLI_DO_OFFLINE = "system/do_apl_offline";
	static final String RESOURCE_SET_LANGCODE = "system/set_langcode";
	static final String RESOURCE_NAT_SETTING = "spparam/nat_setting";
	static final String RESOURCE_LIMIT_COUNT = "system/limit_count_screen_display";
	static final String RESOURCE_LANG		  = "systemlang";
	static final String RESOURCE_PLT_SPLY_STAT	  = "system/get_plt_sply_stat";
	static final String RESOURCE_APLISTAT = "system/apli_stat";
	static final String RESOURCE_APLIID   = "?apli_id=0";
	static final String RESOURCE_NOTIFICATION = "notification";
	static final String RESOURCE_SMC_CH_REPOIRT_ANS = "system/smc_ch_report_ans";
	static final String RESOURCE_APPLI_OFFLINE_ANS = "system/appli_offline_ans";
	static final String RESOURCE_POWER_MODE_ANS = "system/power_mode_ans";
	static final String RESOURCE_POWER_MODE_RESULT_ANS = "system/power_mode_result_ans";
	static final String RESOURCE_SYS_STAT_REQ = "system/sys_stat_req";
	static final String RESOURCE_SUPPRESS_ANS = "system/suppress_ans";
	static final String RESOURCE_INT_SHIFT_ANS = "system/int_shift_ans";
	static final String RESOURCE_PRIORITY_APLI = "system/priority_apli";
	static final String RESOURCE_LOGIN_USER_INFO = "auth/login_user_info";
	static final String RESOURCE_AUTH_LOGIN = "auth/setcercond";
	static final String RESOURCE_AUTH_LOGOUT = "auth/breakcercond";
	static final String RESOURCE_AUTH_ANSWER_CERCOND = "auth/breakcercondans";
	static final String RESOURCE_AUTH_TOUCHKEY_EVENT = "auth/tachkeyevent";
	static final String RESOURCE_AUTH_INPUTPIN = "auth/inputpin";
	static final String RESOURCE_AUTH_INPUT_PASS = "auth/inputpassword";
	static final String RESOURCE_AUTH_INPUT_PASS_CANCEL = "auth/inputpasscancel";
	static final String RESOURCE_AUTH_OPTION_SKB = "auth/inputOptionSkb";
	static final String RESOURCE_AUTH_USR_INFO = "system/auth_usrinfo";
	static final String RESOURCE_AUTH_DISP_CHEETAH_SCREEN = "auth/dispCheetahScreen";
	static final String RESOURCE_WEEKLYTIMER_RELEASE = "system/weeklytimer_coderelease_req";
	static final String RESOURCE_CHEETAH_APLI_SC_STAT = "system/cheetah_apli_sc_stat";
	static final String RESOURCE_MACHINEINFO = "spparam/machine_info";
	static final String RESOURCE_SHORTCUT_LIST = "system/shortcutlist";
	static final String RESOURCE_DISLAY_APP = "system/displayapp";
	static final String RESOURCE_DISLAY_APP_RESPONSE = "system/displayapp_response";
	static final String RESOURCE_BOOT_STATE_ANS = "system/boot_state_ans";
	static final String RESOURCE_VALIDATE_PRIORITY_APPLI = "system/validate_priority_appli";
	static final String RESOURCE_MAIL_SEND = "mailparam/sendinfo";
	static final String RESOURCE_SCAN_SEND = "scanparam/sendinfo";
	static final String RESOURCE_POWER_ON_HDD = "system/power_on_hdd";
	static final String RESOURCE_PRINT_PRIORITY = "system/get_print_priority_setting";
	static final String RESOURCE_MEMORY_INFO = "system/get_memory_info";
	static final String RESOURCE_JOBLIST = "system/get_job_list?que_id=";
	static final String RESOURCE_PERSONAL_INFO_PROT = "system/get_personal_information_protect";
	static final String RESOURCE_PLT_FDTRAY_STAT = "system/get_plt_fdtray_stat";
	static final String RESOURCE_DISP_SYSTEM_INFO = "system/disp_system_info?kind=";
	static final String RESOURCE_PLT_EXTRAY_STAT = "system/get_plt_extray_stat";
	static final String RESOURCE_JAM_STAT = "system/get_jam_stat";
	static final String RESOURCE_DOOR_STAT = "system/get_door_stat";
	static final String RESOURCE_JOB_AUTH_SETTING = "system/get_job_auth_setting";
	static final String RESOURCE_SYSTEM_INFO = "system/get_system_info";
	static final String RESOURCE_LOST_BUZZER = "system/operation_panel_buzzer_lost_original_setting";
	static final String RESOURCE_WARMUP_BUZZER = "system/operation_panel_buzzer_warm_up_setting";
	static final String RESOURCE_JOB_END_BUZZER = "system/operation_panel_buzzer_job_end_setting";
	static final String RESOURCE_PANEL_BUZZER = "system/operation_panel_buzzer_setting";
	static final String RESOURCE_NOTIFY_TOUCH_STATUS = "system/notify_touch_status_monitor_key";
	static final String RESOURCE_TIME_ZONE_SETTINGS = "system/time_zone_settings";
	static final String RESOURCE_NOTIFY_STATUS_MONITOR_TAB = "system/status_monitor_tab_display";
	static final String RESOURCE_DISP_INQUIRY_AREA = "system/disp_inquiry_area";
	static final String RESOURCE_INFORMATION_SCREEN_DISPLAY_REQ = "system/information_screen_display_req";
	static final String RESOURCE_JOB_SUSPEND_REQ = "system/job_suspend_req";
	static final String RESOURCE_ORDER_CHANGE = "system/job_exec_order_change_req";
	static final String RESOURCE_JOBSTOP_RESUME_REQ = "system/job_stop_resume_req";
	static final String RESOURCE_JOB_DELETE_REQ = "system/job_delete_req";
	static final String RESOURCE_GET_MACHINE_NETWORK_INFO = "system/get_machine_network_info";
	static final String RESOURCE_LUI_MACHINE_FILE = "system/lui_machine_file";
	static final String RESOURCE_LUI_MACHINE_INFO = "system/lui_machine_info";
	static final String RESOURCE_NOTIFY_LUI_UPDATE = "system/notify_lui_update";
	static final String RESOURCE_CHEETAH_PRG_DOWNLOAD_STAT = "system/cheetah_prg_download_stat";
	static final String RESOURCE_CHEETAH_PRG_UPDATE_START = "system/cheetah_prg_update_start";
	static final String RESOURCE_CHEETAH_FIRM_VERSION_LIST = "system/cheetah_firm_version_list";
	static final String RESOURCE_SP_COMMAND_RES = "system/sp_command_res";
	static final String RESOURCE_SESSION_CLOSE = "system/session_close";
	static final String RESOURCE_NOTIFY_CHEETAH_PANEL_OPERATION = "system/notify_cheetah_panel_operation";
	static final String RESOURCE_PREFS_EXPORT_MSG_RES = "system/prefs_export_msg_res";
	static final String RESOURCE_PREFS_EXPORT_REQ_RES = "system/prefs_export_req_res";
	static final String RESOURCE_PREFS_IMPORT_MSG_RES = "system/prefs_import_msg_res";
	static final String RESOUECE_PREFS_IMPORT_REQ_RES = "system/prefs_import_req_res";
	static final String RESOURCE_APP_MANAGE_RESULT = "app_management/app_management_result";
	static final String RESOURCE_OPE_PANLE_STAUS_INFO = "system/ope_panle_staus_info";
	static final String RESOURCE_HOME_SCREEN_LOGIN_SETTING = "spparam/home_screen_login_setting";
	static final String RESOURCE_ECO_INFO = "system/eco_screen_info";
	static final String RESOURCE_INTEGRITY_CHECK_CHALLENGE_RESPONSE = "integritycheck/challenge_response";
	static final String RESOURCE_INTEGRITY_CHECK_CHECK_SUM = "integritycheck/check_sum";
	static final String RESOURCE_INTEGRITY_CHECK_SIGNATURE = "integritycheck/signature";
	static final String RESOURCE_AUTH_KEYBOARD_INPUT_INFO = "auth/keyboard_input_info";
	static final String RESOURCE_AUTH_NORMAL_AUTH_DISPLAY = "auth/normal_auth_display";
	static final String RESOURCE_AUTH_ONESHOT_AUTH_DISPLAY = "auth/oneshot_auth_display";
	static final String RESOURCE_WEEKLY_TIMER_OFF_CODE_SCREEN_STAT = "system/weekly_timer_off_code_screen_stat";
	static final String RESOURCE_WEEKLY_TIMER_OFF_CODE_AUTH_RESULT = "system/weekly_timer_off_code_auth_result";
	static final String RESOURCE_LOG_TRACE_WRITE_LOG = "log/write_log";
	static final String RESOURCE_CHEETAH_SET_SELECT_LANG_REQ = "system/cheetah_set_select_lang_req";
	static final String RESOURCE_CHEETAH_NETWORK_CLOSE_REQ = "system/cheetah_network_close_req";

	/**
	 * These are the stat values for setSysStatReq. They are sent as decimal text under the "stat"
	 * parameter.
	 */
	public static final int SYS_STAT_REQ_STBY_OPE_ON = 0;
	public static final int SYS_STAT_REQ_POLYGON_START = 1;
	public static final int SYS_STAT_REQ_PLOT_READY = 2;
	public static final int SYS_STAT_REQ_SENS_ON = 3;
	public static final int SYS_STAT_REQ_PWR_LOW = 4;
	public static final int SYS_STAT_REQ_PWR_NIGHT = 5;
	public static final int SYS_STAT_REQ_PWR_CUT = 6;

	/**
	 * These are the stat values for setOpePanleStausInfo. They are sent as decimal text under
	 * "stat".
	 */
	public static final int SET_OPE_PANLE_STAUS_INFO_STAT_LCD_ON = 0;
	public static final int SET_OPE_PANLE_STAUS_INFO_STAT_LCD_OFF = 1;
	public static final int SET_OPE_PANLE_STAUS_INFO_STAT_LCD_SLEEP = 2;

	public static final String SC_KIND_EMMC_LIMIT = "emmc_rewriting_limit_over";

	/**
	 * The no-argument and read-timeout constructors use this connect timeout of 1 second. The read
	 * timeout defaults to 3 seconds.
	 */
	private static final int CONNECT_TIMEOUT = 1000; // ms
	private static final int READ_TIMEOUT = 3000; // ms

	/**
	 * This is the reply key for setSysStatReq. It is kept apart from the request parameter name
	 * "stat" below.
	 */
	private static final String SYS_STAT_REQ_ANS = "sys_stat_req_ans";
	private static final String SET_SYS_STAT_REQ_STAT = "stat";

	/**
	 * Null until isDebugMode first runs. After that it holds the cached result.
	 */
	private static Boolean sIsDebugMode;

	/**
	 * Shared parser used only by the job stop/resume and delete calls. The other methods build a
	 * fresh Gson per call, which parses the same way.
	 */
	private final Gson mGson = new Gson();
	private final FlairClient mFlairClient;

	/**
	 * Returns true if environment is debug mode.
	 *
	 * @return true if environment is debug mode.
	 */
	private static final boolean isDebugMode() {
		// The decision is made on the first call and cached in a static field for the life of the
		// process. Later changes to system properties have no effect.
		if (sIsDebugMode == null) {
			Properties prop = System.getProperties();
			boolean value = true;
			// Only a runtime named exactly "Android Runtime" counts as the device. Any other JVM,
			// such as a desktop test run, is treated as debug mode.
			if ("Android Runtime".equals(prop.get("java.runtime.name")))
				value = false;
			sIsDebugMode = new Boolean(value);
		}

		return sIsDebugMode;
	}

	/**
	 * Returns gateway address.
	 *
	 * @return the gateway address.
	 */
	static final String getDefaultHost() {
		// In debug mode requests go to the loopback address. On the device they go to the gateway
		// host name, and both use the same fixed port.
		return (isDebugMode() ? "127.0.0.1" : "gw.machine.address");
	}

	/**
	 * Returns gateway port number.
	 *
	 * @return the gateway port number.
	 */
	static final int getDefaultPort() {
		// The same port is used in debug and device mode. Only the host differs.
		return 18305;
	}

	/**
	 * Constructs a new CatsClient that acts flair client. Sets the time-out
	 * period of all the following communication with the server.
	 *
	 * @param connectTimeout
	 *            The time-out period of connection, measured in milliseconds.
	 * @param readTimeout
	 *            The read time-out period, measured in milliseconds.
	 */
	public CatsClient(int connectTimeout, int readTimeout) {
		// The target is chosen once, at construction. A client built in debug mode keeps talking
		// to loopback.
		mFlairClient = new FlairClient(getDefaultHost(), getDefaultPort(), connectTimeout, readTimeout);
	}

	/**
	 * Constructs a new CatsClient that acts flair client. Sets the time-out
	 * period of all the following communication with the server.
	 *
	 * @param host
	 *            The host name of flair server.
	 * @param port
	 *            The port number.
	 * @param connectTimeout
	 *            The time-out period of connection, measured in milliseconds.
	 * @param readTimeout
	 *            The read time-out period, measured in milliseconds.
	 */
	public CatsClient(String host, int port, int connectTimeout, int readTimeout) {
		// This form bypasses the debug/device host choice entirely.
		mFlairClient = new FlairClient(host, port, connectTimeout, readTimeout);
	}

	/**
	 * Constructs a new CatsClient that acts flair client. Sets the default
	 * timeout period (read timeout is 3,000 milliseconds) of all the following
	 * communication with the server.
	 */
	public CatsClient() {
		this(CONNECT_TIMEOUT, READ_TIMEOUT);
	}

	/**
	 * Constructs a new CatsClient that acts flair client. Sets the default
	 * connect-timeout period (1,000 milliseconds) and read-timeout period
	 * specified as parameter of all the following communication with the
	 * server.
	 *
	 * @param readTimeout
	 *            The read-timeout period, measured in milliseconds.
	 */
	public CatsClient(int readTimeout) {
		this(CONNECT_TIMEOUT, readTimeout);
	}

	/**
	 * Obtains a JSON string from the server. Make HTTP GET request for getting
	 * JSON string.
	 *
	 * @param resourceName
	 *            resource name
	 * @return a JSON string if success.
	 * @throws IOException
	 *             if an error occurred
	 */
	private String getResource(String resourceName) throws IOException {
		// The resource name may already carry a query string, for example
		// "system/apli_stat?apli_id=0". It is appended after a single slash without further
		// encoding.
		String path = PATH + "/" + resourceName;
		return mFlairClient.getResource(path);
	}

	/**
	 * Sets a value to specified resource JSON using ID parameter. Make HTTP PUT
	 * request for sending string.
	 * @param resource
	 *            resource name
	 * @param id
	 *            The parameter value to be set
	 * @throws IOException
	 *             if an error occurred
	 */
	private void setResourceId(String resource, String id) throws IOException {
		String path = PATH + "/" + resource;
		// This sends a single parameter named "id" carrying the given value.
		mFlairClient.sendParam(path, "PUT", "id", id);
	}

	/**
	 * Every PUT with form parameters goes through here. An empty map still sends the PUT, which
	 * several notify calls rely on to signal an event with no data. The return value is the raw
	 * response body as a String.
	 */
	private String setResourcesId(String resource, Map<String, String> params) throws IOException {
		String path = PATH + "/" + resource;
		return mFlairClient.sendParams(path, "PUT", params);
	}

	/**
	 * This puts data in the request body as-is and returns the whole Response, so callers can read
	 * the body or other parts themselves.
	 */
	private Response sendStringData(String resource, String data) throws IOException {
		String path = PATH + "/" + resource;
		return mFlairClient.sendStringData(path, "PUT", data);
	}

	/**
	 * Obtains parameter about system.
	 * @return <code>Sysparam</code> object
	 * @throws IOException
	 *             if an error occurred
	 */
	public Sysparam getSysparam() throws IOException {
		String response = getResource(RESOURCE_SYSPARAM);
		Type mapType = new TypeToken<Map<String, Sysparam>>() {
		}.getType();
		Gson gson = new Gson();

		// The payload sits under "sysparam". A reply without that key returns null.
		Sysparam s = gson.<Map<String, Sysparam>>fromJson(response, mapType).get("sysparam");
		return s;
	}

	/**
	 * Obtains parameter about system configuration.
	 * @return <code>Sysconfig</code> object
	 * @throws IOException
	 *             if an error occurred
	 */
	public Sysconfig getSysconfig() throws IOException {
		String response = getResource(RESOURCE_SYSCONFIG);
		Type mapType = new TypeToken<Map<String, Sysconfig>>() {
		}.getType();
		Gson gson = new Gson();

		// The payload sits under "sysconfig".
		Sysconfig s = gson.<Map<String, Sysconfig>>fromJson(response, mapType).get("sysconfig");
		return s;
	}

	/**
	 * Obtains supply status.
	 * @return <code>SupplyStates</code> object
	 * @throws IOException
	 *             if an error occurred
	 */
	public SupplyStates getSupplyStates() throws IOException {
		String response = getResource(RESOURCE_PLT_SPLY_STAT);
		Type mapType = new TypeToken<Map<String, SupplyStates>>() {
		}.getType();
		Gson gson = new Gson();

		SupplyStates s = null;
		try {
			// The payload sits under "plt_sply_stat".
			s = gson.<Map<String, SupplyStates>>fromJson(response, mapType).get("plt_sply_stat");
		} catch (JsonSyntaxException jsonEx) {
			Log.d("CatsClient", "JsonSyntaxException");
			s = null;
		}
		return s;
	}

	/**
	 * Perform do_apli_offline.
	 * @param mode
	 *		     Do_appli_offline mode
	 * @param sc_control
	 *			Do sc_control
	 * @return <code>AppliOfflineExecute</code> object
	 * @throws IOException
	 *             if an error occurred
	 */
	public AppliOfflineExecute doAplioffline(String mode,String sc_control) throws IOException {

		// mode and sc_control are sent as given. A null value is put into the map unchanged, and
		// how it is sent depends on FlairClient.
		Map<String, String> params = new HashMap<String, String>();
		params.put("mode",mode);
		params.put("sc_control", sc_control);
		String response = setResourcesId(RESOURCE_APLI_DO_OFFLINE,params);
		Type mapType = new TypeToken<Map<String, AppliOfflineExecute>>() {
		}.getType();
		Gson gson = new Gson();

		// The result is read from "do_apl_offline", the resource's last path segment, not
		// "do_apli_offline".
		AppliOfflineExecute a = gson.<Map<String, AppliOfflineExecute>>fromJson(response, mapType).get("do_apl_offline");
		return a;
	}

	/**
	 * Set NAT static mapping values and update the setting to Connector.
	 * @param nat
	 *		     NAT static mapping values
	 * @return <code>NatSettingResult</code> object
	 * @throws IOException
	 *             if an error occurred
	 */
	public NatSettingResult doNatSetting(int nat) throws IOException {
		// The mapping value travels as decimal text. For example, nat 5 is sent as "5".
		String stNat = Integer.toString(nat);
		System.out.println("NatSetting: "+stNat);
		Map<String, String> params = new HashMap<String, String>();
		params.put("nat",stNat);
		String response = setResourcesId(RESOURCE_NAT_SETTING,params);
		Type mapType = new TypeToken<Map<String, NatSettingResult>>() {
		}.getType();
		Gson gson = new Gson();

		NatSettingResult a = gson.<Map<String, NatSettingResult>>fromJson(response, mapType).get("nat_setting");
		return a;
	}

	/**
	 * Obtains notification status.
	 * @return <code>Notification</code> object
	 * @throws IOException
	 *             if an error occurred
	 */
	public Notification getNotification() throws IOException {
		String response = getResource(RESOURCE_NOTIFICATION);
		Type mapType = new TypeToken<Map<String, Notification>>() {
		}.getType();
		Gson gson = new Gson();

		Notification n = gson.<Map<String, Notification>>fromJson(response, mapType).get("notification");
		return n;
	}

	/**
	 * Obtains IU and OS language setting and language related hardware setting
	 * @return <code>Lang</code> object
	 * @throws IOException
	 *             if an error occurred
	 */
	public Lang getLang() throws IOException {
		String response = getResource(RESOURCE_LANG);
		Type mapType = new TypeToken<Map<String, Lang>>() {
		}.getType();
		Gson gson = new Gson();

		Lang lang = gson.<Map<String, Lang>>fromJson(response, mapType).get("lang");
		return lang;
	}

	/**
	 * Obtains supply status.
	 * @return <code>Supply</code> object
	 * @throws IOException
	 *             if an error occurred
	 */
	public Supply getSupply() throws IOException {
		String response = getResource(RESOURCE_SUPPLY);
		Type mapType = new TypeToken<Map<String, Supply>>() {
		}.getType();
		Gson gson = new Gson();

		return gson.<Map<String, Supply>>fromJson(response, mapType).get("supply");
	}

	/**
	 * Obtains paper status.
	 * @return <code>Paper</code> object
	 * @throws IOException
	 *             if an error occurred
	 */
	public Paper getPaper() throws IOException {
		String response = getResource(RESOURCE_PAPER);
		Type mapType = new TypeToken<Map<String, Paper>>() {
		}.getType();
		Gson gson = new Gson();

		Paper paper = gson.<Map<String, Paper>>fromJson(response, mapType).get("paper");
		return paper;
	}

	/**
	 * Obtains IU and OS language setting and language related hardware setting
	 * @return <code>Lang</code> object
	 * @throws IOException
	 *			   if an error occurred
	 */
	public Lang _getLang() throws IOException {
		String response = getResource(RESOURCE_LANG);
		Type mapType = new TypeToken<Map<String, Lang[]>>() {
		}.getType();
		Gson gson = new Gson();

		// This reads the same resource as getLang but expects "lang" to be a JSON array and keeps
		// only element 0. An empty array throws ArrayIndexOutOfBoundsException. A single object
		// instead of an array fails in Gson with JsonSyntaxException.
		Lang lang = gson.<Map<String, Lang[]>>fromJson(response, mapType).get("lang")[0];
		return lang;
	}




	/**
	 * Obtains mail setting information
	 * @return mail send information
	 * @throws IOException
	 *             if an error occurred
	 */
	public MailSendInfo getMailSend() throws IOException{
		MailSendInfo get_param = null;

		String response = getResource(RESOURCE_MAIL_SEND);
		Gson m_gson = new Gson();
		// This parses into the MailParam wrapper class instead of a map, so the JSON field names
		// must match that class. The method returns null both when the body is unparsable or empty
		// and when mail_sendinfo is absent, and callers cannot tell those cases apart.
		MailParam getMailParam = m_gson.fromJson(response, MailParam.class);
		if (getMailParam == null) {
			System.out.println("parse failed");
		} else if (getMailParam.getMail_sendinfo() == null) {
			System.out.println("mail_sendinfo = null");
		} else {
			get_param = getMailParam.getMail_sendinfo();
		}
		return get_param;
	}



	/**
	 * Obtains scan setting information
	 * @return scan send information
	 * @throws IOException
	 *             if an error occurred
	 */
	public ScanSendInfo getScanSend() throws IOException{
		ScanSendInfo get_param = null;

		String response = getResource(RESOURCE_SCAN_SEND);
		Gson m_gson = new Gson();
		// This works the same way as getMailSend, with the ScanParam wrapper and a null result for
		// either failure.
		ScanParam getScanParam = m_gson.fromJson(response, ScanParam.class);
		if (getScanParam == null) {
			System.out.println("parse failed");
		} else if (getScanParam.getScan_sendinfo() == null) {
			System.out.println("scan_sendinfo = null");
		} else {
			get_param = getScanParam.getScan_sendinfo();
			// Only a scan_sendinfo that has a resend block is adjusted. Without one, the object is
			// returned exactly as parsed.
			if(get_param.getResend()!=null){
				Resend getResend =  get_param.getResend();
				// The flag is the inverse of the count. A resend_num of 0 sets resend to 1, and
				// any other count, such as 3, sets it to 0. The object is changed in place before
				// it is returned, so callers see the inverted flag, not the server's value.
				if(getResend.getResend_num()==0){
					getResend.setResend(1);
				}
				else{
					getResend.setResend(0);
				}
			}



		}
		return get_param;
	}


	/**
	 * Obtains machine information.
	 * @return <code>MachineInfo</code> object
	 * @throws IOException
	 *             if an error occurred
	 */
	public MachineInfo getMachineInfo() throws IOException {
		String response = getResource(RESOURCE_MACHINEINFO);
		Type mapType = new TypeToken<Map<String, MachineInfo>>() {
		}.getType();
		Gson gson = new Gson();

		MachineInfo m = gson.<Map<String, MachineInfo>>fromJson(response, mapType).get("machine_info");
		return m;
	}

	/**
	 * Request for short cut list information.
	 * @throws IOException
	 *             if an error occurred
	 */
	public void requestShortcutList() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// The PUT carries no parameters, and its response is ignored.
		setResourcesId(RESOURCE_SHORTCUT_LIST, params);
	}

	/**
	 * Requests the to validate priority application.
	 * @param value
	 *            The application code.
	 * @throws IOException
	 *             if an error occurred
	 */
	public void validatePriorityAppli(int value) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("value", String.valueOf(value));
		setResourcesId(RESOURCE_VALIDATE_PRIORITY_APPLI, params);
	}

	/**
	 * Set the display app name.
	 *
	 * @param type
	 *            app name type
	 * @param icon
	 *            app icon code
	 * @param index
	 *            app index
	 * @throws IOException
	 *             if an error occurred
	 */
	public DisplayAppResult setDisplayAppli(int type, int icon, int index) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		// The icon argument is sent under the key "code", matching setPriorityAppli, not under
		// "icon".
		params.put("code", String.valueOf(icon));
		params.put("index", String.valueOf(index));
		String response = setResourcesId(RESOURCE_DISLAY_APP, params);
		Type mapType = new TypeToken<Map<String, DisplayAppResult>>() {
		}.getType();
		Gson gson = new Gson();
		DisplayAppResult rlt = gson.<Map<String, DisplayAppResult>>fromJson(response, mapType).get("display_app_result");
		return rlt;
	}

	/**
	 * Set the priority application.
	 *
	 * @param type
	 *            set value
	 * @param code
	 *            application information
	 * @param index
	 *            index
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setPriorityAppli(int type, int code, int index) throws IOException {
		// apli_type defaults to 0.
		setPriorityAppli(type, code, index, 0);
	}

	/**
	 * Set the priority application.
	 *
	 * @param type
	 *            set value
	 * @param code
	 *            application information
	 * @param index
	 *            index
	 * @param apli_type
	 *            application type
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setPriorityAppli(int type, int code, int index, int apli_type) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		params.put("code", String.valueOf(code));
		params.put("index", String.valueOf(index));
		params.put("apli_type", String.valueOf(apli_type));
		setResourcesId(RESOURCE_PRIORITY_APLI, params);
	}

	/**
	 * Set display application response.
	 *
	 * @param type
	 *            set value
	 * @param icon
	 *            application information
	 * @param index
	 *            index
	 * @param req_id
	 *            request id
	 * @param req_kind
	 *            request kind
	 * @throws IOException
	 *             if an error occurred
	 */
	public DisplayAppResponseResult setDisplayAppliResponse(int type, int icon, int index, int req_id, int req_kind)
			throws IOException {
		// apli_type defaults to 0 here as well.
		return setDisplayAppliResponse(type, icon, index, req_id, req_kind, 0);
	}

	/**
	 * Set display application response.
	 *
	 * @param type
	 *            set value
	 * @param icon
	 *            application information
	 * @param index
	 *            index
	 * @param req_id
	 *            request id
	 * @param req_kind
	 *            request kind
	 * @param apli_type
	 *            application type
	 * @throws IOException
	 *             if an error occurred
	 */
	public DisplayAppResponseResult setDisplayAppliResponse(int type, int icon, int index, int req_id, int req_kind,
			int apli_type) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		params.put("code", String.valueOf(icon));
		params.put("index", String.valueOf(index));
		params.put("req_id", String.valueOf(req_id));
		params.put("req_kind", String.valueOf(req_kind));
		params.put("apli_type", String.valueOf(apli_type));
		String response = setResourcesId(RESOURCE_DISLAY_APP_RESPONSE, params);
		Type mapType = new TypeToken<Map<String, DisplayAppResponseResult>>() {
		}.getType();
		Gson gson = new Gson();
		Map<String, DisplayAppResponseResult> rootMap = gson.fromJson(response, mapType);
		// Unlike the other setters, this one never returns null. A missing root object or a
		// missing "display_app_response_result" key becomes an IOException, so callers handle it
		// on the same path as a transport failure.
		if (rootMap != null) {
			DisplayAppResponseResult res = rootMap.get("display_app_response_result");
			if (res != null) {
				return res;
			}
		}
		throw new IOException("DisplayAppResponseresult is null.");
	}

	/**
	 * Send SC stat to Cats.
	 *
	 * @param scKind
	 *            SC kind
	 * @throws IOException
	 *             if an error occurred
	 */
	public String notifyScStat(String scKind) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sc_kind", scKind);
		String result = setResourcesId(RESOURCE_CHEETAH_APLI_SC_STAT, params);
		return result;
	}

	/**
	 * Send Offline ans to smc.
	 *
	 * @param appliOfflineAns
	 *            AppliOfflineAns class
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setAppliOfflineAns(AppliOfflineAns appliOfflineAns) throws IOException {
		// This sends the raw numeric forms of the answer's fields.
		setAppliOfflineAns(appliOfflineAns.getId(), appliOfflineAns.getModeRaw(), appliOfflineAns.getAppliKindRaw(),
				appliOfflineAns.getAnsRaw());
	}

	/**
	 * Send Offline ans to smc.
	 *
	 * @param id
	 *            id
	 * @param appliOfflineModeRaw
	 *            offline mode(RAW)
	 * @param appliKindRaw
	 *            appli kind(RAW)
	 * @param ansRaw
	 *            Ans(RAW)
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setAppliOfflineAns(int id, int appliOfflineModeRaw, int appliKindRaw, int ansRaw) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", Integer.toString(id));
		params.put("mode", Integer.toString(appliOfflineModeRaw));
		params.put("appli_kind", Integer.toString(appliKindRaw));
		params.put("ans", Integer.toString(ansRaw));
		setResourcesId(RESOURCE_APPLI_OFFLINE_ANS, params);
	}

	/**
	 * Send power mode answer to smc.
	 *
	 * @param powerModeAns
	 *            PowerModeAns class
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setPowerModeAns(PowerModeAns powerModeAns) throws IOException {
		// This sends the raw numeric forms of the id, save mode and answer.
		setPowerModeAns(powerModeAns.getId(), powerModeAns.getSaveModeRaw(), powerModeAns.getAnsRaw());
	}

	/**
	 * Send power mode answer to smc.
	 *
	 * @param id
	 *            id
	 * @param powerModeRaw
	 *            save mode (RAW)
	 * @param ansRaw
	 *            Ans(RAW)
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setPowerModeAns(int id, int powerModeRaw, int ansRaw) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", Integer.toString(id));
		params.put("save_mode", Integer.toString(powerModeRaw));
		// This shares the save_mode key with setPowerModeResultAns, but the last field is "ans"
		// here and "result" there.
		params.put("ans", Integer.toString(ansRaw));
		setResourcesId(RESOURCE_POWER_MODE_ANS, params);
	}

	/**
	 * Send result to smc.
	 *
	 * @param powerModeResultAns
	 *            PowerModeResultAns class
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setPowerModeResultAns(PowerModeResultAns powerModeResultAns) throws IOException {
		setPowerModeResultAns(powerModeResultAns.getId(), powerModeResultAns.getSaveModeRaw(),
				powerModeResultAns.getResultRaw());
	}

	/**
	 * Send result to smc.
	 *
	 * @param id
	 *            id
	 * @param powerModeRaw
	 *            Power mode(RAW)
	 * @param resultRaw
	 *            Power mode result(RAW)
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setPowerModeResultAns(int id, int powerModeRaw, int resultRaw) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", Integer.toString(id));
		params.put("save_mode", Integer.toString(powerModeRaw));
		params.put("result", Integer.toString(resultRaw));
		setResourcesId(RESOURCE_POWER_MODE_RESULT_ANS, params);
	}

	/**
	 * Send operation panel status info to smc.
	 *
	 * @param stat
	 *            LCD stat
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setOpePanleStausInfo(int stat) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("stat", Integer.toString(stat));
		setResourcesId(RESOURCE_OPE_PANLE_STAUS_INFO, params);
	}

	/**
	 * Perform sys stat req.
	 *
	 * @param stat
	 *           Sys stat
	 * @throws IOException
	 *             if an error occurred
	 */
	public SysStatReqAns setSysStatReq(int stat) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put(SET_SYS_STAT_REQ_STAT, Integer.toString(stat));
		String response = setResourcesId(RESOURCE_SYS_STAT_REQ, params);
		Type mapType = new TypeToken<Map<String, SysStatReqAns>>() {
		}.getType();
		Gson gson = new Gson();
		// The result is read from "sys_stat_req_ans".
		SysStatReqAns sysStatReqAns = gson.<Map<String, SysStatReqAns>>fromJson(response, mapType).get(SYS_STAT_REQ_ANS);
		return sysStatReqAns;
	}

	/**
	 * Send supress answer to smc.
	 *
	 * @param suppressAns
	 *            SuppressAns class
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setSuppressAns(SuppressAns suppressAns) throws IOException {
		// detailInfo is passed through unconverted. Only the mode uses its raw form.
		setSuppressAns(suppressAns.getId(), suppressAns.getModeRaw(), suppressAns.getDetailInfo());
	}

	/**
	 * Send supress answer to smc.
	 *
	 * @param id
	 *            id
	 * @param suppressModeRaw
	 *            Suppress mode(RAW)
	 * @param detailInfo
	 *            detailInfo
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setSuppressAns(int id, int suppressModeRaw, int detailInfo) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", Integer.toString(id));
		params.put("mode", Integer.toString(suppressModeRaw));
		params.put("detail_info", Integer.toString(detailInfo));
		setResourcesId(RESOURCE_SUPPRESS_ANS, params);
	}

	/**
	 * Send int-shift answer to smc.
	 *
	 * @param intShiftAns
	 *            IntShiftAns class
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setIntShiftAns(IntShiftAns intShiftAns) throws IOException {
		setIntShiftAns(intShiftAns.getId(), intShiftAns.getStopUnitRaw(), intShiftAns.getResultRaw());
	}

	/**
	 * Send int shift answer to smc.
	 *
	 * @param id
	 *            id
	 * @param stopUnitRaw
	 *            Stop unit(RAW)
	 * @param result
	 *            result
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setIntShiftAns(int id, int stopUnitRaw, int result) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", Integer.toString(id));
		params.put("stop_unit", Integer.toString(stopUnitRaw));
		params.put("result", Integer.toString(result));
		setResourcesId(RESOURCE_INT_SHIFT_ANS, params);
	}

	/**
	 * Send login request to smc.
	 *
	 * @param userName
	 *            userName
	 * @param password
	 *            password
	 * @throws IOException
	 *             if an error occurred
	 */
	public void requestLogin(String userName, String password) throws IOException {
		// auth_device defaults to 1.
		requestLogin(userName, password, 1);
	}

	/**
	 * Send login request to smc.
	 *
	 * @param userName
	 *            userName
	 * @param password
	 *            password
	 * @param authDevice
	 *            AuthDevice
	 * @throws IOException
	 *             if an error occurred
	 */
	public void requestLogin(String userName, String password, int authDevice) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// The credentials go into the PUT parameters as given. They are not logged here.
		params.put("userid", userName);
		params.put("password", password);
		params.put("auth_device", Integer.toString(authDevice));
		setResourcesId(RESOURCE_AUTH_LOGIN, params);
	}

	/**
	 * Send login cancel to smc.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void requestLoginCancel() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// Every touch-key request shares RESOURCE_AUTH_TOUCHKEY_EVENT. Only the key_event number
		// sets them apart: 1 for requestLoginNotExe, 2 here, 4 for logout cancel, 5 for logout
		// confirm and 6 for PIN cancel. Changing a number sends a different event to the same
		// endpoint.
		params.put("key_event", String.valueOf(2));
		setResourcesId(RESOURCE_AUTH_TOUCHKEY_EVENT, params);
	}

	/**
	 * Send logout request to smc.
	 *
	 * @param factor
	 *            Authentication factor
	 * @throws IOException
	 *             if an error occurred
	 */
	public void requestLogout(int factor) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("factor", String.valueOf(factor));
		setResourcesId(RESOURCE_AUTH_LOGOUT, params);
	}

	/**
	 * Send logout cancel to smc.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void requestLogoutCancel() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// key_event 4 is this method's value on the shared touch-key resource. It must stay
		// distinct from 1, 2, 5 and 6.
		params.put("key_event", String.valueOf(4));
		setResourcesId(RESOURCE_AUTH_TOUCHKEY_EVENT, params);
	}

	/**
	 * Send the answer for the certification condition break to smc.
	 *
	 * @param answer
	 *            answer
	 * @throws IOException
	 *             if an error occurred
	 */
	public void answerCerCondBreak(String answer) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// String.valueOf turns a null answer into the text "null".
		params.put("result", String.valueOf(answer));
		setResourcesId(RESOURCE_AUTH_ANSWER_CERCOND, params);
	}

	public void requestLoginNotExe() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// key_event 1 on the shared touch-key resource.
		params.put("key_event", String.valueOf(1));
		setResourcesId(RESOURCE_AUTH_TOUCHKEY_EVENT, params);
	}

	public void requestLogoutConfirml() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// key_event 5 on the shared touch-key resource.
		params.put("key_event", String.valueOf(5));
		setResourcesId(RESOURCE_AUTH_TOUCHKEY_EVENT, params);
	}

	/**
	 * Send Receive Pin Code to smc.
	 *
	 * @param pin
	 *            pin code
	 * @throws IOException
	 *             if an error occurred
	 */
	public void inputPin(String pin) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pin", pin);
		setResourcesId(RESOURCE_AUTH_INPUTPIN, params);
	}

	/**
	 * Send Receive Password to smc.
	 *
	 * @param password
	 *            password
	 * @throws IOException
	 *             if an error occurred
	 */
	public void inputPass(String password) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("password", password);
		setResourcesId(RESOURCE_AUTH_INPUT_PASS, params);
	}

	/**
	 * Send PW cancel to smc.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void inputPassCancel() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		setResourcesId(RESOURCE_AUTH_INPUT_PASS_CANCEL, params);
	}

	/**
	 * Send PIN cancel to smc.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void requestInputPinCancel() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// key_event 6 on the shared touch-key resource.
		params.put("key_event", String.valueOf(6));
		setResourcesId(RESOURCE_AUTH_TOUCHKEY_EVENT, params);
	}

	/**
	 * Send Option Skb to smc.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void inputOptionSkb(String skb) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("option_skb", skb);
		setResourcesId(RESOURCE_AUTH_OPTION_SKB, params);
	}

	/**
	 * Send dispCheetahScreen to smc.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void inputDispCheetah(int isDisp) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("disp", String.valueOf(isDisp));
		setResourcesId(RESOURCE_AUTH_DISP_CHEETAH_SCREEN, params);
	}

	public AppStats getAppInfo() throws IOException {
		// The query is fixed to apli_id=0. The result is read from "apli_stat_list".
		String response = getResource(RESOURCE_APLISTAT + RESOURCE_APLIID);
		Type mapType = new TypeToken<Map<String, AppStats>>() {
		}.getType();
		Gson gson = new Gson();

		AppStats s = gson.<Map<String, AppStats>>fromJson(response, mapType).get("apli_stat_list");
		return s;

	}

	public WeeklyClearResult reqestCodeRelease(String code) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("code", code);
		String respons = setResourcesId(RESOURCE_WEEKLYTIMER_RELEASE, params);
		Type mapType = new TypeToken<Map<String, WeeklyClearResult>>() {
		}.getType();
		Gson gson = new Gson();
		// The result key is "coderelease", not the resource name.
		WeeklyClearResult s = gson.<Map<String, WeeklyClearResult>>fromJson(respons, mapType).get("coderelease");
		return s;
	}

	/**
	 * Sets language code.
	 *
	 * @param lang_code
	 *            The language code.
	 * @throws IOException
	 *             if an error occurred.
	 */
	public LangCodeResult setLangCode(int lang_code) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("langcode", String.valueOf(lang_code));
		String response = setResourcesId(RESOURCE_SET_LANGCODE, params);
		Type mapType = new TypeToken<Map<String, LangCodeResult>>() {
		}.getType();
		Gson gson = new Gson();
		// The result key is "set_langcode".
		LangCodeResult rlt = gson.<Map<String, LangCodeResult>>fromJson(response, mapType).get("set_langcode");
		return rlt;
	}

	public String getMachineSerial() throws IOException {
		String response = getResource(RESOURCE_MACHINEINFO);
		Type mapType = new TypeToken<Map<String, MachineInfo>>() {
		}.getType();
		Gson gson = new Gson();
		MachineInfo s = gson.<Map<String, MachineInfo>>fromJson(response, mapType).get("machine_info");
		// A reply without "machine_info" makes this throw NullPointerException instead of
		// returning null.
		return s.getMachineSerial();
	}

	public AuthUserInfo getAuthUserInfo() throws IOException {
		String response = getResource(RESOURCE_AUTH_USR_INFO);
		Type mapType = new TypeToken<Map<String, AuthUserInfo>>() {
		}.getType();
		Gson gson = new Gson();
		// The payload key is "auth_cer_state_info", unrelated to the resource name.
		AuthUserInfo info  = gson.<Map<String, AuthUserInfo>>fromJson(response, mapType).get("auth_cer_state_info");
		return info;
	}

	public ChallengeResponse requestChallengeResponse() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// A request and a response share one resource. The "type" value selects which one is
		// meant: "request" starts the exchange, and "response" in responseChallengeResponse
		// carries the reply value.
		params.put("type", "request");
		String response = setResourcesId(RESOURCE_INTEGRITY_CHECK_CHALLENGE_RESPONSE, params);
		Gson gson = new Gson();
		Type mapType = new TypeToken<Map<String, ChallengeResponse>>() {
		}.getType();
		// Both directions read the reply from "challenge_response".
		ChallengeResponse ret = gson.<Map<String, ChallengeResponse>>fromJson(response, mapType).get("challenge_response");
		return ret;
	}

	public ChallengeResponse responseChallengeResponse(String value) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "response");
		params.put("value", value);
		String response = setResourcesId(RESOURCE_INTEGRITY_CHECK_CHALLENGE_RESPONSE, params);
		Gson gson = new Gson();
		Type mapType = new TypeToken<Map<String, ChallengeResponse>>() {
		}.getType();
		ChallengeResponse ret = gson.<Map<String, ChallengeResponse>>fromJson(response, mapType).get("challenge_response");
		return ret;
	}

	public CheckSumResult checkSum(String value, String integrity) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("value", value);
		params.put("integrity", integrity);
		String response = setResourcesId(RESOURCE_INTEGRITY_CHECK_CHECK_SUM, params);
		Gson gson = new Gson();
		Type mapType = new TypeToken<Map<String, CheckSumResult>>() {
		}.getType();
		// The result key is "check_sum".
		CheckSumResult ret = gson.<Map<String, CheckSumResult>>fromJson(response, mapType).get("check_sum");
		return ret;
	}

	public void completeSignatureCheck(boolean result) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// true is sent as "1" and false as "0".
		params.put("result", result?"1":"0");
		setResourcesId(RESOURCE_INTEGRITY_CHECK_SIGNATURE, params);
	}

	public LogWriteResult requestWriteLog(String log) throws IOException {
		String response = sendData(RESOURCE_LOG_TRACE_WRITE_LOG, log);
		LogWriteResult ret = null;

		Gson gson = new Gson();
		Type mapType = new TypeToken<Map<String, LogWriteResult>>() {
		}.getType();
		// The log text goes out as the raw PUT body through sendData, not as form parameters. The
		// result is null when the body is empty or has no "write_log" key. The two log lines tell
		// a missing response apart from one that could not be mapped.
		Map<String, LogWriteResult> rootMap = gson.fromJson(response, mapType);
		if (rootMap != null) {
			ret = rootMap.get("write_log");
		} else if(response == null) {
			Log.e("CatsClient", "requestWriteLog rootMap:null response:null");
		}
		else {
			Log.e("CatsClient", "requestWriteLog rootMap:null response:" + response);
		}
		return ret;
	}

	/**
	 * Notify result to the applications manager.
	 *
	 * @param apli_id
	 *            (apli_id)
	 * @param service_id
	 *            (service_id)
	 * @param request_kind
	 *            (request_kind)
	 * @param result_id
	 *            (result_id)
	 * @throws IOException
	 */
	public void notifyAppManagementResult(int apli_id, int service_id, int request_kind, int result_id)
			throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("apli_id", Integer.toString(apli_id));
		params.put("service_id", Integer.toString(service_id));
		params.put("request_kind", Integer.toString(request_kind));
		params.put("result_id", Integer.toString(result_id));
		// The trace line puts no separators between the field values.
		System.out.println("notifyAppManagementResult:apli_id:" + apli_id + "service_id:" + service_id +"request_kind:"
				+ request_kind +"result_id" + result_id);
		setResourcesId(RESOURCE_APP_MANAGE_RESULT, params);
	}


	/**
	 * Send firm version information.
	 *
	 * @param info_num
	 *            info_num
	 * @param next
	 *            next
	 * @param data
	 *            data
	 * @throws IOException
	 *             if an error occurred
	 */
	public void notifyCheetahFirmVersionList(int info_num, int next, String data) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// Both counters travel in the query, and data is the raw body. For example, info_num 3 and
		// next 1 give "?info_num=3&next=1".
		String query = "?info_num=" + info_num + "&next=" + next;
		Log.d("CatsClient", "notifyCheetahFirmVersionList: info_num=" + info_num + ", next=" + next);
		sendStringData(RESOURCE_CHEETAH_FIRM_VERSION_LIST + query, data);
	}

	/**
	 * Send Cheetah program download stat information to CATS
	 *
	 * @param stat
	 *            download stat
	 * @param percentage
	 *            percentage
	 * @param err_code
	 *            error code
	 * @throws IOException
	 *             if an error occurred
	 */
	public void notifyCheetahPrgDownloadStat(int stat, int percentage, String err_code) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// All three values travel in the query string. err_code is appended as given, so a null
		// err_code is sent as the text "null". For example, stat 1, percentage 40 and err_code "0"
		// give "?stat=1&percentage=40&err_code=0".
		String query = "?stat=" + stat + "&percentage=" + percentage + "&err_code=" + err_code;
		Log.d("CatsClient",
				"notifyCheetahPrgDownloadStat: stat=" + stat + ", percentage=" + percentage + ", err_code=" + err_code);
		// The parameter map is empty. All data is in the query.
		setResourcesId(RESOURCE_CHEETAH_PRG_DOWNLOAD_STAT + query, params);
	}

	/**
	 * Send Cheetah program update start request to CATS
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void notifyCheetahPrgUpdateStart() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		Log.d("CatsClient", "notifyCheetahPrgUpdateStart:");
		// This is a PUT with no parameters. Arriving is the whole signal.
		setResourcesId(RESOURCE_CHEETAH_PRG_UPDATE_START, params);
	}

	/**
	 * @param stat
	 *            (stat)
	 * @throws IOException
	 */
	public void notifyLuiUpdate(int stat) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// stat travels in the query, and the PUT body carries no parameters.
		String query = "?stat=" + stat;
		Log.d("CatsClient", "notifyLuiUpdate: stat=" + stat);
		setResourcesId(RESOURCE_NOTIFY_LUI_UPDATE + query, params);
	}

	/**
	 * Send DataEraseExec answer to smc.
	 *
	 * @param result
	 *            result
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setDataEraseExecAns(int result) throws IOException {
		// The result is echoed to standard output before it is sent.
		System.out.println("DataEraseExecAns: "+result);
		Map<String, String> params = new HashMap<String, String>();
		params.put("result", Integer.toString(result));
		setResourcesId(RESOURCE_DATA_ERASE_EXEC_ANS, params);
	}

	/**
	 * Obtains network id parameters.
	 * @return <code>NetworkInfo</code> object
	 * @throws IOException
	 *             if an error occurred
	 */
	public NetworkInfo getMachineNetworkInfo() throws IOException {
		String response = getResource(RESOURCE_GET_MACHINE_NETWORK_INFO);

		// This is parsed into plain maps, not a typed class, and NetworkInfo extracts the fields
		// itself. Gson reads JSON numbers into Object as Double, so integer fields arrive as, for
		// example, 1.0.
		Type mapType = new TypeToken<Map<String, HashMap<String, Object>>>() {
		}.getType();
		Gson gson = new Gson();

		Map<String, HashMap<String, Object>> rootMap = gson.fromJson(response, mapType);
		// A reply without "network_info" passes null to the NetworkInfo constructor. A null body
		// throws NullPointerException at the get.
		return new NetworkInfo(rootMap.get("network_info"));
	}

	/**
	 * This is like sendStringData but returns only the body string, which is what requestWriteLog
	 * parses.
	 */
	private String sendData(String resource, String data) throws IOException {
		String path = PATH + "/" + resource;
		return mFlairClient.sendData(path, "PUT", data);
	}

	public File getLuiMachineFile(File file) throws  IOException {
		// The response is written into the given file.
		Response res = mFlairClient.getResourceInFile(PATH + "/" + RESOURCE_LUI_MACHINE_FILE, file);
		// A missing file body is reported as an IOException with no message. Otherwise the method
		// returns the File the response carries.
		if(res.getBinaryFileBody() == null) {
			throw new IOException();
		}
		return res.getBinaryFileBody();
	}


	/**
	 * Obtains Machine information about LUI.
	 * @return <code>LuiMachineInfo</code> object
	 * @throws IOException
	 *             if an error occurred
	 */
	public LuiMachineInfo getLuiMachineInfo() throws IOException {
		String response = getResource(RESOURCE_LUI_MACHINE_INFO);
		Gson g = new Gson();
		Type mapType = new TypeToken<Map<String, LuiMachineInfo>>() {
		}.getType();
		// The payload key is "lui_machine_info".
		return g.<Map<String, LuiMachineInfo>>fromJson(response, mapType).get("lui_machine_info");
	}

	/**
	 * Send power on hdd to smc.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setPowerOnHdd() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		setResourcesId(RESOURCE_POWER_ON_HDD, params);
	}

	/**
	 * Get job list.
	 *
	 * @param que
	 *            (que)
	 * @throws IOException
	 *             if an error occurred
	 */
	public SystemJobList getJobList(Integer que) throws IOException {
		// que is boxed, so a null que throws NullPointerException before any request is made. For
		// example, que 2 requests "system/get_job_list?que_id=2".
		String response = getResource(RESOURCE_JOBLIST + que.toString());
		Type mapType = new TypeToken<Map<String, SystemJobList>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, SystemJobList>>fromJson(response, mapType).get("job_list");

	}

	/**
	 * Get print priority setting.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public PrintPrioritySetting getPrintPrioritySetting() throws IOException {
		String response = getResource(RESOURCE_PRINT_PRIORITY);
		Type mapType = new TypeToken<Map<String, PrintPrioritySetting>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, PrintPrioritySetting>>fromJson(response, mapType).get("print_priority_setting");

	}

	/**
	 * Get PeronalInfoProtect.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public PersonalInfoProtect getPersonalInfoProtect() throws IOException {
		String response = getResource(RESOURCE_PERSONAL_INFO_PROT);
		Type mapType = new TypeToken<Map<String, PersonalInfoProtect>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, PersonalInfoProtect>>fromJson(response, mapType).get("personal_information_protect");

	}

	public PltFdTrayStat getPltFdTrayStat() throws IOException {
		String response = getResource(RESOURCE_PLT_FDTRAY_STAT);
		Type mapType = new TypeToken<Map<String, PltFdTrayStat>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, PltFdTrayStat>>fromJson(response, mapType).get("plt_fdtray_stat");

	}

	public DispSystemInfo getDispSystemInfo(Integer kind) throws IOException {
		// As with getJobList, a null kind throws NullPointerException. Its decimal value completes
		// the "kind=" query.
		String response = getResource(RESOURCE_DISP_SYSTEM_INFO + kind.toString());
		Type mapType = new TypeToken<Map<String, DispSystemInfo>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, DispSystemInfo>>fromJson(response, mapType).get("disp_system_info");
	}

	public PltExTrayStat getPltExTrayStat() throws IOException {
		String response = getResource(RESOURCE_PLT_EXTRAY_STAT);
		Type mapType = new TypeToken<Map<String, PltExTrayStat>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, PltExTrayStat>>fromJson(response, mapType).get("plt_extray_stat");
	}

	public JamStat getJamStat() throws IOException {
		String response = getResource(RESOURCE_JAM_STAT);
		Type mapType = new TypeToken<Map<String, JamStat>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, JamStat>>fromJson(response, mapType).get("jam_stat");
	}

	public DoorStat getDoorStat() throws IOException {
		String response = getResource(RESOURCE_DOOR_STAT);
		Type mapType = new TypeToken<Map<String, DoorStat>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, DoorStat>>fromJson(response, mapType).get("door_stat");
	}

	public MemoryInfo getMemoryInfo() throws IOException {
		String response = getResource(RESOURCE_MEMORY_INFO);
		Type mapType = new TypeToken<Map<String, MemoryInfo>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, MemoryInfo>>fromJson(response, mapType).get("memory_info");
	}

	public SystemInfo getSystemInfo() throws IOException {
		String response = getResource(RESOURCE_SYSTEM_INFO);
		Type mapType = new TypeToken<Map<String, SystemInfo>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, SystemInfo>>fromJson(response, mapType).get("system_info");
	}

	public JobAuthSetting getJobAuthSetting() throws IOException {
		String response = getResource(RESOURCE_JOB_AUTH_SETTING);
		Type mapType = new TypeToken<Map<String, JobAuthSetting>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, JobAuthSetting>>fromJson(response, mapType).get("job_auth_setting");
	}

	public NotifyTouchStatusMonitorKey putNotifyTouchStatusMonitorKey() throws IOException {
		Map<String, String> request = new HashMap<String, String>();
		// This is a PUT with no parameters. The reply is read from
		// "notify_touch_status_monitor_key_result".
		String response = setResourcesId(RESOURCE_NOTIFY_TOUCH_STATUS, request);
		Type mapType = new TypeToken<Map<String, NotifyTouchStatusMonitorKey>>() {
		}.getType();
		Gson gson = new Gson();
		NotifyTouchStatusMonitorKey result = gson.<Map<String, NotifyTouchStatusMonitorKey>>fromJson(response, mapType).get("notify_touch_status_monitor_key_result");
		return result;
	}

	public TimeZoneSettingsGet getTimeZone() throws IOException {
		String response = getResource(RESOURCE_TIME_ZONE_SETTINGS);
		Type mapType = new TypeToken<Map<String, TimeZoneSettingsGet>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, TimeZoneSettingsGet>>fromJson(response, mapType).get("time_zone_settings");
	}

	public StatusMonitorTabDisplay putStatusMonitorTabDisplay(int state, int tab) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("state", Integer.toString(state));
		params.put("tab", Integer.toString(tab));
		String response = setResourcesId(RESOURCE_NOTIFY_STATUS_MONITOR_TAB, params);
		Type mapType = new TypeToken<Map<String, StatusMonitorTabDisplay>>() {
		}.getType();
		Gson gson = new Gson();
		// The reply key adds "_result" to the resource name.
		StatusMonitorTabDisplay result = gson.<Map<String, StatusMonitorTabDisplay>>fromJson(response, mapType).get("status_monitor_tab_display_result");
		return result;
	}

	public DispInquiryArea getDispInquiryArea() throws IOException {
		String response = getResource(RESOURCE_DISP_INQUIRY_AREA);
		Type mapType = new TypeToken<Map<String, DispInquiryArea>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.<Map<String, DispInquiryArea>>fromJson(response, mapType).get("disp_inquiry_area");
	}

	public String setInformationScreenDisplayReq(int kind, int timing) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("display_req_kind", Integer.toString(kind));
		params.put("display_timing", Integer.toString(timing));
		// This returns the raw response body and does not parse it.
		return setResourcesId(RESOURCE_INFORMATION_SCREEN_DISPLAY_REQ, params);
	}

	public void setJobSuspend(int jobId, int reserveId, int kind) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("job_id", Integer.toString(jobId));
		params.put("rsv_id", Integer.toString(reserveId));
		params.put("kind", Integer.toString(kind));
		setResourcesId(RESOURCE_JOB_SUSPEND_REQ, params);
	}

	public JobDeleteRequest setOrderPreparation(boolean isStop, int jobId, int reserveId) throws IOException {
		// This is the single-job form of the stop/resume request. total_num is always 1 and reason
		// is always 1, where the list form uses reason 0. kind is 0 when isStop is true and 1
		// otherwise. The query is built by hand and appended to the resource name, so the names
		// and order here are the whole request line.
		String query = new StringBuilder().append("?total_num=").append(String.valueOf(1))
		        .append("&").append("kind").append("=").append(isStop ? String.valueOf(0) : String.valueOf(1))
		        .append("&").append("reason").append("=").append(String.valueOf(1)).toString();
		StringBuffer body = new StringBuffer();
		// The body is one line, "jobId,reserveId\n". For example, job 12 with reserve 3 sends
		// "12,3\n".
		body.append(String.valueOf(jobId)).append(",").append(String.valueOf(reserveId)).append("\n");
		Response response = sendStringData(RESOURCE_JOBSTOP_RESUME_REQ + query, body.toString());
		String result = response.getResponseBody();
		// A missing response body returns null instead of throwing, so callers must handle null as
		// well as IOException.
		if(result == null) {
			return null;
		}
		Type mapType = new TypeToken<Map<String, JobDeleteRequest>>() {
		}.getType();
		// The shared mGson is used here. The result is read from the "job_stop_resume_req" key,
		// the same key as setDeletePreparation, because both hit the same resource.
		return mGson.<Map<String, JobDeleteRequest>>fromJson(result, mapType).get("job_stop_resume_req");
	};

	public String changeJobOrder(int jobId, int reserveId, int direction) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("job_id", Integer.toString(jobId));
		params.put("rsv_id", Integer.toString(reserveId));
		params.put("direction", Integer.toString(direction));
		// move is always 1. Only the direction varies between calls.
		params.put("move", Integer.toString(1));
		return setResourcesId(RESOURCE_ORDER_CHANGE, params);
	};

	public JobDeleteRequest setDeletePreparation(boolean isStop, CopyOnWriteArrayList<JobDeleteRequest.Request> list) throws IOException {
		// total_num is the list size, read before the body is built, and the body has one
		// "job_id,rsv_id" line per entry. For example, two requests (5,0) and (7,1) with isStop
		// true give "?total_num=2&kind=0&reason=0" and the body "5,0\n7,1\n". An empty list sends
		// total_num=0 with an empty body.
		String query = new StringBuilder().append("?total_num=").append(String.valueOf(list.size()))
				.append("&").append("kind").append("=").append(isStop ? String.valueOf(0) : String.valueOf(1))
				.append("&").append("reason").append("=").append(String.valueOf(0)).toString();
		StringBuffer body = new StringBuffer();
		// Iterating a CopyOnWriteArrayList walks a snapshot taken when the loop starts. Entries
		// added or removed during the loop do not appear in this body.
		for(JobDeleteRequest.Request req : list) {
			body.append(String.valueOf(req.job_id)).append(",").append(String.valueOf(req.rsv_id)).append("\n");
		}
		Response response = sendStringData(RESOURCE_JOBSTOP_RESUME_REQ + query, body.toString());
		String result = response.getResponseBody();
		if(result == null) {
			return null;
		}
		Type mapType = new TypeToken<Map<String, JobDeleteRequest>>() {
		}.getType();
		return mGson.<Map<String, JobDeleteRequest>>fromJson(result, mapType).get("job_stop_resume_req");
	};

	public JobDeleteRequest deleteJobs(CopyOnWriteArrayList<JobDeleteRequest.Request> list) throws IOException {
		// Delete takes only total_num in the query, with no kind or reason. The body has the same
		// one-line-per-job format as setDeletePreparation, and the result key is "job_delete_req".
		String query = new StringBuilder().append("?total_num=").append(String.valueOf(list.size())).toString();
		StringBuffer body = new StringBuffer();
		for(JobDeleteRequest.Request req : list) {
			body.append(String.valueOf(req.job_id)).append(",").append(String.valueOf(req.rsv_id)).append("\n");
		}
		Response response = sendStringData(RESOURCE_JOB_DELETE_REQ + query, body.toString());
		String result = response.getResponseBody();
		if(result == null) {
			return null;
		}
		Type mapType = new TypeToken<Map<String, JobDeleteRequest>>() {
		}.getType();
		JobDeleteRequest dstop = mGson.<Map<String, JobDeleteRequest>>fromJson(result, mapType).get("job_delete_req");
		return dstop;
	};

	public Response sendSmcReport(int result, int totalItemNum, int itemNum, String smc) throws IOException {
		// The counters go in the query and smc is the raw body. The whole Response is returned
		// unparsed.
		String query = "?result=" + result + "&total_item_num=" + totalItemNum + "&item_num=" + itemNum;
		return sendStringData(RESOURCE_SMC_CH_REPOIRT_ANS + query, smc );
	}

	public void notifyExportMessageResult(String mesKind
	, int modId, int reqKind, int targetNum, String result) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// mesKind and result are sent as strings as given. The other values are decimal text.
		params.put("message_kind", mesKind);
		params.put("module_id", Integer.toString(modId));
		params.put("request_kind", Integer.toString(reqKind));
		params.put("target_num", Integer.toString(targetNum));
		params.put("result", result);
		setResourcesId(RESOURCE_PREFS_EXPORT_MSG_RES, params);
	}

	public void notifyExportRequestResult(int modId, int reqId, int reqKind
	, String result, int all, int now) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("module_id", Integer.toString(modId));
		params.put("request_id", Integer.toString(reqId));
		params.put("request_kind", Integer.toString(reqKind));
		params.put("result", result);
		params.put("all", Integer.toString(all));
		params.put("now", Integer.toString(now));
		setResourcesId(RESOURCE_PREFS_EXPORT_REQ_RES, params);
	}

	public void notifyImportMsgResult(String mesKind
	, int modId, int reqKind, String result) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("message_kind", mesKind);
		params.put("module_id", Integer.toString(modId));
		params.put("request_kind", Integer.toString(reqKind));
		params.put("result", result);
		setResourcesId(RESOURCE_PREFS_IMPORT_MSG_RES, params);
	}

	public void notifyImportRequestResult(int modId, int reqId, int reqKind
	, String result, int all, int now) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("module_id", Integer.toString(modId));
		params.put("request_id", Integer.toString(reqId));
		params.put("request_kind", Integer.toString(reqKind));
		params.put("result", result);
		params.put("all", Integer.toString(all));
		params.put("now", Integer.toString(now));
		// The constant's name is spelled RESOUECE, but its path matches the other prefs result
		// paths.
		setResourcesId(RESOUECE_PREFS_IMPORT_REQ_RES, params);
	}

	public BuzzerSetting sendBuzzerSetting(int kind, int value) throws IOException {
		Map<String, String> request = new HashMap<String, String>();
		request.put("kind", Integer.toString(kind));
		request.put("value", Integer.toString(value));
		// Each buzzer setter posts the same kind and value pair to its own resource and reads the
		// reply under a key equal to the resource's last path segment. Sending to one resource and
		// reading another's key gives null.
		String response = setResourcesId(RESOURCE_PANEL_BUZZER, request);
		Type mapType = new TypeToken<Map<String, BuzzerSetting>>() {
		}.getType();
		Gson gson = new Gson();
		BuzzerSetting bs = gson.<Map<String, BuzzerSetting>>fromJson(response, mapType).get("operation_panel_buzzer_setting");
		return bs;
	}

	public BuzzerSetting sendWarmupBuzzerSetting(int kind, int value) throws IOException {
		Map<String, String> request = new HashMap<String, String>();
		request.put("kind", Integer.toString(kind));
		request.put("value", Integer.toString(value));
		String response = setResourcesId(RESOURCE_WARMUP_BUZZER, request);
		Type mapType = new TypeToken<Map<String, BuzzerSetting>>() {
		}.getType();
		Gson gson = new Gson();
		BuzzerSetting bs = gson.<Map<String, BuzzerSetting>>fromJson(response, mapType).get("operation_panel_buzzer_warm_up_setting");
		return bs;
	}

	public BuzzerSetting sendLostBuzzerSetting(int kind, int value) throws IOException {
		Map<String, String> request = new HashMap<String, String>();
		request.put("kind", Integer.toString(kind));
		request.put("value", Integer.toString(value));
		String response = setResourcesId(RESOURCE_LOST_BUZZER, request);
		Type mapType = new TypeToken<Map<String, BuzzerSetting>>() {
		}.getType();
		Gson gson = new Gson();
		BuzzerSetting bs = gson.<Map<String, BuzzerSetting>>fromJson(response, mapType).get("operation_panel_buzzer_lost_original_setting");
		return bs;
	}

	public BuzzerSetting sendJobEndBuzzerSetting(int kind, int value) throws IOException {
		Map<String, String> request = new HashMap<String, String>();
		request.put("kind", Integer.toString(kind));
		request.put("value", Integer.toString(value));
		String response = setResourcesId(RESOURCE_JOB_END_BUZZER, request);
		Type mapType = new TypeToken<Map<String, BuzzerSetting>>() {
		}.getType();
		Gson gson = new Gson();
		BuzzerSetting bs = gson.<Map<String, BuzzerSetting>>fromJson(response, mapType).get("operation_panel_buzzer_job_end_setting");
		return bs;
	}

	/**
	 * Send SP command result to smc.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void sendSpCommandRes(int kind, int req_id, int sp_no, int sp_sub_no, int result, String data)
			throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("kind", String.valueOf(kind));
		params.put("req_id", String.valueOf(req_id));
		params.put("sp_no", String.valueOf(sp_no));
		params.put("sp_sub_no", String.valueOf(sp_sub_no));
		params.put("result", String.valueOf(result));
		// data is put into the map as given. The numeric fields are decimal text.
		params.put("data", data);
		setResourcesId(RESOURCE_SP_COMMAND_RES, params);
	}

	public void sessionClose() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// This is a PUT with no parameters. The request itself closes the session.
		setResourcesId(RESOURCE_SESSION_CLOSE, params);
	}

	/**
	 * Send oneshotAuthDisplay to smc.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void oneshotAuthDisplay(int disp) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("disp", String.valueOf(disp));
		setResourcesId(RESOURCE_AUTH_ONESHOT_AUTH_DISPLAY, params);
	}

	/**
	 * Send normalAuthDisplay to smc.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void normalAuthDisplay(int disp) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("disp", String.valueOf(disp));
		setResourcesId(RESOURCE_AUTH_NORMAL_AUTH_DISPLAY, params);
	}

	public void bootStateAns() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// The boot-state answer carries no parameters.
		setResourcesId(RESOURCE_BOOT_STATE_ANS, params);
	}

	public void cheetahNetworkCloseReq(int id) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("req_id", Integer.toString(id));
		setResourcesId(RESOURCE_CHEETAH_NETWORK_CLOSE_REQ, params);
	}

	public void cheetahSetSelectLangReq(int lang1, int lang2, int lang3, int lang4, int lang5) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("lang1", Integer.toString(lang1));
		params.put("lang2", Integer.toString(lang2));
		params.put("lang3", Integer.toString(lang3));
		params.put("lang4", Integer.toString(lang4));
		// The five language slots are always sent, each as decimal text.
		params.put("lang5", Integer.toString(lang5));
		setResourcesId(RESOURCE_CHEETAH_SET_SELECT_LANG_REQ, params);
	}

	/**
	 * Send keyboardInputInfo to smc.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void keyboardInputInfo(int result, String str, int cancelReason) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("result", String.valueOf(result));
		// String.valueOf turns a null str into the text "null" instead of omitting the field.
		params.put("input_info", String.valueOf(str));
		params.put("cancel_reason", String.valueOf(cancelReason));
		setResourcesId(RESOURCE_AUTH_KEYBOARD_INPUT_INFO, params);
	}

	public void putWeeklyClearCodeDispState(int disp) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("disp", Integer.toString(disp));
		setResourcesId(RESOURCE_WEEKLY_TIMER_OFF_CODE_SCREEN_STAT, params);
	}

	public void clearWeeklyClearCode() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// result is always 1. No other outcome is sent from here.
		params.put("result", Integer.toString(1));
		setResourcesId(RESOURCE_WEEKLY_TIMER_OFF_CODE_AUTH_RESULT, params);
	}

	/**
	 * Notify cheetah panel operation to smc.
	 *
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setNotifyCheetahPanelOperation() throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// This is a PUT with no parameters, used as an event notification.
		setResourcesId(RESOURCE_NOTIFY_CHEETAH_PANEL_OPERATION, params);
	}

	/**
	 * Login user info.
	 *
	 * @param kind
	 *            kind
	 * @param stat
	 *            stat
	 * @param inputMode
	 *            input mode
	 * @param userId
	 *            user id
	 * @param password
	 *            password
	 * @param authDevice
	 *            AuthDevice
	 * @throws IOException
	 *             if an error occurred
	 */
	public void loginUserInfo(int kind, int stat, int inputMode, String userId, String password, int authDevice)
			throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("kind", Integer.toString(kind));
		params.put("stat", Integer.toString(stat));
		params.put("input_mode", Integer.toString(inputMode));
		// userId and password are sent as given, next to four numeric fields.
		params.put("user_id", userId);
		params.put("password", password);
		params.put("auth_device", Integer.toString(authDevice));
		setResourcesId(RESOURCE_LOGIN_USER_INFO, params);
	}

	/**
	 * Send limit count screen display.
	 *
	 * @param disp
	 *            limit count display
	 * @throws IOException
	 *             if an error occurred
	 */
	public void setLimitCountScreenDisplay(int disp) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		// The value goes under "limit_count_disp", not "disp".
		params.put("limit_count_disp", Integer.toString(disp));
		setResourcesId(RESOURCE_LIMIT_COUNT, params);
	}

	public HomeScreenLoginSettingResult getHomeScreenLoginSetting() throws IOException {
		String response = getResource(RESOURCE_HOME_SCREEN_LOGIN_SETTING);
		Gson gson = new Gson();
		// The payload key is "home_screen_login_setting".
		Type mapType = new TypeToken<Map<String, HomeScreenLoginSettingResult>>(){}.getType();
		return gson.<Map<String, HomeScreenLoginSettingResult>>fromJson(response, mapType).get("home_screen_login_setting");
	}

}
