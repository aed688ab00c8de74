/*
 * Shows a pull-to-refresh list of the user's medical visit records. querySuggest loads them
 * through a GsonServlet request keyed by the stored customer's ID with operType "500". The success
 * callback keeps the returned list in resCheckList and binds a RecordAdapter to it, while the end
 * callback stops the refresh indicator. Tapping a row opens RecordActivity with that record's id,
 * date, hospital and department, read from resCheckList at the same position, and onRefresh
 * repeats the query.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.RecordAdapter;
import com.selmeria.tyhealth.entity.TTempPatientLog;
import com.selmeria.tyhealth.request.PatientLogParmReq;
import com.selmeria.tyhealth.response.PatientLogParmRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 就医记录
 */
public class RecordLayout extends MainBaseLayout implements SwipeRefreshLayout.OnRefreshListener{
	private Activity act;
	private ProgressDialog progressDialog;
	private Context context;
	private ListView lv_reportlist;
	private SwipeRefreshLayout swipeLayout;
	/**
	 * Rows behind the current adapter; item clicks index into it directly, so it must stay in step
	 * with what the list shows.
	 */
	private List<TTempPatientLog> resCheckList;
	public RecordLayout(final Context context, Activity act) {
		super(context, R.layout.record_layout, act);
		this.context = context;
		this.act = act;
		intiView();
	}
	
	@SuppressLint("InlinedApi")
	private void intiView() {
		
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_containerq); // 下拉刷新
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		
		lv_reportlist = (ListView) findViewById(R.id.lv_reportlist);
		lv_reportlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(act, RecordActivity.class);
				// The list has no header, so position maps straight onto resCheckList.
				intent.putExtra("id", resCheckList.get(position).getId());
				intent.putExtra("seeDate", resCheckList.get(position).getSeeDate());
				intent.putExtra("hospital", resCheckList.get(position).getHospital());
				intent.putExtra("department", resCheckList.get(position).getDepartment());
				act.startActivity(intent);
			}
			
		});
		querySuggest();
	}
	
	/**
	 * 获取就诊记录
	 */
	private void querySuggest() {
		PatientLogParmReq request = new PatientLogParmReq();
		request.setIdCard(Config.getTbCustomer(act).getID());
		request.setOperType("500");
		GsonServlet<PatientLogParmReq, PatientLogParmRes> servlet = new GsonServlet<PatientLogParmReq, PatientLogParmRes>(
				act);
		servlet.setUrl(Config.jkxw_Url);
		servlet.request(request, PatientLogParmRes.class);
		servlet.setShowDialog(false);
		// Turned on before the reply arrives; onResponseEnd turns it off.
		swipeLayout.setRefreshing(true);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<PatientLogParmReq, PatientLogParmRes>() {

					@Override
					public void onResponseEnd(PatientLogParmReq commonReq,
							PatientLogParmRes commonRes, boolean result,
							String errmsg, int responseCode) {
						if (null != progressDialog)
							progressDialog.dismiss();

						// Clearing the indicator here, rather than in the success or error
						// callbacks, stops it for both kinds of reply.
						swipeLayout.setRefreshing(false);
					}

					@Override
					public void onResponseEndSuccess(PatientLogParmReq commonReq,
							PatientLogParmRes commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null) {
							// A null commonRes skips this block, leaving the previous list and
							// adapter in place.
							resCheckList = commonRes.getResPatientLogList();
							// A missing or empty list clears the adapter on the list view.
							if (resCheckList != null && resCheckList.size() > 0) {

								lv_reportlist.setAdapter(new RecordAdapter(act, resCheckList));
							} else {
								lv_reportlist.setAdapter(null);
							}
						}
					}

					@Override
					public void onResponseEndErr(PatientLogParmReq commonReq,
							PatientLogParmRes commonRes, String errmsg,
							int responseCode) {
						// An error only shows the message; the list keeps its last contents.
						ToastUtil.show(act, errmsg);
					}

				});
	}

	@Override
	public void onRefresh() {
		// Each pull issues a fresh full query, with no paging.
		querySuggest();
	}
}
