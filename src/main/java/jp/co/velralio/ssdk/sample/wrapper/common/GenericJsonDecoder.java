/*
 * Turns reply text into a plain map, which Element and its subclasses then read.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class GenericJsonDecoder {

    /**
     * Decodes a JSON object into a map (numbers as Double). It never throws: text that is not a
     * JSON object, an empty reply included, gives an empty map.
     */
    public static Map<String, Object> decodeToMap(String json) {
        Map<String, Object> map = null;
        try {
            // Gson returns null for empty or whitespace-only text, and that null is replaced
            // below.
            map = new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonParseException | IllegalStateException e) {
            map = null;
        }
        // When decoding fails, the result is a new, mutable, empty map, so callers never need to
        // check for null.
        return map != null ? map : new HashMap<String, Object>();
    }
}
