/*
 * Part of the stand-in backend (see StubServer): team health statistics. Companies, their departments
 * and the test projects are seeded in data/statistics.json. The figures come from the stored readings
 * (db array "readings": one measurement each, with its owner's "ssid" and its "kind").
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class StatisticsOps {
	private StatisticsOps() {
	}

	/** One measurement: its owner's department, kind, date, hut and whether it was normal (1) or not (0). */
	private static final class Rec {
		String org, kind, house;
		Date date;
		int normal;
	}

	static void register(final StubServer s) {
		// The companies and departments of the customer's unit.
		s.on("hut:125", c -> Json.obj("organizeList", Json.filter(c.list("statOrganizes"), "custId", c.str("id"))));
		// Overall score of a company or department, its head count and its rankings.
		s.on("hut:123", c -> {
			JsonObject t = Json.find(c.list("statOrganizes"), "organizeId", c.str("targetId"));
			if (t == null) {
				return Json.obj("errMsg", "单位不存在");
			}
			List<Rec> recs = records(c);
			int score = score(sum(c, recs, c.str("targetId"), null));
			return Json.obj("score", String.valueOf(score), "grade", String.valueOf(Math.round(score / 10.0) / 2.0),
					"custCount", Json.str(t, "staff"), "benGsPm", rank(c, recs, t, true),
					"benGsCount", String.valueOf(departments(c, Json.str(t, "custId")).size()),
					"fenGsPm", rank(c, recs, t, false));
		});
		// Score of each test project that the company or department has figures for.
		s.on("hut:124", c -> {
			List<Rec> recs = records(c);
			JsonArray result = new JsonArray();
			for (JsonElement e : c.list("statProjects")) {
				int[] n = sum(c, recs, c.str("targetId"), Json.str(e.getAsJsonObject(), "kind"));
				if (n[0] > 0) {
					result.add(Json.obj("name", Json.str(e.getAsJsonObject(), "typeName"), "score", String.valueOf(score(n))));
				}
			}
			return Json.obj("result", result);
		});
		// Average score (and people measured) of each department of the unit.
		s.on("hut:126", c -> {
			List<Rec> recs = records(c);
			JsonArray x = new JsonArray(), scores = new JsonArray(), people = new JsonArray();
			for (JsonObject d : departments(c, c.str("id"))) {
				int[] n = sum(c, recs, Json.str(d, "organizeId"), null);
				x.add(Json.str(d, "organizeName"));
				scores.add(String.valueOf(score(n)));
				people.add(String.valueOf(n[0]));
			}
			JsonArray dates = new JsonArray();
			dates.add(Json.obj("xyDates", people, "xyDate", scores, "flag", true));
			return Json.obj("returnChar", Json.obj("x", x, "y", labels(20, 5), "dates", dates));
		});
		// The test projects measured in the customer's unit.
		s.on("hut:2001", c -> {
			List<Rec> recs = records(c);
			JsonArray list = new JsonArray();
			for (JsonElement e : c.list("statProjects")) {
				if (sum(c, recs, c.str("custId"), Json.str(e.getAsJsonObject(), "kind"))[0] > 0) {
					list.add(Json.obj("id", Json.str(e.getAsJsonObject(), "id"), "typeName", Json.str(e.getAsJsonObject(), "typeName")));
				}
			}
			return list.size() == 0 ? Json.obj("errMsg", "暂无检测项目") : Json.obj("list", list);
		});
		// People measured per period for the picked project and hut (all when none): one chart of the
		// picked unit (a company's summed over its departments), or one per department of the
		// customer when no unit is picked.
		s.on("hut:127", c -> {
			String project = c.str("deviceTypeId"), hut = c.str("hutcode");
			String kind = project == null ? null : String.valueOf(Json.str(Json.find(c.list("statProjects"), "id", project), "kind"));
			List<Rec> picked = new ArrayList<Rec>();
			for (Rec r : records(c)) {
				if ((kind == null || kind.equals(r.kind)) && (hut == null || hut.equals(r.house))) {
					picked.add(r);
				}
			}
			Date end = date(c.str("endTime")) == null ? new Date() : date(c.str("endTime"));
			Date start = date(c.str("startTime")) == null ? earliest(picked, end) : date(c.str("startTime"));
			JsonArray charts = new JsonArray();
			JsonObject unit = Json.find(c.list("statOrganizes"), "organizeId", c.str("departId"));
			for (JsonObject d : c.str("departId") == null ? departments(c, c.str("custId")) : unit == null ? List.<JsonObject>of() : List.of(unit)) {
				List<Rec> mine = new ArrayList<Rec>();
				for (Rec r : picked) {
					if (in(c, r, Json.str(d, "organizeId"))) {
						mine.add(r);
					}
				}
				charts.add(chart(Json.str(d, "organizeName"), mine, c.str("typeDate"), start, end));
			}
			return Json.obj("charlist", charts);
		});
		// A hut's projects, each with the people measured there per month.
		s.on("hut:6", c -> {
			List<Rec> recs = records(c);
			JsonArray charts = new JsonArray();
			for (JsonElement e : c.list("statProjects")) {
				List<Rec> mine = new ArrayList<Rec>();
				for (Rec r : recs) {
					if (Objects.equals(r.house, c.str("hutcode")) && Objects.equals(r.kind, Json.str(e.getAsJsonObject(), "kind"))) {
						mine.add(r);
					}
				}
				if (!mine.isEmpty()) {
					charts.add(chart(Json.str(e.getAsJsonObject(), "typeName"), mine, "03", earliest(mine, new Date()), new Date()));
				}
			}
			return Json.obj("charlist", charts);
		});
	}

	/** The stored readings as one record each (normal when no "...pd" flag is set). */
	private static List<Rec> records(Call c) {
		List<Rec> out = new ArrayList<Rec>();
		for (JsonElement e : c.list("readings")) {
			JsonObject m = e.getAsJsonObject();
			JsonObject a = c.account("ID", Json.str(m, "ssid"));
			Rec r = new Rec();
			r.kind = Json.str(m, "kind");
			r.date = date(Json.str(m, m.has("DateDetection") ? "DateDetection" : "dateDetection"));
			if (a == null || r.date == null) {
				continue;
			}
			r.org = Json.str(a, "departId");
			r.house = m.has("houseId") ? Json.str(m, "houseId") : Json.str(a, "houseId");
			r.normal = 1;
			for (Map.Entry<String, JsonElement> f : m.entrySet()) {
				if (f.getKey().endsWith("pd") && !f.getValue().isJsonNull() && f.getValue().getAsString().matches("-?[1-9]")) {
					r.normal = 0;
				}
			}
			out.add(r);
		}
		return out;
	}

	/** Whether the record is of the company or department: its own department, or one of the company's. */
	private static boolean in(Call c, Rec r, String orgId) {
		JsonObject dept = Json.find(c.list("statOrganizes"), "organizeId", r.org);
		return Objects.equals(r.org, orgId) || dept != null && Objects.equals(Json.str(dept, "custId"), orgId);
	}

	/** People measured and how many were normal, in the company or department, of the kind (any when null). */
	private static int[] sum(Call c, List<Rec> recs, String orgId, String kind) {
		int[] n = new int[2];
		for (Rec r : recs) {
			if (in(c, r, orgId) && (kind == null || kind.equals(r.kind))) {
				n[0]++;
				n[1] += r.normal;
			}
		}
		return n;
	}

	/** The share of normal results, 0 to 100. */
	private static int score(int[] n) {
		return n[0] == 0 ? 0 : (int) Math.round(100.0 * n[1] / n[0]);
	}

	/** Place of the unit by score among those of its type, in its own company only or everywhere. */
	private static String rank(Call c, List<Rec> recs, JsonObject t, boolean ownCompany) {
		int score = score(sum(c, recs, Json.str(t, "organizeId"), null)), rank = 1;
		for (JsonElement e : c.list("statOrganizes")) {
			JsonObject o = e.getAsJsonObject();
			if (Json.str(o, "organizeType").equals(Json.str(t, "organizeType"))
					&& (!ownCompany || Json.str(o, "custId").equals(Json.str(t, "custId")))
					&& score(sum(c, recs, Json.str(o, "organizeId"), null)) > score) {
				rank++;
			}
		}
		return String.valueOf(rank);
	}

	/** The department itself, or the departments of the company. */
	private static List<JsonObject> departments(Call c, String id) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : c.list("statOrganizes")) {
			JsonObject o = e.getAsJsonObject();
			if ("02".equals(Json.str(o, "organizeType")) && (Json.str(o, "organizeId").equals(id) || Json.str(o, "custId").equals(id))) {
				out.add(o);
			}
		}
		return out;
	}

	/**
	 * A chart of people measured per period from start to end: typeDate "01" day (also when none),
	 * "02" week, "03" month, "04" year.
	 */
	private static JsonObject chart(String name, List<Rec> recs, String typeDate, Date start, Date end) {
		int field = "04".equals(typeDate) ? Calendar.YEAR : "03".equals(typeDate) ? Calendar.MONTH
				: "02".equals(typeDate) ? Calendar.WEEK_OF_YEAR : Calendar.DAY_OF_MONTH;
		SimpleDateFormat label = new SimpleDateFormat(field == Calendar.YEAR ? "yyyy" : field == Calendar.MONTH ? "yyyy-MM" : "MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(start);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		if (field == Calendar.WEEK_OF_YEAR) {
			cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
		} else if (field != Calendar.DAY_OF_MONTH) {
			cal.set(Calendar.DAY_OF_MONTH, 1);
			if (field == Calendar.YEAR) {
				cal.set(Calendar.MONTH, 0);
			}
		}
		List<Date> starts = new ArrayList<Date>();
		JsonArray x = new JsonArray();
		for (; !cal.getTime().after(end); cal.add(field, 1)) {
			starts.add(cal.getTime());
			x.add(label.format(cal.getTime()));
		}
		int[] counts = new int[starts.size()];
		int max = 0;
		for (Rec r : recs) {
			if (!r.date.before(start) && !r.date.after(end)) {
				int i = starts.size() - 1;
				while (starts.get(i).after(r.date)) {
					i--;
				}
				counts[i]++;
				max = Math.max(max, counts[i]);
			}
		}
		JsonArray values = new JsonArray();
		for (int n : counts) {
			values.add(String.valueOf(n));
		}
		JsonArray dates = new JsonArray();
		dates.add(Json.obj("xyDate", values, "flag", true));
		return Json.obj("department", name, "x", x, "y", labels(Math.max(1, (max + 3) / 4), 4), "dates", dates);
	}

	/** Axis labels from the top (steps times step) down to 0. */
	private static JsonArray labels(int step, int steps) {
		JsonArray y = new JsonArray();
		for (int i = steps; i >= 0; i--) {
			y.add(String.valueOf(i * step));
		}
		return y;
	}

	private static Date earliest(List<Rec> recs, Date end) {
		Date first = end;
		for (Rec r : recs) {
			first = r.date.before(first) ? r.date : first;
		}
		return first;
	}

	/** A date as the app and the readings write it ("yyyy-MM-dd HH:mm:ss" or "yyyy/MM/dd HH:mm:ss"), or null. */
	private static Date date(String s) {
		try {
			return new SimpleDateFormat(s.contains("/") ? "yyyy/MM/dd HH:mm:ss" : "yyyy-MM-dd HH:mm:ss").parse(s);
		} catch (Exception e) {
			return null;
		}
	}
}
