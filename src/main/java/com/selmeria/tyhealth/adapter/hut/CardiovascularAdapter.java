/*
 * Lists Cardiovascular detection records and inflates a new row on every call. A day header is
 * inserted wherever the date differs from the row above. DataUtils.formatDate turns each
 * yyyy/MM/dd HH:mm:ss timestamp into a yyyy-MM-dd day for headers and an HH:mm time for each row.
 * The selected index in selectItem decides which row gets the highlighted background.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.Cardiovascular;
import com.selmeria.tyhealth.utils.DataUtils;

import java.util.List;

/**
 * Rows are grouped by detection day. A tab_itemz row shows the date header and adjacent rows
 * with an equal day use tab_itemy.
 */
public class CardiovascularAdapter extends BaseAdapter {
	private Context context;
	private List<Cardiovascular> cardiovasculars;
	/**
	 * Starts at 0, the default int value, so row 0 is drawn as selected before any call.
	 */
	private int selectItem;

	public CardiovascularAdapter(Context context,
			List<Cardiovascular> cardiovasculars) {
		this.context = context;
		this.cardiovasculars = cardiovasculars;
	}

	@Override
	public int getCount() {
		return cardiovasculars.size();
	}

	@Override
	public Object getItem(int position) {
		return cardiovasculars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 刷新方法
	public void setSelectItem(int selectItem) {
		// An equal index returns early without calling notifyDataSetChanged.
		if (this.selectItem != selectItem) {
			this.selectItem = selectItem;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cardiovascular cardiovascular = cardiovasculars.get(position);
		if (cardiovasculars != null && cardiovascular != null) {
			// Position 0 has no earlier row to compare with, so it always gets a header and its
			// img_1 and img_2 icons are hidden.
			if (position == 0) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.tab_itemz, null);
				ImageView img_1 = (ImageView) convertView
						.findViewById(R.id.img_1);
				ImageView img_2 = (ImageView) convertView
						.findViewById(R.id.img_2);
				img_1.setVisibility(View.GONE);
				img_2.setVisibility(View.GONE);
				TextView tv_dates = (TextView) convertView
						.findViewById(R.id.tv_dates);
				tv_dates.setText(DataUtils.formatDate(
						cardiovascular.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));

			} else {
				// Only the day part of the timestamp is compared. Readings from one day
				// at different times are merged.
				if (DataUtils.formatDate(cardiovascular.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd").equals(
						DataUtils.formatDate(cardiovasculars.get(position-1).getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
					
					convertView = LayoutInflater.from(context).inflate(
							R.layout.tab_itemy, null);
				} else {

					// A day that differs from the previous row's day starts a new group, with a
					// header showing that day in yyyy-MM-dd form.
					convertView = LayoutInflater.from(context).inflate(
							R.layout.tab_itemz, null);
					TextView tv_dates = (TextView) convertView
							.findViewById(R.id.tv_dates);
					tv_dates.setText(DataUtils.formatDate(
							cardiovascular.getDateDetection(),
							"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));

				}
			}

			TextView tv_data = (TextView) convertView
					.findViewById(R.id.tv_data);
			tv_data.setText(DataUtils.formatDate(
					cardiovascular.getDateDetection(), "yyyy/MM/dd HH:mm:ss",
					"HH:mm"));
			// The highlight is applied inside the null check, so a null record gets no background
			// change.
			LinearLayout ll_img_bg = (LinearLayout) convertView
					.findViewById(R.id.ll_img_bg);
			if (selectItem == position) {
				ll_img_bg.setBackgroundResource(R.drawable.data_tab_bg_s);
			} else {
				ll_img_bg.setBackgroundResource(R.drawable.data_tab_bg);
			}
		}
		// For a null record, the incoming convertView is returned as it was.
		return convertView;
	}
}
