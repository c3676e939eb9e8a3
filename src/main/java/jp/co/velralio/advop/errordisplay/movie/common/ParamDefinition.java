/*
 * Compile-time constants shared by the movie error display: debug switches, on-device file
 * locations and names, action strings, seek bar and messenger keys and values, part names, step
 * counts, text widths and sizes, preference keys and language IDs. Every member is public static
 * final with a primitive or String value, so each is a compile-time constant. The compiler copies
 * such values into the classes that read them, so changing a value here means rebuilding those
 * classes too.
 */
package jp.co.velralio.advop.errordisplay.movie.common;

public class ParamDefinition {

	/**
	 * Both flags are compile-time constant false, so the compiler can drop any branch guarded by
	 * them.
	 */
	public static final boolean SKYHAWK_DEBUG = false;
	public static final boolean DUMMY_DATA = false;

	/**
	 * An absolute path under /data/data that spells out this package name. It does not follow a
	 * change of the application's package name.
	 */
	public static final String FILE_DIR = "/data/data/jp.co.velralio.advop.errordisplay/";
	/**
	 * This relies on FILE_DIR keeping its trailing slash, giving
	 * "/data/data/jp.co.velralio.advop.errordisplay/files/".
	 */
	public static final String APP_DATA_PATH = FILE_DIR + "files/";

	/**
	 * These are bare file names with no directory part.
	 */
	public static final String VERSION_FILE_NAME = "version.json";
	public static final String CONFIGURATION_FILE_NAME = "configuration.json";
	public static final String LANG_ID_CONVERT_LIST_JSON_FILE_NAME = "langIDConvertList.json";
	/**
	 * The request and result action strings share the package prefix but differ in their last
	 * segment. That keeps them distinct from each other and from strings of other packages.
	 */
	public static final String MOVIE_DOWNLOAD_REQUEST = "jp.co.velralio.advop.errordisplay.MOVIE_DOWNLOAD_REQUEST";
	public static final String MOVIE_DOWNLOAD_RESULT = "jp.co.velralio.advop.errordisplay.MOVIE_DOWNLOAD_RESULT";
	public static final String KEY_MOVIE_DOWNLOAD_RESULT = "result";

	/**
	 * Both values are lower case with no spaces. ErrorMovieContent.setSeekBarDisplay lower-cases
	 * its input and strips spaces before comparing against them. If either value had capitals or
	 * spaces, no input could match it and the seek bar would always fall back to "off".
	 */
	public static final String SEEKBAR_DISPLAY_ON = "on";
	public static final String SEEKBAR_DISPLAY_OFF = "off";

	public static final String MESSENGER_KEY_ANIMATION_PLAY = "animationPlay";
	/**
	 * These carry the same text as the seek bar values but are separate constants, so either pair
	 * can change without affecting the other.
	 */
	public static final String MESSENGER_ANIMATION_PLAY_ON 	= "on";
	public static final String MESSENGER_ANIMATION_PLAY_OFF = "off";

	/**
	 * The key under which a part name is passed; the part names that follow are all lower-case,
	 * underscore-separated strings.
	 */
	public static final String MESSENGER_KEY_ANIMATION_PARTS_NAME = "animationPartsName";
	public static final String PARTS_NAME_FUSING_UNIT_PM_END = "fusing_unit_pm_end";
	public static final String PARTS_NAME_SECONDARY_TRANSFER_UNIT_PM_END = "secondary_transfer_unit_pm_end";
	public static final String PARTS_NAME_INTERMEDIATE_TRANSFER_UNIT_PM_END = "intermediate_transfer_unit_pm_end";
	public static final String PARTS_NAME_WASTE_TONER_VACANCY = "waste_toner_vacancy";
	public static final String PARTS_NAME_EXHAUST_FILTER_PM_END = "exhaust_filter_pm_end";
	public static final String PARTS_NAME_STAPLE_END_AMUR = "staple_end_amur";
	public static final String PARTS_NAME_SDL_STAPLE_END_AMUR = "sdl_staple_end_amur";
	public static final String PARTS_NAME_STAPLE_END_VOLGA = "staple_end_volga";
	public static final String PARTS_NAME_PCDU_PM_END_K = "pcdu_pm_end_k";
	public static final String PARTS_NAME_PCDU_PM_END_Y = "pcdu_pm_end_y";
	public static final String PARTS_NAME_PCDU_PM_END_M = "pcdu_pm_end_m";
	public static final String PARTS_NAME_PCDU_PM_END_C = "pcdu_pm_end_c";
	public static final String PARTS_NAME_TONER_END_K = "toner_end_k";
	public static final String PARTS_NAME_TONER_END_Y = "toner_end_y";
	public static final String PARTS_NAME_TONER_END_M = "toner_end_m";
	public static final String PARTS_NAME_TONER_END_C = "toner_end_c";

	/**
	 * The key under which an event is reported, followed by the two event values that can be sent
	 * with it.
	 */
	public static final String MESSENGER_CALLBACK_KEY_EVENT = "event";
	public static final String MESSENGER_CALLBACK_EVENT_PUSHED_CLOSE_BUTTON = "pushedCloseButton";
	public static final String MESSENGER_CALLBACK_EVENT_COMPLETED_MOVIE_DISPLAY = "completedMovieDisplay";

	/**
	 * Two of these step counts are 3 and one is 2.
	 */
	public static final int STEP_NUMBER_FUSING_UNIT_PM_END = 3;
	public static final int STEP_NUMBER_SECONDARY_TRANSFER_UNIT_PM_END = 3;
	public static final int STEP_NUMBER_EXHAUST_FILTER_PM_END = 2;

	/**
	 * Width values kept as ints, unlike the text sizes below, which are floats.
	 */
	public static final int GUIDANCE_TEXT_WIDTH = 382;
	public static final int REMARK_TEXT_WIDTH = 220;

	/**
	 * The text size range runs from MIN_TEXT_SIZE 16 up to 20 for both guidance and remark text.
	 */
	public static final float MAX_GUIDANCE_TEXT_SIZE = 20;
	public static final float MAX_REMARK_TEXT_SIZE = 20;
	public static final float MIN_TEXT_SIZE = 16;

	/**
	 * The two KEY strings and the NAME string are all different, so entries stored under them do
	 * not overwrite one another.
	 */
	public static final String PRIFS_KEY_ERROR_MOVIE_CONTENT = "PRIFS_NAME_ERROR_MOVIE_CONTENT";
	public static final String PRIFS_KEY_LANG_ID_CONVERT_MAP = "PRIFS_KEY_LANG_ID_CONVERT_MAP";
	public static final String PRIFS_NAME_MOVIE = "PRIFS_NAME_MOVIE";

	/**
	 * Fixed ID strings used as lookup keys: five for the heating heading lines and one for the
	 * phone line.
	 */
	public static final String LANG_ID_HEATING_HEDDING_1 = "ANSYS_WT00617";
	public static final String LANG_ID_HEATING_HEDDING_2_1 = "ANSYS_WT00618";
	public static final String LANG_ID_HEATING_HEDDING_2_2 = "ANSYS_WT00619";
	public static final String LANG_ID_HEATING_HEDDING_2_3 = "ANSYS_WT00620";
	public static final String LANG_ID_HEATING_HEDDING_3 = "ANSYS_WT00621";
	public static final String LANG_ID_PHONE = "ANSYS_WT00739_1";

}
