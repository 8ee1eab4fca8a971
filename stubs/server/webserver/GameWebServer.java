/*
 * Stand-in for the game's web server (the real one can't be reached here), on 127.0.0.1: order ids and
 * order queries on port 8000, the recharge way on port 80. stubs/hosts points the code's server names
 * at it. The billing platform tells the real server when an order is paid; here markPaid does.
 * Run it alone with: java stubs/server/webserver/GameWebServer.java
 */
package webserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GameWebServer {
	/** The recharge way this build offers: China Mobile MM. */
	static final int RECHARGE_WAY_MM = 3;
	static final int DIAMONDS_PER_YUAN = 10;

	static class Order {
		final long uid;
		int state;
		long finishTime;
		int diamond;
		int value;

		Order(long uid) {
			this.uid = uid;
		}
	}

	private static final Map<String, Order> orders = new HashMap<>();
	private static final Map<Long, Integer> diamonds = new HashMap<>();
	private static long lastOrderId = System.currentTimeMillis();
	private static boolean started;

	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		for (int port : new int[] { 8000, 80 }) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", GameWebServer::handle);
			server.start();
		}
		started = true;
	}

	/** Marks an order paid for a number of yuan; returns false for an unknown order. */
	public static synchronized boolean markPaid(String orderId, int yuan) {
		Order order = orders.get(orderId);
		if (order == null) {
			return false;
		}
		int total = diamonds.getOrDefault(order.uid, 0) + yuan * DIAMONDS_PER_YUAN;
		diamonds.put(order.uid, total);
		order.state = 1;
		order.value = yuan;
		order.diamond = total;
		order.finishTime = System.currentTimeMillis() / 1000;
		return true;
	}

	private static synchronized String answer(String path, Map<String, String> query) {
		switch (path) {
		case "/user/generate_orders.ashx":
			long uid;
			try {
				uid = Long.parseLong(query.getOrDefault("uid", ""));
			} catch (NumberFormatException e) {
				uid = 0;
			}
			if (uid <= 0) {
				return "{\"ret\":102}";
			}
			String orderId = String.valueOf(++lastOrderId);
			orders.put(orderId, new Order(uid));
			return "{\"ret\":101,\"userInfo\":{\"uid\":\"" + orderId + "\"}}";
		case "/user/recharge_query.ashx":
			Order order = orders.get(query.get("orderID"));
			if (order == null) {
				return "{\"ret\":92}";
			}
			return "{\"ret\":91,\"userInfo\":{\"state\":" + order.state + ",\"finish_time\":" + order.finishTime
					+ ",\"diamond\":" + order.diamond + ",\"value\":" + order.value + "}}";
		case "/RECHARGEWAY/GETWAY.ASHX":
			return String.valueOf(RECHARGE_WAY_MM);
		default:
			return null;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		String body = answer(exchange.getRequestURI().getPath(), query);
		byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("game web server stand-in on 127.0.0.1:8000 and 127.0.0.1:80");
	}
}
