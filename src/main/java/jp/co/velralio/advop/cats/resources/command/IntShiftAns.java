/*
 * Command answer filled by Gson from reply keys of the same name; the Raw getters return the
 * numbers unmapped, and an absent key reads 0.
 */
package jp.co.velralio.advop.cats.resources.command;

import jp.co.velralio.advop.cats.resources.Resource;

public class IntShiftAns extends Resource {
	private static final long serialVersionUID = 1L;

	private int id;
	private int stop_unit;
	private int result;

	public int getId() {
		return id;
	}

	public int getStopUnitRaw() {
		return stop_unit;
	}

	public int getResultRaw() {
		return result;
	}
}
