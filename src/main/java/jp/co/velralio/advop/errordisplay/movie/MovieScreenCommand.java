/*
 * Shared step and progress logic for the movie playback states. updateScreen refreshes the step
 * counter and notch image, then lets the subclass set its buttons through setViewAfterStateUpdate.
 * The step numbers shown to the user come from MovieScreen's current step number. A heading
 * message marks the new configuration, and in the old one the fusing-unit error type remaps the
 * steps. updateMovieProgressContents turns PlayTimeManager's position within the current step into
 * the elapsed and total time texts, the progress bar and the timed guidance lines. notifyStepEnd
 * either finishes the movie or advances to the next step through UpdateState.
 */
package jp.co.velralio.advop.errordisplay.movie;

import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.GUIDANCE_TEXT_WIDTH;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MAX_GUIDANCE_TEXT_SIZE;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MIN_TEXT_SIZE;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.PARTS_NAME_FUSING_UNIT_PM_END;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.errordisplay.R;
import jp.co.velralio.advop.errordisplay.common.FontFitTextView;
import jp.co.velralio.advop.errordisplay.movie.MovieScreen.StepChangeAction;
import jp.co.velralio.advop.errordisplay.movie.content.HeadingMessage;
import jp.co.velralio.advop.errordisplay.movie.content.MovieLinkedMessage;
import jp.co.velralio.advop.errordisplay.movie.content.MovieStepContent;
import jp.co.velralio.advop.errordisplay.movie.seekbar.SeekBarManager;

public abstract class MovieScreenCommand {
	private static final String TAG = "ErDisplay:" + MovieScreenCommand.class.getSimpleName();
	
	/**
	 * The subclass hook runs last, so the step counter and notch already match the current step
	 * when it sets the buttons.
	 */
	final void updateScreen(MovieScreen movieScreen) {
		setStepTextView(movieScreen);
		setStepNotch(movieScreen);
		setViewAfterStateUpdate(movieScreen);
	}
	
	final void updateWording(MovieScreen movieScreen) {
	}
	
	/**
	 * Hooks supplied by the playback states: movieAction drives the video view, playTimeAction
	 * drives PlayTimeManager, and setViewAfterStateUpdate sets which buttons are shown and
	 * enabled.
	 */
	abstract void movieAction(MovieScreen movieScreen);
	abstract void playTimeAction(MovieScreen movieScreen);
	abstract void setViewAfterStateUpdate(MovieScreen movieScreen);
	
	/**
	 * Shows the step 1-based: a display index of 0 is written as "1", next to the display step
	 * count.
	 */
	private void setStepTextView(MovieScreen movieScreen) {
		TextView currentStepView = movieScreen.getCurrentStepView();
		currentStepView.setText(String.valueOf(getDisplayCurrentStep(movieScreen)+1));

		TextView allStepView = movieScreen.getAllStepView();
		allStepView.setText(String.valueOf(getDisplayStepSize(movieScreen)));
	}
	
	/**
	 * Picks the notch drawable for position index + 1 out of displayStepSize. Only counts 2 to 5,
	 * with an index inside that count, have an image; for example, size 3 with index 1 selects
	 * notch_step_2_3. Any other pair only logs an error and leaves the previous image in place.
	 */
	private void setStepNotch(MovieScreen movieScreen) {
		ImageView stepNotchView = movieScreen.getStepNotchView();
		final int displayStepSize = getDisplayStepSize(movieScreen);
		final int displayCurrentStepNo = getDisplayCurrentStep(movieScreen);
	
		switch(displayStepSize) {
		case 2:
			switch(displayCurrentStepNo) {
			case 0:
				stepNotchView.setImageResource(R.drawable.notch_step_1_2);
				break;
			case 1:
				stepNotchView.setImageResource(R.drawable.notch_step_2_2);
				break;
			default:
				Log.e(TAG, "displayCurrentStepNo:" + displayCurrentStepNo + " is illegal.");
			}
			break;
		case 3:
			switch(displayCurrentStepNo) {
			case 0:
				stepNotchView.setImageResource(R.drawable.notch_step_1_3);
				break;
			case 1:
				stepNotchView.setImageResource(R.drawable.notch_step_2_3);
				break;
			case 2:
				stepNotchView.setImageResource(R.drawable.notch_step_3_3);
				break;
			default:
				Log.e(TAG, "displayCurrentStepNo:" + displayCurrentStepNo + " is illegal.");
			}
			break;
		case 4:
			switch(displayCurrentStepNo) {
			case 0:
				stepNotchView.setImageResource(R.drawable.notch_step_1_4);
				break;
			case 1:
				stepNotchView.setImageResource(R.drawable.notch_step_2_4);
				break;
			case 2:
				stepNotchView.setImageResource(R.drawable.notch_step_3_4);
				break;
			case 3:
				stepNotchView.setImageResource(R.drawable.notch_step_4_4);
				break;
			default:
				Log.e(TAG, "displayCurrentStepNo:" + displayCurrentStepNo + " is illegal.");
			}
			break;
		case 5:
			switch(displayCurrentStepNo) {
			case 0:
				stepNotchView.setImageResource(R.drawable.notch_step_1_5);
				break;
			case 1:
				stepNotchView.setImageResource(R.drawable.notch_step_2_5);
				break;
			case 2:
				stepNotchView.setImageResource(R.drawable.notch_step_3_5);
				break;
			case 3:
				stepNotchView.setImageResource(R.drawable.notch_step_4_5);
				break;
			case 4:
				stepNotchView.setImageResource(R.drawable.notch_step_5_5);
				break;
			default:
				Log.e(TAG, "displayCurrentStepNo:" + displayCurrentStepNo + " is illegal.");
			}
			break;
		default:
			Log.e(TAG, "displayStepSize:" + displayStepSize + " is illegal.");
		}
	}
	
