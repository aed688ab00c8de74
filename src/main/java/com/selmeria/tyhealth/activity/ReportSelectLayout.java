/*
 * Provides the same two-tab report pager as ReportSelecActivity, built as a MainBaseLayout panel
 * inside a host FragmentActivity rather than as its own screen. The button clicks and page swipes
 * are routed through setBtnPm and setBtnJg in the same way. The look is different: the selected
 * tab uses the hospitals_home_btn_sanjiao drawable and the unselected tab gets a white background.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.view.MainBaseLayout;

import java.util.ArrayList;
import java.util.List;

public class ReportSelectLayout extends MainBaseLayout{
	private Context context;
	/**
	 * act supplies the support fragment manager for the pager adapter. A layout has no fragment
	 * manager of its own.
	 */
	private FragmentActivity act;
	private Button btn_pm;
	private Button btn_jg;
	private ViewPager pager;
	
	public ReportSelectLayout(Context context,FragmentActivity act) {
		super(context, R.layout.report_select_layout, act);
		this.context=context;
		this.act =act;
		btn_pm = (Button) findViewById(R.id.btn_pm);
		btn_pm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setBtnPm();
			}
		});
		btn_jg = (Button) findViewById(R.id.btn_jg);
		btn_jg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setBtnJg();
			}
		});
		pager = (ViewPager) findViewById(R.id.vp_content);
		List<Fragment> fragments = new ArrayList<Fragment>();
		JYReportListFragment jyReportListFragment = new JYReportListFragment();
		JCReportListFragment jcReportListFragment = new JCReportListFragment();
		// JY (检验报告) is page 0 under btn_pm and JC (检查报告) is page 1 under btn_jg, as in
		// ReportSelecActivity.
		fragments.add(jyReportListFragment);
		fragments.add(jcReportListFragment);

		// The fragments are added through the host activity's manager, so they belong to act's
		// fragment state and follow its lifecycle.
		FragmentStatePagerAdapter adapter = new MyBase(act.getSupportFragmentManager(), fragments);

		pager.setAdapter(adapter);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// A page swipe restyles the tabs through the same methods a click uses.
				// setCurrentItem on the page already shown is skipped, so the two paths do not
				// loop.
				if(arg0==0){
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

	/**
	 * Teal text, rgb(45,181,188), on the selected tab and grey text, rgb(99,99,99), on the other.
	 * The unselected background is plain white, rgb(255,255,255), instead of ReportSelecActivity's
	 * light grey.
	 */
	private void setBtnPm() {
		pager.setCurrentItem(0);
		btn_pm.setBackgroundResource(R.drawable.hospitals_home_btn_sanjiao);
		btn_pm.setTextColor(Color.rgb(45, 181, 188));
		btn_jg.setTextColor(Color.rgb(99, 99, 99));
		btn_jg.setBackgroundColor(Color.rgb(255, 255, 255));
	}

	private void setBtnJg() {
		pager.setCurrentItem(1);
		btn_jg.setBackgroundResource(R.drawable.hospitals_home_btn_sanjiao);
		btn_jg.setTextColor(Color.rgb(45, 181, 188));
		btn_pm.setTextColor(Color.rgb(99, 99, 99));
		btn_pm.setBackgroundColor(Color.rgb(255, 255, 255));
	}

	 /**
	  * Returns fragments by position from the fixed two-item list. An index outside 0..1 throws
	  * IndexOutOfBoundsException.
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
