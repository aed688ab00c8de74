/*
 * Reuses the GuaQuestionsActivity screen for customer service by giving it Config.kefu_url as its
 * url extra and then changing the title to 联系客服.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.utils.Config;

/**
 * 联系客服: the customer service page at Config.kefu_url.
 */
public class Kefu extends GuaQuestionsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extra goes onto the intent before super.onCreate, so it is already there when the
		// inherited onCreate runs.
		getIntent().putExtra("url", Config.kefu_url);
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tv_title)).setText("联系客服");
	}
}
