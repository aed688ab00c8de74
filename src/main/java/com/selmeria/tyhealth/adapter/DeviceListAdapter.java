/*
 * Lists Devices items in the platform's two-line row. The first line is the equipment name and the
 * second is its test items.
 */
package com.selmeria.tyhealth.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.entity.hut.Devices;

import java.util.List;

/**
 * 小屋设备列表：每行设备名称和它能测的项目。
 */
public class DeviceListAdapter extends ArrayAdapter<Devices> {

	public DeviceListAdapter(FragmentActivity act, List<Devices> list) {
		super(act, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or reuses simple_list_item_2 and fills text1 with toString. Both
		// text views are then overwritten, so reused rows show only the current device.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getEquipmentName());
		((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getTestItems());
		return view;
	}
}
