/*
 * Shows a fragment with five tabs, each a TextView paired with a LinearLayout panel, and only one
 * panel visible at a time. onCreateView looks up the views and places a WebView layout in the
 * lin_gaikuang panel. It then picks the starting tab from the customer's login role and calls
 * initdate, which sets up the WebView and loads a report page for the current customer. onClick
 * restyles the tabs and builds each panel's content the first time its tab is chosen.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.ApprovalLayout;
import com.selmeria.tyhealth.activity.hut.CampaignLayout;
import com.selmeria.tyhealth.activity.hut.SurveyLinlayout;
import com.selmeria.tyhealth.activity.hut.TongxunLayout;
import com.selmeria.tyhealth.utils.Config;

@SuppressLint("NewApi")
public class TeamActivity extends Fragment implements View.OnClickListener {
	/**
	 * Root view inflated from more_service; every tab and panel is looked up inside it.
	 */
	private View contextView;
	private TextView tv_gonggao, tv_gaikuan, tv_huodong, tv_tongxun, tv_shenpi;
	private LinearLayout lin_tongxun, lin_gonggao, lin_shenpi, lin_huodong,
			lin_gaikuang;
	private WebView wenview;
	private ProgressBar bar;
	/**
	 * Layout holding the progress bar and WebView; it is attached to lin_gaikuang once, when the
	 * view is created.
	 */
	private View layoutWeibview;
	private ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is not attached to container here (false), because the fragment
		// framework attaches the returned view itself.
		contextView = inflater.inflate(R.layout.more_service, container, false);

		tv_gaikuan = (TextView) contextView.findViewById(R.id.tv_gaikuan);
		tv_gonggao = (TextView) contextView.findViewById(R.id.tv_gonggao);
		tv_huodong = (TextView) contextView.findViewById(R.id.tv_huodong);
		tv_tongxun = (TextView) contextView.findViewById(R.id.tv_tongxun);
		tv_gaikuan.setOnClickListener(this);
		tv_gonggao.setOnClickListener(this);
		tv_huodong.setOnClickListener(this);
		tv_tongxun.setOnClickListener(this);
		tv_shenpi = (TextView) contextView.findViewById(R.id.tv_shenpi);
		tv_shenpi.setOnClickListener(this);
		lin_gaikuang = (LinearLayout) contextView.findViewById(R.id.lin_gaikuan);
		lin_gonggao = (LinearLayout) contextView
				.findViewById(R.id.lin_gonggao);
		lin_huodong = (LinearLayout) contextView
				.findViewById(R.id.lin_huodong);
		lin_shenpi = (LinearLayout) contextView.findViewById(R.id.lin_shenpi);
		lin_tongxun = (LinearLayout) contextView
				.findViewById(R.id.lin_tongxun);
		// Inflated with no parent, so it must be added by hand; the child-count check below adds
		// it only while lin_gaikuang is still empty.
		layoutWeibview = LayoutInflater.from(getActivity()).inflate(
				R.layout.report_details, null);
		if (lin_gaikuang.getChildCount() <= 0) {
			lin_gaikuang.addView(layoutWeibview);
		}
		// bar and wenview must be set before initdate runs, since it configures and loads through
		// them.
		bar=(ProgressBar) layoutWeibview.findViewById(R.id.pb_bar);
		wenview=(WebView) layoutWeibview.findViewById(R.id.webview);
		// For role "03" the lin_gaikuang tab and panel are hidden and the lin_gonggao tab is
		// selected through its click handler. All tab and panel fields are already assigned at
		// this point, so onClick can use them. initdate still runs afterwards, so the hidden
		// WebView loads its page anyway.
		if(Config.getTbCustomer(getActivity()).getLoginRole().equals("03")){
			lin_gaikuang.setVisibility(View.GONE);
			tv_gaikuan.setVisibility(View.GONE);
			tv_gonggao.callOnClick();
		}
		Log.e("TeamActivity", Config.getTbCustomer(getActivity()).getLoginRole());
		initdate();
		return contextView;
	}

	private void initdate() {
		// 初始化Cookie同步并清除会话Cookie
		CookieSyncManager.createInstance(getActivity());
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		// Clearing the cache and history on each view creation makes every visit fetch the report
		// again rather than reuse a cached copy.
		wenview.clearCache(true);
		wenview.clearHistory();
		wenview.setInitialScale(0);
		WebSettings setting = wenview.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setBuiltInZoomControls(false);
		setting.setUseWideViewPort(false);
		setting.setLoadWithOverviewMode(false);
		wenview.setWebViewClient(new HelloWebViewClient());
		wenview.setWebChromeClient(new WebChromeClient() {
			// Each progress update shows the bar and sets its value, then hides it at 75 or above.
			// For example, 40 shows the bar at 40, and 80 hides it even though the page is not
			// fully loaded.
			public void onProgressChanged(WebView view, int newProgress) {
				bar.setVisibility(View.VISIBLE);
				bar.setProgress(newProgress);
				if(newProgress>=75){
					bar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		// The URL is Config.jkxwRoot followed by the report path, with the customer id appended as
		// the ssid query value.
		wenview.loadUrl(Config.jkxwRoot+"/appReport/action/app-report!toMoblie.action?ssid="+		Config.getTbCustomer(getActivity()).getCustId());
		
	}

	@Override
	public void onClick(View v) {
		// Each tab case gives the chosen tab a (240,240,240) background and (19,168,177) text, and
		// resets the other four to white with (122,122,122) text. It then makes only its own panel
		// visible.
		switch (v.getId()) {
		case R.id.tv_shenpi:
			tv_shenpi.setBackgroundColor(Color.rgb(240, 240, 240));
			tv_shenpi.setTextColor(Color.rgb(19, 168, 177));
			tv_gonggao.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_gonggao.setTextColor(Color.rgb(122, 122, 122));
			tv_huodong.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_huodong.setTextColor(Color.rgb(122, 122, 122));
			tv_gaikuan.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_gaikuan.setTextColor(Color.rgb(122, 122, 122));
			tv_tongxun.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_tongxun.setTextColor(Color.rgb(122, 122, 122));
			lin_shenpi.setVisibility(View.VISIBLE);
			lin_tongxun.setVisibility(View.GONE);
			lin_gaikuang.setVisibility(View.GONE);
			lin_gonggao.setVisibility(View.GONE);
			lin_huodong.setVisibility(View.GONE);
			// The child-count check builds the panel's content only on the first click, so later
			// clicks show the same instance and keep its state.
			if (lin_shenpi.getChildCount() <= 0) {
				ApprovalLayout shenpi = new ApprovalLayout(getActivity(),
						lin_shenpi, getActivity());
				lin_shenpi.addView(shenpi);
			}
			break;
		case R.id.tv_tongxun:
			tv_tongxun.setBackgroundColor(Color.rgb(240, 240, 240));
			tv_tongxun.setTextColor(Color.rgb(19, 168, 177));
			tv_gonggao.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_gonggao.setTextColor(Color.rgb(122, 122, 122));
			tv_huodong.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_huodong.setTextColor(Color.rgb(122, 122, 122));
			tv_gaikuan.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_gaikuan.setTextColor(Color.rgb(122, 122, 122));
			tv_shenpi.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_shenpi.setTextColor(Color.rgb(122, 122, 122));
			lin_tongxun.setVisibility(View.VISIBLE);
			lin_gaikuang.setVisibility(View.GONE);
			lin_gonggao.setVisibility(View.GONE);
			lin_huodong.setVisibility(View.GONE);
			lin_shenpi.setVisibility(View.GONE);
			if(lin_tongxun.getChildCount()<=0){
				TongxunLayout xun=new TongxunLayout(getActivity(),lin_tongxun,getActivity());
				lin_tongxun.addView(xun);
			}
			
			break;
		// No content is built here, because this panel already received the WebView layout in
		// onCreateView.
		case R.id.tv_gaikuan:
			tv_gaikuan.setBackgroundColor(Color.rgb(240, 240, 240));
			tv_gaikuan.setTextColor(Color.rgb(19, 168, 177));
			tv_gonggao.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_gonggao.setTextColor(Color.rgb(122, 122, 122));
			tv_huodong.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_huodong.setTextColor(Color.rgb(122, 122, 122));
			tv_tongxun.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_tongxun.setTextColor(Color.rgb(122, 122, 122));
			tv_shenpi.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_shenpi.setTextColor(Color.rgb(122, 122, 122));
			
			lin_tongxun.setVisibility(View.GONE);
			lin_gaikuang.setVisibility(View.VISIBLE);
			lin_gonggao.setVisibility(View.GONE);
			lin_huodong.setVisibility(View.GONE);
			lin_shenpi.setVisibility(View.GONE);
			break;
		// This case also runs from onCreateView through callOnClick when the login role is "03".
		case R.id.tv_gonggao:
			tv_gonggao.setBackgroundColor(Color.rgb(240, 240, 240));
			tv_gonggao.setTextColor(Color.rgb(19, 168, 177));
			tv_gaikuan.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_gaikuan.setTextColor(Color.rgb(122, 122, 122));
			tv_huodong.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_huodong.setTextColor(Color.rgb(122, 122, 122));
			tv_tongxun.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_tongxun.setTextColor(Color.rgb(122, 122, 122));
			tv_shenpi.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_shenpi.setTextColor(Color.rgb(122, 122, 122));
			lin_tongxun.setVisibility(View.GONE);
			lin_gonggao.setVisibility(View.VISIBLE);
			lin_gaikuang.setVisibility(View.GONE);
			lin_huodong.setVisibility(View.GONE);
			lin_shenpi.setVisibility(View.GONE);
			if (lin_gonggao.getChildCount() <= 0) {
				SurveyLinlayout layout = new SurveyLinlayout(getActivity(),getActivity(),
						lin_gonggao);
				lin_gonggao.addView(layout);
			}
			break;
		case R.id.tv_huodong:
			tv_huodong.setBackgroundColor(Color.rgb(240, 240, 240));
			tv_huodong.setTextColor(Color.rgb(19, 168, 177));
			tv_gonggao.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_gonggao.setTextColor(Color.rgb(122, 122, 122));
			tv_gaikuan.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_gaikuan.setTextColor(Color.rgb(122, 122, 122));
			tv_tongxun.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_tongxun.setTextColor(Color.rgb(122, 122, 122));
			tv_shenpi.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_shenpi.setTextColor(Color.rgb(122, 122, 122));
			lin_tongxun.setVisibility(View.GONE);
			lin_gaikuang.setVisibility(View.GONE);
			lin_huodong.setVisibility(View.VISIBLE);
			lin_gonggao.setVisibility(View.GONE);
			lin_shenpi.setVisibility(View.GONE);
			if (lin_huodong.getChildCount() <= 0) {
				CampaignLayout campai = new CampaignLayout(getActivity(),
						lin_huodong, getActivity());
				lin_huodong.addView(campai);
			}
			break;

		// Clicks from any other view id change nothing.
		default:
			break;
		}
	}

	/**
	 * Loads every link followed inside the page in this same WebView, and returns true so the
	 * system does not hand the URL to another app.
	 */
	public class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
