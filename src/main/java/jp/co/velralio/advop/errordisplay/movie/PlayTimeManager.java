/*
 * Tracks the playback position of the current movie in milliseconds by wall-clock arithmetic and
 * drives two timers that call back into MovieController. init sets the movie length and clears the
 * position. start records the wall-clock start time, launches a 100 ms progress timer and a
 * one-shot end timer for the remaining time. stop adds the elapsed run time to offsetTime and
 * cancels both timers. getPlayTime combines offsetTime with the running interval, and setPlayTime
 * seeks by stopping, overwriting offsetTime and starting again. Timer callbacks are posted to the
 * main looper before they reach MovieController.
 */
package jp.co.velralio.advop.errordisplay.movie;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import jp.co.velralio.advop.errordisplay.common.UtilTimer;

/**
 *   再生時間を管理するクラス
 *
 */
public class PlayTimeManager {
    private static final String TAG = "ErDisplay:" + PlayTimeManager.class.getSimpleName();
    private static final String UPDATE_MOVIE_PROGRESS_TIMER_NAME = "UpdateMovieProgressTimer";
    private static final String NOTIFY_PLAY_END_TIMER_NAME = "NotifyPlayEndTimer";
    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static PlayTimeManager instance = null;
    private Context context;
    /**
     * Total length of the current movie, as passed to init.
     */
    private long playTime;
    private UtilTimer updateMovieProgressTimer;
    private UtilTimer notifyPlayEndTimer;
    /**
     * Wall-clock time at which the current run began; getPlayTime and stop measure elapsed time
     * from here.
     */
    private long startTime = 0;
    /**
     * Playback position banked when playback last stopped or was set; new runs count on from this
     * value.
     */
    private long offsetTime = 0;
    /**
     * Progress timer period, and also the number of milliseconds in one progress bar unit.
     */
    private static final long UPDATE_MOVIE_PROGRESS_POLLING_TERM = 100;

    /**
     * コンストラクタ
     */
    private PlayTimeManager(Context context) {
        this.context = context;
    }

