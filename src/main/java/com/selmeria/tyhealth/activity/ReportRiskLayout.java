/*
 * Hosts a four-tab panel inside a health activity and owns the report-list tab. Four buttons
 * switch which of four LinearLayout containers is visible, restyling the chosen button and greying
 * the rest, and each container is filled on its first selection. The report tab is filled from the
 * constructor: getData fetches reports through GsonServlet, and on success stores the response in
 * reportList and signals mHandler, which binds the adapter and sizes the list. Tapping a report
 * opens either a web page or ReportViewPageActivity with that entry's fields, and onRefresh
 * repeats the fetch.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.ReportViewPageActivity;
import com.selmeria.tyhealth.activity.hut.SystemMainLayoutNew;
import com.selmeria.tyhealth.adapter.hut.ReportListAdapter;
import com.selmeria.tyhealth.entity.ReportParam;
import com.selmeria.tyhealth.entity.hut.ReportList;
import com.selmeria.tyhealth.entity.hut.ReportListEntity;
import com.selmeria.tyhealth.utils.AnimationUtil;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 报告查询界面
 *
 */
public class ReportRiskLayout extends MainBaseLayout implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
	/**
	 * Hosting FragmentActivity taken from TeamHealthKuanActivity; it is the Context for inflation,
	 * dialogs, toasts and every startActivity call here.
	 */
	private FragmentActivity act;
	private Context context;
	private Button btn_jg;
	/**报告查询*/
	private Button btn_bgcx;
	/**干预激活*/
	private Button btn_jhcx;
	/**健康评估*/
	private Button btn_pm;
	/**
	 * Loading dialog shared by getData and the item click handler; each path reassigns it and
	 * dismisses whatever it holds at that moment.
	 */
	private ProgressDialog progressDialog;
	/**报告列表*/
	private ListView lv_reportlist;
	/**
	 * Last successful response, written in onResponseEndSuccess before message 0 is sent and read
	 * both by mHandler and by the item click handler.
	 */
	private ReportList reportList;
	private LinearLayout ll_bgcx;
	/**干预激活*/
	private LinearLayout ll_jhcx;
	/**健康评估*/
	private LinearLayout ll_pm;
	private LinearLayout ll_jg;
	/**
	 * Report list view inflated once in intiView and attached to ll_bgcx only while that container
	 * is empty, since a View can have only one parent.
	 */
	private View reportlist2;
	private ImageView iv_message;
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				List<ReportListEntity> list = reportList.getList();
				// A null or empty list shows a toast and skips setAdapter, so any adapter bound
				// earlier stays in place.
				if (list != null && list.size() > 0) {
					ReportListAdapter adapter = new ReportListAdapter(act,
							reportList.getList(), reportList.getName());
					lv_reportlist.setAdapter(adapter);
					// Must follow setAdapter, because setListViewHeight reads the adapter back
					// from the list view.
					setListViewHeight(lv_reportlist);
				} else {
					Toast.makeText(act, "暂无体检报告", Toast.LENGTH_SHORT).show();
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				break;
			default:
				break;
			}
		}

		
	};
	/**
	 * Views are bound first, then the report tab is filled; the child-count check keeps a later
	 * btn_bgcx click from adding reportlist2 again or refetching.
	 */
	public ReportRiskLayout(Context context, TeamHealthKuanActivity act) {
		super(context, R.layout.report_risk,act.getActivity());
		this.act = act.getActivity();
		this.context = context;
		intiView();
		if (ll_bgcx.getChildCount() <= 0) {
					ll_bgcx.addView(reportlist2);
					getData();           
				}
	}

	private void intiView() {
		btn_pm = (Button) findViewById(R.id.btn_pm);
		btn_pm.setOnClickListener(this);
		btn_jg = (Button) findViewById(R.id.btn_jg);
		btn_jg.setOnClickListener(this);
		btn_jhcx=(Button)findViewById(R.id.btn_jhcx);
		btn_jhcx.setOnClickListener(this);
		btn_bgcx = (Button) findViewById(R.id.btn_bgcx);
		btn_bgcx.setOnClickListener(this);

		ll_jg=(LinearLayout)findViewById(R.id.ll_jg);
		ll_pm=(LinearLayout)findViewById(R.id.ll_pm);
	    ll_jhcx=(LinearLayout)findViewById(R.id.ll_jhcx);
		ll_bgcx=(LinearLayout)findViewById(R.id.ll_bgcx);
		// Inflated with a null parent, so it gets its layout params only when it is added to
		// ll_bgcx.
		reportlist2=LayoutInflater.from(act).inflate(R.layout.reportlistgeren, 	null);
		lv_reportlist=(ListView)reportlist2.findViewById(R.id.lv_reportlist);
		lv_reportlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes reportList's list directly because the same list was given to
				// the adapter.
				ReportListEntity listEntity = reportList.getList().get(position);
				// 特定用户的特定日期报告以网页形式展示
				if("110101190001010000".equals(Config.getTbCustomer(act).getID()) && "2014-12-12".equals(DataUtils.formatDate(listEntity.getDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))){
					Intent intent = new Intent(act,
							GuaQuestionsActivity.class);
					intent.putExtra("flag", true);
					intent.putExtra("url",
							Config.hosptol + "/tjbgd.html");
					act.startActivity(intent);
				}else{
					progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中..");
					Intent intent = new Intent(act,
							ReportViewPageActivity.class);
					// The report screen receives the ssid from the response plus this entry's test
					// id, hut name, point name and raw date string.
					intent.putExtra("ssid", reportList.getSsid());
					intent.putExtra("testid", listEntity.getTestId());
					intent.putExtra("hutname", listEntity.getHutname());
					intent.putExtra("pointname", listEntity.getPointname());
					intent.putExtra("reportDate", listEntity.getDate());
					Log.i("---", listEntity.getDate());
					act.startActivity(intent);
					AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
				}
				if (progressDialog!=null) {
					progressDialog.dismiss();
				}
			}
		});

	}

	
	/**
	 * Each case gives the chosen button the selector background and text colour 0x2db5bc, sets the
	 * other three to text 0x636363 on 0xedeef1, and shows one container while hiding the other
	 * three.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
	
		case R.id.btn_pm:
			btn_pm.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_pm.setTextColor(Color.rgb(0x2d, 0xb5, 0xbc));
			btn_jg.setTextColor(Color.rgb(0x63, 0x63, 0x63));
			btn_jg.setBackgroundColor(Color.rgb(0xed, 0xee, 0xf1));
			btn_bgcx.setTextColor(Color.rgb(0x63, 0x63, 0x63));
			btn_bgcx.setBackgroundColor(Color.rgb(0xed, 0xee, 0xf1));
			btn_jhcx.setTextColor(Color.rgb(0x63, 0x63, 0x63));
			btn_jhcx.setBackgroundColor(Color.rgb(0xed, 0xee, 0xf1));
			
			ll_pm.setVisibility(View.VISIBLE);
			ll_jg.setVisibility(View.GONE);
			ll_bgcx.setVisibility(View.GONE);
			ll_jhcx.setVisibility(View.GONE);
			// HealthZJLayout is an activity and ll_pm stays empty, so each click starts it.
			if (ll_pm.getChildCount() <= 0) {
				act.startActivity(new Intent(act, HealthZJLayout.class));
			}
			// Posted so it runs after the visibility changes are laid out; the one-pixel rect at
			// the top asks scrolling ancestors to bring this layout's top into view without
			// animation.
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					requestRectangleOnScreen(new Rect(0, 0, getWidth(), 1), true);
					
				}
			});
			break;
		case R.id.btn_bgcx:
			btn_bgcx.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_bgcx.setTextColor(Color.rgb(0x2d, 0xb5, 0xbc));
			btn_jg.setBackgroundColor(Color.rgb(0xed, 0xee, 0xf1));
			btn_jg.setTextColor(Color.rgb(0x63, 0x63, 0x63));
			btn_pm.setTextColor(Color.rgb(0x63, 0x63, 0x63));
			btn_pm.setBackgroundColor(Color.rgb(0xed, 0xee, 0xf1));
			btn_jhcx.setTextColor(Color.rgb(0x63, 0x63, 0x63));
			btn_jhcx.setBackgroundColor(Color.rgb(0xed, 0xee, 0xf1));
			ll_pm.setVisibility(View.GONE);
			ll_jg.setVisibility(View.GONE);
			ll_jhcx.setVisibility(View.GONE);
			ll_bgcx.setVisibility(View.VISIBLE);
			// Fetches only on the first fill; later reloads go through onRefresh.
			if (ll_bgcx.getChildCount() <= 0) {
				ll_bgcx.addView(reportlist2);
				getData();           
			}
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					requestRectangleOnScreen(new Rect(0, 0, getWidth(), 1), true);
					
				}
			});
			break;
		case R.id.btn_jhcx:
			btn_jhcx.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_jhcx.setTextColor(Color.rgb(0x2d, 0xb5, 0xbc));
			btn_jg.setBackgroundColor(Color.rgb(0xed, 0xee, 0xf1));
			btn_jg.setTextColor(Color.rgb(0x63, 0x63, 0x63));
			btn_pm.setTextColor(Color.rgb(0x63, 0x63, 0x63));
			btn_pm.setBackgroundColor(Color.rgb(0xed, 0xee, 0xf1));
			btn_bgcx.setTextColor(Color.rgb(0x63, 0x63, 0x63));
			btn_bgcx.setBackgroundColor(Color.rgb(0xed, 0xee, 0xf1));
			ll_pm.setVisibility(View.GONE);
			ll_jg.setVisibility(View.GONE);
			ll_bgcx.setVisibility(View.GONE);
			ll_jhcx.setVisibility(View.VISIBLE);
			// The hazard layout is created once and kept, so switching tabs only toggles
			// visibility and its state persists.
			if (ll_jhcx.getChildCount()<=0) {
				ReportHazardLayout riskLayout2=new ReportHazardLayout(act, act);
				ll_jhcx.addView(riskLayout2);
			}
			break;
		case R.id.btn_jg:
			btn_jg.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_jg.setTextColor(Color.rgb(0x2d, 0xb5, 0xbc));
			btn_pm.setTextColor(Color.rgb(0x63, 0x63, 0x63));
			btn_pm.setBackgroundColor(Color.rgb(0xed, 0xee, 0xf1));
			btn_bgcx.setTextColor(Color.rgb(0x63, 0x63, 0x63));
			btn_bgcx.setBackgroundColor(Color.rgb(0xed, 0xee, 0xf1));
			btn_jhcx.setTextColor(Color.rgb(0x63, 0x63, 0x63));
			btn_jhcx.setBackgroundColor(Color.rgb(0xed, 0xee, 0xf1));
			
			ll_pm.setVisibility(View.GONE);
			ll_bgcx.setVisibility(View.GONE);
			ll_jhcx.setVisibility(View.GONE);
			ll_jg.setVisibility(View.VISIBLE);
			// Same lazy pattern as the other tabs: one SystemMainLayoutNew per instance, reused on
			// every later selection.
			if (ll_jg.getChildCount() <= 0) {
				SystemMainLayoutNew systemMainLayout = new SystemMainLayoutNew(
						act, act);
				ll_jg.addView(systemMainLayout);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 设置listview的高度
	 * 
	 * @param listView
	 */
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			// Each row adds its measured height plus a fixed 50 px, and dividers are added between
			// rows: three rows of 80 px with a 2 px divider give 3×(80+50)=390, plus 2×2=4, for
			// 394.
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
				// measure(0, 0) passes MeasureSpec UNSPECIFIED on both axes, so each row reports
				// its natural height regardless of the list's width.
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight() + 50;
			}
			// mHandler calls this only with a non-empty list; with zero items the divider term
			// would be the divider height times −1.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}
	/**
	 * Requests reports for the signed-in customer: operType "2", with the customer ID from Config
	 * as ssid, sent to Config.hut_Url.
	 */
	private void getData() {
		ReportParam req = new ReportParam();
		req.setOperType("2");
		req.setSsid(Config.getTbCustomer(act).getID());
		final GsonServlet<ReportParam, ReportList> hospitallistServlet = new GsonServlet<ReportParam, ReportList>(
				act);
		hospitallistServlet.request(req, ReportList.class);
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		// The servlet's own dialog is turned off, so this dialog is the loading indicator and
		// onResponseEnd dismisses it.
		progressDialog=ViewUtil.createLoadingDialog(act, "小屋报告获取中..");
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportParam, ReportList>() {

			public void onResponseEnd(ReportParam commonReq,
					ReportList commonRes, boolean result, String errmsg,
					int responseCode) {
				if (progressDialog!=null) {
					progressDialog.dismiss();
				}
			}

			public void onResponseEndSuccess(ReportParam commonReq,
					ReportList commonRes, String errmsg, int responseCode) {
				// A null response leaves reportList unchanged and sends no message, so the list
				// keeps its previous contents.
				if (commonRes != null) {
					reportList = commonRes;
					mHandler.sendEmptyMessage(0);
				}
			}

			public void onResponseEndErr(ReportParam commonReq,
					ReportList commonRes, String errmsg, int responseCode) {
			}
		});

	}
	/**
	 * Unlike the tab click, this path has no child-count guard, so every call reloads the list.
	 */
	@Override
	public void onRefresh() {
		getData();
		
	}
}
