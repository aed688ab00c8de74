/*
 * Loads and shows advice for the metabolic-syndrome factor, following the same request flow as the
 * artery-hardening screen. It uses operType "15" with the advice ID, category ID and customer ID,
 * and shows a loading dialog until the response ends. On success, the advice and overall judgement
 * are filled in. When dxzhztestValue is present, three more lines show height and weight, then
 * BMI, blood sugar and the two blood pressures as labels mapped from their judgement codes.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.DxzhzEntity;
import com.selmeria.tyhealth.entity.ReportParam;
import com.selmeria.tyhealth.entity.hut.ReportAdviceValue;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

/**
 * 危害因素-代谢综合症
 */
public class HazardDxzhzActivity extends BaseActivity {
	/**
	 * Both IDs come from intent extras and are sent unchanged; they are null when the caller omits
	 * them.
	 */
	private String adviceId;
	private String adviceCategoryId;
	private TextView tv_gyf;
	private ProgressDialog progressDialog;
	private TextView tv_pd;
	private TextView tv_zhi;
	private TextView tv_zhito;
	private TextView tv_szss;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hazard_dxzhz_layout);
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_gyf = (TextView) findViewById(R.id.tv_gyfa);
		tv_pd = (TextView) findViewById(R.id.tv_pd);
		tv_zhi = (TextView) findViewById(R.id.tv_zhi);
		tv_zhito = (TextView) findViewById(R.id.tv_zhito);
		tv_szss = (TextView) findViewById(R.id.tv_szss);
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
		// Closed again in onResponseEnd once the request finishes.
		progressDialog = ViewUtil.createLoadingDialog(this, "肥胖数据获取中..");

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
				// A null response leaves all five text views unchanged.
				if (commonRes != null) {
					setTextView(tv_gyf, commonRes.getGyAdvice());
					setTextView(tv_pd, commonRes.getResultpd());
					DxzhzEntity dxzhzEntity = commonRes.getDxzhztestValue();
					if (dxzhzEntity != null) {
						// Height and weight are shown raw; a null getter value appears as "null"
						// through concatenation.
						setTextView(tv_zhi, "身高：" + dxzhzEntity.getHeight() + "　　体重：" + dxzhzEntity.getWeight());
						setTextView(tv_zhito, "BMI：" + setTextPdView(dxzhzEntity.getBmipd()) + "　　血糖：" + setTextPdView(dxzhzEntity.getGlucosepd()));
						// Same mapping for the diastolic and systolic codes; for example, "2" and
						// "3" give 正常 and 偏高.
						setTextView(tv_szss, "舒张压：" + setTextPdView(dxzhzEntity.getDiapd()) + "　　收缩压：" + setTextPdView(dxzhzEntity.getSyspd()));
					}
				}
			}

			@Override
			public void onResponseEndErr(ReportParam commonReq, ReportAdviceValue commonRes, String errmsg, int responseCode) {
			}
		});
	}

	/**
	 * Turns a code into a label: "1" becomes 偏低, "3" becomes 偏高, null becomes empty, and every
	 * other value becomes 正常.
	 */
	private String setTextPdView(String text) {
		return text == null ? "" : (text.equals("1") ? "偏低" : (text.equals("3")? "偏高": "正常"));
	}
	/**
	 * Renders server text as HTML so tags become styling, and shows null as empty text.
	 */
	private void setTextView(TextView tv, String text) {
		tv.setText(text == null ? "" : Html.fromHtml(text));
	}
}
