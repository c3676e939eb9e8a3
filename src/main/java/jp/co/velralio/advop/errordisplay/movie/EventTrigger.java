package jp.co.velralio.advop.errordisplay.movie;

/**
 * 「イベントトリガ」インターフェースです。 <br>
 * 「動画サービスの状態」が実装する処理の定義です。
 *
 */
public interface EventTrigger {

	/**
	 * 動画準備完了時処理を定義します。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void onPreparedMovie(MovieController movieController);

	/**
	 * 再生ボタン押下時処理を定義します。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void onClickPlayButton(MovieController movieController);

	/**
	 * ステップ遷移ボタン押下時処理を定義します。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void onClickStepButton(MovieController movieController,
			MovieScreen.StepChangeAction stepChangeAction, MovieScreen movieScreen);

	/**
	 * 再生進捗を表すシークバーの位置が変化された時の処理を定義します。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void onSeekBarProgressChanged(MovieController movieController,
			MovieScreen movieScreen);

	/**
	 * 動画再生中にも画面をタッチされた時の処理を定義します。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void touchMovieView(MovieController movieController,
			MovieScreen movieScreen);

	/**
	 * 動画再生が終了した時の処理を定義します。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void notifyPlayEnd(MovieController movieController,
			MovieScreen movieScreen);

	/**
	 * 動画再生進捗を更新する処理を定義します。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void updateMovieProgress(MovieController movieController,
			MovieScreen movieScreen);

	/**
	 * 動画を表示した時の処理を定義します。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void displayNormal(MovieController movieController);

	/**
	 * 動画サービスから遷移した時の処理を定義します。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void displayHeading(MovieController movieController);

	/**
	 * 動画を閉じる場合の処理を定義します。
	 *
	 * @param movieController
	 *            MovieController
	 *
	 */
	public void removieMovie(MovieController movieController);
}
