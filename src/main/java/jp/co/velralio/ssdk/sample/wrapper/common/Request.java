/*
 * Mutable holder that collects the parts of a request before ApiClient.build reads the query and
 * the body from it; every part starts out null.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

/**
 * The header, query and body of an API request.
 */
public class Request {
    private RequestHeader header;
    private RequestQuery query;
    private RequestBody body;

    public RequestHeader getHeader() {
        return header;
    }

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    public RequestQuery getQuery() {
        return query;
    }

    public void setQuery(RequestQuery query) {
        this.query = query;
    }

    public RequestBody getBody() {
        return body;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }
}
