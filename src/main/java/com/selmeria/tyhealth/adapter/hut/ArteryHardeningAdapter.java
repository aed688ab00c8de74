/*
 * Lists ArteryHardening records as rows that each show a time of day. A date header appears only
 * where the day differs from the previous row's day. DataUtils.formatDate parses each timestamp
 * with the pattern yyyy/MM/dd HH:mm:ss to get both the day and the time. The highlighted row index
 * is kept in selectItem, and setSelectItem redraws the list only when that index changes.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.ArteryHardening;
import com.selmeria.tyhealth.utils.DataUtils;

import java.util.List;

/**
 * Detection rows are grouped under date headers. A tab_itemz row carries the header and tab_itemy
 * rows follow it. Grouping only works when equal days sit next to each other in the list.
 */
public class ArteryHardeningAdapter extends BaseAdapter {
	private Context context;
	private List<ArteryHardening> arteryHardenings;
	/**
	 * Defaults to 0, so the first row is highlighted until setSelectItem receives another index.
	 */
	private int selectItem;

	public ArteryHardeningAdapter(Context context,
			List<ArteryHardening> arteryHardenings) {
		this.context = context;
		this.arteryHardenings = arteryHardenings;
	}

	@Override
	public int getCount() {
		return arteryHardenings.size();
	}

	@Override
	public Object getItem(int position) {
		return arteryHardenings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 刷新方法
	public void setSelectItem(int selectItem) {
		// An unchanged index returns early, so tapping row 2 twice triggers only one redraw.
		if (this.selectItem != selectItem) {
			this.selectItem = selectItem;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("xx", "  :" + position);
		ArteryHardening arteryHardening = arteryHardenings.get(position);
		if (arteryHardening != null) {
			// Row 0 has no previous row to compare with, so it always opens a group. Its img_1 and
			// img_2 are hidden here but stay as laid out on later headers.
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
						arteryHardening.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));

			} else {
				// equals compares only the yyyy-MM-dd day part. Two readings on the same
				// day at different times therefore share one header.
				if (DataUtils.formatDate(arteryHardening.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd").equals(
						DataUtils.formatDate(arteryHardenings.get(position - 1).getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
					
					// A row on the same day as the one above gets the plain layout without a date
					// header.
					convertView = LayoutInflater.from(context).inflate(
							R.layout.tab_itemy, null);
				} else {

					convertView = LayoutInflater.from(context).inflate(
							R.layout.tab_itemz, null);
					TextView tv_dates = (TextView) convertView
							.findViewById(R.id.tv_dates);
					tv_dates.setText(DataUtils.formatDate(
							arteryHardening.getDateDetection(),
							"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));

				}
			}

			// Every row, header or not, shows its time as HH:mm, so a reading at 08:30:15 shows
			// 08:30.
			TextView tv_data = (TextView) convertView
					.findViewById(R.id.tv_data);
			tv_data.setText(DataUtils.formatDate(
					arteryHardening.getDateDetection(), "yyyy/MM/dd HH:mm:ss",
					"HH:mm"));
		}
		LinearLayout ll_img_bg = (LinearLayout) convertView
				.findViewById(R.id.ll_img_bg);
		// Only the row at selectItem gets data_tab_bg_s, and all other rows get data_tab_bg.
		if (selectItem == position) {
			ll_img_bg.setBackgroundResource(R.drawable.data_tab_bg_s);
		} else {
			ll_img_bg.setBackgroundResource(R.drawable.data_tab_bg);
		}
		return convertView;
	}
}
