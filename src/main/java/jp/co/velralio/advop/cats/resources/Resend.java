/*
 * Gson fills both counters from keys of the same name; resend_num can only be read and resend can
 * only be set from outside.
 */
package jp.co.velralio.advop.cats.resources;

/**
 * 再送設定（resend）のデータクラスです。<br>
 */
public class Resend extends Resource {
	private static final long serialVersionUID = 1L;

	private int resend_num;
	private int resend;

	public int getResend_num() {
		return resend_num;
	}

	public void setResend(int resend) {
		this.resend = resend;
	}
}
