/*
 * Binds activities awaiting approval to team_item rows by position. A null list is allowed and
 * gives an empty list view. The act field is only stored by the constructor.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.response.hut.AuditActivityItem;

import java.util.List;

/**
 * 待审批活动列表: each row shows the activity's name and start time.
 */
public class ApprovalAdapter extends BaseAdapter {
	private Context context;
	private List<AuditActivityItem> activitys;
	private FragmentActivity act;

	public ApprovalAdapter(Context context, List<AuditActivityItem> activitys, FragmentActivity act) {
		this.context = context;
		this.activitys = activitys;
		this.act = act;
	}

	@Override
	public int getCount() {
		// Null is reported as zero rows, so getItem and getView are never reached for a null list.
		return activitys == null ? 0 : activitys.size();
	}

	@Override
	public Object getItem(int position) {
		return activitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row id equals position; callers use the position to pick the item from their own list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Ignores convertView and inflates a fresh row each time, so no text is carried over from
		// another row.
		View view = LayoutInflater.from(context).inflate(R.layout.team_item, null);
		AuditActivityItem item = activitys.get(position);
		((TextView) view.findViewById(R.id.tv_title)).setText(item.getActivityName());
		((TextView) view.findViewById(R.id.tv_time)).setText(item.getStartTime());
		return view;
	}
}
