/*
 * Shows three entry fragments, titled 身高体重, 血压 and 血糖, as swipeable ViewPager pages, and a back
 * button closes the screen. initView fills two parallel lists, the fragments and their titles, and
 * hands both to ViewPagerAdapterNew.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.fragment.AddHeightFragment;
import com.selmeria.tyhealth.activity.hut.InputXuYaFragment;
import com.selmeria.tyhealth.activity.hut.InputXueTangFramgent;
import com.selmeria.tyhealth.adapter.ViewPagerAdapterNew;

import java.util.ArrayList;

public class AddDateLayoutActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager mViewpager;
	private Button btn_back;
	private ArrayList<Fragment> views = new ArrayList<Fragment>();
	private ArrayList<String> titleList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_date_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		initView();
	}

	/**
	 * Each fragment is added together with its title, so a page's index in views matches its title
	 * in titleList. Adding one without the other would shift every later title.
	 */
	private void initView() {
		mViewpager = (ViewPager) findViewById(R.id.viewPager);

		AddHeightFragment mhAddHeightFragment = new AddHeightFragment();
		views.add(mhAddHeightFragment);
		titleList.add("身高体重");

		InputXuYaFragment mAddBloodFragment = new InputXuYaFragment();
		views.add(mAddBloodFragment);
		titleList.add("血压");
		
		InputXueTangFramgent mhAddBloodSugarFragment = new InputXueTangFramgent();
		views.add(mhAddBloodSugarFragment);
		titleList.add("血糖");
		
		// The adapter takes the support fragment manager because the pages are support-library
		// Fragments.
		mViewpager.setAdapter(new ViewPagerAdapterNew(
				getSupportFragmentManager(), views, titleList));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}

	}

}
