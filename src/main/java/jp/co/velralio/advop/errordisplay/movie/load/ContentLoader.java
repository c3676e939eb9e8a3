/*
 * Builds the display model for one error movie from a JSON configuration file and localized
 * strings, then hands the result to registered listeners. loadTargetContetns reads the file and
 * the string-ID map kept in shared preferences, picks the parts whose movie ID matches the
 * request, and passes them to loadParts. loadParts converts every referenced string ID through
 * StringIdConverter; if any string is not available yet, it discards the result and keeps the
 * parts in loadingParts. Each later string update from StringIdConverter re-runs loadParts on
 * those parts. Listeners are notified once a run completes with nothing pending, and loadingParts
 * is then cleared.
 */
package jp.co.velralio.advop.errordisplay.movie.load;

import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.APP_DATA_PATH;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.CONFIGURATION_FILE_NAME;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.LANG_ID_HEATING_HEDDING_1;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.LANG_ID_HEATING_HEDDING_2_1;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.LANG_ID_HEATING_HEDDING_2_2;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.LANG_ID_HEATING_HEDDING_2_3;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.LANG_ID_HEATING_HEDDING_3;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.LANG_ID_PHONE;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.PARTS_NAME_FUSING_UNIT_PM_END;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.PARTS_NAME_TONER_END_C;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.PARTS_NAME_TONER_END_K;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.PARTS_NAME_TONER_END_M;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.PARTS_NAME_TONER_END_Y;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.PRIFS_KEY_LANG_ID_CONVERT_MAP;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.PRIFS_NAME_MOVIE;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.velralio.advop.errordisplay.ErrorDisplayApplication;
import jp.co.velralio.advop.errordisplay.common.StringIdConverter;
import jp.co.velralio.advop.errordisplay.movie.content.ErrorMovieContent;
import jp.co.velralio.advop.errordisplay.movie.content.HeadingMessage;
import jp.co.velralio.advop.errordisplay.movie.content.MovieLinkedMessage;
import jp.co.velralio.advop.errordisplay.movie.content.MovieStepContent;
import jp.co.velralio.advop.errordisplay.movie.content.Step;
import jp.co.velralio.ssdk.sample.wrapper.common.GenericJsonDecoder;

/**
 * Manager class for load and decode Movie Configuration contents.
 */

public class ContentLoader {

	private static final String TAG = "ErDisplay:"
			+ ContentLoader.class.getSimpleName();

	/**
	 * Single shared instance created lazily by getInstance; the first caller's context is kept for
	 * every later file, preference and string lookup.
	 */
	private static volatile ContentLoader instance = null;
	private Context context;
	/**
	 * Raw text of the configuration file, replaced on every readDataFile call before it is
	 * decoded.
	 */
	String configJson;

	/**
	 * Maps the configuration's string language IDs to the numeric IDs that StringIdConverter
	 * resolves; replaced with the preference contents on each readDataFile call.
	 */
	Map<String, Long> langIDConverMap = new HashMap<String, Long>();

	/**
	 * Parts of the currently requested movie; non-null from a matching request until a complete
	 * content has been delivered, and it is what string-update callbacks reload.
	 */
	private ConfigurationBody.Parts loadingParts = null;
	/**
	 * Copy-on-write so that listeners can be added or removed while notifyLoadFinished is being
	 * delivered to each of them.
	 */
	private CopyOnWriteArrayList<TargetContentLoadEventListener> targetLoadListenerList = new CopyOnWriteArrayList<TargetContentLoadEventListener>();

	/**
	 * Registered with StringIdConverter when a matching target is requested, so that strings which
	 * arrive later cause the pending parts to be rebuilt.
	 */
	private StringIdConverter.IStringIdConvertListener targetLoadIStringIdConvertListener = new StringIdConverter.IStringIdConvertListener() {

		@Override
		public void notifyAllStringsCleared() {
			// NOP
		}

		// Every updated string triggers a full rebuild rather than a patch of one field, because
		// loadParts re-resolves all IDs and only reports when none is pending.
		@Override
		public void notifyUpdateString(long updatedStringId, String convertResult) {
			Log.i(TAG, "targetLoadIStringIdConvertListener:notifyUpdateString:");
			// A string that arrives after the content was delivered has no parts left to load.
			if (loadingParts != null) {
				loadParts(loadingParts);
			}
		}
	};

