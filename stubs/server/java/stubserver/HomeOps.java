/*
 * Part of the stand-in backend (see StubServer): the home tab. A person's latest score is that of
 * their newest hut report (HutReportOps): the mean of its items' scores, each 100 less 15 for every
 * value out of range (code 1 low, 3 high), as op 13 scores an item; the rankings compare it with
 * the scores of the colleagues of the unit and of the department. A hospital exam report scores
 * 100 less 10 for every result marked high or low.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class HomeOps {
	private HomeOps() {
	}

	static void register(StubServer s) {
		// Latest score, grade and rankings, with the newest report split into items to watch and normal ones.
		s.on("hut:110", c -> {
			JsonObject me = c.account("ID", c.str("ssid"));
			List<JsonObject> reports = reports(c, c.str("ssid"));
			if (me == null || reports.isEmpty()) {
				return new JsonObject();
			}
			List<JsonObject> readings = HutReportOps.readings(c, reports.get(0));
			int score = score(readings);
			int[] unit = rank(c, me, "custId", score), dept = rank(c, me, "departId", score);
			String[] sub = HutReportOps.split(readings, false), normal = HutReportOps.split(readings, true);
			return Json.obj("score", String.valueOf(score), "pj", score >= 80 ? "正常" : score >= 70 ? "一般" : score >= 60 ? "亚健康临界" : "亚健康",
					"gspm", String.valueOf(unit[0]), "gssum", String.valueOf(unit[1]), "bmpm", String.valueOf(dept[0]), "bmsum", String.valueOf(dept[1]),
					"subhealth", sub[0], "subhealthcode", sub[1], "subHealthResults", HutReportOps.medicalReport(readings, false, true),
					"normal", normal[0], "normalcode", normal[1], "normalResults", HutReportOps.medicalReport(readings, true, false));
		});
		// Score trend of the employee: hut reports and hospital exam reports, newest first.
		s.on("hut:2040", c -> {
			JsonObject me = c.account("recordId", c.str("employeeId"));
			JsonArray house = new JsonArray(), hospital = new JsonArray();
			for (JsonObject r : reports(c, Json.str(me, "ID"))) {
				house.add(Json.obj("reportId", r.get("testId"), "checkTime", r.get("date"), "reportScore", String.valueOf(score(HutReportOps.readings(c, r)))));
			}
			for (JsonObject r : newest(Json.filter(c.list("hospitalExamReports"), "employeeId", c.str("employeeId")), "examDate")) {
				int score = 100;
				for (JsonElement e : Json.list(r, "results")) {
					String result = Json.str(e.getAsJsonObject(), "checkResult");
					score -= result.contains("↑") || result.contains("↓") ? 10 : 0;
				}
				hospital.add(Json.obj("reportId", r.get("examId"), "patientId", r.get("examPatientId"), "checkTime", r.get("examDate"),
						"reportScore", String.valueOf(score)));
			}
			return Json.obj("houseReportList", house, "hospitalReportList", hospital);
		});
		// The ticker: the unit's notices (itemType 1) and activities (2), newest first.
		s.on("hut:2039", c -> {
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonElement e : Json.filter(c.list("teamNotices"), "custId", c.str("custId"))) {
				JsonObject n = e.getAsJsonObject();
				items.add(Json.obj("activityId", n.get("id"), "activityTitle", n.get("noticeTitle"), "activityTime", n.get("publishTime"), "itemType", "1"));
			}
			for (JsonElement e : Json.filter(c.list("teamActivities"), "custId", c.str("custId"))) {
				JsonObject a = e.getAsJsonObject();
				items.add(Json.obj("activityId", a.get("activityId"), "activityTitle", a.get("activityName"), "activityTime", a.get("startTime"), "itemType", "2"));
			}
			JsonArray out = new JsonArray();
			newest(items, "activityTime").forEach(out::add);
			return Json.obj("activityAndNotices", out);
		});
	}

	/** The person's hut reports, newest first. */
	private static List<JsonObject> reports(Call c, String ssid) {
		return newest(Json.filter(c.list("hutReports"), "ssid", ssid), "date");
	}

	private static List<JsonObject> newest(Iterable<? extends JsonElement> a, String date) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		a.forEach(e -> out.add(e.getAsJsonObject()));
		out.sort((x, y) -> Json.str(y, date).compareTo(Json.str(x, date)));
		return out;
	}

	private static int score(List<JsonObject> readings) {
		if (readings.isEmpty()) {
			return 0;
		}
		int sum = 0;
		for (JsonObject r : readings) {
			int item = 100;
			for (Map.Entry<String, JsonElement> f : r.entrySet()) {
				String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
				item -= f.getKey().endsWith("pd") && (v.equals("1") || v.equals("3")) ? 15 : 0;
			}
			sum += Math.max(0, item);
		}
		return Math.round((float) sum / readings.size());
	}

	/** My place and the number of people with a report among those who share my field's value. */
	private static int[] rank(Call c, JsonObject me, String field, int mine) {
		int place = 1, people = 0;
		for (JsonElement e : Json.filter(c.list("accounts"), field, Json.str(me, field))) {
			List<JsonObject> reports = reports(c, Json.str(e.getAsJsonObject(), "ID"));
			if (!reports.isEmpty()) {
				people++;
				place += score(HutReportOps.readings(c, reports.get(0))) > mine ? 1 : 0;
			}
		}
		return new int[] { place, people };
	}
}
