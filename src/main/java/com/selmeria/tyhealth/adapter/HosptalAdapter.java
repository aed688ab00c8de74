/*
 * Lists hospital visits with the hospital name and exam date. It uses the holder pattern: a row is
 * inflated only when no recycled view is given, and its two TextViews are cached in the view's
 * tag. Recycled views reuse the cached views and just rebind the texts.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.response.hut.HosptalResd;

import java.util.List;

public class HosptalAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<HosptalResd> tExamInfos;
	public HosptalAdapter(Context context, List<HosptalResd> tExamInfos) {
		this.context = context;
		this.tExamInfos = tExamInfos;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return tExamInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return tExamInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		HosptalResd hosptol = tExamInfos.get(position);
		// Only fresh inflations build a holder. The else branch relies on every recycled view
		// carrying a ViewHolder tag set here.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.hosptal_list_item, null);
			viewHolder.hosptolname = (TextView) convertView
					.findViewById(R.id.hosptolname);
			viewHolder.hosptoltime = (TextView) convertView
					.findViewById(R.id.hosptoltime);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each call binds both texts, so recycled rows never show the previous item's values.
		viewHolder.hosptolname.setText(hosptol.getHospitalName());
		viewHolder.hosptoltime.setText(hosptol.getExamDate());
		return convertView;
	}

	class ViewHolder {
		TextView hosptolname;
		TextView hosptoltime;
	}
}
