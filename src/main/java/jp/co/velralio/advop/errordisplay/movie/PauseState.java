/*
 * Paused playback state, kept as one shared instance. The play button switches to PlayState, a
 * step button changes the step and hands over to UpdateState, and removieMovie switches to
 * CloseState. Its hooks stop PlayTimeManager, pause the video and show the play icon with both
 * step buttons enabled. A seek bar change moves the video to PlayTimeManager's position but keeps
 * it paused.
 */
package jp.co.velralio.advop.errordisplay.movie;

import android.util.Log;
import android.view.View;

import jp.co.velralio.advop.errordisplay.R;
import jp.co.velralio.advop.errordisplay.movie.MovieScreen.StepChangeAction;
import jp.co.velralio.advop.errordisplay.movie.seekbar.SeekBarManager;

public class PauseState extends State {
	private static final String TAG = "ErDisplay:" + "MovieState:" + PauseState.class.getSimpleName();
	private static PauseState instance = null;
	
	/**
	 * The instance is created on the first call, and later calls return the same one.
	 */
	public static PauseState getInstance() {
		if (instance == null) {
			instance = new PauseState();
		}
		
		return instance;
	}
	private PauseState() {}
	
	@Override
	public void onClickPlayButton(MovieController movieController) {
		Log.i(TAG, "onClickPlayButton");
		
		movieController.changeState(PlayState.getInstance());
	}

	@Override
	public void onClickStepButton(MovieController movieController, StepChangeAction action, MovieScreen movieScreen) {
		Log.i(TAG, "onClickStepButton");
		
		// BACK is turned into CURRENT, so pressing back while paused requests the current step
		// rather than the previous one.
		if (action == StepChangeAction.BACK) {
			action = StepChangeAction.CURRENT;
		}
		movieController.changeStep(action);
		movieController.changeState(UpdateState.getInstance());
	}

	/**
	 * Preparation, progress ticks and display mode changes do nothing while paused.
	 */
	@Override
	public void onPreparedMovie(MovieController movieController) {
	}

	@Override
	public void updateMovieProgress(MovieController movieController, MovieScreen movieScreen) {
	}

	@Override
	public void notifyPlayEnd(MovieController movieController, MovieScreen movieScreen) {
		// A clip that finishes while paused still runs the inherited step-end handling.
		notifyStepEnd(movieController, movieScreen);
	}

	@Override
	public void displayNormal(MovieController movieController) {
	}

	@Override
	public void displayHeading(MovieController movieController) {
	}

	@Override
	public void removieMovie(MovieController movieController) {
		movieController.changeState(CloseState.getInstance());
	}


	@Override
	public void onSeekBarProgressChanged(MovieController movieController, MovieScreen movieScreen) {
		Log.i(TAG, "updateVideoView");
		// PlayTimeManager's long position is narrowed to int for seekTo.
		movieScreen.getVideoView().seekTo((int) PlayTimeManager.getInstance(movieScreen.getContext()).getPlayTime());
		
		
		// Pausing after the seek keeps the video still at the new position while the screen
		// refreshes.
		movieScreen.getVideoView().pause();
		
		// The cover is hidden, so the video is visible again after a seek that follows the end of
		// the movie.
		movieScreen.getMovieCoverView().setVisibility(View.GONE);
		updateMovieProgressContents(movieController, movieScreen);
	}

	@Override
	public void touchMovieView(MovieController movieController, MovieScreen movieScreen) {
		final SeekBarManager seekBarManager = SeekBarManager.getInstance(movieController.getContext());
		seekBarManager.touchMovieView();
	}
	
	@Override
	void playTimeAction(MovieScreen movieScreen) {
		PlayTimeManager.getInstance(movieScreen.getContext()).stop();
	}

	@Override
	void movieAction(MovieScreen movieScreen) {
		Log.i(TAG, "videoView.pause()");
		movieScreen.getVideoView().pause();
		Log.i(TAG, "currentPosition:" + movieScreen.getVideoView().getCurrentPosition());
	}

	/**
	 * Paused layout: both step buttons are enabled and shown, the play icon and play button are
	 * shown, and the pause button is hidden.
	 */
	@Override
	void setViewAfterStateUpdate(MovieScreen movieScreen) {
		movieScreen.getIconStepBack().setEnabled(true);
		movieScreen.getBackStepButton().setEnabled(true);
		movieScreen.getIconStepNext().setEnabled(true);
		movieScreen.getNextStepButton().setEnabled(true);
		
		movieScreen.getIconStepBack().setVisibility(View.VISIBLE);
		movieScreen.getBackStepButton().setVisibility(View.VISIBLE);
		movieScreen.getIconStepNext().setVisibility(View.VISIBLE);
		movieScreen.getNextStepButton().setVisibility(View.VISIBLE);
		
		movieScreen.setPlayStateButtonEnabled();
		movieScreen.getPlayImageView().setImageResource(R.drawable.icon_play_n);
		movieScreen.getPlayButton().setVisibility(View.VISIBLE);
		movieScreen.getPauseButton().setVisibility(View.GONE);
	}

}
