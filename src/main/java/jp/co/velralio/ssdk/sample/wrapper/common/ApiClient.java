/*
 * Turns an API Request into an HTTP call to the device's local service and collects the reply.
 * build is called first: it joins the service address, the path and the query into one URL.
 * execute then opens the connection, writes the body if there is one, and reads the whole reply
 * into memory whatever its status. Subclasses combine the two calls and decide which statuses
 * count as success.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.client.RestRequest;
import jp.co.velralio.ssdk.sample.wrapper.client.RestResponse;

/**
 * Base of the REST API clients. Requests go to the device's own web service on loopback.
 */
public class ApiClient {

    /** The device's REST service. */
    public static final String SERVICE_URL = "http://127.0.0.1:18080";

    /**
     * Allows 10 s to connect and 60 s for each read.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 60 * 1000;

    /**
     * Builds the HTTP request for a method and path, with the query and body of the request.
     */
    protected RestRequest build(String method, String path, Request request) throws IOException {
        // The path is appended exactly as given, so it must begin with a slash.
        StringBuilder url = new StringBuilder(SERVICE_URL).append(path);
        // The request must not be null. Of its parts, only the query and the body are used to
        // build the call.
        RequestQuery query = request.getQuery();
        if (query != null && !query.isEmpty()) {
            // The first entry gets '?' and every later one gets '&': with the query {a=1, b=c d}
            // the URL ends in ?a=1&b=c+d, because URLEncoder turns a space into '+'.
            char separator = '?';
            for (Map.Entry<String, String> entry : query.entrySet()) {
                url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                separator = '&';
            }
        }
        return new RestRequest(method, url.toString(), request.getBody());
    }

    /**
     * Sends the request. The status code and bytes are returned whatever the status; an
     * unreachable service throws IOException.
     */
    protected RestResponse execute(RestRequest request) throws IOException {
        // No network traffic happens yet; the call is made later, when the body is written or the
        // response code is read.
        HttpURLConnection con = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            con.setConnectTimeout(CONNECT_TIMEOUT);
            con.setReadTimeout(READ_TIMEOUT);
            con.setRequestMethod(request.getMethod());
            RequestBody body = request.getBody();
            if (body != null) {
                // setDoOutput has to come before getOutputStream, or the body cannot be written.
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", body.getContentType());
                try (OutputStream out = con.getOutputStream()) {
                    // The body text is always encoded as UTF-8, whatever content type the body
                    // declares.
                    out.write(body.toEntityString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // This call sends the request if it has not been sent yet, and it throws IOException
            // when the service cannot be reached.
            int status = con.getResponseCode();
            // For statuses of 400 and above, getInputStream would throw, so the error stream is
            // read instead; it can be null when the reply has no body.
            InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(bytes);
                }
            }
            // A reply with no body still yields a non-null, empty array.
            return new RestResponse(status, bytes.toByteArray());
        } finally {
            // disconnect runs even when reading the reply throws, so the connection is released on
            // every path.
            con.disconnect();
        }
    }
}
