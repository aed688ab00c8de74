/*
 * Opens a payment page in a WebView. onCreate reads the "extorderid" and "regfee" extras. query
 * posts a MobileGetPayUrlReq with operType "104" to jkxw_Url while a loading dialog is up. A
 * successful reply's URL goes to initView, which resets cookies and cache, enables JavaScript,
 * registers a "tianYiLogout" bridge that finishes the activity, and POSTs a form body to that URL.
 * The back key needs two presses within 500 ms, and the second clears the stored login before
 * finishing.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.MobileGetPayUrlReq;
import com.selmeria.tyhealth.response.MobileGetPayUrlRes;
import com.selmeria.tyhealth.service.PreferencesService;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.GsonServlet;

import org.apache.http.util.EncodingUtils;

public class DefrayQuestionsActivity extends BaseActivity {
	/**
	 * Starts as Config.test_url and is replaced by the URL from the pay-url reply in initView.
	 */
	private String url = Config.test_url;
	/**
	 * Time of the last back press that showed the toast. It starts at 0, so the first press always
	 * toasts.
	 */
	private long mExitTime;
	private ProgressBar bar;
	private Context context;
	private Activity act;
	/**
	 * Inserted into the POST body built in initView.
	 */
	private String token = "";
	private WebView webView;
	private TextView tv_break;
	private String regfee;
	private String extorderid;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19 and above, the status and navigation bars are made translucent.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.appointmentregister);
	
		((TextView) findViewById(R.id.tv_title)).setText("支付中心");
		extorderid = getIntent().getStringExtra("extorderid");
		regfee = getIntent().getStringExtra("regfee");
		// act and context both point at this activity, and act is what CookieSyncManager is
		// initialised with.
		act = this;
		this.context = this;
		query();
	}

	private void query() {
		MobileGetPayUrlReq req = new MobileGetPayUrlReq();
		req.setOperType("104");
		req.setPayment(regfee);
		req.setOrderId(extorderid);
		// The loading dialog is created before the request and dismissed in onResponseEnd.
		progressDialog = ViewUtil.createLoadingDialog(this, "支付页面加载中");
		
		
		GsonServlet<MobileGetPayUrlReq, MobileGetPayUrlRes> hospitallistServlet = 
				new GsonServlet<MobileGetPayUrlReq, MobileGetPayUrlRes>(this);
		hospitallistServlet.request(req, MobileGetPayUrlRes.class);
		hospitallistServlet.setUrl(Config.jkxw_Url);
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MobileGetPayUrlReq, MobileGetPayUrlRes>() {

			@Override
			public void onResponseEnd(MobileGetPayUrlReq commonReq, MobileGetPayUrlRes commonRes,
					boolean result, String errmsg, int responseCode) {
				// onResponseEnd shows any error message as a toast and dismisses the loading
				// dialog.
				if(errmsg != null){
					ToastUtil.show(DefrayQuestionsActivity.this, errmsg);
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onResponseEndSuccess(MobileGetPayUrlReq commonReq, MobileGetPayUrlRes commonRes, String errmsg,
					int responseCode) {
				// The WebView is set up only for a non-null successful reply. Otherwise the page
				// is never loaded.
				if (commonRes != null) {
					initView(commonRes.getUrl());
				}
			}

			@Override
			public void onResponseEndErr(MobileGetPayUrlReq commonReq, MobileGetPayUrlRes commonRes, String errmsg,
					int responseCode) {
				
			}
		});
	}

	/**
	 * Created on the main thread, so runnables posted from the JavaScript bridge run there.
	 * handleMessage is empty because only post is used.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	@SuppressLint("JavascriptInterface")
	private void initView(String url) {
		this.url = url;
		// With the back button hidden, the page can only be left through the double back press or
		// the page's logout call.
		findViewById(R.id.btn_back).setVisibility(View.GONE);
		bar = (ProgressBar) findViewById(R.id.pb_bar);

		webView = (WebView) findViewById(R.id.webview);

		// Session cookies, cache and history are cleared so each payment page starts without
		// earlier WebView state.
		CookieSyncManager.createInstance(act);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		webView.clearCache(true);
		webView.clearHistory();
		// A scale of 0 leaves the initial zoom to the WebView, and wide viewport plus overview
		// mode fit the page to the screen width.
		webView.setInitialScale(0);
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setBuiltInZoomControls(false);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		
		webView.setWebViewClient(new HelloWebViewClient());
		// Page script calling tianYiLogout.logout() finishes the activity by posting through
		// mHandler, because bridge calls arrive off the UI thread.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void logout() {
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						finish();
					}
				});
			}
		}, "tianYiLogout");
		
		// Form body of the form "token=<token>&condition=SFZ", sent as the POST payload to the pay
		// URL.
		String data = "token="+token+"&condition=SFZ";
		Log.i("AppointmentRegisterLayout", url);
		Log.i("AppointmentRegisterLayout", data);
		webView.postUrl(url, EncodingUtils.getBytes(data, "base64"));
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {

				// The bar is shown on each progress update and hidden from 75 on. For example, 40
				// shows it at 40, and 80 hides it.
				bar.setVisibility(View.VISIBLE);
				bar.setProgress(progress);

				if (progress >= 75) {
					bar.setVisibility(View.GONE);
				}
			}
		});
		
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// For example, presses at t and t+300 ms give 300 ≤ 500, which clears the login and
			// finishes. Presses at t and t+800 ms toast again and restart the timer.
			if (System.currentTimeMillis() - mExitTime > 500) {
				Toast.makeText(this, "双击退出", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				PreferencesService pres = new PreferencesService(this);
				pres.clearLogin();
				finish();
				overridePendingTransition(R.anim.outtoup_finish,
						R.anim.inputo_finish);
			}
			return true;
		} else {
			// Other keys return false without reaching the superclass.
			return false;
		}
	}



	/**
	 * Loads every link in this same WebView, returning true so no other app is asked to open it.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
