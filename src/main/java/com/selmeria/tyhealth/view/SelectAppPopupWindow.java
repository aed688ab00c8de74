/*
 * Shows a dialog-styled activity with five option rows and a cancel row, and closes it on any
 * option tap or any touch that no view consumes. The layout, its views and the click wiring are
 * all set up once in onCreate. A tap on the pop_layout container shows a toast that says to tap
 * outside to close, instead of closing.
 */
package com.selmeria.tyhealth.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;

public class SelectAppPopupWindow extends Activity implements OnClickListener {

	private TextView tv_all_service, tv_qikan_service, tv_gongju_service,
			tv_manbing_service, tv_muying_service,tv_cancle_dialog;
	private LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appreciation_alert_dialog);
		tv_all_service = (TextView) this.findViewById(R.id.tv_all_service);
		tv_qikan_service = (TextView) this
				.findViewById(R.id.tv_qikan_service);
		tv_gongju_service = (TextView) this
				.findViewById(R.id.tv_gongju_service);
		tv_manbing_service = (TextView) this
				.findViewById(R.id.tv_manbing_service);
		tv_muying_service = (TextView) this
				.findViewById(R.id.tv_muying_service);
		tv_cancle_dialog = (TextView) this.findViewById(R.id.tv_cancle_dialog);
		layout = (LinearLayout) this.findViewById(R.id.pop_layout);

		// The container consumes clicks inside the window, so those touches never reach
		// onTouchEvent and cannot close it.
		layout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "提示：点击窗口外部关闭窗口！",
						Toast.LENGTH_SHORT).show();
			}
		});

		// 添加按钮监听
		tv_all_service.setOnClickListener(this);
		tv_qikan_service.setOnClickListener(this);
		tv_gongju_service.setOnClickListener(this);
		tv_manbing_service.setOnClickListener(this);
		tv_muying_service.setOnClickListener(this);
		tv_cancle_dialog.setOnClickListener(this);
	}

	// 实现onTouchEvent触屏函数但点击屏幕时销毁本Activity
	/**
	 * 触摸事件
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// The activity gets only touches no view handled, such as taps outside the window, and the
		// first such event finishes it.
		finish();
		return true;
	}

	/**
	 * 重写OnClick()
	 */
	@Override
	public void onClick(View v) {

		// The switch has only a default branch, so every option behaves like cancel and just
		// closes the activity.
		switch (v.getId()) {
	        default:
	            break;
			}
			finish();
	}

}
