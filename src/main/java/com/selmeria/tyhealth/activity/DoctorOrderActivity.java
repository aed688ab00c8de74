/*
 * Shows a doctor's schedule and lets the user choose a time slot to continue booking. onCreate
 * reads the doctor and hospital details from the intent, fills the header and calls selectYY. That
 * call posts the hospital, department and doctor ids to queryPaiban on a background thread and
 * stores the parsed rows in result. mHandler then builds the list adapter on the main thread.
 * Tapping a row opens a popup listing that row's time sections. Tapping a section whose row has a
 * regtotal other than "0" starts OrderOk with the row and slot fields.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.DoctorOrderBaseAdapter;
import com.selmeria.tyhealth.adapter.TimeOrderAdapter;
import com.selmeria.tyhealth.entity.order.Project;
import com.selmeria.tyhealth.entity.order.ProjectList;
import com.selmeria.tyhealth.entity.order.ProjectObj;
import com.selmeria.tyhealth.entity.projectTimesections;
import com.selmeria.tyhealth.service.MyApp;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.message.BasicNameValuePair;

public class DoctorOrderActivity extends BaseActivity {
	private ImageView iv_image;
	private TextView top_title, tv_name, tv_content;
	/**
	 * Filled from intent extras; null values appear as empty text through setTextView.
	 */
	private String hospitalid, code, hdeptid, userName, enterpriseImage,
			enterpriseName, name, specialties, departmentName;
	private FinalBitmap finalBitmap;
	private ListView lv_order;
	private PopupWindow popupwindow;
	/**
	 * Written by the worker thread in selectYY and read on the main thread after the FLAG message;
	 * it stays null until a response parses.
	 */
	private List<Project> result;
	private String dates;
	/**
	 * Time sections of the row whose popup was built last; the popup's slot index i points into
	 * this list.
	 */
	private List<projectTimesections> timesections;
	private ProgressDialog progressDialog;
	private boolean isPay;
	/**
	 * id comes from the doctorId extra and is what selectYY sends as the expertid parameter.
	 */
	private String expertid, id;
	/**
	 * Message code the worker thread sends when a query finishes, whatever the outcome.
	 */
	private static final int FLAG = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_order_layout);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 设置透明颜色
			getWindow().addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);// 设置透明颜色
		}
		// Adds this activity to MyApp's shared activity list.
		MyApp.getActivities().add(this);
		finalBitmap = FinalBitmap.create(this);
		// 返回键的功能
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
		isPay = getIntent().getBooleanExtra("isPay", false);
		// 得到请求表单页面的信息值 和 表头信息
		code = getIntent().getStringExtra("code");
		hospitalid = getIntent().getStringExtra("hospitalid");
		hdeptid = getIntent().getStringExtra("hdeptid");
		userName = getIntent().getStringExtra("userName");
		enterpriseImage = getIntent().getStringExtra("enterpriseImage");
		enterpriseName = getIntent().getStringExtra("enterpriseName");
		specialties = getIntent().getStringExtra("specialties");

		expertid = getIntent().getStringExtra("expertid");
		id = getIntent().getStringExtra("doctorId");
		departmentName = getIntent().getStringExtra("departmentName");
		name = getIntent().getStringExtra("name");

		top_title = (TextView) findViewById(R.id.top_title);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_content = (TextView) findViewById(R.id.tv_content);
		lv_order = (ListView) findViewById(R.id.lv_order);

		setTextView(top_title, userName);
		setTextView(tv_name, name);
		setTextView(tv_content, specialties);

		finalBitmap.display(iv_image, enterpriseImage);
		
		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The popup is rebuilt for each tap, so it always shows the tapped row;
				// initmPopupWindowView assigns popupwindow before showAtLocation uses it.
				initmPopupWindowView(position);
				popupwindow.showAtLocation(view, Gravity.CENTER, 0, 0);

			}
		});

		selectYY();

	}

	/**
	 * 查询医生排班数据
	 */
	private void selectYY() {
		Log.i("selectYY", "selectYY");
		// Closes any earlier loading dialog before a new one replaces the reference, so repeated
		// queries do not leave a dialog open.
		dismissDialog();
		progressDialog = ViewUtil.createLoadingDialog(this, "获取医生中..");
		// Network and parsing run off the main thread; only result is shared, and the UI is
		// touched only through mHandler.
		new Thread() {
			public void run() {
				try {

					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "YOUR_CID"));
					params.add(new BasicNameValuePair("ckey", "YOUR_CKEY"));
					params.add(new BasicNameValuePair("hospitalid",
							hospitalid));
					params.add(new BasicNameValuePair("hdeptid", hdeptid));
					params.add(new BasicNameValuePair("expertid", id));
					String entity = HttpUtil.postStringByEntity(
							params,

							Config.order
									+ "v1/queryPaiban");
					Log.i("OrderRegisterLayout", entity);
					ProjectObj projectObj = (ProjectObj) GsonUtil.getJsonObject(entity,
							ProjectObj.class);
					if (projectObj != null) {
						ProjectList projectList = projectObj.getResult();
						if (projectList != null) {
							System.out.println(projectList.getResources()
									.size());
							// Replaced only when both projectObj and its result are non-null, so a
							// failed call keeps the previous list.
							result = projectList.getResources();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Sent from finally, so the handler always dismisses the loading dialog, even
					// after an exception.
					mHandler.sendEmptyMessage(FLAG);
				}

			}

		}.start();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case FLAG:

				// A null or empty schedule keeps the existing adapter, so the list may stay blank.
				if (result != null && result.size() > 0) {
					DoctorOrderBaseAdapter adapter = new DoctorOrderBaseAdapter(
							DoctorOrderActivity.this, result);
					lv_order.setAdapter(adapter);
				}

				dismissDialog();
				break;

			}
		};
	};

	public void initmPopupWindowView(final int position) {
		// 获取自定义布局文件的视图
		View customView = getLayoutInflater().inflate(
				R.layout.popview_order_list, null, false);
		// 创建PopupWindow实例
		popupwindow = new PopupWindow(customView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		// 这里消除设置背景之后遮盖屏幕的阴影
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupwindow.setBackgroundDrawable(dw);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		// 这句是为了防止弹出菜单获取焦点之后，点击activity的其他组件没有响应
		popupwindow.setFocusable(true);
		ListView lv_list = (ListView) customView.findViewById(R.id.lv_list);
		// position indexes result directly; this matches because the row adapter was built from
		// the same list.
		Project project = result.get(position);
		if (project != null) {
			timesections = project.getTimesections();
			// With no time sections, the popup shows an empty list with no click handling.
			if (timesections != null && timesections.size() > 0) {
				lv_list.setAdapter(new TimeOrderAdapter(DoctorOrderActivity.this, timesections));

				lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int i, long id) {
						// position is the row from the outer tap and i is the slot inside it. For
						// example, row 2, slot 0 sends result[2]'s fields with timesections[0]'s
						// time and clinic number.
						Project project = result.get(position);
						if (project != null) {
							// When regtotal is "0", no screen is started, but the popup below
							// still closes.
							if (!("0".equals(project.getRegtotal()))) {
								Intent intent = new Intent(
										DoctorOrderActivity.this,
										OrderOk.class);
								intent.putExtra("isPay", isPay);
								intent.putExtra("northOrSouth", result.get(
										position).getNorthOrSouth());
								intent.putExtra("names", userName);
								intent.putExtra("hdeptid", hdeptid);
								intent.putExtra("enterpriseName", enterpriseName);
								intent.putExtra("hospitalid", hospitalid);
								intent.putExtra("departmentName", departmentName);
								intent.putExtra("shiftdate",
										project.getTimesection());

								intent.putExtra("daysection",
										project.getDaysection());

								intent.putExtra("clinicname",
										project.getClinicname());
								dates = result.get(position).getGetregtime();

								intent.putExtra("dates", dates);
								intent.putExtra("regfee",
										project.getRegfee());
								intent.putExtra("scid", project.getScid());

								intent.putExtra("time",
										timesections.get(i).getTime());

								intent.putExtra("name", name);
								intent.putExtra("clinicnos", timesections.get(i).getClinicno());
								startActivity(intent);
							}
						}
						if (popupwindow != null && popupwindow.isShowing()) {
							popupwindow.dismiss();
							// Cleared so the next row tap builds a fresh popup.
							popupwindow = null;
						}
					}
				});

			}
		}

	}

	private void dismissDialog() {
		// progressDialog is null until the first selectYY call.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void setTextView(TextView textView, String src) {
		textView.setText(src == null ? "" : src);
	}

}
