/*
 * Listens on a loopback port picked at construction, keeps orders only in memory and numbers them
 * from order-1. Only the query string is read, never a body. Names stay URL-encoded, and a
 * repeated name keeps its last value.
 */
package orderserver;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.IBH;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the game's order server (not rebuilt): an HTTP server on 127.0.0.1 that gives each
 * request with an itemName and a unitPrice a new order id, keeps the order, and answers with the
 * id as an order message (XOR 7: I32 code, I32 length, the id as a 2-byte-length UTF-8 string).
 * Other requests get 400.
 */
public final class OrderServer implements HttpHandler {

	private final HttpServer server;

	private final AtomicInteger lastId = new AtomicInteger();

	/** Each order id with its request's parameters. */
	public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();

	public OrderServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/order", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/order";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] nameValue = pair.split("=", 2);
			query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
		}
		if (!query.containsKey("itemName") || !query.containsKey("unitPrice")) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
			return;
		}
		String orderId = "order-" + lastId.incrementAndGet();
		orders.put(orderId, query);
		byte[] id = orderId.getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(Charger.ORDER_CODE);
		out.writeInt(2 + id.length);
		out.writeShort(id.length);
		out.write(id);
		byte[] body = IBH.decodeXorVB1(bytes.toByteArray(), 7);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
