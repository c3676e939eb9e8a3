/*
 * Turns numeric string ids into text by asking another component through an ordered broadcast, and
 * keeps the decoded answer for each id. convertId2String returns a kept text at once; on a miss it
 * sends a request and returns null. The broadcast's result receiver later decodes the returned
 * bytes with CharCodeType and passes the text to every listener through notifyUpdateString. A
 * locale-change receiver is registered while entries exist; a locale change clears all entries,
 * unregisters it and calls notifyAllStringsCleared, so listeners must ask again.
 */
package jp.co.velralio.advop.errordisplay.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StringIdConverter {
    private static final String TAG = Tag.PREFIX
            + StringIdConverter.class.getSimpleName();
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one instance and one
     * cache.
     */
    private static StringIdConverter mInstance;

    /**
     * Copy-on-write lets the notify loops iterate while listeners are added or removed on other
     * threads without ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<IStringIdConvertListener> mListenerList =
            new CopyOnWriteArrayList<>();

    private final static String GET_STRING = "jp.co.velralio.advop.legacy.GET_STRING";

    private final static String PRM_STRING_RESULT = "result";
    private final static String PRM_CODE_ID = "code_id";
    private final static String PRM_MESSAGE_ID = "string_id";

    public interface IStringIdConvertListener {
        public void notifyUpdateString(long id, String convertedResult);

        public void notifyAllStringsCleared();
    }

    /**
     * One entry per id; isConverting and convertResult are volatile because the broadcast result
     * receiver writes them and convertId2String reads them.
     */
    private static class IdConvertResult {
        public volatile boolean isConverting = false;
        public long stringId;
        public byte[] stringByteArray = null;
        public int codeId = 0;
        public volatile String convertResult = null;
    }

    // enable async converting
    ConcurrentHashMap<Long, IdConvertResult> mIdConvertingMap =
            new ConcurrentHashMap<>();

    public static synchronized StringIdConverter getInstance() {
        if (mInstance == null) {
            mInstance = new StringIdConverter();
        }

        return mInstance;
    }

    private StringIdConverter() {
    }

    public void addListener(IStringIdConvertListener listener) {
        // The contains check keeps each listener in the list at most once, so it is notified once
        // per update.
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    public void removeListener(IStringIdConvertListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * Synchronized like convertId2String, so clearing the map cannot interleave with a new entry
     * being added and requested.
     */
    public synchronized void onReceiveLocaleChanged(Context ctx, Intent intent) {
        mIdConvertingMap.clear();
        unregistReceiver(ctx);

        for (IStringIdConvertListener listener : mListenerList) {
            listener.notifyAllStringsCleared();
        }

    }

    public synchronized String convertId2String(final Context ctx,
            final long stringId) {

        String result = null;

        // The map is empty only before the first request and right after a locale clear, the two
        // points where the locale receiver is not registered.
        if (mIdConvertingMap.size() == 0) {
            registReceiver(ctx);
        }

        // putIfAbsent keeps an existing entry for a repeated id, so the fresh object built here is
        // dropped and the pending or finished state survives.
        mIdConvertingMap.putIfAbsent(stringId, new IdConvertResult());
        final IdConvertResult cnvResult = mIdConvertingMap.get(stringId);

        // Sends a request only when there is no text and none is pending; a second call for the
        // same id while its broadcast is out falls to the else branch and gets null.
        if (cnvResult.convertResult == null && cnvResult.isConverting == false) {
            cnvResult.isConverting = true;
            cnvResult.stringId = stringId;

            Intent intent = new Intent();
            intent.setAction(GET_STRING);
            // Put as an int extra, so only the low 32 bits of the long id reach the receiver.
            intent.putExtra(PRM_MESSAGE_ID, (int) cnvResult.stringId);
            // The anonymous receiver runs last, after the ordered broadcast; the empty Bundle
            // given as initial extras is what other receivers fill with the result bytes and code
            // id.
            ctx.sendOrderedBroadcast(intent, null,
                    new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // Cleared before anything else so that an answer with no bytes leaves
                            // the entry idle with a null result, and the next call for this id
                            // sends a new request.
                            cnvResult.isConverting = false;

                            // With false no Bundle is created, so null means the result extras
                            // were removed along the way.
                            Bundle result = getResultExtras(false);
                            if (result != null) {
                                cnvResult.stringByteArray = result
                                        .getByteArray(PRM_STRING_RESULT);
                                cnvResult.codeId = result
                                        .getInt(PRM_CODE_ID);

                                if (cnvResult.stringByteArray != null) {
                                    try {
                                        // If decoding throws, convertResult stays null and the
                                        // listeners below are still notified, with null.
                                        cnvResult.convertResult = CharCodeType
                                                .convertByteToString(
                                                        cnvResult.stringByteArray,
                                                        cnvResult.codeId);
                                        Log.i(TAG, "convertId2String result:"
                                                + cnvResult.convertResult
                                                + " id:" + cnvResult.stringId
                                                + " code:"
                                                + CharCodeType.convCharCodeToEnum(cnvResult.codeId));
                                    } catch (UnsupportedEncodingException e) {
                                        Log.i(TAG,
                                                "convertId2String UnsupportedEncodingException id:"
                                                        + cnvResult.stringId
                                                        + " codeId:"
                                                        + cnvResult.codeId);
                                    }

                                    // Listeners are called only when bytes came back, on the
                                    // thread that delivers the broadcast result.
                                    for (IStringIdConvertListener listener : mListenerList) {
                                        listener.notifyUpdateString(
                                                cnvResult.stringId,
                                                cnvResult.convertResult);
                                    }

                                }

                            }

                        }
                    }, null, 0, null, new Bundle());

        } else {
            // Either the kept text or, while a request is still pending, null.
            result = cnvResult.convertResult;
        }
        return result;

    }

     /**
      * Dynamically registered receiver that reacts only to locale changes, clearing the cache
      * through onReceiveLocaleChanged.
      */
     BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                onReceiveLocaleChanged(context, intent);
            }
        }
    };

    private void registReceiver(Context ctx) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_LOCALE_CHANGED);
                ctx.registerReceiver(mReceiver, filter);
    }

    private void unregistReceiver(Context ctx) {
        ctx.unregisterReceiver(mReceiver);
    }
}
