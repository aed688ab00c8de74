/*
 * Appointment-registration screen that shows a web page opened with a server-issued token.
 * onCreate calls getToken. On success the token is stored and an empty message is sent to
 * mHandler, whose handleMessage runs initView. initView sets up the WebView, exposes a logout
 * bridge to the page and POSTs the token to Config.vipUrl. So the page is only loaded after a
 * token arrives. Pressing back twice within 500 ms clears the saved login and closes the screen.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.hut.TokenRequest;
import com.selmeria.tyhealth.response.hut.TokenResponse;
import com.selmeria.tyhealth.service.PreferencesService;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.GsonServlet;

import org.apache.http.util.EncodingUtils;

/**
 * 会员注册挂号
 */

public class VipRegisterActivity extends BaseActivity {
	private Activity act;
	private WebView webView;
	/**
	 * Address the form data is POSTed to in initView.
	 */
	private String url = Config.vipUrl;
	private ProgressBar bar;
	private Context context;
	private Button tv_break;
	/**
	 * Empty until the token reply arrives. initView only runs after it is set, so the POST body
	 * carries the received value.
	 */
	private String token = "";
	/**
	 * Time of the last back press. It starts at 0, so the first press always shows the toast
	 * instead of exiting.
	 */
	private long mExitTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointmentregister);

		act = this;
		context = this;
		layout(context);
	}

	/**
	 * Only starts the token request; the view setup waits for its reply.
	 */
	private void layout(Context context) {
		getToken();

	}

	@SuppressLint("JavascriptInterface")
	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("预约挂号");
		tv_break = (Button) findViewById(R.id.btn_back);
		tv_break.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.outtoup_finish,
						R.anim.inputo_finish);
				
			}
		});
		bar = (ProgressBar) findViewById(R.id.pb_bar);

		webView = (WebView) findViewById(R.id.webview);
		// Session cookies, cache and history are cleared before the POST, so the page does not
		// pick up an earlier session.
		CookieSyncManager.createInstance(act);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		webView.clearCache(true);
		webView.clearHistory();
		webView.setInitialScale(0);
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setBuiltInZoomControls(true);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new HelloWebViewClient());
		// The page calls tianYiLogout.logout(). Android invokes bridge methods on a background
		// thread, so finish() is posted to mHandler to run on the main thread. post() runs the
		// Runnable directly and does not trigger handleMessage, so initView is not run again.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void logout() {
				mHandler.post(new Runnable() {
					public void run() {
						finish();
					}
				});
			}
		}, "tianYiLogout");
		// Form body of the form token=<value>&condition=SFZ.
		String data = "token=" + token + "&condition=SFZ";
		Log.i("AppointmentRegisterLayout", url);
		webView.postUrl(url, EncodingUtils.getBytes(data, "base64"));

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				bar.setVisibility(View.VISIBLE);
				bar.setProgress(newProgress);

				// Each callback makes the bar visible first, so it shows while progress is below
				// 75 and is hidden from 75 on.
				if (newProgress >= 75) {
					bar.setVisibility(View.GONE);
				}
			}
		});

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: presses 300 ms apart clear the login and exit. Presses 700 ms apart show
			// the toast again and restart the window from the second press.
			if ((System.currentTimeMillis() - mExitTime) > 500) {
				Toast.makeText(this, "双击返回首页", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				PreferencesService ser = new PreferencesService(
						VipRegisterActivity.this);
				ser.clearLogin();
				finish();
				overridePendingTransition(R.anim.outtoup_finish,
						R.anim.inputo_finish);
			}
			// Returning true consumes the back key so the default finish does not run; other keys
			// are left to the system.
			return true;
		}
		return false;
	}

	/**
	 * Any message runs initView; the only sender is the token success path, with what 0.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			initView();
		};
	};

	/**
	 * Keeps followed links inside this WebView instead of handing them to another app.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	private void getToken() {
		// With no network the method returns early, so initView never runs and the page is never
		// loaded.
		if (!HttpUtil.checkNet(context)) {
			ToastUtil.show(context, "网络连接失败");
			return;
		}
		TokenRequest tokenRequest = new TokenRequest();
		// The token is requested for the stored customer's record id and the appointment product
		// id.
		tokenRequest.setUser_id(Config.getTbCustomer(this).getRecordId());
		tokenRequest.setProduct_id(Config.productId_appiontment);
		tokenRequest.setOperType("0");
		GsonServlet<TokenRequest, TokenResponse> tokenServlet = new GsonServlet<TokenRequest, TokenResponse>(
				act);
		tokenServlet.request(tokenRequest, TokenResponse.class);
		tokenServlet.setShowDialog(false);
		tokenServlet.setUrl(Config.tokenUrl);
		tokenServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<TokenRequest, TokenResponse>() {

					@Override
					public void onResponseEnd(TokenRequest commonReq,
							TokenResponse commonRes, boolean result,
							String errmsg, int responseCode) {
					}

					@Override
					public void onResponseEndSuccess(TokenRequest commonReq,
							TokenResponse commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null) {
							token = commonRes.getTokenString();
							mHandler.sendEmptyMessage(0);
						}
					}

					@Override
					public void onResponseEndErr(TokenRequest commonReq,
							TokenResponse commonRes, String errmsg,
							int responseCode) {
						ToastUtil.show(context, errmsg);
					}
				});
	}
	
}
