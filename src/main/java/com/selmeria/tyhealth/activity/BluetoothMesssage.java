/*
 * Shows the four reading values passed as string intent extras, each set straight into its text
 * view, and closes when the back button is pressed.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmeria.tyhealth.R;

/**
 * 蓝牙血压计测得的一次读数：小屋编码、高压、低压、心率（由BluetoothActivity传入）
 */
public class BluetoothMesssage extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they find nothing.
		setContentView(R.layout.bluetooth_messsage);
		((TextView) findViewById(R.id.bm_hosecode)).setText(getIntent().getStringExtra("hosecode"));
		((TextView) findViewById(R.id.bm_gao)).setText(getIntent().getStringExtra("gao"));
		((TextView) findViewById(R.id.bm_di)).setText(getIntent().getStringExtra("di"));
		((TextView) findViewById(R.id.bm_xinlv)).setText(getIntent().getStringExtra("xinlv"));
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is wired to this listener, so any other id is ignored.
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
