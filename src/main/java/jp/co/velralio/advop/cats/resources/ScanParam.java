/*
 * Top of the chain ScanParam, then ScanSendInfo, then Resend; Gson fills scan_sendinfo, which
 * stays null when the reply lacks that key.
 */
package jp.co.velralio.advop.cats.resources;

/**
 * スキャン送信設定の応答のデータクラスです。<br>
 */
public class ScanParam extends Resource {
	private static final long serialVersionUID = 1L;

	private ScanSendInfo scan_sendinfo;

	public ScanSendInfo getScan_sendinfo() {
		return scan_sendinfo;
	}
}
