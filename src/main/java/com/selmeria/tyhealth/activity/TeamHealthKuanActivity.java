/*
 * Shows a pageable list of hospitals inside a fragment, fetched over HTTP on worker threads and
 * handed back through mHandler as FLAG messages. selectYY loads one page of the name-filtered
 * query and rearYY loads the nearby query; both report to the same handler, which either builds
 * the adapter or appends to it and then updates the footer. Scrolling onto the footer after a full
 * page raises index and asks for the next page, while swipe refresh, setCity, setHisoitalList and
 * the city broadcast clear the list and restart at page 1. The fields loading, index, result and
 * enterpriseName are shared by the UI callbacks and the handler; worker threads read only their
 * captured arguments, size and Config values.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.OrderBaseAdapter;
import com.selmeria.tyhealth.entity.order.Hospital;
import com.selmeria.tyhealth.entity.order.HospitalList;
import com.selmeria.tyhealth.service.MyApp;
import com.selmeria.tyhealth.utils.AnimationUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TeamHealthKuanActivity extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
	private View contextView, footerView, head;
	private LinearLayout wear, inorder, shaixuan;
	private ListView lv_order;
	private LayoutInflater inflater;
	private ProgressDialog progressDialog;
	private SwipeRefreshLayout swipeLayout;
	private SharedPreferences preferences;
	private TextView tv_city;
	private BroadCast skinBroadCast;
	private HosptalLayout hosptalLayout;
	private OrderRegisterLayout orderRegisterLayout;
	private PopupWindow popupwindow;
	private OrderBaseAdapter adapter;
	/**
	 * Holds the most recent page delivered to the handler, not the whole list;
	 * onScrollStateChanged uses its size to decide whether another page may exist.
	 */
	private List<Hospital> result=new ArrayList<>();
	private List<Hospital> result_new=new ArrayList<>();
	private LinearLayout ll_city;
	private Button bt_qur,loadMoreButton;
	private static final int FLAG = 1;
	/**
	 * Created when the fragment is constructed, so it is bound to that thread's looper and its
	 * handleMessage may touch the views; both query threads post their rows here.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case FLAG:
						// Cleared first so that a failed request still allows the next scroll to
						// trigger a load.
						loading=false;
						// Null means the worker thread threw before it could fill rows; an empty
						// reply arrives as an empty list instead and falls through to the
						// no-more-content branch below.
						if(msg.obj==null){
							dismissDialog();
							swipeLayout.setRefreshing(false);
							break;
						}
						result=(List<Hospital>)msg.obj;
						if(result!=null&&result.size()>0){
						// A new adapter is built only when none exists or index is 0; after a
						// refresh the cleared adapter is kept and index is 1, so incoming rows are
						// appended through addList.
						if(adapter==null||index==0){
							result_new=new ArrayList<>();
						    result_new.add(new Hospital());
						    result_new.addAll(result);
							adapter=new OrderBaseAdapter(getActivity(), result);
						    lv_order.setAdapter(adapter);
						}else{
							adapter.addList(result);
							adapter.notifyDataSetChanged();
						}
						// A short page ends paging: with size 10, a reply of 7 rows shows the
						// no-more-content text and hides the footer spinner, and the scroll check
						// will not request page 2.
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
					break;
			}
		}
	};
    private ProgressBar pb_sb;
    /**
     * Set by onScroll as firstVisibleItem plus visibleItemCount minus 1, counting the footer row,
     * so it equals the adapter count when the footer is on screen.
     */
    private int visibleLastIndex = 0;   //最后的可视项索引    
    private int visibleItemCount;       // 当前窗口可见项总数
    /**
     * Page size, sent to the server as limit and compared against each reply to detect the last
     * page.
     */
    private int size=10;
    /**
     * Page counter sent as start; it begins at 1, is reset to 1 by every reload path and only
     * grows in onScrollStateChanged.
     */
    private int  index=1;
    /**
     * Set when a next-page request starts and cleared by the handler, so repeated idle scroll
     * events at the bottom do not launch duplicate requests.
     */
    private boolean loading=false;
    /**
     * Name filter passed to queryHospital; empty after a refresh or a city change.
     */
    private String enterpriseName="";
    /**
     * Shared on/off state for both toggle views in the filter popup, so tapping either one flips
     * the same flag.
     */
    private boolean chooles=true;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contextView = inflater.inflate(R.layout.team_healthactivity, container, false);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("from_chooseCity");
		skinBroadCast = new BroadCast();
		// Registered here and unregistered in onDestroyView; the two must stay paired, because
		// unregistering a receiver that was never registered throws.
		getActivity().registerReceiver(skinBroadCast, intentFilter);
		preferences = getActivity().getSharedPreferences("CITY", Context.MODE_PRIVATE);
        final String cityname = preferences.getString("cityName", "");
		ll_city=(LinearLayout)contextView.findViewById(R.id.ll_city);
		ll_city.setOnClickListener(this);
		tv_city = (TextView) contextView.findViewById(R.id.tv_city);
		tv_city.setText(cityname==null?"选择":cityname);
		lv_order = (ListView) contextView.findViewById(R.id.lv_order);
		swipeLayout = (SwipeRefreshLayout) contextView.findViewById(R.id.swipe_containerq);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		wear = (LinearLayout) contextView.findViewById(R.id.wear);
		wear.setOnClickListener(this);
		
		inorder = (LinearLayout) contextView.findViewById(R.id.inorder);
		inorder.setOnClickListener(this);
		
		shaixuan = (LinearLayout) contextView.findViewById(R.id.shaixuan);
		shaixuan.setOnClickListener(this);

		// Clicks go to the detail screen with the hospital's fields as extras.
		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer sits at position getCount(), one past the last data row, so this
				// check drops taps on the footer and taps before any adapter exists.
				if (adapter==null||position>=adapter.getCount()) return;
				Intent intent = new Intent(getActivity(), HosptialContentActivity.class);
				intent.putExtra("isPay", ((Hospital) adapter.getItem(position)).isPay());
				intent.putExtra("hospitalid", ((Hospital) adapter.getItem(position)).getId());
				intent.putExtra("code", ((Hospital) adapter.getItem(position)).getCode());
				intent.putExtra("name", ((Hospital) adapter.getItem(position)).getName());
				intent.putExtra("icon", ((Hospital) adapter.getItem(position)).getIcon());
				intent.putExtra("introduction", ((Hospital) adapter.getItem(position)).getIntroduction());
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.inputo, R.anim.outtoup);
			}
		});
		
		bt_qur = (Button) contextView.findViewById(R.id.bt_qur);
		bt_qur.setOnClickListener(this);
	
		lv_order.setOnScrollListener(this);
		// The footer is added after the rows, so its list position always equals the adapter's
		// count, which the scroll check relies on.
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.loadMoreButton);
		pb_sb = (ProgressBar) footerView.findViewById(R.id.pb_sb);
		lv_order.addFooterView(footerView); 
		// The first load uses page 1 with an empty name filter; the adapter is null at this point,
		// so the handler creates it.
		selectYY(enterpriseName,index);
		return contextView;
	}
	
	/**
	 * Restarts the list for a name filter: clears the rows, resets to page 1 and runs both the
	 * filtered and the nearby query, whose replies are appended in whatever order they arrive.
	 */
	public void setHisoitalList(String enterpriseName) {
		if(adapter!= null) {
			adapter.clear();
		}
		this.enterpriseName=enterpriseName;
		index=1;	
		selectYY(enterpriseName,index);
		rearYY();
	}
	/**
	 * Reloads page 1 with no filter after a city change; unlike onRefresh it runs only the
	 * filtered query.
	 */
	public void setCity() {
		if(adapter!= null) {
			adapter.clear();
		}
		 enterpriseName="";
	     index=1;
		 loadMoreButton.setText("正在加载更多  ...");
		 selectYY(enterpriseName,index);
	}
	/**
	 * This runs the nearby-hospital query on a background thread, using Config's province, city
	 * and coordinates. It hands the rows to mHandler in the FLAG message.
	 */
	private void rearYY(){
		Log.i("rearYY", "rearYY");
		// The spinner is switched on before the thread starts and is switched off only by the
		// handler, so every path through run must post a message.
		swipeLayout.setRefreshing(true);
		dismissDialog();
		Thread thread = new Thread() {
			@Override
			public void run() {
				List<Hospital> rows = null;
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "admin"));
					params.add(new BasicNameValuePair("ckey", "admin"));
					params.add(new BasicNameValuePair("province",Config.parentname));
					params.add(new BasicNameValuePair("city",Config.cityname));
					// The coordinates are sent as their string form, read from Config when run
					// executes.
					params.add(new BasicNameValuePair("longitude",""+Config.myLongitude));
					params.add(new BasicNameValuePair("latitude",""+Config.myLatitude));
					String healthresult =HttpUtil.postStringByEntity(params, Config.order+"v1/queryNearbyHospital");
                    Log.i("HosptalLayout", healthresult);
					HospitalList list = (HospitalList) GsonUtil.getJsonObject(healthresult, HospitalList.class);
					if(list!=null){
						rows=list.getResult();
					}
					// An empty list replaces a missing result so that the handler treats a reply
					// without rows as the end of the data rather than as a failure.
					if(rows==null){
						rows=new ArrayList<>();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The message is sent in finally so the handler always runs, even after a
					// network or parse failure. That is what stops the refresh spinner; on an
					// exception, the message carries null.
					mHandler.obtainMessage(FLAG, rows).sendToTarget();
				}
	
			}
		};
		thread.start();
	}		
		
	/**
	 * This runs one page of the hospital query on a background thread, filtered by enterpriseName.
	 * It hands the rows to mHandler in the FLAG message.
	 */
	private void selectYY(String enterpriseName,int index) {
		
		Log.i("selectYY", "selectYY");
		swipeLayout.setRefreshing(true);
		dismissDialog();
		Thread thread = new Thread() {
			@Override
			public void run() {
				List<Hospital> rows = null;
				try {
				    List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "admin"));
					params.add(new BasicNameValuePair("ckey", "admin"));
					params.add(new BasicNameValuePair("areaName",Config.parentname));
					// enterpriseName and index here are this method's parameters captured by the
					// thread, so a later change to the fields cannot alter a request already in
					// flight; size is read from the field when run executes.
					params.add(new BasicNameValuePair("enterpriseName",enterpriseName));
					params.add(new BasicNameValuePair("limit",size+""));
					params.add(new BasicNameValuePair("start",index+""));
					String healthresult =HttpUtil.postStringByEntity(params, Config.order+"v1/queryHospital");
					Log.i("OrderRegisterLayout", healthresult);
					HospitalList list = (HospitalList) GsonUtil.getJsonObject(healthresult, HospitalList.class);
					if(list!=null){
						 rows=list.getResult();
					}
					// As in rearYY, a reply without rows becomes an empty list, leaving null to
					// mean an exception.
					if(rows==null){
						rows=new ArrayList<>();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Posted in finally so the handler always clears loading and stops the
					// spinner, even after an exception.
					mHandler.obtainMessage(FLAG, rows).sendToTarget();
				}
	
			}
		};
		thread.start();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
	    // The search and city buttons open other screens; the other two open popups anchored below
	    // their own bar item.
	    case R.id.bt_qur:
			startActivity(new Intent(v.getContext(),QueryHosptal.class));
			AnimationUtil.setLayout(R.anim.inputo,R.anim.outtoup);
			break;
		case R.id.wear:
			startActivity(new Intent(v.getContext(),ChooseCityParentActivity.class));
			AnimationUtil.setLayout(R.anim.inputo,R.anim.outtoup);
			break;
		case R.id.inorder:
			initmPopupWindowViewear();
			break;
		case R.id.shaixuan:
			initmPopupWindowViechooles();
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (MyApp.getActivities() != null) {
			int size = MyApp.getActivities().size();
		}
	}
	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(skinBroadCast);
		super.onDestroyView();
	}
	private void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 如果拖动到底部并且停止滚动了
				final int itemsLastIndex = (adapter != null ? adapter.getCount() : 0) - 1; // 数据的最后一项索引
				int lastIndex = itemsLastIndex + 1; // 经过底部footerView后的最后一项索引
				// All four conditions are needed: the list has stopped, the footer is visible, the
				// last page was full and no request is already running.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex
						&& result!=null&&result.size()>=size && !loading) {
						    loading=true;
						    // index is raised before the call, so page 2 is requested with start
						    // 2; the handler then appends to the existing adapter because index is
						    // no longer 0.
						    index++;
							selectYY(enterpriseName,index);
					        loadMoreButton.setText("正在加载更多...");
					        pb_sb.setVisibility(View.VISIBLE);
				}else if(result==null||result.size()<size){
						loadMoreButton.setText("没有更多内容");
						pb_sb.setVisibility(View.GONE);
				}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Records where the list ends on screen; the decision to load is made only when scrolling
		// stops.
		this.visibleItemCount=visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onRefresh() {
		// Clearing first keeps the old rows from staying above the reloaded page, since the
		// handler appends to an existing adapter.
		if(adapter!= null) {
			adapter.clear();
		}
		 enterpriseName="";
	     index=1;
		 loadMoreButton.setText("正在加载更多  ...");
		 // Both queries run, so two FLAG messages arrive; their rows are appended in arrival order
		 // and result ends as whichever came last, which decides if paging can continue.
		 selectYY(enterpriseName,index);
		 rearYY();
	}
	/**
	 * Opens the sort popup below the inorder item; it shares the popupwindow field with the filter
	 * popup, so opening one replaces the other's reference.
	 */
	public void initmPopupWindowViewear() {
		// 获取自定义布局文件的视图
		View customView = getActivity().getLayoutInflater().inflate(R.layout.popuwindow_order, null, false);
		// 创建PopupWindow实例
		popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 设置动画效果
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupwindow.setBackgroundDrawable(dw);
		// This BitmapDrawable replaces the translucent ColorDrawable set just before; some
		// background must be set for the outside-touch setting to close the popup.
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);
		// 自定义view添加触摸事件
		customView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});
		Button name_order=(Button)customView.findViewById(R.id.name_order);
		name_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			 if (popupwindow != null && popupwindow.isShowing()) {
							popupwindow.dismiss();
							popupwindow=null;
						 }
			}
		});
		Button name_self=(Button)customView.findViewById(R.id.clear_self);
		name_self.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs the nearby query without clearing the adapter or resetting index, so its
				// rows are added after the rows already shown.
				rearYY();
					  if (popupwindow != null && popupwindow.isShowing()) {
							popupwindow.dismiss();
							popupwindow=null;
						 }
			}
		});
		// 设置好参数之后再show
		popupwindow.showAsDropDown(inorder);
	}
	/**
	 * Opens the full-height filter popup below the shaixuan item, with two toggles and a
	 * single-choice list of seven rows.
	 */
	public void initmPopupWindowViechooles() {
		// 获取自定义布局文件的视图
		View customView = getActivity().getLayoutInflater().inflate(R.layout.popuwindow_choesce, null, false);
		// 创建PopupWindow实例
		popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 设置动画效果
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupwindow.setBackgroundDrawable(dw);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);
		// 自定义view添加触摸事件
		customView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Unlike the sort popup, touches on this root view are passed on and do not close
				// the popup.
				return false;
			}
		});
		final TextView checkbox=(TextView)customView.findViewById(R.id.checkbox);
		checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips chooles and shows the matching open or closed background on the
				// tapped view only.
				if(chooles==true){
					checkbox.setBackgroundResource(R.drawable.stillmore_open_push);
					chooles=false;
				}else{
					checkbox.setBackgroundResource(R.drawable.stillmore_close_push);
					chooles=true;
				}
			}
		});
		final TextView checkfist=(TextView)customView.findViewById(R.id.checkfist);
		checkfist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(chooles==true){
					checkfist.setBackgroundResource(R.drawable.stillmore_open_push);
					chooles=false;
				}else{
					checkfist.setBackgroundResource(R.drawable.stillmore_close_push);
					chooles=true;
				}
			}
		});
		RelativeLayout lin_hostone=(RelativeLayout)customView.findViewById(R.id.lin_hostone);
		final TextView textone=(TextView)customView.findViewById(R.id.textone);
		final TextView texttwo=(TextView)customView.findViewById(R.id.texttwo);
		final TextView textthree=(TextView)customView.findViewById(R.id.textthree);
		final TextView textfour=(TextView)customView.findViewById(R.id.textfour);
		final TextView textfive=(TextView)customView.findViewById(R.id.textfive);
		final TextView textsix=(TextView)customView.findViewById(R.id.textsix);
		final TextView textseven=(TextView)customView.findViewById(R.id.textseven);
		// Each of the seven rows shows its own marker text and hides the other six, so at most one
		// marker is visible after any row is tapped.
		lin_hostone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textone.setVisibility(View.VISIBLE);
				texttwo.setVisibility(View.GONE);
				textthree.setVisibility(View.GONE);
				textfour.setVisibility(View.GONE);
				textfive.setVisibility(View.GONE);
				textsix.setVisibility(View.GONE);
				textseven.setVisibility(View.GONE);
			}
		});
		RelativeLayout lin_hosttwo=(RelativeLayout)customView.findViewById(R.id.lin_hosttwo);
		lin_hosttwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				texttwo.setVisibility(View.VISIBLE);
				textone.setVisibility(View.GONE);
				textthree.setVisibility(View.GONE);
				textfour.setVisibility(View.GONE);
				textfive.setVisibility(View.GONE);
				textsix.setVisibility(View.GONE);
				textseven.setVisibility(View.GONE);
			}
		});
		RelativeLayout lin_hostthree=(RelativeLayout)customView.findViewById(R.id.lin_hostthree);
		lin_hostthree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textthree.setVisibility(View.VISIBLE);
				textone.setVisibility(View.GONE);
				texttwo.setVisibility(View.GONE);
				textfour.setVisibility(View.GONE);
				textfive.setVisibility(View.GONE);
				textsix.setVisibility(View.GONE);
				textseven.setVisibility(View.GONE);
			}
		});
		RelativeLayout lin_hostfour=(RelativeLayout)customView.findViewById(R.id.lin_hostfour);
		lin_hostfour.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textfour.setVisibility(View.VISIBLE);
				textone.setVisibility(View.GONE);
				texttwo.setVisibility(View.GONE);
				textthree.setVisibility(View.GONE);
				textfive.setVisibility(View.GONE);
				textsix.setVisibility(View.GONE);
				textseven.setVisibility(View.GONE);
			}
		});
		RelativeLayout lin_hostfive=(RelativeLayout)customView.findViewById(R.id.lin_hostfive);
		lin_hostfive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textfive.setVisibility(View.VISIBLE);
				textfour.setVisibility(View.GONE);
				textone.setVisibility(View.GONE);
				texttwo.setVisibility(View.GONE);
				textthree.setVisibility(View.GONE);
				textsix.setVisibility(View.GONE);
				textseven.setVisibility(View.GONE);
			}
		});
		RelativeLayout lin_hostsix=(RelativeLayout)customView.findViewById(R.id.lin_hostsix);
		lin_hostsix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textsix.setVisibility(View.VISIBLE);
				textfive.setVisibility(View.GONE);
				textfour.setVisibility(View.GONE);
				textone.setVisibility(View.GONE);
				texttwo.setVisibility(View.GONE);
				textthree.setVisibility(View.GONE);
				textseven.setVisibility(View.GONE);
			}
		});
		RelativeLayout lin_hostseven=(RelativeLayout)customView.findViewById(R.id.lin_hostseven);
		lin_hostseven.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textseven.setVisibility(View.VISIBLE);
				textsix.setVisibility(View.GONE);
				textfive.setVisibility(View.GONE);
				textfour.setVisibility(View.GONE);
				textone.setVisibility(View.GONE);
				texttwo.setVisibility(View.GONE);
				textthree.setVisibility(View.GONE);
			}
		});
		Button btn_sure=(Button)customView.findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // The confirm button closes the popup and drops the reference so the next open
			    // builds a fresh one.
			    if(popupwindow!=null&&popupwindow.isShowing()){
					popupwindow.dismiss();
					popupwindow=null;
				}
			}
		});
		// 设置好参数之后再show
		popupwindow.showAsDropDown(shaixuan);
	}
	
	// 自定义类继承广播接受者接收广播
	private class BroadCast extends BroadcastReceiver {
		// 然后重写接受广播后执行的方法
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the from_chooseCity action is registered in onCreateView, so it is the only
			// action this receiver gets from that registration.
			String action = intent.getAction();
			// When a city has been chosen, the label is updated, Config.isCutCity is set and the
			// list reloads. Each layout is only refreshed if it has been assigned.
			if (action.equals("from_chooseCity")) {
				String cityName = intent.getStringExtra("cityName");
				tv_city.setText(cityName);
				Config.isCutCity = true;
				setCity();
				if (orderRegisterLayout != null)
					orderRegisterLayout.setCity();
				if (hosptalLayout != null)
					hosptalLayout.setCity();
			}
		}
	}
}
