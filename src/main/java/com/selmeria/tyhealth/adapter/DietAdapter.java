/*
 * Supplies rows for a table with a fixed header. Each row shows one string from scrs in item1 and
 * has its own MyHScrollView. When a row is first inflated, its scroll view and the header's scroll
 * view each register a listener on the other, so a horizontal scroll of either one moves the other
 * to the same offset. The header layout mHead must therefore contain a view with id
 * horizontalScrollView1, and so must the row layout.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.view.MyHScrollView;

import java.util.ArrayList;

/**
 * 饮食建议表的行：每行一条建议，行内的横向滚动与表头mHead同步。
 */
public class DietAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private LinearLayout mHead;
	private int id_row_layout;
	/**
	 * One text per row. The row count is its size.
	 */
	private ArrayList<String> scrs;

	public DietAdapter(Context context, int id_row_layout, LinearLayout mHead, ArrayList<String> scrs) {
		this.scrs = scrs;
		this.mHead = mHead;
		this.id_row_layout = id_row_layout;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return scrs.size();
	}

	@Override
	public Object getItem(int position) {
		return scrs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The scroll links are made only when a row is inflated. A recycled row keeps its
			// links and only gets new text.
			convertView = mInflater.inflate(id_row_layout, null);
			// 新行与表头互相登记，滚动任一个另一个跟着滚
			final MyHScrollView row = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			// The header is looked up again for every new row. Each new row adds one more listener
			// to the same header view, so a header scroll reaches every row inflated so far.
			final MyHScrollView head = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			head.AddOnScrollChangedListener(new MyHScrollView.OnScrollChangedListener() {
				@Override
				public void onScrollChanged(int l, int t, int oldl, int oldt) {
					row.smoothScrollTo(l, t);
				}
			});
			row.AddOnScrollChangedListener(new MyHScrollView.OnScrollChangedListener() {
				@Override
				public void onScrollChanged(int l, int t, int oldl, int oldt) {
					head.smoothScrollTo(l, t);
				}
			});
		}
		((TextView) convertView.findViewById(R.id.item1)).setText(scrs.get(position));
		return convertView;
	}
}
