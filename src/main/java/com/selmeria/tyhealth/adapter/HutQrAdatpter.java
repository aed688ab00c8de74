/*
 * Shows TestObj items as an accordion in which at most one row is expanded at a time. Each row
 * binds a department name and two chart views. Its flag selects the expanded look (details
 * visible, grey background, "topx" icon) or the collapsed one (details hidden, white, "tops"
 * icon). Clicking a row flips its flag, clears all the others and calls notifyDataSetChanged, so
 * the whole list redraws.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.view.chars.CharsNewView;
import com.selmeria.tyhealth.view.chars.CharsStaticNewView;
import com.selmeria.tyhealth.view.chars.TestObj;

import java.util.List;

public class HutQrAdatpter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<TestObj> flag;
	/**
	 * These fields are overwritten on every getView and refer to the most recently built row's
	 * views; they are only read within that same call.
	 */
	private LinearLayout ll_item;
	private LinearLayout ll_items;
	public HutQrAdatpter(Context context, List<TestObj> flag) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.flag = flag;
	}

	@Override
	public int getCount() {
		return flag.size();
	}

	@Override
	public Object getItem(int position) {
		return flag.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so the expanded state shown always comes from the
		// item's flag.
		View view = inflater.inflate(R.layout.hut_ar_list_item, null);
		ll_item = (LinearLayout)view.findViewById(R.id.ll_item);
		ll_items = (LinearLayout)view.findViewById(R.id.ll_items);
		CharsNewView healthView = (CharsNewView) view.findViewById(R.id.healthView);
		CharsStaticNewView healthStaticView = (CharsStaticNewView) view
				.findViewById(R.id.healthStaticView);
		ImageView iv_image = (ImageView)view.findViewById(R.id.iv_image);
		TextView shebei_name = (TextView)view.findViewById(R.id.shebei_name);
		shebei_name.setText(flag.get(position).getDepartment() != null?flag.get(position).getDepartment():"");
		if(flag.get(position) != null){
			healthStaticView.setInfo(flag.get(position)," (人数) ");
			healthView.setInfo(flag.get(position),4);
		}
		if(flag.get(position).isFlag()){
			ll_items.setVisibility(View.VISIBLE);
			ll_item.setBackgroundColor(Color.rgb(220, 222, 221));
			iv_image.setBackgroundResource(R.drawable.topx);
		}else{
			ll_items.setVisibility(View.GONE);
			ll_item.setBackgroundColor(Color.WHITE);
			iv_image.setBackgroundResource(R.drawable.tops);
		}
		// Example: items A, B, C with B expanded. Clicking A sets A true and B, C false. Clicking
		// B while it is expanded sets B false and leaves every row collapsed.
		ll_item.setOnClickListener(new View.OnClickListener() {
			int i ;
			{
				// The position is copied into the listener when the row is built, so the click
				// acts on that index.
				i = position;
			}
			@Override
			public void onClick(View v) {
				flag.get(i).setFlag(!flag.get(i).isFlag());
				for(int j = 0 ;j<flag.size();j++){
					if(j!= i){
						flag.get(j).setFlag(false);
					}
				}
				// The redraw rebuilds every row from the updated flags.
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
