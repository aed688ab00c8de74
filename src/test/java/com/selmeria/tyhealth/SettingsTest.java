/*
 * Exercises the settings screen and the screens reached from it, or started directly by intent,
 * against the stub server's db. These are the version check, help, cache clearing, logout, push
 * switch, personal centre, profile and personal details, feedback, message centre, customer
 * service, disclaimer and the more-services pages. Each check pairs what a screen shows with what
 * the server stored in its accounts, suggestions, centreMessages and vipTokens arrays. Results of
 * the camera and edit screens are fed back by hand through the activity shadow. AdviceTest's
 * PostingWebView shadow is swapped in so the VIP page's posted body can be read.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.selmeria.tyhealth.activity.GuaQuestionsActivity;
import com.selmeria.tyhealth.activity.HealthCircleCountActivity;
import com.selmeria.tyhealth.activity.HealthInformationNewActivity;
import com.selmeria.tyhealth.activity.IdCardActivity;
import com.selmeria.tyhealth.activity.Kefu;
import com.selmeria.tyhealth.activity.LoginActivity;
import com.selmeria.tyhealth.activity.MZSMActivity;
import com.selmeria.tyhealth.activity.MessageActivity;
import com.selmeria.tyhealth.activity.MessageCenterActivity;
import com.selmeria.tyhealth.activity.MyChiled;
import com.selmeria.tyhealth.activity.MyServiceActivity;
import com.selmeria.tyhealth.activity.MyServiceSumActivity;
import com.selmeria.tyhealth.activity.NameActivity;
import com.selmeria.tyhealth.activity.PartmentActivity;
import com.selmeria.tyhealth.activity.PsonsActivity;
import com.selmeria.tyhealth.activity.StillMoreActivity;
import com.selmeria.tyhealth.activity.SystemMainActivity;
import com.selmeria.tyhealth.activity.TijianCenter;
import com.selmeria.tyhealth.activity.UpdateIDActivity;
import com.selmeria.tyhealth.activity.UserFeedBackActivity;
import com.selmeria.tyhealth.activity.VipRegisterActivity;
import com.selmeria.tyhealth.activity.ZlCheck;
import com.selmeria.tyhealth.notifier.NotificationIntentService;
import com.selmeria.tyhealth.service.PreferencesService;
import com.selmeria.tyhealth.utils.Config;

/**
 * Settings, personal centre, profile and personal details, feedback, message
 * centre, customer service and disclaimer, more services, push. The settings screen opens
 * from the home tab's settings button; the more-services, VIP and sub-department screens, which
 * nothing opens, and the personal details (opened only by GouHutActivity, which nothing opens),
 * from plain intents.
 */
@org.robolectric.annotation.Config(shadows = AdviceTest.PostingWebView.class)
public class SettingsTest extends AppTestBase {

	/**
	 * Logs in as the first test user, E001, whom most tests use.
	 */
	private static StillMoreActivity settings() {
		return settings("13800000001", "123456");
	}

	/**
	 * Finds the account whose recordId matches, for example E001, to read what the server stored
	 * for it.
	 */
	private static JsonObject account(String recordId) {
		return stubserver.Json.find(server.db.getAsJsonArray("accounts"), "recordId", recordId);
	}

