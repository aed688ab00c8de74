/*
 * Shows a paged list of hospitals for registration. selectYY fetches each page on a background
 * thread and hands it to mHandler on the main thread through the shared result field. Each request
 * asks for size (10) rows of page index, with Config.parentname as the area and enterpriseName as
 * a name filter. onScroll records the last visible position, and onScrollStateChanged requests the
 * next page when the footer is reached after a full page. onRefresh clears the adapter and starts
 * again from page 1, and tapping a row opens HosptialsDimsActivity with that hospital's fields.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.OrderBaseAdapter;
import com.selmeria.tyhealth.entity.order.Hospital;
import com.selmeria.tyhealth.entity.order.HospitalList;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 医院挂号
 */
public class QueryHosptal extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener {

	/**
	 * The message mHandler expects from the worker thread once a page request has finished,
	 * whether it succeeded or not.
	 */
	private static final int FLAG = 1;

	private LayoutInflater inflater;
	private FragmentActivity act;
	private Context context;
	private ProgressDialog progressDialog;
	private View head;
	
	private ListView lv_order;
	private EditText et_qur;
	private OrderBaseAdapter adapter;
	/**
	 * Last page received; the worker thread replaces it, and mHandler and onScrollStateChanged
	 * read it to decide whether more pages may exist.
	 */
	private List<Hospital> result = new ArrayList<Hospital>();
	private List<Hospital> result_new = new ArrayList<Hospital>();
	private SwipeRefreshLayout swipeLayout; // 刷新
	
