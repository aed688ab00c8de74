/*
 * Checks the home tab after login. The header and rankings fill from the server, and the news,
 * hospital and ticker lists open their screens with the right ids. The report trend chart opens a
 * tapped report, and a user with no reports has those parts hidden. The score opens a per-item
 * grade screen, and its item names lead back into item pages on the home tab. A location fix in
 * another city offers a city switch that is saved to preferences. Started screens are checked
 * through Robolectric's queue of started intents. opened() takes them off one at a time, so each
 * click is matched in order.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.selmeria.tyhealth.activity.ChooseCityParentActivity;
import com.selmeria.tyhealth.activity.ConfoundActivity;
import com.selmeria.tyhealth.activity.DoingActivity;
import com.selmeria.tyhealth.activity.HealthInformationNewActivity;
import com.selmeria.tyhealth.activity.HosptolActivity;
import com.selmeria.tyhealth.activity.JianceActivity;
import com.selmeria.tyhealth.activity.MessageReportActivity;
import com.selmeria.tyhealth.activity.PlayActivity;
import com.selmeria.tyhealth.activity.SanDianCharActivity;
import com.selmeria.tyhealth.activity.SanDianCharSumActivity;
import com.selmeria.tyhealth.activity.SingleGradeActivity;
import com.selmeria.tyhealth.activity.SlidingDrawerActivity;
import com.selmeria.tyhealth.activity.StillMoreActivity;
import com.selmeria.tyhealth.activity.SystemMainActivity;
import com.selmeria.tyhealth.activity.hut.NfCActivity;
import com.selmeria.tyhealth.activity.hut.ReportViewPageActivity;
import com.selmeria.tyhealth.utils.Config;

/** The home tab (the main screen's first tab), its score detail and item pages, the city choice. */
public class HomeTest extends AppTestBase {

	/** The home tab, once its page is on the main screen and its score has come. */
	private static View home(SystemMainActivity main) {
		// This waits twice: first for the tab's view to exist, then for the rating text, which
		// arrives later than the view.
		waitUntil("home tab", () -> main.findViewById(R.id.ll_sliding) != null);
		View home = main.findViewById(R.id.ll_sliding);
		waitUntil("score", () -> text(home, R.id.tv_pj).length() > 0);
		return home;
	}

