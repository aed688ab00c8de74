/*
 * Serves a fixed list of fragments to a ViewPager, with a title at the same index for each page.
 * FragmentPagerAdapter keeps the fragments in the given manager. setPrimaryItem holds back the
 * primary-page notice until the fragment has an activity.
 */
package com.selmeria.tyhealth.activity.hut;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 测量页的翻页适配器：每页一个fragment，标题与fragment按下标一一对应
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Held as given. It must be as long as titleList, because getPageTitle reads titleList at the
	 * same position.
	 */
	private ArrayList<Fragment> views;
	private ArrayList<String> titleList;

	public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> views, ArrayList<String> titleList, FragmentActivity act) {
		super(fm);
		this.views = views;
		this.titleList = titleList;
	}

	@Override
	public Fragment getItem(int position) {
		return views.get(position);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * 页面被告知可见时会向服务器取数据，这要用到它的activity；首次填充时页面还没挂上，
	 * 就等下一次布局再告诉它
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// When the fragment has no activity yet, the super call is skipped for this pass. A later
		// setPrimaryItem after attachment does it instead.
		if (((Fragment) object).getActivity() != null) {
			super.setPrimaryItem(container, position, object);
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titleList.get(position);
	}
}