	/**
	 * Elapsed time across the whole movie: the play times of the steps before the current one,
	 * plus PlayTimeManager's position inside the current step.
	 */
	long getTotalPlayTime(MovieScreen movieScreen) {
		long totalPlayTime = 0;
		PlayTimeManager playTimeManager = PlayTimeManager.getInstance(movieScreen.getContext());
		
		HeadingMessage headingMessage = movieScreen.getErrorMovieContent().getHeadingMessage();
		MovieStepContent movieStepContent = movieScreen.getErrorMovieContent().getMovieStepContent();
		// New configuration with a nonzero heading layout: step numbers are relative to this movie
		// part, so firstStepIndex shifts them into the full step list. For example, currentStepNo
		// 1 with firstStepIndex 3 sums list entries 0 to 3.
		if (headingMessage.getIsExist() && (headingMessage.getLayoutID() != 0) && movieStepContent.getIsExist()) {
			int allStepSize = movieScreen.getErrorMovieContent().getStepList().size();
			Log.i(TAG, "getTotalPlayTime, all step:" + allStepSize);
			
			int currentStep = movieScreen.getCurrentStepNo() + movieStepContent.getFirstStepIndex();
			Log.i(TAG, "getTotalPlayTime, current step:" + currentStep);
			// An index at or past the end of the list leaves the sum at zero, so only the in-step
			// position is returned.
			if (currentStep < allStepSize) {		
				for(int i = 0; i < currentStep; i++){
					totalPlayTime += movieScreen.getErrorMovieContent().getStepList().get(i).getPlayTime();
				}
			} else {
				Log.i(TAG, "getTotalPlayTime, step data is illegal.");
			}
		} else {
			// Old configuration: currentStepNo already indexes the full step list.
			for(int i = 0; i < movieScreen.getCurrentStepNo(); i++){
				totalPlayTime += movieScreen.getErrorMovieContent().getStepList().get(i).getPlayTime();
			}
		}
		
		totalPlayTime += playTimeManager.getPlayTime();
		
		return totalPlayTime;
	}
	
	/**
	 * Total of every step's play time; an empty step list gives 0.
	 */
	long getSumOfAllPlayTime(MovieScreen movieScreen) {
		long allPlayTime = 0;
		for(int i = 0; i < movieScreen.getErrorMovieContent().getStepList().size(); i++){
			allPlayTime += movieScreen.getErrorMovieContent().getStepList().get(i).getPlayTime();
		}
		
		return allPlayTime;
	}
	
