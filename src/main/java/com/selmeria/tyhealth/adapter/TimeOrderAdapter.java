/*
 * Shows projectTimesections items in time_order_item rows, reusing recycled rows, with the clinic
 * number plus "号" and the time text.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.projectTimesections;

import java.util.List;

/**
 * Free time slots of a clinic session: number and time.
 */
public class TimeOrderAdapter extends BaseAdapter {
	private List<projectTimesections> result;
	private LayoutInflater inflater;

	public TimeOrderAdapter(Context context, List<projectTimesections> result) {
		this.result = result;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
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
		// A recycled row is reused, and both text views are rewritten below.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.time_order_item, null);
		// Example: a clinic number of 12 shows as "12号", next to the section's time string.
		projectTimesections section = result.get(position);
		((TextView) view.findViewById(R.id.tv_clinicno)).setText(section.getClinicno() + "号");
		((TextView) view.findViewById(R.id.tv_time)).setText(section.getTime());
		return view;
	}
}
