/*
 * Shows a paged, pull-to-refresh list of hospitals from the order service and opens a detail
 * screen when one is tapped. selectYY posts the search name, page size and page number on a worker
 * thread, stores the parsed page in result and posts FLAG. The handler then adds that page to the
 * adapter, or builds the adapter on the first load, updates the footer and stops the refresh
 * spinner. Scrolling to the footer after a full page fetches the next page. Search, city change
 * and swipe refresh clear the adapter and restart at page 1.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.OrderBaseAdapter;
import com.selmeria.tyhealth.entity.order.Hospital;
import com.selmeria.tyhealth.entity.order.HospitalList;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderRegisterLayout extends MainBaseLayout implements
		SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

	private Context context;
	private FragmentActivity act;
	private SwipeRefreshLayout swipeLayout;
	private OrderBaseAdapter adapter;
	private ListView lv_order;
	/**
	 * Holds the last page fetched. The worker thread writes it, and the main thread reads it only
	 * after FLAG arrives. Its size decides whether more pages may exist.
	 */
	private List<Hospital> result = new ArrayList<Hospital>();
	private List<Hospital> result_new = new ArrayList<Hospital>();
	private ProgressBar pb_sb;
	private ProgressDialog progressDialog;
	private Button loadMoreButton;
	private View head;
	private View footerView;
	private int visibleItemCount;

	private int visibleLastIndex = 0;
	private int size = 10;
	private int index = 1;//当前页
	private String enterpriseName = "";
	private LayoutInflater inflater;
	private final static int FLAG = 1;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLAG:
				if (result != null && result.size() > 0) {
					// index starts at 1 and is only reset to 1 or incremented, so it is never 0.
					// The branch therefore depends only on whether an adapter exists: later pages
					// are appended, and the first load creates the adapter.
					if (adapter != null && index != 0) {
						adapter.addList(result);
						adapter.notifyDataSetChanged();
					} else {
						result_new = new ArrayList<Hospital>();
						result_new.add(new Hospital());
						result_new.addAll(result);
						adapter = new OrderBaseAdapter(context, result);
						lv_order.setAdapter(adapter);
					}
					// A short page means no more data. For example, 4 hospitals with size 10 makes
					// the footer show the end text and hides its progress bar.
					if (result.size() < size) {
						loadMoreButton.setText("没有更多内容");
						pb_sb.setVisibility(View.GONE);
					}
				} else {
					loadMoreButton.setText("没有更多内容");
					pb_sb.setVisibility(View.GONE);
				}
				// Runs after every fetch, including empty or failed ones, so the spinner set in
				// selectYY is always turned off.
				dismissDialog();
				swipeLayout.setRefreshing(false);
				break;
			default:
				break;
			}
		};
	};

	public OrderRegisterLayout(Context context, FragmentActivity act) {
		super(context, R.layout.order_regist_layout, act);
		this.context = context;
		this.act = act;
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_containerq);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		lv_order = (ListView) findViewById(R.id.lv_order);
		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Positions at or past the adapter count belong to the footer. Taps on the footer,
				// and taps before any data has loaded, are ignored.
				if (adapter == null || position >= adapter.getCount()) return;
				Intent intent = new Intent(act, HosptialsDimsActivity.class);
				intent.putExtra("isPay", ((Hospital) adapter.getItem(position)).isPay());
				intent.putExtra("hospitalid", ((Hospital) adapter.getItem(position)).getId());
				intent.putExtra("code", ((Hospital) adapter.getItem(position)).getCode());
				intent.putExtra("name", ((Hospital) adapter.getItem(position)).getName());
				OrderRegisterLayout.this.context.startActivity(intent);
				act.overridePendingTransition(R.anim.inputo, R.anim.outtoup);
			}
		});
		lv_order.setOnScrollListener(this);
		footerView = LayoutInflater.from(act).inflate(R.layout.footer, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.loadMoreButton);
		pb_sb = (ProgressBar) footerView.findViewById(R.id.pb_sb);
		// The footer is added before selectYY can set an adapter. The initial load follows with an
		// empty search name and page 1.
		lv_order.addFooterView(footerView);// 给listview添加底部
		selectYY(enterpriseName, index);
	}

	public void setHisoitalList(String enterpriseName) {//搜索
		if (adapter != null) {
			adapter.clear();
		}
		this.enterpriseName = enterpriseName;
		index = 1;
		selectYY(enterpriseName, index);
	}

	/**
	 * Drops any name filter and reloads page 1. The area comes from Config.parentname, which
	 * selectYY reads.
	 */
	public void setCity() {
		if (adapter != null) {
			adapter.clear();
		}
		this.enterpriseName = "";
		index = 1;
		loadMoreButton.setText("正在加载更多  ...");
		selectYY(enterpriseName, index);

	}

	private void selectYY(final String enterpriseName,final  int index) {
		Log.i("selectYY", "selectYY");
		// The spinner stays on until the handler receives FLAG. While it is on,
		// onScrollStateChanged will not start another page.
		swipeLayout.setRefreshing(true);
		dismissDialog();

		new Thread() {

			@Override
			public void run() {
				try { 
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "YOUR_CID"));
					params.add(new BasicNameValuePair("ckey", "YOUR_CKEY"));
					params.add(new BasicNameValuePair("areaName",Config.parentname));
					params.add(new BasicNameValuePair("enterpriseName",enterpriseName));
					params.add(new BasicNameValuePair("limit", size + ""));
					// The page number itself is sent as start, so the second page sends start=2
					// with limit=10.
					params.add(new BasicNameValuePair("start", index + ""));
					String json = HttpUtil.postStringByEntity(params,
							Config.order + "v1/queryHospital");
					Log.i("OrderRegisterLayout", json);
					HospitalList response = GsonUtil.getJsonObject(json,
							HospitalList.class);			
					
					// A missing response empties result, and any exception replaces result with an
					// empty list. The handler treats both cases as no more content.
					if(response!=null){					
						result=response.getResult();
					}else{
						result.clear();
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = new ArrayList<Hospital>();
				}finally {
					// Posted in finally so the main thread is signalled after both success and
					// failure.
					mHandler.sendEmptyMessage(FLAG);
				}
			}
		}.start();

	}

	private void dismissDialog() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	public void onRefresh() {
		if(adapter!=null){
			adapter.clear();
		}		
		this.enterpriseName="";
		index = 1;
		loadMoreButton.setText("正在加载更多  ...");
		selectYY(enterpriseName, index);
	}

	/**
	 * 当滚动状态改变时被调用
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (adapter == null) {
			return;
		}
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		// With no list header, the footer sits at position adapter.getCount(). For example, 10
		// hospitals take positions 0 to 9 and the footer is at 10.
		int lastIndex = itemsLastIndex +1; // 加上底部的loadMoreView项
		// Loads the next page only when all of these hold: scrolling has stopped, the footer is
		// the last visible row, the last page was full, and no fetch is running.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex && result != null
				&& result.size() >= size && !swipeLayout.isRefreshing()) {
			index++;		
			selectYY(enterpriseName, index);
			loadMoreButton.setText("正在加载更多...");
			pb_sb.setVisibility(View.VISIBLE);
		}else if(result == null
				|| result.size() < size){
			loadMoreButton.setText("没有更多内容");
			pb_sb.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Position of the last row on screen. For example, first 3 with 8 visible gives 10, which
		// onScrollStateChanged compares with the footer position.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}

}
