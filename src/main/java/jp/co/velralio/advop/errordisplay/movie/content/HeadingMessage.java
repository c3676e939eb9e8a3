/*
 * Holder for up to seven heading text lines plus a layout number and a presence flag. The
 * constructor sets every line to an empty string, the layout to 0 and the flag to false. Readers
 * therefore get non-null strings until a setter stores something else, and the setters accept null
 * unchanged.
 */
package jp.co.velralio.advop.errordisplay.movie.content;

public class HeadingMessage  {

	private boolean mIsExist;
	/**
	 * A plain int with no range check; the default is 0.
	 */
	private int mLayoutID;
	private String mLine1Lang;
	private String mLine2Lang;
	private String mLine3Lang;
	private String mLine4Lang;
	private String mLine5Lang;
	private String mLine6Lang;
	private String mLine7Lang;

	public HeadingMessage() {
		this.mIsExist = false;
		this.mLayoutID = 0;
		this.mLine1Lang = "";
		this.mLine2Lang = "";
		this.mLine3Lang = "";
		this.mLine4Lang = "";
		this.mLine5Lang = "";
		this.mLine6Lang = "";
		this.mLine7Lang = "";
	}

	public boolean getIsExist() {
		return mIsExist;
	}

	public void setIsExist(boolean is_exist) {
		mIsExist = is_exist;
	}

	public int getLayoutID() {
		return mLayoutID;
	}

	public void setLayoutID(int layoutID) {
		mLayoutID = layoutID;
	}

	public String getLine1Lang() {
		return mLine1Lang;
	}

	public void setLine1Lang(String line1Lang) {
		mLine1Lang = line1Lang;
	}

	public String getLine2Lang() {
		return mLine2Lang;
	}

	public void setLine2Lang(String line2Lang) {
		mLine2Lang = line2Lang;
	}

	public String getLine3Lang() {
		return mLine3Lang;
	}

	public void setLine3Lang(String line3Lang) {
		mLine3Lang = line3Lang;
	}

	public String getLine4Lang() {
		return mLine4Lang;
	}

	public void setLine4Lang(String line4Lang) {
		mLine4Lang = line4Lang;
	}

	public String getLine5Lang() {
		return mLine5Lang;
	}

	public void setLine5Lang(String line5Lang) {
		mLine5Lang = line5Lang;
	}

	public String getLine6Lang() {
		return mLine6Lang;
	}

	public void setLine6Lang(String line6Lang) {
		mLine6Lang = line6Lang;
	}

	public String getLine7Lang() {
		return mLine7Lang;
	}

	public void setLine7Lang(String line7Lang) {
		mLine7Lang = line7Lang;
	}

}
