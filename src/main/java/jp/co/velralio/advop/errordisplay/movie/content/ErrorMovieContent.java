/*
 * Mutable holder for one error's movie data: type, title, telephone, a list of Step, remarks, a
 * HeadingMessage, a MovieStepContent and a seek bar display value. Every field that can start
 * non-null does: empty lists, new sub-objects and seek bar "off". The setters other than
 * setSeekBarDisplay store what they are given, including null. setStepList keeps stepCount in line
 * with the list size whenever a non-null list is passed.
 */
package jp.co.velralio.advop.errordisplay.movie.content;

import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.SEEKBAR_DISPLAY_OFF;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.SEEKBAR_DISPLAY_ON;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ErrorMovieContent {
	private static final String TAG
	= "ErDisplay:MovieState:" + ErrorMovieContent.class.getSimpleName();

	private String errorType;
	private String title;
	private String telephone;
	/**
	 * setStepCount can also set this directly, so it is not bound to stepList.size().
	 */
	private int stepCount;
	private List<Step> stepList = new ArrayList<>();
	private HeadingMessage mHeadingMessage = new HeadingMessage();
	private MovieStepContent mMovieStepContent = new MovieStepContent();
	public List<String> remarkList = new ArrayList<>();
	/**
	 * These two fields are public, so a direct write skips the normalization done in
	 * setSeekBarDisplay.
	 */
	public String mSeekBarDisplay = SEEKBAR_DISPLAY_OFF;

	public String getErrorType() {
		return errorType;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public int getStepCount() {
		return stepCount;
	}

	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}

	public List<Step> getStepList() {
		return stepList;
	}

	/**
	 * Passing null stores null but keeps the old count. For example, a 4-step list followed by
	 * null leaves stepCount at 4.
	 */
	public void setStepList(List<Step> stepList) {
		if (null != stepList) {
			this.stepCount = stepList.size();
		}

		this.stepList = stepList;
	}

	public List<String> getRemarkList() {
		return remarkList;
	}

	public void setRemarkList(List<String> remarkList) {
		this.remarkList = remarkList;
	}

	public HeadingMessage getHeadingMessage() {
		return mHeadingMessage;
	}

	public void setHeadingMessage(HeadingMessage headingMessage) {
		mHeadingMessage = headingMessage;
	}

	public void setMovieStepContent(MovieStepContent movieStepContent) {
		mMovieStepContent = movieStepContent;
	}

	public MovieStepContent getMovieStepContent() {
		return mMovieStepContent;
	}

	/**
	 * Only "on" or "off" are ever stored here. For example, " On " becomes "on", while null or
	 * "yes" both become "off".
	 */
	public void setSeekBarDisplay(String seekBarDisplay) {
		Log.i(TAG, "setSeekBarDisplay");

		//設定値が不正(NULL)の場合は、非表示
		if (null == seekBarDisplay) {
			mSeekBarDisplay = SEEKBAR_DISPLAY_OFF;
			Log.i(TAG, "setSeekBarDisplay, set data is null.");
		} else {
			//設定値が不正(文字列不正)の場合は、非表示
			//入力の大小文字、スペースは無視する
			seekBarDisplay = seekBarDisplay.toLowerCase().replace(" ", "");
			Log.i(TAG, "setSeekBarDisplay, value:" + seekBarDisplay);

			if (!seekBarDisplay.equals(SEEKBAR_DISPLAY_ON)
				&& !seekBarDisplay.equals(SEEKBAR_DISPLAY_OFF)) {
				seekBarDisplay = SEEKBAR_DISPLAY_OFF;
			}

			mSeekBarDisplay = seekBarDisplay;
		}
		Log.i(TAG, "setSeekBarDisplay, set data:" + mSeekBarDisplay);
	}

	public String getSeekBarDisplay() {
		return mSeekBarDisplay;
	}

}
