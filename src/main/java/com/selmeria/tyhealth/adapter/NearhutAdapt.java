/*
 * Shows Nearhutbean items in the platform's two-line row, with the hut name on the first line and
 * the address on the second. A null list is replaced by an empty one, so the adapter starts with
 * no rows.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.entity.hut.Nearhutbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换小屋弹窗的小屋列表：每行小屋名称和地址。列表还没取到（null）时为空。
 */
public class NearhutAdapt extends ArrayAdapter<Nearhutbean> {

	public NearhutAdapt(Context context, List<Nearhutbean> list) {
		// The substituted list is private to the adapter. The caller's later list is not seen
		// unless it is passed to a new adapter.
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1,
				list == null ? new ArrayList<Nearhutbean>() : list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or reuses simple_list_item_2. Both lines are then overwritten
		// with the current hut's fields.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getHutName());
		((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getAddress());
		return view;
	}
}
