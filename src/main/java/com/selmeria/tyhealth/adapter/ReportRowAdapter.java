/*
 * Inflates or reuses report_list_item rows and finds the title, date and info views in them.
 * Subclasses fill those three views from one item of type T.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;

import java.util.List;

/**
 * Rows of report_list_item (title, date, info) for the report, result and visit lists; subclasses
 * fill one row from one item.
 */
public abstract class ReportRowAdapter<T> extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<T> list;

	public ReportRowAdapter(Context context, List<T> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The parent is passed with attachToRoot false so the list's layout params apply. The
			// list adds the row itself.
			convertView = mInflater.inflate(R.layout.report_list_item, parent, false);
		}
		// Called on every bind, both for new rows and for recycled ones.
		setRow(list.get(position), (TextView) convertView.findViewById(R.id.tv_title),
				(TextView) convertView.findViewById(R.id.tv_date), (TextView) convertView.findViewById(R.id.tv_info));
		return convertView;
	}

	/**
	 * setRow must write all three views, because on a recycled row they still hold the previous
	 * item's text.
	 */
	protected abstract void setRow(T item, TextView title, TextView date, TextView info);
}
