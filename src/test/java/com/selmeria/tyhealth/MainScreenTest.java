package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import android.widget.RadioGroup;

import com.selmeria.tyhealth.activity.SystemMainActivity;

/** J7: the main screen's tab bar shows one page at a time. */
public class MainScreenTest extends AppTestBase {

	@Test
	public void fourTabsSwitch() {
		SystemMainActivity main = login("13800000001", "123456");
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tabs);
		assertEquals(R.id.tab_home, tabs.getCheckedRadioButtonId());
		int[][] pages = { { R.id.tab_health, R.id.btn_qushi }, { R.id.tab_hospital, R.id.bt_qur },
				{ R.id.tab_team, R.id.tv_gonggao }, { R.id.tab_home, R.id.tv_score } };
		for (int[] page : pages) {
			click(main, page[0]);
			waitUntil("the page of its tab", () -> main.findViewById(page[1]) != null
					&& main.findViewById(page[1]).isShown());
			assertEquals(page[0], tabs.getCheckedRadioButtonId());
		}
		assertFalse("the other pages are hidden", main.findViewById(R.id.btn_qushi).isShown());
	}
}
