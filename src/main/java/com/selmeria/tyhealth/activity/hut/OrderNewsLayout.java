/*
 * Shows the customer's collected articles in a pull-to-refresh list. The constructor wires the
 * SwipeRefreshLayout and the row clicks, then calls inite. inite requests operation "2017" with
 * collect type "02" for the customer's recordId and keeps the reply's list in the result field.
 * The OrderHospt adapter and the click handler both read that field, so a row position maps
 * straight onto it. Pulling down calls inite again.
 */
package com.selmeria.tyhealth.activity.hut;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.MyConfoundActivitys;
import com.selmeria.tyhealth.adapter.OrderHospt;
import com.selmeria.tyhealth.request.CollectionListRequest;
import com.selmeria.tyhealth.request.hut.CollectionListResponse;
import com.selmeria.tyhealth.request.hut.Map;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 资讯收藏: the articles the customer collected (op 2017, type "02"); a row opens the article with its
 * collected state, where it can be taken off the list.
 */
public class OrderNewsLayout extends MainBaseLayout implements SwipeRefreshLayout.OnRefreshListener {

	private FragmentActivity act;
	private ListView lv_health_info_list;
	private SwipeRefreshLayout swipeLayout;
	private List<Map> result;

	/**
	 * context is passed to MainBaseLayout, and act is kept for building requests and starting
	 * activities.
	 */
	public OrderNewsLayout(FragmentActivity context, LinearLayout ll_zixun, FragmentActivity act) {
		super(context, R.layout.fragment_zixun, act);
		this.act = act;
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		lv_health_info_list = (ListView) findViewById(R.id.lv_health_info_list);
		lv_health_info_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes result, the same list the adapter was built from, so the Map
				// fetched is the one the row displays.
				Map map = result.get(position);
				Intent intent = new Intent(OrderNewsLayout.this.act, MyConfoundActivitys.class);
				Bundle bundle = new Bundle();
				// The whole Map goes as the Serializable extra "list", beside its article ID and
				// collect flag.
				bundle.putSerializable("list", map);
				intent.putExtras(bundle);
				intent.putExtra("id", map.getArticleID());
				intent.putExtra("baocun", map.getIsCollect());
				OrderNewsLayout.this.act.startActivity(intent);
			}
		});
		inite();
	}

	/**
	 * 收藏列表: always from index 0, so a refresh replaces the list.
	 */
	private void inite() {
		CollectionListRequest colles = new CollectionListRequest();
		colles.setEmployeeId(Config.getTbCustomer(act).getRecordId());
		colles.setCollectType("02");
		colles.setFirstIndex(0);
		colles.setOperType("2017");
		GsonServlet<CollectionListRequest, CollectionListResponse> health = new GsonServlet<CollectionListRequest, CollectionListResponse>(act);
		health.request(colles, CollectionListResponse.class);
		// The request shows no dialog, because the swipe spinner serves as the progress indicator.
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CollectionListRequest, CollectionListResponse>() {
			@Override
			public void onResponseEndSuccess(CollectionListRequest commonReq, CollectionListResponse commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					// result is replaced wholesale at the same moment as the adapter, which keeps
					// the click lookup and the displayed rows in step.
					result = commonRes.getResult();
					lv_health_info_list.setAdapter(new OrderHospt(act, result));
				}
			}

			@Override
			public void onResponseEndErr(CollectionListRequest commonReq, CollectionListResponse commonRes, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEnd(CollectionListRequest commonReq, CollectionListResponse commonRes, boolean result, String errmsg, int responseCode) {
				// The spinner is stopped in the end callback, not in the success branch, so a
				// failed refresh also clears it.
				swipeLayout.setRefreshing(false);
			}
		});
	}

	@Override
	public void onRefresh() {
		inite();
	}
}
