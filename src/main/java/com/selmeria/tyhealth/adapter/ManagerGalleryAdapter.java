/*
 * Builds gallery_item cells for a list of integer codes. Each code indexes the parallel arrays
 * Config.imageInteger, imageInteger_d and titleString, and the cell at selectItem uses the
 * coloured image and the blue text.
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

import java.util.List;

/**
 * 报告检测项画廊：每项一个检测项代码（Config.titleString 等数组的下标），选中项高亮
 */
public class ManagerGalleryAdapter extends BaseAdapter {
	/**
	 * Each entry must be a valid index into all three Config arrays.
	 */
	private List<Integer> list;
	private Context context;
	/** 当前选中项 **/
	private int selectItem;

	public ManagerGalleryAdapter(List<Integer> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * selectItem starts at 0. Passing the same value again does not refresh the view.
	 */
	public void setSelectItem(int selectItem) {
		if (this.selectItem != selectItem) {
			this.selectItem = selectItem;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Example: with list [3, 5] and selectItem 1, position 1 shows imageInteger[5],
		// titleString[5] and blue text, while position 0 shows imageInteger_d[3] in grey.
		// selectItem is a position in the list, not a code.
		int p = list.get(position);
		// A new cell is inflated every time, so the images and colours never come from a previous
		// cell.
		convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item, null);
		ImageView iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
		TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
		// 选中项用彩色图，其余用普通图
		iv_item.setImageResource(selectItem == position ? Config.imageInteger[p] : Config.imageInteger_d[p]);
		tv_item.setText(Config.titleString[p]);
		tv_item.setTextColor(selectItem == position ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
		return convertView;
	}
}
