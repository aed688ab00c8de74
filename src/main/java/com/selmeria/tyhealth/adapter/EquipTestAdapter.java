/*
 * Shows a list of test items, one row each with the item's type name and a tick box; the tick for
 * row i comes from entry i of a second list kept beside the items.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.EquipTest;

import java.util.List;

/**
 * 设备检测项目列表适配器：每行一个项目名称和勾选框（image_dan，由EquipTestActivity点击行时切换，勾选状态记在checked里）
 */
public class EquipTestAdapter extends BaseAdapter {
	private List<EquipTest> data;
	/**
	 * getView reads this by position, so it needs an entry for every item in data, or the later
	 * rows throw.
	 */
	private List<Boolean> checked;
	private LayoutInflater inflater;

	public EquipTestAdapter(Context context, List<EquipTest> data, List<Boolean> checked) {
		this.data = data;
		this.checked = checked;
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
		if (convertView == null) {
			// A row is inflated only when the list has none to reuse. Passing false gives the row
			// the parent's layout params without attaching it.
			convertView = inflater.inflate(R.layout.equip_test_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.test_name)).setText(data.get(position).getTypeName());
		// A reused row shows this item's tick, not the one of the item it showed before.
		((CheckBox) convertView.findViewById(R.id.image_dan)).setChecked(checked.get(position));
		return convertView;
	}
}
