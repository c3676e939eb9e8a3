/*
 * Tracks which of up to five movies is current and how many steps each movie has, so the steps of
 * all movies can be treated as one flat sequence. getFirstStepIndex sums the step counts of the
 * earlier movies to find where the current movie starts, and getAllStepNum gives that movie's
 * length. changeCurrentMovie moves one movie forward or back, with forward moves capped by a
 * layout ID. getEndCurrentMovie maps a layout ID to the last movie. Step counts start at 0 and the
 * current movie at MOVIE1, so the counts need to be set before indexes are read.
 */
package jp.co.velralio.advop.errordisplay.movie.content;

import jp.co.velralio.advop.errordisplay.movie.CurrentMovie;
import jp.co.velralio.advop.errordisplay.movie.MovieScreen;
import jp.co.velralio.advop.flairclient.utils.Log;

public class MovieStepContent {
	private static final String TAG
	= "ErDisplay:" + MovieStepContent.class.getSimpleName();

	private boolean mIsExist;
	/**
	 * This must not be null when getAllStepNum, getFirstStepIndex or changeCurrentMovie run. A
	 * switch on a null enum throws NullPointerException.
	 */
	private CurrentMovie mCurrentMovie;
	/**
	 * These are per-movie step counts, with no check against negative values.
	 */
	private int mMovie1AllStepNum;
	private int mMovie2AllStepNum;
	private int mMovie3AllStepNum;
	private int mMovie4AllStepNum;
	private int mMovie5AllStepNum;

	public MovieStepContent() {
		Log.i(TAG, "new MovieStepContent");
		this.mIsExist = false;
		this.mCurrentMovie = CurrentMovie.MOVIE1;
		this.mMovie1AllStepNum = 0;
		this.mMovie2AllStepNum = 0;
		this.mMovie3AllStepNum = 0;
		this.mMovie4AllStepNum = 0;
		this.mMovie5AllStepNum = 0;
	}

	public boolean getIsExist() {
		return mIsExist;
	}

	public void setIsExist(boolean is_exist) {
		mIsExist = is_exist;
	}

	public CurrentMovie getCurrentMovie() {
		Log.i(TAG, "getCurrentMovie, CurrentMovie:" + mCurrentMovie);
		return mCurrentMovie;
	}

	public void setCurrentMovie(CurrentMovie currentMovie) {
		mCurrentMovie = currentMovie;
		Log.i(TAG, "setCurrentMovie, CurrentMovie:" + mCurrentMovie);
	}

	public int getMovie1AllStepNum() {
		Log.i(TAG, "getMovie1AllStepNum, AllStepNum:" + mMovie1AllStepNum);
		return mMovie1AllStepNum;
	}

	public void setMovie1AllStepNum(int movieAllStepNum) {
		Log.i(TAG, "setMovie1AllStepNum, movieAllStepNum:" + movieAllStepNum);
		mMovie1AllStepNum = movieAllStepNum;
	}

	public int getMovie2AllStepNum() {
		Log.i(TAG, "getMovie2AllStepNum, AllStepNum:" + mMovie2AllStepNum);
		return mMovie2AllStepNum;
	}

	public void setMovie2AllStepNum(int movieAllStepNum) {
		Log.i(TAG, "setMovie2AllStepNum, movieAllStepNum:" + movieAllStepNum);
		mMovie2AllStepNum = movieAllStepNum;
	}

	public int getMovie3AllStepNum() {
		Log.i(TAG, "getMovie3AllStepNum, AllStepNum:" + mMovie3AllStepNum);
		return mMovie3AllStepNum;
	}

	public void setMovie3AllStepNum(int movieAllStepNum) {
		Log.i(TAG, "setMovie3AllStepNum, movieAllStepNum:" + movieAllStepNum);
		mMovie3AllStepNum = movieAllStepNum;
	}

	public int getMovie4AllStepNum() {
		Log.i(TAG, "getMovie4AllStepNum, AllStepNum:" + mMovie4AllStepNum);
		return mMovie4AllStepNum;
	}

	public void setMovie4AllStepNum(int movieAllStepNum) {
		Log.i(TAG, "setMovie4AllStepNum, movieAllStepNum:" + movieAllStepNum);
		mMovie4AllStepNum = movieAllStepNum;
	}

	public int getMovie5AllStepNum() {
		Log.i(TAG, "getMovie5AllStepNum, AllStepNum:" + mMovie5AllStepNum);
		return mMovie5AllStepNum;
	}

	public void setMovie5AllStepNum(int movieAllStepNum) {
		Log.i(TAG, "setMovie5AllStepNum, movieAllStepNum:" + movieAllStepNum);
		mMovie5AllStepNum = movieAllStepNum;
	}

	/**
	 * Returns the step count of the current movie. It returns -1 only if the current movie matches
	 * none of the five cases.
	 */
	public int getAllStepNum() {
		int allStepNum = -1;
		switch(mCurrentMovie) {
		case MOVIE1:
			allStepNum = getMovie1AllStepNum();
			break;
		case MOVIE2:
			allStepNum = getMovie2AllStepNum();
			break;
		case MOVIE3:
			allStepNum = getMovie3AllStepNum();
			break;
		case MOVIE4:
			allStepNum = getMovie4AllStepNum();
			break;
		case MOVIE5:
			allStepNum = getMovie5AllStepNum();
			break;
		default:
			Log.e(TAG, "getAllStepNum, allStepNum is illegal.");
			break;
		}
		Log.i(TAG, "getAllStepNum, " + mCurrentMovie +" allStepNum:" + allStepNum);
		return allStepNum;
	}