	/** The address the screen's web view loaded. */
	private static String page(Activity a) {
		// Only the last loaded address is kept, so it is read right after the screen opens its
		// page.
		return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	private static int rows(ListView list) {
		// An adapter not yet set counts as zero rows, so waits on a row count keep polling instead
		// of throwing.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static Intent photo() {
		// A 40 by 40 bitmap under the data extra, the shape of a camera thumbnail result.
		return new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
	}

	@Test
	public void settingsCheckVersionShowHelpClearCacheAndLogOut() {
		// External storage is reported as mounted, so the cache and photo code takes its storage
		// paths.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StillMoreActivity s = settings();
		// The version check answers asynchronously, and the label shows the up-to-date text only
		// once the server's version matches the app's.
		waitUntil("the version check", () -> "已经是最新版".equals(text(s.getWindow().getDecorView(), R.id.tv_stillmore_name)));

		click(s, R.id.ll_doc);
		GuaQuestionsActivity help = follow(s, GuaQuestionsActivity.class);
		assertEquals(Config.down_path + "/download.html", page(help));
		assertTrue(((WebView) help.findViewById(R.id.webview)).getSettings().getBuiltInZoomControls());

		// A city name is stored first so the cache clear has something to empty. Afterwards it
		// reads as the empty string, not the null default, so the key is rewritten rather than
		// removed.
		s.getSharedPreferences("CITY", Context.MODE_PRIVATE).edit().putString("cityName", "北京").commit();
		click(s, R.id.ll_flush);
		assertTrue(toast().startsWith("您本次清除了"));
		assertEquals("", s.getSharedPreferences("CITY", Context.MODE_PRIVATE).getString("cityName", null));

		// Auto-login is switched on first, so the logout can be seen to turn it off.
		new PreferencesService(s).saveAutologin(true);
		click(s, R.id.quit);
		// The quit button asks for confirmation in a popup, and its yes button performs the
		// logout.
		popup().getContentView().findViewById(R.id.bt_yes).performClick();
		follow(s, LoginActivity.class);
		assertFalse(new PreferencesService(s).getAutologin());
		assertTrue(s.isFinishing());
	}

	@Test
	public void pushSwitchStartsTheNotificationService() {
		StillMoreActivity s = settings();
		// The home tab turned push on at login: the switch turns it off, then on again.
		click(s, R.id.iv_stillmore_push);
		// The default true means a missing key would fail the check, so the switch must really
		// write false.
		assertFalse(s.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isOpen", true));
		assertEquals(NotificationIntentService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		// The started-service queue is cleared so the next started service can only come from the
		// second click.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		click(s, R.id.iv_stillmore_push);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NotificationIntentService.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void personalCentreListsMessagesOpensOneAndChangesThePhoto() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StillMoreActivity s = settings();
		click(s, R.id.ll_personcenter);
		MyServiceActivity centre = follow(s, MyServiceActivity.class);
		View info = centre.findViewById(R.id.ll_myinfo);
		assertEquals("13800000001", text(info, R.id.tv_myservice_user_phone));
		assertEquals("示范科技有限公司", text(info, R.id.tv_gongsi));

		click(centre, R.id.btn_mytiwen);
		ListView list = (ListView) centre.findViewById(R.id.lv_messg);
		assertEquals(View.VISIBLE, list.getVisibility());
		// The messages fill from the server after the button shows the list; this user has three.
		waitUntil("the messages", () -> rows(list) == 3);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("流感疫苗接种", text(first, R.id.tv_src));
		assertEquals(View.VISIBLE, first.findViewById(R.id.iv_icon).getVisibility());
		clickRow(list, 0);
		// Opening a message hides the unread icon on the rebuilt row, and the server marks that
		// message read with readStatus 1.
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_icon).getVisibility());
		MessageActivity message = follow(centre, MessageActivity.class);
		waitUntil("the message", () -> text(message.getWindow().getDecorView(), R.id.tv_content).contains("流感疫苗"));
		assertEquals("发布部门：行政部", text(message.getWindow().getDecorView(), R.id.tv_bumen));
		assertEquals(1, stubserver.Json.find(server.db.getAsJsonArray("centreMessages"), "id", "M004")
				.get("readStatus").getAsInt());

		// The photo result is delivered directly, with request code 0, as if the picker had
		// returned.
		shadowOf(centre).callOnActivityResult(0, Activity.RESULT_OK, photo());
		waitUntil("the photo", () -> "头像修改成功".equals(toast()));
		// A non-empty stored image shows that the upload reached the account.
		assertFalse(account("E001").get("image").getAsString().isEmpty());
	}

	@Test
	public void profileIsSavedAndReadBack() {
		StillMoreActivity s = settings("13900000002", "654321");
		// Config.organiz may already hold departments from earlier loads, so the growth by four is
		// measured from the count taken before the screen opened.
		int known = Config.organiz.size();
		click(s, R.id.people_center);
		UpdateIDActivity profile = follow(s, UpdateIDActivity.class);
		waitUntil("my info", () -> "人事部".equals(text(profile.getWindow().getDecorView(), R.id.et_complete)));
		waitUntil("the departments", () -> Config.organiz.size() == known + 4);
		assertEquals("310104199007252345", text(profile.getWindow().getDecorView(), R.id.et_idnumb));

		click(profile, R.id.et_complete);
		// The department picker is a popup whose list reuses the id lv_dingyue; the fourth of its
		// four rows is chosen.
		ListView departs = (ListView) popup().getContentView().findViewById(R.id.lv_dingyue);
		assertEquals(4, rows(departs));
		clickRow(departs, 3);
		assertEquals("市场部", text(profile.getWindow().getDecorView(), R.id.et_complete));
		type(profile, R.id.et_height, "176");
		type(profile, R.id.et_weight, "68.5");
		click(profile, R.id.btn_sure);
		follow(profile, SystemMainActivity.class);
		// Saving returns to the main screen and writes the chosen department's id to E002's
		// account.
		assertEquals("D004", account("E002").get("departId").getAsString());

		// Reopening the profile must show the saved department, height and weight, read back for
		// the account.
		click(s, R.id.people_center);
		UpdateIDActivity again = follow(s, UpdateIDActivity.class);
		waitUntil("my info", () -> "市场部".equals(text(again.getWindow().getDecorView(), R.id.et_complete)));
		assertEquals("176", text(again.getWindow().getDecorView(), R.id.et_height));
		assertEquals("68.5", text(again.getWindow().getDecorView(), R.id.et_weight));
	}

	@Test
	public void personalDetailsAreChangedAndShowAtTheNextLogin() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login("13800000001", "123456");
		PsonsActivity details = start(PsonsActivity.class, new Intent());
		assertEquals("所属企业", text(details.getWindow().getDecorView(), R.id.tv_suoshu));

		click(details, R.id.lin_name);
		// The name screen is started for a result. The test builds it from that very intent, then
		// hands its result back to the details screen.
		Intent forName = shadowOf(details).getNextStartedActivityForResult().intent;
		NameActivity name = start(NameActivity.class, forName);
		click(name, R.id.over);
		// An empty name is refused with a progress dialog's message rather than a toast, and the
		// dialog is dismissed before typing.
		assertEquals("姓名不能为空", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		ShadowDialog.getLatestDialog().dismiss();
		type(name, R.id.et_login_username, "张维");
		click(name, R.id.over);
		waitUntil("the new name", () -> "修改成功".equals(toast()));
		// The name screen's result code and intent are delivered as the system would deliver them,
		// so the details screen can show the new name.
		shadowOf(details).receiveResult(forName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
		assertEquals("张维", text(details.getWindow().getDecorView(), R.id.tv_myservice_user_name));

		click(details, R.id.lin_idcard);
		IdCardActivity idCard = follow(details, IdCardActivity.class);
		// The first number is refused by the screen's check. The second, ending in X, is accepted
		// and closes the screen.
		type(idCard, R.id.et_login_username, "110101198503121238");
		click(idCard, R.id.over);
		assertEquals("输入身份证有误！请重新输入", toast());
		type(idCard, R.id.et_login_username, "11010119900307002X");
		click(idCard, R.id.over);
		assertTrue(idCard.isFinishing());

		click(details, R.id.lin_bumen);
		PartmentActivity depart = follow(details, PartmentActivity.class);
		ListView list = (ListView) depart.findViewById(R.id.lv_order);
		// Four departments load, and the second row is chosen.
		waitUntil("the departments", () -> rows(list) == 4);
		clickRow(list, 1);
		waitUntil("the change", () -> "部门修改成功！".equals(toast()));

		click(details, R.id.iv_user_head);
		// Item 1 of the photo dialog is the camera choice, as the capture action of the intent it
		// starts confirms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(details).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		shadowOf(details).receiveResult(camera, Activity.RESULT_OK, photo());
		// Config.image is awaited until it equals the image the server stored for the account.
		waitUntil("the avatar", () -> Config.image != null && Config.image.equals(account("E001").get("image").getAsString()));
		assertTrue(Config.image.startsWith("iVBOR"));

		// Logging in again reloads the customer from the server, so every field changed above must
		// have been stored there.
		login("13800000001", "123456");
		assertEquals("张维", Config.getTbCustomer(details).getName());
		assertEquals("11010119900307002X", Config.getTbCustomer(details).getID());
		assertEquals("人事部", Config.getTbCustomer(details).getDepartment());
		assertEquals(Config.image, Config.getTbCustomer(details).getImage());
	}

	@Test
	public void feedbackIsStored() {
		StillMoreActivity s = settings();
		click(s, R.id.ll_feedback);
		UserFeedBackActivity feedback = follow(s, UserFeedBackActivity.class);
		click(feedback, R.id.tv_post_message);
		// Empty fields are refused on the screen before any request is made.
		assertEquals("联系方式或内容不能为空", toast());
		type(feedback, R.id.et_feedback_content, "希望增加睡眠记录");
		type(feedback, R.id.et_feedback_contacts, "13800000001");
		click(feedback, R.id.tv_post_message);
		waitUntil("the feedback", feedback::isFinishing);
		assertEquals("提交成功", toast());
		// The newest suggestion is the last element, since other tests may have added their own.
		JsonObject last = server.db.getAsJsonArray("suggestions").get(server.db.getAsJsonArray("suggestions").size() - 1)
				.getAsJsonObject();
		assertEquals("希望增加睡眠记录", last.get("content").getAsString());
		assertEquals("13800000001", last.get("contactway").getAsString());
	}

	@Test
	public void messageCentreCustomerServiceAndDisclaimer() {
		StillMoreActivity s = settings();
		click(s, R.id.ll_mescenter);
		MessageCenterActivity centre = follow(s, MessageCenterActivity.class);
		ListView list = (ListView) centre.findViewById(R.id.lv_messg);
		waitUntil("the messages", () -> rows(list) == 3);
		clickRow(list, 2);
		MessageActivity message = follow(centre, MessageActivity.class);
		waitUntil("the message", () -> "体检报告已生成".equals(text(message.getWindow().getDecorView(), R.id.tv_src)));

		click(s, R.id.ll_callcenter);
		Kefu kefu = follow(s, Kefu.class);
		// The customer service screen loads Config.kefu_url unchanged.
		assertEquals(Config.kefu_url, page(kefu));

		click(s, R.id.ll_indemnification);
		MZSMActivity mzsm = follow(s, MZSMActivity.class);
		java.util.ArrayList<View> shown = new java.util.ArrayList<View>();
		// Exactly one view in the disclaimer screen holds the phrase searched for.
		mzsm.getWindow().getDecorView().findViewsWithText(shown, "仅供参考", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
	}

	@Test
	public void moreServicePagesOpen() {
		login("13800000001", "123456");
		MyServiceSumActivity more = start(MyServiceSumActivity.class, new Intent());
		// The partner's pages for the user, a man (sex=1); an earlier test may have renamed him.
		String user = "pflag=OL&mobile=13800000001&userName=" + Config.getTbCustomer(more).getName() + "&sex=1";
		click(more, R.id.goto_tjzx);
		TijianCenter tijian = follow(more, TijianCenter.class);
		click(tijian, R.id.btn_booking);
		// Each partner address appends the user query. In the second, the query is percent-encoded
		// except for = and &, so the name is encoded there, unlike in the first and third.
		assertEquals(Config.down_path + "/candoc/product/initProductPresentation?brand_id=2&" + user,
				page(follow(tijian, GuaQuestionsActivity.class)));

		click(more, R.id.goto_zlsc);
		ZlCheck zl = follow(more, ZlCheck.class);
		click(zl, R.id.btn_booking);
		assertEquals(Config.down_path + "/candoc/product/initProductPresentation?brand_id=1&" + Uri.encode(user, "=&"),
				page(follow(zl, GuaQuestionsActivity.class)));
		click(more, R.id.mylist);
		assertEquals(Config.down_path + "/candoc/order/initViewService?" + user, page(follow(more, GuaQuestionsActivity.class)));
		click(more, R.id.goto_zixun);
		follow(more, HealthInformationNewActivity.class);
		// Opening the news screen from here loads three groups into Config.cmsGroups, and the
		// first is checked by name.
		assertEquals(3, Config.cmsGroups.size());
		assertEquals("养生保健", Config.cmsGroups.get(0).getName());
		click(more, R.id.goto_quanzi);
		follow(more, HealthCircleCountActivity.class);

		// The VIP page is posted the token the server gave the user.
		VipRegisterActivity vip = start(VipRegisterActivity.class, new Intent());
		// The web view's shadow is the PostingWebView from the class annotation, which records the
		// posted address and body.
		AdviceTest.PostingWebView web = Shadow.extract(vip.findViewById(R.id.webview));
		waitUntil("the page", () -> web.url != null);
		assertEquals(Config.vipUrl, web.url);
		JsonObject token = server.db.getAsJsonArray("vipTokens").get(0).getAsJsonObject();
		assertEquals("E001", token.get("userId").getAsString());
		// The posted body pairs the token the server stored for E001 with a fixed condition.
		assertEquals("token=" + token.get("token").getAsString() + "&condition=SFZ", new String(web.body));

		// The sub-department screen takes a department id extra. D001 has two children, and
		// choosing one closes the screen.
		MyChiled sub = start(MyChiled.class, new Intent().putExtra("id", "D001"));
		ListView list = (ListView) sub.findViewById(R.id.wenzhang_title);
		waitUntil("the sub-departments", () -> rows(list) == 2);
		assertEquals("软件组", ((com.selmeria.tyhealth.entity.hut.Inpartment) list.getAdapter().getItem(0)).getOrganizeName());
		clickRow(list, 0);
		assertTrue(sub.isFinishing());
	}
}
