/*
 * Part of the stand-in backend (see StubServer): provinces and cities (326, 379), and the hospital
 * booking service (order:v1/...: hospitals, nearby hospitals, departments, doctors, schedules, the
 * booking and the hospital's booked numbers; form posts answered with code "00000" and message),
 * with the payment page of a booking (jkxw 104), seeded from data/booking.json.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class BookingOps {
	private BookingOps() {
	}

	static void register(final StubServer s) {
		// Children of an area (the provinces are the children of the root).
		s.on("root:326", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : Json.filter(c.list("cityAreas"), "parentid", Json.str(c.obj("area"), "parentid"))) {
				out.add(area(e.getAsJsonObject()));
			}
			return Json.obj("arealist", out);
		});
		// An area by its name.
		s.on("root:379", c -> {
			JsonObject a = Json.find(c.list("cityAreas"), "areaname", Json.str(c.obj("area"), "areaname"));
			return a == null ? Json.obj("errMsg", "未找到该城市") : Json.obj("sysAreaT", area(a));
		});
		// Hospitals of an area (province or city) whose name holds enterpriseName; start is the page number.
		s.on("order:v1/queryHospital", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : c.list("bookingHospitals")) {
				JsonObject h = e.getAsJsonObject();
				if ((blank(c.str("areaName")) || c.str("areaName").equals(Json.str(h, "province")) || c.str("areaName").equals(Json.str(h, "city")))
						&& (blank(c.str("enterpriseName")) || Json.str(h, "name").contains(c.str("enterpriseName")))) {
					out.add(hospital(h));
				}
			}
			return ok("result", page(c, out));
		});
		// Hospitals of the province (and city, when given), nearest to the coordinates first; paged
		// as above when a limit is given.
		s.on("order:v1/queryNearbyHospital", c -> {
			final double lng = num(c.str("longitude")), lat = num(c.str("latitude"));
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : c.list("bookingHospitals")) {
				JsonObject h = e.getAsJsonObject();
				if ((blank(c.str("province")) || c.str("province").equals(Json.str(h, "province")))
						&& (blank(c.str("city")) || c.str("city").equals(Json.str(h, "city")))) {
					found.add(h);
				}
			}
			found.sort((a, b) -> Double.compare(distance(a, lng, lat), distance(b, lng, lat)));
			JsonArray out = new JsonArray();
			for (JsonObject h : found) {
				out.add(hospital(h));
			}
			return ok("result", page(c, out));
		});
		// Departments of a hospital whose name holds the name given.
		s.on("order:v1/queryDept", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : Json.filter(c.list("bookingDepartments"), "hospitalid", c.str("hospitalid"))) {
				if (blank(c.str("name")) || Json.str(e.getAsJsonObject(), "name").contains(c.str("name"))) {
					out.add(e);
				}
			}
			return ok("result", page(c, out));
		});
		// Doctors of a hospital (and department, when given) whose name holds the name given.
		s.on("order:v1/queryDoctor", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : Json.filter(c.list("bookingDoctors"), "hospitalid", c.str("hospitalid"))) {
				JsonObject d = e.getAsJsonObject();
				if ((blank(c.str("hdeptid")) || c.str("hdeptid").equals(Json.str(d, "hdeptid")))
						&& (blank(c.str("name")) || Json.str(d, "name").contains(c.str("name")))) {
					out.add(d);
				}
			}
			return ok("result", page(c, out));
		});
		// Clinic sessions of a hospital, narrowed to a department and an expert when given.
		s.on("order:v1/queryPaiban", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : Json.filter(c.list("bookingSchedules"), "hospitalid", c.str("hospitalid"))) {
				JsonObject p = e.getAsJsonObject();
				if ((blank(c.str("hdeptid")) || c.str("hdeptid").equals(Json.str(p, "hdeptid")))
						&& (blank(c.str("expertid")) || c.str("expertid").equals(Json.str(p, "expertid")))) {
					out.add(p);
				}
			}
			return ok("result", Json.obj("resources", out));
		});
		// Books a numbered slot of a session: the slot is taken and the session's remaining count drops.
		s.on("order:v1/addOrder", c -> {
			JsonObject p = Json.find(c.list("bookingSchedules"), "scid", c.str("scid"));
			if (p == null) {
				return Json.obj("code", "10001", "message", "排班不存在");
			}
			int left = Integer.parseInt(Json.str(p, "regtotal"));
			JsonObject slot = Json.find(Json.list(p, "timesections"), "clinicno", c.str("clinicno"));
			if (left <= 0) {
				return Json.obj("code", "10002", "message", "该时段号源已约满");
			}
			if (slot == null) {
				return Json.obj("code", "10003", "message", "该号已被预约，请选择其他时段");
			}
			if (blank(c.str("patientName")) || blank(c.str("idCard"))) {
				return Json.obj("code", "10004", "message", "就诊人姓名和身份证号不能为空");
			}
			Json.list(p, "timesections").remove(slot);
			p.addProperty("regtotal", String.valueOf(left - 1));
			JsonObject h = Json.find(c.list("bookingHospitals"), "id", Json.str(p, "hospitalid"));
			JsonObject dept = Json.find(c.list("bookingDepartments"), "id", Json.str(p, "hdeptid"));
			JsonObject doc = Json.find(c.list("bookingDoctors"), "id", Json.str(p, "expertid"));
			JsonArray orders = c.list("bookingOrders");
			String id = "GH" + (1001 + orders.size());
			orders.add(Json.obj("orderId", id, "scid", Json.str(p, "scid"), "hospitalid", Json.str(p, "hospitalid"),
					"hospitalName", Json.str(h, "name"), "departmentName", Json.str(dept, "name"),
					"doctorName", doc == null ? "" : Json.str(doc, "name"), "clinicname", Json.str(p, "clinicname"),
					"shiftdate", Json.str(p, "timesection"), "daysection", Json.str(p, "daysection"), "time", Json.str(slot, "time"),
					"clinicno", Json.str(slot, "clinicno"), "regfee", Json.str(p, "regfee"), "patientName", c.str("patientName"),
					"idCard", c.str("idCard"), "mobile", c.str("mobile")));
			return Json.obj("code", "00000", "message", "预约成功，请按时就诊", "orderId", id);
		});
		// The booked numbers of a hospital, by date, half-day and number.
		s.on("order:v1/queryOrder", c -> {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : Json.filter(c.list("bookingOrders"), "hospitalid", c.str("hospitalId"))) {
				found.add(e.getAsJsonObject());
			}
			found.sort((a, b) -> (Json.str(a, "shiftdate") + Json.str(a, "daysection") + Json.str(a, "time"))
					.compareTo(Json.str(b, "shiftdate") + Json.str(b, "daysection") + Json.str(b, "time")));
			JsonArray out = new JsonArray();
			for (JsonObject o : found) {
				out.add(Json.obj("departmentName", Json.str(o, "departmentName"), "doctorName", Json.str(o, "doctorName"),
						"clinicno", Json.str(o, "clinicno"), "shiftdate", Json.str(o, "shiftdate"), "time", Json.str(o, "time")));
			}
			return ok("resources", out);
		});
		// Payment page address of a booking.
		s.on("jkxw:104", c -> {
			JsonObject o = Json.find(c.list("bookingOrders"), "orderId", c.str("orderId"));
			if (o == null) {
				return Json.obj("errMsg", "订单不存在");
			}
			return Json.obj("url", s.base() + "/order/pay.html?orderId=" + c.str("orderId"));
		});
		s.on("order:pay.html", c -> {
			JsonObject o = Json.find(c.list("bookingOrders"), "orderId", c.form.get("orderId"));
			if (o == null) {
				return "<html><body><p>订单不存在</p></body></html>";
			}
			return "<html><head><meta charset=\"UTF-8\"><title>挂号费支付</title></head><body><h3>挂号费支付</h3>"
					+ "<p>订单号：" + Json.str(o, "orderId") + "</p><p>" + Json.str(o, "hospitalName") + " " + Json.str(o, "departmentName")
					+ " " + Json.str(o, "doctorName") + "</p><p>就诊时间：" + Json.str(o, "shiftdate") + " " + Json.str(o, "time")
					+ "</p><p>就诊人：" + Json.str(o, "patientName") + "</p><p>应付金额：" + Json.str(o, "regfee") + "元</p></body></html>";
		});
	}

	private static JsonObject area(JsonObject a) {
		return Json.obj("id", Json.str(a, "id"), "parentid", Json.str(a, "parentid"), "areaname", Json.str(a, "areaname"),
				"pym", Json.str(a, "pym"));
	}

	private static JsonObject hospital(JsonObject h) {
		return Json.obj("id", Json.str(h, "id"), "code", Json.str(h, "code"), "name", Json.str(h, "name"),
				"introduction", Json.str(h, "introduction"), "pay", h.get("pay"));
	}

	private static JsonObject ok(String name, JsonElement value) {
		return Json.obj("code", "00000", "message", "查询成功", name, value);
	}

	/** Page "start" (from 1) of "limit" rows. */
	private static JsonArray page(Call c, JsonArray all) {
		int limit = blank(c.str("limit")) ? all.size() : Integer.parseInt(c.str("limit"));
		int start = blank(c.str("start")) ? 1 : Integer.parseInt(c.str("start"));
		return Json.page(all, (start - 1) * limit, limit);
	}

	private static double distance(JsonObject h, double lng, double lat) {
		double x = h.get("longitude").getAsDouble() - lng, y = h.get("latitude").getAsDouble() - lat;
		return x * x + y * y;
	}

	private static double num(String s) {
		return blank(s) ? 0 : Double.parseDouble(s);
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
