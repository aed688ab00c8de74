/*
 * Loads one report for the signed-in customer and shows its advice text, a judgement, the latest
 * blood pressure reading and a chart of past readings. onCreate binds the views and reads adviceId
 * and adviceCategoryId from the intent, then getData sends the request to Config.hut_Url. The
 * success callback fills the text views and passes the reading list to setVluse, which turns each
 * record into five parallel strings for PressureChartView. The loading dialog made in getData is
 * closed in the end callback.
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
import com.selmeria.tyhealth.entity.hut.TbBloodpressure;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.PressureChartView;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class HazardGxyActivity extends BaseActivity {
	private PressureChartView pressureChart;
	/**
	 * Time-of-day labels in HH:mm form, one per reading, parallel to XmDate and the value arrays.
	 */
	private String[] XhDate;
	private String[] XmDate;
	private String[] SsyDate;
	/**
	 * Diastolic values from getDia, index-aligned with SsyDate.
	 */
	private String[] SzyDate;
	private String[] XlDate;
	private TextView tv_zhi;
	private LinearLayout ll_view;
	private String adviceId;
	private String adviceCategoryId;
	private ProgressDialog progressDialog;
	private TextView tv_gyf;
	private TextView tv_pd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hazard_gxy_layout);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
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
		req.setSsid(Config.getTbCustomer(HazardGxyActivity.this).getID());
		progressDialog = ViewUtil.createLoadingDialog(HazardGxyActivity.this, "血压数据获取中..");
		GsonServlet<ReportParam, ReportAdviceValue> hospitallistServlet =new GsonServlet<ReportParam, ReportAdviceValue>(HazardGxyActivity.this);
		hospitallistServlet.request(req, ReportAdviceValue.class);
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportParam, ReportAdviceValue>() {
			
			@Override
			public void onResponseEndSuccess(ReportParam commonReq, ReportAdviceValue commonRes, String errmsg,
					int responseCode) {
				// With a null body, the text views and the chart area keep their layout state.
				if(commonRes!=null){
					setTextView(tv_gyf, commonRes.getGyAdvice());
					setTextView(tv_pd, commonRes.getResultpd());
					TbBloodpressure bloodpressure= commonRes.getGxytestValue();
					if(bloodpressure!=null){
						// tv_zhi shows the readings themselves, as the chart below does; tv_pd gives
						// the judgement. The gap is two ideographic spaces.
						setTextView(tv_zhi, "收缩压："+bloodpressure.getSys()+"　　舒张压："+bloodpressure.getDia());
					}
					setVluse(commonRes.getGxypictureValue());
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
				// and error handlers leave it open.
				if(progressDialog!=null)progressDialog.dismiss();
			}
		});
	}
	
	/**
	给图表列表赋值
	*/
	public void setVluse(List<TbBloodpressure> list){
		if(list!=null){
			SsyDate=new String[list.size()];//收缩压
			SzyDate=new String[list.size()];
			XlDate=new String[list.size()];//心率
			XhDate=new String[list.size()];//X轴数据
			XmDate=new String[list.size()];//X轴日期
			// Each index i fills all five arrays from the same record, so the chart can match a
			// date, time, systolic, diastolic and heart rate value by position.
			for (int i=0;i<list.size();i++) {
				TbBloodpressure obj=list.get(i);
				// Missing readings become empty strings here, not 0 as on the weight screen, and
				// the chart receives the blank as it is.
				SsyDate[i]=obj.getSys()==null?"":obj.getSys();//收缩压
				SzyDate[i]=obj.getDia()==null?"":obj.getDia();//舒张压
				XlDate[i]=obj.getPr()==null?"":obj.getPr();//心率
				// Both labels come from the same detection time, read with the dash-separated
				// pattern. HH:mm gives the time, for example 14:30 for 14:30:00, and MM/dd gives
				// the day.
				XhDate[i]=DataUtils.formatDate(obj.getDateDetection(), "yyyy-MM-dd HH:mm:ss", "HH:mm");//时间				
				XmDate[i]=DataUtils.formatDate(obj.getDateDetection(), "yyyy-MM-dd HH:mm:ss", "MM/dd");//日期
				
			}
			ll_view.setVisibility(View.VISIBLE);
			// The arguments go in this order: date labels, time labels, systolic, diastolic, heart
			// rate. Each array has list.size() entries.
			pressureChart.setInfo(XmDate, XhDate, SsyDate, SzyDate, XlDate);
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
		// Text from the server is rendered as HTML; null clears the view.
		view.setText(src==null?"":Html.fromHtml(src));
	}
}
