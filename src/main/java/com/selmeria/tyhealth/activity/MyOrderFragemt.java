/*
 * Supplies its pager page as an InspectionReportLayout built for the host activity and the id
 * extra of that activity's intent. setfragment keeps a reference to the MyOrderNoFragemt page.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * First page of a visit in RecordActivity: the visit's check results (InspectionReportLayout, op 503)
 * for the visit id RecordActivity was opened with.
 */
public class MyOrderFragemt extends Fragment {

	/** The medicines page of the same visit, beside this one in the pager. */
	private MyOrderNoFragemt fragment;

	public void setfragment(MyOrderNoFragemt fragment) {
		this.fragment = fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The id comes from the activity's intent, not from fragment arguments, so both pages of
		// the visit read the same extra.
		return new InspectionReportLayout(getActivity(), getActivity(), getActivity().getIntent().getStringExtra("id"));
	}
}
