/*
 * Wraps a parsed configuration tree of string-keyed maps and lists in typed read-only views. Each
 * getter reads one key through the Element helpers and, for object or list values, wraps the
 * result in a nested view. The data path runs from the parts list to each Parts entry, then to its
 * heading, title, remarks, movie-step counts and step list, then to each Step's title and guidance
 * entries. ArrayElement subclasses turn each list entry into its element type through
 * createElement. A new view is built on every call, and a null object or list yields null.
 */
package jp.co.velralio.advop.errordisplay.movie.load;

import android.util.Log;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.ArrayElement;
import jp.co.velralio.ssdk.sample.wrapper.common.Element;

public class ConfigurationBody extends Element {

	private static final String TAG = "ErDisplay:" +
			ConfigurationBody.class.getSimpleName();

	public ConfigurationBody(Map<String, Object> value) {
		super(value);
	}

	/**
	 * Returns null, not an empty array, when getArrayValue yields null for "parts", so callers
	 * must check before iterating.
	 */
	public PartsArray getPartsArray() {
		List<Map<String, Object>> value = getArrayValue(PARTS);
		if (value == null) {
			return null;
		}
		return new PartsArray(value);
	}

	private static final String PARTS = "parts";

	/**
	 * createElement is the factory ArrayElement uses to wrap each map in the list as a Parts view.
	 */
	public static class PartsArray extends ArrayElement<Parts> {
		PartsArray(List<Map<String, Object>> value) {
			super(value);
		}

		@Override
		protected Parts createElement(Map<String, Object> value) {
			return new Parts(value);
		}
	}

	public static class Parts extends Element {

		public Parts(Map<String, Object> value) {
			super(value);
		}

		/**
		 * Logs and returns null when the heading object is null, while getTitle returns null
		 * without logging.
		 */
		public Heading getHeading() {
			Map<String, Object> value = getObjectValue(HEADING);
			Heading heading;
			if (value == null) {
				Log.i(TAG, "ConfigurationBody,getHeading value = null");
				heading = null;
			} else {
				heading = new Heading(value);
			}
			return heading;
		}

		public MovieStep getMovieStep() {
			Map<String, Object> value = getObjectValue(MOVIESTEP);
			MovieStep movieStep;
			if (value == null) {
				Log.i(TAG, "ConfigurationBody,getMovieStep value = null");
				movieStep = null;
			} else {
				movieStep = new MovieStep(value);
			}
			return movieStep;
		}

		public String getMovieID() {
			return getStringValue(MOVIEID);
		}

		public Title getTitle() {
			Map<String, Object> value = getObjectValue(TITLE);
			if (value == null) {
				return null;
			}
			return new Title(value);
		}

		public RemarksArray getRemarksArray() {
			List<Map<String, Object>> value = getArrayValue(REMARKS);
			if (value == null) {
				return null;
			}
			return new RemarksArray(value);
		}

		/**
		 * May return null, unlike the MovieStep counters, which fall back to 0.
		 */
		public Integer getAllStepNum() {
			return getNumberValue(ALLSTEPNUM);
		}

		public StepArray getStepArray() {
			List<Map<String, Object>> value = getArrayValue(STEP);
			if (value == null) {
				return null;
			}
			return new StepArray(value);
		}

		/**
		 * Logs on every call, so a getter used in a loop fills the log.
		 */
		public String getSeekBar() {
			Log.i(TAG, "getSeekBar");
			return getStringValue(SEEKBAR);
		}

		/**
		 * Wraps each entry of a Parts "step" list as a Step.
		 */
		public static class StepArray extends ArrayElement<Step> {
			StepArray(List<Map<String, Object>> value) {
				super(value);
			}

			@Override
			protected Step createElement(Map<String, Object> value) {
				return new Step(value);
			}
		}

		/**
		 * One step of a movie: file name, play time, title and timed guidance entries, all read
		 * from the step's own map.
		 */
		public static class Step extends Element {
			public Step(Map<String, Object> value) {
				super(value);
			}

			public String getMovieFileName() {
				return getStringValue(MOVIEFILENAME);
			}

			/**
			 * The play time is returned as the raw string, with no parsing here.
			 */
			public String getPlayTime() {
				return getStringValue(PLAYTIME);
			}

			public StepTitle getStepTitle() {
				Map<String, Object> value = getObjectValue(STEPTITLE);
				if (value == null) {
					return null;
				}
				return new StepTitle(value);
			}

