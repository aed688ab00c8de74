/*
 * Draws the blood-pressure history in a PressureChartView and writes out the latest reading.
 * onCreateView binds the views and replays any list stored earlier through setVluse. onStart then
 * calls selectXy each time the fragment starts; it requests the customer's records and passes the
 * reply back into setVluse, so cached data shows first and the fresh reply replaces it. The
 * progressDialog field holds the loading dialog from the request until its end callback.
 */
package com.selmeria.tyhealth.activity.hut;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.SsidJsonReq;
import com.selmeria.tyhealth.entity.hut.TbBloodpressure;
import com.selmeria.tyhealth.entity.hut.TbBloodpressureList;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.PressureChartView;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 血压：收缩压、舒张压、脉率的历史曲线和最近一次的数值。
 * 宿主可先用setVluse交给数据；页面每次显示时再按用户查询一遍（op 0，类型v_bloodpress）。
 */
public class PressureFragment extends Fragment {
	private LinearLayout ll_xyt;
	private TextView tv_no, tv_latest;
	private PressureChartView pressureChart;
	private List<TbBloodpressure> bloodpressures;
	private ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pressure_chart, null);
		ll_xyt = (LinearLayout) view.findViewById(R.id.ll_xyt);
		tv_no = (TextView) view.findViewById(R.id.tv_no);
		tv_latest = (TextView) view.findViewById(R.id.tv_latest);
		pressureChart = (PressureChartView) view.findViewById(R.id.pressureChart);
		// Replays data that was handed over before the view existed, since setVluse returned early
		// then because pressureChart was still null.
		setVluse(bloodpressures);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so returning to the page fetches the data again.
		selectXy();
	}

	/**
	 * 保存数据；视图已建好时画出曲线。空列表显示无数据提示，null不改变页面。
	 */
	public void setVluse(List<TbBloodpressure> bloodpressures) {
		this.bloodpressures = bloodpressures;
		// The list is already stored before this check, so onCreateView can draw it later.
		if (bloodpressures == null || pressureChart == null) {
			return;
		}
		int n = bloodpressures.size();
		ll_xyt.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
		tv_no.setVisibility(n > 0 ? View.GONE : View.VISIBLE);
		// Five parallel arrays with one slot per record: day label, time label, systolic,
		// diastolic and pulse.
		String[] XmDate = new String[n], XhDate = new String[n], SsyDate = new String[n], SzyDate = new String[n], XlDate = new String[n];
		for (int i = 0; i < n; i++) {
			TbBloodpressure obj = bloodpressures.get(i);
			// The same detection time is split into a day label and a time label, turning
			// yyyy/MM/dd HH:mm:ss into MM/dd and HH:mm.
			XmDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "MM/dd");
			XhDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "HH:mm");
			// Missing readings become empty strings, so the chart never receives null entries.
			SsyDate[i] = obj.getSys() == null ? "" : obj.getSys();
			SzyDate[i] = obj.getDia() == null ? "" : obj.getDia();
			XlDate[i] = obj.getPr() == null ? "" : obj.getPr();
		}
		pressureChart.setInfo(XmDate, XhDate, SsyDate, SzyDate, XlDate);
		if (n > 0) {
			// 列表按检测时间先后排列，最后一条是最近一次
			tv_latest.setText(tv_latest.getContext().getString(R.string.pressure_latest, XmDate[n - 1] + " " + XhDate[n - 1], SsyDate[n - 1], SzyDate[n - 1], XlDate[n - 1]));
		}
	}

	/**
	 * 按用户身份证号查询血压
	 */
	private void selectXy() {
		// Closes a dialog left over from an earlier start before a new one is created.
		dismissDialog();
		SsidJsonReq req = new SsidJsonReq();
		req.setSsid(Config.getTbCustomer(getActivity()).getID());
		req.setType("v_bloodpress");
		req.setOperType("0");
		GsonServlet<SsidJsonReq, TbBloodpressureList> servlet = new GsonServlet<SsidJsonReq, TbBloodpressureList>(getActivity());
		// The servlet's own dialog is switched off next, so this is the only loading indicator,
		// and onResponseEnd closes it.
		progressDialog = ViewUtil.createLoadingDialog(getActivity(), "努力加载中...");
		servlet.setShowDialog(false);
		servlet.setUrl(Config.hut_Url);
		servlet.request(req, TbBloodpressureList.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, TbBloodpressureList>() {
			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq, TbBloodpressureList commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					// The fresh list goes through setVluse, so a view that is already built is
					// redrawn in place.
					setVluse(commonRes.getResult());
				}
			}

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, TbBloodpressureList commonRes, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEnd(SsidJsonReq commonReq, TbBloodpressureList commonRes, boolean result, String errmsg, int responseCode) {
				dismissDialog();
			}
		});
	}

	private void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
