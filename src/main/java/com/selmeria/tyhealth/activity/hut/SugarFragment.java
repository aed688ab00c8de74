/*
 * Loads the current customer's blood sugar records and draws them in a SugarChartView. selectXt
 * posts a request to Config.hut_Url keyed by the customer ID; on success, setVluse turns the
 * records into three parallel arrays of day labels, time labels and values. selectXt runs from
 * onCreateView, onStart and setUserVisibleHint(true), so the chart reloads whenever the fragment
 * is created, started or shown. Two panels open a screen listing all records and a manual entry
 * screen.
 */
package com.selmeria.tyhealth.activity.hut;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.SelfInputActivity;
import com.selmeria.tyhealth.activity.ShowSugarAllDateActivity;
import com.selmeria.tyhealth.entity.hut.SsidJsonReq;
import com.selmeria.tyhealth.entity.hut.TbBloodSugar;
import com.selmeria.tyhealth.entity.hut.TbBloodSugarList;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.SugarChartView;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

@SuppressLint("NewApi")
public class SugarFragment extends Fragment implements View.OnClickListener {
	private LinearLayout ll_showAllDate,ll_addAllDate,ll_xyt;
	private TextView tv_showdate,tv_no;
	private String idCard;
	private ProgressDialog progressDialog;
	private List<TbBloodSugar> bloodSugars;
	private String[] XmDate;
	private String[] SsyDate;
	private String[] XhDate;
	private SugarChartView sugarChart;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sugar_chart, null);
        ll_showAllDate = (LinearLayout)view.findViewById(R.id.ll_showAllDate);
        ll_addAllDate = (LinearLayout)view.findViewById(R.id.ll_addAllDate);
        ll_showAllDate.setOnClickListener(this);
        ll_addAllDate.setOnClickListener(this);
        tv_showdate = (TextView)view.findViewById(R.id.tv_showdate);
        //获取用户身份证号码
        idCard = Config.getTbCustomer(getActivity()).getID();
        selectXt();
        sugarChart = (SugarChartView)view.findViewById(R.id.sugarChart);
        ll_xyt = (LinearLayout)view.findViewById(R.id.ll_xyt);
        tv_no = (TextView)view.findViewById(R.id.tv_no);  
        return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		selectXt();
	}
	
	
	
	/**
	 * 设置数据
	 * 
	 * @param bloodSugars
	 */
	private void setVluse(List<TbBloodSugar> bloodSugars) {
		// All three arrays have one slot per record, so index i in each refers to the same
		// reading.
		SsyDate = new String[bloodSugars.size()];
		XhDate = new String[bloodSugars.size()];
		XmDate = new String[bloodSugars.size()];
		for (int i = 0; i < bloodSugars.size(); i++) {
			TbBloodSugar obj = bloodSugars.get(i);
			// A missing result value becomes an empty string so the chart never receives null for
			// a point.
			SsyDate[i] = obj.getResult_value() == null ? "" : obj.getResult_value();
			// Timestamps are parsed with slashes: a record timestamped at 14:05:00 yields "14:05"
			// here and a month/day label such as "03/14" in XmDate.
			XhDate[i] = DataUtils.formatDate(obj.getDateDetection(),
					"yyyy/MM/dd HH:mm:ss", "HH:mm");
			XmDate[i] = DataUtils.formatDate(obj.getDateDetection(),
					"yyyy/MM/dd HH:mm:ss", "MM/dd");
		}
		sugarChart.setInfo(XmDate, XhDate, SsyDate);
	}
	
	private void selectXt() {
		Log.i("selectTextXt", "selectTextXt");
		// Any dialog left by an earlier call is closed first, since this method can run several
		// times in a row through the lifecycle callbacks.
		dismissDialog();
		SsidJsonReq req = new SsidJsonReq();
		req.setSsid(idCard);
		req.setType("tbBloodSugar");
		req.setOperType("0");
		GsonServlet<SsidJsonReq, TbBloodSugarList> hospitallistServlet = new GsonServlet<SsidJsonReq, TbBloodSugarList>(
				getActivity());
		// This fragment shows its own loading dialog and turns off the servlet's, so dismissDialog
		// controls the only dialog on screen.
		progressDialog = ViewUtil.createLoadingDialog(getActivity(), "努力加载中...");
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, TbBloodSugarList.class);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, TbBloodSugarList>() {

					@Override
					public void onResponseEndSuccess(
							SsidJsonReq commonReq,
							TbBloodSugarList commonRes, String errmsg,
							int responseCode) {
						// An empty result leaves the chart unchanged and sets the no-more-data
						// text instead.
						if (commonRes != null
								&& commonRes.getResult().size() > 0) {
							bloodSugars = commonRes.getResult();
							setVluse(bloodSugars);
						} else {
							tv_showdate.setText("无更多数据");
							// Only focusability changes here; the click listener on this panel
							// stays attached.
							ll_showAllDate.setFocusable(false);
						}
						dismissDialog();
					}

					@Override
					public void onResponseEndErr(
							SsidJsonReq commonReq,
							TbBloodSugarList commonRes, String errmsg,
							int responseCode) {
						// On error the dialog is closed and the chart keeps its previous data.
						dismissDialog();
					}

					@Override
					public void onResponseEnd(
							SsidJsonReq commonReq,
							TbBloodSugarList commonRes,
							boolean isSucess, String errmsg, int responseCode) {

					}
				});
		
		
	}
	
	
	private void dismissDialog() {
		// A null check is needed because the first selectXt call runs before any dialog exists.
		if (progressDialog != null)
			progressDialog.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.ll_showAllDate://显示更多数据
			Intent intent = new Intent(getActivity(), ShowSugarAllDateActivity.class);
			startActivity(intent);	
			
			break;
		case R.id.ll_addAllDate://添加数据
			Intent intent2 = new Intent(getActivity(), SelfInputActivity.class);
			// The xuetang extra is a marker passed to SelfInputActivity; the value repeats the
			// key.
			intent2.putExtra("xuetang", "xuetang");
			startActivity(intent2);
			
			
			break;
		
			
			default:
				break;
		}
	}
	/**
	 *  fragment当view可见时刷新数据
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	     super.setUserVisibleHint(isVisibleToUser);
	     // Data is only refetched on becoming visible; becoming hidden triggers nothing.
	     if (isVisibleToUser){
	         selectXt();
	     }
	 }
}
