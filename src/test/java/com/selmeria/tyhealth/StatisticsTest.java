/*
 * Logs in, starts TeamHealthLayout directly and checks its ranking, institution and behaviour
 * pages against the stub server's seeded data. The chart's data is read from private fields of the
 * chart view by reflection. The second test empties the server's readings to get the message shown
 * when there is nothing to chart, and restores them afterwards so that later tests see the seed
 * again.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.selmeria.tyhealth.activity.TeamHealthLayout;
import com.selmeria.tyhealth.entity.ScoreEntity;
import com.selmeria.tyhealth.view.XYDate;
import com.selmeria.tyhealth.view.chars.TestObj;

import stubserver.Json;

/**
 * Team health statistics. TeamHealthLayout is opened by nothing in the build (it was a top-level
 * screen of an older version), so after logging in the tests start it with a plain intent.
 */
public class StatisticsTest extends AppTestBase {

	/**
	 * getDeclaredField looks only at the object's own class, so a field that the view inherits
	 * from a superclass throws NoSuchFieldException.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Opens the picker (again, until its list has come) and chooses the row. */
	private static void pick(View page, int picker, int position) {
		// A click can come before the picker's list has loaded; each failed attempt dismisses the
		// popup, so the next try starts from a closed picker.
		waitUntil("the picker's list", () -> {
			page.findViewById(picker).performClick();
			if (((ListView) popup().getContentView().findViewById(R.id.lv_dingyue)).getAdapter() != null) {
				return true;
			}
			popup().dismiss();
			return false;
		});
		ListView list = (ListView) popup().getContentView().findViewById(R.id.lv_dingyue);
		// The row view is built by the adapter, and the position is passed as the row id too.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static TeamHealthLayout openTeamHealth() {
		login("13800000001", "123456");
		return start(TeamHealthLayout.class, new Intent());
	}

	@Test
	public void rankingInstitutionsAndBehaviourDrawTheUnitsFigures() throws Exception {
		TeamHealthLayout team = openTeamHealth();
		View pm = team.findViewById(R.id.ll_pm);
		// Ranking of 张伟's department 研发部: 19 of his 30 readings normal, 2nd of the 3 departments.
		waitUntil("the department's score", () -> text(pm, R.id.tv_score).equals("63") && text(pm, R.id.gongsi_count).equals("2"));
		assertEquals("30", text(pm, R.id.gongsi_sum));
		assertEquals("3", text(pm, R.id.bumen_sum));
		ListView modules = (ListView) pm.findViewById(R.id.lv_slingle);
		assertEquals(4, modules.getCount());
		assertEquals("血压", ((ScoreEntity) modules.getItemAtPosition(0)).getName());
		assertEquals("67", ((ScoreEntity) modules.getItemAtPosition(0)).getScore());
		// The chart view's private X array holds the three department labels in this order.
		assertArrayEquals(new String[] { "研发部", "人事部", "财务部" }, (String[]) field(pm.findViewById(R.id.healthView), "X"));
		// The company: 李娜's (人事部) normal reading too.
		pick(pm, R.id.xuanzhe_bumen, 0);
		waitUntil("the company's score", () -> text(pm, R.id.tv_score).equals("65") && text(pm, R.id.gongsi_sum).equals("60"));
		assertEquals("示范科技有限公司", text(pm, R.id.text_gongsi));

		// Institutions: one row per department, people measured per month; a tap opens its chart.
		click(team, R.id.btn_jg);
		ListView rows = (ListView) team.findViewById(R.id.lv_jg);
		// The wait is for the adapter to be set, which happens only once the departments' data has
		// been bound.
		waitUntil("the departments' charts", () -> rows.getAdapter() != null);
		TestObj first = (TestObj) rows.getItemAtPosition(0);
		assertEquals("研发部", first.getDepartment());
		assertEquals("2024-03", first.getX()[0]);
		// copyOf keeps only the first three monthly values, so the test does not depend on how
		// many months the series holds.
		assertArrayEquals(new String[] { "10", "10", "10" }, java.util.Arrays.copyOf(first.getDates().get(0).getXyDate(), 3));
		// The click goes through a freshly built row view, and the assertion shows that it changes
		// the shared TestObj, not just that view.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_item).performClick();
		assertTrue(first.isFlag());

		// Behaviour: the company's blood pressure checks per month since 1 March 2024, the sum of
		// 研发部's (1, 1, 1) and 人事部's (0, 1, 0).
		click(team, R.id.btn_xw);
		View xw = team.findViewById(R.id.ll_xw);
		pick(xw, R.id.xuanzhe_bumen, 0);
		pick(xw, R.id.xuanzhe_xianmu, 0);
		assertEquals("血压", text(xw, R.id.text_xiangmu));
		xw.findViewById(R.id.lin_month).performClick();
		xw.findViewById(R.id.star_time).performClick();
		((DatePicker) popup().getContentView().findViewById(R.id.datepicker)).updateDate(2024, 2, 1);
		popup().getContentView().findViewById(R.id.btn_sure).performClick();
		assertTrue(text(xw, R.id.star_time).startsWith("2024-03-01"));
		xw.findViewById(R.id.button_see).performClick();
		View chart = xw.findViewById(R.id.healthView);
		// field throws checked exceptions, which the condition lambda cannot throw, so they are
		// rethrown unchecked.
		waitUntil("the chart", () -> {
			try {
				return field(chart, "X") != null;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals("2024-03", ((String[]) field(chart, "X"))[0]);
		// Month by month: 1+0, 1+1 and 1+0 give 1, 2, 1.
		assertArrayEquals(new String[] { "1", "2", "1" }, java.util.Arrays.copyOf(((List<XYDate>) field(chart, "dates")).get(0).getXyDate(), 3));
	}

	@Test
	public void behaviourWithoutReadingsSaysSo() {
		// The seeded array is kept for the finally block; adding under the same name replaces the
		// member in the Gson JsonObject.
		JsonArray seeded = Json.list(server.db, "readings");
		server.db.add("readings", new JsonArray());
		try {
			click(openTeamHealth(), R.id.btn_xw);
			waitUntil("the refusal", () -> "暂无检测项目".equals(toast()));
		} finally {
			// Restoring in finally keeps later tests on the seeded readings even when the wait
			// fails.
			server.db.add("readings", seeded);
		}
	}
}
