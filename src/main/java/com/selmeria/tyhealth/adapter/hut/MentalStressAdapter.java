/*
 * Feeds a list view with MentalStress records: getCount and getItem read the list passed to the
 * constructor, and getView builds each row from the record's detection timestamp. getView inflates
 * a new layout on every call and ignores the recycled view. It picks the date-header or plain
 * layout by comparing this record's day with the previous record's, then writes the time and
 * paints the background. setSelectItem shares the selectItem field with getView, and a change
 * triggers notifyDataSetChanged so the visible rows are rebuilt and only the matching position
 * gets the highlighted drawable.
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
import com.selmeria.tyhealth.entity.hut.MentalStress;
import com.selmeria.tyhealth.utils.DataUtils;

import java.util.List;

/**
 * Rows are grouped by detection day. Row 0 always gets the tab_itemz header layout. After that,
 * a row gets a header only when its day differs from the previous entry's.
 */
public class MentalStressAdapter extends BaseAdapter {

	private Context context;
	private List<MentalStress> mentalStresses;
	/**
	 * Highlighted position. As an int field it starts at 0, so the first row is drawn highlighted
	 * until setSelectItem picks another position.
	 */
	private int selectItem;
	public MentalStressAdapter(Context context, List<MentalStress> mentalStresses) {
		this.context = context;
		this.mentalStresses = mentalStresses;
	}
	
	@Override
	public int getCount() {
		return mentalStresses.size();
	}

	@Override
	public Object getItem(int position) {
		return mentalStresses.get(position);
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
        // Redraws only on a real change, so tapping the row that is already highlighted does no
        // extra work.
        if (this.selectItem != selectItem) {   
         this.selectItem = selectItem;   
         notifyDataSetChanged();   
        }   
    } 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("xx", "  :"+position);
		MentalStress mentalStress = (MentalStress) mentalStresses.get(position);
		if(mentalStress!=null){
			if(position==0){
				// The first row takes a date header because there is no earlier record to compare
				// with. Only here are img_1 and img_2 hidden; later headers keep the layout's own
				// visibility for them.
				convertView = LayoutInflater.from(context).inflate(R.layout.tab_itemz, null);
				ImageView img_1 = (ImageView) convertView.findViewById(R.id.img_1);
				ImageView img_2 = (ImageView) convertView.findViewById(R.id.img_2);
				img_1.setVisibility(View.GONE);
				img_2.setVisibility(View.GONE);
				TextView tv_dates = (TextView) convertView.findViewById(R.id.tv_dates);
				tv_dates.setText(DataUtils.formatDate(mentalStress.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
			}else{
				// A day equal to the previous row's means the same group, so the header-less
				// tab_itemy layout is used.
				String day = DataUtils.formatDate(mentalStress.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
				if(day.equals(DataUtils.formatDate(mentalStresses.get(position-1).getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))){
					convertView = LayoutInflater.from(context).inflate(R.layout.tab_itemy, null);
					
				}else{
					convertView = LayoutInflater.from(context).inflate(R.layout.tab_itemz, null);
					TextView tv_dates = (TextView) convertView.findViewById(R.id.tv_dates);
					tv_dates.setText(DataUtils.formatDate(mentalStress.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
				}
				
			}
			
			// Both layouts hold tv_data, which gets the time of day through the HH:mm output
			// pattern, so a stored 14:20:05 is shown as 14:20.
			TextView tv_data = (TextView) convertView.findViewById(R.id.tv_data);
			tv_data.setText(DataUtils.formatDate(mentalStress.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
		}
		// Runs for every row, header or not, so both layouts need an ll_img_bg view.
		LinearLayout ll_img_bg = (LinearLayout) convertView.findViewById(R.id.ll_img_bg);
		if (selectItem == position) {  
            ll_img_bg.setBackgroundResource(R.drawable.data_tab_bg_s);
        } else {  
        	ll_img_bg.setBackgroundResource(R.drawable.data_tab_bg);
        } 
		return convertView;
	}

}
