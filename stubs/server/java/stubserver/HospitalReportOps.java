/*
 * Part of the stand-in backend (see StubServer): hospital exam reports (gate 2035 and the detail
 * 2036), the booking service's lab (LIS) and imaging (RIS) reports, hospital visit records with their
 * check results and medicines (jkxw 500, 503) and third-party exam files (389), seeded from
 * data/hospital-reports.json.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class HospitalReportOps {
	private HospitalReportOps() {
	}

	static void register(final StubServer s) {
		// Exam reports of an employee, newest first, at most maxNum of them; none gives no list.
		s.on("gate:2035", c -> {
			JsonArray mine = newest(Json.filter(c.list("hospitalExamReports"), "employeeId", c.str("employeeId")), "examDate");
			String max = c.str("maxNum");
			JsonArray out = new JsonArray();
			for (JsonElement e : Json.page(mine, 0, max == null ? mine.size() : Integer.parseInt(max))) {
				out.add(pick(e.getAsJsonObject(), "examId", "examPatientId", "hospitalName", "examDate"));
			}
			return Json.obj("tExamInfos", out.size() > 0 ? out : null);
		});
		// One exam report's items and results.
		s.on("gate:2036", c -> {
			JsonObject r = Json.find(Json.filter(c.list("hospitalExamReports"), "examPatientId", c.str("patientId")), "examId",
					c.str("reportId"));
			if (r == null) {
				return Json.obj("errMsg", "未找到该体检报告");
			}
			return Json.obj("hospitalName", Json.str(r, "hospitalName"), "summary", Json.str(r, "summary"),
					"tExamResults", r.get("results"));
		});
		s.on("order:v1/getReportHead", c -> reports(c, "lisReports", "bgmc"));
		s.on("order:v1/getReport", c -> reports(c, "risReports", "jcxm", "jcsj", "zdyj"));
		s.on("order:v1/getReportDetail", c -> {
			JsonObject r = Json.find(Json.filter(c.list("lisReports"), "yyid", c.form.get("yyid")), "bgdh", c.form.get("bgdh"));
			if (r == null) {
				return Json.obj("code", "10002", "message", "报告单不存在");
			}
			return Json.obj("code", "00000", "message", "查询成功", "report", pick(r, "bgdh", "bgmc", "yymc", "bgrq", "items"));
		});
		// Visits of a patient by ID number, newest first.
		s.on("jkxw:500", c -> {
			if (c.str("idCard") == null || c.str("idCard").isEmpty()) {
				return Json.obj("errMsg", "身份证号不能为空");
			}
			JsonArray out = new JsonArray();
			for (JsonElement e : newest(Json.filter(c.list("hospitalVisits"), "idCard", c.str("idCard")), "seeDate")) {
				out.add(pick(e.getAsJsonObject(), "id", "seeDate", "hospital", "department"));
			}
			return Json.obj("resPatientLogList", out);
		});
		// Check results and medicines of one visit.
		s.on("jkxw:503", c -> {
			JsonObject v = Json.find(c.list("hospitalVisits"), "id", c.str("patientId"));
			if (v == null) {
				return Json.obj("errMsg", "未找到就诊记录");
			}
			return Json.obj("resCheckList", v.get("checks"), "resMedicalList", v.get("medicines"));
		});
		// Exam report files of a person by ID number.
		s.on("root:389", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : Json.filter(c.list("thirdPartyExamReports"), "zjNumber", c.str("zjNumber"))) {
				out.add(pick(e.getAsJsonObject(), "name", "tjDate", "filePath"));
			}
			return Json.obj("tjReportlist", out);
		});
	}

	/** The booking service's report list of a patient (ID number and name), newest first. */
	private static JsonObject reports(Call c, String key, String... fields) {
		String idCard = c.form.get("idCard");
		if (idCard == null || idCard.isEmpty()) {
			return Json.obj("code", "10001", "message", "身份证号不能为空");
		}
		JsonArray out = new JsonArray();
		for (JsonElement e : newest(Json.filter(c.list(key), "idCard", idCard), "bgrq")) {
			JsonObject r = e.getAsJsonObject();
			if (Json.str(r, "patientName").equals(c.form.get("patientName"))) {
				JsonObject o = pick(r, "bgdh", "yyid", "yymc", "bgrq");
				for (String f : fields) {
					o.add(f, r.get(f));
				}
				out.add(o);
			}
		}
		return Json.obj("code", "00000", "message", "查询成功", "reports", out);
	}

	private static JsonArray newest(JsonArray a, String dateField) {
		List<JsonElement> l = new ArrayList<JsonElement>();
		a.forEach(l::add);
		l.sort((x, y) -> Json.str(y.getAsJsonObject(), dateField).compareTo(Json.str(x.getAsJsonObject(), dateField)));
		JsonArray out = new JsonArray();
		l.forEach(out::add);
		return out;
	}

	private static JsonObject pick(JsonObject o, String... fields) {
		JsonObject out = new JsonObject();
		for (String f : fields) {
			out.add(f, o.get(f));
		}
		return out;
	}
}
