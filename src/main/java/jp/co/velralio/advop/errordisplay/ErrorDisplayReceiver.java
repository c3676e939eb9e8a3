/*
 * Routes three broadcast actions. A connection notice starts a normal movie-data install, a
 * download request forces an install, and an offline result is forwarded to MovieDisplayService.
 * Any other action is only logged.
 */
package jp.co.velralio.advop.errordisplay;

import static jp.co.velralio.advop.errordisplay.common.ParamDefinition.APPLI_OFFLINE_RESULT;
import static jp.co.velralio.advop.errordisplay.common.ParamDefinition.CATS_CONNECTED;
import static jp.co.velralio.advop.errordisplay.movie.common.ParamDefinition.MOVIE_DOWNLOAD_REQUEST;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.errordisplay.movie.MovieDisplayService;
import jp.co.velralio.advop.errordisplay.movie.install.Installer;

/**
 * 必要なBroadcastを受信するレシーバ
 */
public class ErrorDisplayReceiver extends BroadcastReceiver {

    private static final String TAG = "ErDisplay:" + ErrorDisplayReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i(TAG, "onReceive:action:" + intent.getAction());

        if(intent.getAction().equals(CATS_CONNECTED)) {
        	// The application context is passed because the receiver's own context is valid only
        	// during onReceive.
        	Installer.getInstance(context.getApplicationContext()).installMovieData();
        } 
        //強制インストール要求の場合
        else if (intent.getAction().equals(MOVIE_DOWNLOAD_REQUEST)) {
        	Installer.getInstance(context.getApplicationContext()).forceInstallMovieData();
        } 
        //MonitorServiceからのイベント結果受信により、MovieDisplayServiceを起動
        else if (intent.getAction().equals(APPLI_OFFLINE_RESULT)) {
            // setClass turns the received broadcast into an explicit service intent. The intent
            // keeps its action and extras, so MovieDisplayService gets the same
            // APPLI_OFFLINE_RESULT action and data.
            intent.setClass(context, MovieDisplayService.class);
            context.startService(intent);
        }
    }
}
