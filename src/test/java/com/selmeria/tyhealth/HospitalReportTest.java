/*
 * Drives the report screens through their real UI: the hospitals tab leads to a hospital's lab and
 * imaging lookup, the health tab to exam reports, and a bare host activity carries the visit list.
 * Each test logs in, clicks through with the base class's click and follow helpers, and checks the
 * texts the screens show for the seeded accounts. Lists are read through their adapters, and
 * fragments are found in the host's fragment manager, so no step relies on layout. The last test
 * changes the static Config.order, so that later lookups fail.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.selmeria.tyhealth.activity.CheckOutReportDetailActivity;
import com.selmeria.tyhealth.activity.CheckOutReportListActivity;
import com.selmeria.tyhealth.activity.HosptialContentActivity;
import com.selmeria.tyhealth.activity.HosptolActivity;
import com.selmeria.tyhealth.activity.HostptoLayout;
import com.selmeria.tyhealth.activity.JCReportListFragment;
import com.selmeria.tyhealth.activity.JYReportListFragment;
import com.selmeria.tyhealth.activity.MessageReportActivity;
import com.selmeria.tyhealth.activity.MyOrderFragemt;
import com.selmeria.tyhealth.activity.MyOrderNoFragemt;
import com.selmeria.tyhealth.activity.RecordActivity;
import com.selmeria.tyhealth.activity.RecordLayout;
import com.selmeria.tyhealth.activity.ReportSelecActivity;
import com.selmeria.tyhealth.activity.SystemMainActivity;
import com.selmeria.tyhealth.utils.Config;

/**
 * Hospital exam reports (from the health and home tabs), lab and imaging lookup (from a
 * hospital's page), visit records (whose list nothing in the build shows yet).
 */
public class HospitalReportTest extends AppTestBase {

