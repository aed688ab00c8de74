/*
 * Hosts WalkTrendFragment in walk_content under a back button. The button finishes the activity
 * with a custom exit animation.
 */
package com.selmeria.tyhealth.activity.hut;

import android.os.Bundle;
import android.view.View;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.BaseActivity;
import com.selmeria.tyhealth.activity.fragment.WalkTrendFragment;

/**
 * 行走：健康页的“行走”入口，显示步数的日、周、年趋势（WalkTrendFragment）。
 */
public class WalkActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_walk);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// This must come right after finish() to replace the default close transition with
				// these two animations.
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
		// On recreation the fragment manager restores the fragment itself. Adding it again would
		// stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.walk_content, new WalkTrendFragment()).commit();
		}
	}
}