    private View footerView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_regist_layout);
		act = this;
		context = this;

		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_containerq); // 下拉刷新
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		
		lv_order = (ListView) findViewById(R.id.lv_order);
		
		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The footer added in onCreate sits at position adapter.getCount(), so this check
				// keeps a tap on it from reaching getItem.
				if (adapter == null || position >= adapter.getCount()) return;
				Intent intent = new Intent(QueryHosptal.this,HosptialsDimsActivity.class);
				intent.putExtra("isPay",((Hospital)adapter.getItem(position)).isPay()); 
				intent.putExtra("hospitalid",((Hospital)adapter.getItem(position)).getId()); 
				intent.putExtra("code",((Hospital)adapter.getItem(position)).getCode());
				intent.putExtra("name",((Hospital)adapter.getItem(position)).getName());
				context.startActivity(intent);
				overridePendingTransition(R.anim.inputo, R.anim.outtoup);
			}
			
			
		});
		
		et_qur = (EditText)findViewById(R.id.et_qur);
		
		lv_order.setOnScrollListener(this);
		
		// The filter text is read once here, and onRefresh later resets it to "", so text typed
		// into et_qur afterwards is not sent by these calls.
		enterpriseName =et_qur.getText().toString();
		// 实例化底部布局
        footerView = LayoutInflater.from(act).inflate(R.layout.footer, null);
        loadMoreButton = (Button) footerView.findViewById(R.id.loadMoreButton);
        pb_sb = (ProgressBar) footerView.findViewById(R.id.pb_sb);
        // The footer is added before any adapter is set, so it follows every data row, which the
        // position test in onScrollStateChanged relies on.
        lv_order.addFooterView(footerView);
        selectYY(enterpriseName,index);
		
	}
	
	private  Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLAG:
				if (result != null && result.size() > 0) {
					// index starts at 1 and only grows, so this branch runs whenever an adapter
					// exists, including after onRefresh cleared it; only the very first load
					// builds a new adapter.
					if (adapter != null&&index!=0) {
						adapter.addList(result);
						adapter.notifyDataSetChanged();
					} else {
						result_new = new ArrayList<Hospital>();
						result_new.add(new Hospital());
						result_new.addAll(result);
						adapter = new OrderBaseAdapter(
								context,result);
						lv_order.setAdapter(adapter);
					}
					// A short page means there is nothing after it; for example, 7 rows with size
					// 10 switches the footer to its end state.
					if(result.size()<size){
			 			loadMoreButton.setText("没有更多内容");
			 			pb_sb.setVisibility(View.GONE);
			 		}
				} else {
					 // An empty page, which selectYY also produces on a null parse or an
					 // exception, ends paging the same way.
					 loadMoreButton.setText("没有更多内容");
			            pb_sb.setVisibility(View.GONE);
				}
				// Reached for every outcome of the request, so the refresh indicator set in
				// selectYY is cleared here.
				dismissDialog(); // 让菊花消失
				swipeLayout.setRefreshing(false);
				break;
			default:
				break;
			}
		};
	};
	
	private   int visibleLastIndex = 0;   
	private int visibleItemCount;  
	private Button loadMoreButton;
	private ProgressBar pb_sb;
	/**
	 * Page length, sent as limit and used as the threshold for a full page.
	 */
	private int size=10;
	/**
	 * Page number, sent as start, counting from 1 upward.
	 */
	private int index = 1;
	private String enterpriseName = "";
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (adapter == null) {
			return;
		}
		int itemsLastIndex = adapter.getCount()-1;  //数据集最后一项的索引   
        // With 10 rows at positions 0 to 9, the footer is at 10, so lastIndex is 10 and matches
        // visibleLastIndex only when the footer is on screen.
        int lastIndex = itemsLastIndex + 1;  
        // More is loaded only when scrolling stops on the footer, the last page was full, and no
        // request is in flight; selectYY keeps the refresh indicator on until mHandler clears it.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE                
                && visibleLastIndex == lastIndex && result!=null && result.size()>=size
                && !swipeLayout.isRefreshing()){   
        	 index++;
        	 selectYY(enterpriseName, index);
	 		 loadMoreButton.setText("正在加载更多...");
	 		 pb_sb.setVisibility(View.VISIBLE);
        }else if(result==null || result.size()< size){
            loadMoreButton.setText("没有更多内容");
            pb_sb.setVisibility(View.GONE);
        }  
         
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		 this.visibleItemCount = visibleItemCount;   
         // Position of the last item on screen, counting the footer; for example, first item 5
         // with 6 visible gives 10.
         visibleLastIndex = firstVisibleItem + visibleItemCount - 1;  
		
	}

	@Override
	public void onRefresh() {
		if(adapter!=null){		
			// Clearing first means mHandler appends the page-1 reply to an empty adapter instead
			// of building a new one.
			adapter.clear();
		}
		enterpriseName = "";
		index = 1;
		loadMoreButton.setText("正在加载更多  ...");
		selectYY(enterpriseName,index);
		
	}
	
	private void selectYY(final String enterpriseName, final int index) {
		
		Log.i("selectYY", "selectYY");
		// Stays on until mHandler handles FLAG, which also blocks extra page loads in
		// onScrollStateChanged.
		swipeLayout.setRefreshing(true); // 显示刷新标志
		dismissDialog();
		// The network call runs off the main thread, and its result reaches the UI only through
		// mHandler.
		new Thread() {
			@Override
			public void run() {
				String respContent = "";
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

					params.add(new BasicNameValuePair("cid", "YOUR_CID"));// 参数名称cid，不能改动
					params.add(new BasicNameValuePair("ckey", "YOUR_CKEY"));// 参数名称ckey，不能改动
					params.add(new BasicNameValuePair("areaName", Config.parentname));
					params.add(new BasicNameValuePair("enterpriseName", enterpriseName));
					params.add(new BasicNameValuePair("limit", size+""));
					params.add(new BasicNameValuePair("start", index+""));
					respContent = HttpUtil.postStringByEntity(params, Config.order + "v1/queryHospital");
					Log.i("OrderRegisterLayout", respContent);
					HospitalList res = (HospitalList) GsonUtil.getJsonObject(
							respContent, HospitalList.class);
					// A reply that cannot be parsed into HospitalList leaves an empty list, which
					// mHandler treats as the end of paging.
					if (res != null) {
						result = res.getResult();						
					} else {
						result.clear();
					}
				} catch (Exception e) {
					result = new ArrayList<Hospital>();
					e.printStackTrace();
				} finally {
					// The message is sent in finally so the handler runs and stops the indicator
					// even after an exception.
					mHandler.sendEmptyMessage(FLAG);
				}
			}

		}.start();

		
	}
	
	private void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss(); // 让菊花消失
		}
	}
}
