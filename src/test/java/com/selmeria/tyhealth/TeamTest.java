/*
 * Logs in as one of two seeded users, switches to the team tab and drives each sub-tab's list. It
 * follows the screen that a row opens and checks both that screen's views and the stub server's
 * stored JSON. The helpers wait for a list's adapter to hold an exact row count, build row views
 * through the adapter to read or tap them, and look up records in server.db by one field. The
 * sign-up, like and approval steps change server state and are asserted through those lookups; the
 * second user's role hides the overview.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.selmeria.tyhealth.activity.AdeviceActivity;
import com.selmeria.tyhealth.activity.ApprovalContent;
import com.selmeria.tyhealth.activity.DepartmentActivity;
import com.selmeria.tyhealth.activity.NoticeActivity;
import com.selmeria.tyhealth.activity.PersonalActivity;
import com.selmeria.tyhealth.activity.PlayActivity;
import com.selmeria.tyhealth.activity.SystemMainActivity;

import stubserver.Json;

/** Activities, notices, contacts, approvals: the team tab's sub-tabs. */
public class TeamTest extends AppTestBase {

	/**
	 * Logs in and taps the team tab, then advances 100 ms before returning the main activity,
	 * which every test works through.
	 */
	private static SystemMainActivity team(String mobile, String password) {
		SystemMainActivity main = login(mobile, password);
		click(main, R.id.tab_team);
		advance(100);
		return main;
	}