	/**
	 * Number of steps shown in the counter and notch. It starts at 2, which the old fusing-unit
	 * case keeps while currentStepNo is 0 or 1.
	 */
	private int getDisplayStepSize(MovieScreen movieScreen) {
		int currentStepNo = movieScreen.getCurrentStepNo();
		int displayStepSize = 2;
		
		int stepSize = movieScreen.getErrorMovieContent().getStepList().size();
		
		HeadingMessage headingMessage = movieScreen.getErrorMovieContent().getHeadingMessage();
		if (headingMessage.getIsExist()) {
			Log.i(TAG, "getDisplayStepSize, New configuration.");
			
			MovieStepContent movieStepContent = movieScreen.getErrorMovieContent().getMovieStepContent();
			// The new configuration takes the count from the step content, not from the size of
			// the step list.
			int allStepNum = movieStepContent.getAllStepNum();
			displayStepSize = allStepNum;
		}
		else {
			Log.i(TAG, "getDisplayStepSize, Old configuration.");
			
			String errorType = movieScreen.getErrorMovieContent().getErrorType();
			// Fusing-unit movies in the old configuration show 3 steps from step 2 onward; for
			// example, currentStepNo 4 gives a size of 3.
			if (errorType.equals(PARTS_NAME_FUSING_UNIT_PM_END)) {
				if (currentStepNo >= 2) {
			    	displayStepSize = 3;
			    }
				if (currentStepNo >= 3) {
			    	displayStepSize = 3;
			    }
			} else {
				displayStepSize = stepSize;
			}
		}

		return displayStepSize;
	}
	
	/**
	 * Zero-based position within the shown count, paired with getDisplayStepSize.
	 */
	private int getDisplayCurrentStep(MovieScreen movieScreen) {
		int currentStepNo = movieScreen.getCurrentStepNo();
		
		HeadingMessage headingMessage = movieScreen.getErrorMovieContent().getHeadingMessage();
		if (headingMessage.getIsExist()) {
			Log.i(TAG, "getDisplayCurrentStep, New configuration.");
		}
		else {
			Log.i(TAG, "getDisplayCurrentStep, Old configuration.");
			
			String errorType = movieScreen.getErrorMovieContent().getErrorType();
			// Old fusing-unit movies restart the shown numbering. Steps 0 and 1 stay as they are,
			// steps 2 to 4 become 0 to 2, and step 5 and later have 5 subtracted. For example,
			// step 3 shows as index 1, written as "2" of "3".
			if (errorType.equals(PARTS_NAME_FUSING_UNIT_PM_END)) {
				if (currentStepNo >= 2) {

					if (currentStepNo < 5) {
						currentStepNo = currentStepNo - 2;

					} else {
						currentStepNo = currentStepNo - 2 - 3;

					}
				}
			}
		}
		
		return currentStepNo;
	}
	
	/**
	 * Refreshes the elapsed and total time texts, the progress bar, the seek bar and the timed
	 * guidance lines. The playing state calls it on each progress tick, and both states call it
	 * after a seek.
	 */
	void updateMovieProgressContents(MovieController movieController, MovieScreen movieScreen) {
		PlayTimeManager playTimeManager = PlayTimeManager.getInstance(movieScreen.getContext());
		long totalPlayTime = getTotalPlayTime(movieScreen);
		String totalPlayTimeString = playTimeManager.convertLongToPlayTimeString(totalPlayTime);
		TextView playTimeView = movieScreen.getPlayTimeView();
		playTimeView.setText(totalPlayTimeString);
		
		long allPlayTime = getSumOfAllPlayTime(movieScreen);
		String allPlayTimeString = playTimeManager.convertLongToPlayTimeString(allPlayTime);
		TextView allTimeView = movieScreen.getAllTimeView();
		allTimeView.setText(allPlayTimeString);
		
		// The bar follows only the position inside the current step, not the elapsed total shown
		// in the text.
		int progressParam = playTimeManager.convertTimeToProgressBarParam(playTimeManager.getPlayTime());
		ProgressBar progressBar = movieScreen.getProgressBar();
		progressBar.setProgress(progressParam);
		
		final SeekBarManager seekBarManager = SeekBarManager.getInstance(movieScreen.getContext());
		seekBarManager.updateSeekBar();
		
		List<MovieLinkedMessage> movieLinkedMessageList = movieScreen.getCurrentStep().getMovieLinkedMessageList();
		long nowPlayTime = playTimeManager.getPlayTime();
		MovieLinkedMessage displayMovieLinkedMessage = null;
		// A message shows only strictly between its start and end times; when several windows
		// overlap, the last one in the list wins.
		for (MovieLinkedMessage movieLinkedMessage : movieLinkedMessageList) {
			if (movieLinkedMessage.getStartTime() < nowPlayTime
					&& nowPlayTime < movieLinkedMessage.getEndTime()) {
				displayMovieLinkedMessage = movieLinkedMessage;
			}
		}
		
		if (displayMovieLinkedMessage != null) {
			final List<String> textList = new ArrayList<String>();
			// A displayed message needs at least two text entries, one for each guidance line.
			textList.add(displayMovieLinkedMessage.getMessageList().get(0));
			textList.add(displayMovieLinkedMessage.getMessageList().get(1));
			// A single size is fitted over both texts and applied in pixels, so the two lines
			// always share the same text size.
			final float fitTextSize = FontFitTextView.getFitTextSize(MIN_TEXT_SIZE, MAX_GUIDANCE_TEXT_SIZE, GUIDANCE_TEXT_WIDTH, textList);
			final TextView movieLinkedMessage1 = movieScreen.getMovieLinkedMessage1();
			movieLinkedMessage1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitTextSize);
			final TextView movieLinkedMessage2 = movieScreen.getMovieLinkedMessage2();
			movieLinkedMessage2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitTextSize);
			
