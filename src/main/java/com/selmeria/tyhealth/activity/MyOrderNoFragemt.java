/*
 * Shows the medicines of one visit and reloads them when the user pulls. onCreateView inflates
 * jy_report_list, binds the swipe container, the list and the empty-text view, and then calls
 * onRefresh itself for the first load. onRefresh sends the op 503 request with the activity's id
 * extra and turns the refresh spinner on. The success callback switches between the list and the
 * empty text. onResponseEnd is the one place the spinner is turned off.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melnevik.base.gson.GsonServlet;
import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.MedicineRecordAdapter;
import com.selmeria.tyhealth.entity.TTempMedical;
import com.selmeria.tyhealth.request.PatientLogParmReq;
import com.selmeria.tyhealth.response.PatientLogParmRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;

import java.util.List;

/**
 * Second page of a visit in RecordActivity: the medicines of the visit (op 503) for the visit id
 * RecordActivity was opened with. Pull-to-refresh loads them again.
 */
public class MyOrderNoFragemt extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout swipeLayout;
	private ListView lv_medicine;
	/**
	 * Empty-state text, shown instead of the swipe container when there are no records.
	 */
	private TextView tv_ishava;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jy_report_list, container, false);
		swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		lv_medicine = (ListView) view.findViewById(R.id.lv_checkoutreport);
		tv_ishava = (TextView) view.findViewById(R.id.tv_ishava);
		// The first load runs here, after the views are bound, because onRefresh and its callbacks
		// use swipeLayout, lv_medicine and tv_ishava.
		onRefresh();
		return view;
	}

	@Override
	public void onRefresh() {
		PatientLogParmReq req = new PatientLogParmReq();
		// The id extra of the host activity's intent is sent as the patient id. MyOrderFragemt
		// reads the same extra.
		req.setPatientId(getActivity().getIntent().getStringExtra("id"));
		req.setOperType("503");
		GsonServlet<PatientLogParmReq, PatientLogParmRes> servlet = new GsonServlet<PatientLogParmReq, PatientLogParmRes>(getActivity());
		servlet.setUrl(Config.jkxw_Url);
		servlet.request(req, PatientLogParmRes.class);
		// No loading dialog is shown. The swipe spinner turned on below is the only progress
		// indicator.
		servlet.setShowDialog(false);
		swipeLayout.setRefreshing(true);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<PatientLogParmReq, PatientLogParmRes>() {

			@Override
			public void onResponseEndSuccess(PatientLogParmReq commonReq, PatientLogParmRes commonRes, String errmsg, int responseCode) {
				// A null body, a null list and an empty list all count as none.
				List<TTempMedical> list = commonRes == null ? null : commonRes.getResMedicalList();
				boolean none = list == null || list.size() == 0;
				tv_ishava.setText("暂无用药记录");
				// Exactly one of the two views is visible. With no records the text shows and the
				// swipe container is gone; otherwise it is the reverse.
				tv_ishava.setVisibility(none ? View.VISIBLE : View.GONE);
				swipeLayout.setVisibility(none ? View.GONE : View.VISIBLE);
				if (!none) {
					// Every successful refresh with records builds a new adapter, replacing the
					// previous one.
					lv_medicine.setAdapter(new MedicineRecordAdapter(getActivity(), list));
				}
			}

			@Override
			public void onResponseEndErr(PatientLogParmReq commonReq, PatientLogParmRes commonRes, String errmsg, int responseCode) {
				// On error the list and empty text keep whatever state they had before.
				ToastUtil.show(getActivity(), errmsg);
			}

			@Override
			public void onResponseEnd(PatientLogParmReq commonReq, PatientLogParmRes commonRes, boolean result, String errmsg,
					int responseCode) {
				swipeLayout.setRefreshing(false);
			}
		});
	}
}
