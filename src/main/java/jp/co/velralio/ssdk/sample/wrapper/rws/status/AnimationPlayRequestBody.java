/*
 * Builds a JSON request body that carries an animation-play name and a parts name as string
 * entries in the map inherited from WritableElement. The setters and remove methods edit that map.
 * toEntityString encodes the whole map with JsonUtils, and getContentType labels the result as
 * UTF-8 JSON.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import android.util.Log;

import java.util.HashMap;

import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;
import jp.co.velralio.ssdk.sample.wrapper.common.WritableElement;
import jp.co.velralio.ssdk.sample.wrapper.json.EncodedException;
import jp.co.velralio.ssdk.sample.wrapper.json.JsonUtils;

public class AnimationPlayRequestBody extends WritableElement
        implements RequestBody {
    private static final String TAG = "ErDisplay:" + AnimationPlayRequestBody.class.getSimpleName();

    private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    //String 再生スライドショー名
    private static final String KEY_ANIMATION_PLAY = "animationPlay";
    //String パーツ名
    private static final String KEY_ANIMATION_PARTS_NAME = "animationPartsName";

    public AnimationPlayRequestBody() {
        // Starts from an empty mutable map, so the body holds no keys until a setter runs.
        super(new HashMap<String, Object>());
    }

    @Override
    public String getContentType() {
        return CONTENT_TYPE_JSON;
    }

    @Override
    public String toEntityString() {
        String content;
        try {
            // Encodes whatever entries the map holds at call time, so a key removed earlier is
            // left out of the output.
            content = JsonUtils.getEncoder().encode(values);
        }
        catch (EncodedException e) {
            Log.e(TAG, e.toString());
            // On an encoding failure the error is logged and the literal empty JSON object is sent
            // instead, so this method never throws the encoder's exception.
            content = "{}";
        }
        return content;
    }

    public String getAnimationPlay() {
        return getStringValue(KEY_ANIMATION_PLAY);
    }

    public void setAnimationPlay(String value) {
        setStringValue(KEY_ANIMATION_PLAY, value);
    }

    public String removeAnimationPlay() {
        return removeStringValue(KEY_ANIMATION_PLAY);
    }

    public String getAnimationPartsName() {
        return getStringValue(KEY_ANIMATION_PARTS_NAME);
    }

    public void setAnimationPartsName(String value) {
        setStringValue(KEY_ANIMATION_PARTS_NAME, value);
    }

    public String removeAnimationPartsName() {
        return removeStringValue(KEY_ANIMATION_PARTS_NAME);
    }
}
