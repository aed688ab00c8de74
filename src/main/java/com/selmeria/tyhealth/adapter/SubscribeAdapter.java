/*
 * Shows Group items as subscribe_item rows, each a CheckBox whose label and checked state come
 * from the group. A null list counts as empty.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.hut.Group;

import java.util.List;

/**
 * 订阅栏目: each row shows a group's name, ticked when the customer follows it.
 */
public class SubscribeAdapter extends BaseAdapter {
	private List<Group> groups;
	private Context context;

	public SubscribeAdapter(List<Group> groups, Context context) {
		this.groups = groups;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so nothing calls getItem on it.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored.
		View view = LayoutInflater.from(context).inflate(R.layout.subscribe_item, null);
		CheckBox cb = (CheckBox) view.findViewById(R.id.cb_group);
		cb.setText(groups.get(position).getName());
		// The state is only read from the group. Nothing in this adapter writes a user's tap back
		// to it.
		cb.setChecked(groups.get(position).getIsCheck());
		return view;
	}
}
