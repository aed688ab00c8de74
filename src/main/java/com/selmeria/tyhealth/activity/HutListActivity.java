/*
 * Shows the signed-in customer's huts in a pull-to-refresh list and lets the user switch between
 * that list panel and a calendar panel. onCreate wires the views and starts the first load.
 * getData posts a request with operType "16" and the customer ID, and its callbacks replace the
 * shared list field and adapter, then stop the refresh spinner. Tapping a row opens
 * GouHutRecordActivity with that hut's house ID and name, read from the list that backs the
 * adapter. A popup opened from ll_bt, or the activity's own onClick, picks the visible panel
 * through setJcdh or setZxw.
 */
package com.selmeria.tyhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.HutListAdapter;
import com.selmeria.tyhealth.entity.HutEntity;
import com.selmeria.tyhealth.entity.ReportParam;
import com.selmeria.tyhealth.entity.hut.HutListEntity;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

import java.util.List;

public class HutListActivity extends Activity implements OnRefreshListener
														,OnClickListener {
	private SwipeRefreshLayout swipeLayout;
	private TextView btn_text;
	private LinearLayout ll_jcdh;
	private LinearLayout ll_zxw;
	private LinearLayout ll_bt;
	private ListView lv_hut;
	private PopupWindow popupwindow;
	private HutListAdapter adapter;
	/**
	 * Holds the rows last loaded. It stays null until a non-empty response arrives, and row clicks
	 * index into it by adapter position.
	 */
	private List<HutEntity> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hut_list);
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		
		// Pulling down calls onRefresh, which reruns getData.
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_containerq);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		
		btn_text = (TextView) findViewById(R.id.btn_text);
		ll_jcdh = (LinearLayout) findViewById(R.id.ll_jcdh);
		ll_zxw = (LinearLayout) findViewById(R.id.ll_zxw);
		lv_hut = (ListView) findViewById(R.id.lv_hut);
		ll_bt = (LinearLayout) findViewById(R.id.ll_bt);
		ll_bt.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				initmPopupWindowView();
			}
		});
		
		lv_hut.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(HutListActivity.this, GouHutRecordActivity.class);
				// position lines up with list because getData built the adapter from this same
				// list.
				intent.putExtra("code", list.get(position).getHouseId());
				intent.putExtra("name", list.get(position).getHutName());
				startActivity(intent);
			}
		});
		
		getData();
	}
	
	private void getData(){
		ReportParam req = new ReportParam();
		req.setOperType("16");
		req.setSsid(Config.getTbCustomer(this).getID());
		GsonServlet<ReportParam, HutListEntity> hospitallistServlet = 
				new GsonServlet<ReportParam, HutListEntity>(this);
		hospitallistServlet.request(req, HutListEntity.class);
		hospitallistServlet.setShowDialog(false);
		// Shows the spinner on the first load too, since onCreate calls getData directly without
		// any pull gesture; onResponseEnd turns it off.
		swipeLayout.setRefreshing(true);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.setOnResponseEndListening(new
				OnResponseEndListening<ReportParam, HutListEntity>() {
					@Override
					public void onResponseEndSuccess(ReportParam commonReq,
													 HutListEntity commonRes,
													 String errmsg, int responseCode) {
						if(commonRes != null){
							List<HutEntity> newList = commonRes.getList();
							// A null or empty result leaves the previous rows and adapter in place
							// rather than clearing the screen.
							if(newList != null && newList.size()>0){
								list = newList;
								// Each successful load builds a new adapter instead of updating
								// the old one, so list and adapter refer to the same rows.
								adapter = new HutListAdapter(HutListActivity.this, list);
								lv_hut.setAdapter(adapter);
							}
						}
					}
					
					@Override
					public void onResponseEndErr(ReportParam commonReq,
							HutListEntity commonRes, String errmsg, int responseCode) {
					}
					
					@Override
					public void onResponseEnd(ReportParam commonReq,HutListEntity commonRes,
											  boolean result, String errmsg, int responseCode) {
						// Stops the spinner started in getData or by the pull gesture.
						swipeLayout.setRefreshing(false);
					}
				});
	}
	
	private void setJcdh(){
		ll_jcdh.setVisibility(View.VISIBLE);
		ll_zxw.setVisibility(View.GONE);
		btn_text.setText("选择小屋");
	}
	
	private void setZxw(){
		ll_jcdh.setVisibility(View.GONE);
		ll_zxw.setVisibility(View.VISIBLE);
		btn_text.setText("小屋记录");
		// The calendar is created only on the first switch to this panel; later switches reuse the
		// existing child view.
		if(ll_zxw.getChildCount() <= 0)
			ll_zxw.addView(new HutCalendarLayout(this, this));
	}
	
	/**
	 * Builds a fresh full-screen popup on each call and assigns it to popupwindow. Its handlers
	 * dismiss it and null the field before switching panels.
	 */
	public void initmPopupWindowView() {

		View customView = getLayoutInflater().inflate(R.layout.popview_kuan,
				null, false);
		// % 创建并显示popWindow
		popupwindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置Popwindow显示或隐藏时的背景颜色
		popupwindow.setBackgroundDrawable(dw);
		// The BitmapDrawable set here replaces the semi-transparent ColorDrawable set just above.
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);

		customView.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the popup's root view closes it; returning false leaves the event
				// unconsumed.
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});

		Button btn_jcdh = (Button) customView.findViewById(R.id.btn_jcdh);
		btn_jcdh.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				setJcdh();
			}
		});
		Button btn_zxw = (Button) customView.findViewById(R.id.btn_zxw);
		btn_zxw.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				setZxw();
			}
		});

		popupwindow.showAtLocation((View) this.findViewById(R.id.ll_bt),Gravity.RIGHT, 0, 0);

	}
	
	@Override
	public void onRefresh() {
		getData();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_jcdh:
			setJcdh();
			break;
		case R.id.btn_zxw:
			setZxw();
			break;
		}
	}
}
