/*
 * Builds a Gallery of tabs from plain name strings. Each call makes a new TextView, and the tab at
 * selectItem is drawn in blue with white text.
 */
package com.selmeria.tyhealth.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.List;

/**
 * 体检项选择：检测项名称的横向页签，选中项高亮
 */
public class JkjgGalleryAdapter extends BaseAdapter {
	private List<String> names;
	private FragmentActivity act;
	/** 当前选中项 **/
	private int selectItem;

	public JkjgGalleryAdapter(List<String> names, FragmentActivity act) {
		this.names = names;
		this.act = act;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 标记选中项并刷新
	 */
	public void setSelectItem(int selectItem) {
		// selectItem starts at 0, so the first tab is highlighted until this is called. Passing
		// the current value skips the refresh.
		if (this.selectItem != selectItem) {
			this.selectItem = selectItem;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is made on every call, so no state carries over from a recycled view. The
		// Gallery-specific LayoutParams are needed because the parent is a Gallery.
		TextView tv = new TextView(act);
		tv.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv.setGravity(Gravity.CENTER);
		// Padding is given in raw pixels, not dp.
		tv.setPadding(24, 12, 24, 12);
		tv.setText(names.get(position));
		// 选中项蓝底白字，其余灰字
		if (selectItem == position) {
			tv.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
			tv.setTextColor(Color.WHITE);
		} else {
			tv.setTextColor(Color.DKGRAY);
		}
		return tv;
	}
}
