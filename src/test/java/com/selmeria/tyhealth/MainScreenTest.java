package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selmeria.tyhealth.activity.SystemMainActivity;

/** J7: the main screen's tab bar. */
public class MainScreenTest extends AppTestBase {

	@Test
	public void fourTabsSwitch() {
		SystemMainActivity main = login("13800000001", "123456");
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tabs);
		assertEquals(4, tabs.getChildCount());
		assertEquals(R.id.tab_home, tabs.getCheckedRadioButtonId());
		((RadioButton) main.findViewById(R.id.tab_team)).performClick();
		assertEquals(R.id.tab_team, tabs.getCheckedRadioButtonId());
		assertTrue(((RadioButton) main.findViewById(R.id.tab_team)).isChecked());
	}
}
