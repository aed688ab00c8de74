/*
 * Loads one report for the signed-in customer and shows its advice, its judgement, the latest
 * glucose reading and a chart of past blood sugar results. onCreate binds the views and reads
 * adviceId and adviceCategoryId from the intent, then getData sends the request to Config.hut_Url.
 * The success callback fills the text views and passes the result list to setVluse, which builds
 * three parallel arrays for SugarChartView and reveals ll_view. The loading dialog is dismissed in
 * the end callback.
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
import com.selmeria.tyhealth.entity.hut.TbBloodSugar;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.PressureChartView;
import com.selmeria.tyhealth.view.SugarChartView;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 糖尿病
 */
public class HazardTnbActivity extends BaseActivity {
	private SugarChartView sugarChart;
	/**
	 * Time-of-day labels, one per record, parallel to XmDate and SsyDate.
	 */
	private String[] XhDate;
	private String[] XmDate;
	/**
	 * Chart values from getResult_value, one per record and in the same order as the list.
	 */
	private String[] SsyDate;
	private LinearLayout ll_view;
	private String adviceId;
	private String adviceCategoryId;
	private ProgressDialog progressDialog;
	private TextView tv_gyf;
	private TextView tv_pd;
	private TextView tv_zhi;
	private PressureChartView pressureChart;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hazard_tnb_layout);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		sugarChart=(SugarChartView)findViewById(R.id.sugarChart);
		tv_gyf=(TextView)findViewById(R.id.tv_gyfa);
		tv_pd=(TextView)findViewById(R.id.tv_pd);
		pressureChart=(PressureChartView)findViewById(R.id.pressureChart);
		tv_zhi=(TextView) findViewById(R.id.tv_zhi);
		ll_view=(LinearLayout) findViewById(R.id.ll_view);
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
		req.setSsid(Config.getTbCustomer(HazardTnbActivity.this).getID());
		progressDialog = ViewUtil.createLoadingDialog(HazardTnbActivity.this, "糖尿病数据获取中..");
		GsonServlet<ReportParam, ReportAdviceValue> hospitallistServlet =new GsonServlet<ReportParam, ReportAdviceValue>(HazardTnbActivity.this);
		hospitallistServlet.request(req, ReportAdviceValue.class);
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportParam, ReportAdviceValue>() {
			
			@Override
			public void onResponseEndSuccess(ReportParam commonReq, ReportAdviceValue commonRes, String errmsg,
					int responseCode) {
				// With a null body, the text views and chart area keep their layout state.
				if(commonRes!=null){
					setTextView(tv_gyf, commonRes.getGyAdvice());
					setTextView(tv_pd, commonRes.getResultpd());
					TbBloodSugar tbBloodSugar= commonRes.getTnbtestValue();
					if(tbBloodSugar!=null){
						// tv_zhi shows the glucose reading itself; the chart gets result_value.
						setTextView(tv_zhi, "血糖值："+tbBloodSugar.getGlucose());
					}
					// The chart list comes from getTnbpictureValue, which is separate from the
					// single test value shown above.
					setVluse(commonRes.getTnbpictureValue());
				}
			}
			
			@Override
			public void onResponseEndErr(ReportParam commonReq, ReportAdviceValue commonRes, String errmsg,
					int responseCode) {
			}
			
			@Override
			public void onResponseEnd(ReportParam commonReq, ReportAdviceValue commonRes, boolean result, String errmsg,
					int responseCode) {
				// The dialog is closed in the callback that carries the result flag, not in the
				// success or error handler.
				if(progressDialog!=null)progressDialog.dismiss();
			}
		});
	}
	
	/**
	给图表列表赋值
	*/
	public void setVluse(List<TbBloodSugar> list){
		if(list!=null){
			SsyDate=new String[list.size()];//糖尿病指数
			XhDate=new String[list.size()];//X轴数据
			XmDate=new String[list.size()];//X轴日期
			for (int i=0;i<list.size();i++) {
				TbBloodSugar obj=list.get(i);
				// A missing result becomes an empty string, so all three arrays keep the length of
				// the list.
				SsyDate[i]=obj.getResult_value()==null?"":obj.getResult_value();//糖尿病指数
				// On this screen the detection time is read with the slash-separated yyyy/MM/dd
				// pattern, unlike the dash pattern used on the weight and blood pressure screens.
				// Both labels come from the same timestamp.
				XhDate[i]=DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "HH:mm");//时间				
				XmDate[i]=DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "MM/dd");//日期
			}
			// An empty list still reaches this point and shows the chart area with zero-length
			// arrays; only a null list leaves it hidden or shown as the layout set it.
			ll_view.setVisibility(View.VISIBLE);
			sugarChart.setInfo(XmDate, XhDate, SsyDate);
		}
	}
	
	/**
	 * 偏低，偏高设置
	 */
	
	private String setTextPdView(String src){
		// Code 1 maps to 偏低 and code 3 maps to 偏高. Any other non-null code, such as 2, gives 正常,
		// and null gives an empty string.
		return src==null?"":(src.equals("1")?"偏低":src.equals("3")?"偏高":"正常");
	}
	private void setTextView(TextView view,String src){
		// Server text is rendered as HTML, and null clears the view.
		view.setText(src==null?"":Html.fromHtml(src));
	}
}
