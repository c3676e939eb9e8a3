/*
 * Command answer filled by Gson from reply keys of the same name; the Raw getters return the
 * numbers unmapped, and absent keys read 0.
 */
package jp.co.velralio.advop.cats.resources.command;

import jp.co.velralio.advop.cats.resources.Resource;

public class PowerModeAns extends Resource {
	private static final long serialVersionUID = 1L;

	private int id;
	private int save_mode;
	private int ans;

	public int getId() {
		return id;
	}

	public int getSaveModeRaw() {
		return save_mode;
	}

	public int getAnsRaw() {
		return ans;
	}
}
