/*
 * Shows a list of strings in rows whose horizontal scroll views move together with a header row's
 * scroll view. When a row is first inflated, two scroll listeners link it with the header. A row
 * scroll moves the header, and a header scroll moves every linked row. Recycled rows already carry
 * their listeners, which is why linking happens only for new inflations.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.view.MyHScrollView;

import java.util.ArrayList;
import java.util.List;

public class HeartConditionAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<ViewHolder> mHolderList = new ArrayList<HeartConditionAdapter.ViewHolder>();
	public LinearLayout mHead;
	public Context context;
	int id_row_layout;
	private ArrayList<String> scrs;

	public HeartConditionAdapter(Context context, int id_row_layout,
			LinearLayout mHead, ArrayList<String> scrs) {
		this.scrs = scrs;
		this.mHead = mHead;
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup parentView) {
		// Row building is serialized on the context object.
		synchronized (context) {
			// Listeners are attached only when a row is first inflated. Adding them again on every
			// recycle would stack duplicate links on the same views.
			boolean isNewRow = convertView == null;
			if (isNewRow) {
				convertView = mInflater.inflate(id_row_layout, null);
			}
			MyHScrollView scrollView1 = (MyHScrollView) convertView
					.findViewById(R.id.horizontalScrollView1);
			TextView item1 = (TextView) convertView.findViewById(R.id.item1);
			item1.setText(scrs.get(position));

			MyHScrollView headSrcrollView = (MyHScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			if (isNewRow) {
				// Links are made in both directions, so scrolling the header to x = 120 calls
				// smoothScrollTo(120, t) on every linked row, and scrolling a row moves the header
				// the same way.
				headSrcrollView
						.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
								scrollView1));
				scrollView1.AddOnScrollChangedListener(new OnScrollChangedListenerImp(headSrcrollView));
			}
			return convertView;
		}
	}

	class ViewHolder {
		HorizontalScrollView scrollView;
		TextView tv_date;
	}
	/**
	 * Forwards one scroll view's new offset to its partner, so both show the same horizontal
	 * position.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}
}