			/**
			 * Returns null when the "guidance" list is null, so a step without guidance has no
			 * array at all.
			 */
			public GuidanceArray getGuidanceArray() {
				List<Map<String, Object>> value = getArrayValue(GUIDANCE);
				if (value == null) {
					return null;
				}
				return new GuidanceArray(value);
			}

			public static class GuidanceArray extends ArrayElement<Guidance> {
				GuidanceArray(List<Map<String, Object>> value) {
					super(value);
				}

				@Override
				protected Guidance createElement(Map<String, Object> value) {
					return new Guidance(value);
				}
			}

			/**
			 * One timed caption: start and end times as strings plus up to two language lines,
			 * each an id and a text.
			 */
			public static class Guidance extends Element {
				public Guidance(Map<String, Object> value) {
					super(value);
				}

				public String getStartTime() {
					return getStringValue(STARTTIME);
				}

				public String getEndTime() {
					return getStringValue(ENDTIME);
				}

				/**
				 * The key comes from LINELANGID, whose value is "line1LangID" despite the missing
				 * digit in the constant's name.
				 */
				public String getLine1LangID() {
					return getStringValue(LINELANGID);
				}

				public String getLine1Lang() {
					return getStringValue(LINE1LANG);
				}

				public String getLine2LangID() {
					return getStringValue(LINE2LANGID);
				}

				public String getLine2Lang() {
					return getStringValue(LINE2LANG);
				}

			}

			/**
			 * The title of one step, made of up to three lines, each an id and a text.
			 */
			public static class StepTitle extends Element {
				public StepTitle(Map<String, Object> value) {
					super(value);
				}

				public String getLine1LangID() {
					return getStringValue(LINELANGID);
				}

				public String getLine1Lang() {
					return getStringValue(LINE1LANG);
				}

				public String getLine2LangID() {
					return getStringValue(LINE2LANGID);
				}

				public String getLine2Lang() {
					return getStringValue(LINE2LANG);
				}

				public String getLine3LangID() {
					return getStringValue(LINE3LANGID);
				}

				public String getLine3Lang() {
					return getStringValue(LINE3LANG);
				}
			}

			/**
			 * Guidance and StepTitle read these keys too, because nested classes can use the
			 * private members of Step.
			 */
			private static final String MOVIEFILENAME = "movieFileName";
			private static final String PLAYTIME = "playTime";
			private static final String STEPTITLE = "stepTitle";
			private static final String LINELANGID = "line1LangID";
			private static final String LINE1LANG = "line1Lang";
			private static final String LINE2LANGID = "line2LangID";
			private static final String LINE2LANG = "line2Lang";
			private static final String LINE3LANGID = "line3LangID";
			private static final String LINE3LANG = "line3Lang";
			private static final String GUIDANCE = "guidance";
			private static final String STARTTIME = "startTime";
			private static final String ENDTIME = "endTime";

		}

		/**
		 * MovieStep is a non-static inner class, so it needs a Parts instance; getMovieStep
		 * supplies it implicitly through new.
		 */
		public class MovieStep extends Element {
			public MovieStep(Map<String, Object> value) {
				super(value);
			}

			/**
			 * A null count becomes 0: with no "movie1AllStepNum" value this returns 0, so callers
			 * can add the five counts without null checks.
			 */
			public Integer getMovie1AllStepNum() {
				Integer movie1AllStepNum = getNumberValue(MOVIE1ALLSTEPNUM);
				if (movie1AllStepNum == null) {
					movie1AllStepNum = 0;
				}
				return movie1AllStepNum;
			}

			public Integer getMovie2AllStepNum() {
				Integer movie2AllStepNum = getNumberValue(MOVIE2ALLSTEPNUM);
				if (movie2AllStepNum == null) {
					movie2AllStepNum = 0;
				}
				return movie2AllStepNum;
			}

			public Integer getMovie3AllStepNum() {
				Integer movie3AllStepNum = getNumberValue(MOVIE3ALLSTEPNUM);
				if (movie3AllStepNum == null) {
					movie3AllStepNum = 0;
				}
				return movie3AllStepNum;
			}

			public Integer getMovie4AllStepNum() {
				Integer movie4AllStepNum = getNumberValue(MOVIE4ALLSTEPNUM);
				if (movie4AllStepNum == null) {
					movie4AllStepNum = 0;
				}
				return movie4AllStepNum;
			}

			public Integer getMovie5AllStepNum() {
				Integer movie5AllStepNum = getNumberValue(MOVIE5ALLSTEPNUM);
				if (movie5AllStepNum == null) {
					movie5AllStepNum = 0;
				}
				return movie5AllStepNum;
			}

