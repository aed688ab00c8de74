/*
 * Shows one activity's details for approval and lets the user pass or reject it. onCreate binds
 * the views and calls active with the "id" extra, which requests the activity content (operation
 * 2014). On success it fills the text views and saves the audit id in astid. The pass button sends
 * that audit id with result "01" through initdate (operation 2027), and the reject button opens
 * AdeviceActivity with the same audit id so a reason can be typed there. astid must arrive from
 * the content response before either button carries a real id.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.ActivityAuditRequest;
import com.selmeria.tyhealth.request.ActivityContentReq;
import com.selmeria.tyhealth.request.hut.PlayRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

public class ApprovalContent extends BaseActivity implements View.OnClickListener {
	private String id;
	/**
	 * Set only in the content success callback, and null until then.
	 */
	private String astid;//审批id
	private ImageView btn_back;// 返回键
	private TextView title;// 标题
	private TextView content;
	private TextView act_time;
	private TextView atc_time;
	private TextView app_time;
	private TextView ppa_time;
	private TextView active_type;
	private TextView test_person;
	private TextView ppa_phone;
	private TextView duixiang;// 对象
	private TextView closs;// 通过
	private TextView bohui;// 驳回
    /**
     * Holds the last result sent from this screen; only the pass button sets it.
     */
    private String result;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_activity);
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		act_time = (TextView) findViewById(R.id.act_time);
		atc_time = (TextView) findViewById(R.id.atc_time);
		app_time = (TextView) findViewById(R.id.app_time);
		ppa_time = (TextView) findViewById(R.id.ppa_time);
		active_type = (TextView) findViewById(R.id.active_type);
		test_person = (TextView) findViewById(R.id.test_person);
		ppa_phone = (TextView) findViewById(R.id.ppa_phone);
		duixiang = (TextView) findViewById(R.id.duixiang);
		closs = (TextView) findViewById(R.id.closs);
		closs.setOnClickListener(this);
		bohui = (TextView) findViewById(R.id.bohui);
		bohui.setOnClickListener(this);
		// 获取到上一页传递过来的id值
		id = this.getIntent().getStringExtra("id");
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		active(id);
	}
    
	/**
	 * 活动内容
	 * 
	 * @param id
	 */
	private void active(final String id) {
		ActivityContentReq req = new ActivityContentReq();
		req.setActivityId(id);
		req.setContentType("02");
		// Config.getTbCustomer(this) must return a customer here, because its record id is read
		// directly.
		req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		req.setOperType("2014");
		GsonServlet<ActivityContentReq, PlayRes> health = new GsonServlet<ActivityContentReq, PlayRes>(
				this);
		health.request(req, PlayRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ActivityContentReq, PlayRes>() {
			@Override
			public void onResponseEndSuccess(ActivityContentReq commonReq,
					PlayRes commonRes, String errmsg, int responseCode) {
				// A null body leaves every field at its layout text and leaves astid unchanged.
				if (commonRes != null) {
					title.setText(commonRes.getActivityName());
					content.setText(commonRes.getActivityContent());
					act_time.setText(commonRes.getApplyStartTime());
					atc_time.setText(commonRes.getApplyEndTime());
					app_time.setText(commonRes.getStartTime());
					ppa_time.setText(commonRes.getEndTime());
					active_type.setText(commonRes.getActivityTypeName());
					test_person.setText(commonRes.getConnectPerson1());
					ppa_phone.setText(commonRes.getConnectPhone1());
					// Saved for the pass and reject buttons. This is the audit id, which is
					// separate from the activity id used to fetch the content.
					astid=commonRes.getAuditId();
				}
			}

			// Errors are shown to the user, and the screen keeps its layout text.
			@Override
			public void onResponseEndErr(ActivityContentReq commonReq,
					PlayRes commonRes, String errmsg, int responseCode) {
				ToastUtil.show(ApprovalContent.this, errmsg);
			}

			@Override
			public void onResponseEnd(ActivityContentReq commonReq,
					PlayRes commonRes, boolean result, String errmsg,
					int responseCode) {

			}
		});
	}

	/**
	 * 所审批的方法
	 * @param id
	 * @param result
	 */
	private void initdate(String id, String result) {
		// Sends the audit decision for the given audit id. This screen calls it only with result
		// "01"; rejections go through AdeviceActivity, which uses the same operation 2027 with the
		// typed text as the result.
		ActivityAuditRequest req = new ActivityAuditRequest();
		req.setAuditId(id);//审批id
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
				// Only a non-null body counts as success. The screen stays open after the toast,
				// so the user leaves with the back button.
				if (commonRes != null) {
					ToastUtil.show(ApprovalContent.this, "审批成功");
				}
			}

			@Override
			public void onResponseEndErr(ActivityAuditRequest commonReq,
					CommonRes commonRes, String errmsg, int responseCode) {
				ToastUtil.show(ApprovalContent.this, errmsg);
			}

			@Override
			public void onResponseEnd(ActivityAuditRequest commonReq,
					CommonRes commonRes, boolean result, String errmsg,
					int responseCode) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.closs:
			result="01";
			initdate(astid, result);
			break;
		case R.id.bohui:
			// The audit id is passed on as the "id" extra, the key that AdeviceActivity reads.
			Intent intent = new Intent(this, AdeviceActivity.class);
			intent.putExtra("id", astid);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

}
