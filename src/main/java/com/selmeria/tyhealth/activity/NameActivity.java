/*
 * Lets the user enter a new name and send it with their employee record ID under operation type
 * "2031" to Config.hut_Url. The "over" button reads the text field and rejects empty input. On
 * success the activity sets RESULT_OK with the new name in the "name" extra and shows a toast, but
 * stays open; the caller receives that result when the activity finishes, for example through
 * btn_back.
 */
package com.selmeria.tyhealth.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.TbCustomer;
import com.selmeria.tyhealth.request.ChangeInformationRequest;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

public class NameActivity extends BaseActivity {
	private Button btn_back;
	private String name;
	private TextView over;
	private TbCustomer tbCustomer;
	private ProgressDialog progressDialog;
	private EditText et_login_username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_activity);

		btn_back = (Button) this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NameActivity.this.finish();
			}
		});
		over = (TextView) this.findViewById(R.id.over);
		over.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// et_login_username is assigned at the end of onCreate, but this listener reads it
				// only on a click, which comes after onCreate has finished.
				name = et_login_username.getText().toString();
				if (name == null || "".equals(name)) {
					// For empty input the message is passed to ViewUtil.createLoadingDialog and no
					// request is sent.
					progressDialog = ViewUtil.createLoadingDialog(
							NameActivity.this, "姓名不能为空");
					return;
				}
				initname(name);
			}
		});
		et_login_username = (EditText) this
				.findViewById(R.id.et_login_username);

	}

	/**
	 * The parameter is final so the success callback can put the submitted name into the result
	 * Intent.
	 */
	private void initname(final String name) {
		// 初始化
		ChangeInformationRequest req = new ChangeInformationRequest();
		// EmployeeId
		req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		// EmployeeName
		req.setEmployeeName(name);
		// 操作类型
		req.setOperType("2031");
		// 实例化
		GsonServlet<ChangeInformationRequest, CommonRes> health = new GsonServlet<ChangeInformationRequest, CommonRes>(
				this);
		// 发送请求
		health.request(req, CommonRes.class);
		health.setShowDialog(false);
		// url
		health.setUrl(Config.hut_Url);
		// 结果处理
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ChangeInformationRequest, CommonRes>() {

			@Override
			public void onResponseEnd(ChangeInformationRequest commonReq,
					CommonRes commonRes, boolean result, String errmsg,
					int responseCode) {

			}

			@Override
			public void onResponseEndErr(ChangeInformationRequest commonReq,
					CommonRes commonRes, String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(ChangeInformationRequest commonReq,
					CommonRes commonRes, String errmsg, int responseCode) {
				Intent intent = new Intent();
				intent.putExtra("name", name);
				// Only the success path sets a result; an error response leaves the activity with
				// its default result.
				setResult(Activity.RESULT_OK, intent);
				Log.e("oao", "RESULT_OK");
				ToastUtil.show(NameActivity.this, "修改成功");
			}
		});
	}
}