			/**
			 * Inner classes may declare static final String fields because these are compile-time
			 * constants.
			 */
			private static final String MOVIE1ALLSTEPNUM = "movie1AllStepNum";
			private static final String MOVIE2ALLSTEPNUM = "movie2AllStepNum";
			private static final String MOVIE3ALLSTEPNUM = "movie3AllStepNum";
			private static final String MOVIE4ALLSTEPNUM = "movie4AllStepNum";
			private static final String MOVIE5ALLSTEPNUM = "movie5AllStepNum";
		}

		/**
		 * Wraps each entry of the "remarks" list as a Remarks view.
		 */
		public static class RemarksArray extends ArrayElement<Remarks> {
			RemarksArray(List<Map<String, Object>> value) {
				super(value);
			}

			@Override
			protected Remarks createElement(Map<String, Object> value) {
				return new Remarks(value);
			}

		}

		/**
		 * One remark: a language id and its text.
		 */
		public static class Remarks extends Element {

			public Remarks(Map<String, Object> value) {
				super(value);
			}

			public String getLangID() {
				return getStringValue(LANGID);
			}

			public String getLang() {
				return getStringValue(LANG);
			}

			private static final String LANGID = "langID";
			private static final String LANG = "lang";
		}

		/**
		 * Reads the same two keys as Remarks but is a separate type, so titles and remarks cannot
		 * be mixed up.
		 */
		public static class Title extends Element {

			public Title(Map<String, Object> value) {
				super(value);
			}

			public String getLangID() {
				return getStringValue(LANGID);
			}

			public String getLang() {
				return getStringValue(LANG);
			}

			private static final String LANGID = "langID";
			private static final String LANG = "lang";
		}

		/**
		 * Like MovieStep, Heading is an inner class bound to its Parts. It exposes a layout id
		 * plus seven lines, each an id and a text.
		 */
		public class Heading extends Element {

			public Heading(Map<String, Object> value) {
				super(value);
			}

			/**
			 * The layout id is returned as the raw string, and nothing here checks it against
			 * known layouts.
			 */
			public String getLayoutID() {
				return getStringValue(LAYOUTID);
			}

			public String getLine1LangID() {
				return getStringValue(LINE1LANGID);
			}

			public String getLine1Lang() {
				return getStringValue(LINE1LANG);
			}

			public String getLine2LangID() {
				return getStringValue(LINE2LANGID);
			}

			public String getLine2Lang() {
				return getStringValue(LINE2LANG);
			}

			public String getLine3LangID() {
				return getStringValue(LINE3LANGID);
			}

			public String getLine3Lang() {
				return getStringValue(LINE3LANG);
			}

			public String getLine4LangID() {
				return getStringValue(LINE4LANGID);
			}

			public String getLine4Lang() {
				return getStringValue(LINE4LANG);
			}

			public String getLine5LangID() {
				return getStringValue(LINE5LANGID);
			}

			public String getLine5Lang() {
				return getStringValue(LINE5LANG);
			}

			public String getLine6LangID() {
				return getStringValue(LINE6LANGID);
			}

			public String getLine6Lang() {
				return getStringValue(LINE6LANG);
			}

			public String getLine7LangID() {
				return getStringValue(LINE7LANGID);
			}

			public String getLine7Lang() {
				return getStringValue(LINE7LANG);
			}

			private static final String LAYOUTID = "layoutID";
			private static final String LINE1LANGID = "line1LangID";
			private static final String LINE1LANG = "line1Lang";
			private static final String LINE2LANGID = "line2LangID";
			private static final String LINE2LANG = "line2Lang";
			private static final String LINE3LANGID = "line3LangID";
			private static final String LINE3LANG = "line3Lang";
			private static final String LINE4LANGID = "line4LangID";
			private static final String LINE4LANG = "line4Lang";
			private static final String LINE5LANGID = "line5LangID";
			private static final String LINE5LANG = "line5Lang";
			private static final String LINE6LANGID = "line6LangID";
			private static final String LINE6LANG = "line6Lang";
			private static final String LINE7LANGID = "line7LangID";
			private static final String LINE7LANG = "line7Lang";
		}

		/**
		 * Keys read from the map of one Parts entry; the nested views keep their own key sets.
		 */
		private static final String SEEKBAR = "seekBar";
		private static final String REMARKS = "remarks";
		private static final String MOVIESTEP = "movieStep";
		private static final String MOVIEID = "movieID";
		private static final String TITLE = "title";
		private static final String ALLSTEPNUM = "allStepNum";
		private static final String STEP = "step";
		private static final String HEADING = "heading";

	}

}
