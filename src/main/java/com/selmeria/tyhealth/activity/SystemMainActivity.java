/*
 * Switches between four fragments with a RadioGroup. onCreate first picks up any fragments the
 * FragmentManager restored under the tags "page0" to "page3". Checking the home tab then triggers
 * onCheckedChanged, which adds the chosen page if it does not exist yet and, in one transaction,
 * shows it and hides the others.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.selmeria.tyhealth.R;

/**
 * The main screen after login: a tab bar over the home, health, hospital and team pages. A page is
 * made the first time its tab is chosen and kept while another tab shows.
 */
public class SystemMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	private static final int[] TABS = { R.id.tab_home, R.id.tab_health, R.id.tab_hospital, R.id.tab_team };
	private final Fragment[] pages = new Fragment[TABS.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_main);
		RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
		for (int i = 0; i < TABS.length; i++) {
			// After recreation the manager restores the fragments it had added, and reusing them
			// by tag avoids stacking a second copy over each one.
			pages[i] = getSupportFragmentManager().findFragmentByTag("page" + i);
		}
		tabs.setOnCheckedChangeListener(this);
		// Called after the listener is set, so the first page is built through onCheckedChanged
		// like any other tab.
		tabs.check(R.id.tab_home);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < TABS.length; i++) {
			if (TABS[i] == checkedId && pages[i] == null) {
				pages[i] = createPage(i);
				ft.add(R.id.main_content, pages[i], "page" + i);
			}
			if (pages[i] != null) {
				if (TABS[i] == checkedId) {
					ft.show(pages[i]);
				} else {
					ft.hide(pages[i]);
				}
			}
		}
		// Lets a tab switch commit even after the activity's state has been saved; such a switch
		// can be lost on restore.
		ft.commitAllowingStateLoss();
	}

	/** The page of the tab at index: home, health, hospitals, team. */
	private Fragment createPage(int index) {
		switch (index) {
		case 0:
			return new SlidingDrawerActivity();
		case 1:
			return new HealthActivity();
		case 2:
			return new TeamHealthKuanActivity();
		default:
			return new TeamActivity();
		}
	}
}
