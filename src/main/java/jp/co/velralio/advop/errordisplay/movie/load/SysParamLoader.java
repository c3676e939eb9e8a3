/*
 * Fetches system parameters, namely the order telephone and four toner model names, from a
 * CatsClient on a background Timer thread. It fills a MovieSysParam, hands that object to
 * ErrorDisplayApplication and then notifies the registered listeners. Callers register with
 * addListener before calling loadSysParam, and the notification arrives on the timer thread rather
 * than the caller's thread. A fetch that throws IOException still publishes the object with its
 * fields unset and still notifies listeners.
 */
package jp.co.velralio.advop.errordisplay.movie.load;

import android.content.Context;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.velralio.advop.cats.CatsClient;
import jp.co.velralio.advop.cats.resources.SystemInfo;
import jp.co.velralio.advop.errordisplay.ErrorDisplayApplication;
import jp.co.velralio.advop.errordisplay.movie.content.MovieSysParam;

public class SysParamLoader {

	private static final String TAG = "ErDisplay:" + SysParamLoader.class.getSimpleName();
	private Context context;
	/**
	 * Shared loader, created on the first getInstance call; the context passed on later calls is
	 * ignored.
	 */
	private static volatile SysParamLoader instance = null;
	private static final int CONNECT_TIMEOUT = 1000;
	/**
	 * Read timeout in milliseconds: 600 * 1000 = 600000, i.e. ten minutes. The connect timeout is
	 * 1000 ms.
	 */
	private static final int READ_TIMEOUT = 600 * 1000;
	/**
	 * One timer thread serves every load, so tasks from repeated loadSysParam calls run one after
	 * another in scheduling order.
	 */
	private Timer catsTequestTimer = new Timer();
	MovieSysParam movieSysParam;

	// リスナー
	private CopyOnWriteArrayList<SysParamLoadEventListener> mListenerList = new CopyOnWriteArrayList<SysParamLoadEventListener>();

	private SysParamLoader(Context context) {
		this.context = context;
	}

	public static SysParamLoader getInstance(Context context) {
		if (instance == null) {
			instance = new SysParamLoader(context);
		}
		return instance;
	}

	/**
	 * リスナーを追加します。既に追加されている場合は何も行いません。
	 */
	public void addListener(SysParamLoadEventListener listener) {
		// The contains check keeps duplicates out, so a listener is notified once per load.
		if (!mListenerList.contains(listener)) {
			mListenerList.add(listener);
		}
	}

	/**
	 * リスナーを削除します。存在しない場合は何も行いません。
	 */
	public void removeListener(SysParamLoadEventListener listener) {
		mListenerList.remove(listener);
	}

	public void loadSysParam() {
		// A fresh object is created for each load, and the task constructed next captures this
		// instance.
		movieSysParam = new MovieSysParam();

		TimerTask task = new GetDataTask();
		// Delay 0 runs the task as soon as the timer thread is free; this method returns before
		// the fetch starts.
		catsTequestTimer.schedule(task, 0);
	}

	class GetDataTask extends TimerTask {
		// The object of the load that made this task, so a later load does not swap it mid-way.
		private final MovieSysParam movieSysParam = SysParamLoader.this.movieSysParam;

		public void run() {
			SystemInfo systemInfo;
			CatsClient catsClient = new CatsClient(CONNECT_TIMEOUT, READ_TIMEOUT);
			
			try {
				// If getSystemInfo throws IOException, none of the setters below run and the
				// object keeps its default field values.
				systemInfo = catsClient.getSystemInfo();
				movieSysParam.setOrderTel(systemInfo.inquiry_supply_order_telephone_no);
				movieSysParam.setTonerModelNameK(systemInfo.inquiry_supply_details_toner_black);
				movieSysParam.setTonerModelNameY(systemInfo.inquiry_supply_details_toner_yellow);
				movieSysParam.setTonerModelNameM(systemInfo.inquiry_supply_details_toner_magenta);
				movieSysParam.setTonerModelNameC(systemInfo.inquiry_supply_details_toner_cyan);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			// Runs whether or not the fetch succeeded.
			ErrorDisplayApplication.setMovieSysParam(movieSysParam);

			// リスナーにデータ取得完了を通知
            for (SysParamLoadEventListener listener : mListenerList) {
                // Iterating a CopyOnWriteArrayList lets a listener remove itself during
                // notification without a ConcurrentModificationException.
                listener.notifyLoadFinished();
            }
		}
	}

	// リスナーを設定する I/F
	public interface SysParamLoadEventListener {
		/**
		 * Called on the timer thread, once per completed load.
		 */
		public void notifyLoadFinished();	// データ取得完了通知
	}
}
