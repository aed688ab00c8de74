/*
 * Shows the signed-in customer's hut report list in a pull-to-refresh list and switches between
 * two tabs. onCreate wires the views and calls getData, which posts a request with the customer
 * ID. On success, the callback stores the response in reportList and sends message 0 to mHandler.
 * mHandler then builds the adapter and records shownList, which item clicks read, so clicks depend
 * on that handler having run. The tab switch can come from the two buttons or from a popup opened
 * by ll_bt, and both paths end in setJcdh or setZxw.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.ReportViewPageActivity;
import com.selmeria.tyhealth.adapter.hut.ReportListAdapter;
import com.selmeria.tyhealth.entity.ReportParam;
import com.selmeria.tyhealth.entity.hut.ReportList;
import com.selmeria.tyhealth.entity.hut.ReportListEntity;
import com.selmeria.tyhealth.utils.AnimationUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

import java.util.List;

/**
 * 购小屋日记
 */
public class GouHutActivity extends BaseActivity implements
		OnClickListener, OnRefreshListener {

	private Button btn_jcdh;
	private LinearLayout ll_jcdh, ll_zxw, ll_bt;
	private Button btn_zxw;
	private ImageView iv_message;
	private TextView btn_text;
	private Button tv_go;

	private View reportlist2;
	private SwipeRefreshLayout swipeLayout;
	private ListView lv_reportlist;
	private ProgressDialog progressDialog;
	private PopupWindow popupwindow;
	/**
	 * Handles only message 0, which getData's success callback sends after setting reportList.
	 * When the list is null or empty, a toast appears and any adapter set earlier stays on screen.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				List<ReportListEntity> list = reportList.getList();
				if (list != null && list.size() > 0) {
					shownList = list;
					ReportListAdapter adapter = new ReportListAdapter(GouHutActivity.this, reportList.getList(), reportList.getName());
					lv_reportlist.setAdapter(adapter);
				} else {
					Toast.makeText(GouHutActivity.this, "暂无体检报告", Toast.LENGTH_SHORT).show();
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
	 * Latest non-null response from getData, null until the first success; item clicks read its
	 * ssid.
	 */
	private ReportList reportList;
	/**
	 * The list the current adapter was built from, so a click position maps to the entry the user
	 * sees.
	 */
	private List<ReportListEntity> shownList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.go_hut);

		btn_text = (TextView) findViewById(R.id.btn_text);
		btn_jcdh = (Button) findViewById(R.id.btn_jcdh);
		btn_jcdh.setOnClickListener(this);
		btn_zxw = (Button) findViewById(R.id.btn_zxw);
		btn_zxw.setOnClickListener(this);
		tv_go = (Button) findViewById(R.id.tv_go);
		tv_go.setOnClickListener(this);

		ll_jcdh = (LinearLayout) findViewById(R.id.ll_jcdh);
		ll_zxw = (LinearLayout) findViewById(R.id.ll_zxw);
		ll_bt = (LinearLayout) findViewById(R.id.ll_bt);
		ll_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initmPopupWindowView();
			}
		});

		// Inflated with no parent and attached to ll_jcdh later; the child count checks keep it
		// from being added a second time, since a view that already has a parent cannot be added
		// again.
		reportlist2 = LayoutInflater.from(this).inflate(R.layout.reportlist, null);

		// Looked up in reportlist2 rather than the activity layout, because reportlist2 is not
		// attached yet at this point.
		swipeLayout = (SwipeRefreshLayout) reportlist2.findViewById(R.id.swipe_containerq);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		lv_reportlist = (ListView) reportlist2.findViewById(R.id.lv_reportlist);
		lv_reportlist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes shownList, the list the displayed adapter was built from
				// in the handler.
				ReportListEntity listEntity = shownList.get(position);
				// 点击跳转问卷
				if ("000000000000000000".equals(Config.getTbCustomer(GouHutActivity.this).getID())
						&& "2014-12-12".equals(DataUtils.formatDate(listEntity.getDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
					// Taken only when the customer ID and the report's day, reformatted from
					// "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd", both equal fixed values; this opens
					// the questionnaire page with flag true and a hospital-host URL instead of the
					// report viewer.
					Intent intent = new Intent(GouHutActivity.this, GuaQuestionsActivity.class);
					intent.putExtra("flag", true);
					intent.putExtra("url", Config.hosptol + "/tjbgd.html");
					startActivity(intent);
				} else {
					progressDialog = ViewUtil.createLoadingDialog(GouHutActivity.this, "努力加载中..");
					// The viewer gets the ssid from the whole response and the test ID, hut name,
					// point name and date from the clicked entry.
					Intent intent = new Intent(GouHutActivity.this, ReportViewPageActivity.class);
					intent.putExtra("ssid", reportList.getSsid());
					intent.putExtra("testid", listEntity.getTestId());
					intent.putExtra("hutname", listEntity.getHutname());
					intent.putExtra("pointname", listEntity.getPointname());
					intent.putExtra("reportDate", listEntity.getDate());
					Log.i("---", listEntity.getDate());
					startActivity(intent);
					AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
				}

				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		});
		// Must run after swipeLayout is assigned above, because getData turns its refresh spinner
		// on.
		getData();

		if (ll_jcdh.getChildCount() <= 0) {
			ll_jcdh.addView(reportlist2);
		}

	}

	/**
	 * Requests operType "2" for the current customer from the hut URL with the servlet's own
	 * dialog off; the swipe spinner shows progress instead. It is called from onCreate and from
	 * each pull-to-refresh.
	 */
	private void getData() {
		ReportParam req = new ReportParam();
		req.setOperType("2");
		req.setSsid(Config.getTbCustomer(this).getID());

		GsonServlet<ReportParam, ReportList> hospitallistServlet = new GsonServlet<ReportParam, ReportList>(this);
		hospitallistServlet.request(req, ReportList.class);
		hospitallistServlet.setShowDialog(false);
		swipeLayout.setRefreshing(true);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.setOnResponseEndListening(new OnResponseEndListening<ReportParam, ReportList>() {

			@Override
			public void onResponseEnd(ReportParam commonReq, ReportList commonRes, boolean result, String errmsg, int responseCode) {
				// Stops the spinner that getData switched on.
				swipeLayout.setRefreshing(false);
			}

			@Override
			public void onResponseEndSuccess(ReportParam commonReq, ReportList commonRes, String errmsg,
					int responseCode) {
				// A null response leaves reportList and the displayed list unchanged.
				if (commonRes != null) {
					reportList = commonRes;
					mHandler.sendEmptyMessage(0);
				}
			}

			// Empty, so after a failed request the list keeps whatever it showed before.
			@Override
			public void onResponseEndErr(ReportParam commonReq, ReportList commonRes, String errmsg, int responseCode) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// btn_jcdh and btn_zxw switch tabs; tv_go opens PsonsActivity.
		switch (v.getId()) {
		case R.id.btn_jcdh:
			setJcdh();
			break;
		case R.id.btn_zxw:
			setZxw();
			break;
		case R.id.tv_go:
			startActivity(new Intent(this, PsonsActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 切换到小屋日记
	 */
	private void setJcdh() {
		// Highlights btn_jcdh with the selector and teal text, greys btn_zxw, shows ll_jcdh and
		// sets the title. The report list is re-added only if ll_jcdh is empty.
		btn_jcdh.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
		btn_jcdh.setTextColor(Color.rgb(45, 181, 188));
		btn_zxw.setTextColor(Color.rgb(99, 99, 99));
		btn_zxw.setBackgroundColor(Color.rgb(237, 238, 241));
		ll_jcdh.setVisibility(View.VISIBLE);
		ll_zxw.setVisibility(View.GONE);
		btn_text.setText("小屋日记");
		if (ll_jcdh.getChildCount() <= 0) {
			ll_jcdh.addView(reportlist2);
		}
	}

	/**
	 * 切换到小屋记录
	 */
	private void setZxw() {
		// Mirror of setJcdh for the second tab; ll_zxw is only made visible and nothing is added
		// to it here.
		btn_zxw.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
		btn_zxw.setTextColor(Color.rgb(45, 181, 188));
		btn_jcdh.setTextColor(Color.rgb(99, 99, 99));
		btn_jcdh.setBackgroundColor(Color.rgb(237, 238, 241));
		ll_jcdh.setVisibility(View.GONE);
		ll_zxw.setVisibility(View.VISIBLE);
		btn_text.setText("小屋记录");
	}

	/**
	 * 弹出切换菜单
	 */
	public void initmPopupWindowView() {
		// 自定义布局，这个是你的popupWindow布局
		View customView = getLayoutInflater().inflate(
				R.layout.popview_kuan, null, false);
		// Each call builds a new full-screen focusable popup and keeps it in popupwindow, which
		// the handlers below dismiss and set to null.
		popupwindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupwindow.setAnimationStyle(R.style.AnimBottoms);

		ColorDrawable dw = new ColorDrawable(-0x50000000);
		popupwindow.setBackgroundDrawable(dw);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		// popupwindow外的区域无法点击
		popupwindow.setFocusable(true);
		// 拦截外面的点击
		customView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the popup's content closes it. Returning false leaves the event
				// unconsumed.
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();// 关闭
					popupwindow = null;
				}
				return false;
			}
		});

		// 自定义view添加点击事件
		Button btn_jcdh = (Button) customView.findViewById(R.id.btn_jcdh);
		// This btn_jcdh is the popup's own button, which shadows the field; it closes the popup
		// and then switches tabs like the main button.
		btn_jcdh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();// 关闭
					popupwindow = null;
				}
				setJcdh();
			}

		});
		Button btn_zxw = (Button) customView.findViewById(R.id.btn_zxw);
		btn_zxw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();// 关闭
					popupwindow = null;
				}
				setZxw();
			}

		});

		// Anchored to ll_bt's view, which supplies the window to show in, with right gravity and
		// no offset.
		popupwindow.showAtLocation((View) findViewById(R.id.ll_bt), Gravity.RIGHT,
				0, 0);
	}

	/**
	 * Pull-to-refresh repeats the whole request; on success the adapter is replaced with a new
	 * one.
	 */
	@Override
	public void onRefresh() {
		getData();
	}

}
