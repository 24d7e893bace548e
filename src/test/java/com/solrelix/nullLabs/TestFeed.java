/*
 * Runs one local HTTP server per JVM and sets the JVM's http proxy properties to it, so the app's
 * plain-http requests reach this server whatever their host. Each request is looked up by its full
 * URL in ANSWERS, which serve fills with JSON feeds. start resets the shared state before each
 * test, and waitFor drives the Robolectric main looper while background requests finish.
 */
package com.solrelix.nullLabs;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * A feed server for the tests, reached through the JVM's proxy setting as the app's requests go
 * out. Unknown paths answer 404.
 */
public class TestFeed {

	/**
	 * The front-page feed address, used as an ANSWERS key.
	 */
	public static final String URL = "http://newsfeed.example/api/json/json.php";
	/**
	 * Keys are whole URLs: host, path and any query, rebuilt the same way the handler looks them
	 * up.
	 */
	public static final Map<String, byte[]> ANSWERS = new ConcurrentHashMap<>();
	/**
	 * Counts every request that arrives, including ones answered with 404.
	 */
	public static final AtomicInteger REQUESTS = new AtomicInteger();
	/** While set, answers to paths holding gatePath wait until it is counted down. */
	public static volatile CountDownLatch gate;
	public static volatile String gatePath = "";
	/**
	 * Created on the first start and reused by every later test.
	 */
	private static HttpServer server;

	/**
	 * synchronized so that two calls cannot both see no server and create two.
	 */
	public static synchronized void start() throws Exception {
		ANSWERS.clear();
		REQUESTS.set(0);
		gate = null;
		gatePath = "";
		// Shared state is reset even when the server is already running; only creation is skipped.
		if (server != null)
			return;
		// Port 0 lets the system pick a free port, which is read back for the proxy setting below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			REQUESTS.incrementAndGet();
			// The volatile gate is read once, so a test replacing it mid-request cannot change the
			// latch this request waits on.
			CountDownLatch g = gate;
			try {
				// If the wait is interrupted, the request goes on to be answered.
				if (g != null && exchange.getRequestURI().getPath().contains(gatePath))
					g.await();
			} catch (InterruptedException ignored) {
			}
			String query = exchange.getRequestURI().getRawQuery();
			// The host is fixed, so a request for /api/json/json.php with no query looks up
			// exactly URL.
			byte[] body = ANSWERS.get("http://newsfeed.example" + exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query));
			// A length of -1 sends no body, which goes with the 404.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		// A cached thread pool lets other requests be served while one waits at the gate.
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Serves a feed of count articles; every third one is an OMS article when withOms is set. */
	public static void serve(String url, String prefix, String category, int count, boolean withOms) {
		// The articles sit in one array under a single top-level key.
		StringBuilder json = new StringBuilder("{\"\":[");
		for (int i = 0; i < count; i++) {
			// With withOms set, indices 2, 5, 8 and so on become OMS.
			String cat = withOms && i % 3 == 2 ? "OMS" : category;
			json.append(i == 0 ? "" : ",").append("{\"id\":").append(i)
					.append(",\"title\":\"").append(prefix).append(' ').append(i)
					.append("\",\"image_url\":\"http://newsfeed.example/images/").append(i).append(".png\"")
					.append(",\"alias\":\"a").append(i).append("\",\"category\":\"").append(cat)
					.append("\",\"created_time\":\"1").append(i % 10).append(":3").append(i % 10)
					.append(":00\",\"created_date\":\"2026-12-16\",\"created_dayname\":\"Sreda\",")
					.append("\"item_text\":\"<p>Tekst ").append(i).append("</p>\",\"item_agency\":\"Tanjug\",")
					.append("\"item_url\":\"http://newsfeed.example/").append(i).append("\"}");
		}
		ANSWERS.put(url, json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
	}

	/** Runs the main looper until the condition holds, while background tasks go on. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Gives the condition ten seconds before the test fails.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			// Runs tasks that background work posted to the main thread; the sleep gives those
			// threads time to post more.
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		// One more pass runs whatever was posted along with the event that made the condition
		// true.
		ShadowLooper.idleMainLooper();
	}
}
