/*
 * Shows one patient's check results in a pull-to-refresh list. The constructor binds the views,
 * connects the refresh listener and runs the first query, and each pull runs the same query again.
 * querySuggest sends the patient id and an operation code to the configured URL through
 * GsonServlet and turns the spinner on. The response listener turns the spinner off, fills the
 * list when results arrive, and shows the error text in a toast when the call fails.
 */
package com.selmeria.tyhealth.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.RecordResultAdapter;
import com.selmeria.tyhealth.entity.TTempCheck;
import com.selmeria.tyhealth.request.PatientLogParmReq;
import com.selmeria.tyhealth.response.PatientLogParmRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class InspectionReportLayout extends MainBaseLayout implements SwipeRefreshLayout.OnRefreshListener
{

	private ListView lv_reportlist;
	private String id;
	private Activity act;
	private Context context;
	private ProgressDialog progressDialog;
	private SwipeRefreshLayout swipeLayout;

	public InspectionReportLayout(Context context, Activity act, String id)
	{
		super(context, R.layout.report_details, act);
		this.context = context;
		this.act = act;
		this.id = id;
		lv_reportlist = (ListView) findViewById(R.id.lv_reportlist);
		swipeLayout=(SwipeRefreshLayout) findViewById(R.id.swipe_containerq);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// The first query runs only after swipeLayout is assigned, because querySuggest calls
		// setRefreshing on it.
		querySuggest();
	}

	private void querySuggest()
	{
		PatientLogParmReq req = new PatientLogParmReq();
		req.setPatientId(id);
		req.setOperType("503");
		GsonServlet<PatientLogParmReq, PatientLogParmRes> hospitallistServlet = new GsonServlet<PatientLogParmReq, PatientLogParmRes>(act);
		hospitallistServlet.setUrl(Config.jkxw_Url);
		hospitallistServlet.request(req, PatientLogParmRes.class);
		hospitallistServlet.setShowDialog(false);
		// The spinner is turned on by hand because this request has its own dialog switched off
		// just above.
		swipeLayout.setRefreshing(true);
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<PatientLogParmReq, PatientLogParmRes>()
		{

			@Override
			public void onResponseEnd(PatientLogParmReq commonReq, PatientLogParmRes commonRes, boolean result, String errmsg, int responseCode)
			{
				if (progressDialog != null)
				{
					progressDialog.dismiss();
				}
				// Stops the spinner started in querySuggest, so it does not stay visible after the
				// response.
				swipeLayout.setRefreshing(false);
			}

			@Override
			public void onResponseEndSuccess(PatientLogParmReq commonReq, PatientLogParmRes commonRes, String errmsg, int responseCode)
			{
				if (commonRes != null)
				{
					List<TTempCheck> resCheckList = commonRes.getResCheckList();
					// A null or empty list leaves the current adapter in place, so a refresh that
					// returns nothing keeps the earlier rows on screen.
					if (resCheckList != null && resCheckList.size() > 0)
					{
						RecordResultAdapter recordResultAdapter = new RecordResultAdapter(act, resCheckList);
						// A new adapter is built on each success rather than updating the old one,
						// so the list shows exactly the latest results.
						lv_reportlist.setAdapter(recordResultAdapter);
					}
				}
			}

			@Override
			public void onResponseEndErr(PatientLogParmReq commonReq, PatientLogParmRes commonRes, String errmsg, int responseCode)
			{
				// errmsg is passed to the toast as it is, with no fallback text.
				ToastUtil.show(act, errmsg);
			}
		});
	}

	@Override
	public void onRefresh()
	{
		// Each pull sends a new request, even if an earlier one has not answered yet.
		querySuggest();
	}

}
