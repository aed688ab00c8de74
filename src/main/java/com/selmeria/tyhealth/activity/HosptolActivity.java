/*
 * Loads one exam's results with op 2036 from Config.hosptol's PHJsonService, sending the report
 * id, patient id and date taken from the intent. The title is fixed and the date is shown at once
 * from the intent. The hospital name, summary and result rows fill in when the reply arrives, and
 * an error reply is shown as a toast.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnevik.base.gson.GsonServlet;
import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.RecordResultAdapter;
import com.selmeria.tyhealth.request.HosptolReq;
import com.selmeria.tyhealth.response.HosptolRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;

/**
 * 医院体检报告详情: the items and results of one exam, opened with the report id, patient id and
 * exam date ("reportId", "patientId", "dateTime") of a row of op 2035.
 */
public class HosptolActivity extends BaseActivity {

	private TextView tv_title, tv_hospital, tv_date, tv_summary;
	private ListView lv_items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hosptol_activity);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_hospital = (TextView) findViewById(R.id.tv_hospital);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_summary = (TextView) findViewById(R.id.tv_summary);
		lv_items = (ListView) findViewById(R.id.lv_items);
		tv_title.setText("体检报告");
		// Shown before the request so the header is not blank while the reply is pending; the same
		// value is sent as the request date.
		tv_date.setText(getIntent().getStringExtra("dateTime"));

		HosptolReq req = new HosptolReq();
		req.setReportId(getIntent().getStringExtra("reportId"));
		req.setPatientId(getIntent().getStringExtra("patientId"));
		req.setDateTime(getIntent().getStringExtra("dateTime"));
		req.setOperType("2036");
		GsonServlet<HosptolReq, HosptolRes> servlet = new GsonServlet<HosptolReq, HosptolRes>(this);
		servlet.request(req, HosptolRes.class);
		// No progress dialog: the header already set above stands in until the results come.
		servlet.setShowDialog(false);
		servlet.setUrl(Config.hosptol + "/PHJsonService");
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HosptolReq, HosptolRes>() {

			@Override
			public void onResponseEndSuccess(HosptolReq commonReq, HosptolRes commonRes, String errmsg, int responseCode) {
				// A null body leaves the header as set above and the list empty.
				if (commonRes != null) {
					tv_hospital.setText(commonRes.getHospitalName());
					tv_summary.setText(commonRes.getSummary());
					// The result rows use RecordResultAdapter, the same adapter as the lab report
					// detail; with no results the list stays without an adapter.
					if (commonRes.gettExamResults() != null) {
						lv_items.setAdapter(new RecordResultAdapter(HosptolActivity.this, commonRes.gettExamResults()));
					}
				}
			}

			@Override
			public void onResponseEndErr(HosptolReq commonReq, HosptolRes commonRes, String errmsg, int responseCode) {
				// Errors show only here, because onResponseEnd below does nothing.
				ToastUtil.show(HosptolActivity.this, errmsg);
			}

			@Override
			public void onResponseEnd(HosptolReq commonReq, HosptolRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}
		});
	}
}
