/*
 * Shows a pull-to-refresh list of equipment guides for one house code. The constructor finds the
 * swipe layout and list, then starts the first fetch. onRefresh repeats the same fetch. Each fetch
 * posts a ReportParam with OperType "2009" to Config.hut_Url. The response callback turns off the
 * refresh spinner and, when a non-empty guide list arrives, replaces the list adapter.
 */
package com.selmeria.tyhealth.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.DetectionNavigationAdapter;
import com.selmeria.tyhealth.entity.ReportParam;
import com.selmeria.tyhealth.response.EquipmentGuideResponse;
import com.selmeria.tyhealth.response.hut.EquipmentGuide;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class DetectionNavigationLayout extends MainBaseLayout implements
		SwipeRefreshLayout.OnRefreshListener {

	private Context context;
	private Activity act;
	/**
	 * House id sent with every fetch; it is fixed at construction, so every refresh queries the
	 * same house.
	 */
	private String code;
	private SwipeRefreshLayout swipeLayout;
	private ListView lv_orders;
	/**
	 * Only replaced by a successful, non-empty response; otherwise it keeps the previous list.
	 */
	private List<EquipmentGuide> equipmentGuides;

	public DetectionNavigationLayout(Context context, Activity act,
			String code) {
		super(context, R.layout.detection_layout, act);
		this.context = context;
		this.act = act;
		this.code = code;

		// Must be looked up before getData runs, because getData calls setRefreshing on it.
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_containerq);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		lv_orders = (ListView) findViewById(R.id.lv_orders);

		// The first load starts during construction, so the list fills without the user pulling
		// down.
		getData();
	}

	@SuppressWarnings("rawtypes")
	private void getData() {
		ReportParam req = new ReportParam();
		req.setHouseId(code);
		req.setOperType("2009");
		GsonServlet<ReportParam, EquipmentGuideResponse> hospitallistServlet = new GsonServlet<ReportParam, EquipmentGuideResponse>(
				act);
		hospitallistServlet.request(req, EquipmentGuideResponse.class);
		hospitallistServlet.setShowDialog(false);
		// The spinner is switched on here and cleared in onResponseEnd, which receives a result
		// flag for both outcomes.
		swipeLayout.setRefreshing(true);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportParam, EquipmentGuideResponse>() {

					@Override
					public void onResponseEnd(ReportParam commonReq,
							EquipmentGuideResponse commonRes, boolean result,
							String errmsg, int responseCode) {
						swipeLayout.setRefreshing(false);
					}

					@SuppressWarnings({ "unchecked", "rawtypes" })
					@Override
					public void onResponseEndSuccess(ReportParam commonReq,
							EquipmentGuideResponse commonRes, String errmsg,
							int responseCode) {

						if (commonRes != null) {
							equipmentGuides = commonRes.getEquipmentGuides();
							// A null or empty list leaves the current adapter in place, so a
							// refresh that returns nothing keeps the old rows on screen.
							if (equipmentGuides != null
									&& equipmentGuides.size() > 0) {
								DetectionNavigationAdapter adapter = new DetectionNavigationAdapter(
										act, equipmentGuides);
								lv_orders.setAdapter(adapter);
							}
						}
					}

					@Override
					public void onResponseEndErr(ReportParam commonReq,
							EquipmentGuideResponse commonRes, String errmsg,
							int responseCode) {
					}
				});
	}

	@Override
	public void onRefresh() {
		getData();
	}

}
