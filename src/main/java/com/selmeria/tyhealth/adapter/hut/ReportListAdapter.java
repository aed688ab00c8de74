/*
 * Renders ReportListEntity results as list rows. getView chooses one of two layouts from each
 * entry's flag, then fills in the hut name, the result text and the date. setTextView turns a null
 * name or result into empty text, and the date is reformatted from a dash-separated timestamp to
 * yyyy-MM-dd.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.ReportListEntity;
import com.selmeria.tyhealth.utils.DataUtils;

import java.util.List;

/**
 * <p>Description: 检测结果</p>
 */
public class ReportListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private List<ReportListEntity> customerList;
	private String name;

	public ReportListAdapter(Context context, List<ReportListEntity> customerList,String name) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.customerList = customerList;
		this.name = name;
	}

	@Override
	public int getCount() {
		return customerList.size();
	}

	@Override
	public Object getItem(int position) {
		return customerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportListEntity tbCustomer = customerList.get(position);
		View view;
		// Only the exact string "1" selects report_list_item. Any other flag, including null, gets
		// report_list_item_s, because the constant is the receiver of equals.
		if("1".equals(tbCustomer.getFlag())){
			view = mInflater.inflate(R.layout.report_list_item, null);
		}else{
			view = mInflater.inflate(R.layout.report_list_item_s, null);
		}
		LinearLayout ll_report_bg = (LinearLayout) view.findViewById(R.id.ll_report_bg);
		TextView tv_report_name = (TextView) view.findViewById(R.id.tv_report_name);
		TextView tv_report_time = (TextView) view.findViewById(R.id.tv_report_time);
		TextView tv_health = (TextView) view.findViewById(R.id.tv_health);
		// Every row gets a transparent background whatever its layout.
		ll_report_bg.setBackgroundResource(R.color.transparent);
		setTextView(tv_report_name,tbCustomer.getHutname());
		setTextView(tv_health,tbCustomer.getResult());
		// The input pattern here uses dashes (yyyy-MM-dd HH:mm:ss), unlike the slash pattern the
		// detection-record adapters pass.
		tv_report_time.setText(DataUtils.formatDate(tbCustomer.getDate(),"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
		return view;
	}
	
	/**
	 * Substitutes an empty string for null so the row never shows text left from the layout.
	 */
	private void setTextView(TextView textView , String src){
		textView.setText(src == null ? "" : src);
	} 
	
	class ViewHolder{
		LinearLayout ll_report_bg;
		TextView tv_report_time,tv_report_name,tv_health;
	}
}
