/*
 * Shows each PhysiqueMS entry as one physique_ms_item row whose tv_ms text is the entry's getMs
 * value. The row count and the items come straight from the list passed to the constructor.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.PhysiqueMS;

import java.util.List;

public class PhysiqueMSAdapter extends BaseAdapter {
	
	private Context context;
	private List<PhysiqueMS> physiqueMSs;
	
	public PhysiqueMSAdapter(Context context, List<PhysiqueMS> physiqueMSs) {
		this.context = context;
		this.physiqueMSs = physiqueMSs;
	}

	@Override
	public int getCount() {
		return physiqueMSs.size();
	}

	@Override
	public Object getItem(int position) {
		return physiqueMSs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each row's text
		// matches its position.
		convertView = LayoutInflater.from(context).inflate(R.layout.physique_ms_item, null);
		TextView tv_ms = (TextView) convertView.findViewById(R.id.tv_ms);
		tv_ms.setText(physiqueMSs.get(position).getMs());
		return convertView;
	}

}
