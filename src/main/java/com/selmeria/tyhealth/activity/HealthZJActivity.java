/*
 * Loads the ShiTi list for the stored customer and shows it in a ListView that is stretched to its
 * full content height. onCreate wires the back button and calls queryTimu. The success callback
 * builds a HealthZJAdapter and then calls setListViewHeight, which adds up the measured height of
 * every row. onRefresh repeats the same query.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.HealthZJAdapter;
import com.selmeria.tyhealth.request.hut.UserTesReq;
import com.selmeria.tyhealth.response.hut.ShiTi;
import com.selmeria.tyhealth.response.hut.ShiTiList;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class HealthZJActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

	private ListView lv_health;
	private List<ShiTi> result;
	private Button btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_zjactivity);
		lv_health = (ListView) findViewById(R.id.lv_health);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		queryTimu();
	}

	// 查询题目列表
	private void queryTimu() {
		UserTesReq req = new UserTesReq();
		// The request is sent as operation "104", with the stored customer's ID as ssid.
		req.setSsid(Config.getTbCustomer(this).getID());
		req.setOperType("104");
		GsonServlet<UserTesReq, ShiTiList> gsServlet = new GsonServlet<UserTesReq, ShiTiList>(this);
		gsServlet.request(req, ShiTiList.class);
		gsServlet.setUrl(Config.hut_Url);
		gsServlet.setShowDialog(false);
		gsServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserTesReq, ShiTiList>() {

			@Override
			public void onResponseEnd(UserTesReq commonReq,
					ShiTiList commonRes, boolean result, String errmsg,
					int responseCode) {
				
			}

			@Override
			public void onResponseEndSuccess(UserTesReq commonReq,
					ShiTiList commonRes, String errmsg, int responseCode) {
				if(commonRes!=null){
					result = commonRes.getList();
					// A null or empty list leaves the ListView without an adapter.
					if(result!=null&&result.size()>0){
						HealthZJAdapter adapter = new HealthZJAdapter(HealthZJActivity.this,result);
						lv_health.setAdapter(adapter);
						// Must follow setAdapter, because setListViewHeight reads the adapter back
						// from the list; here it always has at least one row.
						setListViewHeight(lv_health);
						
					}
				}
			}

			@Override
			public void onResponseEndErr(UserTesReq commonReq,
					ShiTiList commonRes, String errmsg, int responseCode) {
				
			}
		});
	}

	/**
	 * 测量listview
	 */
	public void setListViewHeight(ListView xListView) {
		// 获取xListView对应的Adapter
		ListAdapter listAdapter = xListView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				// Each row is built fresh, with no recycled view, and measured with 0
				// (unspecified) specs, so each row's own preferred height is used.
				View listItem = listAdapter.getView(i, null, xListView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
			ViewGroup.LayoutParams params = xListView.getLayoutParams();
			// Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
			// Dividers sit only between rows, hence count - 1.
			params.height = totalHeight + xListView.getDividerHeight() * (listAdapter.getCount() - 1);
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			xListView.setLayoutParams(params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Re-runs the query; a successful reply replaces the adapter and recomputes the list
		// height.
		queryTimu();
	}
}
