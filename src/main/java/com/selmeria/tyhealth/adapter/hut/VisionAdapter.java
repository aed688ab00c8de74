/*
 * Feeds a list view with Vision records from the constructor list, inflating a fresh row view on
 * each getView call. The first record, and each record whose yyyy-MM-dd day differs from the one
 * before it, gets the tab_itemz layout with the date filled in; repeats of the same day get
 * tab_itemy. Each row also shows its HH:mm time. setSelectItem sets the position that getView
 * highlights with data_tab_bg_s and calls notifyDataSetChanged only when that position changes.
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
import com.selmeria.tyhealth.entity.hut.Vision;
import com.selmeria.tyhealth.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists vision records grouped by detection day. A header row (tab_itemz) starts each run of
 * equal days, and the rows that follow use tab_itemy.
 */
public class VisionAdapter extends BaseAdapter {
	private List<String> list=new ArrayList<String>();
	private Context context;
	private List<Vision> visions;
	/**
	 * Defaults to 0 as an int field, so the first row is highlighted until another position is
	 * selected.
	 */
	private int selectItem;
	
	public VisionAdapter(Context context, List<Vision> visions) {
		this.context = context;
		this.visions = visions;
	}
	
	@Override
	public int getCount() {
		return visions.size();
	}

	@Override
	public Object getItem(int position) {
		return visions.get(position);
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
        // Same position twice causes no redraw.
        if (this.selectItem != selectItem) {   
         this.selectItem = selectItem;   
         notifyDataSetChanged();   
        }   
    } 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("xx", "  :"+position);
		Vision vision = (Vision) visions.get(position);
		if(vision!=null){
			if(position==0){
				// Only this first header hides img_1 and img_2; later headers keep the visibility
				// the layout gives them.
				convertView = LayoutInflater.from(context).inflate(R.layout.tab_itemz, null);
				ImageView img_1 = (ImageView) convertView.findViewById(R.id.img_1);
				ImageView img_2 = (ImageView) convertView.findViewById(R.id.img_2);
				img_1.setVisibility(View.GONE);
				img_2.setVisibility(View.GONE);
				TextView tv_dates = (TextView) convertView.findViewById(R.id.tv_dates);
				tv_dates.setText(DataUtils.formatDate(vision.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
			}else{
				// Grouping relies on the previous entry, so equal days must sit next to each
				// other in the list.
				String day = DataUtils.formatDate(vision.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
				if(day.equals(DataUtils.formatDate(visions.get(position-1).getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))){
					convertView = LayoutInflater.from(context).inflate(R.layout.tab_itemy, null);
				}else{
					// Starts a new group. tv_dates shows the yyyy-MM-dd day of the record that
					// opens it.
					convertView = LayoutInflater.from(context).inflate(R.layout.tab_itemz, null);
					TextView tv_dates = (TextView) convertView.findViewById(R.id.tv_dates);
					tv_dates.setText(DataUtils.formatDate(vision.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
				}
				
			}
			
			// Both layouts carry tv_data, which gets the time through the HH:mm pattern, for
			// example 21:07:30 shows as 21:07.
			TextView tv_data = (TextView) convertView.findViewById(R.id.tv_data);
			tv_data.setText(DataUtils.formatDate(vision.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
		}
		LinearLayout ll_img_bg = (LinearLayout) convertView.findViewById(R.id.ll_img_bg);
		// The highlight is set or cleared on every rebuild, so only the selected position keeps
		// data_tab_bg_s.
		if (selectItem == position) {  
            ll_img_bg.setBackgroundResource(R.drawable.data_tab_bg_s);
        } else {  
        	ll_img_bg.setBackgroundResource(R.drawable.data_tab_bg);
        }  
		return convertView;
	}

}
