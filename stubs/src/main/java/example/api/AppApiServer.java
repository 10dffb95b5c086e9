/*
 * Stand-in for the app's web API (http(s)://api.example/app_api/*.php), which can't be reached here:
 * a small HTTP server on 127.0.0.1 that keeps its users in memory and its experts in experts.json
 * beside it. The app's URLs stay as written; the JVM's proxy settings (http.proxyHost=127.0.0.1,
 * http.proxyPort) point them here, and it answers whatever host a request names. HTTPS requests
 * come through a proxy tunnel (https.proxyHost=127.0.0.1, https.proxyPort=getHttpsProxyPort()) to
 * the same answers over TLS, with the self-signed certificate for api.example in api.p12 beside it;
 * a client trusts it through getSslContext().
 */
package example.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Acts as both the HTTP proxy and the API server for the app. A standard proxy forwards each
 * request to the host it names. Here, handle answers every plain request from its path alone, and
 * every CONNECT tunnel ends at the local HTTPS server whatever host and port the CONNECT line
 * names, so no request reaches another host.
 */
public class AppApiServer {
	private final Gson gson = new Gson();
	private final HttpServer server;
	private final SSLContext sslContext;
	private final HttpsServer httpsServer;
	private final ServerSocket tunnel;
	/** username -> {password, usermobile, realname} */
	private final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
	private final List<Map<String, String>> experts;

	public AppApiServer(int port) throws IOException {
		try (InputStreamReader in = new InputStreamReader(
				AppApiServer.class.getResourceAsStream("experts.json"), StandardCharsets.UTF_8)) {
			experts = gson.fromJson(in, new TypeToken<List<Map<String, String>>>() {
			}.getType());
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		sslContext = loadSslContext();
		httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext));
		httpsServer.createContext("/", this::handle);
		tunnel = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getByName("127.0.0.1"));
	}

	public static void main(String[] args) throws IOException {
		AppApiServer api = new AppApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		api.start();
		System.out.println("app API stand-in on 127.0.0.1:" + api.getPort() + ", HTTPS proxy port " + api.getHttpsProxyPort());
	}

	public void start() {
		server.start();
		httpsServer.start();
		startDaemon(this::acceptTunnels, "api-tunnel");
	}

	public void stop() {
		server.stop(0);
		httpsServer.stop(0);
		try {
			tunnel.close();
		} catch (IOException ignored) {
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public int getHttpsProxyPort() {
		return tunnel.getLocalPort();
	}

	/** TLS with this stand-in's key, trusting its own certificate. */
	public SSLContext getSslContext() {
		return sslContext;
	}

	private static SSLContext loadSslContext() throws IOException {
		char[] password = "stand-in".toCharArray();
		try (InputStream in = AppApiServer.class.getResourceAsStream("api.p12")) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, password);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, password);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keys);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	private void acceptTunnels() {
		while (!tunnel.isClosed()) {
			try {
				Socket client = tunnel.accept();
				startDaemon(() -> openTunnel(client), "api-tunnel-client");
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Answers a proxy CONNECT, whatever host it names, and relays the bytes both ways to the HTTPS server. */
	private void openTunnel(Socket client) {
		try (Socket c = client; Socket target = new Socket(InetAddress.getByName("127.0.0.1"), httpsServer.getAddress().getPort())) {
			InputStream in = c.getInputStream();
			StringBuilder head = new StringBuilder();
			while (!head.toString().endsWith("\r\n\r\n")) {
				int b = in.read();
				if (b < 0)
					return;
				head.append((char) b);
			}
			if (!head.toString().startsWith("CONNECT ")) {
				c.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			startDaemon(() -> {
				try {
					in.transferTo(target.getOutputStream());
					target.shutdownOutput();
				} catch (IOException ignored) {
				}
			}, "api-tunnel-up");
			target.getInputStream().transferTo(c.getOutputStream());
		} catch (IOException ignored) {
		}
	}

	private static void startDaemon(Runnable work, String name) {
		Thread thread = new Thread(work, name);
		thread.setDaemon(true);
		thread.start();
	}

	/** Keeps a user, as a registration would. */
	public void addUser(String username, String password, String mobile, String realname) {
		Map<String, String> user = new HashMap<>();
		user.put("password", password);
		user.put("usermobile", mobile);
		user.put("realname", realname);
		users.put(username, user);
	}

	/** The kept user's field (password, usermobile, realname), or null when there is no such user. */
	public String getUserField(String username, String field) {
		Map<String, String> user = users.get(username);
		return user == null ? null : user.get(field);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		if ("POST".equals(exchange.getRequestMethod())) {
			params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		}
		Object answer;
		switch (exchange.getRequestURI().getPath()) {
			case "/app_api/getUsername.php":
				answer = isRegistered(params);
				break;
			case "/app_api/postRegister.php":
				answer = register(params);
				break;
			case "/app_api/postUserinfoEdit.php":
				answer = changePassword(params);
				break;
			case "/app_api/getWdexpert.php":
				answer = expertPage(params);
				break;
			default:
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
		}
		byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private Map<String, String> isRegistered(Map<String, String> p) {
		String mobile = p.get("mobile");
		if (!"mobile".equals(p.get("act")) || mobile == null || mobile.isEmpty())
			return result("200010", "mobile is missing");
		for (Map<String, String> user : users.values()) {
			if (mobile.equals(user.get("usermobile")))
				return result("200012", "mobile is registered");
		}
		return result("2000013", "mobile is not registered");
	}

	private Map<String, String> register(Map<String, String> p) {
		String username = p.get("username");
		if (!"register".equals(p.get("act")) || username == null || username.isEmpty() || p.get("password") == null)
			return result("100000", "username and password are needed");
		synchronized (users) {
			if (users.containsKey(username))
				return result("100002", "username is taken");
			addUser(username, p.get("password"), p.get("usermobile"), p.get("realname"));
		}
		return result("100001", "registered");
	}

	private Map<String, String> changePassword(Map<String, String> p) {
		Map<String, String> user = p.get("username") == null ? null : users.get(p.get("username"));
		if (!"getpassword".equals(p.get("act")) || user == null || p.get("newpassword") == null)
			return result("100004", "no such user");
		user.put("password", p.get("newpassword"));
		return result("100003", "password changed");
	}

	private List<Map<String, String>> expertPage(Map<String, String> p) {
		int page = Integer.parseInt(p.getOrDefault("page", "0"));
		int size = Integer.parseInt(p.getOrDefault("pagesize", "10"));
		int from = Math.min(page * size, experts.size());
		return experts.subList(from, Math.min(from + size, experts.size()));
	}

	private static Map<String, String> result(String code, String msg) {
		Map<String, String> r = new HashMap<>();
		r.put("code", code);
		r.put("msg", msg);
		return r;
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<>();
		if (form == null || form.isEmpty())
			return params;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}
}
