/*
 * Binds activities to team_item rows by position and adds a line with the sign-up and like counts.
 * A null list gives zero rows.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.hut.ActivityItem;

import java.util.List;

/**
 * 活动列表: each row shows the activity's name, its update time and its sign-up and like counts.
 */
public class CampaigAdapter extends BaseAdapter {
	private Context context;
	private List<ActivityItem> activitys;

	public CampaigAdapter(Context context, List<ActivityItem> activitys) {
		this.context = context;
		this.activitys = activitys;
	}

	@Override
	public int getCount() {
		// Null counts as zero rows, so the ListView never asks for an item from a null list.
		return activitys == null ? 0 : activitys.size();
	}

	@Override
	public Object getItem(int position) {
		return activitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position; the item is looked up by position in the caller's list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row for every call and ignores convertView.
		View view = LayoutInflater.from(context).inflate(R.layout.team_item, null);
		ActivityItem item = activitys.get(position);
		((TextView) view.findViewById(R.id.tv_title)).setText(item.getActivityName());
		((TextView) view.findViewById(R.id.tv_time)).setText(item.getUpdteTiem());
		((TextView) view.findViewById(R.id.tv_num)).setText("报名 " + item.getEnrollNum() + "  赞 " + item.getPraiseNum());
		return view;
	}
}
