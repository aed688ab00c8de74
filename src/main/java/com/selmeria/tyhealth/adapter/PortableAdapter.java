/*
 * Shows Equiment items in portable_item rows with name, model and provider. Rows are recycled, and
 * a ViewHolder stored as the row's tag saves looking up the three text views again.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.Equiment;

import java.util.List;

/**
 * 便携、穿戴设备列表适配器：设备名称、型号、供应商
 */
public class PortableAdapter extends BaseAdapter {
	private List<Equiment> data;
	private LayoutInflater inflater;

	public PortableAdapter(Context context, List<Equiment> data) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row gets a holder filled with its three text views. A recycled row gets its holder
		// back from the tag it received when first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.portable_item, parent, false);
			holder.name = (TextView) convertView.findViewById(R.id.equipment_name);
			holder.mode = (TextView) convertView.findViewById(R.id.equipment_mode);
			holder.provider = (TextView) convertView.findViewById(R.id.equipment_provider);
			// The tag is what lets the else branch find the holder. Without it the cast below
			// would get null.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All three fields are rebound every time, so a recycled row never shows the previous
		// item's values.
		Equiment ment = data.get(position);
		holder.name.setText(ment.getEquipmentName());
		holder.mode.setText(ment.getEquipmentMode());
		holder.provider.setText(ment.getProviderName());
		return convertView;
	}

	/**
	 * Holds one row's text views. One instance lives with each row for as long as the row exists.
	 */
	class ViewHolder {
		TextView name;
		TextView mode;
		TextView provider;
	}
}
