/*
 * Holds the nested resend object from the reply; getResend returns null when the key was absent.
 */
package jp.co.velralio.advop.cats.resources;

/**
 * スキャン送信設定（scan_sendinfo）のデータクラスです。<br>
 */
public class ScanSendInfo extends Resource {
	private static final long serialVersionUID = 1L;

	private Resend resend;

	public Resend getResend() {
		return resend;
	}
}
