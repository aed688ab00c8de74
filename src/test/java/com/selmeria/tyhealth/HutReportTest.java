/*
 * Drives the hut report screens against the stub server's data, from a login through the report
 * lists to the pages they open and what those pages show. Each test logs in through the base class
 * helpers, clicks through the real activities and uses follow to get the activity each click
 * starts. Screens that fill in from a server reply are awaited with waitUntil before any count or
 * text is checked, since their adapters or texts are empty until then. The helpers clickRow and
 * hut turn a list position into the item click or row button click that a user would make.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.java4less.rchart.android.ChartPanel;
import com.selmeria.tyhealth.activity.GouHutRecordActivity;
import com.selmeria.tyhealth.activity.HealthZJLayout;
import com.selmeria.tyhealth.activity.MinHomeActivity;
import com.selmeria.tyhealth.activity.SanDianCharActivity;
import com.selmeria.tyhealth.activity.SelectPicPopupWindow;
import com.selmeria.tyhealth.activity.SystemMainActivity;
import com.selmeria.tyhealth.activity.hut.MedicalReportActivity;
import com.selmeria.tyhealth.activity.hut.ReportListActivity;
import com.selmeria.tyhealth.activity.hut.ReportViewPageActivity;
import com.selmeria.tyhealth.activity.hut.SystemMainLayout;
import com.selmeria.tyhealth.adapter.hut.ReportListForFileParAdapter;

/**
 * Hut reports: the report list from the health tab's tile, a hut's last report from the
 * health tab's list of my huts; SystemMainLayout (the old check-up gallery, which opens the report
 * list), which nothing in the build shows yet, is added to a bare screen.
 */
public class HutReportTest extends AppTestBase {

