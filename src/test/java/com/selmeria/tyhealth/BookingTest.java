/*
 * Walks the hospitals tab, city picker, booking and search screens against the stub server. Tests
 * check both what the lists show and what the server's db holds afterwards in bookingOrders and
 * bookingSchedules. rows() is the common wait: it polls a ListView until its adapter counts the
 * expected rows with footers excluded. The row and name helpers build fresh row views from the
 * adapter, so rows off screen can be read. The chosen city lives in static Config fields, which
 * noCity clears before each test.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.selmeria.tyhealth.activity.ChooseCityActivity;
import com.selmeria.tyhealth.activity.ChooseCityParentActivity;
import com.selmeria.tyhealth.activity.DefrayQuestionsActivity;
import com.selmeria.tyhealth.activity.DoctorOrderActivity;
import com.selmeria.tyhealth.activity.HosptialContentActivity;
import com.selmeria.tyhealth.activity.HosptialsDimsActivity;
import com.selmeria.tyhealth.activity.OrderOk;
import com.selmeria.tyhealth.activity.OrderRegisterLayout;
import com.selmeria.tyhealth.activity.QueryHosptal;
import com.selmeria.tyhealth.activity.SystemMainActivity;
import com.selmeria.tyhealth.activity.YellSelectLayout;

import stubserver.Json;

/**
 * Hospitals tab and city choice (the home tab's picker), booking a doctor up to the payment page,
 * hospital, department and doctor search and the queue lookup; all from the main screen's
 * hospitals tab after login.
 */
@Config(shadows = AdviceTest.PostingWebView.class)
public class BookingTest extends AppTestBase {

	@Before
	public void noCity() {
		// Cleared so a city picked by an earlier test does not carry over into the next one.
		com.selmeria.tyhealth.utils.Config.parentname = null;
		com.selmeria.tyhealth.utils.Config.cityname = null;
	}

	/** The list once it shows that many rows (a paged list's footer not counted). */
	private static ListView rows(View root, int id, int count) {
		waitUntil(count + " rows", () -> {
			ListView list = (ListView) root.findViewById(id);
			// Footers are subtracted so a paged list's footer does not count: five hospitals plus
			// a footer give getCount 6, which matches count 5.
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == count;
		});
		return (ListView) root.findViewById(id);
	}

	/** Row i's texts, joined. */
	private static String row(ListView list, int i) {
		View v = list.getAdapter().getView(i, null, list);
		StringBuilder s = new StringBuilder();
		// Appends the text of each id found in the row, followed by '|', in this fixed order, so
		// "王建国|心血管内科|" is name then department; ids missing from the row are skipped.
		for (int id : new int[] { R.id.tv_name, R.id.tv_regist_name, R.id.tv_department, R.id.tv_date, R.id.tv_clinicname,
				R.id.tv_regfee, R.id.tv_regtotal, R.id.tv_clinicno, R.id.tv_time }) {
			if (v.findViewById(id) != null) {
				s.append(text(v, id)).append('|');
			}
		}
		return s.toString();
	}

	/** Row i's name. */
	private static String name(ListView list, int i) {
		return text(list.getAdapter().getView(i, null, list), R.id.tv_name);
	}

	private static void clickRow(ListView list, int i) {
		// Uses the on-screen child when the position is laid out, otherwise a freshly built view;
		// positions are adapter positions, so footers can be clicked too.
		View v = list.getChildAt(i - list.getFirstVisiblePosition());
		list.performItemClick(v != null ? v : list.getAdapter().getView(i, null, list), i, i);
	}

	private static SystemMainActivity hospitalsTab() {
		SystemMainActivity main = login("13800000001", "123456");
		click(main, R.id.tab_hospital);
		return main;
	}

