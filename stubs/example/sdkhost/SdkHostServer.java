package example.sdkhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

/**
 * Stand-in for the game's backend at app.sdkhost.example:9000, on loopback, for tests:
 * verify.php signs in the user that a channel posts, create.php makes an order of the posted fields.
 */
public class SdkHostServer implements HttpHandler {

	private static int payType;

	public static void setPayType(int type) {
		payType = type;
	}

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/sdk/", new SdkHostServer());
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> f = new HashMap<String, String>();
		InputStream in = exchange.getRequestBody();
		for (String pair : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split("&")) {
			String[] kv = pair.split("=", 2);
			f.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		JSONObject answer = new JSONObject();
		try {
			JSONObject data = new JSONObject();
			String error = null;
			if (exchange.getRequestURI().getPath().endsWith("verify.php")) {
				String userid = first(f, "userid", "Uin", "code");
				if (first(f, "app_id").isEmpty()) error = "app_id missing";
				else if (userid.isEmpty()) error = "no user";
				data.put("token", UUID.randomUUID().toString()).put("userid", userid)
						.put("username", first(f, "username", "NickName", "code"))
						.put("refresh_token", UUID.randomUUID().toString())
						.put("pass_code", UUID.randomUUID().toString().substring(0, 6));
			} else {
				if (first(f, "token").isEmpty()) error = "not logged in";
				data.put("money", Integer.parseInt(f.get("money"))).put("object", f.get("object"))
						.put("serverId", first(f, "sid")).put("type", payType)
						.put("refresh_token", UUID.randomUUID().toString());
			}
			if (error == null) answer.put("state", 1).put("data", data);
			else answer.put("state", 0).put("message", error);
		} catch (Exception e) {
			throw new IOException(e);
		}
		byte[] body = answer.toString().getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static String first(Map<String, String> f, String... names) {
		for (String n : names) {
			if (f.get(n) != null && !f.get(n).isEmpty()) return f.get(n);
		}
		return "";
	}
}
