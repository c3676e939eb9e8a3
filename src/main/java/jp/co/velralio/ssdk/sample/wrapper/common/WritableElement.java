/*
 * Adds writes to Element; each write goes straight into the map shared with whoever created the
 * element.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import java.util.Map;

/**
 * An Element whose values can be set and removed.
 */
public class WritableElement extends Element {

    public WritableElement(Map<String, Object> values) {
        super(values);
    }

    protected void setStringValue(String key, String value) {
        values.put(key, value);
    }

    protected String removeStringValue(String key) {
        // The key is removed whatever its type, but its value is returned only when it is a
        // String: removing a number gives null even though the key is gone.
        Object value = values.remove(key);
        return value instanceof String ? (String) value : null;
    }
}
