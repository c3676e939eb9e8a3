/*
 * Reads the errors list from an error reply. Each entry becomes an Errors view when the list is
 * iterated, and a missing messageId or message comes back as null.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import java.util.List;
import java.util.Map;

/**
 * Error reply: {"errors":[{"messageId":…,"message":…}]}.
 */
public class ErrorResponseBody extends Element implements ResponseBody {
    private static final String KEY_ERRORS = "errors";

    public ErrorResponseBody(Map<String, Object> values) {
        super(values);
    }

    public ErrorsArray getErrors() {
        List<Map<String, Object>> list = getArrayValue(KEY_ERRORS);
        // Returns null when the reply has no "errors" key or its value is not an array; an empty
        // array gives an iterable with nothing in it.
        return list != null ? new ErrorsArray(list) : null;
    }

    public static class ErrorsArray extends ArrayElement<Errors> {
        ErrorsArray(List<Map<String, Object>> list) {
            super(list);
        }

        @Override
        protected Errors createElement(Map<String, Object> map) {
            return new Errors(map);
        }
    }

    public static class Errors extends Element {
        private static final String KEY_MESSAGE_ID = "messageId";
        private static final String KEY_MESSAGE = "message";

        Errors(Map<String, Object> values) {
            super(values);
        }

        public String getMessageId() {
            return getStringValue(KEY_MESSAGE_ID);
        }

        public String getMessage() {
            return getStringValue(KEY_MESSAGE);
        }
    }
}
