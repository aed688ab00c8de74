/*
 * Part of the stand-in backend (see StubServer): hut check-up reports. A report (stored array
 * "hutReports": ssid, testId, houseId, pointname, date, flag) holds every reading (HealthOps'
 * "readings") its person took on the report's day; its list row, full report (103), report page,
 * last report of a hut (17) and the colleague scatter charts (12, 13) are computed from those.
 * A reading is normal when its conclusion says so (正常) or names the balanced constitution (平和质).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class HutReportOps {
	private HutReportOps() {
	}

	/** Each reading kind, as the report's field, and the name the app shows for it. */
	private static final String[][] KINDS = { { "tbHeightWeight", "身高体重" }, { "tbInBody", "人体成分" },
			{ "v_bloodpress", "血压" }, { "tbBloodSugar", "血糖" }, { "dmyh", "动脉硬化" }, { "tbbmd", "骨密度" },
			{ "xxg", "心血管" }, { "jsyl", "精神压力" }, { "zytz", "体质" }, { "dzsl", "视力" } };

	static void register(StubServer s) {
		// The person's reports, newest first.
		s.on("hut:2", c -> reportList(c, c.str("ssid")));
		// The same from the old web service: form field json {"ssid"}; the answer is JSON in an XML string.
		s.on("asmx:GetListBySsid", c -> {
			String json = c.server.gson.toJson(reportList(c, Json.str(JsonParser.parseString(c.form.get("json")).getAsJsonObject(), "ssid")));
			return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string>"
					+ json.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</string>";
		});
		// One full report; none (null) when the person has no report of that id.
		s.on("hut:103", c -> {
			JsonObject r = report(c, c.str("ssid"), c.str("testId"));
			return r == null ? JsonNull.INSTANCE : medicalReport(readings(c, r), true, true);
		});
		// The report page, print=false&reportId&ssid&deviceType.
		s.on("gate:page/healthreport.jsp", c -> page(c, report(c, c.str("ssid"), c.str("reportId"))));
		// The sample report page: the report of the sample day of the person the request names (ssid).
		s.on("gate:tjbgd.html", c -> {
			for (JsonElement e : Json.filter(c.list("hutReports"), "ssid", c.str("ssid"))) {
				if (Json.str(e.getAsJsonObject(), "date").startsWith("2014-12-12")) {
					return page(c, e.getAsJsonObject());
				}
			}
			return page(c, null);
		});
		// The last report the person took at a hut, split into items to watch and normal ones.
		s.on("hut:17", c -> {
			JsonObject last = null;
			for (JsonElement e : Json.filter(c.list("hutReports"), "ssid", c.str("ssid"))) {
				JsonObject r = e.getAsJsonObject();
				if (r.get("houseId").getAsString().equals(c.str("houseId"))
						&& (last == null || Json.str(r, "date").compareTo(Json.str(last, "date")) > 0)) {
					last = r;
				}
			}
			if (last == null) {
				return Json.obj("errMsg", "您在该小屋还没有检测报告");
			}
			List<JsonObject> readings = readings(c, last);
			String[] sub = split(readings, false), normal = split(readings, true);
			return Json.obj("subhealth", sub[0], "subhealthcode", sub[1], "subHealthResults", medicalReport(readings, false, true),
					"normal", normal[0], "normalcode", normal[1], "normalResults", medicalReport(readings, true, false));
		});
		// You against your colleagues (same company): one item's latest value by age.
		s.on("hut:12", c -> scatter(c, r -> {
			for (Map.Entry<String, JsonElement> f : r.entrySet()) {
				if (f.getKey().equalsIgnoreCase(c.str("itemCode"))) {
					return Float.valueOf(f.getValue().getAsString());
				}
			}
			return null;
		}));
		// The same with the item's score: 100 less 15 for each value out of range (code 1 low, 3 high).
		s.on("hut:13", c -> scatter(c, r -> {
			float score = 100;
			for (Map.Entry<String, JsonElement> f : r.entrySet()) {
				String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
				if (f.getKey().endsWith("pd") && (v.equals("1") || v.equals("3"))) {
					score -= 15;
				}
			}
			return Math.max(0, score);
		}));
		// The explanation of a test item.
		s.on("hut:107", c -> {
			JsonObject t = Json.find(c.list("itemTexts"), "testId", c.str("testId"));
			return t == null ? Json.obj("errMsg", "暂无该项说明") : Json.obj("info", t.get("info"));
		});
		// A third-party exam report file (root 389's list): fileName = ID number/file.
		s.on("down:DownLoadPdfServlet", c -> {
			String[] f = c.form.get("fileName").split("/", 2);
			for (JsonElement e : Json.filter(c.list("thirdPartyExamReports"), "zjNumber", f[0])) {
				JsonObject r = e.getAsJsonObject();
				if (f.length > 1 && f[1].equals(Json.str(r, "filePath"))) {
					return ("%PDF-1.4\n% " + Json.str(r, "name") + " " + Json.str(r, "tjDate") + "\n%%EOF\n").getBytes("UTF-8");
				}
			}
			throw new IllegalArgumentException("no file " + c.form.get("fileName"));
		});
	}

	private static JsonObject reportList(Call c, String ssid) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : Json.filter(c.list("hutReports"), "ssid", ssid)) {
			found.add(e.getAsJsonObject());
		}
		found.sort((a, b) -> Json.str(b, "date").compareTo(Json.str(a, "date")));
		JsonArray list = new JsonArray();
		for (JsonObject r : found) {
			String watch = split(readings(c, r), false)[0];
			list.add(Json.obj("testId", r.get("testId"), "hutname", hutName(c, r), "pointname", r.get("pointname"),
					"date", r.get("date"), "flag", r.get("flag"), "result", watch.isEmpty() ? "各项正常" : watch.split(",").length + "项需关注"));
		}
		JsonObject account = c.account("ID", ssid);
		return Json.obj("ssid", ssid, "name", account == null ? null : account.get("name"), "list", list);
	}

	private static JsonObject report(Call c, String ssid, String testId) {
		JsonObject r = Json.find(c.list("hutReports"), "testId", testId);
		return r != null && Json.str(r, "ssid").equals(ssid) ? r : null;
	}

	private static JsonElement hutName(Call c, JsonObject r) {
		JsonObject hut = Json.find(c.list("huts"), "houseId", Json.str(r, "houseId"));
		return hut == null ? null : hut.get("hutName");
	}

	/** The person's readings of the report's day, one per kind (the day's last). */
	static List<JsonObject> readings(Call c, JsonObject report) {
		String day = Json.str(report, "date").substring(0, 10).replace('-', '/');
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (String[] kind : KINDS) {
			JsonObject last = null;
			for (JsonElement e : c.list("readings")) {
				JsonObject r = e.getAsJsonObject();
				if (kind[0].equals(Json.str(r, "kind")) && Json.str(report, "ssid").equals(Json.str(r, "ssid"))
						&& String.valueOf(Json.str(r, "DateDetection")).startsWith(day)) {
					last = r;
				}
			}
			if (last != null) {
				out.add(last);
			}
		}
		return out;
	}

	private static String conclusion(JsonObject r) {
		String result = Json.str(r, r.has("tresult") ? "tresult" : "result");
		return result == null ? "" : result;
	}

	private static boolean normal(JsonObject r) {
		return conclusion(r).contains("正常") || conclusion(r).equals("平和质");
	}

	private static String name(JsonObject r) {
		for (String[] kind : KINDS) {
			if (kind[0].equals(Json.str(r, "kind"))) {
				return kind[1];
			}
		}
		return "";
	}

	/** The names and the kinds of the normal (or the other) readings, each comma-separated. */
	static String[] split(List<JsonObject> readings, boolean normal) {
		List<String> names = new ArrayList<String>(), kinds = new ArrayList<String>();
		for (JsonObject r : readings) {
			if (normal(r) == normal) {
				names.add(name(r));
				kinds.add(Json.str(r, "kind"));
			}
		}
		return new String[] { String.join(",", names), String.join(",", kinds) };
	}

	/** A report of the normal readings, the others, or both: each under its kind, as op 0 gives it. */
	static JsonObject medicalReport(List<JsonObject> readings, boolean normal, boolean other) {
		JsonObject out = new JsonObject();
		for (JsonObject r : readings) {
			if (normal(r) ? normal : other) {
				JsonObject item = r.deepCopy();
				item.remove("ssid");
				item.remove("kind");
				out.add(Json.str(r, "kind"), item);
			}
		}
		return out;
	}

	private static String page(Call c, JsonObject report) {
		if (report == null) {
			return "<html><body><p>暂无体检报告单</p></body></html>";
		}
		JsonObject account = c.account("ID", Json.str(report, "ssid"));
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>体检报告单</title></head><body><h2>体检报告单</h2><p>")
				.append(account == null ? "" : Json.str(account, "name")).append(" ").append(hutName(c, report).getAsString())
				.append(" ").append(Json.str(report, "date")).append("</p><table>");
		for (JsonObject r : readings(c, report)) {
			b.append("<tr><td>").append(name(r)).append("</td><td>").append(conclusion(r)).append("</td></tr>");
		}
		return b.append("</table></body></html>").toString();
	}

	/** Each colleague's latest reading of the device's kind as a point (age, value); yours is marked. */
	private static JsonObject scatter(Call c, Function<JsonObject, Float> value) {
		String kind = c.str("deviceCode");
		JsonObject me = c.account("ID", c.str("ssid"));
		JsonArray values = new JsonArray();
		float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE;
		for (JsonElement e : Json.filter(c.list("accounts"), "custId", Json.str(me, "custId"))) {
			JsonObject colleague = e.getAsJsonObject(), last = null;
			for (JsonElement r : Json.filter(c.list("readings"), "ssid", Json.str(colleague, "ID"))) {
				if (kind.equals(Json.str(r.getAsJsonObject(), "kind"))
						&& (last == null || Json.str(r.getAsJsonObject(), "DateDetection").compareTo(Json.str(last, "DateDetection")) > 0)) {
					last = r.getAsJsonObject();
				}
			}
			Float v = last == null ? null : value.apply(last);
			if (v != null) {
				values.add(Json.obj("yZhi", v, "xZhi", Float.valueOf(Json.str(colleague, "age")), "self", Json.str(colleague, "ID").equals(c.str("ssid"))));
				lo = Math.min(lo, v);
				hi = Math.max(hi, v);
			}
		}
		if (values.size() == 0) {
			return Json.obj("errMsg", "暂无可比较的数据");
		}
		// Six whole-number marks, one step above the highest value down to at most the lowest.
		int step = Math.max(1, (int) Math.ceil((Math.ceil(hi) - lo) / 4));
		int top = (int) Math.ceil(hi) + step;
		JsonArray y = new JsonArray(), x = new JsonArray();
		for (int i = 0; i < 6; i++) {
			y.add(String.valueOf(top - i * step));
			x.add(String.valueOf(20 + 10 * i));
		}
		return Json.obj("x", x, "y", y, "values", values);
	}
}
