/*
 * Fetches a year of running totals and hands them to two custom views. onCreateView binds the
 * chart, its axis and three summary TextViews, then initdate posts operation "2047" for the user
 * ID. On success the steps, distance and energy values become parallel string arrays that are
 * reversed into time order. These go, with the server's max and min and the three TextViews, to
 * RunYearTrend, while OsteoporosisStaticViews receives only the range.
 */
package com.selmeria.tyhealth.activity.fragment;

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
import com.selmeria.tyhealth.view.RunYearTrend;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * Yearly running trend, one point per month. It requests select type "03" (the daily fragment
 * uses "02", the weekly one "01") and draws the reply into RunYearTrend and its axis.
 */
public class RunTrendyear extends Fragment {

	private RunYearTrend xrunyear;
	private OsteoporosisStaticViews yrunyear;
	private TextView run_hot;
	private TextView run_juli;
	private TextView run_bushu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contextView = inflater.inflate(R.layout.runyear, container, false);
		xrunyear = (RunYearTrend) contextView.findViewById(R.id.view_xrunyear);
		yrunyear = (OsteoporosisStaticViews) contextView.findViewById(R.id.view_yrunyear);
		run_hot = (TextView) contextView.findViewById(R.id.run_hot);
		run_juli = (TextView) contextView.findViewById(R.id.run_juli);
		run_bushu = (TextView) contextView.findViewById(R.id.run_bushu);
		initdate(Config.getTbCustomer(getActivity()).getUserId());
		return contextView;
	}

	private void initdate(String userId) {
		RunTrendReq req = new RunTrendReq();
		req.setSelectType("03");
		req.setOperType("2047");
		req.setUserId(userId);
		// First index 0 requests the results from their start.
		req.setFirstIndex(0);
		GsonServlet<RunTrendReq, RunTrendRes> gsonServlet = new GsonServlet<RunTrendReq, RunTrendRes>(getActivity());
		gsonServlet.request(req, RunTrendRes.class);
		gsonServlet.setUrl(Config.hut_Url);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<RunTrendReq, RunTrendRes>() {

			@Override
			public void onResponseEnd(RunTrendReq commonReq, RunTrendRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(RunTrendReq commonReq, RunTrendRes commonRes, String errmsg,
					int responseCode) {
				// With no x labels there is nothing to draw, so the views keep their empty state.
				List<String> xData = commonRes == null ? null : commonRes.getxData();
				if (xData == null || xData.isEmpty()) {
					return;
				}
				List<RunTrendItem> yData = commonRes.getyData();
				String[] xTime = xData.toArray(new String[0]);
				// All three arrays are sized by yData and filled in its order, so index j in each
				// of them refers to the same entry.
				String[] totalSteps = new String[yData.size()];
				String[] totalDistance = new String[yData.size()];
				String[] useEnergy = new String[yData.size()];
				for (int j = 0; j < yData.size(); j++) {
					totalSteps[j] = yData.get(j).getTotalSteps().toString();
					totalDistance[j] = yData.get(j).getTotalDistance().toString();
					useEnergy[j] = yData.get(j).getUseEnergy().toString();
				}
				// 服务器按时间倒序返回，画图时从早到晚
				float maxValue = commonRes.getMaxValue().floatValue();
				float minValue = commonRes.getMinValue().floatValue();
				// Every array goes through NumUtil.reverse, so the labels and all three series
				// stay aligned; newest-first data such as [m3, m2, m1] is drawn as [m1, m2, m3].
				xrunyear.setInfo(NumUtil.reverse(xTime), NumUtil.reverse(totalSteps), NumUtil.reverse(totalDistance),
						maxValue, minValue, NumUtil.reverse(useEnergy), run_hot, run_juli, run_bushu);
				// The axis view gets the same max and min, so its scale matches the chart.
				yrunyear.SetInfo(maxValue, minValue);
			}

			@Override
			public void onResponseEndErr(RunTrendReq commonReq, RunTrendRes commonRes, String errmsg,
					int responseCode) {
			}
		});
	}
}
