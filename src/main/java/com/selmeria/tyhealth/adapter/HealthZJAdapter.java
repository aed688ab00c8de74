/*
 * Lists question sets, each row showing a title and a dosage text with two clickable areas. Both
 * areas start TestQuestionsActivity with a "url" extra. One passes the item's address URL and the
 * other its history URL. The adapter's context must be an Activity because it is cast to one to
 * start the screen.
 */
package com.selmeria.tyhealth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.TestQuestionsActivity;
import com.selmeria.tyhealth.response.hut.ShiTi;

import java.util.List;

public class HealthZJAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ShiTi> result;
	public HealthZJAdapter(Context context, List<ShiTi> result) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.result = result;
	}
	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public Object getItem(int position) {
		return result.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.health_zj_item, null);
		ShiTi shiTi = result.get(position);
		TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
		TextView tv_time = (TextView)view.findViewById(R.id.tv_time);
		LinearLayout ll_conmit = (LinearLayout)view.findViewById(R.id.ll_conmit);
		LinearLayout ll_lishi = (LinearLayout)view.findViewById(R.id.ll_lishi);
		ll_conmit.setOnClickListener(new View.OnClickListener() {
			private String url;
			{
				// The instance initializer copies the URL once, at listener creation, so a click
				// uses the URL the item had when the row was built.
				url = result.get(position).getUrlAddress();
			}
			@Override
			public void onClick(View v) {
				// The cast below throws ClassCastException if the adapter was built with a
				// non-Activity context.
				Intent intent = new Intent(context, TestQuestionsActivity.class);
				intent.putExtra("url", url);
				((Activity)context).startActivity(intent);
			}
		});
		ll_lishi.setOnClickListener(new View.OnClickListener() {
			private String url;
			{
				url = result.get(position).getUrlHistory();
			}
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TestQuestionsActivity.class);
				intent.putExtra("url", url);
				((Activity)context).startActivity(intent);
			}
		});
		// A null item leaves the texts at their layout defaults but still wires both click
		// listeners. Those listeners read the item's URLs when the row is built.
		if(shiTi != null){
			setTextView(tv_name, shiTi.getTitleName());
			setTextView(tv_time, shiTi.getDosage());
		}
		return view;
	}
	/**
	 * Unlike the null-tolerant helpers elsewhere, this one assumes the view exists and only
	 * converts null text to empty.
	 */
	private void setTextView(TextView view, String src) {
		view.setText(src == null ? "" : src);	
	}
}
