/*
 * Plain holder for one message entry: a start time and an end time in ms, plus the lines of text.
 * The setters store their values as given and check nothing, so nothing enforces that the start
 * time comes before the end time.
 */
package jp.co.velralio.advop.errordisplay.movie.content;

import java.util.ArrayList;
import java.util.List;

/**
 * One guidance message of a step: the lines shown between the start and the end time (ms) of the
 * step's movie.
 */
public class MovieLinkedMessage {
	private long startTime;
	private long endTime;
	/**
	 * Starts as an empty list, never null, unless a caller passes null to setMessageList; the
	 * getter returns this same list, so callers can add lines to it.
	 */
	private List<String> messageList = new ArrayList<>();

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public List<String> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<String> messageList) {
		this.messageList = messageList;
	}
}
