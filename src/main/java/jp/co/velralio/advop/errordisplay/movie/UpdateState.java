/*
 * Controls the movie screen while a step's movie is loading. Play, step, seek and touch input are
 * all ignored in this state. movieAction stops current playback, sets the step's file path and
 * registers an OnPreparedListener that calls MovieController.onPreparedMovie. In this state that
 * call switches to StopState, and removing the movie switches to CloseState. The other overrides
 * reset PlayTimeManager to the step's length. They also show the step controls disabled, restart
 * the progress and seek bars, and hide titles, times and headings behind a black cover.
 */
package jp.co.velralio.advop.errordisplay.movie;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import jp.co.velralio.advop.errordisplay.R;
import jp.co.velralio.advop.errordisplay.movie.content.Step;
import jp.co.velralio.advop.errordisplay.movie.seekbar.SeekBarManager;

/**
 * 動画・状態更新状態を制御する。
 */
public class UpdateState extends State {
    /**
     * ログ出力用プレフィックス名
     */
    private static final String TAG = "ErDisplay:MovieState:" + UpdateState.class.getSimpleName();
    /**
     * Created on the first getInstance call and shared by all callers.
     */
    private static UpdateState instance = null;

    public static UpdateState getInstance() {
        if (instance == null) {
            instance = new UpdateState();
        }
        return instance;
    }

    /**
     * コンストラクタ
     */
    private UpdateState() {
    }

    /**
     * Play is ignored until the movie is prepared and the state has moved to StopState.
     */
    @Override
    public void onClickPlayButton(MovieController controller) {
        // nop
    }

    @Override
    public void onClickStepButton(MovieController controller, MovieScreen.StepChangeAction stepChangeAction, MovieScreen movieScreen) {
        // nop
    }

    /**
     * Reached once the prepared listener registered in movieAction calls
     * MovieController.onPreparedMovie; loading is then finished.
     */
    @Override
    public void onPreparedMovie(MovieController controller) {
        // 状態を変更する
        controller.changeState(StopState.getInstance());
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

    @Override
    void playTimeAction(MovieScreen movieScreen) {
        // Same timer reset as in StopState, but the time labels are not updated because
        // setViewAfterStateUpdate hides them.
        PlayTimeManager manager = PlayTimeManager.getInstance(movieScreen.getContext());
        manager.stop();
        manager.init(movieScreen.getCurrentStep().getPlayTime());
    }

    @Override
    public void movieAction(MovieScreen movieScreen) {
        // 動画のプレビューを表示する
        VideoView videoView = movieScreen.getVideoView();
        // With no VideoView no listener is registered, so no prepared callback arrives from this
        // call.
        if (videoView == null) {
            Log.e(TAG, "videoVies is null");
            return;
        }

        // Stops whatever was playing before the new path is set.
        videoView.stopPlayback();

        // 動画ファイルPathを設定する
        Step step = movieScreen.getCurrentStep();
        // With a null step the path is left unchanged, but the listener below is still registered.
        if (step == null) {
            Log.i(TAG, "movieAction, Step is null.");
        } else {
            videoView.setVideoPath(step.getMovieFilePath());
        }

        // The controller is looked up on each prepared event through the screen's context.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                MovieController controller = MovieController.getInstance(movieScreen.getContext());
                controller.onPreparedMovie();
            }
        });
    }

    @Override
    void setViewAfterStateUpdate(MovieScreen movieScreen){
        // コマ送りボタン（状態更新中なので、コマ送りボタンは表示するが、押下不可）
        movieScreen.getIconStepBack().setEnabled(false);
        // All four step controls stay visible but disabled while loading.
        movieScreen.getBackStepButton().setEnabled(false);
        movieScreen.getIconStepNext().setEnabled(false);
        movieScreen.getNextStepButton().setEnabled(false);
        movieScreen.getIconStepBack().setVisibility(View.VISIBLE);
        movieScreen.getBackStepButton().setVisibility(View.VISIBLE);
        movieScreen.getIconStepNext().setVisibility(View.VISIBLE);
        movieScreen.getNextStepButton().setVisibility(View.VISIBLE);
        // Called in StopState as well.
        movieScreen.setStopStateButtonEnabled();

        // コマ位置を表示
        movieScreen.getStepNotchView().setVisibility(View.VISIBLE);
        // The step position indicator is shown in this state.
        movieScreen.getCurrentStepView().setVisibility(View.VISIBLE);
        movieScreen.getSlashStepView().setVisibility(View.VISIBLE);
        movieScreen.getAllStepView().setVisibility(View.VISIBLE);

        // group_action_message非表示、テキストをクリア
        movieScreen.getMovieLinkedMessage1().setVisibility(View.GONE);
        movieScreen.getMovieLinkedMessage2().setVisibility(View.GONE);
        // The message text is cleared as well as hidden, so old text is not shown again when the
        // messages are next made visible.
        movieScreen.getMovieLinkedMessage1().setText("");
        movieScreen.getMovieLinkedMessage2().setText("");

        // 再生ボタン（状態更新中なので、再生ボタンを表示。押下不可）
        movieScreen.getPlayImageView().setImageResource(R.drawable.icon_play_n);
        // Play and pause are both disabled; only the play icon is visible.
        movieScreen.getPlayButton().setEnabled(false);
        movieScreen.getPauseButton().setEnabled(false);
        movieScreen.getPlayButton().setVisibility(View.VISIBLE);
        movieScreen.getPauseButton().setVisibility(View.GONE);

        // プログレスバー・シークバー
        movieScreen.getProgressBar().setMax(
                PlayTimeManager.getInstance(movieScreen.getContext()).convertTimeToProgressBarParam(
                        movieScreen.getCurrentStep().getPlayTime()));
        // The maximum was just set to the step length in 100 ms units, e.g. 45000 ms gives 450,
        // matching the progress timer's period; progress restarts at 0.
        movieScreen.getProgressBar().setProgress(0);
        SeekBarManager.getInstance(movieScreen.getContext()).initSeekBar(movieScreen);

        // タイトル
        movieScreen.getMovieTitle1().setVisibility(View.GONE);
        movieScreen.getMovieTitle2().setVisibility(View.GONE);
        movieScreen.getMovieTitle3().setVisibility(View.GONE);
        movieScreen.getMovieTitle4().setVisibility(View.GONE);

        movieScreen.getMovieCoverView().setVisibility(View.VISIBLE);
        // The cover is opaque black while loading; StopState later makes it translucent.
        movieScreen.getMovieCoverView().setBackgroundColor(Color.BLACK);

        // The time labels are hidden here, and StopState shows them again.
        movieScreen.getPlayTimeView().setVisibility(View.GONE);
        movieScreen.getAllTimeView().setVisibility(View.GONE);
        movieScreen.getSlashPlayTimeView().setVisibility(View.GONE);

        // All seven headings are hidden while the movie loads.
        movieScreen.getHeading1().setVisibility(View.GONE);
        movieScreen.getHeading2().setVisibility(View.GONE);
        movieScreen.getHeading3().setVisibility(View.GONE);
        movieScreen.getHeading4().setVisibility(View.GONE);
        movieScreen.getHeading5().setVisibility(View.GONE);
        movieScreen.getHeading6().setVisibility(View.GONE);
        movieScreen.getHeading7().setVisibility(View.GONE);
    }
}