	/**
	 * Builds the row's view from the adapter and passes it to performItemClick, with the position
	 * used as both position and id, so the list's item click listener runs as for a real tap; the
	 * adapter must already be set.
	 */
	private static void clickRow(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static String text(Activity a, int id) {
		// The id must name a TextView in the activity's current layout: another view type fails
		// the cast and a missing id fails with a NullPointerException.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The hut page that the row of the health tab's list of my huts opens. */
	private static GouHutRecordActivity hut(String mobile, String password, int row) {
		MinHomeActivity min = myHuts(mobile, password);
		ListView huts = min.findViewById(R.id.lv_hut);
		// The daojian button inside the row opens the hut page, not the row itself; row counts
		// from 0 in the order the adapter lists the account's huts.
		huts.getAdapter().getView(row, null, huts).findViewById(R.id.daojian).performClick();
		return follow(min, GouHutRecordActivity.class);
	}

	/** The report list opens the report page, which is shared through the WeChat SDK. */
	@Test
	public void reportPageAndShare() {
		// btn_baogao is the health tab's report tile; it opens HealthZJLayout with the report
		// list.
		SystemMainActivity main = healthTab("13800000001", "123456");
		click(main, R.id.btn_baogao);
		HealthZJLayout reports = follow(main, HealthZJLayout.class);
		AdapterView<?> list = (AdapterView<?>) reports.findViewById(R.id.lv_reportlist);
		// The adapter is set only once the reports arrive, so a count read earlier would fail.
		waitUntil("report list", () -> list.getAdapter() != null);
		// Three reports for this account, newest first: row 0 carries the latest date and row 1 is
		// the one opened below.
		assertEquals(3, list.getAdapter().getCount());
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("示范科技健康小屋", text(newest, R.id.tv_report_name));
		assertEquals("2024-05-15", text(newest, R.id.tv_report_time));
		assertEquals("7项需关注", text(list.getAdapter().getView(1, null, list), R.id.tv_health));

		clickRow(list, 1);
		ReportViewPageActivity page = follow(reports, ReportViewPageActivity.class);
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		// The report id of row 1 and the account's ssid travel as query parameters; the URL is the
		// failure message so a mismatch shows it.
		assertTrue(url, url.contains("reportId=T20240410001&ssid=110101198503121239"));

		click(page, R.id.btn_page);
		SelectPicPopupWindow share = follow(page, SelectPicPopupWindow.class);
		click(share, R.id.btn_take_photo);
		assertEquals("你没有安装微信啊！", toast());
		// With no WeChat app installed, the share button toasts and closes the share screen.
		assertTrue(share.isFinishing());
	}

	/** The check-up report list (from the old gallery's report button) opens the full report. */
	@Test
	public void fullReport() {
		login("13800000001", "123456");
		// SystemMainLayout is a view, not an activity, so a bare FragmentActivity hosts it; the
		// host is passed as both constructor arguments.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		SystemMainLayout system = new SystemMainLayout(host, host);
		host.setContentView(system);
		// Waits until tv_weight exists and holds text, which shows the first gallery item has
		// loaded before bt_report is used.
		waitUntil("first item", () -> system.findViewById(R.id.tv_weight) != null && text(system, R.id.tv_weight).length() > 0);
		click(host, R.id.bt_report);
		ReportListActivity reports = follow(host, ReportListActivity.class);
		AdapterView<?> list = (AdapterView<?>) reports.findViewById(R.id.lv_reportlist);
		waitUntil("report list", () -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());

		clickRow(list, 1);
		MedicalReportActivity report = follow(reports, MedicalReportActivity.class);
		// tv_sys is filled last from the reply, so the text checks below wait on it.
		waitUntil("report", () -> text(report, R.id.tv_sys).length() > 0);
		assertEquals("张伟", text(report, R.id.tv_name));
		assertEquals("2024-04-10", text(report, R.id.tv_report_time));
		assertEquals("142mmHg/kPa", text(report, R.id.tv_sys));
		assertEquals("血压偏高", text(report, R.id.tv_xueya));
		assertEquals("骨量减少", text(report, R.id.tv_gmd));
		LinearLayout pie = (LinearLayout) report.findViewById(R.id.course_viewflipper);
		// The pie chart is added as the first child of course_viewflipper.
		assertTrue(pie.getChildAt(0) instanceof ChartPanel);
		// For this report both the ll_rep_xyy and ll_jl_fgn sections stay hidden.
		assertEquals(View.GONE, report.findViewById(R.id.ll_rep_xyy).getVisibility());
		assertEquals(View.GONE, report.findViewById(R.id.ll_jl_fgn).getVisibility());

		// The partner's exam files come on the other tab.
		click(reports, R.id.tv_guo);
		// The tab switch replaces the list's adapter with a ReportListForFileParAdapter rather
		// than refilling the old one, so the wait checks the adapter's class.
		waitUntil("exam files", () -> list.getAdapter() instanceof ReportListForFileParAdapter);
		assertEquals("2025年度体检报告", text(list.getAdapter().getView(0, null, list), R.id.tv_report_name));
	}

	/** A hut's last report splits its items; an item opens its page, which calls the service line. */
	@Test
	public void lastReportOfHut() {
		GouHutRecordActivity hut = hut("13800000001", "123456", 1);
		click(hut, R.id.btn_zxw);
		AdapterView<?> watch = (AdapterView<?>) hut.findViewById(R.id.gv_disease);
		AdapterView<?> normal = (AdapterView<?>) hut.findViewById(R.id.gv_health);
		waitUntil("last report", () -> watch.getAdapter() != null);
		// Seven items to watch and three normal ones: the report's items are split between the two
		// grids.
		assertEquals(7, watch.getAdapter().getCount());
		assertEquals("血压", watch.getAdapter().getItem(1));
		assertEquals(3, normal.getAdapter().getCount());

		clickRow(watch, 1);
		// advance(100) runs the work the row click schedules, after which ll_content is hidden and
		// the item view is shown.
		advance(100);
		assertEquals(View.GONE, hut.findViewById(R.id.ll_content).getVisibility());
		// The item's page is shown among the pages of the items to watch.
		View item = hut.findViewById(R.id.ll_kemu_content);
		ViewPager pages = (ViewPager) item.findViewById(R.id.vp_content);
		assertEquals(7, pages.getAdapter().getCount());
		// The pager holds one page per watched item and opens on the clicked position, 1.
		assertEquals(1, pages.getCurrentItem());
		// The pages share view ids, so the test climbs three parents from tv_sys to reach the page
		// of the blood pressure item.
		View pressure = (View) item.findViewById(R.id.tv_sys).getParent().getParent().getParent();
		assertEquals("142", text(pressure, R.id.tv_sys));
		assertEquals("血压偏高", text(pressure, R.id.tv_result));
		pressure.findViewById(R.id.btn_service).performClick();
		Intent call = shadowOf(hut).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The service button starts an ACTION_CALL intent to the service number rather than
		// dialling in the app.
		assertEquals("tel:4000000000", call.getDataString());

		// A value opens the chart of it against the colleagues' (op 12).
		String shown = toast();
		pressure.findViewById(R.id.tv_sys).performClick();
		SanDianCharActivity chart = follow(hut, SanDianCharActivity.class);
		assertEquals("收缩压", text(chart, R.id.tv_name));
		// The chart screen shows a loading dialog until its data arrives; ll_healthView is visible
		// once it closes.
		waitUntil("chart", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, chart.findViewById(R.id.ll_healthView).getVisibility());
		assertEquals("no error shown", shown, toast());

		// Back from the item shows the grids again; a hut without a report of yours says so.
		item.findViewById(R.id.btn_back).performClick();
		assertEquals(View.VISIBLE, hut.findViewById(R.id.ll_content).getVisibility());
		// A second account's first hut, where that account has no report.
		GouHutRecordActivity other = hut("13900000002", "654321", 0);
		click(other, R.id.btn_zxw);
		waitUntil("no report", () -> "您在该小屋还没有检测报告".equals(toast()));
	}
}
