/*
 * Stand-in for the device maker's flair client library, which no registry serves. It covers only
 * what CatsClient calls: plain HTTP to the flair gateway through java.net, with the given
 * timeouts. A refused connection or an error status throws IOException.
 */
package jp.co.velralio.advop.flairclient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import jp.co.velralio.advop.flairclient.event.Response;

public class FlairClient {
	private final String baseUrl;
	private final int connectTimeout;
	private final int readTimeout;

	public FlairClient(String host, int port, int connectTimeout, int readTimeout) {
		this.baseUrl = "http://" + host + ":" + port;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	/** GET path, giving the reply text. */
	public String getResource(String path) throws IOException {
		return text(request(path, "GET", null, null));
	}

	/** One form-encoded parameter, giving the reply text. */
	public String sendParam(String path, String method, String name, String value) throws IOException {
		return text(request(path, method, form(name, value), "application/x-www-form-urlencoded"));
	}

	/** Form-encoded parameters, giving the reply text. */
	public String sendParams(String path, String method, Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(form(e.getKey(), e.getValue()));
		}
		return text(request(path, method, body.toString(), "application/x-www-form-urlencoded"));
	}

	/** The data as the request body, giving the reply text. */
	public String sendData(String path, String method, String data) throws IOException {
		return text(request(path, method, data, "text/plain; charset=utf-8"));
	}

	/** The data as the request body, giving the reply. */
	public Response sendStringData(String path, String method, String data) throws IOException {
		return new Response(text(request(path, method, data, "text/plain; charset=utf-8")), null);
	}

	/** GET path, the reply written to the file. */
	public Response getResourceInFile(String path, File file) throws IOException {
		byte[] bytes = request(path, "GET", null, null);
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
		return new Response(null, file);
	}

	private static String form(String name, String value) throws IOException {
		return URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	private static String text(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	private byte[] request(String path, String method, String body, String contentType) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(baseUrl + path).openConnection();
		try {
			con.setConnectTimeout(connectTimeout);
			con.setReadTimeout(readTimeout);
			con.setRequestMethod(method);
			if (body != null) {
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", contentType);
				try (OutputStream out = con.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = con.getResponseCode();
			if (status >= 400) {
				throw new IOException(method + " " + path + ": HTTP " + status);
			}
			try (InputStream in = con.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				in.transferTo(out);
				return out.toByteArray();
			}
		} finally {
			con.disconnect();
		}
	}
}
