/*
 * One movie step: a file path, title strings, linked messages and a play time. The constructor
 * sets an empty path and empty lists, and the setters for those three ignore null, so this class
 * never makes them null. playTime defaults to 0. The getters return the stored lists themselves,
 * so a caller's edits to a returned list change the Step.
 */
package jp.co.velralio.advop.errordisplay.movie.content;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Step {
	private static final String TAG
	= "ErDisplay:" + Step.class.getSimpleName();

	private String movieFilePath;
	private List<String> movieTitleList;
	private List<MovieLinkedMessage> movieLinkedMessageList;
	private long playTime;

	public Step() {
		// init
		this.movieFilePath = "";
		this.movieTitleList = new ArrayList<>();
		this.movieLinkedMessageList = new ArrayList<>();
	}

	public String getMovieFilePath() {
		Log.i(TAG, "getMovieFilePath, MovieFilePath:" + movieFilePath);
		return movieFilePath;
	}

	/**
	 * A null argument leaves the previous path in place, which is the empty string if nothing was
	 * set before.
	 */
	public void setMovieFilePath(String movieFileName) {
		if (null != movieFileName) {
			this.movieFilePath = movieFileName;
		}
	}

	public List<String> getMovieTitleList() {
		return movieTitleList;
	}

	public void setMovieTitleList(List<String> movieTitleList) {
		if (null != movieTitleList) {
			this.movieTitleList = movieTitleList;
		}
	}

	public List<MovieLinkedMessage> getMovieLinkedMessageList() {
		return movieLinkedMessageList;
	}

	public void setMovieLinkedMessageList(List<MovieLinkedMessage> movieMessageList) {
		if (null != movieMessageList) {
			this.movieLinkedMessageList = movieMessageList;
		}
	}

	public long getPlayTime() {
		return playTime;
	}

	/**
	 * Stored without any range check; a negative value is kept as given.
	 */
	public void setPlayTime(long playTime) {
		this.playTime = playTime;
	}

}
