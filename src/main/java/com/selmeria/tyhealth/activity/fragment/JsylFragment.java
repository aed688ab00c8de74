/*
 * Fills a stress-assessment screen from a MentalStress object: its value fields, their matching
 * judgement fields and an overall result text. setDate stores the object, and onCreateView
 * inflates the layout, looks up every TextView in init, then copies the values in setViewDate.
 * setDate therefore has to come before the view is created; a later call does not refresh views
 * already shown.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.MentalStress;

public class JsylFragment extends Fragment {
	private TextView tv_pjxl;
	private TextView tv_stylzs;
	private TextView tv_sjxthx;
	private TextView tv_sjxtph;
	private TextView tv_kynl;
	private TextView tv_ylzs;
	private TextView tv_plzs;
	private TextView tv_xlwdx;
	private TextView tv_xlyc;
	
	private TextView testmine;
	
	private TextView pd_pjxl;
	private TextView pd_stylzs;
	private TextView pd_sjxthx;
	private TextView pd_sjxtph;
	private TextView pd_kynl;
	private TextView pd_ylzs;
	private TextView pd_plzs;
	private TextView pd_xlwdx;
	private TextView pd_xlyc;
	
	/**
	 * Source data; when null, every view keeps its layout text.
	 */
	private MentalStress jsyl;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jingshengyali_fragment, null);
		init(view);
		setViewDate();
		return view;
	}

	private void init(View view) {
		tv_pjxl = (TextView) view.findViewById(R.id.tv_pjxl);
		tv_stylzs = (TextView) view.findViewById(R.id.tv_stylzs);
		tv_sjxthx = (TextView) view.findViewById(R.id.tv_sjxthx);
		tv_sjxtph = (TextView) view.findViewById(R.id.tv_sjxtph);
		tv_kynl = (TextView) view.findViewById(R.id.tv_kynl);
		tv_ylzs = (TextView) view.findViewById(R.id.tv_ylzs);
		tv_plzs = (TextView) view.findViewById(R.id.tv_plzs);
		tv_xlwdx = (TextView) view.findViewById(R.id.tv_xlwdx);
		tv_xlyc = (TextView) view.findViewById(R.id.tv_xlyc);
		
		// Shows the overall result string rather than a single measurement.
		testmine = (TextView) view.findViewById(R.id.testmine);
		
		pd_pjxl = (TextView) view.findViewById(R.id.pd_pjxl);
		pd_stylzs = (TextView) view.findViewById(R.id.pd_stylzs);
		pd_sjxthx = (TextView) view.findViewById(R.id.pd_sjxthx);
		pd_sjxtph = (TextView) view.findViewById(R.id.pd_sjxtph);
		pd_kynl = (TextView) view.findViewById(R.id.pd_kynl);
		pd_ylzs = (TextView) view.findViewById(R.id.pd_ylzs);
		pd_plzs = (TextView) view.findViewById(R.id.pd_plzs);
		pd_xlwdx = (TextView) view.findViewById(R.id.pd_xlwdx);
		pd_xlyc = (TextView) view.findViewById(R.id.pd_xlyc);
	}

	/**
	 * Each value view is paired with a pd_ view filled from the getter of the same name ending in
	 * pd; tv_xlyc reads getYCXL, whose name does not follow the view's.
	 */
	private void setViewDate() {
		if (jsyl != null) {
			setTextView(tv_pjxl, jsyl.getPJXL());
			setTextView(tv_stylzs, jsyl.getSTYLZS());
			setTextView(tv_sjxthx, jsyl.getZZSJXTHX());
			setTextView(tv_sjxtph, jsyl.getZZSJXTPH());
			setTextView(tv_kynl, jsyl.getKYNL());
			setTextView(tv_ylzs, jsyl.getYLZS());
			setTextView(tv_plzs, jsyl.getPLZS());
			setTextView(tv_xlwdx, jsyl.getXLWDX());
			setTextView(tv_xlyc, jsyl.getYCXL());
			setTextView(testmine, jsyl.getResult());
			
			setTextView(pd_pjxl, jsyl.getPJXLpd());
			setTextView(pd_stylzs, jsyl.getSTYLZSpd());
			setTextView(pd_sjxthx, jsyl.getZZSJXTHXpd());
			setTextView(pd_sjxtph, jsyl.getZZSJXTPHpd());
			setTextView(pd_kynl, jsyl.getKYNLpd());
			setTextView(pd_ylzs, jsyl.getYLZSpd());
			setTextView(pd_plzs, jsyl.getPLZSpd());
			setTextView(pd_xlwdx, jsyl.getXLWDXpd());
		}
	}

	public void setDate(MentalStress jsyl) {
		this.jsyl = jsyl;
	}

	/**
	 * Null text becomes an empty string, so a missing value clears the view instead of throwing. A
	 * null view, such as an id absent from the layout, is ignored.
	 */
	private void setTextView(TextView view, String src) {
		if (view != null) {
			view.setText(src == null ? "" : src);
		}
	}
}
