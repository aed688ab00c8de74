/*
 * Lists the hut's devices (op 2037) in a multiple-choice ListView and mirrors each row's check
 * state into the static checked list by device name. Because the list is static it outlives the
 * activity, so reopening restores ticks for names that are still present, and anyone holding aaa()
 * sees, and can clear, the same list. The count label compares the ListView's checked count with
 * the device total.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.DeviceList;
import com.selmeria.tyhealth.entity.hut.Devices;
import com.selmeria.tyhealth.request.HouseCode;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.GsonServlet;

import java.util.ArrayList;
import java.util.List;

/**
 * 小屋检测项目：intent里"houseID"那间小屋的设备（op 2037），每台一行，用户勾选已做完的检测。
 * 勾选记在aaa()返回的列表里，再进来时仍在；在JianceActivity里换小屋时清空。
 */
public class HutCheck extends BaseActivity {
	/**
	 * Static and shared across instances; keyed by equipment name, so two devices with the same
	 * name share one tick.
	 */
	private static final List<String> checked = new ArrayList<String>();
	private ListView lv_check;
	private TextView tv_count;
	private List<Devices> devices;

	/**
	 * 已勾选的设备名称。
	 */
	public List<String> aaa() {
		// Returns the live list, not a copy, so clearing it clears the ticks.
		return checked;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hut_check);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_count = (TextView) findViewById(R.id.tv_count);
		lv_check = (ListView) findViewById(R.id.lv_check);
		lv_check.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows exist only after the reply has set devices, so position always indexes into
				// it.
				String name = devices.get(position).getEquipmentName();
				// Removing first, then adding only when ticked, keeps a single entry per name
				// whichever way the tap toggled the row.
				checked.remove(name);
				if (lv_check.isItemChecked(position)) {
					checked.add(name);
				}
				showCount();
			}
		});

		HouseCode req = new HouseCode();
		req.setHouseId(getIntent().getStringExtra("houseID"));
		req.setOperType("2037");
		GsonServlet<HouseCode, DeviceList> servlet = new GsonServlet<HouseCode, DeviceList>(this);
		servlet.request(req, DeviceList.class);
		servlet.setShowDialog(false);
		servlet.setUrl(Config.hut_Url);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HouseCode, DeviceList>() {
			@Override
			public void onResponseEnd(HouseCode commonReq, DeviceList commonRes, boolean result, String errmsg,
					int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(HouseCode commonReq, DeviceList commonRes, String errmsg, int responseCode) {
				if (commonRes != null && commonRes.getEquipmentList() != null) {
					devices = commonRes.getEquipmentList();
					List<String> rows = new ArrayList<String>();
					for (Devices d : devices) {
						rows.add(d.getEquipmentName() + "：" + d.getTestItems());
					}
					lv_check.setAdapter(new ArrayAdapter<String>(HutCheck.this,
							android.R.layout.simple_list_item_multiple_choice, rows));
					// Saved ticks are restored after the adapter is set, because setAdapter resets
					// a ListView's check states.
					for (int i = 0; i < devices.size(); i++) {
						lv_check.setItemChecked(i, checked.contains(devices.get(i).getEquipmentName()));
					}
					showCount();
				}
			}

			@Override
			public void onResponseEndErr(HouseCode commonReq, DeviceList commonRes, String errmsg, int responseCode) {
				ToastUtil.show(HutCheck.this, errmsg);
			}
		});
	}

	private void showCount() {
		// With 3 of 5 ticked this shows 已检测 3/5 项; it is called only after devices is set.
		tv_count.setText("已检测 " + lv_check.getCheckedItemCount() + "/" + devices.size() + " 项");
	}
}