    /**
     * The context passed on the first call is kept; contexts passed later are ignored.
     */
    public static PlayTimeManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlayTimeManager(context);
        }
        return instance;
    }

    /**
     * 再生時間を初期化する
     */
    public void init(long playTime) {
        // Timers are left untouched, so callers stop playback first, as the state classes do
        // before calling init.
        this.playTime = playTime;
        offsetTime = 0;
        startTime = System.currentTimeMillis();
    }

    /**
     * 再生を開始する
     */
    public void start() {
        // 再生開始時刻を更新
        startTime = System.currentTimeMillis();

        // 定期更新のタイマーを起動する
        long delay = UPDATE_MOVIE_PROGRESS_POLLING_TERM - (offsetTime % UPDATE_MOVIE_PROGRESS_POLLING_TERM);
        // The first tick is aligned to the next 100 ms boundary of the position, e.g. offsetTime
        // 250 gives 250 % 100 = 50 and a delay of 50, so the tick falls at 300 ms.
        updateMovieProgressTimer = new UtilTimer(updateMovieProgressTimerAction, delay, UPDATE_MOVIE_PROGRESS_POLLING_TERM,
                UPDATE_MOVIE_PROGRESS_TIMER_NAME);
        updateMovieProgressTimer.start();

        // 動画終了検知タイマーを開始する
        long restPlayTime = playTime - offsetTime;
        // With playTime 30000 and offsetTime 30000, nothing is left, so the end is reported at
        // once; the progress timer started above keeps running.
        if (restPlayTime <= 0) {
            // 既に再生終了していた
            notifyPlayEnd();
        } else {
            // 終了検知タイマーを起動する
            if (notifyPlayEndTimer != null) {
                // 既に動画終了検知タイマーが起動されていた場合、
                // 一旦停止し、タイマーを破棄する
                notifyPlayEndTimer.stop();
                notifyPlayEndTimer = null;
            }
            // One-shot timer that fires after the remaining time, e.g. 30000 - 12000 = 18000 ms.
            notifyPlayEndTimer = new UtilTimer(notifyPlayEndTimerAction, restPlayTime,
                    NOTIFY_PLAY_END_TIMER_NAME);
            notifyPlayEndTimer.start();
        }
    }

    /**
     * 再生を停止する
     */
    public void stop() {
        // 停止までの再生時間を加算する
        offsetTime = offsetTime + (System.currentTimeMillis() - startTime);

        // 定期更新のタイマーを停止する
        if (updateMovieProgressTimer != null) {
            // Nulling each field makes any callback already posted to the main looper see null and
            // skip its work.
            updateMovieProgressTimer.stop();
            updateMovieProgressTimer = null;
        }
        // 動画終了検知タイマーを停止する
        if (notifyPlayEndTimer != null) {
            notifyPlayEndTimer.stop();
            notifyPlayEndTimer = null;
        }
    }

    /**
     * 再生位置時間を取得する
     */
    public long getPlayTime() {
        long time;
        // While running, e.g. offsetTime 2000 plus a run that began 500 ms ago gives 2500.
        if (updateMovieProgressTimer != null && updateMovieProgressTimer.isRunning()) {
            // タイマーが起動されていたら、
            // 再生開始時刻から現在経過時間＋停止までの再生時間を返す
            time = offsetTime + (System.currentTimeMillis() - startTime);
        } else {
            // タイマーが起動されていなかったら、
            // 停止までの再生時間を返す
            time = offsetTime;
        }
        return time;
    }

    /**
     * 再生位置時間を設定する
     */
    public void setPlayTime(long time) {
        // 再生中のタイマーを停止する
        stop();
        // The elapsed time that stop just added is discarded; the new position replaces it, and
        // start relaunches both timers from there.
        offsetTime = time;
        // 再生を再開する
        start();
    }

    /**
     * MovieView更新のタイマーアクション
     */
    private Runnable updateMovieProgressTimerAction = new Runnable() {
        @Override
        public void run() {
            // The timer may run this action off the UI thread, so the MovieController call is
            // posted to the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Rechecked on the main thread so a tick queued just before stop() does not
                    // update the progress afterwards.
                    if (updateMovieProgressTimer != null && updateMovieProgressTimer.isRunning()) {
                        MovieController controller = MovieController.getInstance(context);
                        controller.updateMovieProgress();
                    }
                }
            });
        }
    };

    /**
     * 動画終了検知タイマーのタイマーアクション
     */
    private Runnable notifyPlayEndTimerAction = new Runnable() {
        @Override
        public void run() {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Same recheck as the progress action, so an end notification queued before
                    // stop() is dropped.
                    if (notifyPlayEndTimer != null && notifyPlayEndTimer.isRunning()) {
                        notifyPlayEnd();
                    }
                }
            });
        }
    };


    /**
     * 指定されたProgressBarパラメータを演奏時間に変換する
     */
    public long convertProgressBarParamToTime(int progressBarParam) {
        // For example, parameter 37 gives 3700 ms.
        return progressBarParam * UPDATE_MOVIE_PROGRESS_POLLING_TERM;
    }

    /**
     * 指定された演奏時間をProgressBarパラメータに変換する
     */
    public int convertTimeToProgressBarParam(long time) {
        // Integer division truncates, e.g. 3750 ms gives 37; long values too large for int
        // overflow in the cast.
        return (int) (time / UPDATE_MOVIE_PROGRESS_POLLING_TERM);
    }

    /**
     * 再生終了を通知
     */
    private void notifyPlayEnd() {
        // タイマー停止
        if (notifyPlayEndTimer != null) {
            // Stopped here but not nulled, unlike in stop().
            notifyPlayEndTimer.stop();
        }

        // MovieControllerに終端到達を通知
        MovieController controller = MovieController.getInstance(context);
        controller.notifyPlayEnd();
    }

    /**
     * long時間から再生時間のStringを取得する
     */
    public String convertLongToPlayTimeString(long time) {
        // For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds, and returns
        // "2:05".
        long timeSec = time / 1000;
        long minutes = timeSec / 60;
        long seconds = timeSec % 60;

        String strSeconds = Long.toString(seconds);
        // Only the seconds are zero-padded to two digits; minutes are not padded, so 600000 gives
        // "10:00".
        if (seconds < 10) {
            strSeconds = "0" + seconds;
        }

        return (minutes + ":" + strSeconds);
    }

}
