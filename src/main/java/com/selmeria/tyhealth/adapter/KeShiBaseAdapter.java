/*
 * Lists subjects, each row showing the subject's name and two fixed building labels. clear empties
 * the caller's list and refreshes the view at once. addList appends without refreshing, so the
 * caller must notify the adapter after adding.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.order.Subject;

import java.util.List;

public class KeShiBaseAdapter extends BaseAdapter {
	private List<Subject> result;
	private LayoutInflater inflater ;
	public KeShiBaseAdapter(Context context,List<Subject> result) {
		this.result=result;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Empties the list shared with the caller, not a copy, then triggers a redraw so the list
	 * shows no rows.
	 */
	public void clear(){
		result.clear();
		notifyDataSetChanged();
	}
	public void addList(List<Subject> result){
		this.result.addAll(result);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call. A null subject leaves all three texts at their
		// layout defaults.
		View view = inflater.inflate(R.layout.keshi_regist_item, null);
		TextView tv_regist_name = (TextView)view.findViewById(R.id.tv_regist_name);
		TextView tv_menz = (TextView)view.findViewById(R.id.tv_menz);
		TextView tv_zhuy = (TextView)view.findViewById(R.id.tv_zhuy);
		Subject subject = result.get(position);
		if(subject != null){
			setTextView(tv_regist_name, subject.getName());
			setTextView(tv_menz, "门诊楼：");
			setTextView(tv_zhuy, "住院楼：");
		}
		return view;
	}
	/**
	 * Shows an empty string for null text; the view itself is assumed present.
	 */
	private void setTextView(TextView textView,String src){
		textView.setText(src==null?"":src);
	}

}
