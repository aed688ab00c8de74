/*
 * Logs in, clicks each tab of the main screen's bar in turn, and waits until a view that only that
 * tab's page holds is shown.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.selmeria.tyhealth.activity.SystemMainActivity;

/** The main screen's tab bar shows one page at a time. */
public class MainScreenTest extends AppTestBase {

	@Test
	public void fourTabsSwitch() {
		SystemMainActivity main = login("13800000001", "123456");
		waitUntil("the home page", () -> main.findViewById(R.id.tv_score) != null && main.findViewById(R.id.tv_score).isShown());
		// Each pair is a tab's id and a view found only on its page. Home comes last, so the final
		// check can show that the health page is hidden again.
		int[][] pages = { { R.id.tab_health, R.id.btn_qushi }, { R.id.tab_hospital, R.id.bt_qur },
				{ R.id.tab_team, R.id.tv_gonggao }, { R.id.tab_home, R.id.tv_score } };
		for (int[] page : pages) {
			click(main, page[0]);
			waitUntil("the page of its tab", () -> main.findViewById(page[1]) != null
					&& main.findViewById(page[1]).isShown());
		}
		assertFalse("the other pages are hidden", main.findViewById(R.id.btn_qushi).isShown());
	}
}
