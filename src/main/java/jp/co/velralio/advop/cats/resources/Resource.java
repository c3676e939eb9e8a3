/*
 * Root of every resource class; implementing Serializable lets any subclass be serialized along
 * with its fields.
 */
package jp.co.velralio.advop.cats.resources;

import java.io.Serializable;

/**
 * システム情報サービスのリソースのデータクラスの基底クラスです。<br>
 * Gsonが応答JSONのキーと同名のフィールドに値を詰めます。
 */
public class Resource implements Serializable {
	private static final long serialVersionUID = 1L;
}
