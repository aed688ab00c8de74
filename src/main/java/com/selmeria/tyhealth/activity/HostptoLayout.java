/*
 * Shows the signed-in customer's exam reports in a list and opens a detail screen for the tapped
 * one. onCreate wires the list click and the back button, then calls initView, which sends the
 * report request. Its success callback stores the returned list in tExamInfos and hands that same
 * list to a HosptalAdapter. The click handler reads tExamInfos by position, so the extras match
 * the tapped row because the adapter was built from that list.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.HosptalAdapter;
import com.selmeria.tyhealth.request.HosptelModlereq;
import com.selmeria.tyhealth.response.HosptalRes;
import com.selmeria.tyhealth.response.hut.HosptalResd;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/*
 * 获取医院检查报告
 */

public class HostptoLayout extends BaseActivity {

	private Context context;
	private ListView lv_reportlist;
	private Button btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		lv_reportlist = (ListView) findViewById(R.id.lv_reportlist);
		lv_reportlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			Intent intent = null;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 体检项目及结果用，传入报告id、人员id、日期
				intent = new Intent(HostptoLayout.this, HosptolActivity.class);
				// Rows exist only after the success callback has set the adapter, so tExamInfos is
				// already filled whenever a click reaches this point.
				intent.putExtra("reportId", tExamInfos.get(position)
						.getExamId());
				intent.putExtra("patientId", tExamInfos.get(position)
						.getExamPatientId());
				intent.putExtra("dateTime", tExamInfos.get(position)
						.getExamDate());
				startActivity(intent);
			}
		});
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initView();
	}

	private void initView() {
		HosptelModlereq req = new HosptelModlereq();
		// The employee id is the customer's record id from Config, and operType is the fixed code
		// 2035.
		req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		req.setOperType("2035");
		GsonServlet<HosptelModlereq, HosptalRes> health = new GsonServlet<HosptelModlereq, HosptalRes>(
				this);
		health.request(req, HosptalRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hosptol + "/PHJsonService");
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HosptelModlereq, HosptalRes>() {

			@Override
			public void onResponseEnd(HosptelModlereq commonReq,
					HosptalRes commonRes, boolean result, String errmsg,
					int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(HosptelModlereq commonReq,
					HosptalRes commonRes, String errmsg, int responseCode) {
				// A null response changes nothing and shows no message. A null list shows the
				// no-reports toast. A non-null empty list still gets an adapter, which gives an
				// empty list with no toast.
				if (commonRes != null) {
					tExamInfos = commonRes.gettExamInfos();
					if (tExamInfos == null) {
						Toast.makeText(HostptoLayout.this, "暂无体检报告",
								Toast.LENGTH_SHORT).show();
					} else {
						adapter = new HosptalAdapter(HostptoLayout.this,
								tExamInfos);
						lv_reportlist.setAdapter(adapter);
					}
				}
			}

			// On failure this callback does nothing, and so does onResponseEnd, so the screen
			// keeps showing whatever it had before.
			@Override
			public void onResponseEndErr(HosptelModlereq commonReq,
					HosptalRes commonRes, String errmsg, int responseCode) {

			}
		});
	}

	// 动态设置listview高度,避免只显示第一行
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter there is nothing to measure, and the layout params are left
		// unchanged.
		if (listAdapter == null) {
			return;
		}
		// Each row is measured with measure(0, 0), which is an unspecified size, and padded by a
		// fixed 50 px. Dividers only sit between rows, which is why the count is len - 1. For
		// example, 3 rows of 100 px with a 2 px divider give 3 × 150 + 2 × 2 = 454.
		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight() + 50; // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (len - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	HosptalAdapter adapter;

	/** 体检报告列表 */
	private List<HosptalResd> tExamInfos;

}
