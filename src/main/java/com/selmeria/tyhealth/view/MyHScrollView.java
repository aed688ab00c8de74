/*
 * A horizontal scroll view that reports every change of its scroll offset to any number of
 * registered listeners, so that several such views can be kept at one horizontal position.
 */
package com.selmeria.tyhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可监听滚动的横向ScrollView：表头和各行的MyHScrollView互相登记，一处滚动时其余跟着滚到同一位置。
 */
public class MyHScrollView extends HorizontalScrollView {

	private List<OnScrollChangedListener> listeners = new ArrayList<OnScrollChangedListener>();

	public MyHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Listeners run after the view has moved, in the order they were added; a listener added
		// twice is called twice.
		for (OnScrollChangedListener listener : listeners) {
			listener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	public interface OnScrollChangedListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}
}
