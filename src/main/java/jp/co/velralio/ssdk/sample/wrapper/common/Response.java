/*
 * Pairs the raw reply with its decoded body, so callers can use either one.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import jp.co.velralio.ssdk.sample.wrapper.client.RestResponse;

/**
 * An API response: the HTTP reply and its typed body.
 */
public class Response<T> {
    private final RestResponse restResponse;
    private final T body;

    public Response(RestResponse restResponse, T body) {
        this.restResponse = restResponse;
        this.body = body;
    }

    public T getBody() {
        return body;
    }

    /**
     * Returns the reply's own array, with no copy.
     */
    public byte[] getBytes() {
        return restResponse.getBytes();
    }
}
