/*
 * Shows the hazard_xxg_layout screen, with no data loading, view lookups or click handlers of its
 * own.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;

import com.selmeria.tyhealth.R;

public class HazardXxgActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hazard_xxg_layout);
	}
	
}
