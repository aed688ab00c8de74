/*
 * Lists the service records of an order, showing a description, a service time and a service-type
 * label. Rows are recycled via a tagged holder, and every bind rewrites all three fields from the
 * record at that position.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.OpProductServiceRecord;

import java.util.List;

public class MyOrderServiceDetailAdapter extends BaseAdapter {
	private List<OpProductServiceRecord> recordList;
	private LayoutInflater mInflater;
	public MyOrderServiceDetailAdapter(Context context,List<OpProductServiceRecord> recordList){
		this.recordList=recordList;
		this.mInflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return recordList.size();
	}

	@Override
	public Object getItem(int position) {
		return recordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row caches its three text views in a holder stored as the view tag; a recycled row
		// reads the holder back from the tag.
		if (convertView==null) {
			holder = new ViewHolder();
			convertView=mInflater.inflate(R.layout.my_order_service_detail_item, null);
			holder.tv_Content=(TextView) convertView.findViewById(R.id.tv_content);	
			holder.tv_serviceTime=(TextView) convertView.findViewById(R.id.tv_serviceTime);	
			holder.tv_serviceType=(TextView) convertView.findViewById(R.id.tv_serviceType);	
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		OpProductServiceRecord opProductServiceRecord=recordList.get(position);
		// Description and service time are written as given, without a null check.
		holder.tv_Content.setText(opProductServiceRecord.getDescription());
		holder.tv_serviceTime.setText(opProductServiceRecord.getServiceTime());
		
		// Only type "0" writes a label. For null or any other type the field is cleared.
		holder.tv_serviceType.setText("");
		if (opProductServiceRecord.getServiceType()!=null) {
			if ("0".equals(opProductServiceRecord.getServiceType())) {
				holder.tv_serviceType.setText("电话服务");
			}
		}
		return convertView;
	}
	class ViewHolder{
		TextView tv_Content;
		TextView tv_serviceTime;
		TextView tv_serviceType;
	}

}
