/*
 * Binds booked numbers to dept_query_item rows and reuses recycled rows. Each row fills three
 * texts from one CellQuery, so reused rows are fully overwritten. The list must be non-null.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.CellQuery;

import java.util.List;

/**
 * Booked numbers of the chosen hospital: number, department and doctor, date and time.
 */
public class ChooseDeptQueryAdapter extends BaseAdapter {
	private List<CellQuery> resources;
	private LayoutInflater inflater;

	public ChooseDeptQueryAdapter(List<CellQuery> resources, Context context) {
		this.resources = resources;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// No null check is made, so the caller must pass a list.
		return resources.size();
	}

	@Override
	public Object getItem(int position) {
		return resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when there is one; all three texts are set below.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.dept_query_item, null);
		// trim drops the joining space when one part is empty. For example, department "内科" with
		// doctor "" gives "内科 ", shown as "内科".
		CellQuery cell = resources.get(position);
		((TextView) view.findViewById(R.id.tv_clinicno)).setText(cell.getClinicno() + "号");
		((TextView) view.findViewById(R.id.tv_department)).setText((cell.getDepartmentName() + " " + cell.getDoctorName()).trim());
		((TextView) view.findViewById(R.id.tv_time)).setText(cell.getShiftdate() + " " + cell.getTime());
		return view;
	}
}
