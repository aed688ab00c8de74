/*
 * Loads one report for the signed-in customer and shows its advice text, a judgement text, the
 * latest weight and a weight history chart. onCreate binds the views and reads adviceId and
 * adviceCategoryId from the launching intent, then calls getData, which sends a ReportParam
 * through a GsonServlet to Config.hut_Url. When the response arrives, the success callback fills
 * the text views and hands the weight list to setVluse. setVluse builds two parallel label and
 * value arrays for HeightWeightView and reveals ll_view. The loading dialog created before the
 * request is dismissed in the end callback.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.ReportParam;
import com.selmeria.tyhealth.entity.hut.ReportAdviceValue;
import com.selmeria.tyhealth.entity.hut.TbHeightWeight;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.HeightWeightView;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class HazardFpzActivity extends BaseActivity {
	private HeightWeightView heightWeightView;
	private TextView tv_zhi;
	private LinearLayout ll_view;
	private TextView tv_gyf;
	private TextView tv_pd;
	private String adviceId;
	private String adviceCategoryId;
	private ProgressDialog progressDialog;
	/**
	 * X-axis labels for the chart, rebuilt on every setVluse call, with entry i belonging to the
	 * same record as SgtzDate[i].
	 */
	private String[] XmDate;
	/**
	 * Weight values for the chart, kept as strings and parallel to XmDate.
	 */
	private String[] SgtzDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hazard_fpz_layout);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_gyf=(TextView)findViewById(R.id.tv_gyfa);
		tv_pd=(TextView)findViewById(R.id.tv_pd);
		heightWeightView=(HeightWeightView)findViewById(R.id.heightWeightView);
		tv_zhi=(TextView) findViewById(R.id.tv_zhi);
		ll_view=(LinearLayout) findViewById(R.id.ll_view);
		// getStringExtra returns null when the intent lacks the extra, and that null is passed on
		// unchanged in the request.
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
		req.setSsid(Config.getTbCustomer(HazardFpzActivity.this).getID());
		progressDialog = ViewUtil.createLoadingDialog(HazardFpzActivity.this, "肥胖数据获取中..");
		GsonServlet<ReportParam, ReportAdviceValue> hospitallistServlet =new GsonServlet<ReportParam, ReportAdviceValue>(HazardFpzActivity.this);
		hospitallistServlet.request(req, ReportAdviceValue.class);
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportParam, ReportAdviceValue>() {
			
			@Override
			public void onResponseEndSuccess(ReportParam commonReq, ReportAdviceValue commonRes, String errmsg,
					int responseCode) {
				// With a null body, every view keeps its layout state and the chart area is left
				// as it was.
				if(commonRes!=null){
					setTextView(tv_gyf, commonRes.getGyAdvice());
					setTextView(tv_pd, commonRes.getResultpd());
					TbHeightWeight fpztestValue=commonRes.getFpztestValue();
					if(fpztestValue!=null){
						// Java string concatenation turns a null weight into the text null after
						// the label.
						setTextView(tv_zhi, "体重："+fpztestValue.getWeight());
					}
					setVluse(commonRes.getFpzpictureValue());
				}
			}
			
			@Override
			public void onResponseEndErr(ReportParam commonReq, ReportAdviceValue commonRes, String errmsg,
					int responseCode) {
			}
			
			@Override
			public void onResponseEnd(ReportParam commonReq, ReportAdviceValue commonRes, boolean result, String errmsg,
					int responseCode) {
				// The dialog is closed here, in the callback that also carries the result flag, so
				// neither the success handler nor the error handler closes it.
				if(progressDialog!=null)progressDialog.dismiss();
			}
		});
	}
	
	/**
	给图表列表赋值
	*/
	public void setVluse(List<TbHeightWeight> list){
		if(list!=null){
			XmDate=new String[list.size()];//X轴日期
			SgtzDate=new String[list.size()];
			for (int i=0;i<list.size();i++) {
				TbHeightWeight obj=list.get(i);
				// A missing weight becomes the string 0 here, whereas the blood pressure screen
				// uses an empty string.
				SgtzDate[i]=obj.getWeight()==null?"0":obj.getWeight();
				XmDate[i]=DataUtils.formatDate(obj.getDateDetection(), "yyyy-MM-dd HH:mm:ss", "MM/dd");//日期
				
			}
			// An empty list still reaches this point, so the chart area is shown with zero-length
			// arrays; only a null list leaves it in its layout state.
			ll_view.setVisibility(View.VISIBLE);
			heightWeightView.setInfo(XmDate, SgtzDate);
		}
	}
	
	/**
	 * 偏低，偏高设置
	 */
	private String setTextPdView(String src){
		// Code 1 maps to 偏低 and code 3 maps to 偏高. Any other non-null value, such as 2, gives 正常,
		// and null gives an empty string.
		return src==null?"":(src.equals("1")?"偏低":src.equals("3")?"偏高":"正常");
	}
	private void setTextView(TextView view,String src){
		// Server text goes through Html.fromHtml, so markup in advice strings is rendered as
		// formatting; a null value clears the view.
		view.setText(src==null?"":Html.fromHtml(src));
	}
}
