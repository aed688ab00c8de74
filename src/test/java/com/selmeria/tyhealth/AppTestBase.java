package com.selmeria.tyhealth;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.activity.LoginActivity;
import com.selmeria.tyhealth.activity.MinHomeActivity;
import com.selmeria.tyhealth.activity.StillMoreActivity;
import com.selmeria.tyhealth.activity.SystemMainActivity;
import com.selmeria.tyhealth.utils.Config;

import stubserver.StubServer;

/**
 * Runs the app on Robolectric against the stand-in server, started in-process on a free port for each
 * test class; the app reaches it through the tyhealth.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer(0);
		System.setProperty("tyhealth.server", server.base());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Forgets what an earlier test left in the app's static state. */
	@Before
	public void forgetSession() {
		Config.hut_Url = null;
		Config.setTbCustomer(null);
	}

	/** Lets the server calls a test leaves running end here, so their answers don't reach the next test. */
	@After
	public void finishServerCalls() throws Exception {
		java.lang.reflect.Field f = com.melnevik.base.gson.GsonServlet.class.getDeclaredField("EXECUTOR");
		f.setAccessible(true);
		java.util.concurrent.ThreadPoolExecutor calls = (java.util.concurrent.ThreadPoolExecutor) f.get(null);
		long end = System.currentTimeMillis() + 5000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (calls.getActiveCount() > 0 && System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main thread's due work, sleeping between rounds, until the condition holds. */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean met;
			// The server answers under its own lock: read its state between answers.
			synchronized (server != null ? server : AppTestBase.class) {
				met = condition.getAsBoolean();
			}
			if (met) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Lets the main thread's clock run on, so delayed messages come due. */
	protected static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The launcher screen, after the start-up call has brought the service addresses. */
	protected static LoginActivity launch() {
		Config.hut_Url = null;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		advance(2000);
		waitUntil("system arguments", () -> Config.hut_Url != null);
		return login;
	}

	/** Logs in from a fresh launcher screen and returns the main screen it opens. */
	protected static SystemMainActivity login(String mobile, String password) {
		LoginActivity login = launch();
		((TextView) login.findViewById(R.id.et_login_username)).setText(mobile);
		((TextView) login.findViewById(R.id.et_login_password)).setText(password);
		login.findViewById(R.id.bt_login).performClick();
		SystemMainActivity main = follow(login, SystemMainActivity.class);
		// The guide that the launcher screen started stays queued when the login answer came
		// before the first look at the queue; tests start from an empty one.
		shadowOf(login).clearNextStartedActivities();
		return main;
	}

	/** Logs in and shows the main screen's health tab. */
	protected static SystemMainActivity healthTab(String mobile, String password) {
		SystemMainActivity main = login(mobile, password);
		click(main, R.id.tab_health);
		waitUntil("the health tab", () -> main.findViewById(R.id.btn_qushi) != null);
		return main;
	}

	/** Logs in and opens the settings screen from the home tab's settings button. */
	protected static StillMoreActivity settings(String mobile, String password) {
		SystemMainActivity main = login(mobile, password);
		waitUntil("the home tab", () -> main.findViewById(R.id.btn_setting) != null);
		click(main, R.id.btn_setting);
		return follow(main, StillMoreActivity.class);
	}

	/** Logs in and opens the health tab's list of my huts, once it has its rows. */
	protected static MinHomeActivity myHuts(String mobile, String password) {
		SystemMainActivity main = healthTab(mobile, password);
		click(main, R.id.health_homes);
		MinHomeActivity min = follow(main, MinHomeActivity.class);
		waitUntil("my huts", () -> ((ListView) min.findViewById(R.id.lv_hut)).getAdapter() != null);
		return min;
	}

	/** Waits for the screen to start an activity of the class, skipping others, and creates it. */
	protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
		return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
	}

	/** Waits for the screen to start an activity of the class, skipping others, and returns its intent. */
	protected static Intent started(Activity from, Class<?> cls) {
		final Intent[] found = new Intent[1];
		waitUntil(cls.getSimpleName() + " to start", () -> {
			Intent next;
			while ((next = shadowOf(from).getNextStartedActivity()) != null) {
				if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
					found[0] = next;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Creates a screen from the intent its callers send. */
	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}
}
