/*
 * Handles movie events while playback is stopped and a step is loaded. The play button switches
 * the controller to PlayState and starts seek bar updates. A step button changes the step and
 * switches to UpdateState. Removing the movie switches to CloseState, and all other events are
 * ignored. The MovieScreenCommand overrides reset PlayTimeManager to the step's length and show
 * the times. They also pause the VideoView at 100 ms and enable the play and step controls over a
 * translucent cover with the step titles.
 */
package jp.co.velralio.advop.errordisplay.movie;

import android.util.Log;
import android.view.View;

import jp.co.velralio.advop.errordisplay.R;
import jp.co.velralio.advop.errordisplay.movie.seekbar.SeekBarManager;

/**
 * 再生停止状態を制御する。
 */
public class StopState extends State {
    /**
     * ログ出力用プレフィックス名
     */
    private static final String TAG = "ErDisplay:MovieState:" + StopState.class.getSimpleName();
    /**
     * Created on the first getInstance call and shared by all callers.
     */
    private static StopState instance = null;

    public static StopState getInstance() {
        if (instance == null) {
            instance = new StopState();
        }
        return instance;
    }

    /**
     * コンストラクタ
     */
    private StopState() {
    }

    @Override
    public void onClickPlayButton(MovieController controller) {
        // The state is switched before seek bar updates begin, so the new state already holds when
        // the seek bar starts following playback.
        Log.i(TAG, "onClickPlayButton");

        // 再生状態を変更する
        controller.changeState(PlayState.getInstance());

        // シークバー更新開始
        SeekBarManager.getInstance(controller.getContext()).startToPlayMovie();
    }

    @Override
    public void onClickStepButton(MovieController controller, MovieScreen.StepChangeAction stepChangeAction, MovieScreen movieScreen) {
        Log.i(TAG, "onClickStepButton");
        // The step is changed before switching to UpdateState, so UpdateState's actions, which
        // read getCurrentStep(), work on the newly selected step.
        controller.changeStep(stepChangeAction);

        // 状態を変更する
        controller.changeState(UpdateState.getInstance());
    }

    @Override
    public void onPreparedMovie(MovieController controller) {
        // nop
    }

    @Override
    public void updateMovieProgress(MovieController controller, MovieScreen movieScreen) {
        // nop
    }

    @Override
    public void notifyPlayEnd(MovieController controller, MovieScreen movieScreen) {
        // nop
    }

    @Override
    public void displayNormal(MovieController controller) {
        // nop
    }

    @Override
    public void displayHeading(MovieController controller) {
        // nop
    }

    @Override
    public void removieMovie(MovieController controller) {
        // 状態をクローズ状態に変更する
        controller.changeState(CloseState.getInstance());
    }

    @Override
    public void onSeekBarProgressChanged(MovieController controller, MovieScreen movieScreen) {
        // nop
    }

    @Override
    public void touchMovieView(MovieController controller, MovieScreen movieScreen) {
        // nop
    }

    /**
     * Resets the time manager for the current step and fills in the two time labels.
     */
    @Override
    void playTimeAction(MovieScreen movieScreen) {
        PlayTimeManager manager = PlayTimeManager.getInstance(movieScreen.getContext());
        // stop cancels any running timers; init then clears the banked position to 0 and takes the
        // step's length.
        manager.stop();
        manager.init(movieScreen.getCurrentStep().getPlayTime());

        // Both labels are formatted as m:ss, e.g. 65000 ms is shown as "1:05".
        movieScreen.getPlayTimeView().setText(manager.convertLongToPlayTimeString(getTotalPlayTime(movieScreen)));
        movieScreen.getAllTimeView().setText(manager.convertLongToPlayTimeString(getSumOfAllPlayTime(movieScreen)));
    }

    @Override
    public void movieAction(MovieScreen movieScreen) {
        // 開始直後に一時停止し、100msの位置へシークする
        movieScreen.getVideoView().start();
        // Starting and pausing at once leaves the player paused; seekTo(100) then moves it to 100
        // ms.
        movieScreen.getVideoView().pause();
        Log.i(TAG, "videoView seekTo;");
        movieScreen.getVideoView().seekTo(100);
        // The position is read right after the seek request and logged.
        Log.i(TAG, "currentPosition:" + movieScreen.getVideoView().getCurrentPosition());
    }

    @Override
    void setViewAfterStateUpdate(MovieScreen movieScreen){
        Log.i(TAG,"setViewAfterStateUpdate");

        // コマ送りボタン
        movieScreen.getIconStepBack().setEnabled(true);
        // In the stopped state every step control is enabled and shown.
        movieScreen.getBackStepButton().setEnabled(true);
        movieScreen.getIconStepNext().setEnabled(true);
        movieScreen.getNextStepButton().setEnabled(true);
        movieScreen.getIconStepBack().setVisibility(View.VISIBLE);
        movieScreen.getBackStepButton().setVisibility(View.VISIBLE);
        movieScreen.getIconStepNext().setVisibility(View.VISIBLE);
        movieScreen.getNextStepButton().setVisibility(View.VISIBLE);
        movieScreen.setStopStateButtonEnabled();

        // 再生ボタン（停止状態なので、再生ボタンを表示。押下可）
        movieScreen.getPlayImageView().setImageResource(R.drawable.icon_play_n);
        // Both buttons are enabled, but only the play button is visible; the pause button is GONE.
        movieScreen.getPlayButton().setEnabled(true);
        movieScreen.getPauseButton().setEnabled(true);
        movieScreen.getPlayButton().setVisibility(View.VISIBLE);
        movieScreen.getPauseButton().setVisibility(View.GONE);

        // タイトル
        movieScreen.getMovieTitle1().setText(movieScreen.getCurrentStep().getMovieTitleList().get(0));
        // Indices 0 to 3 are read, so the title list needs at least four entries, or get throws
        // IndexOutOfBoundsException.
        movieScreen.getMovieTitle2().setText(movieScreen.getCurrentStep().getMovieTitleList().get(1));
        movieScreen.getMovieTitle3().setText(movieScreen.getCurrentStep().getMovieTitleList().get(2));
        movieScreen.getMovieTitle4().setText(movieScreen.getCurrentStep().getMovieTitleList().get(3));
        movieScreen.getMovieTitle1().setVisibility(View.VISIBLE);
        movieScreen.getMovieTitle2().setVisibility(View.VISIBLE);
        movieScreen.getMovieTitle3().setVisibility(View.VISIBLE);
        movieScreen.getMovieTitle4().setVisibility(View.VISIBLE);
        movieScreen.getMovieCoverView().setVisibility(View.VISIBLE);
        // ARGB value: black with alpha 0x80, so the video shows through the cover at about half
        // opacity.
        movieScreen.getMovieCoverView().setBackgroundColor(0x80000000);

        // The position label, the total label and the slash between them are shown together.
        movieScreen.getPlayTimeView().setVisibility(View.VISIBLE);
        movieScreen.getAllTimeView().setVisibility(View.VISIBLE);
        movieScreen.getSlashPlayTimeView().setVisibility(View.VISIBLE);
    }
}
