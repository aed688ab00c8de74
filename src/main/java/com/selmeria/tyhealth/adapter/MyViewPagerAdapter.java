/*
 * Pages are taken from a fixed list of views, and each page object is the View itself.
 */
package com.selmeria.tyhealth.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以现成的 View 为页的 ViewPager 适配器
 */
public class MyViewPagerAdapter extends PagerAdapter {
	private List<View> views;

	public MyViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the view itself, so identity is enough to
		// match them.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// A view can have only one parent. destroyItem must remove the view before the pager asks
		// for the same position again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/** 页被移除后（如从某项起显示）让 ViewPager 重新取页 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
