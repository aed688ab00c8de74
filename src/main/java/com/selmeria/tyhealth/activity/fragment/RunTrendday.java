/*
 * Shows daily running trends: on view creation the fragment reads the current user id, looks up
 * the trend chart, the axis view and three text views, then sends an asynchronous request through
 * GsonServlet. Only the success callback acts: it copies the labels and the per-entry steps,
 * distance and energy into string arrays, passes each through NumUtil.reverse, and hands them with
 * the max and min values to the chart and axis views. The end and error callbacks are empty, so a
 * failed request leaves the views unfilled.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.RunTrendItem;
import com.selmeria.tyhealth.request.RunTrendReq;
import com.selmeria.tyhealth.request.RunTrendRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.NumUtil;
import com.selmeria.tyhealth.view.OsteoporosisStaticViews;
import com.selmeria.tyhealth.view.RunDayTrend;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class RunTrendday extends Fragment{

    private LayoutInflater mInflater;//布局装载器对象
    private String userId;
    private String[] xTime;
    private String[] totalSteps;
    private String[]  totalDistance;
    private String[] useEnergy;
    private String[] useFat;
    private Context context;
    private RunDayTrend xrunmonth;
    private OsteoporosisStaticViews yrunmonth;
    float maxValue,minValue;
    private  List<RunTrendItem> yData;
    private  List<String> xData;
    private String type;
	private TextView run_hot;
	private TextView run_juli;
	private TextView run_bushu;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated against container without attaching, so layout parameters resolve against it.
        View contextView = inflater.inflate(R.layout.runday, container, false);
        mInflater =LayoutInflater.from(getActivity());
        init(contextView);
        return contextView;
    }

    private void init(View contextView) {
    	// The customer returned by Config is used directly, so a stored customer must exist before
    	// this fragment opens.
    	userId = Config.getTbCustomer(getActivity()).getUserId();
		xrunmonth = (RunDayTrend) contextView.findViewById(R.id.view_xrunmonth);
		yrunmonth = (OsteoporosisStaticViews) contextView.findViewById(R.id.view_yrunmonth);  
		run_hot = (TextView) contextView.findViewById(R.id.run_hot);
		run_juli = (TextView) contextView.findViewById(R.id.run_juli);
		run_bushu = (TextView) contextView.findViewById(R.id.run_bushu);
		
		initdate();


    }
  
    private void initdate() {
    	context = getActivity();
    	RunTrendReq req = new RunTrendReq();
		// Select type "02" is the only request value that differs from the weekly fragment, which
		// sends "01".
		req.setSelectType("02");
		req.setOperType("2047");
		req.setUserId(userId);
		req.setFirstIndex(0);
		GsonServlet<RunTrendReq, RunTrendRes> gsonServlet = new GsonServlet<RunTrendReq, RunTrendRes>(context);
		gsonServlet.request(req, RunTrendRes.class);
		gsonServlet.setUrl(Config.hut_Url);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<RunTrendReq, RunTrendRes>() {

			@Override
			public void onResponseEnd(RunTrendReq commonReq, RunTrendRes commonRes, boolean result, String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(RunTrendReq commonReq, RunTrendRes commonRes, String errmsg, int responseCode) {
				if(commonRes!=null){
					
					xData = commonRes.getxData();
					// Both bounds are unboxed directly, so a successful response must carry
					// non-null max and min values.
					maxValue =commonRes.getMaxValue().floatValue();
					minValue =commonRes.getMinValue().floatValue();
					yData = commonRes.getyData();
					
					 boolean bXcnt = xData!=null;
					 // bXY already implies non-null, so the combined test passes only when xData
					 // has at least one entry; otherwise the views keep their previous state.
					 boolean bXY = (xData!=null)&&(xData.size()>0);
					 
					 if(bXcnt &bXY	){
						
						 // All arrays are sized from xData, so yData may hold no more entries than
						 // xData; fewer entries leave trailing nulls.
						 xTime = new String[xData.size()];
						 totalSteps = new String[xData.size()];
						 totalDistance = new String[xData.size()];
						 useEnergy = new String[xData.size()];
						 useFat = new String[xData.size()];
						for(int j =0;j<xData.size();j++){
							xTime[j] = xData.get(j);
						}
						for(int j =0;j<yData.size();j++){
							totalSteps[j] = yData.get(j).getTotalSteps().toString();
							totalDistance[j] = yData.get(j).getTotalDistance().toString();
							useEnergy[j] = yData.get(j).getUseEnergy().toString();
						}  
						// Each array goes through the same NumUtil.reverse call, so index j keeps
						// pointing to the same entry in all of them.
						xTime = NumUtil.reverse(xTime);
						totalSteps = NumUtil.reverse(totalSteps);
						totalDistance = NumUtil.reverse(totalDistance);
						useEnergy= NumUtil.reverse(useEnergy);
						useFat= NumUtil.reverse(useFat);
						// The three text views are handed to the chart view along with the series
						// and bounds.
						xrunmonth.setInfo(xTime,totalSteps,totalDistance,maxValue,minValue,useEnergy,run_hot,run_juli,run_bushu);
						yrunmonth.SetInfo(maxValue, minValue);
					}
					
					
				}

			}

			@Override
			public void onResponseEndErr(RunTrendReq commonReq, RunTrendRes commonRes, String errmsg, int responseCode) {

			}

		});
	}
    
    
    
    
    
  
}
