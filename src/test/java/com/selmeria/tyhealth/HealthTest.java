/*
 * Checks the health tab and the screens behind it against the server's stored readings. Each tile
 * opens its activity, and one tile is hidden for another account. The trends pager shows each
 * reading type with its chart and a full list, and the check-up gallery and home test cards show
 * each item's value. Pages are reached by selecting a pager or gallery position, advancing the
 * main looper, then waiting for loaded text; chart values are read from the chart views' fields by
 * reflection. A last test uses an account with no readings.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

import com.selmeria.tyhealth.activity.HealthMainLayout;
import com.selmeria.tyhealth.activity.HealthZJActivity;
import com.selmeria.tyhealth.activity.HealthZJLayout;
import com.selmeria.tyhealth.activity.HostptoLayout;
import com.selmeria.tyhealth.activity.SelfInputActivity;
import com.selmeria.tyhealth.activity.SystemMainActivity;
import com.selmeria.tyhealth.activity.hut.NfCActivity;
import com.selmeria.tyhealth.activity.hut.WalkActivity;
import com.selmeria.tyhealth.activity.HomeTestActivity;
import com.selmeria.tyhealth.activity.ShowAllDateActivity;
import com.selmeria.tyhealth.activity.ShowBodyActivity;
import com.selmeria.tyhealth.activity.ShowDensityActivity;
import com.selmeria.tyhealth.activity.ShowSugarAllDateActivity;
import com.selmeria.tyhealth.activity.hut.SystemMainLayoutNew;

/**
 * The health tab's tiles, my trends (from its tile) and its full lists, the check-up
 * item pages: the home test screen, which nothing opens, is started with a plain intent; the
 * system check-up page is added to an activity as its host does.
 */
public class HealthTest extends AppTestBase {

	/** Gallery position of check item p in an endless gallery of n items, as the hosts start it. */
	private static int item(int p, int n) {
		// Picks a position near the middle of the gallery that equals p modulo n. With n 10,
		// Integer.MAX_VALUE / 2 is 1073741823; its remainder 3 is taken off to give 1073741820,
		// and p 6 then gives 1073741826.
		return Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % n + p;
	}

	private static View page(ViewPager pager, int i) {
		pager.setCurrentItem(i);
		// Advancing the clock lets the delayed work of the page change run before the page's view
		// is read.
		advance(500);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
	}

	private static String[] chart(View root, int id, String field) {
		// Reads a chart's data array from a field of the chart view; the field name differs from
		// chart to chart.
		return ReflectionHelpers.getField(root.findViewById(id), field);
	}

