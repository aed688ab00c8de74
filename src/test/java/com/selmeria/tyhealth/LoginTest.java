/*
 * Drives start-up and login against the stub server, whose in-memory db the tests edit to steer
 * what the app sees. The checks cover: the service addresses written into Config, an update
 * offered only when the server's version differs, the outcome of good and bad credentials,
 * auto-login carrying over to a fresh start, a stored crash text offered for report and cleared
 * once it is sent, and the product guide shown on the first start only.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.selmeria.tyhealth.activity.LoginActivity;
import com.selmeria.tyhealth.activity.ProductGuideActivity;
import com.selmeria.tyhealth.activity.SystemMainActivity;
import com.selmeria.tyhealth.service.PreferencesService;
import com.selmeria.tyhealth.utils.Config;

/** Start and login. */
public class LoginTest extends AppTestBase {

	@Test
	public void startBringsTheServiceAddressesAndOffersANewerVersion() {
		// The addresses are compared only after a start has run, since the start is what fills
		// these Config fields from the server's base address.
		launch();
		assertEquals(server.base() + "/hut/PHJsonService", Config.hut_Url);
		assertEquals(server.base() + "/jkxw/PHJsonService", Config.jkxw_Url);
		assertNull("same version: no offer", popup());

		// Raising versionName makes the next start see a version other than the app's own, so the
		// update popup appears; it is put back to 2.0 at the end so that no later launch sees the
		// raised value.
		server.db.getAsJsonObject("app").addProperty("versionName", "2.1");
		launch();
		assertNotNull(popup());
		assertEquals("新版本！", text(popup().getContentView(), R.id.title));
		assertEquals("  新版本修复了已知问题", text(popup().getContentView(), R.id.tv_content));
		server.db.getAsJsonObject("app").addProperty("versionName", "2.0");
	}

	@Test
	public void goodPasswordOpensTheMainScreenAndKeepsTheUser() {
		SystemMainActivity main = login("13800000001", "123456");
		assertEquals("张伟", Config.getTbCustomer(main).getName());
		assertEquals("13800000001", new PreferencesService(main).getLoginInfo().get("loginName"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		LoginActivity login = launch();
		type(login, R.id.et_login_username, "13800000001");
		type(login, R.id.et_login_password, "000000");
		click(login, R.id.bt_login);
		// The refusal comes back from the server asynchronously, so the test waits for the popup
		// to be showing before it reads the message.
		waitUntil("the message", () -> popup() != null && popup().isShowing());
		assertEquals("密码错误，请重新输入", text(popup().getContentView(), R.id.tv_msg));
		assertFalse("still on the login screen", login.isFinishing());
	}

	@Test
	public void emptyNameIsRefusedOnTheScreen() {
		LoginActivity login = launch();
		type(login, R.id.et_login_password, "123456");
		click(login, R.id.bt_login);
		// The empty name is refused before any request is made, so the toast is read at once
		// without waiting.
		assertEquals("账号名不能为空", toast());
	}

	@Test
	public void autoLoginSignsInAtTheNextStart() {
		LoginActivity first = launch();
		type(first, R.id.et_login_username, "13800000001");
		type(first, R.id.et_login_password, "123456");
		click(first, R.id.autologin);
		click(first, R.id.bt_login);
		follow(first, SystemMainActivity.class);
		// Clearing the kept customer means that reaching the main screen on the second launch can
		// only come from the stored auto-login, not from a user still held in memory.
		Config.setTbCustomer(null);

		LoginActivity second = launch();
		assertEquals("13800000001", text(second.getWindow().getDecorView(), R.id.et_login_username));
		follow(second, SystemMainActivity.class);
	}

	@Test
	public void aCrashIsReportedFromTheNextLogin() {
		// A stored exception text makes the next login offer a report. Once the report has been
		// sent, the app empties the stored text, and the test waits for that as the sign that the
		// server answered.
		new PreferencesService(RuntimeEnvironment.getApplication()).setException("java.lang.IllegalStateException: boom");
		LoginActivity login = launch();
		type(login, R.id.et_login_username, "13800000001");
		type(login, R.id.et_login_password, "123456");
		click(login, R.id.bt_login);
		waitUntil("the report offer", () -> popup() != null);
		assertEquals("异常反馈", text(popup().getContentView(), R.id.title));
		popup().getContentView().findViewById(R.id.bt_yes).performClick();
		waitUntil("the report", () -> server.db.has("suggestions"));
		JsonObject report = server.db.getAsJsonArray("suggestions").get(0).getAsJsonObject();
		assertEquals("java.lang.IllegalStateException: boom", report.get("content").getAsString());
		waitUntil("the report's answer", () -> "".equals(new PreferencesService(login).getException()));
	}

	@Test
	public void firstStartShowsTheGuideOnce() {
		LoginActivity login = launch();
		assertEquals(ProductGuideActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// The second launch checks the "once" part: it may start nothing, or another screen, but
		// never the guide again.
		Intent next = shadowOf(launch()).getNextStartedActivity();
		assertTrue(next == null || !ProductGuideActivity.class.getName().equals(next.getComponent().getClassName()));
	}
}
