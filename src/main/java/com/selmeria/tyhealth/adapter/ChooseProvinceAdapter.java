/*
 * Binds provinces to choose_name_item rows and colours the one whose click flag is set. It keeps
 * two lists: all holds every province, and shown holds the rows currently displayed. getFilter
 * builds the kept list from all, so a new query always starts from the full set. publishResults
 * swaps shown, sends it to the given Handler, then refreshes the rows. The screen therefore maps a
 * tapped position to the same list the rows came from.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.SysAreaT;

import java.util.ArrayList;
import java.util.List;

/**
 * Province rows; the chosen one is highlighted. Its filter keeps the provinces whose name or
 * pinyin initials hold the text typed, and hands the kept list to the screen's handler, so that a
 * tap picks from the list shown.
 */
public class ChooseProvinceAdapter extends BaseAdapter implements Filterable {
	private List<SysAreaT> all;
	/**
	 * Starts as the same list as all. It is later replaced by filter results and never changed in
	 * place, so all stays complete.
	 */
	private List<SysAreaT> shown;
	private LayoutInflater inflater;
	/**
	 * Receives each filtered list as message what 0, with the list as obj.
	 */
	private Handler handler;

	public ChooseProvinceAdapter(List<SysAreaT> arealist, Context context, Handler handler) {
		this.all = arealist;
		this.shown = arealist;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Object getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.choose_name_item, null);
		SysAreaT area = shown.get(position);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_name.setText(area.getAreaname());
		// The colour is set in both cases so a recycled row does not keep an earlier highlight.
		tv_name.setTextColor(area.isClick() ? Color.rgb(45, 181, 188) : Color.rgb(51, 51, 51));
		return view;
	}

	@Override
	public Filter getFilter() {
		// A new Filter is made on each call. By the platform's Filter contract, performFiltering
		// runs off the UI thread and publishResults runs on it.
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence s) {
				// A null query becomes empty. An empty key keeps every province, because
				// contains("") is always true.
				String key = s == null ? "" : s.toString().trim().toUpperCase();
				List<SysAreaT> kept = new ArrayList<SysAreaT>();
				for (SysAreaT area : all) {
					// The name may hold the key anywhere, while the pinyin initials must start
					// with it. For example, typing "g" becomes "G" and keeps provinces whose
					// getPym begins with G.
					if (area.getAreaname().contains(key) || (area.getPym() != null && area.getPym().startsWith(key))) {
						kept.add(area);
					}
				}
				FilterResults results = new FilterResults();
				results.values = kept;
				results.count = kept.size();
				return results;
			}

			@Override
			protected void publishResults(CharSequence s, FilterResults results) {
				shown = (List<SysAreaT>) results.values;
				// The handler gets the list before the rows refresh, so the screen holds the list
				// the new rows show.
				handler.sendMessage(Message.obtain(handler, 0, shown));
				notifyDataSetChanged();
			}
		};
	}
}
