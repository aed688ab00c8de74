/*
 * Feeds a Gallery that seems endless by reporting Integer.MAX_VALUE items and mapping each
 * position onto the Config title and image arrays by remainder. The item at selectItem has blue
 * text and all others are grey.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.utils.Config;

/**
 * 家庭检测项的九宫格画廊：首尾相接，位置对标题数取余即检测项下标
 */
public class NiuBiAdapter extends BaseAdapter {
	private Context context;
	/** 当前选中的位置 **/
	private int selectItem;

	public NiuBiAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count is reported as the largest int so the gallery can be scrolled far in either
		// direction from a start position. The positions repeat the same cells.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// The item is the raw position, not the wrapped index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The value compared is a raw gallery position. Passing the same position again skips the
	 * refresh.
	 */
	public void setSelectItem(int selectItem) {
		if (this.selectItem != selectItem) {
			this.selectItem = selectItem;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Example: with 6 titles, position 13 gives 13 % 6 = 1, so it shows entry 1. Highlighting
		// compares raw positions, so only position 13 turns blue, not 1, 7 or the other copies.
		int p = position % Config.titleString.length;
		convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item, null);
		ImageView iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
		TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
		iv_item.setImageResource(Config.imageInteger[p]);
		tv_item.setText(Config.titleString[p]);
		tv_item.setTextColor(selectItem == position ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
		return convertView;
	}
}
