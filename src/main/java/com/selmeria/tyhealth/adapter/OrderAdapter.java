/*
 * Lists bookable time slots, each showing its service hour, remaining count and maximum count. A
 * slot whose isOrder value is "1" replaces the booking area with a fully-booked view. Rows are
 * recycled through a tagged holder, so both visibility states are set explicitly on every bind.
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
import com.selmeria.tyhealth.adapter.hut.HouseOrder;
import com.selmeria.tyhealth.request.hut.BookHouseResponRes;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    
   

	private LayoutInflater mInflater;
	private List<HouseOrder> mylist;
	private Context context;
	private BookHouseResponRes input;

    public OrderAdapter(Context context, List<HouseOrder> mylist ) {
		
		mInflater = LayoutInflater.from(context);
		this.mylist = mylist;
		this.context = context;
}
	public int getCount() {
		return   mylist.size();
}

    public Object getItem(int position) {
	return mylist.get(position);
}

	public long getItemId(int position) {
	return position;
}

	private class ViewHolder {
	    

	    
	    TextView time_out ;
	    TextView yuyue_max ;
	    TextView yuyue_next ;
	    LinearLayout lin_order;
	    TextView order_over ;

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewholder = null;
		// New rows inflate the title_test_id layout and cache five views in the holder; recycled
		// rows read the holder from the tag.
		if(convertView == null)
		{ viewholder = new ViewHolder();
		    convertView = mInflater.inflate(R.layout.title_test_id, null);
			viewholder.time_out = (TextView)convertView.findViewById(R.id.time_out);
			viewholder.yuyue_max = (TextView)convertView.findViewById(R.id.yuyue_max);
			viewholder.yuyue_next = (TextView)convertView.findViewById(R.id.yuyue_next);
			viewholder.lin_order = (LinearLayout)convertView.findViewById(R.id.lin_order);
			viewholder.order_over = (TextView)convertView.findViewById(R.id.order_over);
		    convertView.setTag(viewholder);
		}
			else{
			     viewholder = (ViewHolder) convertView.getTag(); }
		
			// Both branches set both views because a recycled row may arrive in the opposite
			// state. "1".equals also treats a null isOrder as not booked.
			if("1".equals(mylist.get(position).getIsOrder())){
			    viewholder.lin_order.setVisibility(View.GONE);
			    viewholder.order_over.setVisibility(View.VISIBLE);
			}else{
			    viewholder.lin_order.setVisibility(View.VISIBLE);
			    viewholder.order_over.setVisibility(View.GONE);
			}
			// Each field re-reads mylist at this position, so changes the caller makes to its list
			// appear on the next bind.
			String time=mylist.get(position).getSerHour();
			viewholder.time_out.setText(time);
			viewholder.yuyue_next.setText(mylist.get(position).getSurplusNum());
			viewholder.yuyue_max.setText(mylist.get(position).getMaxOrderNum());
			
			
		return convertView;
	}

}
