/*
 * Shows a pull-to-refresh list of activities awaiting approval for the current customer. The
 * constructor wires the refresh and item-click listeners, then loads the list once, and each pull
 * runs the same loader again. A successful response replaces both the stored item list and the
 * adapter. A tap opens ApprovalContent with the tapped item's activity id, found by its position
 * in that stored list, so the list and the adapter must stay in step.
 */
package com.selmeria.tyhealth.activity.hut;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.ApprovalContent;
import com.selmeria.tyhealth.adapter.ApprovalAdapter;
import com.selmeria.tyhealth.request.ActivityAuditListRequest;
import com.selmeria.tyhealth.response.ActivityAuditListResponse;
import com.selmeria.tyhealth.response.hut.AuditActivityItem;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class ApprovalLayout extends MainBaseLayout implements
		SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout swipe_container;
	private FragmentActivity act;
	private ListView healths;
	private Context context;
	private ApprovalAdapter adapter;
	private LinearLayout lin_shenpi;
	private List<AuditActivityItem> activitys;

	public ApprovalLayout(Context context, LinearLayout lin_shenpi,
			FragmentActivity act) {
		super(context, R.layout.approval_layout, act);
		this.context = context;
		this.lin_shenpi = lin_shenpi;
		this.act = act;
		healths = (ListView) this.findViewById(R.id.health);
		swipe_container = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		// 设置下拉刷新监听类
		swipe_container.setOnRefreshListener(this);
		// 设置下拉图标的颜色
		swipe_container.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		healths.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position maps straight to activitys because the adapter was built from that
				// same list.
				Intent intent = new Intent(act, ApprovalContent.class);
				intent.putExtra("id",
						activitys.get(position).getActivityId());
				act.startActivity(intent);

			}
		});
		// Starts the first load as soon as the view is built, so the list is requested without
		// waiting for a pull.
		initdate();
	}

	private void initdate() {
		ActivityAuditListRequest req = new ActivityAuditListRequest();
		req.setEmployeeId(Config.getTbCustomer(act).getRecordId());
		// Every load starts again from index 0, so a refresh fetches from the first item instead
		// of appending a further page.
		req.setFirstIndex(0);
		// The spinner also shows for the first load started from code, not only for pulls, and it
		// stays on until a callback below turns it off.
		swipe_container.setRefreshing(true);
		req.setOperType("2025");
		GsonServlet<ActivityAuditListRequest, ActivityAuditListResponse> health = new GsonServlet<ActivityAuditListRequest, ActivityAuditListResponse>(
				act);
		health.request(req, ActivityAuditListResponse.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ActivityAuditListRequest, ActivityAuditListResponse>() {

			@Override
			public void onResponseEnd(
					ActivityAuditListRequest commonReq,
					ActivityAuditListResponse commonRes, boolean result,
					String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(
					ActivityAuditListRequest commonReq,
					ActivityAuditListResponse commonRes, String errmsg,
					int responseCode) {
				if (commonRes != null) {
					activitys = commonRes.getActivitys();
					// Each response creates a new adapter instead of updating the old one, so the
					// previous rows are dropped.
					adapter = new ApprovalAdapter(context, activitys, act);
					healths.setAdapter(adapter);
					// The spinner is turned off here on a successful non-null response, and on error.
					swipe_container.setRefreshing(false);
				}

			}

			@Override
			public void onResponseEndErr(
					ActivityAuditListRequest commonReq,
					ActivityAuditListResponse commonRes, String errmsg,
					int responseCode) {
				// After the spinner stops, the error text from the request is shown in a short
				// toast.
				swipe_container.setRefreshing(false);
				Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void onRefresh() {
		initdate();
	}

}
