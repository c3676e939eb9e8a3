/*
 * Playing state, kept as one shared instance and mirroring PauseState. The play button switches to
 * PauseState, a step button changes the step and hands over to UpdateState, and removieMovie
 * switches to CloseState. Its hooks start PlayTimeManager and the video, each progress tick
 * refreshes the time texts, bar and guidance lines, and a clip end runs the inherited step-end
 * handling. Its layout shows the guidance lines and hides the titles and the cover.
 */
package jp.co.velralio.advop.errordisplay.movie;

import android.util.Log;
import android.view.View;

import jp.co.velralio.advop.errordisplay.R;
import jp.co.velralio.advop.errordisplay.movie.MovieScreen.StepChangeAction;
import jp.co.velralio.advop.errordisplay.movie.seekbar.SeekBarManager;

public class PlayState extends State {
	private static final String TAG = "ErDisplay:" + "MovieState:" + PlayState.class.getSimpleName();
	private static PlayState instance = null;
	
	/**
	 * The instance is created on the first call, and later calls return the same one.
	 */
	public static PlayState getInstance() {
		if (instance == null) {
			instance = new PlayState();
		}
		
		return instance;
	}
	private PlayState() {}
	
	@Override
	public void onClickPlayButton(MovieController movieController) {
		Log.i(TAG, "onClickPlayButton");
		movieController.changeState(PauseState.getInstance());
	}

	@Override
	public void onClickStepButton(MovieController movieController, StepChangeAction action, MovieScreen movieScreen) {
		Log.i(TAG, "onClickStepButton");
		
		// As in the paused state, BACK is requested as CURRENT, so the current step is requested
		// instead of the previous one.
		if (action == StepChangeAction.BACK) {
			action = StepChangeAction.CURRENT;
		}
		movieController.changeStep(action);
		movieController.changeState(UpdateState.getInstance());
	}

	/**
	 * Preparation and display mode changes do nothing while playing.
	 */
	@Override
	public void onPreparedMovie(MovieController movieController) {
	}

	@Override
	public void updateMovieProgress(MovieController movieController, MovieScreen movieScreen) {
		// Only this state refreshes the progress contents on each tick; the paused state ignores
		// ticks.
		updateMovieProgressContents(movieController, movieScreen);
	}

	@Override
	public void notifyPlayEnd(MovieController movieController, MovieScreen movieScreen) {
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
		// Seeks to PlayTimeManager's position, narrowed from long to int, then resumes playback
		// from there.
		movieScreen.getVideoView().seekTo((int) PlayTimeManager.getInstance(movieScreen.getContext()).getPlayTime());
		
		
		movieScreen.getVideoView().start();
		movieScreen.getMovieCoverView().setVisibility(View.GONE);
		// Both the play and pause buttons are enabled again after the seek.
		movieScreen.getPlayButton().setEnabled(true);
		movieScreen.getPauseButton().setEnabled(true);
		updateMovieProgressContents(movieController, movieScreen);
	}
	
	@Override
	public void touchMovieView(MovieController movieController, MovieScreen movieScreen) {
		final SeekBarManager seekBarManager = SeekBarManager.getInstance(movieController.getContext());
		seekBarManager.touchMovieView();
	}

	@Override
	void playTimeAction(MovieScreen movieScreen) {
		PlayTimeManager playTimeManager = PlayTimeManager.getInstance(movieScreen.getContext());
		// Starting the timer lets getPlayTime advance while the video plays.
		playTimeManager.start();
	}

	@Override
	public void movieAction(MovieScreen movieScreen) {
		Log.i(TAG, "videoView.start()");
		movieScreen.getVideoView().start();
	}

	@Override
	void setViewAfterStateUpdate(MovieScreen movieScreen) {
		Log.i(TAG, "setViewAfterStateUpdate");
		movieScreen.getIconStepBack().setEnabled(true);
		movieScreen.getBackStepButton().setEnabled(true);
		movieScreen.getIconStepNext().setEnabled(true);
		movieScreen.getNextStepButton().setEnabled(true);
		
		movieScreen.getIconStepBack().setVisibility(View.VISIBLE);
		movieScreen.getBackStepButton().setVisibility(View.VISIBLE);
		movieScreen.getIconStepNext().setVisibility(View.VISIBLE);
		movieScreen.getNextStepButton().setVisibility(View.VISIBLE);
		
		movieScreen.setPlayStateButtonEnabled();
		
		movieScreen.getMovieLinkedMessage1().setVisibility(View.VISIBLE);
		movieScreen.getMovieLinkedMessage2().setVisibility(View.VISIBLE);
		
		movieScreen.getPlayImageView().setImageResource(R.drawable.icon_pause_n);
		movieScreen.getPlayButton().setVisibility(View.GONE);
		movieScreen.getPauseButton().setVisibility(View.VISIBLE);
		
		movieScreen.getMovieTitle1().setVisibility(View.GONE);
		movieScreen.getMovieTitle2().setVisibility(View.GONE);
		movieScreen.getMovieTitle3().setVisibility(View.GONE);
		movieScreen.getMovieTitle4().setVisibility(View.GONE);
		
		movieScreen.getMovieCoverView().setVisibility(View.GONE);
	}

}
