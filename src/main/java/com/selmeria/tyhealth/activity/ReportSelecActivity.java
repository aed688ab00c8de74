/*
 * Shows two report lists in a ViewPager under two tab buttons: page 0 is JYReportListFragment,
 * tied to btn_pm, and page 1 is JCReportListFragment, tied to btn_jg. Button clicks and page
 * swipes both go through setBtnPm or setBtnJg. Each of these moves the pager and restyles both
 * buttons, so the highlighted tab always matches the visible page. The back button closes the
 * screen with a custom exit animation.
 */
package com.selmeria.tyhealth.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.selmeria.tyhealth.R;

import java.util.ArrayList;
import java.util.List;

public class ReportSelecActivity extends BaseActivity{
	private Button btn_jg;
	private Button btn_pm;
	private ViewPager pager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super. onCreate(savedInstanceState);
		setContentView(R.layout.report_select_layout);

		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
				// Calling overridePendingTransition right after finish makes the close use these
				// animations instead of the default ones.
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
				
			}
		});
		
		
		btn_pm = (Button) findViewById(R.id.btn_pm);
		btn_pm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ReportSelecActivity.this.setBtnPm();
			}
		});
		btn_jg = (Button) findViewById(R.id.btn_jg);
		btn_jg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ReportSelecActivity.this.setBtnJg();
			}
		});
		// setBtnPm and setBtnJg use pager, btn_pm and btn_jg. All three are found here in
		// onCreate, before any click or page event can reach those methods.
		pager = (ViewPager) findViewById(R.id.vp_content);
		List<Fragment> fragments = new ArrayList<Fragment>();
		JYReportListFragment jyReportListFragment = new JYReportListFragment();
		JCReportListFragment jcReportListFragment = new JCReportListFragment();
		// The order of adding fixes the page indexes (0 = JY, 1 = JC). setCurrentItem and
		// onPageSelected both depend on that order.
		fragments.add(jyReportListFragment);
		fragments.add(jcReportListFragment);

		// The adapter is given fragment instances that are made once, here, and it returns them by
		// position.
		FragmentStatePagerAdapter adapter = new MyBase(getSupportFragmentManager(), fragments);

		pager.setAdapter(adapter);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Only positions 0 and 1 exist with two fragments, so any other index is ignored.
				if(arg0==0){
					// This calls setCurrentItem(0) on the page that is already shown, which
					// ViewPager skips. A button click and the page event it triggers therefore end
					// after one round.
					setBtnPm();
				}else if(arg0==1){
					setBtnJg();
				}
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	
	}

	private void setBtnPm() {
		// The selected tab gets the selector drawable and teal text, rgb(45,181,188). The other
		// tab gets grey text, rgb(99,99,99), and a flat rgb(237,238,241) background.
		pager.setCurrentItem(0);
		btn_pm.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
		btn_pm.setTextColor(Color.rgb(45, 181, 188));
		btn_jg.setTextColor(Color.rgb(99, 99, 99));
		btn_jg.setBackgroundColor(Color.rgb(237, 238, 241));
	}

	private void setBtnJg() {
		pager.setCurrentItem(1);
		btn_jg.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
		btn_jg.setTextColor(Color.rgb(45, 181, 188));
		btn_pm.setTextColor(Color.rgb(99, 99, 99));
		btn_pm.setBackgroundColor(Color.rgb(237, 238, 241));
	}

	 /**
	  * Serves fragments from the fixed list. getCount is the list size, 2 here, and getItem with
	  * an index outside 0..size-1 throws IndexOutOfBoundsException.
	  */
	 class MyBase extends FragmentStatePagerAdapter {
			private List<Fragment> fragments;

			public MyBase(FragmentManager fm, List<Fragment> fragments) {
				super(fm);
				this.fragments = fragments;
			}

			@Override
			public Fragment getItem(int arg0) {

				return fragments.get(arg0);
			}

			@Override
			public int getCount() {

				return fragments.size();
			}

		}
}
