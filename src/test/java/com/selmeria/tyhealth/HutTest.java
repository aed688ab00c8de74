/*
 * Exercises the health hut screens: NFC and QR check-in, entering the nearest hut, the list of my
 * huts, the hut info tabs and booking a slot. Tests log in through the base class, click through
 * the real activities and read back both what is shown and what the stub server stored in
 * server.db, such as hutVisits and hutBookings. Activities that no screen opens are started
 * directly with the intent their callers would send. The helpers read list rows, tap rows, build a
 * hut page URL, read a WebView's last loaded URL and run a scan through CaptureActivity.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.zxing.client.android.CaptureActivity;
import com.selmeria.tyhealth.activity.EqupmentActivity;
import com.selmeria.tyhealth.activity.GouHutRecordActivity;
import com.selmeria.tyhealth.activity.HouseWebview;
import com.selmeria.tyhealth.activity.HutCalendarActivity;
import com.selmeria.tyhealth.activity.HutCheck;
import com.selmeria.tyhealth.activity.HutListActivity;
import com.selmeria.tyhealth.activity.HutQrActivity;
import com.selmeria.tyhealth.activity.JianceActivity;
import com.selmeria.tyhealth.activity.MinHomeActivity;
import com.selmeria.tyhealth.activity.SystemMainActivity;
import com.selmeria.tyhealth.activity.YuyueListActivity;
import com.selmeria.tyhealth.activity.hut.NfCActivity;
import com.selmeria.tyhealth.utils.Config;

import stubserver.Json;

/**
 * Health huts, from the health tab's tiles and its list of my huts; HutListActivity,
 * HutQrActivity and HouseWebview, which nothing in the build opens, from the intents their callers
 * would send.
 */
public class HutTest extends AppTestBase {

	/** The list's rows as shown: the text of the view in each row. */
	private static String[] rows(ListView list, int id) {
		// getView with a null convertView builds a fresh row for each position, so rows off screen
		// are read too.
		waitUntil("the list", () -> list.getAdapter() != null);
		String[] out = new String[list.getAdapter().getCount()];
		for (int i = 0; i < out.length; i++) {
			out[i] = text(list.getAdapter().getView(i, null, list), id);
		}
		return out;
	}

	private static void tap(AdapterView<?> list, int position) {
		// Sends the row's view, with the position as both position and id, to performItemClick, so
		// the list's item click listener runs as for a tap.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static String page(String houseId) {
		// The hut page's URL is Config.hosptol followed by the houseInformation path and the hut
		// id, so assertions compare full URLs.
		return Config.hosptol + "/gotohouse/houseInformation?houseId=" + houseId;
	}

	private static String loaded(WebView web) {
		return shadowOf(web).getLastLoadedUrl();
	}

	/** Taps "scan" with the scanner stand-in set to read the code, and hands its result back. */
	private static void scan(NfCActivity nfc, String code) {
		// The code is set as the tyhealth.scan system property before scan_button starts
		// CaptureActivity, and cleared right after so later scans do not read it.
		System.setProperty("tyhealth.scan", code);
		click(nfc, R.id.scan_button);
		CaptureActivity scan = follow(nfc, CaptureActivity.class);
		System.clearProperty("tyhealth.scan");
		// Robolectric does not return activity results by itself, so the scanner's result code and
		// intent are handed to nfc as onActivityResult would receive them.
		shadowOf(nfc).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
	}

