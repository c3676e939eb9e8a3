/*
 * Handles the title screen shown before a movie plays, as one state of the movie state machine.
 * Most callbacks are empty; onClickPlayButton moves to UpdateState and removieMovie moves to
 * CloseState, the only two ways out. setViewAfterStateUpdate hides step navigation, messages,
 * titles and play times, covers the movie with an opaque black view and shows only the play
 * button. It then reads a layout ID from the screen's heading message and, for values 1 to 4,
 * shows a growing set of heading lines and pushes Heading7 lower to sit below them.
 */
package jp.co.velralio.advop.errordisplay.movie;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import jp.co.velralio.advop.errordisplay.R;
import jp.co.velralio.advop.errordisplay.common.Tag;

/**
 * 「動画サービスの状態」クラスです。<br>
 * 動画をタイトル表示中の状態
 *
 */
public class HeadingState extends State {

	// ****************************************************************
	// クラス定数定義
	// ****************************************************************
	/**
	 * @MethodName ローカルログ用タグ
	 */
	private static final String TAG = Tag.PREFIX + "MovieState:"
			+ HeadingState.class.getSimpleName();

	// ****************************************************************
	// イベントリスナー実装メソッド
	// ****************************************************************

	/**
	 * 動画準備完了時処理です。<br>
	 * 何もしません。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void onPreparedMovie(MovieController movieController) {

	}

	/**
	 * 再生ボタン押下時処理です。<br>
	 * 「動画ボタン押下時の状態」に遷移します。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void onClickPlayButton(MovieController movieController) {
		// Logged because this is the only user action that leaves the title screen for playback.
		Log.i(TAG, "onClickPlayButton");
		movieController.changeState(UpdateState.getInstance());
	}

	/**
	 * ステップ遷移ボタン押下時処理です。<br>
	 * 「動画サービスの状態」に何もしません。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void onClickStepButton(MovieController movieController,
			MovieScreen.StepChangeAction stepChangeAction, MovieScreen movieScreen) {
	}

	/**
	 * 再生進捗を表すシークバーの位置が変化された時の処理です。<br>
	 * 何もしません。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void onSeekBarProgressChanged(MovieController movieController,
			MovieScreen movieScreen) {
	}

	/**
	 * 動画再生中にも画面をタッチされた時の処理です。<br>
	 * 何もしません。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void touchMovieView(MovieController movieController,
			MovieScreen movieScreen) {
	}

	// ****************************************************************
	// イベントトリガ実装メソッド
	// ****************************************************************
	/**
	 * 動画再生が終了した時の処理です。<br>
	 * 何もしません。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void notifyPlayEnd(MovieController movieController,
			MovieScreen movieScreen) {

	}

	/**
	 * 動画再生進捗を更新する処理です。<br>
	 * 何もしません。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void updateMovieProgress(MovieController movieController,
			MovieScreen movieScreen) {

	}

	/**
	 * 動画を表示した時の処理です。<br>
	 * 何もしません。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void displayNormal(MovieController movieController) {

	}

	/**
	 * 動画サービスから遷移した 時の処理です。<br>
	 * 何もしません。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void displayHeading(MovieController movieController) {

	}

	/**
	 * 動画を閉じる場合の処理です。<br>
	 * 「動画サービスの状態」に遷移します。
	 *
	 * @param movieController
	 *            MovieController
	 */
	public void removieMovie(MovieController movieController) {
		// Closing from the title screen returns to the closed state, the same state that leads
		// back here through displayHeading.
		movieController.changeState(CloseState.getInstance());
	}

	// ****************************************************************
	// クラスメソッド
	// ****************************************************************

	/**
	 * 唯一のインスタンスです。
	 */
	private static HeadingState instance = null;

	/**
	 * HeadingStateの唯一のインスタンスを取得します。
	 *
	 *
	 * @return HeadingState のインスタンス
	 */
	public static HeadingState getInstance() {
		// Created on first call without locking; the state holds no per-instance fields, so one
		// shared object is enough.
		if (instance == null) {
			instance = new HeadingState();
		}
		return instance;
	}

	// ****************************************************************
	// コンストラクタ
	// ****************************************************************
	/**
	 * コンストラクタです。
	 */
	private HeadingState() {
	}

