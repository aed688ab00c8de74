/*
 * Hosts ReportLayout as the whole content view and wires its back button to close the screen.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;

import com.selmeria.tyhealth.R;

/**
 * 报告查询, opened from a hospital's page: the report lookup form (ReportLayout) for the logged-in
 * user, whose button opens the lab and imaging report lists.
 */
public class CheckOutReportListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ReportLayout(this, this));
		// The back button is looked up after setContentView, so it must be part of ReportLayout's
		// own layout.
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
