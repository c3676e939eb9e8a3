/*
 * Immutable HTTP request that ApiClient.build produces and ApiClient.execute consumes; a null body
 * means the request is sent with no content.
 */
package jp.co.velralio.ssdk.sample.wrapper.client;

import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;

/**
 * One HTTP request: the method, the whole URL and the body, if any.
 */
public class RestRequest {
    private final String method;
    private final String url;
    private final RequestBody body;

    public RestRequest(String method, String url, RequestBody body) {
        this.method = method;
        this.url = url;
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public RequestBody getBody() {
        return body;
    }
}
