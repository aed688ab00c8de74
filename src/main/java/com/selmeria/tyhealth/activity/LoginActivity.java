/*
 * Drives the login screen through a fixed sequence of steps. On start it may first launch the
 * product guide. After a delay it posts handler message 5, which fetches server addresses from the
 * root URL into Config's static fields. On success it offers an update or logs in automatically
 * with the saved credentials. A manual login sends the typed credentials to Config.hut_Url and, on
 * success, stores the customer data and switches to SystemMainActivity. Most steps go through
 * mhHandler messages, the shared progressDialog and the single popupwindow field, so later dialogs
 * and popups replace earlier ones.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.OpSuggest;
import com.selmeria.tyhealth.entity.hut.CustmoerInfo;
import com.selmeria.tyhealth.request.LogReq;
import com.selmeria.tyhealth.request.MobileSuggestReq;
import com.selmeria.tyhealth.request.UrlReq;
import com.selmeria.tyhealth.request.hut.SystemArgs;
import com.selmeria.tyhealth.service.PreferencesService;
import com.selmeria.tyhealth.utils.AppUtil;
import com.selmeria.tyhealth.utils.AutoUpdateUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.v2.utils.SharedPrefUtil;
import com.selmeria.tyhealth.view.ResizeLayout;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

/**
 * Gets keyboard show and hide callbacks from ResizeLayout through stateChange, and handles its own
 * clicks for login, password reset and registration.
 */
