/*
 * Mirrors a ViewPager as a row of text tabs inside a horizontal scroll view. setViewPager makes
 * the strip the pager's page listener and builds the tabs. onPageScrolled stores the current page
 * and swipe fraction so that onDraw can slide the indicator between two tabs. onPageSelected
 * recolours the tabs and scrolls the strip to the chosen one. position and offset are the state
 * these callbacks share with onDraw.
 */
package com.selmeria.tyhealth.v2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager: one tab per page, titled by the adapter's getPageTitle. A click on a tab
 * shows its page; a bar under the tabs follows the page as it is swiped.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private final LinearLayout tabs;
	private final Paint paint = new Paint();
	private ViewPager pager;
	/**
	 * Indicator thickness in pixels; the bar is drawn flush with the strip's bottom edge.
	 */
	private int indicatorHeight = 4;
	private int position;
	private float offset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Lets onDraw run so that the indicator gets painted.
		setWillNotDraw(false);
		paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
		tabs = new LinearLayout(context);
		addView(tabs);
	}

	public void setIndicatorHeight(int px) {
		indicatorHeight = px;
		invalidate();
	}

	public void setIndicatorColorResource(int resId) {
		paint.setColor(getResources().getColor(resId));
		invalidate();
	}

	public void setViewPager(ViewPager view) {
		if (pager != null) {
			// Drops the old pager's listener so that the old pager no longer moves this strip.
			pager.removeOnPageChangeListener(this);
		}
		pager = view;
		pager.addOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	/** Rebuilds the tabs from the pager's adapter. */
	public void notifyDataSetChanged() {
		tabs.removeAllViews();
		// pager is read without a check here, so this method must only run after setViewPager.
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// A final copy of the loop index, for the click listener to capture.
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 16, 24, 16);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(index);
				}
			});
			tabs.addView(tab);
		}
		position = pager.getCurrentItem();
		offset = 0;
		select(position);
	}

	private void select(int current) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == current);
			// The selected tab's text takes the indicator colour. A later colour change reaches
			// the tabs only at the next select call.
			tab.setTextColor(i == current ? paint.getColor() : Color.DKGRAY);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabs.getChildAt(position);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = tabs.getChildAt(position + 1);
		// Blends toward the next tab by the swipe fraction. A tab at 0–100 next to one at 100–220,
		// with offset 0.5, gives a bar from 50 to 160.
		if (next != null && offset > 0) {
			left += (next.getLeft() - left) * offset;
			right += (next.getRight() - right) * offset;
		}
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.position = position;
		offset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		this.position = position;
		offset = 0;
		select(position);
		invalidate();
		View tab = tabs.getChildAt(position);
		if (tab != null) {
			// Scrolls so that the selected tab starts a third of the strip's width from its left
			// edge.
			smoothScrollTo(tab.getLeft() - getWidth() / 3, 0);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
