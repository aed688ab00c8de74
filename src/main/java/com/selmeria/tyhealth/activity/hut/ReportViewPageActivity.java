/*
 * Displays one examination report page in a WebView. The report id arrives as the testid extra,
 * and the page URL combines Config.hosptol, that id, the current customer's ID and the deviceType
 * value held in date. Before loading, initdate clears session cookies, cache and history so that
 * no earlier session's page or login is reused. A button forwards the same testid to
 * SelectPicPopupWindow.
 */
package com.selmeria.tyhealth.activity.hut;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.SelectPicPopupWindow;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;

import java.util.List;

/**
 * 体检报告单页面
 * 
 * 
 */
public class ReportViewPageActivity extends FragmentActivity {	
	private WebView wenview;
	private ProgressBar bar;
	/**
	 * Sent unchanged as the deviceType query parameter.
	 */
	private String date ="02";
	private String testid ;
	private Button btn_page;
	private ProgressDialog progressDialog;
	private String pointname,reportDate,ssid,hutname;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_page);
		// 返回键
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});		
		testid = getIntent().getStringExtra("testid");
		// A missing or empty id only shows a toast; the activity stays open and still builds and
		// loads the URL with that value.
		if (testid == null || testid.isEmpty()) {
			ToastUtil.show(this, "暂无体检报告单，请稍后再试！");
		}
		btn_page = (Button)findViewById(R.id.btn_page);
		btn_page.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReportViewPageActivity.this, SelectPicPopupWindow.class);	
				intent.putExtra("testid", testid);
				startActivity(intent);
			}
		});
		wenview = (WebView) findViewById(R.id.webview);
		bar = (ProgressBar) findViewById(R.id.pb_bar);
		initdate();
	}

	private void initdate() {
		// The sync manager must exist before its instance is fetched and before cookies are
		// removed.
		CookieSyncManager.createInstance(this);//确保session同步
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie(); 
		wenview.clearCache(true);
		wenview.clearHistory();
		// Passing 0 leaves the initial zoom to the WebView's default behaviour.
		wenview.setInitialScale(0);
	
		WebSettings setting = wenview.getSettings();
		setting.setJavaScriptEnabled(true);// 启动js
		setting.setBuiltInZoomControls(false);// 禁用内置缩放
		setting.setUseWideViewPort(false);
		setting.setLoadWithOverviewMode(false);
		wenview.setWebViewClient(new HelloWebViewClient());
		wenview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				bar.setVisibility(View.VISIBLE);
				bar.setProgress(newProgress);
				// The bar is hidden once loading passes 75 percent instead of waiting for 100, and
				// each later progress event briefly shows it again before hiding it.
				if (newProgress >= 75) {
					bar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		// The print flag is always false here; the customer ID is looked up through Config at load
		// time.
		wenview.loadUrl(Config.hosptol+"/page/healthreport.jsp?print="+false+"&reportId="+testid+"&ssid="+Config.getTbCustomer(ReportViewPageActivity.this).getID()+"&deviceType="+date);
	} 
		
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL itself keeps every followed link inside this
			// WebView instead of handing it to an external browser.
			view.loadUrl(url);
			return true;
		}
		
		
	}
	
	class MyFragment extends FragmentPagerAdapter {		
		/**
		 * Page positions map directly onto this list, and the page count is its size.
		 */
		private List<Fragment> fragments;			
		public MyFragment(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
		@Override
		public int getCount() {
			return fragments.size();
		}
	}
	

	

}
