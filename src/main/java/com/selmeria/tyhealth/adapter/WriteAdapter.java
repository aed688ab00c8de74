/*
 * Shows Writets items in news_item rows. Only the title view is filled, with each item's content.
 * A null list counts as empty.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.hut.Writets;

import java.util.List;

/**
 * 文章标题: one row per article of a column, showing its title.
 */
public class WriteAdapter extends BaseAdapter {
	private Context context;
	private List<Writets> list;

	public WriteAdapter(Context context, List<Writets> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never reached for it.
		return list == null ? 0 : list.size();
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
		// A new row is inflated on every call, so its other views keep the layout's defaults. Only
		// tv_title is filled, with the article's content text.
		View view = LayoutInflater.from(context).inflate(R.layout.news_item, null);
		((TextView) view.findViewById(R.id.tv_title)).setText(list.get(position).getContent());
		return view;
	}
}
