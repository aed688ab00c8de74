/*
 * Feeds a list view with Physique records taken from the constructor list and builds a fresh row
 * view on each getView call. A row gets the tab_itemz header layout when it comes first or when
 * its yyyy-MM-dd day differs from the previous record's; otherwise it gets tab_itemy. Every row
 * then shows its HH:mm time. setSelectItem stores the highlighted position that getView reads when
 * it picks the background drawable, and it redraws the list only when that position changes.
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
import com.selmeria.tyhealth.entity.hut.Physique;
import com.selmeria.tyhealth.utils.DataUtils;

import java.util.List;

/**
 * Same grouping as the other hut-data adapters. Row 0 and each row whose detection day differs
 * from the one before get the tab_itemz date header; repeats get tab_itemy.
 */
public class PhysiqueAdapter extends BaseAdapter {
	private Context context;
	private List<Physique> physiques;
	/**
	 * Starts at 0 as an int field, so the first row is highlighted before any selection is made.
	 */
	private int selectItem;
	
	public PhysiqueAdapter(Context context, List<Physique> physiques) {
		this.context = context;
		this.physiques = physiques;
	}

	@Override
	public int getCount() {
		return physiques.size();
	}

	@Override
	public Object getItem(int position) {
		return physiques.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 子列表 高亮显示
	 * @param selectItem 点击对象的 position
	 * */
	public void setSelectItem(int selectItem) {  
        // Skips notifyDataSetChanged when the same position is selected again.
        if (this.selectItem != selectItem) {   
         this.selectItem = selectItem;   
         notifyDataSetChanged();   
        }   
    } 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("xx", "  :" + position);
		Physique mentalStress = (Physique) physiques.get(position);
		if (mentalStress != null) {
			if (position == 0) {
				// Only this first-row header hides img_1 and img_2; headers further down leave
				// them as the layout defines them.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.tab_itemz, null);
				ImageView img_1 = (ImageView) convertView.findViewById(R.id.img_1);
				ImageView img_2 = (ImageView) convertView.findViewById(R.id.img_2);
				img_1.setVisibility(View.GONE);
				img_2.setVisibility(View.GONE);
				TextView tv_dates = (TextView) convertView
						.findViewById(R.id.tv_dates);
				tv_dates.setText(DataUtils.formatDate(mentalStress.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
			} else {
				// Both timestamps are cut to yyyy-MM-dd before comparing, so records from the same
				// day at different times fall into one group. Equal days must sit next to each
				// other in the list for the grouping to hold.
				if (DataUtils.formatDate(mentalStress.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd").equals(
						DataUtils.formatDate(physiques.get(position - 1).getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
					convertView = LayoutInflater.from(context).inflate(R.layout.tab_itemy, null);
					
				} else {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.tab_itemz, null);
					TextView tv_dates = (TextView) convertView
							.findViewById(R.id.tv_dates);
					tv_dates.setText(DataUtils.formatDate(mentalStress.getDateDetection(),
							"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
				}

			}

			// Every row shows its time through the HH:mm pattern, for example 08:05:59 becomes
			// 08:05.
			TextView tv_data = (TextView) convertView.findViewById(R.id.tv_data);
			tv_data.setText(DataUtils.formatDate(mentalStress.getDateDetection(),
					"yyyy/MM/dd HH:mm:ss", "HH:mm"));
		}

		LinearLayout ll_img_bg = (LinearLayout) convertView
		.findViewById(R.id.ll_img_bg);
		// Selected row gets data_tab_bg_s and all others get data_tab_bg, so the previous
		// highlight is cleared when rows redraw.
		if (selectItem == position) {  
            ll_img_bg.setBackgroundResource(R.drawable.data_tab_bg_s);
        } else {  
        	ll_img_bg.setBackgroundResource(R.drawable.data_tab_bg);
        } 
		return convertView;
	}

}
