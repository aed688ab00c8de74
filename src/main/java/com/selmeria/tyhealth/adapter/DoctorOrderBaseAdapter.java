/*
 * Shows Project clinic sessions in doctor_order_item rows, reusing convertView when one is given.
 * Each row combines getters into display strings: time and day section, clinic name and
 * north/south campus, fee with the "元" suffix, and the remaining count.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.order.Project;

import java.util.List;

/**
 * Clinic session rows of a schedule: date and half-day, clinic and campus, fee, and the numbers
 * left ("约满" when none).
 */
public class DoctorOrderBaseAdapter extends BaseAdapter {
	private List<Project> result;
	private LayoutInflater inflater;

	public DoctorOrderBaseAdapter(Context context, List<Project> result) {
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
		// A recycled row is reused as is, and all four text views are overwritten below.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.doctor_order_item, null);
		// Example: a regtotal of "3" shows "余3" and a fee of "10" shows "10元". A regtotal of
		// exactly "0" shows "约満". The check is a string comparison, so "00" would not match.
		Project project = result.get(position);
		((TextView) view.findViewById(R.id.tv_date)).setText(project.getTimesection() + " " + project.getDaysection());
		((TextView) view.findViewById(R.id.tv_clinicname)).setText(project.getClinicname() + " " + project.getNorthOrSouth());
		((TextView) view.findViewById(R.id.tv_regfee)).setText(project.getRegfee() + "元");
		((TextView) view.findViewById(R.id.tv_regtotal)).setText("0".equals(project.getRegtotal()) ? "约满" : "余" + project.getRegtotal());
		return view;
	}
}