	@Override
	void setViewAfterStateUpdate(MovieScreen movieScreen) {
		// Step back and next controls are hidden because steps cannot be changed while the title
		// shows.
		movieScreen.getIconStepBack().setVisibility(View.GONE);
		movieScreen.getBackStepButton().setVisibility(View.GONE);

		movieScreen.getIconStepNext().setVisibility(View.GONE);
		movieScreen.getNextStepButton().setVisibility(View.GONE);

		movieScreen.getStepNotchView().setVisibility(View.GONE);

		movieScreen.getCurrentStepView().setVisibility(View.GONE);
		movieScreen.getSlashStepView().setVisibility(View.GONE);
		movieScreen.getAllStepView().setVisibility(View.GONE);

		movieScreen.getMovieLinkedMessage1().setVisibility(View.GONE);
		movieScreen.getMovieLinkedMessage2().setVisibility(View.GONE);

		// 再生ボタンを表示して、停止ボタンを非表示にする
		movieScreen.getPlayImageView().setImageResource(R.drawable.icon_play_n);
		// Only play is offered; pause stays hidden since nothing is playing yet.
		movieScreen.getPlayButton().setVisibility(View.VISIBLE);
		movieScreen.getPauseButton().setVisibility(View.GONE);

		movieScreen.getMovieTitle1().setVisibility(View.GONE);
		movieScreen.getMovieTitle2().setVisibility(View.GONE);
		movieScreen.getMovieTitle3().setVisibility(View.GONE);

		// 動画タイトル表示
		// 動画と動画コントローラーを無効に(動画を触らせない)
		// 動画タイトル
		// 黒い色に
		// 動画にかぶせる不透明なView
		movieScreen.getMovieCoverView().setVisibility(View.VISIBLE);
		// The black cover sits over the movie so its frames cannot be seen or touched behind the
		// title.
		movieScreen.getMovieCoverView().setBackgroundColor(Color.BLACK);

		movieScreen.getPlayTimeView().setVisibility(View.GONE); // 再生時間
		movieScreen.getAllTimeView().setVisibility(View.GONE); // 全再生時間
		movieScreen.getSlashPlayTimeView().setVisibility(View.GONE); // /

		// Decides how many heading lines are shown below; 0 means there is no title.
		int displayMessageId = movieScreen.getErrorMovieContent()
				.getHeadingMessage().getLayoutID();

		// Layout ID が0の場合は動画のタイトルが表示されない
		if (displayMessageId == 0) {
			// Returns before any heading view or margin is touched, so headings keep whatever
			// visibility they already had.
			return;
		}
		int paddingTop = 0;
		// The start margin is fixed at 47 for every layout; only the top margin varies with the
		// layout ID.
		int paddingStart = movieScreen.convertPixelsToDp(47);

		// Heading7's params are read first, changed after the switch, then set back so the new
		// margins are applied.
		ViewGroup.MarginLayoutParams movieLinkedMessageLayout = (ViewGroup.MarginLayoutParams) movieScreen
				.getHeading7().getLayoutParams();
		switch (displayMessageId) {
		// Each case shows Heading1 to Heading3 plus one more line per step and Heading7 below
		// them; the top margin grows by 30 per extra line, 306, 336, 366, 396.
		case 1:
			movieScreen.getHeading1().setVisibility(View.VISIBLE);
			movieScreen.getHeading2().setVisibility(View.VISIBLE);
			movieScreen.getHeading3().setVisibility(View.VISIBLE);
			movieScreen.getHeading4().setVisibility(View.GONE);
			movieScreen.getHeading5().setVisibility(View.GONE);
			movieScreen.getHeading6().setVisibility(View.GONE);
			movieScreen.getHeading7().setVisibility(View.VISIBLE);
			paddingTop = movieScreen.convertPixelsToDp(306);
			break;
		case 2:
			movieScreen.getHeading1().setVisibility(View.VISIBLE);
			movieScreen.getHeading2().setVisibility(View.VISIBLE);
			movieScreen.getHeading3().setVisibility(View.VISIBLE);
			movieScreen.getHeading4().setVisibility(View.VISIBLE);
			movieScreen.getHeading5().setVisibility(View.GONE);
			movieScreen.getHeading6().setVisibility(View.GONE);
			movieScreen.getHeading7().setVisibility(View.VISIBLE);
			paddingTop = movieScreen.convertPixelsToDp(336);
			break;
		// For example layout 3 shows Heading1 to Heading5 and Heading7, hides Heading6, and places
		// Heading7 at convertPixelsToDp(366).
		case 3:
			movieScreen.getHeading1().setVisibility(View.VISIBLE);
			movieScreen.getHeading2().setVisibility(View.VISIBLE);
			movieScreen.getHeading3().setVisibility(View.VISIBLE);
			movieScreen.getHeading4().setVisibility(View.VISIBLE);
			movieScreen.getHeading5().setVisibility(View.VISIBLE);
			movieScreen.getHeading6().setVisibility(View.GONE);
			movieScreen.getHeading7().setVisibility(View.VISIBLE);
			paddingTop = movieScreen.convertPixelsToDp(366);
			break;
		case 4:
			movieScreen.getHeading1().setVisibility(View.VISIBLE);
			movieScreen.getHeading2().setVisibility(View.VISIBLE);
			movieScreen.getHeading3().setVisibility(View.VISIBLE);
			movieScreen.getHeading4().setVisibility(View.VISIBLE);
			movieScreen.getHeading5().setVisibility(View.VISIBLE);
			movieScreen.getHeading6().setVisibility(View.VISIBLE);
			movieScreen.getHeading7().setVisibility(View.VISIBLE);
			paddingTop = movieScreen.convertPixelsToDp(396);
			break;
		// Any other nonzero ID only logs; visibility is untouched and paddingTop stays 0, so
		// Heading7 is moved to the top.
		default:
			Log.i(TAG, "setViewAfterStateUpdate, layoutID = " + displayMessageId);
		}
		movieLinkedMessageLayout.setMarginStart(paddingStart);
		movieLinkedMessageLayout.setMargins(0, paddingTop, 0, 0);
		// Setting the params again makes the view take the changed margins.
		movieScreen.getHeading7().setLayoutParams(movieLinkedMessageLayout);
	}

	/**
	 * Empty: the play time is left as it is while the title shows.
	 */
	@Override
	void playTimeAction(MovieScreen movieScreen) {

	}

	/**
	 * Empty: no movie is played while the title screen is up.
	 */
	@Override
	public void movieAction(MovieScreen movieScreen) {

	}

}
