/*
 * Adds a nested Request type that names one job by its job_id and rsv_id numbers.
 */
package jp.co.velralio.advop.cats.resources;

/**
 * ジョブの停止・再開・削除要求の結果のデータクラスです。<br>
 */
public class JobDeleteRequest extends Resource {
	private static final long serialVersionUID = 1L;

	/**
	 * 要求するジョブ1件
	 */
	public static class Request {
		public int job_id;
		public int rsv_id;
	}
}
