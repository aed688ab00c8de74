/*
 * Shows a String array as text rows, one tv_text per element. The flag given to the constructor
 * chooses between two row layouts.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;

public class SubAdapter extends BaseAdapter {
	private Context context;
	private String[] subSrc;
	private int flag;
	
	public SubAdapter(Context context, String[] subSrc,int flag) {
		this.context = context;
		this.subSrc = subSrc;
		this.flag = flag;
	}
	
	@Override
	public int getCount() {
		// A null array yields an empty list instead of a NullPointerException.
		return subSrc != null ? subSrc.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return subSrc[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// Flag 0 uses sub_item; any other value uses sub_items.
		if(flag==0 ){
			view = LayoutInflater.from(context).inflate(R.layout.sub_item, null);
		}else{
			view = LayoutInflater.from(context).inflate(R.layout.sub_items, null);
		}
		
		TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
		tv_text.setText(subSrc[position]);
		return view;
	}
}
