/*
 * Shows a health hut's information page in a WebView. From this screen the user can switch to
 * another house from a popup list, open the NFC scan screen, or open the check screen for the
 * house on display. onCreate reads an optional houseId extra, binds the views, the customer's own
 * house and ID, requests the house list, and loads the page. The page uses the launching house
 * when one is given, else the customer's house. Picking a house in the popup replaces both house
 * fields and reloads the page. The house list arrives through a GsonServlet callback and is read
 * only when the popup opens.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.NfCActivity;
import com.selmeria.tyhealth.adapter.NearhutAdapt;
import com.selmeria.tyhealth.entity.hut.Nearhutbean;
import com.selmeria.tyhealth.request.nearhutReq;
import com.selmeria.tyhealth.response.nearhutRes;
import com.selmeria.tyhealth.utils.AnimationUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ScreenUtil;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 健康小屋（进入屋内）
 */
@SuppressLint("NewApi")
public class JianceActivity extends BaseActivity implements View.OnClickListener {

	private Button btn_back;
	private Button btn_scan;
	private Button btn_switch;
	private Button btn_check;
	private RelativeLayout layout_top;
	private PopupWindow popupwindow;
	/**
	 * Set only by the house-list success callback; it is the data source for the popup rows.
	 */
	private List<Nearhutbean> list;
	private Context context;
	private ListView lv_pop;
	private WebView webView;
	private ProgressBar bar;
	private ProgressDialog dialog;
	private String houseID;
	/**
	 * The customer's ID, sent as the ssid of the house-list request.
	 */
	private String ssid;
	/**
	 * housid comes from the launching intent. houseID starts as the customer's own house. Both are
	 * replaced when a house is picked in the popup.
	 */
	private String housid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthy_hut);
		// Null when the launching intent has no houseId extra; the customer's own house is used
		// then.
		housid = getIntent().getStringExtra("houseId");
		// init must run first, because initData reads ssid and context and initwebView reads
		// houseID, and init sets all three.
		init();
		initData();
		initwebView();

	}

	private void init() {
		context = this;
		btn_scan = (Button) findViewById(R.id.btn_scan);
		btn_scan.setOnClickListener(this);
		btn_switch = (Button) findViewById(R.id.btn_switch);
		btn_switch.setOnClickListener(this);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		btn_check = (Button) findViewById(R.id.btn_check);
		btn_check.setOnClickListener(this);
		layout_top = (RelativeLayout) findViewById(R.id.layout_top);
		webView = (WebView) findViewById(R.id.webView);
		bar = (ProgressBar) findViewById(R.id.pb_bar);
		houseID = Config.getTbCustomer(this).getHouseId();
		ssid = Config.getTbCustomer(this).getID();

	}

	public void initwebView() {
		// A house passed in at launch takes priority over the customer's own house.
		if (housid != null) {
			webView.loadUrl(Config.hosptol
					+ "/gotohouse/houseInformation?houseId=" + housid);
		} else
			webView.loadUrl(Config.hosptol
					+ "/gotohouse/houseInformation?houseId=" + houseID);
		webView.getSettings().setJavaScriptEnabled(true);
		// A cached copy is used whenever one exists, so a page may not reflect newer server data.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link opens inside this WebView and not in another app.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				bar.setVisibility(View.VISIBLE);
				bar.setProgress((int) newProgress);
				// The bar hides from 75 percent on, and each earlier progress callback makes it
				// visible again.
				if (newProgress >= 75) {
					bar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			};
		});
	}

	public void initmPopupWindowViewear() {
		int height = (int) ScreenUtil.getDeviceDensity(this);
		View customView = LayoutInflater.from(this).inflate(
				R.layout.popuwindow_switch, null, false);
		popupwindow = new PopupWindow(customView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		// A ColorDrawable of 0 is fully transparent, so the popup has a background but no visible
		// color.
		ColorDrawable dw = new ColorDrawable(0);
		popupwindow.setBackgroundDrawable(dw);
		int[] location = new int[2];
		layout_top.getLocationOnScreen(location);
		int popupHeight = layout_top.getHeight();
		// Places the popup directly under the top bar: x is the bar's left edge, y is the bar's
		// top plus its height.
		popupwindow.showAtLocation(layout_top, Gravity.NO_GRAVITY,
				location[0], location[1] + popupHeight);

		customView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch on the popup's own view closes it and clears the field; returning false
				// leaves the event unconsumed.
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});

		// The rows come from whatever list the house-list callback has stored by the time the
		// popup opens.
		NearhutAdapt adapter = new NearhutAdapt(context, list);
		lv_pop = (ListView) customView.findViewById(R.id.hut_list);
		lv_pop.setAdapter(adapter);
		lv_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both house fields are replaced so the page, and the check button later, use the
				// chosen house.
				houseID = list.get(position).getHouseId();
				housid = houseID;
				HutCheck hutCheck = new HutCheck();
				hutCheck.aaa().clear();
				popupwindow.dismiss();
				webView.loadUrl(Config.hosptol
						+ "/gotohouse/houseInformation?houseId=" + houseID);
			}
		});
		popupwindow.showAtLocation(layout_top, Gravity.NO_GRAVITY, 200, 100);
	}

	private void initData() {

		nearhutReq req = new nearhutReq();
		req.setSsid(ssid);
		req.setOperType("16");
		GsonServlet<nearhutReq, nearhutRes> gsonServlet = new GsonServlet<nearhutReq, nearhutRes>(
				context);
		gsonServlet.request(req, nearhutRes.class);
		gsonServlet.setUrl(Config.hut_Url);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<nearhutReq, nearhutRes>() {

					@Override
					public void onResponseEnd(nearhutReq commonReq,
							nearhutRes commonRes, boolean result, String errmsg,
							int responseCode) {
					}

					@Override
					public void onResponseEndSuccess(nearhutReq commonReq,
							nearhutRes commonRes, String errmsg, int responseCode) {
						// Replaces the popup's data source; the new list shows the next time the
						// switch button opens the popup.
						list = commonRes.getList();
					}

					@Override
					public void onResponseEndErr(nearhutReq commonReq,
							nearhutRes commonRes, String errmsg, int responseCode) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Back simply closes this screen and returns to the one that launched it.
			finish();
			break;
		case R.id.btn_switch:
			// A new popup is built on each tap of the switch button.
			initmPopupWindowViewear();
			break;
		case R.id.btn_scan:
			startActivity(new Intent(this, NfCActivity.class));
			AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
			break;
		case R.id.btn_check:
			Intent intent = new Intent(this, HutCheck.class);
			// Passes the house being shown: the picked or launching house, else the customer's own.
			intent.putExtra("houseID", housid != null ? housid : houseID);
			startActivity(intent);
			break;
		}
	}
}
