/*
 * Part of the stand-in backend (see StubServer): one incoming call and helpers to read and answer it.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Call {
	public final StubServer server;
	public final String service;
	public final String key;
	/** The request JSON (form field gson), or null. */
	public final JsonObject req;
	public final Map<String, String> form;

	Call(StubServer server, String service, String key, JsonObject req, Map<String, String> form) {
		this.server = server;
		this.service = service;
		this.key = key;
		this.req = req;
		this.form = form;
	}

	/** A string field of the request JSON (or of the form when there is no JSON), or null. */
	public String str(String name) {
		if (req == null) {
			return form.get(name);
		}
		JsonElement e = req.get(name);
		return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** A nested object of the request JSON, or an empty one. */
	public JsonObject obj(String name) {
		JsonElement e = req == null ? null : req.get(name);
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
	}

	/** The stored array of that name, made when missing. */
	public JsonArray list(String name) {
		return Json.list(server.db, name);
	}

	/** The account whose field equals the value, or null. */
	public JsonObject account(String field, String value) {
		return Json.find(list("accounts"), field, value);
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
