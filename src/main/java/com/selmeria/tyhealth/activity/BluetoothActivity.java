/*
 * Reads a measurement record from a paired Bluetooth device and passes it on to BluetoothMesssage.
 * When an adapter exists, onCreate shows the title extra, asks the system to enable Bluetooth and
 * creates an OMLBluetoothUtil for the device name "HEM-7081-IT". Tapping the equipment row pairs
 * the device and starts MyThread. The thread waits 30 seconds, copies the fields of omlUtil.entity
 * into this activity's fields and opens the next screen.
 */
package com.selmeria.tyhealth.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.utils.AnimationUtil;
import com.welvedex.omlbluetooth.OMLBluetoothUtil;
import com.welvedex.omlbluetooth.OMRONEntity;

public class BluetoothActivity extends BaseActivity implements View.OnClickListener {

	private String title;
	private String hosecode;
	private TextView top_writetitle;
	private LinearLayout tv_equiment;
	BluetoothAdapter mBluetoothAdapter;
	OMLBluetoothUtil omlUtil;
	private Button btn_back;
	private String dbp;
	private String xinlv;
	private String sbp;
	private String ss;
	private String hh;// 时
	private String mm;
	private String month;
	private String day;
	private String year;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bluetooth_activity);
		top_writetitle = (TextView) findViewById(R.id.top_writetitle);
		
		title = this.getIntent().getStringExtra("title");
		hosecode = this.getIntent().getStringExtra("hosecode");
		top_writetitle.setText(title);
		tv_equiment = (LinearLayout) findViewById(R.id.tv_equiment);
		tv_equiment.setOnClickListener(this);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// 判断手机是否支持蓝牙功能
		if (mBluetoothAdapter != null) {
			// 请求打开蓝牙功能
			Intent enable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivity(enable);
			// Stays null when the device has no Bluetooth adapter, and in that case the equipment
			// row does nothing.
			omlUtil = new OMLBluetoothUtil("HEM-7081-IT", this,
					mBluetoothAdapter);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_equiment:
			if (omlUtil == null) {
				break;
			}
			omlUtil.pair();
			new MyThread().start();
			break;

		default:
			break;
		}

	}

	class MyThread extends Thread {
		public void run() {
			try {
				// entity is read only once, after this fixed 30-second wait that starts at
				// pairing.
				sleep(30000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			OMRONEntity entity = omlUtil.entity;
			// If no entity has arrived, the fields keep their earlier values, which are null on a
			// first attempt, and the next screen still opens.
			if (omlUtil.entity != null) {
				year = entity.getYY();
				month = entity.getMouth();
				day = entity.getDD();
				hh = entity.getHh();
				ss = entity.getMm();
				mm = entity.getSs();
				dbp = entity.getDbp();
				sbp = entity.getSbp();
				xinlv = entity.getPulse();
			}
			Intent intent = new Intent(
					BluetoothActivity.this, BluetoothMesssage.class);
			intent.putExtra("hosecode", hosecode);
			// The extras "gao", "di" and "xinlv" carry the sbp, dbp and pulse values; hosecode is
			// passed through from this activity's own intent.
			intent.putExtra("gao", sbp);
			intent.putExtra("di", dbp);
			intent.putExtra("xinlv", xinlv);
			startActivity(intent);
			AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
		}

	}

}
