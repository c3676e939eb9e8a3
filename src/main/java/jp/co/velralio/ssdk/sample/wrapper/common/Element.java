/*
 * Reads typed values out of a map that Gson decoded. Every getter first checks the runtime type
 * and returns null on a mismatch, so a wrong type in the reply gives null rather than an
 * exception.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import java.util.List;
import java.util.Map;

/**
 * Typed view over a decoded JSON object. An absent key, or a value of another JSON type, gives
 * null.
 */
public class Element {
    /**
     * The map as passed in, not copied; WritableElement changes it in place.
     */
    protected final Map<String, Object> values;

    public Element(Map<String, Object> values) {
        this.values = values;
    }

    protected String getStringValue(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    /**
     * JSON numbers decode as Double; the value is cut to an Integer.
     */
    protected Integer getNumberValue(String key) {
        Object value = values.get(key);
        // intValue truncates toward zero: 2.9 gives 2, and -2.9 gives -2. A value beyond the int
        // range is clamped, so 3e9 gives Integer.MAX_VALUE.
        return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : null;
    }

    @SuppressWarnings("unchecked")
    protected Map<String, Object> getObjectValue(String key) {
        Object value = values.get(key);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> getArrayValue(String key) {
        Object value = values.get(key);
        // Only the list itself is type-checked; its entries are assumed to be maps, and
        // ArrayElement depends on that.
        return value instanceof List ? (List<Map<String, Object>>) value : null;
    }
}
