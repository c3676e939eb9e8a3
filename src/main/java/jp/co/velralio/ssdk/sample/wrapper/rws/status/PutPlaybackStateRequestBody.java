/*
 * Wraps a map of playback-state values as a JSON request body. The constructor hands the map to
 * Element, getContentType reports UTF-8 JSON, and toEntityString encodes the inherited values map
 * with the JsonUtils encoder. If encoding fails, it logs a warning and sends an empty JSON object
 * instead.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;
import jp.co.velralio.ssdk.sample.wrapper.common.Utils;
import jp.co.velralio.ssdk.sample.wrapper.json.EncodedException;
import jp.co.velralio.ssdk.sample.wrapper.json.JsonUtils;
import jp.co.velralio.ssdk.sample.wrapper.log.Logger;

public class PutPlaybackStateRequestBody extends Element implements RequestBody {

    /**
     * playbackState
     */
    public static final String ANIMATION_PLAYBACKSTATE_ON = "on";
    public static final String ANIMATION_PLAYBACKSTATE_OFF = "off";
    public static final String ANIMATION_PARTSNAME_KEY = "animationPartsName";
    public static final String ANIMATION_PLAYBACKSTATE_KEY = "animationPlaybackState";

    /**
     * Put before the exception text in the warning, so an encoding failure from this body can be
     * told apart from other log lines under the same tag.
     */
    private static final String PREFIX = "status:animation:playbackState:";

    private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    /**
     * Constructor.
     * 
     * @param values
     *            Parameters for request body.
     */
    public PutPlaybackStateRequestBody(Map<String, Object> values) {
        super(values);
    }

    @Override
    public String getContentType() {
        return CONTENT_TYPE_JSON;
    }

    @Override
    public String toEntityString() {
        String entityString;
        try {
            entityString = JsonUtils.getEncoder().encode(values);
        } catch (EncodedException e) {
            Logger.warn(Utils.getTagName(), PREFIX + e.toString());
            // On an EncodedException the body becomes an empty object rather than null, so the
            // request is still sent. The failure shows only in the warning log.
            entityString = "{}";
        }
        return entityString;
    }

}
