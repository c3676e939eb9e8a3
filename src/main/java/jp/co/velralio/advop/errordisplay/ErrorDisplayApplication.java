/*
 * Keeps one process-wide MovieSysParam in a static field. It stays null until set, and any code
 * can read or replace it.
 */
package jp.co.velralio.advop.errordisplay;

import android.app.Application;

import jp.co.velralio.advop.errordisplay.movie.content.MovieSysParam;

public class ErrorDisplayApplication extends Application {

	private static MovieSysParam movieSysParam = null;

	public static MovieSysParam getMovieSysParam() {
		return movieSysParam;
	}

	public static void setMovieSysParam(MovieSysParam sysParam) {
		movieSysParam = sysParam;
	}

}
