/*
 * Builds a pull-to-refresh list of notices inside a MainBaseLayout inflated from fragment_zixun.
 * The constructor wires up the swipe listener and row clicks, then starts the first load.
 * onRefresh runs that same load again. annount sends a list request through GsonServlet, and on
 * success stores the returned list in THealthNotices and sets a new AnnountAdapter over it, so row
 * clicks and displayed rows read the same list. The end callback, which gets a result flag and is
 * not limited to success, turns the refresh spinner off.
 */
package com.selmeria.tyhealth.activity.hut;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.NoticeActivity;
import com.selmeria.tyhealth.adapter.AnnountAdapter;
import com.selmeria.tyhealth.request.Notice;
import com.selmeria.tyhealth.request.NoticeListReq;
import com.selmeria.tyhealth.request.NoticeListResponse;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 公告: the team tab's notice list (op 2019); a row opens NoticeActivity with the notice's id.
 */
public class SurveyLinlayout extends MainBaseLayout implements SwipeRefreshLayout.OnRefreshListener {

	private FragmentActivity act;
	private LinearLayout lin_gonggao;
	private ListView lv_health_info_list;
	private SwipeRefreshLayout swipeLayout;
	/**
	 * Replaced as a whole by each successful load, and null until the first one arrives. Row
	 * clicks index into it by position, so it must stay the list the current adapter shows.
	 */
	private List<Notice> THealthNotices;

	public SurveyLinlayout(FragmentActivity context, FragmentActivity act, LinearLayout lin_gonggao) {
		super(context, R.layout.fragment_zixun, act);
		this.act = act;
		this.lin_gonggao = lin_gonggao;
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		lv_health_info_list = (ListView) findViewById(R.id.lv_health_info_list);
		lv_health_info_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SurveyLinlayout.this.act, NoticeActivity.class);
				// The ListView position maps straight to the list index, because the adapter shows
				// THealthNotices in order and no header rows are added here.
				intent.putExtra("id", THealthNotices.get(position).getId());
				SurveyLinlayout.this.act.startActivity(intent);
			}
		});
		// The first load starts as soon as the layout is built. No spinner is shown for it,
		// because setRefreshing is only called with false.
		annount();
	}

	/**
	 * 公告列表: always from index 0, so a refresh replaces the list.
	 */
	private void annount() {
		NoticeListReq req = new NoticeListReq();
		req.setMobileType("1");
		// Both ids are read from the customer record in Config on every load, so a refresh always
		// sends the current customer.
		req.setEmployeeId(Config.getTbCustomer(act).getRecordId());
		req.setCustId(Config.getTbCustomer(act).getCustId());
		// The start index is fixed at 0, so every load fetches the first page again.
		req.setFirstIndex(0);
		req.setOperType("2019");
		GsonServlet<NoticeListReq, NoticeListResponse> health = new GsonServlet<NoticeListReq, NoticeListResponse>(act);
		health.request(req, NoticeListResponse.class);
		// No blocking dialog appears, so on a pull the swipe spinner is the only sign of progress.
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<NoticeListReq, NoticeListResponse>() {
			@Override
			public void onResponseEndSuccess(NoticeListReq commonReq, NoticeListResponse commonRes, String errmsg, int responseCode) {
				// A null response leaves the earlier list and adapter in place, so a failed
				// refresh keeps the old rows on screen.
				if (commonRes != null) {
					THealthNotices = commonRes.getTHealthNotices();
					lv_health_info_list.setAdapter(new AnnountAdapter(act, THealthNotices));
				}
			}

			@Override
			public void onResponseEndErr(NoticeListReq commonReq, NoticeListResponse commonRes, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEnd(NoticeListReq commonReq, NoticeListResponse commonRes, boolean result, String errmsg, int responseCode) {
				// This sits in the end callback and not in the success branch, so a failed pull
				// also stops the spinner.
				swipeLayout.setRefreshing(false);
			}
		});
	}

	@Override
	public void onRefresh() {
		annount();
	}
}