	/**
	 * Check-in by NFC tag, then by two QR scans, one valid and one not, each shown in tv_titie and
	 * ifo_NFC and stored as a hut visit.
	 */
	@Test
	public void nfcTagAndScanCheckInAtTheDevice() {
		// Declares the NFC feature and enables the default adapter before NfCActivity starts, so
		// the screen starts with an NFC adapter that is on.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
		SystemMainActivity main = healthTab("13900000002", "654321");
		click(main, R.id.bt_jiance);
		NfCActivity nfc = follow(main, NfCActivity.class);
		View v = nfc.getWindow().getDecorView();
		// The phone touches the tag of H001's health station.
		NdefMessage tag = new NdefMessage(NdefRecord.createMime("text/plain", "N-H001-01".getBytes(StandardCharsets.UTF_8)));
		// The tag arrives as an ACTION_NDEF_DISCOVERED intent through onNewIntent, the path a tag
		// read takes while the activity is in front; the record's payload is the device code.
		InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(nfc,
				new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] { tag }));
		waitUntil("the check-in", () -> text(v, R.id.tv_titie).equals("示范科技健康小屋"));
		assertEquals("李娜 ，您好！ 健康一体机 设备已经连接成功，请检测！", text(v, R.id.ifo_NFC));
		// The check-in is stored in hutVisits under the account's ssid with the device code read
		// from the tag.
		JsonObject visit = Json.find(Json.list(server.db, "hutVisits"), "ssid", "310104199007252345");
		assertEquals("N-H001-01", Json.str(visit, "deviceId"));

		// The QR code of H002's cardiovascular meter, then one that is no device.
		scan(nfc, "N-H002-02");
		waitUntil("the scanned check-in", () -> text(v, R.id.tv_titie).equals("望京园区健康小屋"));
		assertTrue(text(v, R.id.ifo_NFC).contains("心血管检测仪"));
		scan(nfc, "X-1");
		waitUntil("the refusal", () -> text(v, R.id.tv_titie).equals("失败"));
		assertEquals("无效的设备码", text(v, R.id.ifo_NFC).trim());
		// Two stored visits, from the tag and the first scan; the invalid code was refused and
		// added none.
		assertEquals(2, Json.filter(Json.list(server.db, "hutVisits"), "ssid", "310104199007252345").size());
	}

	/**
	 * The hut tile picks a hut by the coordinates in Config, so the test sets them before logging
	 * in.
	 */
	@Test
	public void enterTheNearestHutSwitchAndTickCheckItems() {
		// Near Wangjing, the health tab's hut tile finds H002 (op 2041); its page opens.
		Config.myLongitude = 116.47;
		Config.myLatitude = 39.99;
		SystemMainActivity main = healthTab("13800000001", "123456");
		click(main, R.id.hut_check);
		JianceActivity hut = follow(main, JianceActivity.class);
		WebView web = hut.findViewById(R.id.webView);
		assertEquals(page("H002"), loaded(web));

		// Check items: the hut's devices, ticked as done.
		click(hut, R.id.btn_check);
		HutCheck check = follow(hut, HutCheck.class);
		ListView items = check.findViewById(R.id.lv_check);
		waitUntil("the check items", () -> items.getAdapter() != null);
		assertEquals("心血管检测仪：心率、血管弹性", items.getAdapter().getItem(1));
		tap(items, 1);
		// Ticking row 1 counts one of the hut's two devices as done, and aaa() returns the names
		// of the ticked devices.
		assertEquals("已检测 1/2 项", text(check.getWindow().getDecorView(), R.id.tv_count));
		assertEquals(Arrays.asList("心血管检测仪"), check.aaa());

		// Switching to the first of the company's huts shows its page and clears the ticks.
		waitUntil("the hut list", () -> ReflectionHelpers.getField(hut, "list") != null);
		click(hut, R.id.btn_switch);
		ListView huts = (ListView) popup().getContentView();
		// The switch popup's ListView lists the company's huts in order, so row 0 is H001.
		assertEquals(Arrays.asList("示范科技健康小屋", "望京园区健康小屋"), Arrays.asList(rows(huts, android.R.id.text1)));
		tap(huts, 0);
		assertEquals(page("H001"), loaded(web));
		// Ticks made on the earlier HutCheck are gone once the hut changes, and the next check
		// list is the new hut's.
		assertTrue(check.aaa().isEmpty());
		click(hut, R.id.btn_check);
		HutCheck picked = follow(hut, HutCheck.class);
		ListView pickedItems = picked.findViewById(R.id.lv_check);
		waitUntil("the picked hut's check items", () -> pickedItems.getAdapter() != null);
		assertEquals("骨密度仪：骨密度", pickedItems.getAdapter().getItem(1));
	}

	/**
	 * The list of my huts shows the company's huts; each row's buttons open the hut's record page,
	 * its devices or its calendar.
	 */
	@Test
	public void myHutsOpenTheirPagesGuidesAndDevices() {
		MinHomeActivity min = myHuts("13800000001", "123456");
		ListView lv = min.findViewById(R.id.lv_hut);
		// The company's two huts, not the Shanghai one of another company; H002 takes no booking.
		assertEquals(Arrays.asList("示范科技健康小屋", "望京园区健康小屋"), Arrays.asList(rows(lv, R.id.tv_src)));
		assertEquals("地址：北京市东城区东直门南大街1号", text(lv.getAdapter().getView(0, null, lv), R.id.tv_dizhi));
		// tv_type is the booking button; it is hidden on H002's row because that hut takes no
		// booking.
		assertEquals(View.GONE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_type).getVisibility());

		lv.getAdapter().getView(0, null, lv).findViewById(R.id.daojian).performClick();
		GouHutRecordActivity record = follow(min, GouHutRecordActivity.class);
		assertEquals("示范科技健康小屋", text(record.getWindow().getDecorView(), R.id.text));
		assertEquals(Arrays.asList("健康一体机", "骨密度仪"), Arrays.asList(rows(record.findViewById(R.id.lv_orders), android.R.id.text1)));

		// tv_jiance on a row opens the device list of that hut.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_jiance).performClick();
		EqupmentActivity devices = follow(min, EqupmentActivity.class);
		assertEquals(Arrays.asList("心率、血管弹性"),
				Arrays.asList(rows(devices.findViewById(R.id.listview_hut), android.R.id.text2)).subList(1, 2));

		// HutListActivity, another list of the huts, opens a hut's page from its row.
		HutListActivity list = start(HutListActivity.class, new Intent());
		ListView all = list.findViewById(R.id.lv_hut);
		waitUntil("the list", () -> all.getAdapter() != null);
		tap(all, 1);
		assertEquals("望京园区健康小屋", text(follow(list, GouHutRecordActivity.class).getWindow().getDecorView(), R.id.text));

		// HouseWebview loads the hut page of the houseId extra, as page builds it.
		HouseWebview web = start(HouseWebview.class, new Intent().putExtra("houseId", "H002"));
		assertEquals(page("H002"), loaded(web.findViewById(R.id.webview)));
	}

	/**
	 * The hut info screen's tabs: device guides, usage statistics with a hut picker, usable huts
	 * and visited huts, each shown in its own layout.
	 */
	@Test
	public void hutInfoPageShowsGuidesAndTheHutsByCondition() {
		login("13800000001", "123456");
		HutQrActivity qr = start(HutQrActivity.class, new Intent());
		// Guides of every device kind, once each.
		assertEquals(Arrays.asList("健康一体机", "骨密度仪", "心血管检测仪"),
				Arrays.asList(rows(qr.findViewById(R.id.lv_orders), android.R.id.text1)));

		// Usage statistics: its hut picker offers the company's huts.
		click(qr, R.id.btn_zxw);
		View zxw = qr.findViewById(R.id.ll_zxw);
		// The picker's list may still be empty when the popup opens, so each try opens it, checks
		// for an adapter and dismisses it if there is none, to open it again on the next round.
		waitUntil("the hut picker", () -> {
			zxw.findViewById(R.id.xuanzhe_xiaowu).performClick();
			if (((ListView) popup().getContentView().findViewById(R.id.lv_dingyue)).getAdapter() != null) {
				return true;
			}
			popup().dismiss();
			return false;
		});
		tap(popup().getContentView().findViewById(R.id.lv_dingyue), 1);
		assertEquals("望京园区健康小屋", text(zxw, R.id.text_home));

		// Usable huts: one page per hut of the company, each with its usage charts (op 6).
		click(qr, R.id.btn_kydxw);
		View ke = qr.findViewById(R.id.ll_kydxw);
		ViewPager pager = ke.findViewById(R.id.vp_content_ke);
		waitUntil("the usable huts", () -> pager.getAdapter() != null);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("示范科技健康小屋", text(ke, R.id.top_title));
		// The pager's first fragment holds the first hut's charts; its view exists only after the
		// pager has created the fragment.
		View first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
		ListView charts = first.findViewById(R.id.lv_doctorlist);
		waitUntil("the hut's charts", () -> charts.getAdapter() != null);
		assertTrue(charts.getAdapter().getCount() > 0);

		// Visited huts: only where 张伟 has checked in.
		click(qr, R.id.btn_qgdxw);
		View qg = qr.findViewById(R.id.ll_qgdxw);
		ViewPager visited = qg.findViewById(R.id.vp_page);
		waitUntil("the visited huts", () -> visited.getAdapter() != null);
		assertEquals(1, visited.getAdapter().getCount());
		assertEquals("示范科技健康小屋", text(qg, R.id.top_title));
		// Opening one tab hides the others, so the usable huts layout is gone.
		assertEquals(View.GONE, ke.getVisibility());
	}

	/**
	 * Booking today's afternoon slot through the calendar, then refusing a second booking and a
	 * past day.
	 */
	@Test
	public void bookingASlotShowsInTheSlotList() {
		MinHomeActivity min = myHuts("13800000001", "123456");
		ListView lv = min.findViewById(R.id.lv_hut);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_type).performClick();
		HutCalendarActivity calendar = follow(min, HutCalendarActivity.class);
		assertEquals("示范科技健康小屋", text(calendar.getWindow().getDecorView(), R.id.top_title));
		AdapterView<?> days = calendar.findViewById(R.id.gv_days);
		// The grid starts with 7 cells before day 1, so the search starts at cell 7 + today - 1
		// and moves forward past any leading cells until the item equals today's number; on the
		// 15th it starts at cell 21 and stops at 24 if three cells come first.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		int cell = 7 + today - 1;
		while (!String.valueOf(today).equals(days.getAdapter().getItem(cell))) {
			cell++;
		}
		tap(days, cell);
		YuyueListActivity slots = follow(calendar, YuyueListActivity.class);
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(day, text(slots.getWindow().getDecorView(), R.id.top_title));
		ListView lvSlots = slots.findViewById(R.id.wenzhang_title);
		assertEquals(Arrays.asList("08:00-10:00", "14:00-16:00"), Arrays.asList(rows(lvSlots, R.id.time_out)));
		// yuyue_next shows 1 place left in the afternoon slot; the booking below takes it.
		assertEquals("1", text(lvSlots.getAdapter().getView(1, null, lvSlots), R.id.yuyue_next));

		// Book the afternoon slot: it is stored, its last place is taken and it shows as booked.
		tap(lvSlots, 1);
		assertEquals("14:00-16:00", text(popup().getContentView(), R.id.tv_content));
		popup().getContentView().findViewById(R.id.bt_yes).performClick();
		// After the confirm, the row's order_over mark turns visible once the booking is stored
		// and the list refreshed.
		waitUntil("the booked slot", () -> lvSlots.getAdapter().getView(1, null, lvSlots).findViewById(R.id.order_over)
				.getVisibility() == View.VISIBLE);
		assertEquals("0", text(lvSlots.getAdapter().getView(1, null, lvSlots), R.id.yuyue_next));
		JsonObject booking = Json.find(Json.list(server.db, "hutBookings"), "employeeId", "E001");
		// The booking links the account's employee id to the slot's schedule id and today's date
		// in orderTime.
		assertEquals("S0102", Json.str(booking, "scheduleId"));
		assertEquals(day, Json.str(booking, "orderTime"));

		// A booked slot takes no second booking; a day gone by opens no slots.
		tap(lvSlots, 1);
		// A tap on a booked slot opens no confirm popup.
		assertFalse(popup().isShowing());
		click(calendar, R.id.btn_prev);
		// The last cell of the previous month is always a past day, so it toasts and starts no
		// slot list.
		tap(days, days.getAdapter().getCount() - 1);
		assertEquals("请选择今天或以后的日期", toast());
		assertNull(shadowOf(calendar).getNextStartedActivity());
	}
}
