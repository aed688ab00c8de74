/*
 * Hosts a WebView that POSTs a small form body to the URL given in the "url" extra and keeps every
 * link it follows inside the same view. The page can call tianYiLogout.logout() from JavaScript,
 * which closes the activity on the main thread through mHandler. A progress bar tracks loading
 * until 75%. A second back press within 500 ms clears the saved login and leaves with an exit
 * animation.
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
import com.selmeria.tyhealth.service.PreferencesService;
import com.selmeria.tyhealth.utils.Config;

import org.apache.http.util.EncodingUtils;

public class TestQuestionsActivity extends  BaseActivity{
private ProgressBar bar;//进度条
private WebView  webView;
/**
 * Replaced in onCreate by the "url" extra before initView uses it.
 */
private String url=Config.test_url;
private String token="";
private Context context;
private Activity act;
private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			//透明导航栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.appointmentregister);
		act=this;
		context=this;
		//实时获取传递的url
		url=getIntent().getStringExtra("url");
		initView();
	}
	private TextView tv_break;
	@SuppressLint("JavascriptInterface")
	private void initView() {
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
		
		bar=(ProgressBar)findViewById(R.id.pb_bar);
		webView=(WebView)findViewById(R.id.webview);
		
	    // 初始化Webview配置
	    CookieSyncManager.createInstance(act);
	    CookieSyncManager.getInstance().startSync();
	    CookieManager.getInstance().removeSessionCookie();
	    webView.clearCache(true);
	    webView.clearHistory();
	    // Scale 0 lets the WebView choose its default; together with the wide viewport and
	    // overview mode, the page is fitted to the screen width.
	    webView.setInitialScale(0);
	    WebSettings setting = webView.getSettings();
	    setting.setJavaScriptEnabled(true);
	    setting.setBuiltInZoomControls(false);
	    setting.setUseWideViewPort(true);
	    setting.setLoadWithOverviewMode(true);
	    webView.setWebViewClient(new HelloWebViewClient());
	    
		// 添加支持js的接口
		webView.addJavascriptInterface(new Object() {
			@SuppressWarnings("unused")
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
		// The form body holds the token and a fixed condition; it is turned into bytes and sent as
		// a POST body.
		String posData="token="+token+"&condition=SFZ";
		Log.i("AppointmentRegisterLayout", url);
		Log.i("AppointmentRegisterLayout", posData);
		webView.postUrl(url, EncodingUtils.getBytes(posData,"base64"));  
		
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int progress) {
				bar.setVisibility(View.VISIBLE);
				bar.setProgress(progress);
				// At 80, for example, the bar is hidden even though loading continues; every later
				// callback shows it again and then hides it again.
				if (progress >= 75) {
					bar.setVisibility(View.GONE);
				}
				}
			});
	}
	
/**
 * Created while the activity is constructed on the main thread, so posted runnables run there; the
 * logout bridge posts to it.
 */
private Handler mHandler=new Handler(){
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
		}
		}
	};
};


private long mExitTime;
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Non-back keys return false without reaching super.onKeyDown.
	boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first press, or any press more than 500 ms after the last recorded one, only
			// shows the toast and records the time.
			if ((System.currentTimeMillis() - mExitTime) > 500) {
				Toast.makeText(this, "双击返回首页", 0).show();
				mExitTime = System.currentTimeMillis();
			} else {
				new PreferencesService(this).clearLogin();
				finish();
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
			flag = true;
		}
	return flag;
}

private class HelloWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}



}
