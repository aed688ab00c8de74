/*
 * Feedback form: the entered contact and content are wrapped in an OpSuggest inside a
 * MobileSuggestReq with oper type "28" and sent to Config.hut_Circle. A non-null success response
 * shows a toast and closes the screen, and an error shows the server message as a toast. The
 * header background depends on the customer type.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.OpSuggest;
import com.selmeria.tyhealth.request.MobileSuggestReq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

/**
 * 意见反馈
 */
public class UserFeedBackActivity extends BaseActivity implements
		View.OnClickListener {
	Button btn_selectcity;
	TextView tv_post_message;
	EditText et_feedback_contacts, et_feedback_content;
	RelativeLayout rl_top;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userfeedback);
		// rl_top is assigned inside initData(), so this call must come before the background is
		// chosen.
		initData();
		// 设置标题栏背景
		if ("1".equals(Config.getTbCustomer(this).getType())) {
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		} else {
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}

	}

	private void initData() {
		btn_selectcity = (Button) findViewById(R.id.btn_selectcity);
		btn_selectcity.setOnClickListener(this);
		tv_post_message = (TextView) findViewById(R.id.tv_post_message);

		tv_post_message.setOnClickListener(this);
		et_feedback_contacts = (EditText) findViewById(R.id.et_feedback_contacts);
		et_feedback_content = (EditText) findViewById(R.id.et_feedback_content);
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);

	}

	// 提交
	private void querySuggest() {

		MobileSuggestReq req = new MobileSuggestReq();
		OpSuggest suggest = new OpSuggest();
		suggest.setContent(et_feedback_content.getText().toString());
		suggest.setContactway(et_feedback_contacts.getText().toString());
		req.setSuggest(suggest);
		req.setOperType("28");

		// setShowDialog is not called here, so GsonServlet's default dialog behaviour applies.
		GsonServlet<MobileSuggestReq, CommonRes> hospitallistServlet = new GsonServlet<MobileSuggestReq, CommonRes>(
				this);
		hospitallistServlet.setUrl(Config.hut_Circle);
		hospitallistServlet.request(req, CommonRes.class);

		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MobileSuggestReq, CommonRes>() {

					@Override
					public void onResponseEnd(MobileSuggestReq commonReq,
							CommonRes commonRes, boolean result, String errmsg,
							int responseCode) {

					}

					@Override
					public void onResponseEndSuccess(MobileSuggestReq commonReq,
							CommonRes commonRes, String errmsg, int responseCode) {
						// A null response shows no toast and leaves the screen open.
						if (null != commonRes) {
							ToastUtil.show(UserFeedBackActivity.this, "提交成功");
							finish();
						}
					}

					@Override
					public void onResponseEndErr(MobileSuggestReq commonReq,
							CommonRes commonRes, String errmsg, int responseCode) {
						Toast.makeText(UserFeedBackActivity.this, errmsg,
								Toast.LENGTH_SHORT).show();
					}

				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_selectcity:
			finish();
			// Applied after finish() so the close uses these animations.
			overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			break;

		case R.id.tv_post_message:
			// The request is blocked only when both fields are empty; for example, an empty
			// contact with content "abc" is still sent.
			if ("".equals(et_feedback_contacts.getText().toString())
					&& "".equals(et_feedback_content.getText().toString())) {
				Toast.makeText(this, "联系方式或内容不能为空", Toast.LENGTH_SHORT).show();
			} else {
				querySuggest();
			}
			break;
		}
	}
	

}
