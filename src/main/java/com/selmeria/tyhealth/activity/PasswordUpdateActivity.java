/*
 * Changes the user's password through the order service. The submit button checks the three fields
 * in order. EditPwd then shows a loading dialog, posts the account and the old and new passwords
 * on a worker thread, parses the reply into response and signals the handler. On code "00000" the
 * handler stores the login with an empty password, turns off auto-login and closes the screen. Any
 * other code shows the server's message.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.HospitalOrderResponse;
import com.selmeria.tyhealth.service.PreferencesService;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 修改密码
 */
@SuppressWarnings("deprecation")
public class PasswordUpdateActivity extends BaseActivity {

	private EditText et_old_pwd;
	private EditText et_new_pwd;
	private EditText et_re_pwd;
	private ProgressDialog progressDialog;
	/**
	 * Written on the worker thread and read by the handler only after FLAG is posted.
	 */
	private HospitalOrderResponse response;
	private final static int FLAG = 1;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLAG:
				if (response != null) {
					if ("00000".equals(response.getCode())) {
						// Stores the login for the cached mobile number with the password argument
						// left empty.
						preferencesService.saveLoginInfo(Config.getTbCustomer(PasswordUpdateActivity.this).getMobile(), "", true, "");
						ToastUtil.show(PasswordUpdateActivity.this,"修改密码成功,下次登录使用新密码登录!");
						// A new PreferencesService writes auto-login as false, so auto-login is
						// off after the change.
						preferencesService = new PreferencesService(
								getApplicationContext());
						boolean autologin = preferencesService
								.getAutologin();
						autologin = false;
						preferencesService.saveAutologin(autologin);
						finish();
					} else {
						ToastUtil.show(PasswordUpdateActivity.this,
								""+ response.getMessage());
					}

				}
				// Runs for every reply. If response is still null after a failed request, closing
				// the dialog is the only visible effect.
				dismissDialog();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Assigned in onCreate, before any submit can reach the handler that uses it.
	 */
	private PreferencesService preferencesService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_password);
		preferencesService = new PreferencesService(getApplicationContext());
		findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
						overridePendingTransition(R.anim.outtoup_finish,
								R.anim.inputo_finish);
					}
				});
		et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		et_re_pwd = (EditText) findViewById(R.id.et_re_pwd);

		Button pc_bt_submit = (Button) findViewById(R.id.pc_bt_submit);
		pc_bt_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String new_pwd = et_new_pwd.getText().toString();
				String re_pwd = et_re_pwd.getText().toString();
				String old_pwd = et_old_pwd.getText().toString();
				// Checks run in this order: old password, new password, length of at least 6,
				// confirmation present, then a match. For example, a 5-character new password
				// stops at the length check even if the confirmation is empty.
				if (old_pwd != null && !"".equals(old_pwd)) {
					if (new_pwd != null && !"".equals(new_pwd)) {
						if (new_pwd.length() < 6) {
							Toast.makeText(v.getContext(), "请输入6位长度有效密码",
									Toast.LENGTH_LONG).show();
						} else if (re_pwd != null && !"".equals(re_pwd)) {
							if (new_pwd.equals(re_pwd) == true) {
								// The account sent is the cached customer's mobile number.
								EditPwd(Config.getTbCustomer(PasswordUpdateActivity.this).getMobile(),
										old_pwd, new_pwd);
							} else {
								Toast.makeText(v.getContext(), "新密码两次输入不一致",
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(v.getContext(), "请再次输入新密码",
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(v.getContext(), "请输入新密码",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(v.getContext(), "请输入原始密码",
							Toast.LENGTH_LONG).show();
				}
			}

		});

	}

	private void EditPwd(final String mobile, final String old_pwd, final String new_pwd) {
		Log.i("selectYY","selectYY");
		// The handler dismisses this dialog once FLAG arrives.
		progressDialog = ViewUtil.createLoadingDialog(this,"提交中..");

		new Thread() {

			@Override
			public void run() {

				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "YOUR_CID"));
					params.add(new BasicNameValuePair("ckey", "YOUR_CKEY"));
					params.add(new BasicNameValuePair("account", mobile));
					params.add(new BasicNameValuePair("oldPassword", old_pwd));
					params.add(new BasicNameValuePair("password", new_pwd));
					String json = HttpUtil.postStringByEntity(params,
						Config.order + "v1/modifyUserPassword");
					Log.i("PasswordUpdateActivity", json);
					// If posting or parsing throws, response keeps its earlier value, and the
					// handler still runs from finally.
					response = GsonUtil.getJsonObject(json,
							HospitalOrderResponse.class);			
									
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					// Posted in finally so the loading dialog closes after both success and
					// failure.
					mHandler.sendEmptyMessage(FLAG);
				}
			}
		}.start();


	}

	private void dismissDialog() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}
}
