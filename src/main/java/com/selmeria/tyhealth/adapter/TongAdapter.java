/*
 * Shows Address entries in team_item rows, using the activity's inflater, with the name in
 * tv_title and the phone in tv_time. A null list counts as empty.
 */
package com.selmeria.tyhealth.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.Address;

import java.util.List;

/**
 * 通讯录: each row shows a department's or a person's name, and a person's phone.
 */
public class TongAdapter extends BaseAdapter {
	private FragmentActivity act;
	private List<Address> addressList;

	public TongAdapter(FragmentActivity act, List<Address> addressList) {
		this.act = act;
		this.addressList = addressList;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return addressList == null ? 0 : addressList.size();
	}

	@Override
	public Object getItem(int position) {
		return addressList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is inflated from the activity's own inflater on every call, and convertView is
		// ignored.
		View view = act.getLayoutInflater().inflate(R.layout.team_item, null);
		// The same two views serve both departments and people. Whatever getPhone returns for an
		// entry is what shows in the second view.
		Address address = addressList.get(position);
		((TextView) view.findViewById(R.id.tv_title)).setText(address.getName());
		((TextView) view.findViewById(R.id.tv_time)).setText(address.getPhone());
		return view;
	}
}
