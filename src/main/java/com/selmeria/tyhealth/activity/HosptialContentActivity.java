/*
 * Shows a hospital's name and introduction from the launching intent. Tapping the appointment
 * entry forwards the name, ID, code and isPay flag to HosptialsDimsActivity, while the report
 * entry opens CheckOutReportListActivity with no extras.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;

public class HosptialContentActivity extends BaseActivity implements View.OnClickListener{
	private TextView hosptial_title;//首页头标题
	private ImageView hosptial_iamge;//首页图片
	private TextView lev_textview;//医院等级
	private TextView hosptial_content ;//医院介绍
	private TextView yuyuehost ;//预约挂号
	private Button btn_back;
	private String name;
	private String icon;
	private String introduction;
	private String hospitalid; // 医院id
	private String enterpriseCode;
	boolean isPay;
	private TextView report;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hosptial_content);
		hosptial_title = (TextView) findViewById(R.id.hosptial_title);
		hosptial_iamge = (ImageView) findViewById(R.id.hosptial_iamge);
		lev_textview = (TextView) findViewById(R.id.lev_textview);
		hosptial_content = (TextView) findViewById(R.id.hosptial_content);
		yuyuehost = (TextView) findViewById(R.id.yuyuehost);//预约挂号
		yuyuehost.setOnClickListener(this);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		name = getIntent().getStringExtra("name");
		// A missing "name" extra is null, which TextView.setText displays as empty text.
		hosptial_title.setText(name);
		icon = getIntent().getStringExtra("icon");
		introduction = getIntent().getStringExtra("introduction");
		hosptial_content.setText(introduction);
    hospitalid = getIntent().getStringExtra("hospitalid");
    enterpriseCode=getIntent().getStringExtra("code");
    // isPay defaults to false when the extra is absent. A missing hospitalid or code is read as
    // null and forwarded unchanged.
    isPay=getIntent().getBooleanExtra("isPay",false);
		report = (TextView) findViewById(R.id.report);
		report.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				this.finish();
				break;
			case R.id.yuyuehost :
				// Carries the values read in onCreate, so the department and doctor screen opens
				// for the same hospital.
				Intent intent=new Intent(this,HosptialsDimsActivity.class);
				intent.putExtra("name", name);
				intent.putExtra("hospitalid", hospitalid);
        intent.putExtra("code", enterpriseCode);
        intent.putExtra("name", name);
        intent.putExtra("isPay", isPay);
				startActivity(intent);
				break;
			case R.id.report :
				// Unlike the appointment intent, this one carries no hospital data.
				Intent rep = new Intent(this, CheckOutReportListActivity.class);
				startActivity(rep);
				break;

		}
	}
}
