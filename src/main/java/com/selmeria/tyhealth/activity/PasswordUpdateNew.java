/*
 * Lets a user set a new password. The submit button checks the two new-password fields, then
 * EditPwd posts the account, a fixed old password and the new one on a background thread. That
 * thread stores the parsed reply in the response field and always signals mHandler. mHandler runs
 * on the main thread, reads the field, reports success or the server message, and closes the
 * loading dialog. The response field is the only state passed between the two threads, and it is
 * read only after the FLAG message arrives.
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

public class PasswordUpdateNew extends BaseActivity{
	
	/**
	 * Message code the worker thread sends once the request has finished, whether it succeeded or
	 * threw.
	 */
	private static final int FLAG = 1;
	private EditText et_new_pwd;
	private EditText et_old_pwd;
	private EditText et_re_pwd;
	/**
	 * Written by the worker thread in EditPwd and read by mHandler after FLAG; it keeps its
	 * earlier value if the request or parsing throws.
	 */
	private HospitalOrderResponse response;
	private ProgressDialog progressDialog;
	private PreferencesService preferencesService;
	private String username;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passwordupd);
		
		preferencesService = new PreferencesService(getApplicationContext());
		
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				PasswordUpdateNew.this.overridePendingTransition(R.anim.outtoup_finish,R.anim.inputo_finish);
			}
		});
		
		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		et_re_pwd = (EditText) findViewById(R.id.et_re_pwd);
		
		
		
		Button pc_bt_submit = (Button) findViewById(R.id.pc_bt_submit);

		pc_bt_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String new_pwd = et_new_pwd.getText().toString();
				String re_pwd = et_re_pwd.getText().toString();
				// The old password sent is always this fixed string rather than user input, so the
				// outer check below always passes.
				String old_pwd = "000000";
				
				// Read from the launching Intent on every tap; if the extra is absent this is
				// null.
				username = getIntent().getStringExtra("username");
				
				if (old_pwd != null && !"".equals(old_pwd)) {
					// Checks run in order: new password present, at least 6 characters,
					// confirmation present, then both equal; the first failure shows a toast and
					// nothing is sent. For example "12345" stops at the length check, and "123456"
					// with confirmation "123457" stops at the equality check.
					if (new_pwd != null && !"".equals(new_pwd)) {
						if(new_pwd.length() < 6){
							Toast.makeText(v.getContext(), "请输入6位长度有效密码", Toast.LENGTH_LONG).show();
							return;
						}
						if (re_pwd != null && !"".equals(re_pwd)) {
							if(new_pwd.equals(re_pwd)) {
								EditPwd(username, old_pwd, new_pwd);
							} else {
								Toast.makeText(v.getContext(), "新密码两次输入不一致", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(v.getContext(), "请再次输入新密码", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(v.getContext(), "请输入新密码", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(v.getContext(), "请输入原始密码", Toast.LENGTH_LONG).show();
				}

			}
		});

		
	}

	/**
	 * 提交修改密码请求，结果交给mHandler处理
	 */
	private void EditPwd(final String mobile, final String old_pwd, final String new_pwd) {
		Log.i("selectYY", "selectYY");
		progressDialog = ViewUtil.createLoadingDialog(this, "提交中..");

		// The network call runs off the main thread; its result reaches the UI only through
		// mHandler.
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "YOUR_CID"));
					params.add(new BasicNameValuePair("ckey", "YOUR_CKEY"));
					params.add(new BasicNameValuePair("account",mobile));
					params.add(new BasicNameValuePair("oldPassword",old_pwd));
					params.add(new BasicNameValuePair("password",new_pwd));
					String Json = HttpUtil.postStringByEntity(params,
							Config.order + "v1/modifyUserPassword");
					Log.i("PasswordUpdateActivity", Json);
					response = (HospitalOrderResponse) GsonUtil.getJsonObject(Json, HospitalOrderResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Sent in finally so the dialog is dismissed even when the request or parsing
					// throws.
					mHandler.sendEmptyMessage(FLAG);
				}
			};
		}.start();
	}
	
	/**
	 * Created in a field initializer while the activity is constructed on the main thread, so
	 * handleMessage runs there and may touch views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case FLAG:
				// A null response shows no message but still closes the dialog; code "00000"
				// counts as success, and any other code shows the server's message.
				if (response != null) {
					if ("00000".equals(response.getCode())) {
						preferencesService.saveLoginInfo(Config.getTbCustomer(PasswordUpdateNew.this).getMobile(), "", true, "");
						ToastUtil.show(PasswordUpdateNew.this, "修改密码成功,下次登录使用新密码登录!");
						finish();
					} else {
						ToastUtil.show(PasswordUpdateNew.this, "" + response.getMessage());
					}
				}
				
				dismissDialog();
				break;
			default:
				break;
			}
		};

	};
	
	/**
	 * 关闭ProgressDialog
	 */
	private void dismissDialog() {
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
	}

}
