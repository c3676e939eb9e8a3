/*
 * Stand-in for the device's web services: one small HTTP server on loopback that serves a device
 * data folder, at the REST service's address (ApiClient.SERVICE_URL, the /rws/... paths) and at the
 * flair gateway's system-info service (127.0.0.1 port 18305, the /service/systeminfo/... paths).
 * A GET of path P answers the file DIR/P (install/file answers DIR/P/<getFileName>), a missing
 * file answers 404 with an error body, and a PUT answers 200 with {} and is printed.
 */
package jp.co.velralio.advop.device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import jp.co.velralio.ssdk.sample.wrapper.common.ApiClient;

public class DeviceServer {
	/** Where CatsClient reaches the system-info service when it does not run on the device. */
	public static final int SYSTEM_INFO_PORT = 18305;
	private static final String INSTALL_FILE = "/rws/status/animation/install/file";

	private static DeviceServer instance;

	private volatile File dataDir;
	private final List<String> puts = new CopyOnWriteArrayList<>();

	/** Starts the server once per process; later calls only point it at another data folder. */
	public static synchronized DeviceServer start(File dataDir) throws IOException {
		if (instance == null) {
			instance = new DeviceServer();
			instance.listen(URI.create(ApiClient.SERVICE_URL).getPort());
			instance.listen(SYSTEM_INFO_PORT);
		}
		instance.dataDir = dataDir;
		instance.puts.clear();
		return instance;
	}

	/** Each PUT received, as "PUT path body". */
	public List<String> puts() {
		return puts;
	}

	private void listen(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "device-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if ("GET".equals(exchange.getRequestMethod())) {
			if (INSTALL_FILE.equals(path)) {
				path += "/" + queryValue(exchange.getRequestURI().getRawQuery(), "getFileName");
			}
			File file = new File(dataDir, path);
			if (file.isFile()) {
				reply(exchange, 200, Files.readAllBytes(file.toPath()));
			} else {
				reply(exchange, 404, ("{\"errors\":[{\"messageId\":\"NOT_FOUND\",\"message\":\"" + path
						+ " is not found\"}]}").getBytes(StandardCharsets.UTF_8));
			}
		} else {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String line = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body;
			puts.add(line);
			System.out.println(line);
			reply(exchange, 200, "{}".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static String queryValue(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2 && kv[0].equals(name)) {
					return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
				}
			}
		}
		return "";
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
