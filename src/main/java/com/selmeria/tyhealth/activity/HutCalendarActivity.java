/*
 * Sets the hut name as the title and adds a HutCalendarLayout built on this activity, which reads
 * the hut code from the same intent.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;

/**
 * 小屋预约：标题为小屋名称（intent "name"），下面是该小屋（intent "code"）的预约日历。
 */
public class HutCalendarActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hut_calendar_activity);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.top_title)).setText(getIntent().getStringExtra("name"));
		((LinearLayout) findViewById(R.id.ll_calendar)).addView(new HutCalendarLayout(this, this));
	}
}
