package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's server, which can't be had: plain http on port 80 and https on 443 of
 * this machine, for every host name the app uses (stubs/backend/hosts). Paths are routed without
 * the "/1.0/" prefix; the store is in memory, filled from stubs/backend/seed.json.
 */
public class Backend {

	/** where uploaded and seed pictures are served */
	static final String MEDIA = "http://api.example/media/";

	/** answers a call: a JsonElement (JSON), a String (a page) or a byte[] (a media file: a PNG, a clip, a sound) */
	interface Handler {
		Object answer(Call c) throws Exception;
	}

	/** an HTTP status other than 200 */
	static class Refused extends RuntimeException {
		final int code;

		Refused(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** "path/" (without "1.0/") -> its handler; deeper paths reach it too, their extra segments in Call.rest */
	static final Map<String, Handler> routes = new ConcurrentHashMap<>();
	static final Map<String, List<JsonObject>> store = new ConcurrentHashMap<>();
	static final Map<String, byte[]> media = new ConcurrentHashMap<>();
	/** token -> user id */
	static final Map<String, String> tokens = new ConcurrentHashMap<>();
	private static HttpServer http, https;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("backend: listening on ports 80 and 443");
	}

	public static synchronized void start() throws Exception {
		if (http != null) {
			return;
		}
		if (routes.isEmpty()) {
			load();
		}
		InetAddress lo = InetAddress.getByName(System.getProperty("backend.ip", "127.0.0.1"));
		http = HttpServer.create(new InetSocketAddress(lo, 80), 0);
		https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
		((HttpsServer) https).setHttpsConfigurator(new HttpsConfigurator(ssl()));
		for (HttpServer s : Arrays.asList(http, https)) {
			s.createContext("/", Backend::serve);
			s.setExecutor(Executors.newCachedThreadPool());
			s.start();
		}
	}

