/*
 * Shows the web page for one house inside a WebView, with a progress bar and a back button that
 * closes the screen. The house id arrives as the houseId intent extra. onCreate binds the views
 * and passes that id to webviewreq, which resets cookies, cache and history, configures the
 * WebView and then loads the page.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.selmeria.tyhealth.utils.Config;

public class HouseWebview extends BaseActivity implements View.OnClickListener {
	private Button btn_back;
	private WebView webview;
	private String housid;
	private ProgressBar pb_bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.housewebvuew_activity);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		pb_bar = (ProgressBar) findViewById(R.id.pb_bar);
		webview = (WebView) findViewById(R.id.webview);
		Intent intent = getIntent();
		housid = intent.getStringExtra("houseId");
		webviewreq(housid);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void webviewreq(String housid) {
		// Session cookies, cache and history are dropped before every load, so each opening of
		// this screen starts the page without the previous session's state.
		CookieSyncManager.createInstance(this); // Create a singleton public
												// instance
		CookieSyncManager.getInstance().startSync(); // start sync
		CookieManager.getInstance().removeSessionCookie(); // remove
		webview.clearCache(true);
		webview.clearHistory();
		// A scale of 0 leaves the initial zoom to the WebView default. Wide viewport and overview
		// mode are off, so the page lays out at the device width without being zoomed out.
		webview.setInitialScale(0);
		WebSettings setting = webview.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setBuiltInZoomControls(false);
		setting.setUseWideViewPort(false);
		setting.setLoadWithOverviewMode(false);
		webview.setWebViewClient(new HelloWebViewClient());
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar is made visible on every progress callback and hidden once progress
				// reaches 75, so it disappears before the page has fully loaded.
				pb_bar.setVisibility(View.VISIBLE);
				pb_bar.setProgress(newProgress);
				if (newProgress >= 75) {
					pb_bar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		// For example, an id of 12 gives Config.hosptol followed by
		// /gotohouse/houseInformation?houseId=12.
		webview.loadUrl(Config.hosptol + "/gotohouse/houseInformation" + "?" + "houseId" + "=" + housid);

	}

	/**
	 * Keeps link navigation inside this WebView. Each requested URL is loaded here, and returning
	 * true tells the WebView the load has been handled.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
