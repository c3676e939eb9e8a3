/*
 * Handles the closed, initial state of the movie screen in a state machine driven by
 * MovieController. Every event callback here is empty except displayNormal, which moves to
 * UpdateState, and displayHeading, which moves to HeadingState, so only these two leave this
 * state. The class holds no per-instance fields, so one shared instance serves every caller. Its
 * playTimeAction stops PlayTimeManager and reloads the current step's play time, while the view
 * and movie hooks leave the screen untouched.
 */
package jp.co.velralio.advop.errordisplay.movie;

import jp.co.velralio.advop.errordisplay.common.Tag;

/**
 * 「動画サービスの状態」クラスです。<br>
 * 初期・画面表示処理中の状態
 *
 */
public class CloseState extends State {

    // ****************************************************************
    // クラス定数定義
    // ****************************************************************
    /**
     * @MethodName ローカルログ用タグ
     */
    private static final String TAG = Tag.PREFIX + "MovieState:"
            + CloseState.class.getSimpleName();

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
     * 「動画サービスの状態」に何もしません。
     *
     * @param movieController
     *            MovieController
     */
    public void onClickPlayButton(MovieController movieController) {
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
     * 「動画ボタン押下時の状態」に遷移します。
     *
     * @param movieController
     *            MovieController
     */
    public void displayNormal(MovieController movieController) {
        // Showing the movie normally from the closed state moves straight to the update state.
        movieController.changeState(UpdateState.getInstance());
    }

    /**
     * 動画サービスから遷移した
     * 時の処理です。<br>
     * 「動画をタイトル表示中の状態」に遷移します。
     *
     * @param movieController
     *            MovieController
     */
    public void displayHeading(MovieController movieController) {
        // Arriving from the movie service moves to the title screen instead, where play must be
        // pressed before the movie state starts.
        movieController.changeState(HeadingState.getInstance());
    }

    /**
     * 動画を閉じる場合の処理です。<br>
     * 何もしません。
     *
     * @param movieController
     *            MovieController
     */
    public void removieMovie(MovieController movieController) {

    }

    // ****************************************************************
    // クラスメソッド
    // ****************************************************************

    /**
     * 唯一のインスタンスです。
     */
    private static CloseState instance = null;

    /**
     * CloseStateの唯一のインスタンスを取得します。
     *
     *
     * @return CloseState のインスタンス
     */
    public static CloseState getInstance() {
        // Created on first call without locking; because the state carries no fields, sharing one
        // object across controllers is harmless.
        if (instance == null) {
            instance = new CloseState();
        }
        return instance;
    }

    // ****************************************************************
    // コンストラクタ
    // ****************************************************************
    /**
     * コンストラクタです。
     */
    private CloseState() {
    }

    /**
     * Empty: entering or staying closed changes no views.
     */
    @Override
    void setViewAfterStateUpdate(MovieScreen movieScreen) {
    }

    @Override
    void playTimeAction(MovieScreen movieScreen) {
        // 再生時間を停止して現在のステップの再生時間で初期化
        PlayTimeManager playTimeManager = PlayTimeManager
                .getInstance(movieScreen.getContext());
        // Stopped before init so the manager is reset while not counting.
        playTimeManager.stop();
        // Reloads the play time of the step the screen currently shows, so reopening starts from
        // that step's full time.
        playTimeManager.init(movieScreen.getCurrentStep().getPlayTime());
    }

    /**
     * Empty: the closed state starts no movie playback.
     */
    @Override
    public void movieAction(MovieScreen movieScreen) {
    }

}
