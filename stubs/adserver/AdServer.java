/*
 * Stand-in for the ad server that the app asks for its banners (AppConfig.serverUrl and baseUrl).
 * It is not the real service: for each request to /ad it answers "image,link,image,link", where
 * the images are small solid-colour PNGs that it serves itself under /image/ and the links carry
 * back the type, province and city that the request asked for. It listens on this machine only.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class AdServer {

	private final HttpServer server;

	/** Starts the server on the given port of this machine; 0 takes a free one. */
	public AdServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ad", this::answerRecord);
		server.createContext("/image/", this::answerImage);
		server.start();
	}

	/** The address to give AppConfig.serverUrl and AppConfig.baseUrl. */
	public String url() {
		return base() + "/ad";
	}

	public void stop() {
		server.stop(0);
	}

	private String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void answerRecord(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		StringBuilder record = new StringBuilder();
		for (int slot = 1; slot <= 2; slot++) {
			if (slot > 1) {
				record.append(',');
			}
			record.append(base()).append("/image/").append(slot).append(".png,")
					.append(base()).append("/link/").append(slot)
					.append("?type=").append(encode(query.get("type")))
					.append("&province=").append(encode(query.get("province")))
					.append("&city=").append(encode(query.get("city")));
		}
		send(exchange, "text/plain; charset=utf-8", record.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void answerImage(HttpExchange exchange) throws IOException {
		int colour = exchange.getRequestURI().getPath().endsWith("/1.png") ? 0x1E88E5 : 0x43A047;
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				image.setRGB(x, y, colour);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		send(exchange, "image/png", png.toByteArray());
	}

	private static String encode(String value) {
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
