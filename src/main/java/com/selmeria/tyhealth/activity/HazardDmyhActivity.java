/*
 * Loads and shows advice for the artery-hardening factor. onCreate reads adviceId and
 * adviceCategoryId from the intent and calls getData. getData sends them with operType "15" and
 * the customer ID while a loading dialog shows. On success, the advice and judgement text are
 * rendered as HTML, and the left and right ABI values are shown when the response carries them.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.ReportParam;
import com.selmeria.tyhealth.entity.hut.ArteryHardening;
import com.selmeria.tyhealth.entity.hut.ReportAdviceValue;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

/**
 * 危害因素-动脉硬化
 */
public class HazardDmyhActivity extends BaseActivity {
	/**
	 * Intent extras passed unchanged into the request; null if the caller did not set them.
	 */
	private String adviceId;
	private String adviceCategoryId;
	private TextView tv_gyf;
	private ProgressDialog progressDialog;
	private TextView tv_pd;
	private TextView tv_zhi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hazard_dmyh_layout);
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_gyf = (TextView) findViewById(R.id.tv_gyfa);
		tv_pd = (TextView) findViewById(R.id.tv_pd);
		tv_zhi = (TextView) findViewById(R.id.tv_zhi);
		adviceId = getIntent().getStringExtra("adviceId");
		adviceCategoryId = getIntent().getStringExtra("adviceCategoryId");
		getData();
	}
	
	private void getData() {
		ReportParam req = new ReportParam();
		req.setOperType("15");
		req.setAdviceId(adviceId);
		req.setAdviceCategoryId(adviceCategoryId);
		req.setSsid(Config.getTbCustomer(this).getID());
		// Dismissed in onResponseEnd, not in the success or error callbacks.
		progressDialog = ViewUtil.createLoadingDialog(this, "动脉硬化数据获取中..");

		GsonServlet<ReportParam, ReportAdviceValue> hospitallistServlet = new GsonServlet<ReportParam, ReportAdviceValue>(this);
		hospitallistServlet.request(req, ReportAdviceValue.class);
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.setOnResponseEndListening(new OnResponseEndListening<ReportParam, ReportAdviceValue>() {

			@Override
			public void onResponseEnd(ReportParam commonReq, ReportAdviceValue commonRes, boolean result, String errmsg, int responseCode) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onResponseEndSuccess(ReportParam commonReq, ReportAdviceValue commonRes, String errmsg,
					int responseCode) {
				// With a null response, the text views keep whatever the layout gave them.
				if (commonRes != null) {
					setTextView(tv_gyf, commonRes.getGyAdvice());
					setTextView(tv_pd, commonRes.getResultpd());
					ArteryHardening dmyhtestValue = commonRes.getDmyhtestValue();
					if (dmyhtestValue != null) {
						// Both ABI getters are joined by string concatenation, so a null value
						// shows as the text "null".
						setTextView(tv_zhi, "左侧ABI：" + dmyhtestValue.getF_abi_l() + "　　右侧ABI：" + dmyhtestValue.getF_abi_r());
					}
				}
			}

			@Override
			public void onResponseEndErr(ReportParam commonReq, ReportAdviceValue commonRes, String errmsg, int responseCode) {
			}
		});
	}

	/**
	 * Maps a judgement code to a label: "1" to 偏低, "3" to 偏高, any other non-null code to 正常, and
	 * null to an empty string; for example "2" gives 正常.
	 */
	private String setTextPdView(String text) {
		return text == null ? "" : (text.equals("1") ? "偏低" : (text.equals("3")? "偏高": "正常"));
	}
	/**
	 * Null becomes empty text; anything else goes through Html.fromHtml, so markup in server text
	 * is shown styled rather than as raw tags.
	 */
	private void setTextView(TextView tv, String text) {
		tv.setText(text == null ? "" : Html.fromHtml(text));
	}
}
