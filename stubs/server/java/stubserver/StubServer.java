/*
 * Stand-in for the app's backend, which can't be had: one JDK HTTP server on loopback that answers
 * every (service, operation) the app sends, computing each answer from the request and its stored
 * state. Reference data is seeded from stubs/server/data/*.json; writes are kept in memory.
 * Start: java stubserver.StubServer [port]  (tests start it in-process on a free port).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {

	/** One operation: the answer to a call, as JSON (a JsonElement or an object Gson writes) or text. */
	public interface Op {
		Object handle(Call call) throws Exception;
	}

	private final HttpServer http;
	private final Map<String, Op> ops = new HashMap<String, Op>();
	/** All state: the seed files' top-level keys, merged, then whatever the operations write. */
	public final JsonObject db = new JsonObject();
	public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

	public StubServer(int port) throws Exception {
		this(port, new File("stubs/server/data"));
	}

	public StubServer(int port, File dataDir) throws Exception {
		File[] files = dataDir.listFiles();
		if (files != null) {
			java.util.Arrays.sort(files);
			for (File f : files) {
				if (f.getName().endsWith(".json")) {
					Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8);
					for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
						db.add(e.getKey(), e.getValue());
					}
					r.close();
				}
			}
		}
		AccountOps.register(this);
		HomeOps.register(this);
		NewsOps.register(this);
		RiskOps.register(this);
		BookingOps.register(this);
		HutReportOps.register(this);
		DeviceOps.register(this);
		InputOps.register(this);
		StatisticsOps.register(this);
		SettingsOps.register(this);
		HospitalReportOps.register(this);
		AdviceOps.register(this);
		CircleOps.register(this);
		HutOps.register(this);
		HealthOps.register(this);
		TeamOps.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/", this::serve);
		http.start();
	}

	/** Root of every service address, e.g. http://127.0.0.1:40123 */
	public String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/**
	 * Registers an operation. key: "service:operType" for a JSON servlet call (POST of gson and type to
	 * /service/PHJsonService), or "service:path" for any other request (/service/path); "service:*"
	 * answers what no other key of the service does.
	 */
	public void on(String key, Op op) {
		ops.put(key, op);
	}

	private void serve(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			String[] parts = path.substring(1).split("/", 2);
			String service = parts[0];
			String rest = parts.length > 1 ? parts[1] : "";
			Map<String, String> form = new LinkedHashMap<String, String>();
			parseForm(ex.getRequestURI().getRawQuery(), form);
			parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
			String key = rest.endsWith("PHJsonService") && form.containsKey("type") ? service + ":" + form.get("type")
					: service + ":" + rest;
			Op op = ops.get(key);
			if (op == null) {
				op = ops.get(service + ":*");
			}
			if (op == null) {
				reply(ex, 404, "text/plain", "no operation " + key);
				return;
			}
			JsonObject req = form.containsKey("gson") ? JsonParser.parseString(form.get("gson")).getAsJsonObject() : null;
			Object out;
			synchronized (this) {
				out = op.handle(new Call(this, service, key, req, form));
			}
			if (out instanceof byte[]) {
				reply(ex, 200, "image/jpeg", (byte[]) out);
			} else if (out instanceof String) {
				String s = (String) out;
				reply(ex, 200, s.startsWith("<") ? "text/html; charset=UTF-8" : "text/plain; charset=UTF-8", s);
			} else {
				reply(ex, 200, "application/json; charset=UTF-8", gson.toJson(out));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				reply(ex, 500, "text/plain", String.valueOf(e));
			} catch (Exception ignored) {
			}
		}
	}

	private static void parseForm(String s, Map<String, String> form) throws Exception {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	private static void reply(HttpExchange ex, int code, String type, String body) throws Exception {
		reply(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] b) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	public static void main(String[] args) throws Exception {
		StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in server at " + s.base());
	}
}
