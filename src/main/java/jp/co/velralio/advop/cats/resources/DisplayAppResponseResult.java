/*
 * Carries the outcome of posting an app screen display state change: two nullable Integer codes
 * with accessors, plus a Result enum naming the success case and each refusal reason.
 */
package jp.co.velralio.advop.cats.resources;

/**
 * アプリ画面表示状態遷移のポスト結果のデータクラスです。<br>
 *
 */
public class DisplayAppResponseResult extends Resource {
	private static final long serialVersionUID = 1L;

	private Integer result;
	/**
	 * Read and written through getDetail and setDetail; both fields stay null until set, so
	 * unboxing them without a check throws.
	 */
	private Integer result_detail;

	public Integer getResult() {
		return result;
	}
	public void setResult(Integer result) {
		this.result = result;
	}

	public Integer getDetail() {
		return result_detail;
	}
	public void setDetail(Integer detail) {
		this.result_detail = detail;
	}

	@Override
	public String toString() {
		return "DisplayAppResponseResult [result=" + result + ", detail" + result_detail + "]";
	}

	/**
	 * 状態遷移リクエストの遷移可否
	 */
	public static enum Result {
		/** 遷移可 */
		SUCCESS,
		/** 遷移不可(ASK) */
		FAIL_ASK,
		/** 遷移不可(時間) */
		FAIL_TIME,
		/** 遷移不可(他アプリ) */
		FAIL_APL,
		/** 遷移不可(割り込み) */
		FAIL_INT,
		/** 遷移不可(本体アップデート中) */
		FAIL_UP,
		/** 遷移不可(SP移行中) */
		FAIL_SP,
		/** 遷移不可(残ジョブ) */
		FAIL_JOB,
		/** 遷移不可(OP主オーナー依存のASK) */
		FAIL_OP_OWNER_ASK,
		/** 遷移不可(状態依存のASK) */
		FAIL_STATE_ASK,
		/** 遷移不可(常駐アプリ依存のASK) */
		FAIL_EVER_ASK,
		/** 遷移不可(未準備) */
		FAIL_NOT_READY,
		/** 遷移不可(使用抑制) */
		FAIL_SUPPRESS
	}
}
