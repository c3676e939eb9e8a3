/*
 * Gson writes each public field straight from the reply key of the same name; a key that is
 * missing leaves its field null.
 */
package jp.co.velralio.advop.cats.resources;

/**
 * システム情報（system_info）のデータクラスです。<br>
 * 消耗品の発注先電話番号とトナーの型名を持ちます。
 */
public class SystemInfo extends Resource {
	private static final long serialVersionUID = 1L;

	public String inquiry_supply_order_telephone_no;
	public String inquiry_supply_details_toner_black;
	public String inquiry_supply_details_toner_yellow;
	public String inquiry_supply_details_toner_magenta;
	public String inquiry_supply_details_toner_cyan;
}
