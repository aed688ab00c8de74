/*
 * Books a hospital slot from the values passed in the intent. onCreate copies the extras into
 * fields and fills the summary text views. The confirm button calls book, which posts the booking
 * on a new thread and then signals mHandler. handleMessage reads the shared response field on the
 * main thread, shows the outcome and, on success, opens payment if needed and closes the booking
 * screens.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.HospitalOrderResponse;
import com.selmeria.tyhealth.entity.hut.TbCustomer;
import com.selmeria.tyhealth.service.MyApp;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Confirms a booking chosen in DoctorOrderActivity: shows the session and slot with the signed-in
 * patient, and books it. A booking that is done closes the booking screens (MyApp's activities);
 * when the hospital takes payment it goes on to the payment page (DefrayQuestionsActivity).
 */
public class OrderOk extends BaseActivity implements View.OnClickListener {
	/**
	 * The only message ever sent to mHandler; handleMessage does not check which message arrived.
	 */
	private static final int FLAG = 1;
	/**
	 * Read from the isPay extra, default false. It decides the fee label and whether a successful
	 * booking opens the payment page.
	 */
	private boolean isPay;
	/**
	 * Intent extras sent back unchanged as booking parameters. A missing extra is sent as null.
	 */
	private String hospitalid, hdeptid, scid, clinicnos, time, regfee;
	private TbCustomer customer;
	/**
	 * Written by the worker thread and read in handleMessage. It is null when no reply was parsed,
	 * and that null leads to the network-failure toast.
	 */
	private HospitalOrderResponse response;
	/**
	 * Created on each book call and dismissed in handleMessage.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_ok);
		Intent in = getIntent();
		isPay = in.getBooleanExtra("isPay", false);
		hospitalid = in.getStringExtra("hospitalid");
		hdeptid = in.getStringExtra("hdeptid");
		scid = in.getStringExtra("scid");
		clinicnos = in.getStringExtra("clinicnos");
		time = in.getStringExtra("time");
		regfee = in.getStringExtra("regfee");
		// The signed-in customer supplies the patient name and mobile shown here and the name, ID
		// and mobile sent in book.
		customer = Config.getTbCustomer(this);
		setText(R.id.tv_hospital, "医院：" + in.getStringExtra("enterpriseName"));
		setText(R.id.tv_department, "科室：" + in.getStringExtra("departmentName"));
		setText(R.id.tv_doctor, "医生：" + in.getStringExtra("names"));
		setText(R.id.tv_clinic, "门诊：" + in.getStringExtra("clinicname") + " " + in.getStringExtra("northOrSouth"));
		setText(R.id.tv_date, "就诊时间：" + in.getStringExtra("shiftdate") + " " + in.getStringExtra("daysection") + " " + time);
		setText(R.id.tv_clinicno, "序号：" + clinicnos + "号，取号时间 " + in.getStringExtra("dates"));
		// For example, regfee 5 with isPay true reads 挂号费：5元（在线支付）; with isPay false the suffix is
		// （到院支付）.
		setText(R.id.tv_regfee, "挂号费：" + regfee + "元" + (isPay ? "（在线支付）" : "（到院支付）"));
		setText(R.id.tv_patient, "就诊人：" + customer.getName() + " " + customer.getMobile());
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.bt_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			break;
		case R.id.bt_ok:
			book();
			break;
		}
	}

	/**
	 * Books the slot on a worker thread; mHandler gets the reply.
	 */
	private void book() {
		// The dialog is shown before the thread starts, and only handleMessage dismisses it.
		progressDialog = ViewUtil.createLoadingDialog(this, "预约中..");
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "admin"));
					params.add(new BasicNameValuePair("ckey", "admin"));
					params.add(new BasicNameValuePair("hospitalid", hospitalid));
					params.add(new BasicNameValuePair("hdeptid", hdeptid));
					params.add(new BasicNameValuePair("scid", scid));
					params.add(new BasicNameValuePair("clinicno", clinicnos));
					params.add(new BasicNameValuePair("time", time));
					params.add(new BasicNameValuePair("regfee", regfee));
					params.add(new BasicNameValuePair("patientName", customer.getName()));
					params.add(new BasicNameValuePair("idCard", customer.getID()));
					params.add(new BasicNameValuePair("mobile", customer.getMobile()));
					// The parameters are posted to Config.order with v1/addOrder appended, and the
					// text reply is parsed into a HospitalOrderResponse.
					String entity = HttpUtil.postStringByEntity(params, Config.order + "v1/addOrder");
					response = GsonUtil.getJsonObject(entity, HospitalOrderResponse.class);
				} finally {
					// In a finally block, so the handler is signalled even when the post or the
					// parse throws. In that case response is not set by this call.
					mHandler.sendEmptyMessage(FLAG);
				}
			}
		}.start();
	}

	/**
	 * Created with the default constructor during activity construction, so it is bound to the
	 * main thread's looper. handleMessage therefore runs where views and toasts can be used.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// There are three outcomes. A null response means nothing was parsed. A code other
			// than 00000 shows the server's message and keeps this screen open for another try.
			// The code 00000 is success.
			if (response == null) {
				ToastUtil.show(OrderOk.this, "网络异常，预约失败");
			} else if (!"00000".equals(response.getCode())) {
				ToastUtil.show(OrderOk.this, response.getMessage());
			} else {
				ToastUtil.show(OrderOk.this, response.getMessage());
				// The payment page is started before the booking screens are finished, and gets
				// the server's order id and the fee.
				if (isPay) {
					Intent pay = new Intent(OrderOk.this, DefrayQuestionsActivity.class);
					pay.putExtra("extorderid", response.getOrderId());
					pay.putExtra("regfee", regfee);
					startActivity(pay);
				}
				// The booking is done: the hospital, schedule and this screen close together.
				for (Activity a : new ArrayList<Activity>(MyApp.getActivities())) {
					a.finish();
				}
				MyApp.getActivities().clear();
				finish();
			}
		}
	};

	/**
	 * Every id passed here must name a TextView in order_ok, or the cast fails.
	 */
	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}
}