	private static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	@Test
	public void hospitalsOfTheChosenCity() {
		SystemMainActivity main = hospitalsTab();
		ListView list = rows(root(main), R.id.lv_order, 5);
		assertEquals("北京协和医院", name(list, 0));
		assertEquals("三级甲等综合医院，设有心内科、消化内科等临床科室。", text(list.getAdapter().getView(0, null, list), R.id.tv_introduction));
		// Position 5 is the footer after the five hospitals; clicking it starts no screen.
		clickRow(list, 5);
		assertNull(shadowOf(main).getNextStartedActivity());

		click(main, R.id.wear);
		ChooseCityParentActivity provinces = follow(main, ChooseCityParentActivity.class);
		ListView p = rows(root(provinces), R.id.lv_provincelist, 4);
		assertEquals("北京市|广东省|上海市|浙江省|", row(p, 0) + row(p, 1) + row(p, 2) + row(p, 3));
		// Typing "zj" filters the four provinces down to one.
		type(provinces, R.id.et_sf, "zj");
		rows(root(provinces), R.id.lv_provincelist, 1);
		// Locating asks AMap; a fix in a city the server doesn't know (379 finds none) keeps the
		// screen, and a tap on a province still opens its cities.
		click(provinces, R.id.bt_location_city);
		assertEquals("定位中，请稍后……", toast());
		AMapLocation fix = new AMapLocation("network");
		fix.setCity("苏州市");
		// The fix is handed to the screen's listener directly, in place of a location client.
		provinces.onLocationChanged(fix);
		advance(0);
		assertFalse(provinces.isFinishing());
		clickRow(p, 0);
		ChooseCityActivity cities = follow(provinces, ChooseCityActivity.class);
		ListView c = rows(root(cities), R.id.lv_citylist, 2);
		type(cities, R.id.et_sf, "h");
		// Clearing the filter brings both cities back, and 杭州市 is then at position 1.
		type(cities, R.id.et_sf, "");
		assertEquals("杭州市|", row(c, 1));
		clickRow(c, 1);
		assertTrue(cities.isFinishing());
		// The choice is stored under "cityName" in the "CITY" preferences.
		assertEquals("杭州市", RuntimeEnvironment.getApplication().getSharedPreferences("CITY", 0).getString("cityName", null));

		// The broadcast reaches the tab: its label and list follow the city's province.
		waitUntil("the city's hospitals", () -> text(root(main), R.id.tv_city).equals("杭州市")
				&& list.getAdapter().getCount() == 3 + 1);
		assertEquals("杭州市第一人民医院", name(list, 0));
		// Nearest first, from where the device is.
		com.selmeria.tyhealth.utils.Config.myLatitude = 30.28;
		com.selmeria.tyhealth.utils.Config.myLongitude = 120.16;
		click(main, R.id.inorder);
		// The sort popup's clear_self entry reorders the list, which then counts six hospitals
		// plus the footer.
		popup().getContentView().findViewById(R.id.clear_self).performClick();
		waitUntil("nearby hospitals", () -> list.getAdapter().getCount() == 6 + 1);
		assertEquals("杭州市中医院", name(list, 3));
		assertEquals("宁波市第一医院", name(list, 5));

		clickRow(list, 0);
		HosptialContentActivity hospital = follow(main, HosptialContentActivity.class);
		assertEquals("杭州市第一人民医院", text(root(hospital), R.id.hosptial_title));
		assertTrue(text(root(hospital), R.id.hosptial_content).startsWith("杭州市属三级甲等综合医院"));
	}

