/*
 * Part of the stand-in backend (see StubServer): the health huts, seeded in data/huts.json with their
 * company, place, devices (whose NFC/QR codes are the device ids), guides and booking slots. A device
 * check-in (nfc 105) is kept as a visit ("hutVisits"), a booked slot as a booking ("hutBookings").
 */
package stubserver;

import java.text.SimpleDateFormat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class HutOps {
	private HutOps() {
	}

	static void register(final StubServer s) {
		// The huts of the customer's company.
		s.on("hut:16", c -> {
			JsonObject a = c.account("ID", c.str("ssid"));
			if (a == null) {
				return Json.obj("errMsg", "用户不存在");
			}
			JsonArray list = new JsonArray();
			for (JsonElement e : Json.filter(c.list("huts"), "custId", Json.str(a, "custId"))) {
				JsonObject h = e.getAsJsonObject();
				list.add(Json.obj("houseId", Json.str(h, "houseId"), "hutName", Json.str(h, "hutName"), "address",
						Json.str(h, "address"), "phone", Json.str(h, "phone"), "needBook", Json.str(h, "needBook")));
			}
			return Json.obj("list", list);
		});
		// Condition "1": the huts the customer may use (his company's); "2": the huts he has checked in at.
		s.on("hut:5", c -> {
			JsonObject a = c.account("ID", c.str("ssid"));
			if (a == null) {
				return Json.obj("errMsg", "用户不存在");
			}
			JsonArray list = new JsonArray();
			for (JsonElement e : c.list("huts")) {
				JsonObject h = e.getAsJsonObject();
				String id = Json.str(h, "houseId");
				boolean visited = false;
				for (JsonElement v : Json.filter(c.list("hutVisits"), "ssid", Json.str(a, "ID"))) {
					visited |= id.equals(Json.str(v.getAsJsonObject(), "houseId"));
				}
				if ("2".equals(c.str("hutConditions")) ? visited : Json.str(a, "custId").equals(Json.str(h, "custId"))) {
					list.add(Json.obj("hutcode", id, "hutname", Json.str(h, "hutName")));
				}
			}
			return Json.obj("list", list);
		});
		// The hut of the customer's company nearest to the place sent (longitude, latitude as "dimensionality").
		s.on("hut:2041", c -> {
			double x, y;
			try {
				x = Double.parseDouble(c.str("longitude"));
				y = Double.parseDouble(c.str("dimensionality"));
			} catch (Exception e) {
				return Json.obj("errMsg", "位置无效");
			}
			JsonObject best = null;
			double min = Double.MAX_VALUE;
			for (JsonElement e : Json.filter(c.list("huts"), "custId", c.str("custId"))) {
				JsonObject h = e.getAsJsonObject();
				double d = Math.pow(h.get("longitude").getAsDouble() - x, 2) + Math.pow(h.get("latitude").getAsDouble() - y, 2);
				if (d < min) {
					min = d;
					best = h;
				}
			}
			return best == null ? Json.obj("errMsg", "附近没有小屋") : Json.obj("houseId", Json.str(best, "houseId"));
		});
		// The guides of the hut's devices; without a hut, those of every device kind.
		s.on("hut:2009", c -> {
			String id = c.str("houseId");
			JsonArray guides = new JsonArray();
			for (JsonElement e : c.list("huts")) {
				if (id == null || id.isEmpty() || id.equals(Json.str(e.getAsJsonObject(), "houseId"))) {
					for (JsonElement g : e.getAsJsonObject().getAsJsonArray("guides")) {
						if (Json.find(guides, "equipmentName", Json.str(g.getAsJsonObject(), "equipmentName")) == null) {
							guides.add(g.deepCopy());
						}
					}
				}
			}
			return Json.obj("equipmentGuides", guides);
		});
		s.on("hut:2037", c -> {
			JsonObject h = Json.find(c.list("huts"), "houseId", c.str("houseId"));
			return h == null ? Json.obj("errMsg", "小屋不存在") : Json.obj("equipmentList", h.get("devices").deepCopy());
		});
		// Health tab start: the customer's own hut.
		s.on("hut:2038", c -> {
			JsonObject a = c.account("ID", c.str("identifyId"));
			return a == null ? Json.obj("errMsg", "用户不存在") : Json.obj("houseId", Json.str(a, "houseId"));
		});
		// The slots of the hut on the day: places left, and isOrder "1" when the employee has booked it or none is left.
		s.on("hut:2010", c -> {
			JsonArray orders = new JsonArray();
			JsonObject h = Json.find(c.list("huts"), "houseId", c.str("houseId"));
			for (JsonElement e : h == null ? new JsonArray() : h.getAsJsonArray("slots")) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				int left = left(c, o);
				o.addProperty("houseId", c.str("houseId"));
				o.addProperty("orderTime", c.str("orderTime"));
				o.addProperty("surplusNum", String.valueOf(left));
				o.addProperty("isOrder", left <= 0 || booking(c, c.str("employeeId"), o) != null ? "1" : "0");
				orders.add(o);
			}
			return Json.obj("houseOrders", orders);
		});
		s.on("hut:2011", c -> {
			JsonObject h = Json.find(c.list("huts"), "houseId", c.str("houseId"));
			JsonObject slot = h == null ? null : Json.find(h.getAsJsonArray("slots"), "scheduleId", c.str("scheduleId"));
			if (slot == null) {
				return Json.obj("errMsg", "时段不存在");
			}
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
			String day = c.str("orderTime");
			if (day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}") || day.compareTo(today) < 0) {
				return Json.obj("errMsg", "只能预约今天及以后的日期");
			}
			if (booking(c, c.str("employeeId"), slot) != null) {
				return Json.obj("errMsg", "您已预约该时段");
			}
			if (left(c, slot) <= 0) {
				return Json.obj("errMsg", "该时段已约满");
			}
			c.list("hutBookings").add(Json.obj("houseId", c.str("houseId"), "scheduleId", c.str("scheduleId"),
					"orderTime", day, "employeeId", c.str("employeeId"), "serHour", Json.str(slot, "serHour"), "time", Call.now()));
			return Json.obj("houseId", c.str("houseId"), "scheduleId", c.str("scheduleId"));
		});
		// Check-in at a hut device by its NFC tag or QR code: binds the user to the device.
		s.on("nfc:105", c -> {
			JsonObject a = c.account("mobile", c.str("phoneNumber"));
			if (a == null) {
				return Json.obj("errMsg", "用户不存在");
			}
			for (JsonElement e : c.list("huts")) {
				JsonObject h = e.getAsJsonObject();
				JsonObject d = Json.find(h.getAsJsonArray("devices"), "deviceId", c.str("nfcCode"));
				if (d != null) {
					c.list("hutVisits").add(Json.obj("ssid", Json.str(a, "ID"), "houseId", Json.str(h, "houseId"),
							"deviceId", Json.str(d, "deviceId"), "time", Call.now()));
					return Json.obj("houseName", Json.str(h, "hutName"), "deviceName", Json.str(d, "equipmentName"),
							"custId", Json.str(a, "custId"));
				}
			}
			return Json.obj("errMsg", "无效的设备码");
		});
		// The hut's page: name, address, phone and devices.
		s.on("gate:gotohouse/houseInformation", c -> {
			JsonObject h = Json.find(c.list("huts"), "houseId", c.str("houseId"));
			if (h == null) {
				return "<html><body><p>小屋不存在</p></body></html>";
			}
			StringBuilder b = new StringBuilder("<html><body><h3>" + Json.str(h, "hutName") + "</h3><p>地址："
					+ Json.str(h, "address") + "</p><p>电话：" + Json.str(h, "phone") + "</p><ul>");
			for (JsonElement d : h.getAsJsonArray("devices")) {
				b.append("<li>").append(Json.str(d.getAsJsonObject(), "equipmentName")).append("：")
						.append(Json.str(d.getAsJsonObject(), "testItems")).append("</li>");
			}
			return b.append("</ul></body></html>").toString();
		});
	}

	/** Places left in the slot on the day asked for. */
	private static int left(Call c, JsonObject slot) {
		int n = Integer.parseInt(Json.str(slot, "maxOrderNum"));
		for (JsonElement e : c.list("hutBookings")) {
			JsonObject b = e.getAsJsonObject();
			if (c.str("houseId").equals(Json.str(b, "houseId")) && Json.str(slot, "scheduleId").equals(Json.str(b, "scheduleId"))
					&& c.str("orderTime").equals(Json.str(b, "orderTime"))) {
				n--;
			}
		}
		return n;
	}

	/** The employee's booking of the slot on the day asked for, or null. */
	private static JsonObject booking(Call c, String employeeId, JsonObject slot) {
		for (JsonElement e : Json.filter(c.list("hutBookings"), "employeeId", employeeId)) {
			JsonObject b = e.getAsJsonObject();
			if (c.str("houseId").equals(Json.str(b, "houseId")) && Json.str(slot, "scheduleId").equals(Json.str(b, "scheduleId"))
					&& c.str("orderTime").equals(Json.str(b, "orderTime"))) {
				return b;
			}
		}
		return null;
	}
}
