/*
 * Shows the user's hospital registration records, one row each, with order id, doctor, hospital,
 * department, clinic type, fee and appointment slot. Rows are recycled through a tagged
 * ViewHolder, so view lookups happen only when a row is first inflated. The flag given at
 * construction decides whether the tv_order view is shown.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.HospitalRegistryLog;

import java.util.List;

public class MyOrderBaseAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<HospitalRegistryLog> orderList;
	/**
	 * Fixed for the adapter's life; when true, getView makes each row's tv_order view visible.
	 */
	private boolean flag;
	public MyOrderBaseAdapter(Context context,
			List<HospitalRegistryLog> orderList,boolean flag) {
		this.inflater =LayoutInflater.from(context);
		this.orderList=orderList;
		this.flag=flag;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// A null convertView means a new row: inflate it, cache its views in a holder and tag it.
		// Otherwise the holder comes back from the tag.
		if(convertView==null){
			viewholder =new ViewHolder();
			convertView =inflater.inflate(R.layout.my_order_item, null);
			viewholder.tv_username=(TextView)convertView.findViewById(R.id.tv_username);
			viewholder.tv_enterprisename=(TextView)convertView.findViewById(R.id.tv_enterprisename);
			viewholder.tv_departmentname=(TextView)convertView.findViewById(R.id.tv_departmentname);
			viewholder.tv_clinicname=(TextView)convertView.findViewById(R.id.tv_clinicname);
			viewholder.tv_regfee=(TextView)convertView.findViewById(R.id.tv_regfee);
			viewholder.tv_shiftdate=(TextView)convertView.findViewById(R.id.tv_shiftdate);
			viewholder.tv_order=(TextView)convertView.findViewById(R.id.tv_order);
			viewholder.tv_bianhao=(TextView)convertView.findViewById(R.id.tv_bianhao);
			viewholder.lin_keshi=(LinearLayout)convertView.findViewById(R.id.lin_keshi);
			convertView.setTag(viewholder);
		}else{
			viewholder=(ViewHolder)convertView.getTag();
		}
		HospitalRegistryLog object=orderList.get(position);
		// Every text field is rewritten on each bind, so a recycled row never keeps the previous
		// record's text. A null record leaves the recycled row as it was.
		if(object!=null){
			setTextView(viewholder.tv_bianhao, object.getOrderId());
			setTextView(viewholder.tv_username, object.getDoctorName());
			setTextView(viewholder.tv_enterprisename, object.getHospitalName());
			setTextView(viewholder.tv_departmentname, object.getDepartmentName());
			setTextView(viewholder.tv_clinicname, object.getClicinType());
			// The yuan sign is appended before setTextView runs, so a charge of 15 shows as "15元".
			setTextView(viewholder.tv_regfee, object.getRegistryCharge()+"元");
			setTextView(viewholder.tv_shiftdate, object.getRegistryDate()+"\u3000"+object.getTimeSection());
			if(flag){
				viewholder.tv_order.setVisibility(View.VISIBLE);
			}
		}
		
		return convertView;
	}
	private class ViewHolder{
		TextView tv_bianhao,tv_username,tv_enterprisename,tv_departmentname,tv_clinicname,tv_regfee,tv_shiftdate,tv_order;
		LinearLayout lin_keshi;
	}
	public void setTextView(TextView textView, String src) {
		textView.setText(src == null ? "" : src);
	}
}
