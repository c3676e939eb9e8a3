/*
 * Holder for an order telephone string and four toner model name strings, one for each of the K,
 * Y, M and C suffixes. There are no defaults, so each field is null until its setter is called,
 * and the setters accept null.
 */
package jp.co.velralio.advop.errordisplay.movie.content;

public class MovieSysParam {
	private String orderTel;
	private String tonerModelNameK;
	private String tonerModelNameY;
	private String tonerModelNameM;
	private String tonerModelNameC;

	public String getOrderTel() {
		return orderTel;
	}

	public void setOrderTel(String orderTel) {
		this.orderTel = orderTel;
	}

	public String getTonerModelNameK() {
		return tonerModelNameK;
	}

	public void setTonerModelNameK(String tonerModelNameK) {
		this.tonerModelNameK = tonerModelNameK;
	}

	public String getTonerModelNameY() {
		return tonerModelNameY;
	}

	public void setTonerModelNameY(String tonerModelNameY) {
		this.tonerModelNameY = tonerModelNameY;
	}

	public String getTonerModelNameM() {
		return tonerModelNameM;
	}

	public void setTonerModelNameM(String tonerModelNameM) {
		this.tonerModelNameM = tonerModelNameM;
	}

	public String getTonerModelNameC() {
		return tonerModelNameC;
	}

	public void setTonerModelNameC(String tonerModelNameC) {
		this.tonerModelNameC = tonerModelNameC;
	}


}
