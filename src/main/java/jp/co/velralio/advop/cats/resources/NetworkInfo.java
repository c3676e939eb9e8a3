/*
 * Keeps the decoded reply as the map it was given and answers false to isSticky, so this resource
 * keeps no value once notified.
 */
package jp.co.velralio.advop.cats.resources;

import java.util.HashMap;

/**
 * 機器のネットワーク情報（network_info）のデータクラスです。<br>
 */
public class NetworkInfo extends ResourceMap {
	private static final long serialVersionUID = 1L;

	public NetworkInfo(HashMap<String, Object> data) {
		super(data);
	}

	@Override
	public boolean isSticky() {
		return false;
	}
}
