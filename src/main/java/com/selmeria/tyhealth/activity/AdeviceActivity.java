/*
 * Collects a free-text reply for an audit and submits it. The audit id comes from the launching
 * intent's "id" extra. Pressing the confirm button sends that id, with the typed text as the audit
 * result, through a GsonServlet request of operation type 2027. A non-null success response shows
 * a rejection toast and an error response shows the server message; the screen stays open in both
 * cases.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.ActivityAuditRequest;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

public class AdeviceActivity extends BaseActivity implements View.OnClickListener {
	private ImageView btn_back;
	private TextView btn_sure;
	private String id;
	private String result;
	private EditText question_talk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adevice_activity);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		btn_sure = (TextView) findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(this);
		question_talk = (EditText) findViewById(R.id.question_talk);
		// ApprovalContent passes its stored audit id here, which is null if its content request
		// had not yet succeeded.
		id = this.getIntent().getStringExtra("id");
        result=question_talk.getText().toString();
	}
     
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_sure:
			// The text is read again at click time, so the request carries what the box holds now
			// rather than what it held in onCreate.
			result=question_talk.getText().toString();
			initdate(id, result);
			break;
		default:
			break;
		}

	}

	private void initdate(String id, String result) {
		ActivityAuditRequest req = new ActivityAuditRequest();
		req.setAuditId(id);//审批id
		// The remark is always sent empty; the reply itself goes in the result field.
		req.setAuditRemark("");
		req.setAuditResult(result);;
		req.setOperType("2027");
		GsonServlet<ActivityAuditRequest, CommonRes> health = new GsonServlet<ActivityAuditRequest, CommonRes>(this);
		health.request(req, CommonRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ActivityAuditRequest, CommonRes>() {

			@Override
			public void onResponseEndSuccess(ActivityAuditRequest commonReq,
					CommonRes commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					ToastUtil.show(AdeviceActivity.this, "驳回成功");
				}
			}

			@Override
			public void onResponseEndErr(ActivityAuditRequest commonReq,
					CommonRes commonRes, String errmsg, int responseCode) {
				ToastUtil.show(AdeviceActivity.this, errmsg);
			}

			@Override
			public void onResponseEnd(ActivityAuditRequest commonReq,
					CommonRes commonRes, boolean result, String errmsg,
					int responseCode) {

			}
		});
	}
}
