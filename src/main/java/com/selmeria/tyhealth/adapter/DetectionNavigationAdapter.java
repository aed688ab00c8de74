/*
 * Lists EquipmentGuide items in the platform's two-line row. The first line is the equipment name
 * and the second is its guide text.
 */
package com.selmeria.tyhealth.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.response.hut.EquipmentGuide;

import java.util.List;

/**
 * 检测导航列表：每行一台设备和它的使用说明。
 */
public class DetectionNavigationAdapter extends ArrayAdapter<EquipmentGuide> {

	public DetectionNavigationAdapter(Activity act, List<EquipmentGuide> list) {
		super(act, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or reuses simple_list_item_2 and writes the item's toString into
		// text1. Both lines are overwritten below, so a recycled row never keeps old text.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getEquipmentName());
		((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getGuide());
		return view;
	}
}
