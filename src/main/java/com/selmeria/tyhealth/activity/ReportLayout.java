/*
 * Builds a report panel that pre-fills the stored customer's name and ID (passed through
 * IDCardUtil.convertIDCard) and opens ReportSelecActivity when the select button is pressed.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.IDCardUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;

public class ReportLayout extends MainBaseLayout {
	private Context context;
	private FragmentActivity act;
	private EditText et_name;
	private EditText et_idcard;
	private EditText tv_time;
	private Button btn_sel_report;

	public ReportLayout(Context context, FragmentActivity act) {
		super(context,R.layout.report_layout, act);
		this.context = context;
		this.act = act;
		et_name = (EditText) findViewById(R.id.et_name);
		et_idcard = (EditText) findViewById(R.id.et_idcard);
		tv_time = (EditText) findViewById(R.id.tv_time);
		btn_sel_report = (Button) findViewById(R.id.btn_sel_report);
		// The fields are filled once, in the constructor. A later change to the stored customer
		// shows only in a newly built layout.
		et_name.setText(Config.getTbCustomer(act).getName());
		et_idcard.setText(IDCardUtil.convertIDCard(Config.getTbCustomer(act).getID()));

		btn_sel_report.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The host FragmentActivity starts ReportSelecActivity, not the layout's own
				// context.
				ReportLayout.this.act.startActivity(new Intent(ReportLayout.this.act, ReportSelecActivity.class));
			}
		});
	}

}
