/*
 * Lists check items, showing each item's category name, normal/abnormal value and result in the
 * same three-column row layout used for disease risks. It uses the holder pattern. A row is
 * inflated only when no recycled view is given, its TextViews are cached in the tag, and every
 * call rebinds all three texts.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.CheckItem;

import java.util.List;

public class MedicenAdapter extends BaseAdapter {
	private List<CheckItem> ckeckItems;
	private Context context;
	private LayoutInflater inflater;
	public  MedicenAdapter(List<CheckItem> ckeckItems, Context context){
		this.ckeckItems=ckeckItems;
		this.context=context;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return ckeckItems.size();
	}

	@Override
	public Object getItem(int position) {
		return ckeckItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// A recycled view must carry the ViewHolder tag set during inflation; otherwise the cast
		// or the field access below fails.
		if (convertView==null) {
			viewholder=new ViewHolder();
			convertView=inflater.inflate(R.layout.listview_adapter, null);
			viewholder.med_project=(TextView) convertView.findViewById(R.id.med_project);
			viewholder.med_test=(TextView ) convertView.findViewById(R.id.med_test);
			viewholder.med_advce=(TextView)convertView.findViewById(R.id.med_advce);
			convertView.setTag(viewholder);
			
		}else {
			viewholder=(ViewHolder) convertView.getTag();
			
		}
		
		// The holder's field names follow the shared layout's IDs. Here they receive the category,
		// the normal flag and the result.
		viewholder.med_project.setText(ckeckItems.get(position).getCategoryName());
		viewholder.med_test.setText(ckeckItems.get(position).getIsNomarl());
		viewholder.med_advce.setText(ckeckItems.get(position).getResult());
		
		
		
		return convertView;
	}
	 public class ViewHolder{
		  TextView med_project;
		  TextView med_test;
		  TextView med_advce;
	   }
	
}
