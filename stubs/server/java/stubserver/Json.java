/*
 * Part of the stand-in backend (see StubServer): small helpers over Gson's tree.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class Json {
	private Json() {
	}

	/** An object of alternating names and values (String, Number, Boolean, JsonElement or null). */
	public static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			String k = (String) kv[i];
			if (v == null) {
				continue;
			} else if (v instanceof JsonElement) {
				o.add(k, (JsonElement) v);
			} else if (v instanceof Number) {
				o.addProperty(k, (Number) v);
			} else if (v instanceof Boolean) {
				o.addProperty(k, (Boolean) v);
			} else {
				o.addProperty(k, v.toString());
			}
		}
		return o;
	}

	public static JsonArray list(JsonObject parent, String name) {
		JsonElement e = parent.get(name);
		if (e == null || !e.isJsonArray()) {
			e = new JsonArray();
			parent.add(name, e);
		}
		return e.getAsJsonArray();
	}

	public static String str(JsonObject o, String name) {
		JsonElement e = o == null ? null : o.get(name);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	/** The first object of the array whose field equals the value, or null. */
	public static JsonObject find(JsonArray a, String field, String value) {
		for (JsonElement e : a) {
			if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Copies of the array's objects whose field equals the value. */
	public static JsonArray filter(JsonArray a, String field, String value) {
		JsonArray out = new JsonArray();
		for (JsonElement e : a) {
			if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field))) {
				out.add(e.deepCopy());
			}
		}
		return out;
	}

	/** The array's elements from start, at most limit of them. */
	public static JsonArray page(JsonArray a, int start, int limit) {
		JsonArray out = new JsonArray();
		for (int i = Math.max(0, start); i < a.size() && out.size() < limit; i++) {
			out.add(a.get(i));
		}
		return out;
	}

	public static JsonPrimitive of(String s) {
		return new JsonPrimitive(s);
	}
}