public class LoginActivity extends BaseActivity implements
		ResizeLayout.keyBordStateListener,OnClickListener {
	/** 点击登录 */
	private Button bt_login;
	/** 登录名 */
	private EditText et_login_username;
	/** 密码 */
	private EditText et_login_password;
	/** 下面的图标 */
	private ImageView iv_image;
	/** 找回密码与开通 */
	private LinearLayout ll_login_findpwd, ll_login_kaitong;
	/** 自定义布局监听 */
	private ResizeLayout layout;
	/** 自动登录 */
	private CheckBox autologin;
	/** 忘记密码与开通 */
	private LinearLayout layout_bottom;
	/** 数据保存 */
	private PreferencesService preferencesService;
	/**
	 * Created only when the update popup is built, in initUpdateView.
	 */
	private LayoutInflater mInflater;
	/**
	 * Shared by every stage (initialising, logging in, submitting). Each stage dismisses the
	 * dialog still showing before it assigns a new one, so only one stays visible.
	 */
	private ProgressDialog progressDialog;
	private String net_VersionName;
	private String local_VersionName;
	/**
	 * Mirrors the auto-login checkbox and is written to preferences each time the box changes.
	 */
	private boolean ischeck;
	private String loginToken;
	private String loginType;
	/**
	 * Device identifier read in onCreate and sent with every login request.
	 */
	private String imei;
	/**
	 * Filled from the starting intent's extras in initDataView, as are loginType and type.
	 */
	private int flag_where;
	private String type;
	/** 重置密码与注册 */
	private Button rest_password,new_people;
	/**
	 * Sent as the system code when fetching server addresses in sysUrl.
	 */
	private static final String SystemCodeAndroid = "android"; // 默认的systemCode
	/**
	 * Sent as the run phase in the same request.
	 */
	private static final String RunPhaseRemoteDebug = "publish";
	public static final String SPF = "DATA_CACHE_TYHealth";
	/**
	 * These two values must match the states ResizeLayout passes to stateChange: 1 hides the logo
	 * and bottom links, 0 shows them again.
	 */
	private static final int KEYBORAD_SHOW = 1;
	private static final int KEYBORAD_HIDE = 0;

	/**
	 * Toast text used when there is no network, both before fetching addresses and before logging
	 * in.
	 */
	private String doilog = "初始化失败，请检查网络";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so the guide activity is started before this screen has a
		// layout.
		checkShowGuide();
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

		}

		setContentView(R.layout.login);

		// The identifier is read once here and reused by every later queryLogin call.
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		imei = tm.getDeviceId();

		preferencesService = new PreferencesService(this);
		progressDialog = ViewUtil.createLoadingDialog(LoginActivity.this,
				"系统初始化，请稍候");
		// The first address fetch waits 2 seconds. Its arg1 stays 0, so handler case 2 later skips
		// the login that uses the text fields; auto-login for this path happens inside sysUrl's
		// success callback instead.
		mhHandler.sendEmptyMessageDelayed(5, 2000);
		// The views must exist before intiData fills them and autoLogin ticks the checkbox.
		initDataView();
		intiData();

		autoLogin();
		// Passes the whole resize layout as root and the login button as the view to keep in
		// sight.
		controlKeyboardLayout(layout, bt_login);

	}

	/**
	 * Only ticks the checkbox. The listener set in initDataView then saves true again, and the
	 * actual login is left to the address-fetch callback.
	 */
	private void autoLogin() {
		if (preferencesService.getAutologin()) {
			autologin.setChecked(true);

		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Swallows the back key's key-up event so Activity's default key-up handling does not act
		// on it; onKeyDown has already handled the press.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, asks ActivityManager to restart this app's package by
		// name.
		ActivityManager activityMgr = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);
		activityMgr.restartPackage(getPackageName());
	}

	private void initDataView() {
		autologin = (CheckBox) findViewById(R.id.autologin);
		autologin
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Saves every change right away, so the choice survives even if no login
						// follows.
						ischeck = isChecked;
						preferencesService.saveAutologin(ischeck);

					}
				});
		et_login_username = (EditText) findViewById(R.id.et_login_username);
		et_login_password = (EditText) findViewById(R.id.et_login_password);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		ll_login_findpwd = (LinearLayout) findViewById(R.id.ll_login_findpwd);
		ll_login_findpwd.setOnClickListener(this);

		bt_login = (Button) findViewById(R.id.bt_login);
		bt_login.setOnClickListener(this);

		ll_login_kaitong = (LinearLayout) findViewById(R.id.ll_login_kaitong);
		ll_login_kaitong.setOnClickListener(this);
		layout_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		layout = (ResizeLayout) findViewById(R.id.keyboardLayout);
		layout.setKeyBordStateListener(this);

		// Defaults to -1 when the caller supplied no value.
		flag_where = getIntent().getIntExtra("flag_where", -1);
		loginType = getIntent().getStringExtra("logintype");
		rest_password = (Button) findViewById(R.id.rest_password);
		rest_password.setOnClickListener(this);
		type=getIntent().getStringExtra("type");
		/** 注册 */
		new_people=(Button) findViewById(R.id.new_people);
		new_people.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void intiData() {
		// Pre-fills both fields from the saved login map, under the keys loginName and pwd, which
		// are the same keys auto-login reads.
		et_login_username.setText(preferencesService.getLoginInfo()
				.get("loginName").toString());
		et_login_password.setText(preferencesService.getLoginInfo().get("pwd")
				.toString());

	}

	/**
	 * 
	 * @param SystemCodeAndroid
	 *            系统代码
	 * @param RunPhaseRemoteDebug
	 *            系统的运行环境
	 */
	private void sysUrl(String SystemCodeAndroid, String RunPhaseRemoteDebug) {
		// Reads the local version name so the server can compare it and report whether an update
		// exists.
		local_VersionName = AppUtil.getVersionName(this);
		// With no network the initialisation dialog is dismissed here and nothing is retried
		// automatically.
		if (!HttpUtil.checkNet(this)) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			ToastUtil.show(this, doilog);

		} else {
			// 封装请求对象发送给服务器，获取各服务路径

			UrlReq url = new UrlReq();
			// Operation 2003 asks the root server for the addresses of all the other services.
			url.setSystemCode(SystemCodeAndroid);
			url.setRunPhase(RunPhaseRemoteDebug);
			url.setVersion(local_VersionName);
			url.setOperType("2003");

			final GsonServlet<UrlReq, SystemArgs> gsurl = new GsonServlet<UrlReq, SystemArgs>(
					this);
			gsurl.setUrl(Config.root_Url);
			gsurl.request(url, SystemArgs.class);
			gsurl.setShowDialog(false);
			gsurl.setOnResponseEndListening(new OnResponseEndListening<UrlReq, SystemArgs>() {

				@Override
				public void onResponseEnd(UrlReq commonReq,
						SystemArgs commonRes, boolean result, String errmsg,
						int responseCode) {
				}

				@Override
				public void onResponseEndSuccess(UrlReq commonReq,
						SystemArgs commonRes, String errmsg, int responseCode) {
					if (commonRes != null) {

						// The addresses are copied into Config's static fields. queryLogin checks
						// hut_Url before it will send a login, so this assignment is what lets
						// logins go through.
						Config.hut_Url = commonRes.getSystemArgs()
								.getHealthGateServer();
						Config.jkxw_Url = commonRes.getSystemArgs()
								.getHealthManageServer();
						Config.loginUrl = commonRes.getSystemArgs()
								.getTianyiServer();
						Config.zyServerUrl = commonRes.getSystemArgs()
								.getZhuoyongServer();
						Config.nfcServer = commonRes.getSystemArgs()
								.getNfcCheckServer();
						Config.order = commonRes.getSystemArgs()
								.getHospitalService();
						Config.hosptol = commonRes.getSystemArgs()
								.getHealthGateRoot();
						Config.jkxwRoot = commonRes.getSystemArgs()
								.getJkxwRoot();
						Config.kefu_url = commonRes.getSystemArgs().getCustomerServer();
						// The whole response is also persisted through preferencesService.
						preferencesService.setSystemArgs(commonRes);
						// Case 2 runs a second later: it closes the dialog, checks the version
						// again, and logs in from the text fields if the fetch was requested by
						// queryLogin (arg1 1000).
						mhHandler.sendEmptyMessageDelayed(2, 1000);
						// An update offer pauses auto-login. The popup's "no" button performs it
						// instead; "yes" opens the download link and skips it.
						if (commonRes.getIsUpdate()) {
							/** 提示有新版本 */
							initUpdateView(commonRes.getUpdateMessage(),
									commonRes.getAppUrl());
						} else {
							if (preferencesService.getAutologin()) {
								String username = preferencesService
										.getLoginInfo().get("loginName")
										.toString();
								String password = preferencesService
										.getLoginInfo().get("pwd").toString();
								queryLogin(username, password);
							}
						}
						
					}
				}

				@Override
				public void onResponseEndErr(UrlReq commonReq,
						SystemArgs commonRes, String errmsg, int responseCode) {
					// Only a null response closes the dialog (handler case 4). An error that still
					// carries a body leaves the dialog as it is.
					if(commonRes==null){
						mhHandler.sendEmptyMessage(4);
					}

				}
			});
		}

	}

	/**
	 * Has three outcomes: no network shows a toast; no address loaded yet triggers a fetch first;
	 * otherwise the login request is sent.
	 */
	private void queryLogin(final String username, final String password) {
		if (!HttpUtil.checkNet(this)) {
			ToastUtil.show(this, doilog);
		} else if (Config.hut_Url == null || "".equals(Config.hut_Url)) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = ViewUtil.createLoadingDialog(LoginActivity.this,
					"系统初始化，请稍候");
			// For example: login is tapped before the first fetch finishes, so msg.arg1 = 1000.
			// After 2 s case 5 stores 1000 in the handler's login field, and after the fetch
			// succeeds case 2 retries this call.
			Message msg = new Message();
			msg.arg1 = 1000;
			msg.what = 5;
			mhHandler.sendMessageDelayed(msg, 2000);
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = ViewUtil.createLoadingDialog(LoginActivity.this,
					"登录中...");
			// Operation 404 carries the mobile number, the password and the device identifier,
			// with mobile type 2.
			LogReq req = new LogReq();
			req.setUserMobileNumber(username);
			req.setLogPassword(password);
			req.setImeId(imei);

	
			req.setMobileType("2");
			req.setOperType("404");

			final GsonServlet<LogReq, CustmoerInfo> gsServlet = new GsonServlet<LogReq, CustmoerInfo>(
					this);
			gsServlet.setUrl(Config.hut_Url);
			gsServlet.request(req, CustmoerInfo.class);
			gsServlet.setShowDialog(false);
			gsServlet
					.setOnResponseEndListening(new OnResponseEndListening<LogReq, CustmoerInfo>() {

						@Override
						public void onResponseEnd(LogReq commonReq,
								CustmoerInfo commonRes, boolean result,
								String errmsg, int responseCode) {
							// Shows any error text the servlet reports, on top of the success and
							// error callbacks.
							if (errmsg != null) {
								ToastUtil.show(LoginActivity.this, errmsg);

							}

						}

						@Override
						public void onResponseEndSuccess(LogReq commonReq,
								CustmoerInfo commonRes, String errmsg,
								int responseCode) {
							if (commonRes != null) {
								// The server's flag decides success. On failure its message is
								// shown in a popup through handler case 0.
								if (commonRes.isFlag()) {

									// 登录成功，保存用户信息

									Config.setTbCustomer(commonRes.getTbCustomer());
									// Caches the customer both in Config and in preferences, and
									// saves the credentials together with the record id from the
									// response.
									preferencesService
											.saveUserInfo(commonRes.getTbCustomer());
									preferencesService.saveLoginInfo(username, password, true, commonRes.getTbCustomer().getRecordId());
									preferencesService.setCustmoerInfo(commonRes);
									
									startActivity(new Intent(LoginActivity.this,
											SystemMainActivity.class));
									if (progressDialog != null
											&& progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
									// Finishing removes the login screen, so back from the main
									// screen does not return here.
									LoginActivity.this.finish();

								} else {
									Message msg = new Message();
									msg.what = 0;
									msg.obj = commonRes.getMsg();
									mhHandler.sendMessage(msg);
								}

							}

						}					

						@Override
						public void onResponseEndErr(LogReq commonReq,
								CustmoerInfo commonRes, String errmsg,
								int responseCode) {
							
							// The transport error text is shown and the login dialog is closed;
							// the user can tap login again.
							Toast.makeText(LoginActivity.this, errmsg, Toast.LENGTH_SHORT).show();
							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
					});
		}

	}

	/**
	 * Sends the stored crash text as a suggestion (operation 28) to Config.hut_Circle.
	 */
	private void querySuggest(final String error) {
		MobileSuggestReq req = new MobileSuggestReq();
		OpSuggest suggest = new OpSuggest();
		suggest.setContent(error);
		req.setSuggest(suggest);
		req.setOperType("28");

		GsonServlet<MobileSuggestReq, CommonRes> HospitallistServlet = new GsonServlet<MobileSuggestReq, CommonRes>(
				this);
		HospitallistServlet.setUrl(Config.hut_Circle);

		HospitallistServlet.request(req, CommonRes.class);
		HospitallistServlet.setShowDialog(false);
		// The submit dialog replaces any dialog still open. onResponseEnd closes it whichever way
		// the request ends.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = ViewUtil.createLoadingDialog(LoginActivity.this,
				"提交中..");
		HospitallistServlet
				.setOnResponseEndListening(new OnResponseEndListening<MobileSuggestReq, CommonRes>() {

					@Override
					public void onResponseEnd(MobileSuggestReq commonReq,
							CommonRes commonRes, boolean result, String errmsg,
							int responseCode) {
						if (progressDialog != null
								&& progressDialog.isShowing()) {
							progressDialog.dismiss();
						}

					}

					@Override
					public void onResponseEndSuccess(MobileSuggestReq commonReq,
							CommonRes commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null) {
							// Clearing the stored exception on success means the login button
							// stops showing the crash prompt.
							preferencesService.setException("");
							ToastUtil.show(LoginActivity.this, "提交成功");

						}

					}

					@Override
					public void onResponseEndErr(MobileSuggestReq commonReq,
							CommonRes commonRes, String errmsg, int responseCode) {
						ToastUtil.show(LoginActivity.this, errmsg);

					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly with a custom exit animation and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.outtoup_finish,
					R.anim.inputo_finish);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void stateChange(int state) {

		switch (state) {
		// Hides the logo and the bottom links while the keyboard is up so the input fields keep
		// room.
		case KEYBORAD_SHOW:
			iv_image.setVisibility(View.GONE);
			layout_bottom.setVisibility(View.GONE);
			break;
		case KEYBORAD_HIDE:
			iv_image.setVisibility(View.VISIBLE);
			layout_bottom.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	/**
	 * Second keyboard detector, independent of ResizeLayout. It compares the window's visible
	 * frame with the root height on every layout pass.
	 */
	private void controlKeyboardLayout(final View root,
			final View scrollToView) {
		root.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// For example, a root view 1920 px tall with rect.bottom at 1100 leaves
						// 820 px covered, which is more than 150, so the keyboard counts as shown.
						// With rect.bottom at 1920 the covered height is 0.
						Rect rect = new Rect();
						// 获取root在窗体的可视区域
						root.getWindowVisibleDisplayFrame(rect);
						// 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
						int rootInvisibleHeight = root.getRootView()
								.getHeight() - rect.bottom;
						// 若不可视区域高度大于150，则键盘显示
						if (rootInvisibleHeight > 150) {

							// Reads the login button's window position and works out how far it
							// sits below the visible bottom edge.
							int[] location = new int[2];
							// 获取scrollToView在窗体的坐标
							scrollToView.getLocationInWindow(location);
							// 计算root滚动高度，使scrollToView在可见区域的底部
							int srollHeight = (location[1] + scrollToView
									.getHeight()) - rect.bottom;
							// Uses the same visibility switch as stateChange, so both detectors
							// agree on what is shown.
							iv_image.setVisibility(View.GONE);
							layout_bottom.setVisibility(View.GONE);
						} else {
							// 键盘隐藏
							iv_image.setVisibility(View.VISIBLE);
							// Below the 150 px threshold the keyboard counts as hidden and the
							// hidden views return.
							layout_bottom.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	/**
	 * Only one popup is tracked at a time. Each init method overwrites this field, and the dismiss
	 * handlers set it to null.
	 */
	private PopupWindow popupwindow;

	/**
	 * Crash-report prompt, reached through handler case 3 when a login is tapped while an
	 * exception text is stored.
	 */
	public void initmPopupWindowView() {

		// 获取自定义布局文件的视图
		View customView = getLayoutInflater().inflate(
				R.layout.popview_item_yron, null, false);
		popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 设置动画效果
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		// The popup is focusable and touchable outside, and a background is set, so a tap outside
		// closes it.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupwindow.setBackgroundDrawable(dw);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);

		Button bt_no = (Button) customView.findViewById(R.id.bt_no);
		bt_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Declining clears the stored exception, so the next login tap proceeds normally.
				preferencesService.setException("");
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;

				}
			}
		});

		Button bt_yes = (Button) customView.findViewById(R.id.bt_yes);
		bt_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				// Accepting submits the stored text. Only a successful submit clears it, so a
				// failed one brings the prompt back on the next login tap.
				querySuggest(preferencesService.getException());
			}
		});
		TextView title = (TextView) customView.findViewById(R.id.title);
		setTextView(title, "异常反馈");
		TextView tv_content = (TextView) customView
				.findViewById(R.id.tv_content);
		setTextView(tv_content, "检测到你上次程序异常崩溃，是否发送错误信息，帮助我们的工程师更好的解决问题？");
		// Anchored on its own button and centred on the screen.
		popupwindow.showAtLocation((View) customView.findViewById(R.id.bt_no),
				Gravity.CENTER, 0, 0);

	}

	@SuppressLint("HandlerLeak")
	private Handler mhHandler = new Handler() {
		// Holds the arg1 of the last case 5 message. The value 1000 makes case 2 log in with the
		// typed credentials.
		private int login = 0;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				// The server's failure message, placed here by queryLogin's success callback.
				String mag = (String) msg.obj;
				initmPopupWindowView(mag);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				break;

			case 1:
				Toast.makeText(LoginActivity.this, "请求响应为NULL",
						Toast.LENGTH_LONG).show();
				break;
			case 2:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// The update check is given the preferences service and the argument "0" every
				// time the address fetch completes.
				AutoUpdateUtil auUpdateUtil = new AutoUpdateUtil(
						LoginActivity.this, "0", preferencesService);
				auUpdateUtil.checkVersionSys();
				if (login == 1000) {
					String username = et_login_username.getText().toString();
					String password = et_login_password.getText().toString();
					queryLogin(username, password);
				}
				break;
			case 3:

				initmPopupWindowView();
				break;
			
			case 4:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				break;
			case 5:
				// Stored before fetching, so case 2 knows whether this fetch came from a login
				// attempt.
				login = msg.arg1;
				sysUrl(SystemCodeAndroid, RunPhaseRemoteDebug);
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Message popup for a rejected login. A touch anywhere on its view closes it; returning false
	 * lets the touch continue on to the button.
	 */
	public void initmPopupWindowView(String mag) {
		// 获取自定义布局文件的视图
		View customView = getLayoutInflater()
				.inflate(R.layout.popview_xx, null, false);
		popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 设置动画效果
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupwindow.setBackgroundDrawable(dw);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);

		customView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});

		Button bt_no = (Button) customView.findViewById(R.id.bt_no);
		bt_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
			}
		});
		TextView tv_msg = (TextView) customView.findViewById(R.id.tv_msg);

		setTextView(tv_msg, mag);

		popupwindow.showAtLocation((View) customView.findViewById(R.id.bt_no),
				Gravity.CENTER, 0, 0);


	}

	/**
	 * Turns null into an empty string, so a missing server message shows an empty field.
	 */
	private void setTextView(TextView view, String src) {
		if (src == null) {
			src = "";
		}
		view.setText(src);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.bt_login:
			// A stored crash text blocks login: the crash prompt appears instead, until the text
			// is cleared by declining or by a successful submit.
			if (!"".equals(preferencesService.getException())) {
				mhHandler.sendEmptyMessage(3);

			} else {
				String username = et_login_username.getText().toString();
				String password = et_login_password.getText().toString();

				// Created here but not read in this method.
				SharedPrefUtil sp= new SharedPrefUtil();
				//判断用户名和密码是否为空
				if(username == null || username.equals("")){
					ToastUtil.show(this, "账号名不能为空");
				}else if(password == null || password.equals("")){
					ToastUtil.show(this, "密码不能为空");
				}else{
					 // Only non-empty fields reach queryLogin, which still checks the network and
					 // the loaded address itself.
					 queryLogin(username, password);
				}
			}
			break;
		// Opens SMS validation with the same animation pair used when leaving this screen.
		case R.id.rest_password:
			//传到验证界面
			startActivity(new Intent(this, SmsValidateActivity.class));
			overridePendingTransition(R.anim.outtoup_finish,
					R.anim.inputo_finish);
			break;
		case R.id.new_people:
			//传到注册界面
			
			startActivity(new Intent(this, UserRegistration.class));
			// Registration opens without a custom animation.
			break;
		}

	}

	/**
	 * Update offer built from the server's message and download URL.
	 */
	public void initUpdateView(String msg, final String updateUrl) {
		mInflater = LayoutInflater.from(this);
		// 获取自定义布局文件的视图
		View customView = mInflater.inflate(R.layout.popview_new_version, null,
				false);
		TextView title = (TextView) customView.findViewById(R.id.title);
		title.setText("新版本！");
		popupwindow = new PopupWindow(customView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				true);
		// 设置动画效果
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupwindow.setBackgroundDrawable(dw);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);

		Button bt_no = (Button) customView.findViewById(R.id.bt_no);
		bt_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { // 自动登录时
				// "No" continues with auto-login when it is enabled, then closes the popup.
				if (preferencesService.getAutologin()) {
					String username = preferencesService.getLoginInfo()
							.get("loginName").toString();
					String password = preferencesService.getLoginInfo().get(
							"pwd").toString();
					queryLogin(username, password);
				}
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;

				}
			}
		});

		Button bt_yes = (Button) customView.findViewById(R.id.bt_yes);
		bt_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// "Yes" opens the download link and does not log in.
				updata(updateUrl);
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
			}
		});
		TextView tv_content = (TextView) customView
				.findViewById(R.id.tv_content);
		// The message is indented with two leading spaces.
		tv_content.setText("  " + msg);
		popupwindow.showAtLocation((View) customView.findViewById(R.id.bt_no),
				Gravity.CENTER, 0, 0);

	}

	// 通过传递路径，打开下载链接
	public void updata(String url) {
		// The action string is Intent.ACTION_VIEW, so the system chooses an app, such as a
		// browser, to open the URL.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);

	}

	/** 判断是否显示引导 */
	private void checkShowGuide() {

		// For example, stored 3 and current 4: the guide is shown and 4 is stored, so on the next
		// launch 4 > 4 is false and the guide is skipped.
		int oldVersionCode = SharedPrefUtil.getAppPrefInt(LoginActivity.this,
				"version_code");
		int currentVersionCode = AppUtil.getVersionCode(LoginActivity.this);
		if (currentVersionCode > oldVersionCode) {
			startActivity(new Intent(LoginActivity.this,
					ProductGuideActivity.class));
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			// The new version code is saved right after the guide starts, so the guide appears
			// once per version increase.
			SharedPrefUtil.putAppPrefInt(LoginActivity.this,
					"version_code", currentVersionCode);
		}
	}

}
