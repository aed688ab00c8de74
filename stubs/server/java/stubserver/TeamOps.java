/*
 * Part of the stand-in backend (see StubServer): the team tab's activities (list, content, likes and
 * sign-ups), notices, the organisation's address book, activity approvals and the overview page.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class TeamOps {
	private static final int PAGE = 10;

	private TeamOps() {
	}

	static void register(final StubServer s) {
		// Activity list of the customer, from firstIndex, with sign-up and like counts.
		s.on("hut:2013", c -> {
			JsonArray out = new JsonArray();
			int first = index(c);
			for (JsonElement e : Json.page(Json.filter(c.list("teamActivities"), "custId", c.str("custId")), first, PAGE)) {
				JsonObject a = e.getAsJsonObject();
				out.add(Json.obj("activityId", Json.str(a, "activityId"), "activityName", Json.str(a, "activityName"),
						"updteTiem", Json.str(a, "updteTiem"), "enrollNum", String.valueOf(Json.list(a, "enrolls").size()),
						"praiseNum", String.valueOf(Json.list(a, "praises").size())));
			}
			return Json.obj("activitys", out, "firstIndex", first + out.size());
		});
		// Content of an activity for the employee; contentType "02" (approver) adds their open audit.
		s.on("hut:2014", c -> {
			JsonObject a = Json.find(c.list("teamActivities"), "activityId", c.str("activityId"));
			if (a == null) {
				return Json.obj("errMsg", "活动不存在");
			}
			String emp = c.str("employeeId");
			JsonObject res = a.deepCopy();
			res.remove("enrolls");
			res.remove("praises");
			res.addProperty("praiseNum", String.valueOf(Json.list(a, "praises").size()));
			res.addProperty("isPraised", Json.list(a, "praises").contains(Json.of(emp)) ? "1" : "0");
			res.addProperty("isEnroll", Json.list(a, "enrolls").contains(Json.of(emp)) ? "1" : "0");
			if ("02".equals(c.str("contentType"))) {
				for (JsonElement e : openAudits(c, emp)) {
					if (a.get("activityId").equals(e.getAsJsonObject().get("activityId"))) {
						res.add("auditId", e.getAsJsonObject().get("auditId"));
					}
				}
			}
			return res;
		});
		// Sign-up (operateType "1") or like ("2"), cancelled when isCancel is "1"; answers the like count.
		s.on("hut:2026", c -> {
			JsonObject a = Json.find(c.list("teamActivities"), "activityId", c.str("activityId"));
			if (a == null) {
				return Json.obj("errMsg", "活动不存在");
			}
			JsonArray who = Json.list(a, "1".equals(c.str("operateType")) ? "enrolls" : "praises");
			who.remove(Json.of(c.str("employeeId")));
			if (!"1".equals(c.str("isCancel"))) {
				who.add(c.str("employeeId"));
			}
			return Json.obj("praiseNum", String.valueOf(Json.list(a, "praises").size()));
		});
		// Notice list of the customer, from firstIndex; countMes counts the employee's unread notices.
		s.on("hut:2019", c -> {
			JsonArray all = Json.filter(c.list("teamNotices"), "custId", c.str("custId"));
			JsonArray out = new JsonArray();
			int unread = 0;
			for (JsonElement e : all) {
				unread += Json.list(e.getAsJsonObject(), "readers").contains(Json.of(c.str("employeeId"))) ? 0 : 1;
			}
			int first = index(c);
			for (JsonElement e : Json.page(all, first, PAGE)) {
				JsonObject n = e.getAsJsonObject();
				out.add(Json.obj("id", Json.str(n, "id"), "noticeTitle", Json.str(n, "noticeTitle"), "publishTime", Json.str(n, "publishTime")));
			}
			return Json.obj("THealthNotices", out, "countMes", unread, "firstIndex", first + out.size());
		});
		// A notice's text; the employee has read it from then on.
		s.on("hut:2020", c -> {
			JsonObject n = Json.find(c.list("teamNotices"), "id", c.str("activityId"));
			if (n == null) {
				return Json.obj("errMsg", "公告不存在");
			}
			JsonArray readers = Json.list(n, "readers");
			if (c.str("employeeId") != null && !readers.contains(Json.of(c.str("employeeId")))) {
				readers.add(c.str("employeeId"));
			}
			return Json.obj("noticeTitle", Json.str(n, "noticeTitle"), "publishTime", Json.str(n, "publishTime"),
					"noticeContent", Json.str(n, "noticeContent"));
		});
		// Address book of an organisation: its departments, then the people who work in it.
		s.on("hut:2033", c -> {
			String org = c.str("organizeId");
			JsonArray out = new JsonArray();
			for (JsonElement e : Json.filter(c.list("teamOrgs"), "parentId", org)) {
				out.add(Json.obj("id", Json.str(e.getAsJsonObject(), "id"), "name", Json.str(e.getAsJsonObject(), "name")));
			}
			for (JsonElement e : Json.filter(c.list("accounts"), "departId", org)) {
				JsonObject p = e.getAsJsonObject();
				out.add(Json.obj("id", Json.str(p, "recordId"), "name", Json.str(p, "name"), "phone", Json.str(p, "mobile")));
			}
			return Json.obj("addressList", out);
		});
		// One person's card.
		s.on("hut:2034", c -> {
			JsonObject p = c.account("recordId", c.str("employeeId"));
			if (p == null) {
				return Json.obj("errMsg", "联系人不存在");
			}
			return Json.obj("employeeName", Json.str(p, "name"), "departName", Json.str(p, "department"),
					"sex", Json.str(p, "sex"), "phone", Json.str(p, "mobile"));
		});
		// Activities waiting for the employee's approval, from firstIndex.
		s.on("hut:2025", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : Json.page(openAudits(c, c.str("employeeId")), index(c), PAGE)) {
				JsonObject a = Json.find(c.list("teamActivities"), "activityId", Json.str(e.getAsJsonObject(), "activityId"));
				out.add(Json.obj("activityId", Json.str(a, "activityId"), "activityName", Json.str(a, "activityName"),
						"startTime", Json.str(a, "startTime")));
			}
			return Json.obj("activitys", out);
		});
		// Decides an open audit: auditResult "01" approves, any other text is the reason of a rejection.
		s.on("hut:2027", c -> {
			JsonObject au = Json.find(c.list("teamAudits"), "auditId", c.str("auditId"));
			if (au == null || au.has("auditResult")) {
				return Json.obj("errMsg", "该审批不存在或已处理");
			}
			String result = c.str("auditResult");
			if (result == null || result.trim().isEmpty()) {
				return Json.obj("errMsg", "请填写驳回理由");
			}
			au.addProperty("auditResult", result);
			au.addProperty("auditRemark", c.str("auditRemark"));
			au.addProperty("auditTime", Call.now());
			return new JsonObject();
		});
		// The overview page of the team tab for a customer (ssid).
		s.on("jkxw:appReport/action/app-report!toMoblie.action", c -> {
			String cust = c.form.get("ssid");
			JsonObject org = Json.find(c.list("teamOrgs"), "id", cust);
			return "<html><head><meta charset=\"UTF-8\"></head><body><h3>" + (org == null ? "" : Json.str(org, "name"))
					+ "</h3><p>员工 " + Json.filter(c.list("accounts"), "custId", cust).size() + " 人</p><p>活动 "
					+ Json.filter(c.list("teamActivities"), "custId", cust).size() + " 项</p><p>公告 "
					+ Json.filter(c.list("teamNotices"), "custId", cust).size() + " 条</p></body></html>";
		});
	}

	private static int index(Call c) {
		String i = c.str("firstIndex");
		return i == null ? 0 : Integer.parseInt(i);
	}

	/** The employee's audits not decided yet. */
	private static JsonArray openAudits(Call c, String approver) {
		JsonArray out = new JsonArray();
		for (JsonElement e : Json.filter(c.list("teamAudits"), "approverId", approver)) {
			if (!e.getAsJsonObject().has("auditResult")) {
				out.add(e);
			}
		}
		return out;
	}
}
