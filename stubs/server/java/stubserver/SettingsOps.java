/*
 * Part of the stand-in backend (see StubServer): settings and profile (my info, departments, name,
 * ID number, avatar), the message centre, the booking-page token and the help, customer service,
 * partner product, question and member pages.
 */
package stubserver;

import java.util.Base64;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class SettingsOps {
	private SettingsOps() {
	}

	static void register(final StubServer s) {
		// Messages of a user, newest first; with an id, that one message, which is then marked read.
		s.on("jkxw:401", c -> {
			JsonArray mine = Json.filter(c.list("centreMessages"), "userId", c.str("userId"));
			String id = c.str("id");
			if (id != null) {
				JsonObject m = Json.find(c.list("centreMessages"), "id", id);
				mine = Json.filter(mine, "id", id);
				if (m != null && mine.size() > 0) {
					m.addProperty("readStatus", 1);
				}
			}
			JsonArray out = new JsonArray();
			for (int i = mine.size() - 1; i >= 0; i--) {
				out.add(mine.get(i));
			}
			return Json.obj("THealthNotices", out);
		});
		// Photo of the user (hex of a JPEG), kept as the account's Base64 image.
		s.on("root:11", c -> {
			JsonObject u = c.obj("phUser");
			JsonObject a = c.account("recordId", Json.str(u, "userId"));
			if (a == null || Json.str(u, "userPhoto") == null) {
				return Json.obj("result", 0);
			}
			a.addProperty("image", base64(Json.str(u, "userPhoto")));
			return Json.obj("result", 1);
		});
		// Avatar (hex of a PNG): kept and handed back as Base64.
		s.on("hut:2030", c -> {
			JsonObject a = c.account("recordId", c.str("employeeId"));
			if (a == null) {
				return Json.obj("errMsg", "用户不存在");
			}
			a.addProperty("image", base64(c.str("picture")));
			return Json.obj("picture", Json.str(a, "image"));
		});
		s.on("hut:108", c -> {
			JsonObject a = c.account("recordId", c.str("testId"));
			if (a == null) {
				return Json.obj("errMsg", "用户不存在");
			}
			return Json.obj("idCode", Json.str(a, "ID"), "height", Json.str(a, "height"), "weight", Json.str(a, "weight"),
					"depName", Json.str(a, "department"));
		});
		s.on("hut:109", c -> {
			JsonObject a = c.account("recordId", c.str("id"));
			if (a == null) {
				return Json.obj("errMsg", "用户不存在");
			}
			a.addProperty("ID", c.str("idCode"));
			a.addProperty("height", c.str("height"));
			a.addProperty("weight", c.str("weight"));
			JsonObject dep = Json.find(c.list("orgUnits"), "organizeName", c.str("depName"));
			if (dep != null) {
				a.addProperty("department", Json.str(dep, "organizeName"));
				a.addProperty("departId", Json.str(dep, "organizeId"));
			}
			return new JsonObject();
		});
		// The units directly under a company or department.
		s.on("hut:2002", c -> {
			String id = c.str("id");
			JsonObject unit = Json.find(c.list("orgUnits"), "organizeId", id);
			JsonArray depart = new JsonArray();
			for (JsonElement e : Json.filter(c.list("orgUnits"), "parentId", id)) {
				JsonObject d = e.getAsJsonObject();
				depart.add(Json.obj("organizeId", Json.str(d, "organizeId"), "organizeName", Json.str(d, "organizeName")));
			}
			JsonArray list = new JsonArray();
			list.add(Json.obj("organizeId", id, "organizeName", Json.str(unit, "organizeName"), "depart", depart));
			return Json.obj("organizeList", list);
		});
		// Name, ID number or department, whichever the request carries.
		s.on("hut:2031", c -> {
			JsonObject a = c.account("recordId", c.str("employeeId"));
			if (a == null) {
				return Json.obj("errMsg", "用户不存在");
			}
			if (c.str("employeeName") != null) {
				a.addProperty("name", c.str("employeeName"));
			}
			if (c.str("identifyCode") != null) {
				a.addProperty("ID", c.str("identifyCode"));
			}
			if (c.str("departId") != null) {
				JsonObject dep = Json.find(c.list("orgUnits"), "organizeId", c.str("departId"));
				if (dep == null) {
					return Json.obj("errMsg", "部门不存在");
				}
				a.addProperty("departId", c.str("departId"));
				a.addProperty("department", Json.str(dep, "organizeName"));
			}
			return new JsonObject();
		});
		// A token for the member booking page, kept with the user and product it was issued for.
		s.on("token:0", c -> {
			if (c.account("recordId", c.str("user_id")) == null) {
				return Json.obj("errMsg", "用户不存在");
			}
			String token = UUID.randomUUID().toString();
			c.list("vipTokens").add(Json.obj("token", token, "userId", c.str("user_id"), "productId", c.str("product_id")));
			return Json.obj("tokenString", token);
		});
		s.on("vip:login", c -> {
			JsonObject t = Json.find(c.list("vipTokens"), "token", c.form.get("token"));
			JsonObject a = t == null ? null : c.account("recordId", Json.str(t, "userId"));
			return page("会员预约挂号", a == null ? "<p>登录已失效，请从应用重新进入。</p>"
					: "<p>" + Json.str(a, "name") + "，欢迎使用会员预约挂号。</p>");
		});
		s.on("down:download.html", c -> page("APP使用说明", Json.str(c.server.db.getAsJsonObject("settingsPages"), "help")));
		s.on("kefu:index.html", c -> page("联系客服", Json.str(c.server.db.getAsJsonObject("settingsPages"), "kefu")));
		// A partner's products of one brand that suit the user's sex ("0" woman, "1" man).
		s.on("down:candoc/product/initProductPresentation", c -> {
			StringBuilder b = new StringBuilder("<p>" + c.form.get("userName") + "（" + c.form.get("mobile") + "）</p><ul>");
			for (JsonElement e : Json.filter(c.list("partnerProducts"), "brandId", c.form.get("brand_id"))) {
				JsonObject p = e.getAsJsonObject();
				String sex = Json.str(p, "sex");
				if (sex.isEmpty() || sex.equals(c.form.get("sex"))) {
					b.append("<li>").append(Json.str(p, "name")).append(" ").append(Json.str(p, "price")).append("元</li>");
				}
			}
			return page("产品介绍", b.append("</ul>").toString());
		});
		// The questions a user (by mobile) put to the partner's doctors.
		s.on("down:candoc/order/initViewService", c -> {
			StringBuilder b = new StringBuilder("<ul>");
			for (JsonElement e : Json.filter(c.list("partnerQuestions"), "mobile", c.form.get("mobile"))) {
				b.append("<li>").append(Json.str(e.getAsJsonObject(), "question")).append("</li>");
			}
			return page("我的问答", b.append("</ul>").toString());
		});
	}

	private static String page(String title, String body) {
		return "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
				+ body + "</body></html>";
	}

	/** Hex text (as the app uploads files) as Base64 (as it reads images). */
	private static String base64(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return Base64.getEncoder().encodeToString(b);
	}
}
