/*
 * Shows Hospital rows in order_hospital_item, reusing recycled rows. The adapter holds the
 * caller's list and changes it directly, so clear and addList also change the caller's data. Null
 * names and introductions show as empty text.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.order.Hospital;

import java.util.List;

/**
 * Hospital rows: name and introduction.
 */
public class OrderBaseAdapter extends BaseAdapter {
	/**
	 * This is the same list object the caller passed in, not a copy, so changes made through the
	 * adapter are visible to the caller and the other way round.
	 */
	private List<Hospital> result;
	private LayoutInflater inflater;

	public OrderBaseAdapter(Context context, List<Hospital> result) {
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
	public void addList(List<Hospital> result) {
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
		// A recycled row is reused, and both fields are rewritten below so no stale text remains.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.order_hospital_item, null);
		Hospital hospital = result.get(position);
		// Both fields go through setTextView so that a missing value clears the old text instead
		// of leaving it.
		setTextView((TextView) view.findViewById(R.id.tv_name), hospital.getName());
		setTextView((TextView) view.findViewById(R.id.tv_introduction), hospital.getIntroduction());
		return view;
	}

	/**
	 * Null text is shown as empty.
	 */
	private void setTextView(TextView textView, String src) {
		textView.setText(src == null ? "" : src);
	}
}
