/*
 * Shows the portable monitoring devices available to the user in a list, with a back button that
 * closes the screen. On creation it sends an equipment request to the server. The success callback
 * fills the adapter and the shared Config.ment list. setListViewHeight sizes the ListView to fit
 * every row, but it only runs when a list was already loaded when the screen was created.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.PortableAdapter;
import com.selmeria.tyhealth.entity.EquipmentRes;
import com.selmeria.tyhealth.entity.hut.Equiment;
import com.selmeria.tyhealth.request.EquipmentReq;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/*
 * 便携式设备监护方类
 * 
 */
public class PortableEquipment extends BaseActivity implements View.OnClickListener {

	private ListView lv_slingle;// listview组件
	/**
	 * Holds the list returned by the server; stays null until a successful response, and the null
	 * check in onCreate relies on that.
	 */
	private List<Equiment> data;// 设备集合
	private PortableAdapter mentAdapter;// 便携适配器
	private Button btn_back;// 返回组件
	/**
	 * Set to the activity in onCreate so the anonymous response listener can build the adapter.
	 */
	private Context context;// 上下文
	private TextView equipmten_text;// 信息
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.protable_equipment);
		if (context == null) {
			context = this;
		}
		lv_slingle = (ListView) findViewById(R.id.lv_slingle);
		btn_back = (Button) findViewById(R.id.btn_back);
		equipmten_text = (TextView) findViewById(R.id.equipment_text);
		btn_back.setOnClickListener(this);
		// With no list yet it requests one; with one it reattaches the adapter and resizes the
		// view. The request on the last line of onCreate runs in both cases.
		if (data==null) {
			equipment();
		} else {
			lv_slingle.setAdapter(mentAdapter);
			setListViewHeight(lv_slingle);
		}
		equipment();
	}
	/*
	 * 便携式设备 
	 * 
	 */
	private void equipment() {
		// The request carries two fixed code strings, which the server uses to pick the device
		// query.
		EquipmentReq req = new EquipmentReq();
		req.setUseTyp("03");
		req.setOperType("2005");
		GsonServlet<EquipmentReq, EquipmentRes> equi = new GsonServlet<EquipmentReq, EquipmentRes>(
				this);
		equi.setUrl(Config.hut_Url);
		equi.request(req, EquipmentRes.class);
		equi.setShowDialog(false);
		equi.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<EquipmentReq, EquipmentRes>() {

			@Override
			public void onResponseEnd(EquipmentReq commonReq,
					EquipmentRes commonRes, boolean result, String errmsg,
					int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(EquipmentReq commonReq,
					EquipmentRes commonRes, String errmsg, int responseCode) {
				// Only the success callback changes anything; a null response body or an error
				// leaves the screen untouched.
				if (commonRes != null) {
					data = commonRes.getData();
					// No device list in the response shows the no-devices message and leaves the
					// ListView as it was.
					if (data == null) {
						equipmten_text.setText("目前无可用设备，待后续引用");
						return;
					}
					// Config.ment is emptied and refilled with the non-null entries only, while
					// the adapter receives the full list, nulls included.
					Config.ment.clear();
					for (int i = 0; i < data.size(); i++) {
						if (data.get(i) != null) {
							Equiment ment = data.get(i);
							Config.ment.add(ment);
						}
					}
					mentAdapter = new PortableAdapter(context, data);
					lv_slingle.setAdapter(mentAdapter);
				}
			}

			@Override
			public void onResponseEndErr(EquipmentReq commonReq,
					EquipmentRes commonRes, String errmsg, int responseCode) {

			}
		});
	}

	/**
	 * 动态设置ListView的高度
	 */
	public void setListViewHeight(ListView listView) {
		// Without an adapter there are no rows to measure, so the height is left as it is.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
			// Example: three 90px rows give 270, plus 30 for the first row's extra third; a 2px
			// divider adds 2 × 2, giving 304.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
			if (i == 0) {
				// The first row alone adds a third of its own height on top of the sum.
				totalHeight += (listItem.getMeasuredHeight() / 3);
			}
		}

		// 获取listView的布局参数
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// n rows have n − 1 dividers between them.
		params.height = totalHeight + listView.getDividerHeight()
				* (listAdapter.getCount() - 1);
		// listView.getDividerHeight()获取子项间分隔符的高度
		// params.height设置ListView完全显示需要的高度
		listView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered here, and it just closes the screen.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}

	}
}
