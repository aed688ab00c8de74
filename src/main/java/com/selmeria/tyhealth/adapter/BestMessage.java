/*
 * Binds departments to the platform's simple_list_item_1 rows, one name per row. It reuses
 * recycled rows.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.entity.hut.Inpartment;

import java.util.List;

/**
 * Department list: one row per department, showing its name.
 */
public class BestMessage extends BaseAdapter {
	private List<Inpartment> departs;
	private LayoutInflater inflater;

	public BestMessage(Context context, List<Inpartment> departs) {
		this.departs = departs;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must not be null, because its size is read directly.
		return departs.size();
	}

	@Override
	public Object getItem(int position) {
		return departs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent without attaching, so the row gets the list's layout params.
			// A recycled row is reused as is.
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		Inpartment depart = departs.get(position);
		((TextView) convertView).setText(depart == null ? "" : depart.getOrganizeName());
		return convertView;
	}
}
