/*
 * Stores the decoded reply as a key-to-value map instead of typed fields, and each subclass
 * decides through isSticky whether its value is kept.
 */
package jp.co.velralio.advop.cats.resources;

import java.util.HashMap;

/**
 * 応答JSONをキーと値のマップのまま保持するリソースのデータクラスの基底クラスです。<br>
 */
public abstract class ResourceMap extends Resource {
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the very map passed to the constructor, with no copy, so changes made by the caller
	 * show through here.
	 */
	protected HashMap<String, Object> data;

	public ResourceMap(HashMap<String, Object> data) {
		this.data = data;
	}

	/**
	 * 通知を受けた後も値を保持し続けるリソースか
	 */
	public abstract boolean isSticky();
}
