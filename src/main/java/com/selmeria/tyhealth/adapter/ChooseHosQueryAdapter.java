/*
 * Binds hospitals to choose_name_item rows and colours the one whose click flag is set. Rows are
 * recycled.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.order.Hospital;

import java.util.List;

/**
 * Hospital names of the queue lookup; the chosen one is highlighted.
 */
public class ChooseHosQueryAdapter extends BaseAdapter {
	private List<Hospital> result;
	private LayoutInflater inflater;

	public ChooseHosQueryAdapter(List<Hospital> result, Context context) {
		this.result = result;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must be non-null, because its size is read directly.
		return result.size();
	}

	@Override
	public Object getItem(int position) {
		return result.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.choose_name_item, null);
		Hospital hospital = result.get(position);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_name.setText(hospital.getName());
		// The colour is set in both cases, because a recycled row would otherwise keep the
		// highlight of the hospital it showed before.
		tv_name.setTextColor(hospital.isClick() ? Color.rgb(45, 181, 188) : Color.rgb(51, 51, 51));
		return view;
	}
}
