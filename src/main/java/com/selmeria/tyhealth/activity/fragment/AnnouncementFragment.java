/*
 * Shows a pull-to-refresh list of notices fetched from the server and opens a detail screen for
 * the tapped one. onCreateView wires the swipe layout and the list, then calls annount. annount
 * posts a list request for the stored customer starting at index 0; its success callback stops the
 * spinner and replaces the adapter with the returned notices. THealthNotices is shared between
 * that callback and the item click listener, which passes the tapped notice's id to NoticeActivity
 * as the "id" extra. A swipe calls annount again and reloads from the first index.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.NoticeActivity;
import com.selmeria.tyhealth.adapter.AnnountAdapter;
import com.selmeria.tyhealth.request.Notice;
import com.selmeria.tyhealth.request.NoticeListReq;
import com.selmeria.tyhealth.request.NoticeListResponse;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 公告
 */
public class AnnouncementFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	private ListView lv_health_info_list;
	private View contextView;
	private AnnountAdapter adapter;
	/**
	 * Latest notices received. The click handler indexes into this list by row position, which
	 * works because the adapter is built from the same list.
	 */
	private List<Notice> THealthNotices;
	private SwipeRefreshLayout swipeLayout;

	/**
	 * Context handed to the adapter; it is captured from the activity on the first view creation
	 * and kept after that.
	 */
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contextView = inflater.inflate(R.layout.fragment_zixun, null);

		swipeLayout = (SwipeRefreshLayout) contextView.findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		if (context == null) {
			context = getActivity();
		}
		lv_health_info_list = (ListView) contextView.findViewById(R.id.lv_health_info_list);
		lv_health_info_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

				Intent intent = new Intent(getActivity(), NoticeActivity.class);
				intent.putExtra("id", THealthNotices.get(position).getId());
				startActivity(intent);
			}
		});
		annount();
		return contextView;

	}

	private void annount() {
		NoticeListReq req = new NoticeListReq();

		req.setMobileType("1");
		req.setEmployeeId(Config.getTbCustomer(getActivity()).getRecordId());
		req.setCustId(Config.getTbCustomer(getActivity()).getCustId());
		// Always 0, so every load, including a refresh, fetches from the start of the list.
		req.setFirstIndex(0);
		req.setOperType("2019");
		GsonServlet<NoticeListReq, NoticeListResponse> health = new GsonServlet<NoticeListReq, NoticeListResponse>(
				getActivity());
		health.request(req, NoticeListResponse.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<NoticeListReq, NoticeListResponse>() {

			@Override
			public void onResponseEndSuccess(NoticeListReq commonReq,
					NoticeListResponse commonRes, String errmsg,
					int responseCode) {
				// The spinner is stopped before the null check, so it stops even when the response
				// body is null.
				swipeLayout.setRefreshing(false);
				if (commonRes != null) {
					THealthNotices = commonRes.getTHealthNotices();
					// A new adapter is built for each response, so rows are replaced rather than
					// appended.
					adapter = new AnnountAdapter(context, THealthNotices);
					lv_health_info_list.setAdapter(adapter);
				}
			}

			@Override
			public void onResponseEndErr(NoticeListReq commonReq,
					NoticeListResponse commonRes, String errmsg,
					int responseCode) {

			}

			@Override
			public void onResponseEnd(NoticeListReq commonReq,
					NoticeListResponse commonRes, boolean result, String errmsg,
					int responseCode) {

			}
		});
	}
	@Override
	public void onRefresh() {
		// The pull gesture reloads through the same request path as the first load.
		annount();
	}
}
