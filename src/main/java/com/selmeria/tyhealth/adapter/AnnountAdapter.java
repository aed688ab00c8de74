/*
 * Binds a list of notices to team_item rows by position. A null list is allowed and shows as no
 * rows.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.Notice;

import java.util.List;

/**
 * 公告列表: each row shows the notice's title and publish time.
 */
public class AnnountAdapter extends BaseAdapter {
	private Context context;
	private List<Notice> notices;

	public AnnountAdapter(Context context, List<Notice> notices) {
		this.context = context;
		this.notices = notices;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView asks getView and getItem for nothing.
		return notices == null ? 0 : notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just its position. Callers resolve clicks by position against their own
		// copy of the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so every row starts from the
		// layout defaults.
		View view = LayoutInflater.from(context).inflate(R.layout.team_item, null);
		Notice notice = notices.get(position);
		((TextView) view.findViewById(R.id.tv_title)).setText(notice.getNoticeTitle());
		((TextView) view.findViewById(R.id.tv_time)).setText(notice.getPublishTime());
		return view;
	}
}
