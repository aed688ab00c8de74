/*
 * Shows HutEntity items in the platform's one-line list row, with each row's text set to the hut
 * name instead of the text ArrayAdapter would derive from the item itself.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.entity.HutEntity;

import java.util.List;

/**
 * 选择小屋的列表，每行显示名称
 */
public class ChoosehomeAdapter extends ArrayAdapter<HutEntity> {

	public ChoosehomeAdapter(List<HutEntity> list, Context context) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// simple_list_item_1 is a bare TextView, so the cast holds. The name is set on every call
		// because the superclass may hand back a recycled row.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getHutName());
		return view;
	}
}
