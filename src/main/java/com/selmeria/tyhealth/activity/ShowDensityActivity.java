/*
 * Loads the customer's bone-density records from Config.hut_Url and lists them newest first.
 * getData sends the customer's ID as ssid with type tbbmd and op 0. Each record of the reply
 * becomes a row map holding a reformatted date and a value text, and a SimpleAdapter binds these
 * into all_date_item views. tv_no appears when there are no rows, or shows the error message if
 * the request fails.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensity;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensityList;
import com.selmeria.tyhealth.entity.hut.SsidJsonReq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.melnevik.base.gson.GsonServlet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 骨密度的全部数据，最近的在前（op 0，类型tbbmd）。
 */
public class ShowDensityActivity extends BaseActivity implements View.OnClickListener {
	private ListView lv_all;
	private TextView tv_no;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_all_date);
		((TextView) findViewById(R.id.top_title)).setText(R.string.showalldate_density);
		findViewById(R.id.btn_back).setOnClickListener(this);
		lv_all = (ListView) findViewById(R.id.lv_all);
		tv_no = (TextView) findViewById(R.id.tv_no);
		getData();
	}

	private void getData() {
		SsidJsonReq req = new SsidJsonReq();
		// The ssid is the customer's getID value; the request type tbbmd selects these records
		// under the same op 0 the other Show screens use.
		req.setSsid(Config.getTbCustomer(this).getID());
		req.setType("tbbmd");
		req.setOperType("0");
		GsonServlet<SsidJsonReq, BoneMineralDensityList> servlet = new GsonServlet<SsidJsonReq, BoneMineralDensityList>(this);
		servlet.setUrl(Config.hut_Url);
		servlet.request(req, BoneMineralDensityList.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, BoneMineralDensityList>() {
			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq, BoneMineralDensityList commonRes, String errmsg, int responseCode) {
				// A null body or null result is swapped for an empty list, so the loop is skipped
				// and the empty text is shown.
				List<BoneMineralDensity> list = commonRes == null || commonRes.getResult() == null ? new ArrayList<BoneMineralDensity>() : commonRes.getResult();
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				// 服务器按检测时间先后给出，倒过来让最近的在前
				for (int i = list.size() - 1; i >= 0; i--) {
					// Walking backwards from the last index means a reply of four records yields
					// rows from index 3 down to 0, so the last one sent is listed first.
					BoneMineralDensity o = list.get(i);
					Map<String, String> row = new HashMap<String, String>();
					// The detection time goes from yyyy/MM/dd HH:mm:ss to yyyy-MM-dd HH:mm. The
					// pattern must match what the server sends for the date to be reformatted.
					row.put("date", DataUtils.formatDate(o.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
					// getOI, getTSCORE and getZSCORE fill the showall_density format string in
					// that order. nz stops a missing value from showing as null.
					row.put("value", getString(R.string.showall_density, nz(o.getOI()), nz(o.getTSCORE()), nz(o.getZSCORE())));
					rows.add(row);
				}
				// Row keys and target view ids are paired by index: date with tv_date and value
				// with tv_value.
				lv_all.setAdapter(new SimpleAdapter(ShowDensityActivity.this, rows, R.layout.all_date_item,
						new String[] { "date", "value" }, new int[] { R.id.tv_date, R.id.tv_value }));
				// The empty state depends only on the number of rows built, not on whether the
				// reply itself was null.
				tv_no.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, BoneMineralDensityList commonRes, String errmsg, int responseCode) {
				// The failure text is shown in the empty-state view; rows from an earlier load are
				// not cleared.
				tv_no.setText(errmsg);
				tv_no.setVisibility(View.VISIBLE);
			}

			@Override
			public void onResponseEnd(SsidJsonReq commonReq, BoneMineralDensityList commonRes, boolean result, String errmsg, int responseCode) {
			}
		});
	}

	/** 缺的数值显示为空 */
	private static String nz(String s) {
		return s == null ? "" : s;
	}

	@Override
	public void onClick(View v) {
		// Only the back button, matched by id, closes the screen.
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