	@Test
	public void doctorIsBookedAndPaid() {
		SystemMainActivity main = hospitalsTab();
		clickRow(rows(root(main), R.id.lv_order, 5), 2);
		HosptialContentActivity hospital = follow(main, HosptialContentActivity.class);
		click(hospital, R.id.yuyuehost);
		HosptialsDimsActivity dims = follow(hospital, HosptialsDimsActivity.class);
		assertEquals("杭州市第一人民医院", text(root(dims), R.id.top_title));
		rows(root(dims), R.id.lv_order, 3);
		// btn_jg switches to the doctor list inside ll_jg, which has its own lv_order, so rows
		// searches from ll_jg and not from the window.
		click(dims, R.id.btn_jg);
		ListView doctors = rows(dims.findViewById(R.id.ll_jg), R.id.lv_order, 3);
		assertEquals("王建国|心血管内科|", row(doctors, 0));
		clickRow(doctors, 0);

		DoctorOrderActivity schedule = follow(dims, DoctorOrderActivity.class);
		assertEquals("王建国", text(root(schedule), R.id.top_title));
		assertEquals("高血压、冠心病的诊治", text(root(schedule), R.id.tv_content));
		ListView sessions = rows(root(schedule), R.id.lv_order, 2);
		assertEquals("2026-06-02 上午|专家门诊 北院|25元|余3|", row(sessions, 0));
		// Only the last three characters of the second session's row are compared, to check that
		// it ends with the full marker.
		assertEquals("约满|", row(sessions, 1).substring(row(sessions, 1).length() - 3));
		clickRow(sessions, 0);
		// Clicking a session opens a popup of time slots rather than a new screen.
		ListView slots = (ListView) popup().getContentView().findViewById(R.id.lv_list);
		assertEquals("2号|08:30-09:00|", row(slots, 0));
		clickRow(slots, 0);

		OrderOk ok = follow(schedule, OrderOk.class);
		assertEquals("科室：心血管内科", text(root(ok), R.id.tv_department));
		assertEquals("就诊时间：2026-06-02 上午 08:30-09:00", text(root(ok), R.id.tv_date));
		assertEquals("挂号费：25元（在线支付）", text(root(ok), R.id.tv_regfee));
		assertEquals("就诊人：张伟 13800000001", text(root(ok), R.id.tv_patient));
		click(ok, R.id.bt_ok);
		DefrayQuestionsActivity pay = follow(ok, DefrayQuestionsActivity.class);
		// Confirming finishes the confirm, schedule and department screens together.
		assertTrue(ok.isFinishing() && schedule.isFinishing() && dims.isFinishing());

		// The order is found by patient name and schedule id; afterwards S001 records clinic
		// number 2, its regtotal reads "2", and number 2 no longer appears in its timesections.
		JsonObject order = Json.find(Json.filter(server.db.getAsJsonArray("bookingOrders"), "patientName", "张伟"), "scid", "S001");
		assertEquals("2", Json.str(order, "clinicno"));
		JsonObject s001 = Json.find(server.db.getAsJsonArray("bookingSchedules"), "scid", "S001");
		assertEquals("2", Json.str(s001, "regtotal"));
		assertNull(Json.find(s001.getAsJsonArray("timesections"), "clinicno", "2"));

		AdviceTest.PostingWebView web = Shadow.extract(pay.findViewById(R.id.webview));
		waitUntil("the payment page", () -> web.url != null);
		// The payment address is built from the stored order's orderId.
		assertEquals(server.base() + "/order/pay.html?orderId=" + Json.str(order, "orderId"), web.url);
	}

