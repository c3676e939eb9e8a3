/*
 * Gson fills machine_serial from the reply key of the same name, and the getter returns it, or
 * null when the key was absent.
 */
package jp.co.velralio.advop.cats.resources;

/**
 * 機器情報（machine_info）のデータクラスです。<br>
 */
public class MachineInfo extends Resource {
	private static final long serialVersionUID = 1L;

	private String machine_serial;

	public String getMachineSerial() {
		return machine_serial;
	}
}
