/*
 * Shows a paged doctor list for one hospital, with pull-to-refresh and a load-more footer.
 * selectYY posts the hospital id, a name filter, hdeptid, the page size and the page number to
 * queryDoctor on a worker thread and stores that page in result. It then sends FLAG to mHandler,
 * which on the main thread creates the adapter on the first load or appends to it later. isLoading
 * is set before each request and cleared in the handler, so scrolling cannot start a second page
 * while one is in flight. setDoctorList and onRefresh clear the adapter and restart from page 1;
 * tapping a doctor opens DoctorOrderActivity.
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
import com.selmeria.tyhealth.adapter.YiShenBaseAdapter;
import com.selmeria.tyhealth.entity.order.Doctor;
import com.selmeria.tyhealth.entity.order.DoctorList;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class YiShenListLayout extends MainBaseLayout implements SwipeRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener{
	private static final int FLAG = 1;
	private List<Doctor> result = new ArrayList<Doctor>();
	private List<Doctor> result_new = new ArrayList<Doctor>();
	private YiShenBaseAdapter adapter;
	private FragmentActivity act;
	private ProgressDialog progressDialog;
	private SwipeRefreshLayout swipeLayout;
	private ListView lv_order;
	private String hospitalid;
	private String hdeptid;
	private String enterpriseId;
	private String enterpriseName;
	/**
	 * Passed unchanged to DoctorOrderActivity for every tapped doctor.
	 */
	private boolean isPay;
	private View head;
	private LayoutInflater inflater;
	private View footerView;
	private Button loadMoreButton;
	private ProgressBar pb_sb;
	private int visibleLastIndex = 0;
	private int visibleItemCount;
	private int size = 10;
	/**
	 * A 1-based page number sent as "start", raised by 1 (not by size) for each load-more.
	 */
	private int index = 1;
	private boolean isLoading = false;
	private Context context;
	/**
	 * Name filter for the query; setDoctorList sets it and onRefresh resets it to "".
	 */
	private String userName = "";

	public YiShenListLayout(Context context, FragmentActivity act, String hospitalid,String enterpriseId, String enterpriseName, boolean isPay) {
		super(context, R.layout.order_regist_layout, act);
		this.context = context;
		this.act = act;
		this.hospitalid = hospitalid;
		this.enterpriseId = enterpriseId;
		this.enterpriseName = enterpriseName;
		this.isPay = isPay;
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_containerq);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, 
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		lv_order = (ListView) findViewById(R.id.lv_order);
		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer's position equals the adapter count, so tapping the footer, or
				// tapping before any data has loaded, does nothing.
				if (adapter == null || position >= adapter.getCount()) return;
				Intent intent = new Intent(act, DoctorOrderActivity.class);
				intent.putExtra("isPay", isPay);
				intent.putExtra("hospitalid", hospitalid);
				intent.putExtra("enterpriseId", enterpriseId);
				intent.putExtra("enterpriseName", enterpriseName);
				intent.putExtra("doctorId", ((Doctor) adapter.getItem(position)).getId());
				intent.putExtra("userName", ((Doctor) adapter.getItem(position)).getName());
				intent.putExtra("specialties", ((Doctor) adapter.getItem(position)).getSpecialties());
				intent.putExtra("enterpriseImage", ((Doctor) adapter.getItem(position)).getPhoto());
				intent.putExtra("departmentName", ((Doctor) adapter.getItem(position)).getDepartmentName());
				context.startActivity(intent);
				act.overridePendingTransition(R.anim.inputo, R.anim.outtoup);
			}
		});
		lv_order.setOnScrollListener(this);
		footerView = LayoutInflater.from(act).inflate(R.layout.footer, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.loadMoreButton);
		pb_sb = (ProgressBar) footerView.findViewById(R.id.pb_sb);
		// The footer row then sits at position adapter.getCount(), which the load-more check
		// depends on.
		lv_order.addFooterView(footerView); // 设置列表底部视图
		selectYY(userName, index);
	}

	/** 提交滚动监听事件 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (adapter == null) {
			return;
		}
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		// With 10 doctors, lastIndex is 10, the footer's position, so a load starts only when the
		// footer is the last visible row.
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		// A page of at least size entries means more may follow; a page of 7 with size 10 stops
		// paging.
		if (!isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex && (result != null && result.size()>=size)) {
			index = index + 1;
			selectYY(userName, index);
			loadMoreButton.setText("正在加载更多...");
			pb_sb.setVisibility(View.VISIBLE);
		} else if (result == null || result.size()<size) {
			loadMoreButton.setText("没有更多内容");
			pb_sb.setVisibility(View.GONE);
		}
	}

	public void setDoctorList(String userName) {
		if (adapter != null) {
			// Old rows are cleared before a new search so later pages append to an empty list
			// rather than to stale rows.
			adapter.clear();
		}
		this.userName = userName;
		index = 1;
		selectYY(userName, index);
	}

	private void selectYY(final String name, final int index) {
		Log.i("selectYY", "selectYY");
		// The refresh spinner shows for every load and is turned off in the handler.
		swipeLayout.setRefreshing(true);
		isLoading = true;
		dismissDialog();
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "admin"));
					params.add(new BasicNameValuePair("ckey", "admin"));
					params.add(new BasicNameValuePair("hospitalid", hospitalid));
					params.add(new BasicNameValuePair("name", name));
					params.add(new BasicNameValuePair("hdeptid", hdeptid));
					params.add(new BasicNameValuePair("limit", size + ""));
					params.add(new BasicNameValuePair("start", index + ""));
					String entity = HttpUtil.postStringByEntity(params, Config.order + "v1/queryDoctor");
					Log.i("YiShenListLayout", entity);
					DoctorList doctorList = GsonUtil.getJsonObject(entity,	DoctorList.class);
					if (doctorList != null) {
						// result holds only the latest page; the adapter is what accumulates the
						// pages.
						result = doctorList.getResult();
					} else {
						result.clear();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A failed request leaves result null, which the handler and the scroll check
					// treat as no more data.
					result = null;
				} finally {
					// Sent in finally so the spinner and isLoading are always reset, even after an
					// exception.
					mHandler.sendEmptyMessage(FLAG);
				}
			}
		}.start();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLAG:
				if (result != null && result.size() > 0) {
					// The adapter is built from the first page that arrives non-empty; after that,
					// each page is appended through addList.
					if (adapter == null || index == 0) {
						result_new = new ArrayList<Doctor>();
						result_new.add(new Doctor());
						result_new.addAll(result);
						adapter = new YiShenBaseAdapter(context, result);
						lv_order.setAdapter(adapter);
					} else {
						adapter.addList(result);
						adapter.notifyDataSetChanged();
					}
					// A page shorter than size marks the end of the list right away, without
					// waiting for another scroll.
					if(result.size()<size){
						loadMoreButton.setText("没有更多内容");
						pb_sb.setVisibility(View.GONE);
					}
				}else{
					loadMoreButton.setText("没有更多内容");
					pb_sb.setVisibility(View.GONE);
				}
				dismissDialog();
				swipeLayout.setRefreshing(false);
				isLoading = false;
				break;
			default:
				break;
			}
		}
	};

	private void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh drops the name filter, clears the rows and reloads from page 1.
		if (adapter != null) {
			adapter.clear();
		}
		index = 1;
		userName = "";
		loadMoreButton.setText("正在加载更多  ...");
		selectYY(userName, index);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// For example, first row 3 with 8 rows visible gives 10, which onScrollStateChanged
		// compares against the footer's position.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

}
