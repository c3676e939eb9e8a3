/*
 * Hands out one shared Encoder for the whole process, so a single Gson instance serves every
 * caller.
 */
package jp.co.velralio.ssdk.sample.wrapper.json;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Encoder ENCODER = new Encoder();

    public static Encoder getEncoder() {
        return ENCODER;
    }

    /**
     * Encodes values as JSON text.
     */
    public static class Encoder {
        private final Gson gson = new Gson();

        public String encode(Object value) throws EncodedException {
            try {
                // Gson writes a null value as the text "null".
                return gson.toJson(value);
            } catch (RuntimeException e) {
                throw new EncodedException(e);
            }
        }
    }
}
