/*
 * Lets the user pick one constitution result from a Gallery and shows its verdict and
 * descriptions. The list set through setVluse decides, in onCreateView, whether the result block
 * or the no-data text is visible. The Gallery's selection listener fills the result TextView and
 * the description ListView, and it tells PhysiqueAdapter which item is selected.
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
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.PhysiqueAdapter;
import com.selmeria.tyhealth.adapter.hut.PhysiqueMSAdapter;
import com.selmeria.tyhealth.entity.hut.Physique;

import java.util.List;

/**
 * 中医体质：按检测时间选一次结果，显示体质判定和各条描述。
 * 数据须在onCreateView之前由setVluse交给。
 */
public class PhysiqueFragment extends Fragment {
	private List<Physique> physiques;
	/**
	 * Kept as a field so the selection listener can mark the chosen item.
	 */
	private PhysiqueAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.physique, null);
		LinearLayout ll_xyt = (LinearLayout) view.findViewById(R.id.ll_xyt);
		TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
		final TextView tv_result = (TextView) view.findViewById(R.id.tv_result);
		final ListView lv_ms = (ListView) view.findViewById(R.id.lv_ms);
		if (physiques != null && physiques.size() > 0) {
			ll_xyt.setVisibility(View.VISIBLE);
			tv_no.setVisibility(View.GONE);
			Gallery gallery = (Gallery) view.findViewById(R.id.gallery);
			adapter = new PhysiqueAdapter(getActivity(), physiques);
			gallery.setAdapter(adapter);
			// Starts on the last entry, at index size - 1, which is 2 when there are three
			// results.
			gallery.setSelection(adapter.getCount() - 1);
			// Selection callbacks wait until a fling stops, so the text is not rebuilt for every
			// item scrolled past.
			gallery.setCallbackDuringFling(false);
			gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
					// The adapter is told first, so the item's highlight follows the selection.
					adapter.setSelectItem(position);
					Physique physique = physiques.get(position);
					tv_result.setText(physique.getResult() == null ? "" : physique.getResult());
					if (physique.getMcjs() != null) {
						lv_ms.setAdapter(new PhysiqueMSAdapter(getActivity(), physique.getMcjs()));
					} else {
						// Clears the descriptions left from a previously selected result that had
						// some.
						lv_ms.setAdapter(null);
					}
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

	public void setVluse(List<Physique> physiques) {
		this.physiques = physiques;
	}
}
