/*
 * Helpers that turn an unexpected reply into an InvalidResponseException, plus the tag name shared
 * by the wrapper's log calls.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.client.RestResponse;

public class Utils {
    private static final String TAG_NAME = "ssdk";

    /**
     * The error body is attached only when the decoded reply holds an "errors" list.
     */
    public static InvalidResponseException createInvalidResponseException(RestResponse response, Map<String, Object> body) {
        ErrorResponseBody errorBody = null;
        // A body like {"errors":[…]} is attached. A null body, a body without that key, or one
        // where "errors" is not a list gives an exception whose body is null.
        if (body != null && body.get("errors") instanceof List) {
            errorBody = new ErrorResponseBody(body);
        }
        return new InvalidResponseException(response.getStatusCode(), errorBody);
    }

    public static String getTagName() {
        return TAG_NAME;
    }
}