	private ContentLoader(Context context) {
		this.context = context;
	}

	/**
	 * Get the singleton instance.
	 *
	 * @param context
	 *            Base application context.
	 *
	 */
	public static ContentLoader getInstance(Context context) {
		// The check is not synchronized, so the instance is meant to be obtained from a single
		// thread.
		if (instance == null) {
			instance = new ContentLoader(context);
		}
		return instance;
	}

	/**
	 * Add listener of target load event.
	 *
	 * @param listener
	 *            Target of add.
	 */
	public void addAllLoadListener(TargetContentLoadEventListener listener) {
		// Duplicate registrations are ignored, so one listener receives each notification at most
		// once.
		if (!targetLoadListenerList.contains(listener)) {
			targetLoadListenerList.add(listener);
		}
	}

	/**
	 * Remove listener of target load event.
	 *
	 * @param listener
	 *            Target of remove.
	 */
	public void removeAllLoadListener(TargetContentLoadEventListener listener) {
		targetLoadListenerList.remove(listener);
	}

	/**
	 * Load a Target Content data.
	 *
	 * @param errorType
	 *            Type of target content be loaded. Load data of other
	 *            errorType is ignored.
	 */
	public void loadTargetContetns(String errorType) {

		// read data file
		try {
			// A missing configuration file or an unreadable string-ID map both arrive here as
			// FileNotFoundException, and the request is then dropped without notifying anyone.
			readDataFile();
		} catch (FileNotFoundException e) {
			Log.e(TAG, e.getMessage());
			return;
		}

		// The decoded map is wrapped by ConfigurationBody, which exposes the parts array and its
		// nested title, remarks, step, heading and movie-step sections.
		Map<String, Object> body = GenericJsonDecoder.decodeToMap(configJson);

		ConfigurationBody configurationBody = new ConfigurationBody(body);

		// get each movie parts
		ConfigurationBody.PartsArray partsArray = configurationBody
				.getPartsArray();

		// Parts of other movie IDs are skipped; if several parts share the requested ID, each is
		// loaded in turn and the last one stays in loadingParts.
		for (ConfigurationBody.Parts parts : partsArray) {
			if (parts.getMovieID().equals(errorType)) {
				Log.i(TAG, "load errorType:" + errorType);
				// Recorded before loading so that loadParts can tell it is serving this request
				// and notify listeners when the result is complete.
				loadingParts = parts;
				StringIdConverter.getInstance().addListener(
						targetLoadIStringIdConvertListener);
				// The return value is not used here; a complete result reaches callers only
				// through the listeners, and a pending one through the later string-update
				// callbacks.
				loadParts(parts);
			}
		}
	}

	/**
	 * Loads both inputs that loadParts depends on, the configuration text and the string-ID map,
	 * and reports any failure as FileNotFoundException so the caller has one failure path.
	 */
	private void readDataFile() throws FileNotFoundException {
		configJson = readFile(CONFIGURATION_FILE_NAME);
		if (configJson == null) {
			throw new FileNotFoundException("configJson is null!!!");
		}

		// The map is stored as a JSON object string under PRIFS_KEY_LANG_ID_CONVERT_MAP in the
		// PRIFS_NAME_MOVIE preferences file, private to this app.
		SharedPreferences pref = context.getSharedPreferences(
				PRIFS_NAME_MOVIE,
				Context.MODE_PRIVATE);
		try {
			Type type = new TypeToken<HashMap<String, Long>>() {
			}.getType();

			// Gson decodes the JSON object into a HashMap of String to Long using the TypeToken
			// type; any parse error is converted into FileNotFoundException below.
			langIDConverMap = new Gson().fromJson(pref.getString(
					PRIFS_KEY_LANG_ID_CONVERT_MAP, ""), type);
		} catch (Throwable th) {
			throw new FileNotFoundException("fail to read langIDConverMap!!!");
		}

		// A null result from Gson, for example when nothing usable is stored, is rejected in the
		// same way as a parse failure.
		if (langIDConverMap == null) {
			throw new FileNotFoundException("langIDConverMap is null!!!");
		}
	}

