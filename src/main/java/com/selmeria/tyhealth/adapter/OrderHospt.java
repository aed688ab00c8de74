/*
 * Shows collected entries (Map items) in news_item rows, with the title and the update time. A
 * null list counts as empty.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.hut.Map;

import java.util.List;

/**
 * 我的收藏: one row per collected entry, with its title and time.
 */
public class OrderHospt extends BaseAdapter {
	private Context context;
	private List<Map> result;

	public OrderHospt(Context context, List<Map> result) {
		this.context = context;
		this.result = result;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list never calls getItem or getView on it.
		return result == null ? 0 : result.size();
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
		// A fresh news_item is inflated on every call and convertView is ignored. The update time
		// is shown in the tv_time slot.
		View view = LayoutInflater.from(context).inflate(R.layout.news_item, null);
		((TextView) view.findViewById(R.id.tv_title)).setText(result.get(position).getTitle());
		((TextView) view.findViewById(R.id.tv_time)).setText(result.get(position).getUpdateTime());
		return view;
	}
}
