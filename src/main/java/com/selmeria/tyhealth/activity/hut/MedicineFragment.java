/*
 * Shows the nine values of the first MentalStress record in TextViews, substituting an empty
 * string for each null value. The list is read only inside onCreateView, so setVluse must be
 * called before the view is created; a later call changes the field but not the screen. With a
 * null or empty list, a toast is shown and the TextViews keep whatever text the layout gives them.
 */
package com.selmeria.tyhealth.activity.hut;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.MentalStress;
import com.selmeria.tyhealth.utils.ToastUtil;

import java.util.List;

public class MedicineFragment extends Fragment {
	private TextView bx_bodyyali, bx_pilao, bx_shenjing, bx_pingheng,
			bx_kangya, bx_xinlv, bx_zhishu, bx_pingjunxinlv, bx_xinlverr;
	/**
	 * Set through setVluse; only its first element is ever displayed.
	 */
	private List<MentalStress> mentalStresses;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.medicine_fragment, null);
		bx_bodyyali = (TextView) view.findViewById(R.id.bx_bodyyali);
		bx_shenjing = (TextView) view.findViewById(R.id.bx_shenjing);
		bx_pingheng = (TextView) view.findViewById(R.id.bx_pingheng);
		bx_kangya = (TextView) view.findViewById(R.id.bx_kangya);
		bx_zhishu = (TextView) view.findViewById(R.id.bx_zhishu);
		bx_pilao = (TextView) view.findViewById(R.id.bx_pilao);
		bx_xinlv = (TextView) view.findViewById(R.id.bx_xinlv);
		bx_pingjunxinlv = (TextView) view.findViewById(R.id.bx_pingjunxinlv);
		bx_xinlverr = (TextView) view.findViewById(R.id.bx_xinlverr);

		// Both null and empty lists take the toast branch; a null first element shows neither
		// values nor the toast.
		if (mentalStresses != null && !mentalStresses.isEmpty()) {
			MentalStress mental = mentalStresses.get(0);
			if (mental != null) {
				setTextView(bx_bodyyali, mental.getSTYLZS());
				setTextView(bx_shenjing, mental.getZZSJXTHX());
				setTextView(bx_pingheng, mental.getZZSJXTPH());
				setTextView(bx_kangya, mental.getKYNL());
				setTextView(bx_zhishu, mental.getYLZS());
				setTextView(bx_pilao, mental.getPLZS());
				setTextView(bx_xinlv, mental.getXLWDX());
				setTextView(bx_xinlverr, mental.getYCXL());
				setTextView(bx_pingjunxinlv, mental.getPJXL());
			}
		} else {
			ToastUtil.show(getActivity(), "暂无此项指标数据");
		}
		return view;
	}

	/**
	 * Stores the list by reference only; nothing is redrawn until onCreateView runs again.
	 */
	public void setVluse(List<MentalStress> mentalStresses) {

		this.mentalStresses = mentalStresses;

	}

	/**
	 * A null src is shown as an empty string, so an absent value blanks that TextView.
	 */
	private void setTextView(TextView view, String src) {
		src = src == null ? "" : src;
		view.setText(src);
	}
}
