/*
 * Loads one report for the signed-in customer and shows its advice, its judgement and the bone
 * density T and Z scores as text, with no chart. onCreate binds three text views and reads
 * adviceId and adviceCategoryId from the intent, then getData sends the request to Config.hut_Url.
 * The success callback fills the views from the response, and the end callback dismisses the
 * loading dialog that was created before the request.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.ReportParam;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensity;
import com.selmeria.tyhealth.entity.hut.ReportAdviceValue;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.GsonServlet;

/**
 * 骨质疏松
 *
 */
public class HazardGzssActivity extends BaseActivity {
	private TextView tv_zhi;
	private ProgressDialog progressDialog;
	private TextView tv_gyf;
	private TextView tv_pd;
	private String adviceId;
	private String adviceCategoryId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hazard_gzss_layout);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_gyf=(TextView)findViewById(R.id.tv_gyfa);
		tv_pd=(TextView)findViewById(R.id.tv_pd);
		tv_zhi=(TextView) findViewById(R.id.tv_zhi);
		// A missing extra yields null, which goes into the request unchanged.
		adviceId=getIntent().getStringExtra("adviceId");
		adviceCategoryId=getIntent().getStringExtra("adviceCategoryId");
		getData();
	}
	/**
	 * 获取检测数据
	 */
	private void getData(){
		ReportParam req=new ReportParam();
		req.setOperType("15");//获取报告
		req.setAdviceId(adviceId);
		req.setAdviceCategoryId(adviceCategoryId);
		// The ssid is the id of the customer record that Config.getTbCustomer returns for this
		// activity.
		req.setSsid(Config.getTbCustomer(HazardGzssActivity.this).getID());
		progressDialog = ViewUtil.createLoadingDialog(HazardGzssActivity.this, "肥胖数据获取中..");
		GsonServlet<ReportParam, ReportAdviceValue> hospitallistServlet =new GsonServlet<ReportParam, ReportAdviceValue>(HazardGzssActivity.this);
		hospitallistServlet.request(req, ReportAdviceValue.class);
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportParam, ReportAdviceValue>() {
			
			@Override
			public void onResponseEndSuccess(ReportParam commonReq, ReportAdviceValue commonRes, String errmsg,
					int responseCode) {
				// With a null body, all three views keep their layout text. With a null score
				// record, only tv_zhi keeps its layout text.
				if(commonRes!=null){
					setTextView(tv_gyf, commonRes.getGyAdvice());
					setTextView(tv_pd, commonRes.getResultpd());
					BoneMineralDensity bmdtestValue=commonRes.getGzsstestValue();
					if(bmdtestValue!=null){
						// Both scores go on one line, separated by two ideographic spaces, and a
						// null score prints as the text null.
						setTextView(tv_zhi, "T值："+bmdtestValue.getTSCORE()+"　　Z值："+bmdtestValue.getZSCORE());
					}
				}
			}
			
			@Override
			public void onResponseEndErr(ReportParam commonReq, ReportAdviceValue commonRes, String errmsg,
					int responseCode) {
			}
			
			@Override
			public void onResponseEnd(ReportParam commonReq, ReportAdviceValue commonRes, boolean result, String errmsg,
					int responseCode) {
				// The dialog is closed in the callback that carries the result flag; the success
				// and error handlers never touch it.
				if(progressDialog!=null)progressDialog.dismiss();
			}
		});
	}
	/**
	 * 偏低，偏高设置
	 */
	private String setTextPdView(String src){
		// Code 1 maps to 偏低 and code 3 maps to 偏高. Any other non-null code gives 正常, and null
		// gives an empty string.
		return src==null?"":(src.equals("1")?"偏低":src.equals("3")?"偏高":"正常");
	}
	private void setTextView(TextView view,String src){
		// Text is rendered through Html.fromHtml, so markup from the server shows as formatting;
		// null clears the view.
		view.setText(src==null?"":Html.fromHtml(src));
	}
}
