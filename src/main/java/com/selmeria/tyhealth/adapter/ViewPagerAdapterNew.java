/*
 * Supplies a ViewPager with pages from a fragment list built by the caller, and titles each page
 * from a parallel list of strings.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selmeria.tyhealth.R;

import java.util.List;

/**
 *
 * viewpager适配器
 * 
 */
public class ViewPagerAdapterNew extends FragmentPagerAdapter {
	private List<Fragment> fragmentList;
	
	private List<String> titleList;
	private Context context;
	/**
	 * 图片
	 */
	private int[] ions = new int[] { R.drawable.gallery_photo_jcjc,
			R.drawable.gallery_photo_xy, R.drawable.gallery_photo_xt,
			R.drawable.gallery_photo_rtcf, R.drawable.gallery_photo_gmd };

	
	/**
	 * Both lists are kept by reference. fragmentList must be non-null because its size is read
	 * here.
	 */
	public ViewPagerAdapterNew(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
		super(fm);
		this.fragmentList = fragmentList;
		System.out.println(fragmentList.size()+"==============");
		this.titleList = titleList;
		this.context=context;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
	
	@Override
	public CharSequence getPageTitle(int position) {
	 
		// The title list may be shorter than the fragment list. For example, with three titles and
		// five fragments, pages 3 and 4 get an empty title.
		return titleList.size() > position ? titleList.get(position) : "";
	}
	
}
