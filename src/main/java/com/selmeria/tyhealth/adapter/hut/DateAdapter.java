/*
 * Lists inBody detection records as a timeline grouped by day, and every row shows its time as
 * HH:mm. Each timestamp is read with the pattern "yyyy/MM/dd HH:mm:ss" through
 * DataUtils.formatDate. A row uses tab_itemz with a day header when it starts a new day and
 * tab_itemy when it continues the day before it. Grouping compares each row only with the one
 * above, so same-day records split by another day form separate groups.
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
import com.selmeria.tyhealth.entity.hut.TbInBody;
import com.selmeria.tyhealth.utils.DataUtils;

import java.util.List;

/**
 * 检测日期
 */
public class DateAdapter extends BaseAdapter {
	private Context context;
	private List<TbInBody> tbInBodies;
	/**
	 * Index of the highlighted row. It starts at 0, so the first row shows the selected background
	 * until setSelectItem is called.
	 */
	private int selectItem;

	public DateAdapter(Context context, List<TbInBody> tbInBodies) {
		this.context = context;
		this.tbInBodies = tbInBodies;
	}

	@Override
	public int getCount() {
		return tbInBodies.size();
	}

	@Override
	public Object getItem(int position) {
		return tbInBodies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获得选中的position
	 * 
	 * @param selectItem
	 */
	public void setSelectItem(int selectItem) {
		// The list is redrawn only when the index actually changes. Passing the current index does
		// nothing.
		if (this.selectItem != selectItem) {
			this.selectItem = selectItem;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TbInBody tbInBody = tbInBodies.get(position);
		if (tbInBody != null) {
			// Position 0 always opens a group: it uses the header layout, hides img_1 and img_2,
			// and shows its day.
			if (position == 0) {//第一条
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
						tbInBody.getDateDetection(), "yyyy/MM/dd HH:mm:ss",
						"yyyy-MM-dd"));
			} else {
				// Compares the "yyyy-MM-dd" day parts. A row joins the previous group
				// only when both timestamps fall on the same day.
				if (DataUtils.formatDate(tbInBody.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd").equals(
						DataUtils.formatDate(tbInBodies.get(position - 1).getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
					// Same day as the row above, so the continuation layout is used and no day
					// header is set.
					convertView = LayoutInflater.from(context).inflate(
							R.layout.tab_itemy, null);
				} else {
					// A new day starts here. The header layout is inflated and its tv_dates shows
					// the day, while img_1 and img_2 keep the visibility the layout gives them.
					convertView = LayoutInflater.from(context).inflate(
							R.layout.tab_itemz, null);
					TextView tv_dates = (TextView) convertView
							.findViewById(R.id.tv_dates);
					tv_dates.setText(DataUtils.formatDate(
							tbInBody.getDateDetection(), "yyyy/MM/dd HH:mm:ss",
							"yyyy-MM-dd"));
				}
			}
			TextView tv_data = (TextView) convertView
					.findViewById(R.id.tv_data);
			// A record taken at 09:15:30 shows "09:15". A new view is inflated on every call
			// because the layout depends on the row above, so convertView is never reused.
			tv_data.setText(DataUtils.formatDate(tbInBody.getDateDetection(),
					"yyyy/MM/dd HH:mm:ss", "HH:mm"));
		}
		LinearLayout ll_img_bg = (LinearLayout) convertView
				.findViewById(R.id.ll_img_bg);
		// Applied on every bind, so moving the selection clears the old highlight once
		// notifyDataSetChanged redraws the rows.
		if (selectItem == position) {
			ll_img_bg.setBackgroundResource(R.drawable.data_tab_bg_s);
		} else {
			ll_img_bg.setBackgroundResource(R.drawable.data_tab_bg);
		}
		return convertView;
	}

}
