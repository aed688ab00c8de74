/*
 * Hosts four tab buttons over four content panels; tapping a button restyles all four buttons and
 * shows only its own panel. Each panel is filled lazily: the first time it is shown, a layout is
 * built and added, and the child-count check keeps later taps from adding another copy. The first
 * panel is filled in onCreate so it has content before any tap.
 */
package com.selmeria.tyhealth.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selmeria.tyhealth.R;

public class HutQrActivity extends BaseActivity implements View.OnClickListener {
	private Button btn_jcdh, btn_zxw, btn_qgdxw, btn_kydxw;
	private LinearLayout ll_jcdh, ll_zxw, ll_qgdxw, ll_kydxw;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.hut_qr);
		btn_jcdh = (Button) findViewById(R.id.btn_jcdh);
		btn_jcdh.setOnClickListener(this);
		btn_zxw = (Button) findViewById(R.id.btn_zxw);
		btn_zxw.setOnClickListener(this);
		btn_qgdxw = (Button) findViewById(R.id.btn_qgdxw);
		btn_qgdxw.setOnClickListener(this);
		btn_kydxw = (Button) findViewById(R.id.btn_kydxw);
		btn_kydxw.setOnClickListener(this);
		ll_jcdh = (LinearLayout) findViewById(R.id.ll_jcdh);
		ll_zxw = (LinearLayout) findViewById(R.id.ll_zxw);
		ll_qgdxw = (LinearLayout) findViewById(R.id.ll_qgdxw);
		ll_kydxw = (LinearLayout) findViewById(R.id.ll_kydxw);
		// Same guard as in setJcdh, so the first tap on that button finds the panel already
		// filled.
		if (ll_jcdh.getChildCount() <= 0) {
			ll_jcdh.addView(new DetectionNavigationLayout(this, this, ""));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_jcdh:
			setJcdh();
			break;
		case R.id.btn_zxw:
			setZxw();
			break;
		case R.id.btn_qgdxw:
			setQgdxw();
			break;
		case R.id.btn_kydxw:
			setKydxw();
			break;
		}
	}

	/**
	 * The selected button gets the selector drawable and teal text (45,181,188); the other three
	 * get grey text (99,99,99) on a flat light background (237,238,241). setZxw, setQgdxw and
	 * setKydxw repeat this for their own button and panel, and each one restyles every other
	 * button, so adding a tab means touching all four methods.
	 */
	private void setJcdh() {
		btn_jcdh.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
		btn_jcdh.setTextColor(Color.rgb(45, 181, 188));
		btn_zxw.setTextColor(Color.rgb(99, 99, 99));
		btn_zxw.setBackgroundColor(Color.rgb(237, 238, 241));
		btn_qgdxw.setTextColor(Color.rgb(99, 99, 99));
		btn_qgdxw.setBackgroundColor(Color.rgb(237, 238, 241));
		btn_kydxw.setTextColor(Color.rgb(99, 99, 99));
		btn_kydxw.setBackgroundColor(Color.rgb(237, 238, 241));
		ll_jcdh.setVisibility(View.VISIBLE);
		ll_zxw.setVisibility(View.GONE);
		ll_qgdxw.setVisibility(View.GONE);
		ll_kydxw.setVisibility(View.GONE);
		// A child count of zero means the panel has never been filled.
		if (ll_jcdh.getChildCount() <= 0) {
			ll_jcdh.addView(new DetectionNavigationLayout(this, this, ""));
		}
	}

	private void setZxw() {
		btn_zxw.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
		btn_zxw.setTextColor(Color.rgb(45, 181, 188));
		btn_jcdh.setTextColor(Color.rgb(99, 99, 99));
		btn_jcdh.setBackgroundColor(Color.rgb(237, 238, 241));
		btn_qgdxw.setTextColor(Color.rgb(99, 99, 99));
		btn_qgdxw.setBackgroundColor(Color.rgb(237, 238, 241));
		btn_kydxw.setTextColor(Color.rgb(99, 99, 99));
		btn_kydxw.setBackgroundColor(Color.rgb(237, 238, 241));
		ll_jcdh.setVisibility(View.GONE);
		ll_zxw.setVisibility(View.VISIBLE);
		ll_qgdxw.setVisibility(View.GONE);
		ll_kydxw.setVisibility(View.GONE);
		if (ll_zxw.getChildCount() <= 0) {
			// Unlike the first panel's layout, these layouts also receive the container they are
			// added to.
			ll_zxw.addView(new HutContentLayout(this, this,ll_zxw));
		}
	}

	private void setQgdxw() {
		btn_qgdxw.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
		btn_qgdxw.setTextColor(Color.rgb(45, 181, 188));
		btn_jcdh.setTextColor(Color.rgb(99, 99, 99));
		btn_jcdh.setBackgroundColor(Color.rgb(237, 238, 241));
		btn_zxw.setTextColor(Color.rgb(99, 99, 99));
		btn_zxw.setBackgroundColor(Color.rgb(237, 238, 241));
		btn_kydxw.setTextColor(Color.rgb(99, 99, 99));
		btn_kydxw.setBackgroundColor(Color.rgb(237, 238, 241));
		ll_jcdh.setVisibility(View.GONE);
		ll_qgdxw.setVisibility(View.VISIBLE);
		ll_zxw.setVisibility(View.GONE);
		ll_kydxw.setVisibility(View.GONE);
		if (ll_qgdxw.getChildCount() <= 0) {
			ll_qgdxw.addView(new HutContentQgLayout(this, this,ll_qgdxw));
		}
	}

	private void setKydxw() {
		btn_kydxw.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
		btn_kydxw.setTextColor(Color.rgb(45, 181, 188));
		btn_jcdh.setTextColor(Color.rgb(99, 99, 99));
		btn_jcdh.setBackgroundColor(Color.rgb(237, 238, 241));
		btn_qgdxw.setTextColor(Color.rgb(99, 99, 99));
		btn_qgdxw.setBackgroundColor(Color.rgb(237, 238, 241));
		btn_zxw.setTextColor(Color.rgb(99, 99, 99));
		btn_zxw.setBackgroundColor(Color.rgb(237, 238, 241));
		ll_jcdh.setVisibility(View.GONE);
		ll_qgdxw.setVisibility(View.GONE);
		ll_kydxw.setVisibility(View.VISIBLE);
		ll_zxw.setVisibility(View.GONE);
		if (ll_kydxw.getChildCount() <= 0) {
			ll_kydxw.addView(new HutContentKeLayout(this, this,ll_kydxw));
		}
	}

}
