/*
 * Part of the stand-in backend (see StubServer): readings entered by hand (op 122). Each is added to
 * the stored "readings" in the form op 0 returns for its kind, with the customer's ID number as ssid.
 */
package stubserver;

import java.util.Locale;

import com.google.gson.JsonObject;

public final class InputOps {
	private InputOps() {
	}

	static void register(final StubServer s) {
		s.on("hut:122", c -> {
			// idtype "3": the ID number sent is the customer's mobile.
			JsonObject a = c.account("3".equals(c.str("idtype")) ? "mobile" : "ID", c.str("idnumber"));
			if (a == null) {
				return Json.obj("errMsg", "用户不存在");
			}
			JsonObject d = c.obj("data");
			String when = c.str("testdate").replace('-', '/');
			String now = Call.now().replace('-', '/');
			JsonObject r;
			switch (String.valueOf(c.str("equipment"))) {
			case "bloodpressure":
				r = Json.obj("kind", "v_bloodpress", "sys", Json.str(d, "sbp"), "dia", Json.str(d, "dbp"),
						"pr", Json.str(d, "pulse"), "DateSys", now);
				break;
			case "bloodsugar":
				r = Json.obj("kind", "tbBloodSugar", "glucose", Json.str(d, "glucose"),
						"result_value", Json.str(d, "glucose"), "datesys", now);
				break;
			case "heightweigh":
				double h = Double.parseDouble(Json.str(d, "height")) / 100;
				r = Json.obj("kind", "tbHeightWeight", "height", Json.str(d, "height"), "weight", Json.str(d, "weight"),
						"healthindex", String.format(Locale.ROOT, "%.1f", Double.parseDouble(Json.str(d, "weight")) / (h * h)),
						"DateSys", now);
				break;
			case "electronicvision":
				r = Json.obj("kind", "dzsl", "leftEye", Json.str(d, "lefteye"), "rightEye", Json.str(d, "righteye"),
						"DateSys", now);
				break;
			default:
				return Json.obj("errMsg", "未知设备");
			}
			r.addProperty("ID", "M" + (c.list("readings").size() + 1));
			r.addProperty("ssid", Json.str(a, "ID"));
			r.addProperty("DateDetection", when);
			c.list("readings").add(r);
			return Json.obj("result", "1");
		});
	}
}
