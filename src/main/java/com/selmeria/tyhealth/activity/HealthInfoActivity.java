/*
 * Shows the health_info layout, looks up its tab strip and ViewPager, and builds six
 * WalkTrendFragment instances kept in a list in the order they are added.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.fragment.WalkTrendFragment;
import com.selmeria.tyhealth.v2.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class HealthInfoActivity extends BaseActivity {
	
	private List<HealthInformationNewFragment> fragmentList = new ArrayList<HealthInformationNewFragment>();

	private PagerSlidingTabStrip tabStrip; 
	private ViewPager viewPager;

	/**
	 * Filled in onCreate with six separate WalkTrendFragment instances, one per named variable.
	 */
	private List<WalkTrendFragment> lists=new ArrayList<WalkTrendFragment>(); 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_info);
		// init must run after setContentView, because findViewById returns null until the layout
		// has been inflated.
		init();
		WalkTrendFragment friendCircle = new WalkTrendFragment();
		WalkTrendFragment mysubmit = new WalkTrendFragment();
		WalkTrendFragment historysubmit = new WalkTrendFragment();
		WalkTrendFragment hotsubmit = new WalkTrendFragment();
        WalkTrendFragment samecity = new WalkTrendFragment();
        
        WalkTrendFragment differentcity = new WalkTrendFragment();
        lists.add(friendCircle);
        lists.add(mysubmit);
        lists.add(historysubmit);
        lists.add(hotsubmit);
        lists.add(samecity);
        lists.add(differentcity);
	}

	private void init() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);
	    viewPager = (ViewPager) findViewById(R.id.viewpager);
	     
	}

}
