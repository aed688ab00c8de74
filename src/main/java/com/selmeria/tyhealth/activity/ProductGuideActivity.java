/*
 * Pages through the guide layouts in PAGES with a ViewPager and closes when a page's bt_start
 * button is pressed. The anonymous PagerAdapter inflates each page on demand and removes it again
 * when the pager lets it go.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.selmeria.tyhealth.R;

/**
 * First-run guide: pages swiped through once after install or update; the last page's button
 * closes it onto the login screen.
 */
public class ProductGuideActivity extends BaseActivity {

	/**
	 * Array order is swipe order. getCount reads this array's length, so adding a layout here adds
	 * a page.
	 */
	private static final int[] PAGES = { R.layout.guide_page_1, R.layout.guide_page_2, R.layout.guide_page_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_guide);
		ViewPager pager = (ViewPager) findViewById(R.id.vp_guide);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page is its own key: instantiateItem returns the inflated view itself.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Inflated without attaching, so the page is added to the container by hand below
				// and removed again in destroyItem.
				View page = getLayoutInflater().inflate(PAGES[position], container, false);
				View start = page.findViewById(R.id.bt_start);
				// Only pages whose layout contains bt_start get the click handler, so the button
				// may sit on any page.
				if (start != null) {
					start.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Closes only this activity, uncovering whatever lies beneath it in
							// the task.
							finish();
						}
					});
				}
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}
}
