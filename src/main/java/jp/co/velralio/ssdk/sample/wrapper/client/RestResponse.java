/*
 * Immutable HTTP reply built by ApiClient.execute. For error statuses the bytes come from the
 * error stream, and they are empty when the reply had no body.
 */
package jp.co.velralio.ssdk.sample.wrapper.client;

import java.io.UnsupportedEncodingException;

/**
 * The status code and the bytes of one HTTP reply.
 */
public class RestResponse {
    private final int statusCode;
    private final byte[] bytes;

    public RestResponse(int statusCode, byte[] bytes) {
        this.statusCode = statusCode;
        this.bytes = bytes;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBytes() {
        // Returns the stored array itself, not a copy.
        return bytes;
    }

    public String makeContentString(String charset) throws UnsupportedEncodingException {
        // Throws UnsupportedEncodingException when the charset name is unknown.
        return new String(bytes, charset);
    }
}
