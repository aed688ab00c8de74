/*
 * Part of the stand-in backend (see StubServer): health questionnaires (op 104 and the pages its URLs
 * point at: the form, the answer it posts and the answer history) and the step trends (op 2047).
 */
package stubserver;

import java.net.URLEncoder;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AdviceOps {
	private AdviceOps() {
	}

	static void register(final StubServer s) {
		// Questionnaire list of a customer (ssid = ID number), each with its form and history page.
		s.on("hut:104", c -> {
			String ssid = c.str("ssid");
			if (c.account("ID", ssid) == null) {
				return Json.obj("errMsg", "用户不存在");
			}
			JsonArray list = new JsonArray();
			for (JsonElement e : c.list("healthQuestionnaires")) {
				JsonObject q = e.getAsJsonObject();
				String query = "?code=" + Json.str(q, "code") + "&ssid=" + URLEncoder.encode(ssid, "UTF-8");
				list.add(Json.obj("titleName", Json.str(q, "titleName"), "dosage", Json.str(q, "dosage"),
						"urlAddress", s.base() + "/page/test.html" + query, "urlHistory", s.base() + "/page/history.html" + query));
			}
			return Json.obj("list", list);
		});
		// Default page (Config.test_url): every questionnaire, linked for the given ssid.
		s.on("page:questions.html", c -> {
			StringBuilder b = new StringBuilder("<html><body><h3>健康问卷</h3>");
			for (JsonElement e : c.list("healthQuestionnaires")) {
				JsonObject q = e.getAsJsonObject();
				b.append("<p><a href=\"test.html?code=").append(Json.str(q, "code")).append("&ssid=")
						.append(URLEncoder.encode(String.valueOf(c.str("ssid")), "UTF-8")).append("\">")
						.append(Json.str(q, "titleName")).append("</a></p>");
			}
			return b.append("</body></html>").toString();
		});
		s.on("page:test.html", c -> {
			JsonObject q = Json.find(c.list("healthQuestionnaires"), "code", c.str("code"));
			if (q == null) {
				return page("问卷不存在");
			}
			StringBuilder b = new StringBuilder("<html><body><h3>" + Json.str(q, "titleName")
					+ "</h3><form method=\"post\" action=\"answer.html\"><input type=\"hidden\" name=\"code\" value=\""
					+ Json.str(q, "code") + "\"><input type=\"hidden\" name=\"ssid\" value=\"" + c.str("ssid") + "\">");
			JsonArray qs = q.getAsJsonArray("questions");
			for (int i = 0; i < qs.size(); i++) {
				JsonObject one = qs.get(i).getAsJsonObject();
				b.append("<p>").append(i + 1).append(". ").append(Json.str(one, "q")).append("</p>");
				JsonArray options = one.getAsJsonArray("options");
				for (int j = 0; j < options.size(); j++) {
					b.append("<label><input type=\"radio\" name=\"a").append(i).append("\" value=\"").append(j)
							.append("\">").append(options.get(j).getAsString()).append("</label> ");
				}
			}
			return b.append("<p><input type=\"submit\" value=\"提交\"></p></form></body></html>").toString();
		});
		// An answered form: each question scores (options - 1 - chosen index); the result is kept.
		s.on("page:answer.html", c -> {
			JsonObject q = Json.find(c.list("healthQuestionnaires"), "code", c.str("code"));
			if (q == null || c.account("ID", c.str("ssid")) == null) {
				return page("问卷或用户不存在");
			}
			JsonArray qs = q.getAsJsonArray("questions");
			int score = 0;
			int total = 0;
			for (int i = 0; i < qs.size(); i++) {
				int n = qs.get(i).getAsJsonObject().getAsJsonArray("options").size();
				String a = c.str("a" + i);
				if (a == null || !a.matches("\\d+") || Integer.parseInt(a) >= n) {
					return page("请回答第" + (i + 1) + "题");
				}
				score += n - 1 - Integer.parseInt(a);
				total += n - 1;
			}
			c.list("healthAnswers").add(Json.obj("ssid", c.str("ssid"), "code", c.str("code"), "date", Call.now(),
					"score", score, "total", total));
			return page("已提交，得分 " + score + "/" + total);
		});
		s.on("page:history.html", c -> {
			JsonArray mine = Json.filter(Json.filter(c.list("healthAnswers"), "ssid", c.str("ssid")), "code", c.str("code"));
			StringBuilder b = new StringBuilder("<html><body><h3>历史记录</h3>");
			for (int i = mine.size() - 1; i >= 0; i--) {
				JsonObject a = mine.get(i).getAsJsonObject();
				b.append("<p>").append(Json.str(a, "date")).append(" 得分 ").append(Json.str(a, "score")).append("/")
						.append(Json.str(a, "total")).append("</p>");
			}
			return b.append(mine.size() == 0 ? "<p>暂无记录</p>" : "").append("</body></html>").toString();
		});
		// Step trend of a user: selectType "02" by day, "01" by week (from Monday), "03" by month over
		// the year; newest first, paged from firstIndex. Distance and energy follow from the steps.
		s.on("hut:2047", c -> {
			String type = c.str("selectType");
			int limit = "03".equals(type) ? 12 : 7;
			if (!"01".equals(type) && !"02".equals(type) && !"03".equals(type)) {
				return Json.obj("errMsg", "selectType无效");
			}
			TreeMap<String, Integer> sums = new TreeMap<String, Integer>();
			for (JsonElement e : Json.filter(c.list("walkSteps"), "userId", c.str("userId"))) {
				LocalDate d = LocalDate.parse(Json.str(e.getAsJsonObject(), "date"));
				String key = "03".equals(type) ? d.toString().substring(0, 7)
						: ("01".equals(type) ? d.with(DayOfWeek.MONDAY) : d).toString();
				sums.merge(key, e.getAsJsonObject().get("steps").getAsInt(), Integer::sum);
			}
			List<String> keys = new ArrayList<String>(sums.descendingKeySet());
			int first = c.str("firstIndex") == null ? 0 : Integer.parseInt(c.str("firstIndex"));
			JsonArray x = new JsonArray();
			JsonArray y = new JsonArray();
			int max = 0;
			for (int i = Math.max(0, first); i < keys.size() && x.size() < limit; i++) {
				String k = keys.get(i);
				int steps = sums.get(k);
				x.add("03".equals(type) ? k.replace('-', '/') : k.substring(5).replace('-', '/'));
				y.add(Json.obj("totalSteps", steps, "totalDistance", Math.round(steps * 0.07) / 100.0,
						"useEnergy", Math.round(steps * 0.4) / 10.0, "useFat", Math.round(steps * 0.04 / 9 * 10) / 10.0));
				max = Math.max(max, steps);
			}
			// Axis top: six equal steps, each rounded up to two significant figures.
			int unit = (int) Math.pow(10, Math.max(0, String.valueOf(max).length() - 2));
			int step = (int) Math.ceil(max / 6.0 / unit) * unit;
			return Json.obj("xData", x, "yData", y, "maxValue", step * 6, "minValue", 0);
		});
	}

	private static String page(String text) {
		return "<html><body><p>" + text + "</p></body></html>";
	}
}
