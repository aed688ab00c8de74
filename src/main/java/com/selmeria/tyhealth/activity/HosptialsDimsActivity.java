/*
 * Shows one hospital's departments and doctors as two tabs. The department list (KeShiListLayout
 * in ll_pm) is built in onCreate, and the doctor list (YiShenListLayout in ll_jg) is built the
 * first time its tab is chosen. Switching tabs restyles both buttons, slides the panels with 300
 * ms animations, clears the search box and sets flag, which tells the search button which list to
 * filter. The hospital name, ID, code and isPay come from the launching intent and are handed to
 * each list when it is created.
 */
package com.selmeria.tyhealth.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.service.MyApp;

public class HosptialsDimsActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout ll_pm;//科室
	private LinearLayout ll_jg;//医生
	private TranslateAnimation mShowAction;
	private TranslateAnimation mHiddenAction;
	private TranslateAnimation mShowActions;
	private TranslateAnimation mHiddenActions;
	private Button btn_jg;
	private Button btn_pm;
	private TextView top_title;
	private YiShenListLayout yiShenListLayout;
	private String enterpriseName;
	private KeShiListLayout keShiListLayout ;
	/**
	 * false selects the department list and true the doctor list; it starts false to match the
	 * department tab shown first.
	 */
	private boolean flag;
	private EditText et_qur;//输入文本
	private Button bt_qur;//查询按钮

	private String enterpriseCode;

	private String hospitalid;
	private InputMethodManager imm;
	private boolean isPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Translucent status and navigation bars are requested only on KitKat and later, where
		// these flags exist.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.go_hosptials_layout);
		MyApp.getActivities().add(this);
		imm=(InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				HosptialsDimsActivity.this.finish();
				HosptialsDimsActivity.this.overridePendingTransition(	R.anim.outtoup_finish,
						R.anim.inputo_finish);
			}
		});
		// The department panel enters from the right, moving from 1.0 to 0 of its own width, when
		// its tab is chosen.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(300);
		// At the same time the doctor panel leaves to the left, moving from 0 to -1.
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		mHiddenAction.setDuration(300);

		// The reverse pair for the doctor tab: doctors enter from the left while departments leave
		// to the right.
		mShowActions = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowActions.setDuration(300);
		mHiddenActions = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		mHiddenActions.setDuration(300);

		bt_qur = (Button) findViewById(R.id.bt_qur);
		bt_qur.setOnClickListener(this);
		et_qur = (EditText) findViewById(R.id.et_qur);

		top_title = (TextView) findViewById(R.id.top_title);
		enterpriseName=getIntent().getStringExtra("name");
		hospitalid=getIntent().getStringExtra("hospitalid");
		enterpriseCode=getIntent().getStringExtra("code");
    isPay=getIntent().getBooleanExtra("isPay",false);
		btn_pm = (Button) findViewById(R.id.btn_pm);
		btn_pm.setOnClickListener(this);
		btn_jg = (Button) findViewById(R.id.btn_jg);
		btn_jg.setOnClickListener(this);

		top_title.setText(enterpriseName!=null?enterpriseName:"");
		ll_jg = (LinearLayout) findViewById(R.id.ll_jg);
		ll_pm = (LinearLayout) findViewById(R.id.ll_pm);
		// The container is empty on first creation, so the department list is added here and
		// reused when its tab is chosen again.
		if (ll_pm.getChildCount() <= 0) {
			keShiListLayout = new KeShiListLayout(this,this,enterpriseCode,hospitalid,enterpriseName,isPay);
			ll_pm.addView(keShiListLayout);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_qur://点击查询按钮
			String value = et_qur.getText().toString();
			if (flag) {
				// The child-count check makes sure the list object exists before its field is
				// used, since each list is assigned only when its view is added.
				if(ll_jg.getChildCount() > 0){
					yiShenListLayout.setDoctorList(value ==null? value="":value);
				}
			}else{
				if(ll_pm.getChildCount() > 0){
					// The same text goes to the department list; an empty string is passed on
					// rather than skipped.
					keShiListLayout.setDepartmentList(value ==null? value="":value);
				}
			}
			break;
		case R.id.btn_pm:
			btn_pm.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_pm.setTextColor(Color.rgb(45, 181, 188));

			btn_jg.setTextColor(Color.rgb(99, 99, 99));
			btn_jg.setBackgroundColor(Color.rgb(237, 238, 241));

			ll_pm.startAnimation(mShowAction);
			ll_pm.setVisibility(View.VISIBLE);
			ll_jg.startAnimation(mHiddenAction);
			ll_jg.setVisibility(View.GONE);
			if (ll_pm.getChildCount() <= 0) {
				keShiListLayout = new KeShiListLayout(this,this,enterpriseCode,hospitalid,enterpriseName,isPay);
				ll_pm.addView(keShiListLayout);
			}
			flag = false;
			et_qur.setHint(" 请输入要查询的科室 ");
			// Clearing the box keeps a query typed for one tab from being applied to the other.
			et_qur.setText("");
			break;
		case R.id.btn_jg:
			btn_jg.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_jg.setTextColor(Color.rgb(45, 181, 188));

			btn_pm.setTextColor(Color.rgb(99, 99, 99));
			btn_pm.setBackgroundColor(Color.rgb(237, 238, 241));

			ll_pm.startAnimation(mHiddenActions);
			ll_pm.setVisibility(View.GONE);
			ll_jg.startAnimation(mShowActions);
			ll_jg.setVisibility(View.VISIBLE);
			// Because the doctor list is built only on first selection, its loading starts when
			// the tab is first opened.
			if (ll_jg.getChildCount()<= 0) {
				yiShenListLayout=new YiShenListLayout(this,this,hospitalid,enterpriseCode,enterpriseName,isPay);
				ll_jg.addView(yiShenListLayout);
			}
			flag = true;
			et_qur.setHint(" 请输入要查询的医生 ");
			et_qur.setText("");
			break;
		}
		// getCurrentFocus() can return null, which would throw here; the catch stops that from
		// crashing the click handler.
		try {
			// Runs after every branch, so the keyboard closes both on search and on tab switches.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




}
