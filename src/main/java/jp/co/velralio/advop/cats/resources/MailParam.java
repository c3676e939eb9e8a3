/*
 * Gson fills the nested mail_sendinfo object from the reply key of the same name, and the getter
 * returns null when that key was absent.
 */
package jp.co.velralio.advop.cats.resources;

/**
 * メール送信設定の応答のデータクラスです。<br>
 */
public class MailParam extends Resource {
	private static final long serialVersionUID = 1L;

	private MailSendInfo mail_sendinfo;

	public MailSendInfo getMail_sendinfo() {
		return mail_sendinfo;
	}
}