			movieScreen.getMovieLinkedMessage1().setText(displayMovieLinkedMessage.getMessageList().get(0));
			movieScreen.getMovieLinkedMessage2().setText(displayMovieLinkedMessage.getMessageList().get(1));
		}
		else {
			// Outside every message's window, both guidance lines are cleared.
			movieScreen.getMovieLinkedMessage1().setText("");
			movieScreen.getMovieLinkedMessage2().setText("");
		}
	}
	
	/**
	 * Runs when the current step's clip finishes. On the last step it ends the movie; otherwise it
	 * moves to the next step.
	 */
	void notifyStepEnd(MovieController movieController, MovieScreen movieScreen) {
		Log.i(TAG, "notifyStepEnd");
		int nextLayoutID;
		CurrentMovie nextCurrentMovie;
		
		boolean isMovieEnd = false;
		HeadingMessage headingMessage = movieScreen.getErrorMovieContent().getHeadingMessage();
		MovieStepContent movieStepContent = movieScreen.getErrorMovieContent().getMovieStepContent();
		// New configuration: the movie ends only when the end movie for the heading's layout is
		// the one now loaded and the current step is the last of getAllStepNum.
		if (headingMessage.getIsExist() && movieStepContent.getIsExist()) {
			nextLayoutID = headingMessage.getLayoutID();
			nextCurrentMovie = movieStepContent.getEndCurrentMovie(nextLayoutID);
			if (nextCurrentMovie.equals(movieStepContent.getCurrentMovie())) {
				if (movieScreen.getCurrentStepNo() == (movieStepContent.getAllStepNum() - 1)) {
					isMovieEnd = true;
				}
			}
		} else {
			// Old configuration: reaching the last index of the step list ends the movie.
			if (movieScreen.getCurrentStepNo() == (movieScreen.getErrorMovieContent().getStepList().size() - 1)) {
				isMovieEnd = true;
			}
		}
		
		if(isMovieEnd){
			// End of the movie: cover the video, stop the timer, and show the full duration as
			// both the elapsed and the total time.
			movieScreen.getMovieCoverView().setVisibility(View.VISIBLE);
			
			PlayTimeManager playTimeManager = PlayTimeManager.getInstance(movieScreen.getContext());
			playTimeManager.stop();
			long totalPlayTime = getSumOfAllPlayTime(movieScreen);
			String totalPlayTimeString = playTimeManager.convertLongToPlayTimeString(totalPlayTime);
			TextView playTimeView = movieScreen.getPlayTimeView();
			playTimeView.setText(totalPlayTimeString);
			String allPlayTimeString = playTimeManager.convertLongToPlayTimeString(totalPlayTime);
			TextView allTimeView = movieScreen.getAllTimeView();
			allTimeView.setText(allPlayTimeString);
			// The bar is set from the current step's whole play time, not from the stopped timer's
			// position.
			int progressParam = playTimeManager.convertTimeToProgressBarParam(movieScreen.getCurrentStep().getPlayTime());
			ProgressBar progressBar = movieScreen.getProgressBar();
			progressBar.setProgress(progressParam);
			
			final SeekBarManager seekBarManager = SeekBarManager.getInstance(movieScreen.getContext());
			seekBarManager.timeoutSeekBarDisplay();
			
			Log.i(TAG, "videoView.pause()");
			movieScreen.getVideoView().pause();
			Log.i(TAG, "currentPosition:" + movieScreen.getVideoView().getCurrentPosition());
		} else {
			// The step is advanced first, then UpdateState takes over with the new step already in
			// place.
			movieController.changeStep(StepChangeAction.NEXT);
			movieController.changeState(UpdateState.getInstance());
		}
	}

}