	/**
	 * Builds an ErrorMovieContent from one configuration part. Each string ID goes through
	 * convertLangStringID2String: an illegal ID becomes an empty string, while a string that is
	 * not ready yet sets loading. A missing title, remarks, step or guidance section and an
	 * unparsable time also set loading. If loading is set, the method returns null and keeps
	 * loadingParts; otherwise, for the requested movie, it notifies the listeners and clears
	 * loadingParts.
	 */
	private ErrorMovieContent loadParts(ConfigurationBody.Parts parts) {
		boolean loading = false;
		Log.i(TAG, "loadParts:" + parts.getMovieID());

		ErrorMovieContent errorMovieContent = new ErrorMovieContent();
		try {
			// The phone string uses a fixed ID shared by all movies, not one taken from the part.
			String telephone = convertLangStringID2String(LANG_ID_PHONE);
			errorMovieContent.setTelephone(telephone);
		} catch (IllegalArgumentException e) {
			errorMovieContent.setTelephone("");
		} catch (NullPointerException e) {
			loading = true;
		}
		/// movie id
		String movieID = parts.getMovieID();
		Log.i(TAG, "movieID:" + movieID);
		errorMovieContent.setErrorType(movieID);
		/// seek bar
		errorMovieContent.setSeekBarDisplay(parts.getSeekBar());
		/// title
		ConfigurationBody.Parts.Title title = parts.getTitle();
		// Missing sections are treated like strings that are still pending, so the content is
		// withheld rather than delivered incomplete.
		if (title == null) {
			Log.e(TAG, "Title is null");
			loading = true;
		} else {
			String titleLangID = title.getLangID();
			try {
				String lang = convertLangStringID2String(titleLangID);
				errorMovieContent.setTitle(lang);
			} catch (IllegalArgumentException e) {
				errorMovieContent.setTitle("");
			} catch (NullPointerException e) {
				loading = true;
			}
		}
		/// remarks
		ConfigurationBody.Parts.RemarksArray remarksArray = parts
				.getRemarksArray();
		if (remarksArray == null) {
			Log.e(TAG, "RemarksArray is null");
			loading = true;
		} else {
			List<String> remarksList = new ArrayList<String>();
			for (ConfigurationBody.Parts.Remarks remarks : remarksArray) {
				String langIDr = remarks.getLangID();
				// A null remark ID sets loading, an ID starting with XXX is replaced by a toner
				// model name, an empty ID is skipped, and any other ID is converted.
				if (langIDr == null) {
					Log.e(TAG, "langIDr is null");
					loading = true;
				} else if (langIDr.startsWith("XXX")) {
					//toner color
					if (PARTS_NAME_TONER_END_K.equals(movieID)) {
						// For the four toner-end movies the placeholder becomes the model name of
						// the matching toner colour from the system parameters; for any other
						// movie, and for a null name, nothing is added.
						String tonerName = ErrorDisplayApplication
								.getMovieSysParam().getTonerModelNameK();
						if (tonerName != null) {
							remarksList.add(tonerName);
						}
					} else if (PARTS_NAME_TONER_END_Y.equals(movieID)) {
						String tonerName = ErrorDisplayApplication
								.getMovieSysParam().getTonerModelNameY();
						if (tonerName != null) {
							remarksList.add(tonerName);
						}
					} else if (PARTS_NAME_TONER_END_M.equals(movieID)) {
						String tonerName = ErrorDisplayApplication
								.getMovieSysParam().getTonerModelNameM();
						if (tonerName != null) {
							remarksList.add(tonerName);
						}
					} else if (PARTS_NAME_TONER_END_C.equals(movieID)) {
						String tonerName = ErrorDisplayApplication
								.getMovieSysParam().getTonerModelNameC();
						if (tonerName != null) {
							remarksList.add(tonerName);
						}
					}
				} else if (langIDr.isEmpty()) {
					// An empty ID adds no entry at all, so the remark list can be shorter than the
					// configured remarks array.
					Log.i(TAG, "langIDr is empty");
				} else {
					try {
						String lang = convertLangStringID2String(langIDr);
						remarksList.add(lang);
					} catch (IllegalArgumentException e) {
						remarksList.add("");
					} catch (NullPointerException e) {
						loading = true;
					}
				}
			}
			errorMovieContent.setRemarkList(remarksList);
		}
		/// allStepNum
		Integer allStepNum = parts.getAllStepNum();
		Log.d(TAG, "allStepNum:" + allStepNum);
		// The step count comes straight from the configuration and is not checked against the size
		// of the step array.
		errorMovieContent.setStepCount(allStepNum);
		/// stepArray
		ConfigurationBody.Parts.StepArray stepArray = parts.getStepArray();
		if (stepArray == null) {
			Log.e(TAG, "StepArray is null");
			loading = true;
		} else {
			List<Step> stepList = new ArrayList<Step>();
			for (ConfigurationBody.Parts.Step step : stepArray) {
				/// each step
				Step contentStep = new Step();
				String movieFileName = step.getMovieFileName();
				Log.d(TAG, "movieFileName:" + movieFileName);
				// The movie file name is appended directly to APP_DATA_PATH, so that constant must
				// already end with a path separator.
				contentStep.setMovieFilePath(APP_DATA_PATH + movieFileName);
				String playTime = step.getPlayTime();
				Log.d(TAG, "playTime:" + playTime);
				try {
					// The play time must be a decimal integer string; for example "12000" becomes
					// 12000L, while "12.5" or null throws NumberFormatException and withholds the
					// content.
					long playTimeLong = Long.parseLong(playTime);
					contentStep.setPlayTime(playTimeLong);
				} catch (NumberFormatException e) {
					// playTime is illegal.
					Log.e(TAG, "playTime:" + playTime + " is illegal");
					loading = true;
				}
				/// step title
				ConfigurationBody.Parts.Step.StepTitle stepTitle = step
						.getStepTitle();
				// The step is still added to the list without a title list, but the content as a
				// whole is withheld because loading is set.
				if (stepTitle == null) {
					Log.e(TAG, "StepTitle is null");
					loading = true;
				} else {
					List<String> movieTitleList = new ArrayList<String>();
					// Each of the three title lines adds one entry on success or an empty string
					// for an illegal ID; a pending string adds nothing but sets loading, so a
					// delivered content always has four title entries per step.
					String line1LangID = stepTitle.getLine1LangID();
					try {
						String lang = convertLangStringID2String(line1LangID);
						movieTitleList.add(lang);
					} catch (IllegalArgumentException e) {
						movieTitleList.add("");
					} catch (NullPointerException e) {
						loading = true;
					}
					String line2LangID = stepTitle.getLine2LangID();
					try {
						String lang = convertLangStringID2String(line2LangID);
						movieTitleList.add(lang);
					} catch (IllegalArgumentException e) {
						movieTitleList.add("");
					} catch (NullPointerException e) {
						loading = true;
					}
					String line3LangID = stepTitle.getLine3LangID();
					try {
						String lang = convertLangStringID2String(line3LangID);
						movieTitleList.add(lang);
					} catch (IllegalArgumentException e) {
						movieTitleList.add("");
					} catch (NullPointerException e) {
						loading = true;
					}
					// Acquire heading
					ConfigurationBody.Parts.Heading heading = parts.getHeading();
					if (heading == null) {
						// Old configuration
						try {
							String lang = convertLangStringID2String(LANG_ID_HEATING_HEDDING_3);
							movieTitleList.add(lang);
						} catch (IllegalArgumentException e) {
							movieTitleList.add("");
						} catch (NullPointerException e) {
							movieTitleList.add("");
						}
					} else {
						// New configuration
						try {
							// Failures in this fourth entry never set loading; they yield an empty
							// string so the title list keeps its fixed length.
							final String lineLangID = heading.getLine7LangID();

							if (lineLangID == null
									|| lineLangID.length() == 0) {
								movieTitleList.add("");
							} else {
								final String lineLang = convertLangStringID2String(lineLangID);
								movieTitleList.add(lineLang);
							}
						} catch (IllegalArgumentException e) {
							movieTitleList.add("");
						} catch (NullPointerException e) {
							movieTitleList.add("");
						}
					}
					contentStep.setMovieTitleList(movieTitleList);

					/// Acquire guidance
					ConfigurationBody.Parts.Step.GuidanceArray guidanceArray = step
							.getGuidanceArray();
					// Guidance is read only when the step title exists, so a step without a title
					// also has no linked message list.
					if (guidanceArray == null) {
						Log.e(TAG, "GuidanceArray is null");
						loading = true;
					} else {
						List<MovieLinkedMessage> movieLinkedMessageList = new ArrayList<MovieLinkedMessage>();
						for (ConfigurationBody.Parts.Step.Guidance guidance : guidanceArray) {
							/// each guidance
							MovieLinkedMessage movieLinkedMessage = new MovieLinkedMessage();
							String startTime = guidance.getStartTime();
							Log.d(TAG, "startTime:" + startTime);
							// Start and end times are parsed independently; a bad value leaves
							// that time unset on the message and withholds the whole content.
							try {
								long startTimeLong = Long.parseLong(startTime);
								movieLinkedMessage.setStartTime(startTimeLong);
							} catch (NumberFormatException e) {
								// startTime is illegal.
								Log.e(TAG, "startTime:" + startTime
										+ " is illegal");
								loading = true;
							}
							String endTime = guidance.getEndTime();
							Log.d(TAG, "endTime:" + endTime);
							try {
								long endTimeLong = Long.parseLong(endTime);
								movieLinkedMessage.setEndTime(endTimeLong);
							} catch (NumberFormatException e) {
								// endTime is illegal.
								Log.e(TAG, "endTime:" + endTime + " is illegal");
								loading = true;
							}
							// Each message list holds two lines, following the same empty-string
							// and pending rules as the step title lines.
							List<String> messageList = new ArrayList<String>();
							String line1LangIDg = guidance.getLine1LangID();
							try {
								String lang = convertLangStringID2String(line1LangIDg);
								messageList.add(lang);
							} catch (IllegalArgumentException e) {
								messageList.add("");
							} catch (NullPointerException e) {
								loading = true;
							}
							String line2LangIDg = guidance.getLine2LangID();
							try {
								String lang = convertLangStringID2String(line2LangIDg);
								messageList.add(lang);
							} catch (IllegalArgumentException e) {
								messageList.add("");
							} catch (NullPointerException e) {
								loading = true;
							}
							movieLinkedMessage.setMessageList(messageList);
							movieLinkedMessageList.add(movieLinkedMessage);
						}
						contentStep.setMovieLinkedMessageList(movieLinkedMessageList);
					}
				}

				// end of each step
				stepList.add(contentStep);
				// Set again after each step, so the content always refers to the list built so
				// far; after the loop it holds every step.
				errorMovieContent.setStepList(stepList);
			}
		}

		// Create heading message
		final boolean flag = createHeadingMessage(errorMovieContent, parts);
		// Pending heading strings are merged into the overall result so that the heading also
		// delays delivery.
		if (flag && !loading) {
			loading = true;
		}

		// create movie step content
		createMovieStepContent(errorMovieContent, parts);

		// A null return means incomplete; the caller keeps loadingParts so the next string update
		// retries the same parts.
		if (loading) {
			// now loading
			Log.i(TAG, "now loading...");
			errorMovieContent = null;
		} else if (loadingParts != null && parts.getMovieID().equals(loadingParts.getMovieID())) {
			// load finished for target parts request
			for (TargetContentLoadEventListener listener : targetLoadListenerList) {
				// Listeners are called only when these parts are the requested ones, so a rebuild
				// started for another movie ID returns its content without notifying anyone.
				listener.notifyLoadFinished(errorMovieContent);
			}
			// Clearing this makes later string updates no-ops until a new target is requested.
			loadingParts = null;
		}
		return errorMovieContent;
	}

