/*
 * Part of the stand-in backend (see StubServer): the measurement readings the health tab shows.
 * Every reading lives in the stored array "readings", in the JSON form op 0 returns it for its
 * kind, plus "ssid" (the customer's ID number) and "kind" (op 0's type: tbBloodSugar, v_bloodpress,
 * tbHeightWeight, xxg, tbbmd, dmyh, tbInBody, jsyl, zytz, dzsl). Manual entry (op 122) adds to the
 * same array. Dates are "yyyy/MM/dd HH:mm:ss", so text order is time order.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class HealthOps {
	private HealthOps() {
	}

	/** The old web service's numeric type codes, as op 0's types. */
	private static final String[][] CODES = { { "1", "tbHeightWeight" }, { "2", "tbInBody" }, { "3", "tbbmd" },
			{ "4", "v_bloodpress" }, { "5", "tbBloodSugar" }, { "9", "xxg" }, { "12", "dmyh" }, { "18", "zytz" },
			{ "19", "jsyl" } };

	static void register(StubServer s) {
		// A customer's readings of one kind, oldest first.
		s.on("hut:0", c -> Json.obj("result", readings(c, c.str("ssid"), c.str("type"), null, false)));
		// The same by item type, taken at or before lastDate (all when none), newest first.
		s.on("hut:121", c -> Json.obj("result", readings(c, c.str("userId"), c.str("itemType"), c.str("lastDate"), true)));
		// The old web service: form field json {"ssid","type":code}; the answer is JSON in an XML string.
		s.on("asmx:GetResultList", HealthOps::oldList);
		s.on("asmx:GetHeightResultList", HealthOps::oldList);
	}

	private static JsonArray readings(Call c, String ssid, String kind, String lastDate, boolean newestFirst) {
		String until = lastDate == null ? null : lastDate.trim().replace('-', '/');
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : c.list("readings")) {
			JsonObject r = e.getAsJsonObject();
			String date = Json.str(r, "DateDetection");
			if (ssid != null && ssid.equals(Json.str(r, "ssid")) && kind != null && kind.equals(Json.str(r, "kind"))
					&& (until == null || date == null || date.compareTo(until) <= 0)) {
				found.add(r.deepCopy());
			}
		}
		found.sort((a, b) -> String.valueOf(Json.str(a, "DateDetection")).compareTo(String.valueOf(Json.str(b, "DateDetection")))
				* (newestFirst ? -1 : 1));
		JsonArray out = new JsonArray();
		for (JsonObject r : found) {
			out.add(r);
		}
		return out;
	}

	private static Object oldList(Call c) {
		JsonObject q = JsonParser.parseString(c.form.get("json")).getAsJsonObject();
		String kind = null;
		for (String[] code : CODES) {
			if (code[0].equals(Json.str(q, "type"))) {
				kind = code[1];
			}
		}
		String json = c.server.gson.toJson(Json.obj("result", readings(c, Json.str(q, "ssid"), kind, null, false)));
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string>"
				+ json.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</string>";
	}
}
