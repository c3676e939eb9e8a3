/*
 * Command answer filled by Gson from reply keys of the same name; the getters return the numbers
 * unmapped, and an absent key reads 0.
 */
package jp.co.velralio.advop.cats.resources.command;

import jp.co.velralio.advop.cats.resources.Resource;

public class SuppressAns extends Resource {
	private static final long serialVersionUID = 1L;

	private int id;
	private int mode;
	private int detail_info;

	public int getId() {
		return id;
	}

	public int getModeRaw() {
		return mode;
	}

	public int getDetailInfo() {
		return detail_info;
	}
}
