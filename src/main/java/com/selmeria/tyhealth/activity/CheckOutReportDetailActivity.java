/*
 * Fetches one lab report by posting the report number and hospital id as form fields to the
 * report-detail endpoint, then parses the reply with GsonUtil and fills the title, hospital, date
 * and item list. The post runs on a plain background thread, and every view update is handed back
 * through runOnUiThread. A null parse result or a missing report shows a toast instead of the
 * report.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.RecordResultAdapter;
import com.selmeria.tyhealth.entity.LisReport;
import com.selmeria.tyhealth.request.hut.MoblieLisReportRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 检验报告详情: one lab (LIS) report with its items, opened with the report number ("bgdh") and the
 * hospital id ("yyid") of a row of JYReportListFragment.
 */
public class CheckOutReportDetailActivity extends BaseActivity {

	private TextView tv_title, tv_hospital, tv_date;
	private ListView lv_items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hosptol_activity);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_hospital = (TextView) findViewById(R.id.tv_hospital);
		tv_date = (TextView) findViewById(R.id.tv_date);
		lv_items = (ListView) findViewById(R.id.lv_items);
		// Both extras are read as finals so the background thread can capture them.
		final String bgdh = getIntent().getStringExtra("bgdh");
		final String yyid = getIntent().getStringExtra("yyid");
		// The request runs off the main thread; the report is shown on it.
		new Thread() {
			public void run() {
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("cid", "YOUR_CID"));
				params.add(new BasicNameValuePair("ckey", "YOUR_CKEY"));
				params.add(new BasicNameValuePair("bgdh", bgdh));
				params.add(new BasicNameValuePair("yyid", yyid));
				MoblieLisReportRes res = GsonUtil.getJsonObject(
						HttpUtil.postStringByEntity(params, Config.order + "v1/getReportDetail"), MoblieLisReportRes.class);
				// A reply that fails or can't be parsed leaves res null; that case and a reply
				// without a report both become null here, so one check on the UI thread covers
				// both.
				final LisReport report = res == null ? null : res.getReport();
				runOnUiThread(new Runnable() {
					public void run() {
						if (report == null) {
							ToastUtil.show(CheckOutReportDetailActivity.this, "未找到该检验报告单");
							return;
						}
						tv_title.setText(report.getBgmc());
						tv_hospital.setText(report.getYymc());
						tv_date.setText(report.getBgrq());
						// Items are optional: with none, the list gets no adapter and only the
						// header fields show.
						if (report.getItems() != null) {
							lv_items.setAdapter(new RecordResultAdapter(CheckOutReportDetailActivity.this, report.getItems()));
						}
					}
				});
			}
		}.start();
	}
}