	@Test
	public void searchesAndQueue() {
		SystemMainActivity main = hospitalsTab();
		rows(root(main), R.id.lv_order, 5);
		click(main, R.id.bt_qur);
		QueryHosptal query = follow(main, QueryHosptal.class);
		// The search screen lists the same five hospitals; a row there opens the department screen
		// directly.
		clickRow(rows(root(query), R.id.lv_order, 5), 2);
		HosptialsDimsActivity dims = follow(query, HosptialsDimsActivity.class);
		ListView depts = rows(root(dims), R.id.lv_order, 3);
		type(dims, R.id.et_qur, "儿");
		// Searching "儿" leaves one department; depts is the same ListView, now filtered.
		click(dims, R.id.bt_qur);
		rows(root(dims), R.id.lv_order, 1);
		assertEquals("儿科|", row(depts, 0));
		clickRow(depts, 0);
		DoctorOrderActivity schedule = follow(dims, DoctorOrderActivity.class);
		assertEquals("儿科", text(root(schedule), R.id.top_title));
		assertEquals("2026-06-03 上午|专家门诊 北院|20元|余2|", row(rows(root(schedule), R.id.lv_order, 1), 0));

		// The department screen stays open behind the schedule, so its doctor list can still be
		// searched, here for "刘".
		click(dims, R.id.btn_jg);
		rows(dims.findViewById(R.id.ll_jg), R.id.lv_order, 3);
		type(dims, R.id.et_qur, "刘");
		click(dims, R.id.bt_qur);
		assertEquals("刘洋|普外科|", row(rows(dims.findViewById(R.id.ll_jg), R.id.lv_order, 1), 0));

		// Nothing in the build shows these two parts yet: a bare screen holds each.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Each part is built with the bare host passed twice and searched directly as the root
		// view by rows.
		OrderRegisterLayout register = new OrderRegisterLayout(host, host);
		rows(register, R.id.lv_order, 5);
		// setHisoitalList filters the five hospitals by a name fragment, leaving one.
		register.setHisoitalList("朝阳");
		assertEquals("北京朝阳医院", name(rows(register, R.id.lv_order, 1), 0));

		YellSelectLayout queue = new YellSelectLayout(host, host);
		ListView hospitals = rows(queue, R.id.lv_hos_list, 2);
		assertEquals("杭州市第一人民医院|杭州市中医院|", row(hospitals, 0) + row(hospitals, 1));
		// Clicking the first hospital loads its queue numbers into the second list.
		clickRow(hospitals, 0);
		ListView numbers = rows(queue, R.id.lv_hos_hbvf_list, 1);
		assertEquals("心血管内科 王建国|1号|2026-06-02 08:00-08:30|", row(numbers, 0));
	}

	@Test
	public void bookingRefusedOrDoneWithoutPayment() {
		SystemMainActivity main = hospitalsTab();
		clickRow(rows(root(main), R.id.lv_order, 5), 3);
		HosptialContentActivity hospital = follow(main, HosptialContentActivity.class);
		click(hospital, R.id.yuyuehost);
		HosptialsDimsActivity dims = follow(hospital, HosptialsDimsActivity.class);
		clickRow(rows(root(dims), R.id.lv_order, 1), 0);
		DoctorOrderActivity schedule = follow(dims, DoctorOrderActivity.class);
		ListView sessions = rows(root(schedule), R.id.lv_order, 1);
		// Another patient books number 1 while 张伟 confirms it.
		clickRow(sessions, 0);
		clickRow((ListView) popup().getContentView().findViewById(R.id.lv_list), 0);
		OrderOk taken = follow(schedule, OrderOk.class);
		// The first timesection of S005 is removed on the server after the slot was picked, so
		// submitting is refused and the confirm screen stays open.
		Json.find(server.db.getAsJsonArray("bookingSchedules"), "scid", "S005").getAsJsonArray("timesections").remove(0);
		click(taken, R.id.bt_ok);
		waitUntil("the refusal", () -> "该号已被预约，请选择其他时段".equals(toast()));
		assertFalse(taken.isFinishing());

		// Number 2 of a hospital without online payment: booked, and no payment page.
		clickRow(sessions, 0);
		clickRow((ListView) popup().getContentView().findViewById(R.id.lv_list), 1);
		OrderOk free = follow(schedule, OrderOk.class);
		click(free, R.id.bt_ok);
		waitUntil("the booking", () -> free.isFinishing());
		assertEquals("预约成功，请按时就诊", toast());
		// Drains every intent the confirm screen started and asserts none of them is the payment
		// screen.
		for (Intent next; (next = shadowOf(free).getNextStartedActivity()) != null;) {
			assertFalse(next.getComponent().getClassName().endsWith("DefrayQuestionsActivity"));
		}
		// After one refused and one successful booking, S005's regtotal reads "1".
		assertEquals("1", Json.str(Json.find(server.db.getAsJsonArray("bookingSchedules"), "scid", "S005"), "regtotal"));
	}
}
