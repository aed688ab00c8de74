/*
 * Part of the stand-in backend (see StubServer): health risk factors and their advice (op 15).
 * Without adviceId, op 15 answers the customer's advice ids per disease (ReportAdvice:
 * <code>_adviceId and <code>_adviceCategoryId): for each disease, the advice of "riskAdvices" whose
 * level fits the customer's latest stored readings ("readings", see HealthOps); none when the
 * readings it rests on are missing. With adviceId and adviceCategoryId it answers that advice's
 * texts and the values and chart series it rests on (ReportAdviceValue). Levels, as the advice
 * screens read them: "1" low, "2" normal, "3" high.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class RiskOps {
	private RiskOps() {
	}

	private static final String[] CODES = { "tnb", "gxy", "dxzhz", "fpz", "gzss", "dmyh", "xxg" };

	static void register(StubServer s) {
		s.on("hut:15", c -> {
			String ssid = c.str("ssid");
			if (c.account("ID", ssid) == null) {
				return Json.obj("errMsg", "用户不存在");
			}
			if (c.str("adviceId") == null) {
				JsonObject ids = new JsonObject();
				for (String code : CODES) {
					String level = level(c, ssid, code);
					for (JsonElement e : c.list("riskAdvices")) {
						JsonObject a = e.getAsJsonObject();
						if (code.equals(Json.str(a, "code")) && Json.str(a, "level").equals(level)) {
							ids.addProperty(code + "_adviceId", Json.str(a, "adviceId"));
							ids.addProperty(code + "_adviceCategoryId", Json.str(a, "adviceCategoryId"));
						}
					}
				}
				return ids;
			}
			JsonObject a = Json.find(c.list("riskAdvices"), "adviceId", c.str("adviceId"));
			if (a == null || !Json.str(a, "adviceCategoryId").equals(c.str("adviceCategoryId"))) {
				return Json.obj("errMsg", "无此建议");
			}
			String code = Json.str(a, "code");
			JsonObject out = Json.obj("gyAdvice", Json.str(a, "gyAdvice"), "resultpd", Json.str(a, "resultpd"));
			List<JsonObject> sugar = readings(c, ssid, "tbBloodSugar"), bp = readings(c, ssid, "v_bloodpress"),
					hw = readings(c, ssid, "tbHeightWeight");
			JsonObject last;
			if ("tnb".equals(code) && (last = latest(sugar)) != null) {
				out.add("tnbtestValue", last);
				out.add("tnbpictureValue", series(sugar, false));
			} else if ("gxy".equals(code) && (last = latest(bp)) != null) {
				out.add("gxytestValue", last);
				out.add("gxypictureValue", series(bp, true));
			} else if ("fpz".equals(code) && (last = latest(hw)) != null) {
				out.add("fpztestValue", last);
				out.add("fpzpictureValue", series(hw, true));
			} else if ("gzss".equals(code)) {
				out.add("gzsstestValue", latest(readings(c, ssid, "tbbmd")));
			} else if ("dmyh".equals(code)) {
				out.add("dmyhtestValue", latest(readings(c, ssid, "dmyh")));
			} else if ("dxzhz".equals(code)) {
				JsonObject h = latest(hw), g = latest(sugar), p = latest(bp);
				out.add("dxzhztestValue", Json.obj("height", Json.str(h, "height"), "weight", Json.str(h, "weight"),
						"bmipd", band(bmi(h), 18.5, 23.9), "glucosepd", band(num(g, "glucose"), 3.9, 6.1),
						"diapd", band(num(p, "dia"), 60, 89), "syspd", band(num(p, "sys"), 90, 139)));
			}
			return out;
		});
	}

	/** The advice level of a disease from the latest readings, or null when they are missing. */
	private static String level(Call c, String ssid, String code) {
		JsonObject g = latest(readings(c, ssid, "tbBloodSugar")), p = latest(readings(c, ssid, "v_bloodpress")),
				h = latest(readings(c, ssid, "tbHeightWeight"));
		String sugar = band(num(g, "glucose"), 3.9, 6.1), fat = band(bmi(h), 18.5, 23.9);
		String sys = band(num(p, "sys"), 90, 139), dia = band(num(p, "dia"), 60, 89);
		String pressure = sys == null || dia == null ? null
				: "3".equals(sys) || "3".equals(dia) ? "3" : "1".equals(sys) || "1".equals(dia) ? "1" : "2";
		switch (code) {
		case "tnb":
			return sugar;
		case "gxy":
			return pressure;
		case "fpz":
			return fat;
		case "dxzhz":
			if (g == null && p == null && h == null) {
				return null;
			}
			int high = ("3".equals(sugar) ? 1 : 0) + ("3".equals(pressure) ? 1 : 0) + ("3".equals(fat) ? 1 : 0);
			return high >= 2 ? "3" : "2";
		case "gzss":
			return band(num(latest(readings(c, ssid, "tbbmd")), "TSCORE"), -1, Double.MAX_VALUE);
		case "dmyh":
			JsonObject d = latest(readings(c, ssid, "dmyh"));
			double abi = Math.min(num(d, "F_abi_l"), num(d, "F_abi_r"));
			return Double.isNaN(abi) ? null : abi < 0.9 ? "3" : "2";
		default:
			return readings(c, ssid, "xxg").isEmpty() ? null : "2";
		}
	}

	/** "1" below low, "3" above high, else "2"; null for no value. */
	private static String band(double v, double low, double high) {
		return Double.isNaN(v) ? null : v < low ? "1" : v > high ? "3" : "2";
	}

	private static double num(JsonObject r, String field) {
		try {
			return Double.parseDouble(Json.str(r, field));
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	private static double bmi(JsonObject hw) {
		double m = num(hw, "height") / 100;
		return num(hw, "weight") / (m * m);
	}

	/** Copies of a customer's readings of one kind, oldest first. */
	private static List<JsonObject> readings(Call c, String ssid, String kind) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : c.list("readings")) {
			JsonObject r = e.getAsJsonObject();
			if (ssid.equals(Json.str(r, "ssid")) && kind.equals(Json.str(r, "kind"))) {
				found.add(r.deepCopy());
			}
		}
		found.sort((a, b) -> String.valueOf(Json.str(a, "DateDetection")).compareTo(String.valueOf(Json.str(b, "DateDetection"))));
		return found;
	}

	private static JsonObject latest(List<JsonObject> list) {
		return list.isEmpty() ? null : list.get(list.size() - 1).deepCopy();
	}

	/** A chart series; the pressure and weight screens read dates as "yyyy-MM-dd HH:mm:ss". */
	private static JsonArray series(List<JsonObject> list, boolean dashes) {
		JsonArray out = new JsonArray();
		for (JsonObject r : list) {
			String date = Json.str(r, "DateDetection");
			if (dashes && date != null) {
				r.addProperty("DateDetection", date.replace('/', '-'));
			}
			out.add(r);
		}
		return out;
	}
}
