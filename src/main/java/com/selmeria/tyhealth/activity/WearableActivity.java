/*
 * Shows a list of wearable devices fetched from the server and opens a Bluetooth screen for the
 * tapped device. On creation the activity binds its views and requests the equipment list. A
 * successful response replaces the data list, refills the shared Config.ment list with its
 * non-null entries and installs a new PortableAdapter. Item taps read from the same data list by
 * position, so that list must stay the one backing the adapter.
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
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.PortableAdapter;
import com.selmeria.tyhealth.entity.EquipmentRes;
import com.selmeria.tyhealth.entity.hut.Equiment;
import com.selmeria.tyhealth.request.EquipmentReq;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿带设备
 */
public class WearableActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	private ListView lv_slingle;
	private Button btn_back;
	private TextView wearable_text;
	/**
	 * Replaced as a whole by each successful response, and read by position in the item click
	 * handler.
	 */
	private List<Equiment> data;
	private String hosecode;
	private PortableAdapter mentAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wearable_activity);
		if (context == null) {
			context = this;
		}
		lv_slingle = (ListView) findViewById(R.id.lv_slingle);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		lv_slingle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent();
				intent.setClass(WearableActivity.this, BluetoothActivity.class);
				// The position indexes data directly, which works because the adapter is built
				// from this same list.
				intent.putExtra("title", data.get(position).getEquipmentName());
				intent.putExtra("hosecode", data.get(position).getHousecode());
				startActivity(intent);

			}
		});
		// In a newly created activity this field is still null, so the request branch is the one
		// taken.
		if (data == null) {
			equipment();
		} else {
			lv_slingle.setAdapter(mentAdapter);
			setListViewHeight(lv_slingle);
		}
		equipment();
	}

	private void equipment() {
		EquipmentReq req = new EquipmentReq();
		// The request asks for use types "03" and "04" in one comma-separated string, with
		// operation code "2005".
		req.setUseTyp("03,04");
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
				if (commonRes != null) {
					// A response with no data list becomes an empty list, so later size and get
					// calls do not hit null.
					data = commonRes.getData() != null ? commonRes.getData() : new ArrayList<Equiment>();
					// Config.ment is cleared before it is refilled, so entries from earlier
					// responses are not repeated; unlike data, it skips null entries.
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
	 * Listview高度
	 * 
	 * @param listView
	 */
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
				// The first row adds a third of its own height. For example, three 90px rows with
				// a 2px divider give 270 + 30 + 2 × 2 = 304px.
				if (i == 0)
					totalHeight += listItem.getMeasuredHeight() / 3;
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled, and it closes this screen.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

}
