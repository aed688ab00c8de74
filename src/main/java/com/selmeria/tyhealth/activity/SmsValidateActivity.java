/*
 * Collects a mobile number and an SMS code. The verify button sends operation "405" with the
 * number as the ID and toasts the message that comes back. The next button checks only that both
 * fields are non-empty, then hands the number and the code to EditPasswordActivity and closes this
 * screen; the code is not checked against the server here.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melnevik.base.gson.GsonServlet;
import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.VerifyReq;
import com.selmeria.tyhealth.response.VerifyRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;

/**
 * Forgotten password, first step: an SMS code is sent to the mobile (op 405); the code typed in
 * goes on to EditPasswordActivity as the key of the reset.
 */
public class SmsValidateActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_mobile, et_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_validate);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_code = (EditText) findViewById(R.id.et_code);
		((Button) findViewById(R.id.btn_verify)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_next)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_back)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The mobile number is read before the switch because both verify and next need it.
		String mobile = et_mobile.getText().toString().trim();
		switch (v.getId()) {
		case R.id.btn_verify:
			if (mobile.length() == 0) {
				ToastUtil.show(this, "请输入手机号码");
				break;
			}
			VerifyReq req = new VerifyReq();
			req.setId(mobile);
			req.setOperType("405");
			GsonServlet<VerifyReq, VerifyRes> servlet = new GsonServlet<VerifyReq, VerifyRes>(this);
			servlet.setUrl(Config.hut_Url);
			// No loading dialog is shown, so the toast from the reply is the only feedback.
			servlet.setShowDialog(false);
			servlet.request(req, VerifyRes.class);
			servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<VerifyReq, VerifyRes>() {
				@Override
				public void onResponseEnd(VerifyReq commonReq, VerifyRes commonRes, boolean result, String errmsg,
						int responseCode) {
				}

				@Override
				public void onResponseEndSuccess(VerifyReq commonReq, VerifyRes commonRes, String errmsg,
						int responseCode) {
					if (commonRes != null) {
						// The toast shows the reply's own msg text; a null reply shows nothing.
						ToastUtil.show(SmsValidateActivity.this, commonRes.getMsg());
					}
				}

				@Override
				public void onResponseEndErr(VerifyReq commonReq, VerifyRes commonRes, String errmsg,
						int responseCode) {
					ToastUtil.show(SmsValidateActivity.this, errmsg);
				}
			});
			break;
		case R.id.btn_next:
			String code = et_code.getText().toString().trim();
			if (mobile.length() == 0) {
				ToastUtil.show(this, "请输入手机号码");
			} else if (code.length() == 0) {
				ToastUtil.show(this, "请输入验证码");
			} else {
				Intent intent = new Intent(this, EditPasswordActivity.class);
				// "from_find" marks the reset path for EditPasswordActivity; the typed code
				// travels unchecked as "key".
				intent.putExtra("from_find", "from_find");
				intent.putExtra("user_name", mobile);
				intent.putExtra("key", code);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so leaving the password
				// screen does not return here.
				finish();
			}
			break;
		case R.id.btn_back:
			finish();
			overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			break;
		}
	}
}