	/** The list once it has its rows. */
	private static ListView rows(View root, int id, int count) {
		// A null adapter and a wrong row count both keep the wait going, so only a list that holds
		// exactly count rows passes.
		ListView list = (ListView) root.findViewById(id);
		waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	/** Row i's texts, joined. */
	private static String row(ListView list, int i) {
		// With a null convertView the adapter builds a fresh row, so this works even for rows the
		// ListView has not laid out.
		View v = list.getAdapter().getView(i, null, list);
		StringBuilder s = new StringBuilder();
		// The ids cover several row layouts, and only those a row has are used, each followed by
		// '|'. A row with just a name and a time gives "北京朝阳医院|2025-04-10 09:00:00|".
		for (int id : new int[] { R.id.hosptolname, R.id.hosptoltime, R.id.tv_title, R.id.tv_date, R.id.tv_info, R.id.tv_src, R.id.tv_zhi }) {
			if (v.findViewById(id) != null) {
				s.append(text(v, id)).append('|');
			}
		}
		return s.toString();
	}

	private static void clickRow(ListView list, int i) {
		// The row's position is also passed as its id.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	private static View page(FragmentActivity a, Class<? extends Fragment> cls) {
		// The first attached fragment of the given class wins. This keeps lookups apart when two
		// pages reuse the same list id.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return f.getView();
			}
		}
		throw new AssertionError(cls.getSimpleName() + " not shown");
	}

	/** The lab report form, from the first hospital of the hospitals tab. */
	private static CheckOutReportListActivity form(SystemMainActivity main) {
		click(main, R.id.tab_hospital);
		// The hospital list may not be inflated yet, so both the view and its adapter are polled.
		waitUntil("the hospitals", () -> main.findViewById(R.id.lv_order) != null
				&& ((ListView) main.findViewById(R.id.lv_order)).getAdapter() != null);
		clickRow((ListView) main.findViewById(R.id.lv_order), 0);
		HosptialContentActivity hospital = follow(main, HosptialContentActivity.class);
		click(hospital, R.id.report);
		return follow(hospital, CheckOutReportListActivity.class);
	}

	@Test
	public void examReportOpensItsItems() {
		SystemMainActivity main = healthTab("13800000001", "123456");
		click(main, R.id.btn_tjbaogao);
		HostptoLayout reports = follow(main, HostptoLayout.class);
		// HostptoLayout runs as an activity, so its rows are looked up from its window.
		ListView list = rows(reports.getWindow().getDecorView(), R.id.lv_reportlist, 2);
		assertEquals("北京协和医院体检中心|2026-03-15 08:30:00|", row(list, 0));
		assertEquals("北京朝阳医院|2025-04-10 09:00:00|", row(list, 1));

		clickRow(list, 1);
		HosptolActivity detail = follow(reports, HosptolActivity.class);
		View d = detail.getWindow().getDecorView();
		ListView items = rows(d, R.id.lv_items, 2);
		assertEquals("北京朝阳医院", text(d, R.id.tv_hospital));
		assertEquals("2025-04-10 09:00:00", text(d, R.id.tv_date));
		assertEquals("各项指标未见明显异常。", text(d, R.id.tv_summary));
		// Item rows show the name, the result and the prefixed reference text. This is row 1 of
		// the two items.
		assertEquals("心电图|窦性心律|参考值：正常|", row(items, 1));
	}

	@Test
	public void labAndImagingReportsAreLookedUp() {
		CheckOutReportListActivity form = form(login("13800000001", "123456"));
		// The form opens already filled with the account's name and its masked id number.
		assertEquals("张伟", text(form.getWindow().getDecorView(), R.id.et_name));
		assertEquals("110101********1239", text(form.getWindow().getDecorView(), R.id.et_idcard));
		click(form, R.id.btn_sel_report);
		ReportSelecActivity lists = follow(form, ReportSelecActivity.class);

		ListView lab = rows(page(lists, JYReportListFragment.class), R.id.lv_checkoutreport, 2);
		assertEquals("血常规|2026-05-06 10:20:00|北京协和医院|", row(lab, 0));
		click(lists, R.id.btn_jg);
		// btn_jg moves the pager to page 1, the imaging list.
		assertEquals(1, ((ViewPager) lists.findViewById(R.id.vp_content)).getCurrentItem());
		ListView imaging = rows(page(lists, JCReportListFragment.class), R.id.lv_checkoutreport, 1);
		// The imaging row's info text holds the findings and the diagnosis on separate lines.
		assertEquals("胸部X线正位片|2026-05-06 11:00:00|北京协和医院\n检查所见：双肺纹理清晰，心影大小形态正常。\n诊断意见：心肺未见明显异常。|",
				row(imaging, 0));

		// The lab list stays clickable after the pager has moved away from it.
		clickRow(lab, 0);
		CheckOutReportDetailActivity detail = follow(lists, CheckOutReportDetailActivity.class);
		View d = detail.getWindow().getDecorView();
		ListView items = rows(d, R.id.lv_items, 2);
		assertEquals("血常规", text(d, R.id.tv_title));
		assertEquals("血红蛋白|128 g/L ↓|参考值：130-175|", row(items, 1));
	}

	@Test
	public void visitOpensWithItsPages() {
		login("13800000001", "123456");
		// Nothing in the build shows RecordLayout yet: a bare screen holds it.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The layout is a view, not an activity, so its rows are searched in the layout itself.
		RecordLayout visits = new RecordLayout(host, host);
		host.setContentView(visits);
		ListView list = rows(visits, R.id.lv_reportlist, 2);
		assertEquals("北京朝阳医院|2025-12-12|消化内科|", row(list, 1));

		clickRow(list, 0);
		RecordActivity visit = follow(host, RecordActivity.class);
		// The check and medicine fragments are attached together, so each is found without
		// switching pages.
		ListView checks = rows(page(visit, MyOrderFragemt.class), R.id.lv_reportlist, 2);
		assertEquals("血常规|血红蛋白略低|参考值：130-175 g/L|", row(checks, 0));
		ListView medicines = rows(page(visit, MyOrderNoFragemt.class), R.id.lv_checkoutreport, 1);
		assertEquals("阿莫西林胶囊|0.25g×24粒|", row(medicines, 0));

		// btn_jg shows the case-home section and hides ll_pm.
		click(visit, R.id.btn_jg);
		View caseHome = visit.findViewById(R.id.ll_jg);
		assertEquals(View.GONE, visit.findViewById(R.id.ll_pm).getVisibility());
		assertEquals("医院：北京协和医院", text(caseHome, R.id.tv_hospital));
		assertEquals("科室：呼吸内科", text(caseHome, R.id.tv_department));
		assertEquals("就诊日期：2026-05-06", text(caseHome, R.id.tv_date));
	}

	@Test
	public void missingReportsAreToldApart() {
		// This second account has no reports, and more's screen reports that with a toast.
		SystemMainActivity main = login("13900000002", "654321");
		click(main, R.id.health_more);
		follow(main, MessageReportActivity.class);
		waitUntil("the no-report toast", () -> "暂无体检报告".equals(toast()));

		CheckOutReportListActivity form = form(main);
		click(form, R.id.btn_sel_report);
		ReportSelecActivity lists = follow(form, ReportSelecActivity.class);
		View lab = page(lists, JYReportListFragment.class);
		// The empty text is polled because it appears only once the lookup has answered. The
		// pull-to-refresh list is hidden at the same time.
		waitUntil("the empty text", () -> lab.findViewById(R.id.tv_ishava).getVisibility() == View.VISIBLE);
		assertEquals("没有检验报告单", text(lab, R.id.tv_ishava));
		assertTrue(lab.findViewById(R.id.swipe_container).getVisibility() == View.GONE);

		// A server that does not answer the lookup is told apart from one with no reports.
		Config.order = Config.order + "gone/";
		// The same form opens a new list screen, now using the changed address.
		click(form, R.id.btn_sel_report);
		View failed = page(follow(form, ReportSelecActivity.class), JYReportListFragment.class);
		waitUntil("the failure text", () -> failed.findViewById(R.id.tv_ishava).getVisibility() == View.VISIBLE);
		// The failure text takes the place of the no-report text in the same view.
		assertEquals("网络连接失败", text(failed, R.id.tv_ishava));
	}
}