	/**
	 * Resolves one string ID with a three-way contract that callers rely on:
	 * IllegalArgumentException for a null ID or one starting with "?", which callers turn into an
	 * empty string; NullPointerException when the text is not available yet, which callers treat
	 * as still loading; otherwise the text.
	 */
	private String convertLangStringID2String(String langID) {
		// Check language id specification
		if (langID == null || langID.startsWith("?")) {
			// Rejected IDs are logged and thrown as IllegalArgumentException so that callers can
			// tell them apart from strings that are merely not ready.
			final String message = "langID:" + langID + " is illegal";
			Log.e(TAG, message);
			throw new IllegalArgumentException(message);
		}

		String ret = null;
		try {
			// Any runtime exception from the map lookup or the converter is logged as still
			// loading and rethrown unchanged to the caller.
			ret = convertLangID(langID, context);
		} catch (RuntimeException e) {
			Log.i(TAG, "convertfailed! langID:" + langID
					+ " is loading... ");
			throw e;
		}
		// A null text from the converter is reported as NullPointerException, the signal callers
		// use to set loading.
		if (ret == null) {
			Log.i(TAG, "langID:" + langID + " is loading... ");
			throw new NullPointerException();
		}
		return ret;
	}

	/**
	 * convert platformStringID into langID
	 *
	 * @param langID
	 *            StringID.
	 * @param context
	 *            Base application context.
	 *
	 */
	private String convertLangID(String langID, Context context) {
		// Looks up the numeric ID for a string ID in langIDConverMap and asks StringIdConverter
		// for its text with this class's context; with no map loaded it returns null, which the
		// caller reports as pending.
		if (langIDConverMap == null) {
			return null;
		}
		// The Long from the map is unboxed into a primitive long before it is passed to the
		// converter.
		long longLangID = langIDConverMap.get(langID);
		String platformString = StringIdConverter.getInstance().convertId2String(context, longLangID);
		return platformString;
	}

