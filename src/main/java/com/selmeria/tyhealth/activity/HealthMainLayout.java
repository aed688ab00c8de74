/*
 * Hosts five fragments in a ViewPager, in the order HeightFragment, PressureFragment,
 * SugarFragment, BodyFragment and DensityFragment, with a back button that closes the activity.
 * initView builds the fragment list and a matching title list of empty strings, then hands both to
 * ViewPagerAdapter. onCreate then attaches a page-change listener whose callbacks do nothing.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.BodyFragment;
import com.selmeria.tyhealth.activity.hut.DensityFragment;
import com.selmeria.tyhealth.activity.hut.HeightFragment;
import com.selmeria.tyhealth.activity.hut.PressureFragment;
import com.selmeria.tyhealth.activity.hut.SugarFragment;
import com.selmeria.tyhealth.activity.hut.ViewPagerAdapter;
import com.selmeria.tyhealth.utils.Config;

import java.util.ArrayList;

public class HealthMainLayout  extends BaseActivity implements View.OnClickListener {
	private Button btn_back;
	private ViewPager mViewpager;
	private BodyFragment bodyFragment;
	private HeightFragment heightFragment;
	/**
	 * views and titleList are filled in step, so each fragment shares its index with its title.
	 */
	private ArrayList<Fragment> views = new ArrayList<Fragment>();
	private ArrayList<String> titleList = new ArrayList<String>();
	private String idCard;
	private PressureFragment pressureFragment;
	private SugarFragment sugarFragment;
	private DensityFragment mdDensityFragment;
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_main_hut_new);
		idCard = Config.getTbCustomer(this).getID();
		// initView must run before the listener is set, because it is what assigns mViewpager.
		initView();
		ComPageChangeListener mChangeListener = new ComPageChangeListener();
		mViewpager.setOnPageChangeListener(mChangeListener);
	}

	// 初始化控件
	public void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		mViewpager = (ViewPager) findViewById(R.id.viewPager);
		heightFragment = new HeightFragment();
		views.add(heightFragment);
		titleList.add("");
		pressureFragment = new PressureFragment();
		views.add(pressureFragment);
		titleList.add("");
		sugarFragment = new SugarFragment();
		views.add(sugarFragment);
		titleList.add("");
		bodyFragment = new BodyFragment();
		views.add(bodyFragment);
		titleList.add("");
		mdDensityFragment = new DensityFragment();
		views.add(mdDensityFragment);
		titleList.add("");
		// All five titles passed here are empty strings.
		mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), views, titleList, this));
	}

	/**
	 * All three callbacks are empty, so changing pages triggers no extra work.
	 */
	private class ComPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int index) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}

	}
}
