/*
 * Shows Doctor rows in yishen_item, with name, department and specialties, reusing recycled rows.
 * The adapter holds the caller's list and changes it directly, so clear and addList also change
 * the caller's data. Null fields show as empty text.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.order.Doctor;

import java.util.List;

/**
 * Doctor rows: name, department and specialties.
 */
public class YiShenBaseAdapter extends BaseAdapter {
	/**
	 * This is the caller's own list, not a copy. clear and addList change it directly.
	 */
	private List<Doctor> result;
	private LayoutInflater inflater;

	public YiShenBaseAdapter(Context context, List<Doctor> result) {
		this.result = result;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Empties the list the constructor received, then refreshes the view.
	 */
	public void clear() {
		result.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends to that same list without refreshing, so call notifyDataSetChanged afterwards.
	 */
	public void addList(List<Doctor> result) {
		this.result.addAll(result);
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
		// A recycled row is reused, and all three fields are rewritten below.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.yishen_item, null);
		Doctor doctor = result.get(position);
		// Each field goes through setTextView so that a null value clears text left over from a
		// recycled row.
		setTextView((TextView) view.findViewById(R.id.tv_name), doctor.getName());
		setTextView((TextView) view.findViewById(R.id.tv_department), doctor.getDepartmentName());
		setTextView((TextView) view.findViewById(R.id.tv_content), doctor.getSpecialties());
		return view;
	}

	/**
	 * Null text is shown as empty.
	 */
	private void setTextView(TextView textView, String src) {
		textView.setText(src == null ? "" : src);
	}
}
