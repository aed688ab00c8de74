/*
 * Lists the user's lab test report headers in a pull-to-refresh list, and tapping a row opens that
 * report's detail screen. onCreateView binds the views and the row click handler, then fetches
 * only when no reports are held yet. getOrder posts the stored customer's ID card number and name
 * to the report-head endpoint on a background thread and records the parsed list and a failed flag
 * in fields. It always sends FLAG to mHandler, which shows either the list or a message. The
 * worker writes reports and failed, and the handler and the click listener read them.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.CheckOutReportAdapter;
import com.selmeria.tyhealth.entity.LisReportListInfo;
import com.selmeria.tyhealth.request.hut.MoblieLisReportRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 报告检验
 */
@SuppressLint("InlinedApi")
public class JYReportListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{

	/**
	 * Message code that means a fetch has ended and the page should be redrawn.
	 */
	private static final int FLAG = 1;
	private SwipeRefreshLayout swipeLayout;
	private ListView lv_checkoutreport;
	private ProgressDialog progressDialog;
	private TextView tv_ishava;
	/** Whether the last fetch failed: no answer, or one that could not be read. */
	private boolean failed;
	/**
	 * Null until a reply is parsed; the same list object backs the adapter and the click lookup.
	 */
	private List<LisReportListInfo> reports;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.jy_report_list, null);
		swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		lv_checkoutreport = (ListView) view.findViewById(R.id.lv_checkoutreport);
		lv_checkoutreport.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// arg2 is the tapped position. It indexes reports directly because the adapter was
				// built from this same list.
				LisReportListInfo lisReport = reports.get(arg2);
				String bgdh = lisReport.getBgdh();
				Intent intent = new Intent(getActivity(), CheckOutReportDetailActivity.class);
				// bgdh and yyid from the tapped row are the only data passed to the detail screen.
				intent.putExtra("bgdh", bgdh);
				intent.putExtra("yyid", lisReport.getYyid());
				startActivity(intent);
			}
		});
		tv_ishava = (TextView) view.findViewById(R.id.tv_ishava);
		// Reports held from an earlier view are redrawn without a network call; otherwise a fetch
		// starts.
		if (reports != null && reports.size() > 0)
		{
			mHandler.sendEmptyMessage(FLAG);
		}
		else
		{
			getOrder();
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
					// The list is shown only when the last fetch succeeded and returned at least
					// one report header.
					if (!failed && reports != null && reports.size() > 0)
					{
						tv_ishava.setVisibility(View.GONE);
						swipeLayout.setVisibility(View.VISIBLE);
						CheckOutReportAdapter adapter = new CheckOutReportAdapter(getActivity(), reports);
						lv_checkoutreport.setAdapter(adapter);
					}
					else
					{
						swipeLayout.setVisibility(View.GONE);
						// Failure text, or the "no lab reports" text for a good reply with nothing
						// in it.
						tv_ishava.setText(failed ? "网络连接失败" : "没有检验报告单");
						tv_ishava.setVisibility(View.VISIBLE);
					}
					// Runs in both branches, so the spinner started in getOrder always stops.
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
		// Set on the calling thread before the worker starts, so the spinner is visible for the
		// whole request.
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
					// Blocking POST made on the worker thread; this fragment uses the report-head
					// endpoint.
					String result = HttpUtil.postStringByEntity(params, Config.order + "v1/getReportHead");
					Log.i("MoblieLisReportRes", result);
					MoblieLisReportRes moblieLisReportRes = GsonUtil.getJsonObject(result, MoblieLisReportRes.class);
					// Only a reply that parses to null counts as failed; an empty list gives the
					// "no reports" message.
					failed = moblieLisReportRes == null;
					if (moblieLisReportRes != null)
					{
						reports = moblieLisReportRes.getReports();
					}
					else if (reports != null)
					{
						// Emptying the old list on failure makes the next onCreateView fetch again
						// instead of redrawing stale rows.
						reports.clear();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// An exception from the request or from parsing leaves reports unchanged, but
					// failed hides them.
					failed = true;
				}
				finally
				{
					// Posted from finally so the spinner stops even when the request or parsing
					// throws. The page then shows the failure.
					mHandler.sendEmptyMessage(FLAG);
				}
			}
		}.start();
	}

	@Override
	public void onRefresh()
	{
		// A pull to refresh always fetches again, even while reports are held.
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
