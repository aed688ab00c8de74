/*
 * Hosts two outer tabs: btn_pm and btn_jg swap the visible container between ll_pm and ll_jg.
 * ll_jg receives a CaseHomeLayout the first time its tab is chosen. ll_pm holds the inflated
 * order_record_layout, whose ViewPager pages between a MyOrderFragemt (page 0) and a
 * MyOrderNoFragemt (page 1). btn_records and btn_overs pick page 0 or 1, and the page listener
 * calls the same styling methods, so the inner buttons follow swipes as well as taps.
 */
package com.selmeria.tyhealth.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selmeria.tyhealth.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 健康档案
 * 
 */
public class RecordActivity extends BaseActivity implements View.OnClickListener {
	private Button btn_records, btn_overs, btn_pm, btn_jg;
	private FragmentActivity act;
	private LinearLayout lin_over, lin_record, ll_jg, ll_pm;
	private ViewPager pager;
	private View record;
	/**
	 * Values passed in by the starting intent, as RecordLayout supplies when one of its records is
	 * tapped.
	 */
	private String id,seeDate,hospital,department;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_activity);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				finish();
			}
		});
		if (act == null) {
			act = this;
		}
		
		id = getIntent().getStringExtra("id");
		seeDate= getIntent().getStringExtra("seeDate");
		hospital= getIntent().getStringExtra("hospital");
		department = getIntent().getStringExtra("department");
		btn_pm = (Button) findViewById(R.id.btn_pm);
		btn_pm.setOnClickListener(this);

		btn_jg = (Button) findViewById(R.id.btn_jg);
		btn_jg.setOnClickListener(this);

		ll_jg = (LinearLayout) findViewById(R.id.ll_jg);

		ll_pm = (LinearLayout) findViewById(R.id.ll_pm);

		record = LayoutInflater.from(this).inflate(
				R.layout.order_record_layout, null);
		// The record layout is added only while the container is empty, so it is never added
		// twice.
		if (ll_pm.getChildCount() <= 0)
			ll_pm.addView(record);

		btn_records = (Button) record.findViewById(R.id.btn_records);
		btn_records.setOnClickListener(this);

		btn_overs = (Button) record.findViewById(R.id.btn_overs);
		btn_overs.setOnClickListener(this);

		pager = (ViewPager) record.findViewById(R.id.vp_content);
		List<Fragment> fragments = new ArrayList<Fragment>();
		MyOrderNoFragemt fragemt = new MyOrderNoFragemt(); 
		MyOrderFragemt fragemt_o = new MyOrderFragemt(); 
		// The page-0 fragment is given the same page-1 instance that the pager shows.
		fragemt_o.setfragment(fragemt);
		fragments.add(fragemt_o);
		fragments.add(fragemt);
		// MyBase returns the prebuilt fragments by position, so page order equals list order.
		FragmentStatePagerAdapter ada = new MyBase(getSupportFragmentManager(), fragments);
		pager.setAdapter(ada);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Restyles the inner buttons after a swipe, keeping them in line with the page
				// shown.
				if(arg0==0){
					setBtnJgs();
				}else if(arg0 == 1){
					setBtnPms();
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pm:
			// The chosen tab gets the selector background and teal text, and the other gets grey
			// text on a flat light background; the btn_jg case mirrors this.
			btn_pm.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_pm.setTextColor(Color.rgb(45, 181, 188));
			btn_jg.setTextColor(Color.rgb(99, 99, 99));
			btn_jg.setBackgroundColor(Color.rgb(237, 238, 241));
			ll_jg.setVisibility(View.GONE);
			ll_pm.setVisibility(View.VISIBLE);
			break;

		case R.id.btn_jg:
			btn_jg.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_jg.setTextColor(Color.rgb(45, 181, 188));
			btn_pm.setTextColor(Color.rgb(99, 99, 99));
			btn_pm.setBackgroundColor(Color.rgb(237, 238, 241));
			ll_pm.setVisibility(View.GONE);
			ll_jg.setVisibility(View.VISIBLE);
			// CaseHomeLayout is built only on the first visit; later clicks just show the existing
			// one.
			if (ll_jg.getChildCount() <= 0)
				ll_jg.addView(new CaseHomeLayout(this, RecordActivity.this));

			break;

		case R.id.btn_records:
			setBtnJgs();
			break;
		case R.id.btn_overs:
			setBtnPms();
			break;

		default:
			break;
		}

	}

	/**
	 * Moves to page 1 and marks btn_overs as selected; setBtnJgs is its mirror for page 0.
	 */
	private void setBtnPms() {
		pager.setCurrentItem(1);
		btn_overs.setBackgroundResource(R.drawable.hospitals_home_btn_sanjiao);
		btn_overs.setTextColor(Color.rgb(45, 181, 188));
		btn_records.setTextColor(Color.rgb(99, 99, 99));
		btn_records.setBackgroundColor(Color.rgb(255, 255, 255));
	}

	private void setBtnJgs() {
		pager.setCurrentItem(0);
		btn_records.setBackgroundResource(R.drawable.hospitals_home_btn_sanjiao);
		btn_records.setTextColor(Color.rgb(45, 181, 188));
		btn_overs.setTextColor(Color.rgb(99, 99, 99));
		btn_overs.setBackgroundColor(Color.rgb(255, 255, 255));
	}

	/**
	 * Pager adapter over a fixed list; getCount follows the list size, here two.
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
