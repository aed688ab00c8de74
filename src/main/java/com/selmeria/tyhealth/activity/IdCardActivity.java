/*
 * Lets the user type an ID card number, checks it locally with IDCardUtil and, if it passes, sends
 * it to the server as the customer's identify code and closes the screen. The back button closes
 * the screen without sending anything.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.ChangeInformationRequest;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.IDCardUtil;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

/**
 * ID卡
 * 
 */
public class IdCardActivity extends BaseActivity {

	private TextView over;
	private Button btn_back;
	private ProgressDialog progressDialog;
	private EditText et_login_username;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.id_card_activity);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IdCardActivity.this.finish();

			}
		});
		over = (TextView) findViewById(R.id.over);
		// For an accepted number, initname starts the request and finish() follows at once, so the
		// screen closes without waiting for a reply.
		over.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				name = et_login_username.getText().toString();
				// A number that IDNumIsInvalid rejects only shows a toast and leaves the screen
				// open for another try.
				if (IDCardUtil.IDNumIsInvalid(name)) {
					ToastUtil.show(IdCardActivity.this, "输入身份证有误！请重新输入");
				} else {
					if (name == null && "".equals(name)) {
						progressDialog = ViewUtil.createLoadingDialog(IdCardActivity.this, "身份证号码不能为空");
					}

					initname(name);
					IdCardActivity.this.finish();
				}

			}
		});
		// The click listener reads this field only when tapped, after onCreate has returned, so
		// assigning it last still works.
		et_login_username = (EditText) findViewById(R.id.et_login_username);

	}

	/**
	 * Sends the number with the customer's record id and operation type "2031"; all three response
	 * callbacks are empty, so nothing here reports the outcome.
	 */
	private void initname(String name) {
		final ChangeInformationRequest req = new ChangeInformationRequest();
		req.setEmployeeId(Config.getTbCustomer(IdCardActivity.this).getRecordId());
		req.setIdentifyCode(name);
		req.setOperType("2031");

		final GsonServlet<ChangeInformationRequest, CommonRes> health = new GsonServlet<ChangeInformationRequest, CommonRes>(
				IdCardActivity.this);
		health.request(req, CommonRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ChangeInformationRequest, CommonRes>() {

			@Override
			public void onResponseEnd(ChangeInformationRequest commonReq, CommonRes commonRes, boolean result,
					String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(ChangeInformationRequest commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {

			}

			@Override
			public void onResponseEndErr(ChangeInformationRequest commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {

			}
		});
	}
}
