/*
 * Shows one hut's pages in two tabs, using a name and a code read from the launching intent. The
 * name becomes the title, and the code is passed to both tab layouts. DetectionNavigationLayout
 * fills ll_jcdh during onCreate, while HutNotesLayout is built only on the first switch to the
 * second tab and is then kept. bt_jiance opens NfCActivity with a slide animation, and btn_back
 * closes the screen.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.NfCActivity;
import com.selmeria.tyhealth.utils.AnimationUtil;

/**
 * 购物记录
 */
public class GouHutRecordActivity extends BaseActivity implements OnClickListener {

	private Button btn_jcdh;
	private LinearLayout ll_jcdh, ll_zxw;
	private LinearLayout ll_content, ll_kemu_content;
	/**
	 * Read from the intent extra "code" and passed as is to both layouts; it is null when the
	 * extra is absent.
	 */
	private String code;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.go_record_hut);
		findViewById(R.id.bt_jiance).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GouHutRecordActivity.this, NfCActivity.class));
				AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ll_kemu_content = (LinearLayout) findViewById(R.id.ll_kemu_content);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		name = getIntent().getStringExtra("name");
		code = getIntent().getStringExtra("code");
		TextView text = (TextView) findViewById(R.id.text);
		// A missing name shows as empty text rather than "null".
		text.setText(name == null ? "" : name);
		btn_jcdh = (Button) findViewById(R.id.btn_jcdh);
		btn_jcdh.setOnClickListener(this);
		findViewById(R.id.btn_zxw).setOnClickListener(this);
		ll_zxw = (LinearLayout) findViewById(R.id.ll_zxw);

		ll_jcdh = (LinearLayout) findViewById(R.id.ll_jcdh);
		// Guard against adding a second DetectionNavigationLayout; setJcdh repeats the same check.
		if (ll_jcdh.getChildCount() <= 0) {
			ll_jcdh.addView(new DetectionNavigationLayout(this,this,code));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_jcdh:
			setJcdh();
			break;
		case R.id.btn_zxw:
			// 小屋记录：本小屋的最近一次报告
			ll_jcdh.setVisibility(View.GONE);
			ll_zxw.setVisibility(View.VISIBLE);
			// Only the first switch creates a HutNotesLayout, which also receives ll_content and
			// ll_kemu_content; later switches just toggle visibility.
			if (ll_zxw.getChildCount() <= 0) {
				ll_zxw.addView(new HutNotesLayout(this, this, code, ll_content, ll_kemu_content));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示检测导航页
	 */
	private void setJcdh() {
		// Restyles btn_jcdh, shows ll_jcdh and hides ll_zxw; a DetectionNavigationLayout is
		// created only if ll_jcdh is still empty.
		btn_jcdh.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
		btn_jcdh.setTextColor(Color.rgb(45, 181, 188));
		ll_jcdh.setVisibility(View.VISIBLE);
		ll_zxw.setVisibility(View.GONE);
		if (ll_jcdh.getChildCount() <= 0) {
			ll_jcdh.addView(new DetectionNavigationLayout(this,this,code));
		}
	}

}