	/** The list a sub-tab's container shows, once it has the number of rows. */
	private static ListView list(View container, int list, int rows) {
		ListView lv = (ListView) container.findViewById(list);
		// Both the adapter and its exact count are required, so partly loaded data does not pass.
		// With rows 0, the wait passes only once an adapter is set and empty.
		waitUntil(rows + " rows", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
		return lv;
	}

	private static String row(ListView lv, int position, int id) {
		// Each call builds a new row view from the adapter instead of reading a visible child.
		// This works without the list being laid out and shows the adapter's data at the time of
		// the call.
		return text(lv.getAdapter().getView(position, null, lv), id);
	}

	private static void tap(ListView lv, int position) {
		// The position is passed as the row id too.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
	}

	private static JsonObject stored(String array, String field, String value) {
		// The lookups read the stub server's live db, so assertions see the changes the app's
		// requests have made.
		return Json.find(server.db.getAsJsonArray(array), field, value);
	}

	private static boolean has(String array, String id, String list, String who) {
		// The activity is found by activityId. contains compares by JsonElement equality, so
		// Json.of(who) must build the same kind of element as the ids stored in enrolls or
		// praises.
		return stored(array, "activityId", id).getAsJsonArray(list).contains(Json.of(who));
	}

	@Test
	public void activityIsSignedUpToAndLiked() {
		SystemMainActivity main = team("13800000001", "123456");
		WebView overview = (WebView) main.findViewById(R.id.lin_gaikuan).findViewById(R.id.webview);
		// For this user the overview sub-tab shows first, and its WebView has loaded the report
		// URL with ssid C001.
		assertTrue(shadowOf(overview).getLastLoadedUrl().endsWith("app-report!toMoblie.action?ssid=C001"));

		click(main, R.id.tv_huodong);
		ListView lv = list(main.findViewById(R.id.lin_huodong), R.id.lv_health_info_list, 4);
		assertEquals("冬季健步走", row(lv, 0, R.id.tv_title));
		// tv_num joins the sign-up count and the like count, both 1 in the seed.
		assertEquals("报名 1  赞 1", row(lv, 0, R.id.tv_num));
		tap(lv, 0);
		PlayActivity play = follow(main, PlayActivity.class);
		waitUntil("the activity", () -> "冬季健步走".equals(text(play.getWindow().getDecorView(), R.id.title)));
		assertEquals("2026-12-01 10:00:00", text(play.getWindow().getDecorView(), R.id.time));
		assertEquals("1", text(play.getWindow().getDecorView(), R.id.praiseNum));

		click(play, R.id.baoming);
		// over_talk is checked right after the tap; the sign-up itself is confirmed through the
		// stored enrolls.
		assertEquals(View.VISIBLE, play.findViewById(R.id.over_talk).getVisibility());
		waitUntil("the sign-up", () -> has("teamActivities", "A001", "enrolls", "E001"));
		// Signing up, cancelling and signing up again checks that cancelling removes E001 and that
		// a later sign-up is accepted again.
		click(play, R.id.quxiaobaoming);
		waitUntil("the cancellation", () -> !has("teamActivities", "A001", "enrolls", "E001"));
		click(play, R.id.baoming);
		waitUntil("the second sign-up", () -> has("teamActivities", "A001", "enrolls", "E001"));

		// btn_right toggles the like: this tap raises the count from 1 to 2, and the later tap on
		// it takes it back to 1.
		click(play, R.id.btn_right);
		assertEquals("点赞成功！", toast());
		waitUntil("the like count", () -> "2".equals(text(play.getWindow().getDecorView(), R.id.praiseNum)));
		assertTrue(has("teamActivities", "A001", "praises", "E001"));

		((SwipeRefreshLayout.OnRefreshListener) ((ViewGroup) main.findViewById(R.id.lin_huodong)).getChildAt(0)).onRefresh();
		waitUntil("the new counts", () -> "报名 2  赞 2".equals(row(lv, 0, R.id.tv_num)));

		click(play, R.id.btn_right);
		assertEquals("已经取消点赞！", toast());
		waitUntil("the like count", () -> "1".equals(text(play.getWindow().getDecorView(), R.id.praiseNum)));
	}

	@Test
	public void noticeOpens() {
		// Role "03" has no overview: the notices show at once.
		SystemMainActivity main = team("13900000002", "654321");
		// No sub-tab is clicked: lin_gonggao is read directly, as the one that opens first for
		// this role.
		assertEquals(View.GONE, main.findViewById(R.id.tv_gaikuan).getVisibility());
		ListView lv = list(main.findViewById(R.id.lin_gonggao), R.id.lv_health_info_list, 2);
		assertEquals("年度体检安排", row(lv, 0, R.id.tv_title));
		tap(lv, 0);
		NoticeActivity notice = follow(main, NoticeActivity.class);
		waitUntil("the notice", () -> "年度体检安排".equals(text(notice.getWindow().getDecorView(), R.id.title)));
		assertTrue(text(notice.getWindow().getDecorView(), R.id.content).startsWith("本年度员工体检"));
		// Opening the notice is recorded on the server: the notice's stored readers now include
		// E002.
		assertTrue(stored("teamNotices", "id", "N001").getAsJsonArray("readers").contains(Json.of("E002")));
	}

	@Test
	public void contactCardCallsAndTexts() {
		SystemMainActivity main = team("13800000001", "123456");
		click(main, R.id.tv_tongxun);
		ListView orgs = list(main.findViewById(R.id.lin_tongxun), R.id.lv_health_info_list, 3);
		assertEquals("研发部", row(orgs, 0, R.id.tv_title));
		tap(orgs, 0);
		DepartmentActivity dept = follow(main, DepartmentActivity.class);
		// The ListView's own id is health, and View.findViewById matches the view itself, so the
		// container and the list are looked up by the same id.
		ListView people = list(dept.findViewById(R.id.health), R.id.health, 1);
		assertEquals("张伟", row(people, 0, R.id.tv_title));
		tap(people, 0);
		PersonalActivity card = follow(dept, PersonalActivity.class);
		View v = card.getWindow().getDecorView();
		waitUntil("the card", () -> "张伟".equals(text(v, R.id.user_name)));
		assertEquals("研发部", text(v, R.id.department));
		assertEquals("男", text(v, R.id.uesr_sex));

		click(card, R.id.tell_message);
		// Texting needs no confirmation: the next activity started is ACTION_SENDTO with an smsto:
		// URI.
		assertEquals("smsto:13800000001", next(card, Intent.ACTION_SENDTO).getDataString());
		click(card, R.id.tell_phone);
		// Calling asks first; only the popup's yes button starts the ACTION_CALL intent.
		assertTrue(popup().isShowing());
		popup().getContentView().findViewById(R.id.bt_yes).performClick();
		assertEquals("tel:13800000001", next(card, Intent.ACTION_CALL).getDataString());
	}

	private static Intent next(Activity a, String action) {
		// getNextStartedActivity removes the oldest started intent from Robolectric's queue, so
		// each call uses up one. When nothing was started it returns null, and getAction then
		// throws.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(action, i.getAction());
		return i;
	}

	@Test
	public void activitiesApprovedAndRejected() {
		SystemMainActivity main = team("13800000001", "123456");
		click(main, R.id.tv_shenpi);
		// Opening the approvals sub-tab hides the overview container.
		assertEquals(View.GONE, main.findViewById(R.id.lin_gaikuan).getVisibility());
		ListView lv = list(main.findViewById(R.id.lin_shenpi), R.id.health, 2);
		assertEquals("颈椎健康讲座", row(lv, 0, R.id.tv_title));

		tap(lv, 0);
		ApprovalContent approve = follow(main, ApprovalContent.class);
		waitUntil("the activity", () -> "颈椎健康讲座".equals(text(approve.getWindow().getDecorView(), R.id.title)));
		click(approve, R.id.closs);
		waitUntil("the approval", () -> "审批成功".equals(toast()));
		// Approval stores auditResult 01 on the audit. A second tap on the same screen is refused
		// because the audit has already been handled.
		assertEquals("01", stored("teamAudits", "auditId", "AU001").get("auditResult").getAsString());
		click(approve, R.id.closs);
		waitUntil("the refusal", () -> "该审批不存在或已处理".equals(toast()));

		tap(lv, 1);
		ApprovalContent reject = follow(main, ApprovalContent.class);
		waitUntil("the activity", () -> "周末登山".equals(text(reject.getWindow().getDecorView(), R.id.title)));
		click(reject, R.id.bohui);
		AdeviceActivity reason = follow(reject, AdeviceActivity.class);
		// Confirming with an empty reason is refused with a toast; once a reason is typed, that
		// text is what gets stored as auditResult.
		click(reason, R.id.btn_sure);
		waitUntil("the refusal", () -> "请填写驳回理由".equals(toast()));
		type(reason, R.id.question_talk, "与年会时间冲突");
		click(reason, R.id.btn_sure);
		waitUntil("the rejection", () -> "驳回成功".equals(toast()));
		assertEquals("与年会时间冲突", stored("teamAudits", "auditId", "AU002").get("auditResult").getAsString());

		((SwipeRefreshLayout.OnRefreshListener) ((ViewGroup) main.findViewById(R.id.lin_shenpi)).getChildAt(0)).onRefresh();
		// Both audits are handled by now, so the refreshed list must come back with 0 rows.
		list(main.findViewById(R.id.lin_shenpi), R.id.health, 0);
	}
}
