/*
 * Answer to a command, with private int fields that Gson fills from reply keys of the same name;
 * the Raw getters return the numbers as sent, and an absent key reads 0.
 */
package jp.co.velralio.advop.cats.resources.command;

import jp.co.velralio.advop.cats.resources.Resource;

public class AppliOfflineAns extends Resource {
	private static final long serialVersionUID = 1L;

	private int id;
	private int mode;
	private int appli_kind;
	private int ans;

	public int getId() {
		return id;
	}

	public int getModeRaw() {
		return mode;
	}

	public int getAppliKindRaw() {
		return appli_kind;
	}

	public int getAnsRaw() {
		return ans;
	}
}
