/*
 * Puts four input fragments and their tab titles into two parallel lists and hands both to
 * ViewPagerAdapterNew. Index i of views goes with index i of titleList, so entries must be added
 * in pairs and in the same order.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.InputEyesFragment;
import com.selmeria.tyhealth.activity.hut.InputWeightFragment;
import com.selmeria.tyhealth.activity.hut.InputXuYaFragment;
import com.selmeria.tyhealth.activity.hut.InputXueTangFramgent;
import com.selmeria.tyhealth.adapter.ViewPagerAdapterNew;

import java.util.ArrayList;

/**
 * 我的录入: the entry pages for height and weight, blood pressure, blood sugar and vision in a
 * ViewPager. Opened with the extra "xuetang" it starts on the blood-sugar page; with "shengao" or
 * none, on height and weight.
 */
public class SelfInputActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager mViewpager;
	/**
	 * Filled in onCreate, in the same order and to the same length as titleList.
	 */
	private ArrayList<Fragment> views = new ArrayList<Fragment>();
	private ArrayList<String> titleList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_date_layout);
		findViewById(R.id.btn_back).setOnClickListener(this);
		mViewpager = (ViewPager) findViewById(R.id.viewPager);

		views.add(new InputWeightFragment());
		titleList.add("身高体重");
		views.add(new InputXuYaFragment());
		titleList.add("血压");
		views.add(new InputXueTangFramgent());
		titleList.add("血糖");
		views.add(new InputEyesFragment());
		titleList.add("视力");
		mViewpager.setAdapter(new ViewPagerAdapterNew(getSupportFragmentManager(), views, titleList));

		// Any non-null xuetang extra selects index 2, the third fragment added above; its value is
		// never read. Without it the pager stays on index 0, and a shengao extra is not checked at
		// all.
		if (getIntent().getStringExtra("xuetang") != null) {
			mViewpager.setCurrentItem(2);
		}
	}

	@Override
	public void onClick(View v) {
		// Back is the only view given this listener, so every click closes the screen.
		finish();
	}

}
