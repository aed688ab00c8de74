/*
 * Fills the visit header from two sources: the name comes from the customer stored through Config,
 * and the hospital, department and date come from the host activity's intent extras, each after a
 * fixed label.
 */
package com.selmeria.tyhealth.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.MainBaseLayout;

/**
 * 病案首页: the front sheet of one hospital visit, the patient and the visit's hospital, department
 * and date as RecordActivity was opened with them.
 */
public class CaseHomeLayout extends MainBaseLayout {

	public CaseHomeLayout(Context context, Activity act) {
		// A missing extra is appended by string concatenation and shows as the text "null".
		super(context, R.layout.case_home_layout, act);
		((TextView) findViewById(R.id.tv_name)).setText("姓名：" + Config.getTbCustomer(act).getName());
		((TextView) findViewById(R.id.tv_hospital)).setText("医院：" + act.getIntent().getStringExtra("hospital"));
		((TextView) findViewById(R.id.tv_department)).setText("科室：" + act.getIntent().getStringExtra("department"));
		((TextView) findViewById(R.id.tv_date)).setText("就诊日期：" + act.getIntent().getStringExtra("seeDate"));
	}
}
