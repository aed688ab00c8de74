/*
 * Binds city areas to choose_name_item rows and reuses recycled rows. The list must be non-null,
 * because its size is read directly.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.SysAreaT;

import java.util.List;

/**
 * City rows of a province: the city's name.
 */
public class ChooseCityAdapter extends BaseAdapter {
	private List<SysAreaT> arealist;
	private LayoutInflater inflater;

	public ChooseCityAdapter(Context context, List<SysAreaT> arealist) {
		this.arealist = arealist;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// No null check is made, so the constructor must receive a list.
		return arealist.size();
	}

	@Override
	public Object getItem(int position) {
		return arealist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only its text is replaced. Nothing else needs resetting,
		// since the name is the only field set.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.choose_name_item, null);
		((TextView) view.findViewById(R.id.tv_name)).setText(arealist.get(position).getAreaname());
		return view;
	}
}