	/**
	 * The start index is the sum of the counts of all earlier movies. For example, with counts 3,
	 * 4 and 2 and the current movie MOVIE3, the index is 3+4=7. Together with getAllStepNum's 2,
	 * that movie covers indexes 7 and 8 of the combined list.
	 */
	public int getFirstStepIndex() {
		int index = -1;
		switch(mCurrentMovie) {
		case MOVIE1:
			index = 0;
			break;
		case MOVIE2:
			index = getMovie1AllStepNum();
			break;
		case MOVIE3:
			index = (getMovie1AllStepNum() + getMovie2AllStepNum());
			break;
		case MOVIE4:
			index = (getMovie1AllStepNum() + getMovie2AllStepNum() + getMovie3AllStepNum());
			break;
		case MOVIE5:
			index = (getMovie1AllStepNum() + getMovie2AllStepNum() + getMovie3AllStepNum() + getMovie4AllStepNum());
			break;
		default:
			Log.e(TAG, "getAllStepNum, index is illegal.");
			break;
		}
		Log.i(TAG, "getFirstStepIndex index:" + index);
		return index;
	}

	/**
	 * Maps layout IDs 0 to 4 to MOVIE1 to MOVIE5. Any other value, such as -1 or 7, falls back to
	 * MOVIE1 and logs an error. The current movie is neither read nor changed.
	 */
	public CurrentMovie getEndCurrentMovie(int layoutID) {
		CurrentMovie currentMovie;
		switch(layoutID) {
		case 0:
			currentMovie = CurrentMovie.MOVIE1;
			break;
		case 1:
			currentMovie = CurrentMovie.MOVIE2;
			break;
		case 2:
			currentMovie = CurrentMovie.MOVIE3;
			break;
		case 3:
			currentMovie = CurrentMovie.MOVIE4;
			break;
		case 4:
			currentMovie = CurrentMovie.MOVIE5;
			break;
		default:
			currentMovie = CurrentMovie.MOVIE1;
			Log.e(TAG, "getEndCurrentMovie, layoutID is illegal.");
			break;
		}
		Log.i(TAG, "getEndCurrentMovie, CurrentMovie:" + currentMovie);
		return currentMovie;
	}

	/**
	 * Each call moves at most one movie. NEXT advances only while layoutID is greater than the
	 * current movie's zero-based position, so layoutID acts as the position of the last movie, as
	 * in getEndCurrentMovie. For example, with layoutID 2, NEXT goes from MOVIE1 to MOVIE2 to
	 * MOVIE3 and then stays there. BACK steps down without checking layoutID until it reaches
	 * MOVIE1, and CURRENT leaves the movie unchanged.
	 */
	public void changeCurrentMovie(int layoutID, MovieScreen.StepChangeAction stepChangeAction) {
		switch(stepChangeAction) {
		case NEXT:
			switch(mCurrentMovie) {
			case MOVIE1:
				// With layoutID 0 there is only one movie, so NEXT stays on MOVIE1.
				if (layoutID > 0) {
					mCurrentMovie = CurrentMovie.MOVIE2;
				}
				break;
			case MOVIE2:
				if (layoutID > 1) {
					mCurrentMovie = CurrentMovie.MOVIE3;
				}
				break;
			case MOVIE3:
				if (layoutID > 2) {
					mCurrentMovie = CurrentMovie.MOVIE4;
				}
				break;
			case MOVIE4:
				if (layoutID > 3) {
					mCurrentMovie = CurrentMovie.MOVIE5;
				}
				break;
			// MOVIE5 is the last of the five, so NEXT cannot go further whatever the layoutID.
			case MOVIE5:
				Log.i(TAG, "changeCurrentMovie, CurrentMovie non change. CurrentMovie:" + mCurrentMovie);
				break;
			default:
				Log.e(TAG, "changeCurrentMovie, CurrentMovie is illegal. CurrentMovie:" + mCurrentMovie);
				break;
			}
			break;
		case BACK:
			switch(mCurrentMovie) {
			case MOVIE1:
				Log.i(TAG, "changeCurrentMovie, CurrentMovie non change. CurrentMovie:" + mCurrentMovie);
				break;
			case MOVIE2:
				mCurrentMovie = CurrentMovie.MOVIE1;
				break;
			case MOVIE3:
				mCurrentMovie = CurrentMovie.MOVIE2;
				break;
			case MOVIE4:
				mCurrentMovie = CurrentMovie.MOVIE3;
				break;
			case MOVIE5:
				mCurrentMovie = CurrentMovie.MOVIE4;
				break;
			default:
				Log.e(TAG, "changeCurrentMovie, CurrentMovie is illegal. CurrentMovie:" + mCurrentMovie);
				break;
			}
			break;
		case CURRENT:
			Log.i(TAG, "changeCurrentMovie, CurrentMovie non change. CurrentMovie:" + mCurrentMovie);
			break;
		default:
			Log.e(TAG, "changeCurrentMovie, stepAction is illegal. stepAction:" + stepChangeAction);
			break;
		}
		Log.i(TAG, "changeCurrentMovie, StepChangeAction:" + stepChangeAction + ", CurrentMovie:" + mCurrentMovie);
	}

}