	/**
	 * Reads a whole file from this app's private files directory as UTF-8 text; any open or read
	 * failure is printed and yields null.
	 */
	private String readFile(String fileName) {
		String ret = null;
		try {
			// The buffer is sized from available() on the freshly opened stream and filled by a
			// single read call.
			FileInputStream fileInputStream = context.openFileInput(fileName);
			int size = fileInputStream.available();

			byte[] buffer = new byte[size];
			fileInputStream.read(buffer);
			fileInputStream.close();
			ret = new String(buffer, "UTF-8");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Attaches a HeadingMessage to the content and reports whether any of its strings are still
	 * pending. Without a heading section, only the fusing-unit movie gets a filled heading, from
	 * fixed string IDs; other movies get an empty HeadingMessage. With a heading section, the
	 * message is marked as existing, the layout ID is parsed, and the seven line IDs are
	 * converted.
	 */
	private boolean createHeadingMessage(ErrorMovieContent errorMovieContent,
			ConfigurationBody.Parts parts) {
		// HeadingMessage
		boolean loading = false;
		// Create object
		HeadingMessage headingMessage = new HeadingMessage();

		// Acquire heading
		ConfigurationBody.Parts.Heading heading = parts.getHeading();
		if (heading == null) {
			Log.i(TAG, "createHeadingMessage, Old configuration.");
			// Old configuration
			// Create the message only for fusing unit movie
			if (PARTS_NAME_FUSING_UNIT_PM_END.equals(parts
					.getMovieID())) {
				// The movie ID must equal PARTS_NAME_FUSING_UNIT_PM_END exactly for the fixed
				// fusing-unit heading to be used.
				Log.i(TAG, "createHeadingMessage, Fusing unit movie.");
				// Create fusing unit message
				loading = createFusingHeadingMessage(errorMovieContent);
			} else {
				// Other movies still get a HeadingMessage object, so createMovieStepContent can
				// read a layout ID from it.
				Log.i(TAG, "createHeadingMessage, Normal movie.");
				// Normal movie
				if (errorMovieContent == null) {
					Log.i(TAG, "createHeadingMessage, ErrorMovieContent is null.");
				} else {
					errorMovieContent.setHeadingMessage(headingMessage);
				}
			}
		} else {
			// New configuration
			headingMessage.setIsExist(true);
			// Check layout ID
			final String layoutID = heading.getLayoutID();
			// An unparsable layout ID is only logged, and the message keeps whatever layout ID
			// HeadingMessage starts with.
			try {
				final int id = Integer.parseInt(layoutID);
				headingMessage.setLayoutID(id);
				Log.i(TAG, "createHeadingMessage, LayoutID:" + id);
			} catch (NumberFormatException e) {
				Log.e(TAG, "createHeadingMessage, LayoutID:" + layoutID + " is illegal");
			}
			// Line1Lang
			try {
				// A null or empty line ID leaves that line unset rather than empty, unlike an
				// illegal ID, which sets it to an empty string.
				final String lineLangID = heading.getLine1LangID();

				if (lineLangID == null || lineLangID.length() == 0) {
					// Do nothing
				} else {
					final String lineLang = convertLangStringID2String(lineLangID);
					Log.i(TAG, "createHeadingMessage, line1Lang:" + lineLang);
					headingMessage.setLine1Lang(lineLang);
				}
			} catch (IllegalArgumentException e) {
				headingMessage.setLine1Lang("");
			} catch (NullPointerException e) {
				loading = true;
			}
			// Line2Lang
			try {
				final String lineLangID = heading.getLine2LangID();

				if (lineLangID == null || lineLangID.length() == 0) {
					// Do nothing
				} else {
					final String lineLang = convertLangStringID2String(lineLangID);
					Log.i(TAG, "createHeadingMessage, line2Lang:" + lineLang);
					headingMessage.setLine2Lang(lineLang);
				}
			} catch (IllegalArgumentException e) {
				headingMessage.setLine2Lang("");
			} catch (NullPointerException e) {
				loading = true;
			}
			// Line3Lang
			try {
				final String lineLangID = heading.getLine3LangID();

				if (lineLangID == null || lineLangID.length() == 0) {
					// Do nothing
				} else {
					final String lineLang = convertLangStringID2String(lineLangID);
					Log.i(TAG, "createHeadingMessage, line3Lang:" + lineLang);
					headingMessage.setLine3Lang(lineLang);
				}
			} catch (IllegalArgumentException e) {
				headingMessage.setLine3Lang("");
			} catch (NullPointerException e) {
				loading = true;
			}
			// Line4Lang
			try {
				final String lineLangID = heading.getLine4LangID();

				if (lineLangID == null || lineLangID.length() == 0) {
					// Do nothing
				} else {
					final String lineLang = convertLangStringID2String(lineLangID);
					Log.i(TAG, "createHeadingMessage, line4Lang:" + lineLang);
					headingMessage.setLine4Lang(lineLang);
				}
			} catch (IllegalArgumentException e) {
				headingMessage.setLine4Lang("");
			} catch (NullPointerException e) {
				loading = true;
			}
			// Line5Lang
			try {
				final String lineLangID = heading.getLine5LangID();

				if (lineLangID == null || lineLangID.length() == 0) {
					// Do nothing
				} else {
					final String lineLang = convertLangStringID2String(lineLangID);
					Log.i(TAG, "createHeadingMessage, line5Lang:" + lineLang);
					headingMessage.setLine5Lang(lineLang);
				}
			} catch (IllegalArgumentException e) {
				headingMessage.setLine5Lang("");
			} catch (NullPointerException e) {
				loading = true;
			}
			// Line6Lang
			try {
				final String lineLangID = heading.getLine6LangID();

				if (lineLangID == null || lineLangID.length() == 0) {
					// Do nothing
				} else {
					final String lineLang = convertLangStringID2String(lineLangID);
					Log.i(TAG, "createHeadingMessage, line6Lang:" + lineLang);
					headingMessage.setLine6Lang(lineLang);
				}
			} catch (IllegalArgumentException e) {
				headingMessage.setLine6Lang("");
			} catch (NullPointerException e) {
				loading = true;
			}
			// Line7Lang
			try {
				final String lineLangID = heading.getLine7LangID();

				if (lineLangID == null || lineLangID.length() == 0) {
					// Do nothing
				} else {
					final String lineLang = convertLangStringID2String(lineLangID);
					Log.i(TAG, "createHeadingMessage, line7Lang:" + lineLang);
					headingMessage.setLine7Lang(lineLang);
				}
			} catch (IllegalArgumentException e) {
				headingMessage.setLine7Lang("");
			} catch (NullPointerException e) {
				loading = true;
			}

			if (errorMovieContent == null) {
				Log.i(TAG, "createHeadingMessage, ErrorMovieContent is null.");
			} else {
				errorMovieContent.setHeadingMessage(headingMessage);
			}
		}

		Log.i(TAG, "createHeadingMessage, loading = " + loading);
		return loading;
	}

	private boolean createFusingHeadingMessage(
			ErrorMovieContent errorMovieContent) {

		boolean loading = false;
		// Create object
		HeadingMessage headingMessage = new HeadingMessage();

		if (errorMovieContent == null) {
			Log.i(TAG, "createFusingHeadingMessage, ErrorMovieContent is null.");
		} else {
			try {
				// Set specific value
				final int id = 2;
				// The layout ID is set inside the first try block, before the first conversion, so
				// it holds even when that conversion fails.
				headingMessage.setLayoutID(id);
				Log.i(TAG, "createFusingHeadingMessage, layoutID:" + id);
				final String lineLang = convertLangStringID2String(LANG_ID_HEATING_HEDDING_1);
				Log.i(TAG, "createFusingHeadingMessage, line1Lang:" + lineLang);
				headingMessage.setLine1Lang(lineLang);
			} catch (IllegalArgumentException e) {
				headingMessage.setLine1Lang("");
			} catch (NullPointerException e) {
				loading = true;
			}
			try {
				final String lineLang = convertLangStringID2String(LANG_ID_HEATING_HEDDING_2_1);
				Log.i(TAG, "createFusingHeadingMessage, line2Lang:" + lineLang);
				headingMessage.setLine2Lang(lineLang);
			} catch (IllegalArgumentException e) {
				headingMessage.setLine2Lang("");
			} catch (NullPointerException e) {
				loading = true;
			}
			try {
				final String lineLang = convertLangStringID2String(LANG_ID_HEATING_HEDDING_2_2);
				Log.i(TAG, "createFusingHeadingMessage, line3Lang:" + lineLang);
				headingMessage.setLine3Lang(lineLang);
			} catch (IllegalArgumentException e) {
				headingMessage.setLine3Lang("");
			} catch (NullPointerException e) {
				loading = true;
			}
			try {
				final String lineLang = convertLangStringID2String(LANG_ID_HEATING_HEDDING_2_3);
				Log.i(TAG, "createFusingHeadingMessage, line4Lang:" + lineLang);
				headingMessage.setLine4Lang(lineLang);
			} catch (IllegalArgumentException e) {
				headingMessage.setLine4Lang("");
			} catch (NullPointerException e) {
				loading = true;
			}
			try {
				final String lineLang = convertLangStringID2String(LANG_ID_HEATING_HEDDING_3);
				Log.i(TAG, "createFusingHeadingMessage, line7Lang:" + lineLang);
				headingMessage.setLine7Lang(lineLang);
			} catch (IllegalArgumentException e) {
				headingMessage.setLine7Lang("");
			} catch (NullPointerException e) {
				loading = true;
			}
		}
		errorMovieContent.setHeadingMessage(headingMessage);
		Log.i(TAG, "createFusingHeadingMessage, loading = " + loading);
		return loading;
	}

	/**
	 * Fills the per-movie step counts when the part has a movie-step section; without one, the
	 * content keeps no MovieStepContent. For movie 1, a heading layout ID below 1 uses the part's
	 * allStepNum, and any other layout uses the section's own count. For example, layout 0 with
	 * allStepNum 6 gives 6, while layout 2 uses movie1AllStepNum. Movies 2 to 5 always take the
	 * section's counts.
	 */
	private void createMovieStepContent(
			ErrorMovieContent errorMovieContent, ConfigurationBody.Parts parts) {
		// MovieStepContent
		MovieStepContent movieStepContent = new MovieStepContent();
		// Acquire movie step
		ConfigurationBody.Parts.MovieStep movieStep = parts.getMovieStep();
		if (movieStep == null) {
			Log.i(TAG, "createMovieStepContent, Old configuration.");
			// Old configuration
			// Do nothing
		} else {
			// New configuration
			movieStepContent.setIsExist(true);
			// If the layoutID is less than 1, use the field "allStepNum".
			final int layoutID = errorMovieContent.getHeadingMessage().getLayoutID();
			// Relies on createHeadingMessage having already attached a HeadingMessage, because the
			// layout ID is read from it.
			if (layoutID < 1) {
				movieStepContent.setMovie1AllStepNum(parts.getAllStepNum());
			} else {
				movieStepContent.setMovie1AllStepNum(movieStep.getMovie1AllStepNum());
			}
			movieStepContent.setMovie2AllStepNum(movieStep.getMovie2AllStepNum());
			movieStepContent.setMovie3AllStepNum(movieStep.getMovie3AllStepNum());
			movieStepContent.setMovie4AllStepNum(movieStep.getMovie4AllStepNum());
			movieStepContent.setMovie5AllStepNum(movieStep.getMovie5AllStepNum());

			if (errorMovieContent == null) {
				Log.i(TAG, "createMovieStepContent, ErrorMovieContent is null.");
			} else {
				errorMovieContent.setMovieStepContent(movieStepContent);
			}
		}
	}

	/**
	 * Listener for completion of movie content loading for target type.
	 */
	public interface TargetContentLoadEventListener {
		/**
		 * Called once per completed request with a content in which every string has been
		 * resolved.
		 */
		void notifyLoadFinished(ErrorMovieContent errorMovieContent);
	}
}
