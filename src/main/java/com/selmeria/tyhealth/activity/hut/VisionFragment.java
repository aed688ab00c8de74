/*
 * Shows vision results in a Gallery strip. Selecting an entry fills the left-eye, right-eye and
 * result texts from the same list index. With no data, the result block is hidden and the
 * empty-state text is shown instead. The adapter is kept in a field so the selection listener can
 * tell it which item to highlight. The data list is only read when the view is created, so later
 * changes need a new view.
 */
package com.selmeria.tyhealth.activity.hut;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.VisionAdapter;
import com.selmeria.tyhealth.entity.hut.Vision;

import java.util.List;

/**
 * 电子视力：按检测时间选一次结果，显示左右眼视力和结论。
 * 数据须在onCreateView之前由setVluse交给。
 */
public class VisionFragment extends Fragment {
	/**
	 * Supplied by setVluse. The Gallery adapter and the selection listener both index into this
	 * same list.
	 */
	private List<Vision> visions;
	private VisionAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vision, null);
		LinearLayout ll_xyt = (LinearLayout) view.findViewById(R.id.ll_xyt);
		TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
		final TextView tv_zuoyan = (TextView) view.findViewById(R.id.tv_zuoyan);
		final TextView tv_youyan = (TextView) view.findViewById(R.id.tv_youyan);
		final TextView tv_result = (TextView) view.findViewById(R.id.tv_result);
		// A null list and an empty list are handled the same way: the ll_xyt block is hidden and
		// tv_no is shown.
		if (visions != null && visions.size() > 0) {
			ll_xyt.setVisibility(View.VISIBLE);
			tv_no.setVisibility(View.GONE);
			Gallery gallery = (Gallery) view.findViewById(R.id.gallery);
			adapter = new VisionAdapter(getActivity(), visions);
			gallery.setAdapter(adapter);
			// Starts on the last entry. For example, with 3 results the selection is index 2.
			gallery.setSelection(adapter.getCount() - 1);
			// Only the item a fling stops on is reported, so the texts are not rewritten for every
			// item passed during the fling.
			gallery.setCallbackDuringFling(false);
			gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
					// The adapter is told which index to highlight before the texts change.
					adapter.setSelectItem(position);
					Vision vision = visions.get(position);
					setTextView(tv_zuoyan, vision.getLeftEye());
					setTextView(tv_youyan, vision.getRightEye());
					setTextView(tv_result, vision.getResult());
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} else {
			ll_xyt.setVisibility(View.GONE);
			tv_no.setVisibility(View.VISIBLE);
		}
		return view;
	}

	public void setVluse(List<Vision> visions) {
		this.visions = visions;
	}

	private void setTextView(TextView view, String src) {
		// A null field shows as empty text rather than the word null.
		view.setText(src == null ? "" : src);
	}
}