	private static void clickRow(ListView list, int i) {
		// The row's own view, position and id are passed, so the list's click listener sees a
		// normal tap on row i.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** The screen the click started, of that class. */
	private static Intent opened(Activity from, Class<?> cls) {
		// This removes the intent from the queue, so each call checks a different start. If
		// nothing was started, getComponent is called on null and the test fails.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	/** After login the home tab fills from the server, and each part opens its screen. */
	@Test
	public void homeTabFillsAndOpensItsScreens() {
		SystemMainActivity main = login("13800000001", "123456");
		View home = home(main);
		assertEquals("张伟", text(home, R.id.tv_username));
		assertEquals("公司：示范科技有限公司", text(home, R.id.tv_gongsi));
		// The newest hut report scores 97 (two values out of range); a colleague scores 100.
		waitUntil("rankings", () -> text(home, R.id.tv_bmsum).length() > 0);
		// The score and the rating are joined with a space and checked in one comparison.
		assertEquals("97 综合评级:正常", text(home, R.id.tv_score) + " " + text(home, R.id.tv_pj));
		// Four texts are concatenated with no separator: company rank, company count, department
		// rank and department count.
		assertEquals("2 名2 人1 名1 人", text(home, R.id.tv_gspm) + text(home, R.id.tv_gssum) + text(home, R.id.tv_bmpm) + text(home, R.id.tv_bmsum));
		ListView news = (ListView) home.findViewById(R.id.lv_health_info_list);
		ListView hospital = (ListView) home.findViewById(R.id.health_report);
		waitUntil("lists", () -> news.getAdapter() != null && hospital.getAdapter() != null);
		assertEquals(4, news.getAdapter().getCount());
		assertEquals("北京协和医院体检中心", text(hospital.getAdapter().getView(0, null, hospital), R.id.hosptolname));
		// The marquee's first child holds the current ticker item.
		TextView ticker = (TextView) ((ViewGroup) home.findViewById(R.id.textview_maquee)).getChildAt(0);
		assertEquals("周末登山", ticker.getText().toString());

		home.findViewById(R.id.textview_maquee).performClick();
		// The ticker, news row and hospital row each pass their item's id as an extra, under
		// different keys.
		assertEquals("A004", opened(main, PlayActivity.class).getStringExtra("id"));
		clickRow(news, 0);
		assertEquals("N01", opened(main, ConfoundActivity.class).getStringExtra("id"));
		clickRow(hospital, 0);
		assertEquals("TJ20260315001", opened(main, HosptolActivity.class).getStringExtra("reportId"));
		home.findViewById(R.id.health_more).performClick();
		opened(main, MessageReportActivity.class);
		home.findViewById(R.id.wheel_more).performClick();
		opened(main, HealthInformationNewActivity.class);
		home.findViewById(R.id.btn_setting).performClick();
		opened(main, StillMoreActivity.class);
		home.findViewById(R.id.bt_jiance).performClick();
		opened(main, NfCActivity.class);
		home.findViewById(R.id.gotominhome).performClick();
		// This one is followed rather than taken with opened(), so the test also gets the started
		// screen.
		follow(main, JianceActivity.class);

		// The trend of the hut reports (oldest first) opens the report tapped; the other toggle shows the hospital reports.
		View chart = home.findViewById(R.id.chartX);
		assertEquals(View.VISIBLE, chart.getVisibility());
		// Draws the chart once onto a bitmap of its own size, so its drawing code has run before
		// it is touched.
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
		// Touches go down the column x = 250 in 40-px steps. The loop stops at the first touch
		// that starts a screen (peek leaves it queued for opened()) or at the chart's bottom.
		for (int y = 0; y < chart.getHeight() && shadowOf(main).peekNextStartedActivity() == null; y += 40) {
			chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, y, 0));
		}
		assertEquals("T20240305001", opened(main, ReportViewPageActivity.class).getStringExtra("testid"));
		// The other toggle shows the hospital chart and hides the hut-report chart.
		home.findViewById(R.id.yiyuanbaogao).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.chartXs).getVisibility());
		assertEquals(View.GONE, chart.getVisibility());
	}

	/** A person with no report yet sees no rankings, trend or hospital report. */
	@Test
	public void noReportsHideTheirParts() {
		SystemMainActivity main = login("13600000003", "000000");
		waitUntil("home tab", () -> main.findViewById(R.id.ll_sliding) != null);
		View home = main.findViewById(R.id.ll_sliding);
		// All three parts must be hidden at once before the wait ends.
		waitUntil("parts hidden", () -> home.findViewById(R.id.tv_gspm).getVisibility() == View.GONE
				&& home.findViewById(R.id.lin_qst).getVisibility() == View.GONE
				&& home.findViewById(R.id.lin_imageport).getVisibility() == View.GONE);
	}

	/**
	 * The score opens its detail; an item's grade compares its score with the colleagues' (13), its
	 * name opens its pages on the home tab, whose label explains it (107) and value compares it (12).
	 */
	@Test
	public void scoreDetailAndItemPages() {
		SystemMainActivity main = login("13800000001", "123456");
		View home = home(main);
		home.findViewById(R.id.tv_score).performClick();
		SingleGradeActivity grade = follow(main, SingleGradeActivity.class);
		LinearLayout items = (LinearLayout) grade.findViewById(R.id.ll_items);
		waitUntil("items", () -> items.getChildCount() > 0);
		assertEquals("97", text(grade.getWindow().getDecorView(), R.id.tv_score));
		// Ten items; index 7 is the stress item.
		assertEquals(10, items.getChildCount());
		View stress = items.getChildAt(7);
		assertEquals("精神压力 正常", text(stress, R.id.tv_name) + " " + text(stress, R.id.tv_grade));
		stress.findViewById(R.id.tv_grade).performClick();
		SanDianCharSumActivity sum = follow(grade, SanDianCharSumActivity.class);
		assertEquals("精神压力", text(sum.getWindow().getDecorView(), R.id.tv_name));
		// The item chart screen shows a dialog while it loads, and the wait is for the latest
		// dialog to close.
		waitUntil("chart", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, sum.findViewById(R.id.ll_healthView).getVisibility());

		items.getChildAt(2).findViewById(R.id.tv_name).performClick();
		// Tapping an item name finishes the grade screen instead of starting one.
		assertTrue(grade.isFinishing());
		// Robolectric does not deliver the finished screen's result by itself, so it is passed to
		// the main screen by hand.
		shadowOf(main).receiveResult(grade.getIntent(), shadowOf(grade).getResultCode(), shadowOf(grade).getResultIntent());
		advance(100);
		// While the item pages are open, the personal info block is hidden; Back restores it at
		// the end.
		assertEquals(View.GONE, home.findViewById(R.id.ll_myinfo).getVisibility());
		View pages = home.findViewById(R.id.ll_kemu_content);
		ViewPager pager = (ViewPager) pages.findViewById(R.id.vp_content);
		assertEquals(10, pager.getAdapter().getCount());
		// The pager opens on the tapped item, index 2.
		assertEquals(2, pager.getCurrentItem());
		assertEquals("血压", text(pages, R.id.top_title));
		// The label opens an explanation screen, while the value below opens the item's chart with
		// itemCode "sys".
		pages.findViewById(R.id.tv_ssy_s).performClick();
		DoingActivity doing = follow(main, DoingActivity.class);
		waitUntil("item text", () -> text(doing.getWindow().getDecorView(), R.id.ifo_NFC).startsWith("收缩压：心脏收缩时"));
		pages.findViewById(R.id.tv_sys).performClick();
		assertEquals("sys", opened(main, SanDianCharActivity.class).getStringExtra("itemCode"));
		pages.findViewById(R.id.btn_back).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_myinfo).getVisibility());
	}

	/** The home tab's city opens the city choice (picked as BookingTest does); a located city offers a switch. */
	@Test
	public void cityChosenFromTheHomeTab() {
		// Clears the static city name so a value left by another test does not suppress the switch
		// offer.
		Config.cityname = null;
		SystemMainActivity main = login("13800000001", "123456");
		View home = home(main);
		home.findViewById(R.id.ll_city).performClick();
		follow(main, ChooseCityParentActivity.class);

		// AMap's fix in another city: the tab looks the city up (379) and offers to switch to it.
		AMapLocation fix = new AMapLocation("network");
		fix.setCity("上海市");
		((SlidingDrawerActivity) main.getSupportFragmentManager().getFragments().get(0)).onLocationChanged(fix);
		waitUntil("switch offer", () -> popup() != null && popup().isShowing());
		assertEquals("当前城市:上海市", text(popup().getContentView(), R.id.tv_content));
		// Accepting the offer updates the tab's city and saves it under the "CITY" preferences,
		// key "cityName".
		popup().getContentView().findViewById(R.id.bt_yes).performClick();
		assertEquals("切换成功", toast());
		assertEquals("上海市", text(home, R.id.tv_city));
		assertEquals("上海市", RuntimeEnvironment.getApplication().getSharedPreferences("CITY", 0).getString("cityName", null));
	}
}
