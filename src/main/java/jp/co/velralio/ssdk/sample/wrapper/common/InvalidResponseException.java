/*
 * Checked exception that carries the HTTP status, plus the decoded error body when the reply had
 * one; the message reads like "status:404".
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

/**
 * Thrown for a reply whose status the API does not expect. It carries the status and the error
 * body, if the reply had one.
 */
public class InvalidResponseException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int statusCode;
    /**
     * Null when the reply had no "errors" list; hasBody tells the two cases apart.
     */
    private final ErrorResponseBody body;

    public InvalidResponseException(int statusCode, ErrorResponseBody body) {
        super("status:" + statusCode);
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean hasBody() {
        return body != null;
    }

    public ErrorResponseBody getBody() {
        return body;
    }
}
