/*
 * Loads the page given by the "url" extra into a WebView with JavaScript enabled, and the progress
 * bar follows the load. The "flag" extra turns wide viewport, overview mode and zoom controls on
 * or off together.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.selmeria.tyhealth.R;

/**
 * Shows the web page of the "url" extra: the help page, a sample report or a partner service page.
 * With "flag" true the page is a wide document, fitted to the screen and zoomable.
 */
public class GuaQuestionsActivity extends BaseActivity {
	private WebView webView;
	private ProgressBar bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointmentregister);
		// Defaults to false when absent, which gives a plain page without zoom.
		boolean flag = getIntent().getBooleanExtra("flag", false);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// The exit animation is set right after finish so it replaces the default
				// transition.
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
		bar = (ProgressBar) findViewById(R.id.pb_bar);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setUseWideViewPort(flag);
		setting.setLoadWithOverviewMode(flag);
		setting.setBuiltInZoomControls(flag);
		// Links open in this page, not in a browser.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Loading the URL in this view and returning true keeps navigation inside the
				// WebView.
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				bar.setProgress(newProgress);
				// The bar hides at 75 percent, before the page has fully loaded; progress 80 hides
				// it, and 60 shows it.
				bar.setVisibility(newProgress >= 75 ? View.GONE : View.VISIBLE);
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
