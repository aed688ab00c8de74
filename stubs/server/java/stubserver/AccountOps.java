/*
 * Part of the stand-in backend (see StubServer): start-up arguments, version checks, accounts
 * (login, SMS codes, registration, password changes) and failure reports.
 */
package stubserver;

import java.util.Random;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AccountOps {
	private AccountOps() {
	}

	static void register(final StubServer s) {
		// System arguments: every service address points back at this server.
		s.on("root:2003", c -> {
			JsonObject app = c.server.db.getAsJsonObject("app");
			String b = s.base();
			boolean update = newer(Json.str(app, "versionName"), c.str("version"));
			return Json.obj("isUpdate", update, "updateMessage", Json.str(app, "updateMessage"),
					"appUrl", b + "/down/" + Json.str(app, "fileName"),
					"systemArgs", Json.obj("healthGateRoot", b + "/gate", "HealthGateServer", b + "/hut/PHJsonService",
							"HealthManageServer", b + "/jkxw/PHJsonService", "TianyiServer", b + "/login/PHJsonService",
							"CustomerServer", b + "/kefu/index.html", "jkxwRoot", b + "/jkxw",
							"nfcCheckServer", b + "/nfc/PHJsonService", "zhuoyongServer", b + "/zy/PHJsonService",
							"hospitalService", b + "/order/", "isUpdate", String.valueOf(update)));
		});
		// Version check of the login service: a file to fetch when the client's build is older.
		s.on("login:0", c -> {
			JsonObject app = c.server.db.getAsJsonObject("app");
			int latest = app.get("versionCode").getAsInt();
			int client = Integer.parseInt(c.str("versionCode"));
			return Json.obj("fileUrl", client < latest ? s.base() + "/down/" + Json.str(app, "fileName") : "");
		});
		s.on("hut:404", c -> {
			JsonObject a = c.account("mobile", c.str("userMobileNumber"));
			if (a == null) {
				return Json.obj("flag", false, "msg", "该账号不存在");
			}
			if (!Json.str(a, "password").equals(c.str("logPassword"))) {
				return Json.obj("flag", false, "msg", "密码错误，请重新输入");
			}
			JsonObject customer = a.deepCopy();
			customer.remove("password");
			return Json.obj("flag", true, "msg", "登录成功", "tbCustomer", customer);
		});
		// SMS code: kept per mobile for registration and password reset (a stand-in sends no SMS).
		s.on("hut:405", c -> {
			String mobile = c.str("id");
			if (mobile == null || !mobile.matches("1\\d{10}")) {
				return Json.obj("flag", "0", "msg", "手机号码无效");
			}
			String code = String.format("%06d", new Random().nextInt(1000000));
			obj(c.server.db, "smsCodes").addProperty(mobile, code);
			return Json.obj("flag", "1", "msg", "验证码已发送");
		});
		s.on("jkxw:2005", c -> {
			String mobile = c.str("mobilePhone");
			if (!checkCode(c, mobile, c.str("verifyCode"))) {
				return Json.obj("flag", false, "msg", "验证码错误");
			}
			if (c.account("mobile", mobile) != null) {
				return Json.obj("flag", false, "msg", "该手机号已注册");
			}
			int n = c.list("accounts").size() + 1;
			c.list("accounts").add(Json.obj("mobile", mobile, "password", c.str("password"), "name", c.str("employeeName"),
					"sex", "0".equals(c.str("employeeSex")) ? "女" : "男", "ID", c.str("identifyCode"), "recordId", "E" + (1000 + n),
					"userId", "U" + (1000 + n), "custId", "C001", "loginRole", "01", "type", c.str("employeeCode"),
					"custProperty", 0, "privilege", Json.obj("orgReport", false)));
			return Json.obj("flag", true, "msg", "注册成功");
		});
		// Password change (userId given) or reset with the SMS code (isforget "1").
		s.on("jkxw:103", c -> {
			JsonObject a;
			if ("1".equals(c.str("isforget"))) {
				a = c.account("mobile", c.str("userName"));
				if (a == null || !checkCode(c, c.str("userName"), c.str("key"))) {
					return Json.obj("result", "0", "errMsg", "验证码错误");
				}
			} else {
				a = c.account("recordId", c.str("userId"));
				if (a == null) {
					return Json.obj("result", "0", "errMsg", "用户不存在");
				}
			}
			a.addProperty("password", c.str("newPwd"));
			return Json.obj("result", "1");
		});
		// The booking service's password change, form fields account, oldPassword and password.
		s.on("order:v1/modifyUserPassword", c -> {
			JsonObject a = c.account("mobile", c.form.get("account"));
			if (a == null) {
				return Json.obj("code", "10001", "message", "账号不存在");
			}
			if (!Json.str(a, "password").equals(c.form.get("oldPassword"))) {
				return Json.obj("code", "10002", "message", "原密码错误");
			}
			a.addProperty("password", c.form.get("password"));
			return Json.obj("code", "00000", "message", "修改成功");
		});
		// Failure reports and feedback.
		s.on("circle:28", c -> {
			JsonObject suggest = c.obj("suggest");
			suggest.addProperty("time", Call.now());
			c.list("suggestions").add(suggest);
			return new JsonObject();
		});
	}

	private static JsonObject obj(JsonObject parent, String name) {
		JsonElement e = parent.get(name);
		if (e == null || !e.isJsonObject()) {
			e = new JsonObject();
			parent.add(name, e);
		}
		return e.getAsJsonObject();
	}

	/** The code last sent to the mobile, used once. */
	private static boolean checkCode(Call c, String mobile, String code) {
		JsonObject codes = obj(c.server.db, "smsCodes");
		if (mobile == null || code == null || !code.equals(Json.str(codes, mobile))) {
			return false;
		}
		codes.remove(mobile);
		return true;
	}

	/** Whether dotted version a is newer than b. */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p > q;
			}
		}
		return false;
	}
}
