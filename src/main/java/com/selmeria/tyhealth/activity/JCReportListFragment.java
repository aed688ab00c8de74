/*
 * Lists the user's examination reports in a pull-to-refresh list, or shows a message when there
 * are none or the fetch failed. onCreateView binds the views and then either fetches or, when
 * reports are still held from an earlier view, only redraws. getOrder posts the stored customer's
 * ID card number and name on a background thread, saves the parsed reports and the failed flag in
 * fields, and sends FLAG to mHandler in every case. mHandler runs on the thread whose Looper was
 * current when the fragment was created, and it switches between the list and the message. The
 * reports and failed fields are the only hand-off between the worker and the handler.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.CheckReportAdapter;
import com.selmeria.tyhealth.entity.RisReportInfo;
import com.selmeria.tyhealth.response.MoblieRisReportRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 检查报告列表
 */
@SuppressLint("InlinedApi")
public class JCReportListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{

	/**
	 * Message code that means a fetch has ended and the page should be redrawn from reports and
	 * failed.
	 */
	private static final int FLAG = 1;
	private SwipeRefreshLayout swipeLayout;
	private CheckReportAdapter adapter;
	private ListView lv_checkoutreport;
	private ProgressDialog progressDialog;
	private TextView tv_ishava;
	/** Whether the last fetch failed: no answer, or one that could not be read. */
	private boolean failed;
	/**
	 * Null until a reply is parsed, and kept on the fragment, so it outlives a re-created view.
	 */
	private List<RisReportInfo> reports;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.jy_report_list, null);
		swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		lv_checkoutreport = (ListView) view.findViewById(R.id.lv_checkoutreport);
		tv_ishava = (TextView) view.findViewById(R.id.tv_ishava);
		// Reports that are still held are only redrawn, with no network call.
		if (reports == null || reports.size() <= 0)
		{
			getOrder();
		}
		else
		{
			mHandler.sendEmptyMessage(FLAG);
		}
		return view;
	}

	private Handler mHandler = new Handler()
	{

		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{
				case FLAG:
					// failed wins over any reports still held, so old rows are never shown after a
					// failed fetch.
					if (!failed && reports != null && reports.size() > 0)
					{
						tv_ishava.setVisibility(View.GONE);
						swipeLayout.setVisibility(View.VISIBLE);
						adapter = new CheckReportAdapter(getActivity(), reports);
						lv_checkoutreport.setAdapter(adapter);
					}
					else
					{
						// The text tells a failed fetch apart from a good reply that had no
						// reports.
						tv_ishava.setText(failed ? "网络连接失败" : "没有检查报告单");
						swipeLayout.setVisibility(View.GONE);
						tv_ishava.setVisibility(View.VISIBLE);
					}
					// Runs in both branches, so the spinner stops whatever the result.
					swipeLayout.setRefreshing(false);
					break;

				default:
					break;
			}
		};
	};

	private void getOrder()
	{
		Log.i("selectYY", "selectYY");
		// Runs on the calling thread before the worker starts, so the spinner shows while the
		// request is in flight.
		swipeLayout.setRefreshing(true);
		dismissDialog();
		new Thread()
		{
			public void run()
			{
				try
				{
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "YOUR_CID"));
					params.add(new BasicNameValuePair("ckey", "YOUR_CKEY"));
					params.add(new BasicNameValuePair("idCard", Config.getTbCustomer(getActivity()).getID()));
					params.add(new BasicNameValuePair("patientName", Config.getTbCustomer(getActivity()).getName()));
					params.add(new BasicNameValuePair("timeSection", "3"));
					params.add(new BasicNameValuePair("cardNo", ""));
					// Blocking POST made off the main thread, which is why it runs inside the new
					// Thread.
					String result = HttpUtil.postStringByEntity(params, Config.order + "v1/getReport");
					Log.i("MoblieLisReportRes", result);
					MoblieRisReportRes moblieRisReportRes = GsonUtil.getJsonObject(result, MoblieRisReportRes.class);
					// Only an unreadable reply counts as a failure; a reply with a null or empty
					// report list leads to the "no reports" message instead.
					failed = moblieRisReportRes == null;
					if (moblieRisReportRes != null)
					{
						reports = moblieRisReportRes.getReports();
					}
					else if (reports != null)
					{
						// Emptying the old list on failure means a later onCreateView fetches
						// again instead of redrawing stale reports.
						reports.clear();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// reports is left as it was here, but failed makes the handler show the
					// failure text.
					failed = true;
				}
				finally
				{
					// Sent in finally so the spinner always stops, even when the request or
					// parsing throws. In that case the page shows the failure.
					mHandler.sendEmptyMessage(FLAG);
				}
			}
		}.start();
	}

	@Override
	public void onRefresh()
	{
		getOrder();
	}

	private void dismissDialog()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
	}

}