	/** stops answering; a later start() answers again from the same store */
	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
			https.stop(0);
			http = https = null;
		}
	}

	/** the keystore made at build time (target/backend.p12), the same file the test JVM trusts */
	private static SSLContext ssl() throws Exception {
		String file = System.getProperty("javax.net.ssl.trustStore", "target/backend.p12");
		char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "backend").toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file)) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	/** fills the store from seed.json, the media from media/ (pictures, clips, sounds), and the routes */
	private static void load() throws Exception {
		File dir = new File("stubs/backend");
		JsonObject seed;
		try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, "seed.json")), StandardCharsets.UTF_8)) {
			seed = new JsonParser().parse(r).getAsJsonObject();
		}
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("store").entrySet()) {
			List<JsonObject> items = new CopyOnWriteArrayList<>();
			for (JsonElement item : e.getValue().getAsJsonArray()) {
				items.add(item.getAsJsonObject());
			}
			store.put(e.getKey(), items);
		}
		for (File f : new File(dir, "media").listFiles()) {
			media.put(f.getName(), Files.readAllBytes(f.toPath()));
		}
		routes.put("media/", c -> {
			byte[] file = media.get(c.rest(0));
			if (file == null) {
				throw new Refused(404, "no such picture");
			}
			return file;
		});
		routes.put("share/", Backend::share);
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("lists").entrySet()) {
			routes.put(e.getKey(), list(e.getValue().getAsString()));
		}
		Accounts.add();
		Mall.add();
		Board.add();
		Discover.add();
		Venues.add();
		Invites.add();
		Messages.add();
		Friends.add();
		Create.add();
		Stars.add();
		Contacts.add();
		Im.add();
	}

	/** a plain list path: GET reads the collection (fields filter, page of 10), POST adds to it */
	static Handler list(String name) {
		return c -> {
			if (c.method.equals("POST")) {
				JsonObject item = new JsonObject();
				for (Map.Entry<String, String> p : c.params.entrySet()) {
					item.addProperty(p.getKey(), p.getValue());
				}
				item.addProperty("user_id", c.user().get("id").getAsString());
				return ok(add(name, item).deepCopy());
			}
			JsonArray results = new JsonArray();
			for (JsonObject item : items(name)) {
				boolean match = true;
				for (Map.Entry<String, String> p : c.params.entrySet()) {
					if (item.has(p.getKey()) && !item.get(p.getKey()).getAsString().equals(p.getValue())) {
						match = false;
					}
				}
				if (match) {
					results.add(item);
				}
			}
			int page = c.params.containsKey("page") ? Integer.parseInt(c.p("page")) : 1;
			JsonArray shown = new JsonArray();
			for (int i = (page - 1) * 10; i < Math.min(results.size(), page * 10); i++) {
				shown.add(results.get(i));
			}
			JsonObject o = new JsonObject();
			o.addProperty("count", results.size());
			o.add("results", shown);
			return o;
		};
	}

	/** POST stores a shared item and answers the url of its page; GET share/<id>/ is that page */
	private static Object share(Call c) {
		if (c.method.equals("POST")) {
			JsonObject item = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject() : new JsonObject();
			if (item.has("adjuncts")) {
				for (JsonElement a : item.getAsJsonArray("adjuncts")) {
					JsonObject adjunct = a.getAsJsonObject();
					if (adjunct.has("imgStr")) {
						adjunct.addProperty("imgUrl", picture(adjunct.remove("imgStr").getAsString()));
					}
				}
			}
			JsonObject o = new JsonObject();
			o.addProperty("url", "http://api.example/1.0/share/" + add("shares", item).get("id").getAsString() + "/");
			return o;
		}
		JsonObject item = find("shares", "id", c.rest(0));
		if (item == null) {
			throw new Refused(404, "no such share");
		}
		StringBuilder page = new StringBuilder("<html><body>");
		for (String k : new String[] {"publisher", "stadiumName", "motionType", "slogan", "startDate", "createDate"}) {
			if (item.has(k)) {
				page.append("<p>").append(item.get(k).getAsString()).append("</p>");
			}
		}
		if (item.has("adjuncts")) {
			for (JsonElement a : item.getAsJsonArray("adjuncts")) {
				if (a.getAsJsonObject().has("imgUrl")) {
					page.append("<img src=\"").append(a.getAsJsonObject().get("imgUrl").getAsString()).append("\">");
				}
			}
		}
		return page.append("</body></html>").toString();
	}

	static List<JsonObject> items(String name) {
		return store.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
	}

	/** stores the item under the next free id of its collection */
	static synchronized JsonObject add(String name, JsonObject item) {
		int max = 0;
		for (JsonObject o : items(name)) {
			max = Math.max(max, o.get("id").getAsInt());
		}
		item.addProperty("id", String.valueOf(max + 1));
		items(name).add(item);
		return item;
	}

	static JsonObject find(String name, String field, String value) {
		for (JsonObject o : items(name)) {
			if (o.has(field) && o.get(field).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	/** stores a Base64 picture and gives its URL on this server */
	static String picture(String base64) {
		String name = UUID.randomUUID().toString().replace("-", "") + ".png";
		media.put(name, java.util.Base64.getMimeDecoder().decode(base64));
		return MEDIA + name;
	}

	static JsonObject ok(JsonObject o) {
		o.addProperty("status", "0");
		return o;
	}

	static JsonObject status(String status, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("message", message);
		return o;
	}

	/** one request: its method, parameters (query, form or flat JSON), the path left after the route */
	static class Call {
		String method;
		Map<String, String> params = new HashMap<>();
		JsonElement json;
		List<String> rest = new ArrayList<>();
		String auth;

		String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		String rest(int i) {
			return i < rest.size() ? rest.get(i) : "";
		}

		/** the user of the token, or a 401 */
		JsonObject user() {
			JsonObject u = viewer();
			if (u == null) {
				throw new Refused(401, "not logged in");
			}
			return u;
		}

		/** the user of the token, null without one */
		JsonObject viewer() {
			String t = auth == null ? "" : auth.replaceFirst("^Token\\s+", "");
			String id = tokens.get(t);
			return id == null ? null : find("users", "id", id);
		}
	}

	private static void serve(HttpExchange ex) {
		int code = 200;
		Object answer;
		try {
			Call c = new Call();
			c.method = ex.getRequestMethod();
			c.auth = ex.getRequestHeaders().getFirst("Authorization");
			parse(ex.getRequestURI().getRawQuery(), c.params);
			byte[] body = read(ex.getRequestBody());
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("application/json")) {
				c.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
				if (c.json.isJsonObject()) {
					for (Map.Entry<String, JsonElement> e : c.json.getAsJsonObject().entrySet()) {
						if (e.getValue().isJsonPrimitive()) {
							c.params.put(e.getKey(), e.getValue().getAsString());
						}
					}
				}
			} else {
				parse(new String(body, StandardCharsets.UTF_8), c.params);
			}
			// "/1.0//mall/x" and "/1.0/mall/x" are one path
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/(1\\.0/)?", "");
			if (!path.endsWith("/")) {
				path += "/";
			}
			String route = path;
			while (!routes.containsKey(route) && route.length() > 0) {
				route = route.substring(0, route.lastIndexOf('/', route.length() - 2) + 1);
			}
			if (!routes.containsKey(route)) {
				throw new Refused(404, "no such path: " + path);
			}
			for (String s : path.substring(route.length()).split("/")) {
				if (s.length() > 0) {
					c.rest.add(s);
				}
			}
			answer = routes.get(route).answer(c);
		} catch (Refused r) {
			code = r.code;
			JsonObject o = new JsonObject();
			o.addProperty("detail", r.getMessage());
			answer = o;
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			answer = status("1", String.valueOf(e));
		}
		try {
			byte[] out;
			String type;
			if (answer instanceof byte[]) {
				out = (byte[]) answer;
				// by the file's name (a PNG, video/mp4, audio/x-wav); a PNG when the name tells nothing
				type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
				type = type == null ? "image/png" : type;
			} else if (answer instanceof String) {
				out = ((String) answer).getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				out = new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
				type = "application/json; charset=utf-8";
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(code, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	private static void parse(String form, Map<String, String> into) throws Exception {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}
}
