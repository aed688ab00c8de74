/*
 * Pages through hospitals near the configured province, city and coordinates. rearYY posts the
 * page number index and page size from a background thread, stores the parsed hospitals in result,
 * and always posts FLAG to mHandler. The handler appends the page to OrderBaseAdapter, or builds
 * the adapter on first load. Scrolling the footer into view while idle requests the next page, and
 * pull-to-refresh and setCity both restart at page 1. The SwipeRefreshLayout refreshing flag
 * serves as the in-flight marker: rearYY sets it, the handler clears it, and a page shorter than
 * size marks the end of the data.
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

public class HosptalLayout extends MainBaseLayout implements SwipeRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener{
	private SwipeRefreshLayout swipeLayout;
	private static final int FLAG = 1;

	private View head;

	private ProgressDialog progressDialog;
	private OrderBaseAdapter adapter;
	private LayoutInflater inflater;
	/**
	 * Static, so every instance shares the activity last passed to a constructor, and all row
	 * clicks start activities from it.
	 */
	private static FragmentActivity act;
	private Context context;
	private ListView lv_order;
	/**
	 * Written by the loader thread and read on the main thread by the handler and the scroll
	 * callback; it holds only the latest page, not the whole list.
	 */
	private List<Hospital> result= new ArrayList<Hospital>();
	private List<Hospital> result_new= new ArrayList<Hospital>();
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case FLAG:
				if (result!=null&&result.size()>0) {
					// index starts at 1 and is only incremented or reset to 1, so this branch runs
					// whenever an adapter already exists, including after a refresh has cleared
					// it.
					if (adapter!=null&&index!=0) {
						adapter.addList(result);
						adapter.notifyDataSetChanged();
					}else{
						result_new =new ArrayList<Hospital>();
						result_new.add(new Hospital());
						result_new.addAll(result);
						// Reached only when no adapter exists yet, that is, on the first non-empty
						// page.
						adapter =new OrderBaseAdapter(context,result);
            lv_order.setAdapter(adapter);
					}
					// A page with fewer rows than size ends paging. For example, with size 10, a
					// page of 7 hospitals switches the footer to "没有更多内容".
					if (result.size()<size) {
						loadMoreButton.setText("没有更多内容");
						pb_sb.setVisibility(View.GONE);
					}
				}else{
					loadMoreButton.setText("没有更多内容");
					pb_sb.setVisibility(View.GONE);
				}
				dismissDialog();
				// Clearing the refreshing flag here lets onScrollStateChanged load more again,
				// since it only loads while the flag is false.
				swipeLayout.setRefreshing(false);
				break;

			}

		};

	};
	private View footerView;
	private Button loadMoreButton;
	private ProgressBar pb_sb;
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数

	/**
	 * size is sent as "limit" and index as "start"; index counts pages from 1, not rows.
	 */
	private int size=10;
	private int index=1;


	private String enterpriseName="";

	public HosptalLayout(Context context, FragmentActivity act) {
		super(context,R.layout.order_regist_layout,act);
		this.context = context;
		HosptalLayout.act = act;
		swipeLayout =(SwipeRefreshLayout) findViewById(R.id.swipe_containerq);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		lv_order=(ListView) findViewById(R.id.lv_order);
		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rejects taps on the footer, whose position equals the adapter count because no
				// header is added.
				if (adapter==null||position>=adapter.getCount()) return;
				Intent intent=new Intent(HosptalLayout.act,HosptialsDimsActivity.class);
				intent.putExtra("isPay",((Hospital)adapter.getItem(position)).isPay());
				intent.putExtra("hospitalid",((Hospital)adapter.getItem(position)).getId());
				intent.putExtra("code",((Hospital)adapter.getItem(position)).getCode());
				intent.putExtra("name",((Hospital)adapter.getItem(position)).getName());
				HosptalLayout.this.context.startActivity(intent);
				HosptalLayout.act.overridePendingTransition(	R.anim.inputo, R.anim.outtoup);}
		});
		lv_order.setOnScrollListener(this);
		footerView = LayoutInflater.from(act).inflate(R.layout.footer, null);
		loadMoreButton=(Button) footerView.findViewById(R.id.loadMoreButton);
		pb_sb =(ProgressBar) footerView.findViewById(R.id.pb_sb);
		lv_order.addFooterView(footerView);
		// Called last so the footer button and progress bar exist before the handler touches them.
		rearYY();
	}

	/**
	 * 网络连接
	 */
	private void rearYY(){
		Log.i("rearYY", "rearYY");
		// Set before the thread starts, so the scroll handler will not start a second request
		// while this one runs.
		swipeLayout.setRefreshing(true);
		dismissDialog();
		new Thread() {

			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "admin"));
					params.add(new BasicNameValuePair("ckey", "admin"));
					params.add(new BasicNameValuePair(
							"province", Config.parentname));
					params.add(new BasicNameValuePair("city",
							Config.cityname));
					params.add(new BasicNameValuePair("longitude", ""
							+ Config.myLongitude));
					params.add(new BasicNameValuePair("latitude", ""
							+ Config.myLatitude));
					params.add(new BasicNameValuePair("limit", size + ""));
					params.add(new BasicNameValuePair("start", index + ""));

					String health = HttpUtil
							.postStringByEntity(
									params,
									Config.order
											+ "v1/queryNearbyHospital");




					Log.i("OrderRegisterLayout", health);
					HospitalList hospitalList = (HospitalList) GsonUtil
							.getJsonObject(health, HospitalList.class);
					if (hospitalList != null) {
						result = hospitalList.getResult();
					} else {
						// A response that parses to null leaves result empty, so the handler shows
						// the end-of-list footer.
						result.clear();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any network or parse error is treated as an empty page.
					result = new ArrayList<Hospital>();
				} finally {
					// Posting in finally makes the handler run on every outcome, so the refresh
					// spinner is always cleared.
					mHandler.sendEmptyMessage(FLAG);
				}
			};
		}.start();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Position of the last row on screen, counting the footer. For example, rows 5 through 10
		// visible give 5 + 6 - 1 = 10.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {

		int itemsLastIndex = (adapter != null ? adapter.getCount() : 0) - 1; // 数据集最后一项的索引
		// With 10 hospitals, the data occupies positions 0 to 9 and the footer sits at 10, so a
		// match means the footer has been reached.
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			// The last page was short or missing, so no further request is made.
			if (result == null || result.size() < size) {
				loadMoreButton.setText("没有更多内容");
				pb_sb.setVisibility(View.GONE);

			} else if (!swipeLayout.isRefreshing()) {
				// The page number advances before rearYY's new thread reads it.
				index++;
				rearYY();
				loadMoreButton.setText("正在加载更多...");
				pb_sb.setVisibility(View.VISIBLE);
			}
		} else {
			// Once a short page has arrived, keeps the footer in the end state during scrolling.
			if (result == null || result.size() < size) {
				loadMoreButton.setText("没有更多内容");
				pb_sb.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
    // Clearing the adapter first lets the handler append the new page 1 to an empty adapter.
    if (adapter!=null) {
			adapter.clear();
		}
		enterpriseName="";
		index=1;
		loadMoreButton.setText("正在加载更多  ...");
		rearYY();
  }
  private void dismissDialog(){
    if (progressDialog!=null) {
      progressDialog.dismiss();
    }
  }
	/**
	 * 当前选择的是医院列表重新为此加载数据
	 */
	public void setCity() {
		if (adapter!=null) {
			adapter.clear();
		}
		enterpriseName="";
		index=1;
		loadMoreButton.setText("正在加载更多  ...");
		rearYY();
	}



}
