/*
 * Shows ProjectRes items in the platform's one-line list row, with each row's text set to the
 * item's type name instead of the text ArrayAdapter would derive from the item itself.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.entity.ProjectRes;

import java.util.List;

/**
 * 选择检测项目的列表，每行显示名称
 */
public class ChooseTestAdapter extends ArrayAdapter<ProjectRes> {

	public ChooseTestAdapter(List<ProjectRes> list, Context context) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or reuses simple_list_item_1, whose root is a TextView, so the
		// cast holds. The text is set on every call because a reused row still shows its previous
		// item.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getTypeName());
		return view;
	}
}
