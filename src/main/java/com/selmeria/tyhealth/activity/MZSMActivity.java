/*
 * Shows the mzsm_activity layout, whose back button closes the screen with the outtoup_finish and
 * inputo_finish transitions.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;

import com.selmeria.tyhealth.R;

/**
 * 免责声明: the disclaimer text.
 */
public class MZSMActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mzsm_activity);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// Called right after finish so the closing uses this animation pair instead of the
				// default one.
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
	}
}