	private static ListView allData(FragmentActivity from, View page, Class<? extends FragmentActivity> cls) {
		page.findViewById(R.id.ll_showAllDate).performClick();
		FragmentActivity all = follow(from, cls);
		ListView list = (ListView) all.findViewById(R.id.lv_all);
		// The full list gets its adapter only after its readings arrive.
		waitUntil("all readings", () -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void healthTabTilesOpenTheirScreens() {
		SystemMainActivity main = healthTab("13800000001", "123456");
		Object[][] tiles = { { R.id.bt_jiance, NfCActivity.class }, { R.id.health_question, HealthZJActivity.class },
				{ R.id.health_selfinput, SelfInputActivity.class }, { R.id.walking, WalkActivity.class },
				{ R.id.btn_baogao, HealthZJLayout.class }, { R.id.btn_tjbaogao, HostptoLayout.class },
				{ R.id.btn_qushi, HealthMainLayout.class } };
		// getNextStartedActivity removes each intent it returns, so every tile is checked against
		// the activity its own click started.
		for (Object[] tile : tiles) {
			click(main, (Integer) tile[0]);
			assertEquals(((Class<?>) tile[1]).getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}

		// Another account, for whom the check-up report tile is gone.
		SystemMainActivity other = healthTab("13900000002", "654321");
		assertEquals(View.GONE, other.findViewById(R.id.btn_tjbaogao).getVisibility());
	}

	@Test
	public void myTrendsShowEachHistoryWithItsChartAndFullList() {
		SystemMainActivity main = healthTab("13800000001", "123456");
		click(main, R.id.btn_qushi);
		HealthMainLayout trends = follow(main, HealthMainLayout.class);
		ViewPager pager = (ViewPager) trends.findViewById(R.id.viewPager);
		View height = page(pager, 0);
		waitUntil("height and weight", () -> text(height, R.id.tv_weight).length() > 0);
		assertEquals("71.2", text(height, R.id.tv_weight));
		assertEquals("175", text(height, R.id.tv_height));
		// The chart's third value matches the index shown here and in the popup below.
		assertEquals("23.2", chart(height, R.id.heightWeightView, "SgtzDate")[2]);
		height.findViewById(R.id.ll_healthindex).performClick();
		assertEquals("23.2", text(popup().getContentView(), R.id.tv_fruit));
		ListView all = allData(trends, height, ShowAllDateActivity.class);
		// Three readings, newest first.
		assertEquals(3, all.getCount());
		View newest = all.getAdapter().getView(0, null, all);
		assertEquals("2024-05-15 08:40", text(newest, R.id.tv_date));
		assertEquals("身高 175 cm，体重 71.2 kg，体重指数 23.2", text(newest, R.id.tv_value));

		View pressure = page(pager, 1);
		waitUntil("blood pressure", () -> text(pressure, R.id.tv_latest).length() > 0);
		assertEquals("最近一次（05/15 08:40）：收缩压 122，舒张压 80，脉率 70", text(pressure, R.id.tv_latest));
		// The chart's second value, 142, differs from the latest reading's 122.
		assertEquals("142", chart(pressure, R.id.pressureChart, "SsyDate")[1]);

		View sugar = page(pager, 2);
		// Nothing else on this page is checked, so the wait is for the chart's array to be set.
		waitUntil("blood sugar", () -> chart(sugar, R.id.sugarChart, "SsyDate") != null);
		assertEquals("6.8", chart(sugar, R.id.sugarChart, "SsyDate")[1]);
		assertEquals(3, allData(trends, sugar, ShowSugarAllDateActivity.class).getCount());

		View body = page(pager, 3);
		waitUntil("body composition", () -> text(body, R.id.tv_weiget).length() > 0);
		assertEquals("20.1", text(body, R.id.tv_percentbodyfat));
		// The reference range is shown beside the value.
		assertEquals("[10.0-20.0]", text(body, R.id.b_percentbodyfat));
		assertEquals("肥胖型", chart(body, R.id.constitutionTestingView, "typeDate")[2]);
		assertEquals(3, allData(trends, body, ShowBodyActivity.class).getCount());

		View density = page(pager, 4);
		waitUntil("bone density", () -> text(density, R.id.tv_oi).length() > 0);
		assertEquals("-0.9", text(density, R.id.tv_tscore));
		assertEquals(3, allData(trends, density, ShowDensityActivity.class).getCount());
	}

	@Test
	public void checkUpItemPagesShowEachItem() {
		login("13800000001", "123456");
		// The system check-up page (op 0 by type), as its host adds it.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		SystemMainLayoutNew system = new SystemMainLayoutNew(host, host);
		host.setContentView(system);
		Gallery items = (Gallery) system.findViewById(R.id.gallery);
		// Each row holds a gallery item, the text view whose value is checked, and a chart view,
		// or 0 for an item without one; shown holds the expected texts in the same order.
		int[][] pages = { { 6, R.id.tv_si, R.id.pulseRateView }, { 4, R.id.tv_F_abi_l, R.id.arteryAbiView },
				{ 7, R.id.tv_stylzs, R.id.heartRateView }, { 9, R.id.tv_zuoyan, 0 }, { 5, R.id.tv_oi, R.id.osteoporosisView },
				{ 8, R.id.tv_result, 0 } };
		String[] shown = { "45.8", "1.05", "60", "1.2", "90", "平和质" };
		for (int i = 0; i < pages.length; i++) {
			items.setSelection(item(pages[i][0], 10));
			advance(100);
			int id = pages[i][1];
			// An item's views exist only once its page is shown, so the wait covers both their
			// presence and their text.
			waitUntil("check item " + pages[i][0], () -> system.findViewById(id) != null && text(system, id).length() > 0);
			assertEquals(shown[i], text(system, id));
			if (pages[i][2] != 0) {
				// Every chart named in pages holds three values.
				assertEquals(3, ((String[]) chart(system, pages[i][2], "GzssDate")).length);
			}
		}
		assertEquals("体态适中，面色润泽", text(((ListView) system.findViewById(R.id.lv_ms)).getAdapter().getView(0, null, null), R.id.tv_ms));

		// The home test screen (op 121): one card per item, the newest reading.
		HomeTestActivity home = start(HomeTestActivity.class, new Intent());
		Gallery cards = (Gallery) home.findViewById(R.id.gallery);
		// The cards are ready once the height card exists; the weight is read from the whole
		// window.
		waitUntil("height card", () -> home.findViewById(R.id.bx_height) != null);
		assertEquals("71.2", text(home.getWindow().getDecorView(), R.id.bx_weight));
		// The home gallery numbers its items differently: the tv_zuoyan value sits at item 2 here
		// but at item 9 on the check-up page.
		int[][] homePages = { { 6, R.id.bx_nn }, { 4, R.id.bx_leftBaPwv }, { 7, R.id.bx_bodyyali }, { 5, R.id.bx_T },
				{ 2, R.id.tv_zuoyan } };
		String[] homeShown = { "4.4", "1.05", "60", "-0.9", "1.2" };
		for (int i = 0; i < homePages.length; i++) {
			cards.setSelection(item(homePages[i][0], 10));
			advance(100);
			int id = homePages[i][1];
			waitUntil("card " + homePages[i][0], () -> home.findViewById(id) != null);
			assertEquals(homeShown[i], text(home.getWindow().getDecorView(), id));
		}
	}

	@Test
	public void noReadingsShowNoData() {
		// An account with no stored readings.
		SystemMainActivity main = healthTab("13600000003", "000000");
		click(main, R.id.btn_qushi);
		HealthMainLayout trends = follow(main, HealthMainLayout.class);
		View height = page((ViewPager) trends.findViewById(R.id.viewPager), 0);
		waitUntil("no data", () -> height.findViewById(R.id.tv_no).getVisibility() == View.VISIBLE);
		// The empty answer brings a toast, the no-data view and a note under the list, and it
		// hides ll_xyt.
		assertEquals("查无数据", toast());
		assertEquals("无更多数据", text(height, R.id.tv_showdate));
		assertEquals(View.GONE, height.findViewById(R.id.ll_xyt).getVisibility());
	}
}
