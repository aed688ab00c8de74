/*
 * Lists disease risks, showing each item's disease name, risk level and advice in a shared
 * three-column row layout. It uses the holder pattern. A row is inflated only when no recycled
 * view arrives, and its three TextViews are cached in the tag. Later calls reuse those views and
 * rebind all three fields.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.DiseaseRisk;

import java.util.List;

public class JibingAdapter extends BaseAdapter {
	private List<DiseaseRisk> diseaseRisk;
	private Context context;
	private LayoutInflater inflater;
	public  JibingAdapter(List<DiseaseRisk> diseaseRisk, Context context){
		this.diseaseRisk=diseaseRisk;
		this.context=context;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return diseaseRisk.size();
	}

	@Override
	public Object getItem(int position) {
		return diseaseRisk.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// Recycled views are assumed to carry the ViewHolder tag set on inflation. Rebinding all
		// three fields below clears any stale values.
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
		
		viewholder.med_project.setText(diseaseRisk.get(position).getDiseaseName());
		viewholder.med_test.setText(diseaseRisk.get(position).getRiskLevel());
		viewholder.med_advce.setText(diseaseRisk.get(position).getAdvice());
		
		
		
		return convertView;
	}
	 public class ViewHolder{
		  TextView med_project;
		  TextView med_test;
		  TextView med_advce;
	   }
	
}
