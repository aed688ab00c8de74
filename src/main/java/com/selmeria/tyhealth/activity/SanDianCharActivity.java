/*
 * Fetches scatter-distribution data for one test item of the current customer from the hut service
 * and draws it in two chart views. onCreate reads the deviceCode, itemCode and danwei extras and
 * shows danwei as the title. chaSandian then sends a UserTesReq with operType "12". On success the
 * response is stored in obj and message 0 is posted to mHandler, which draws obj or hides the
 * chart area if obj has no values. Error messages from the service are shown as toasts.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.hut.UserTesReq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.chars.CharsSanView;
import com.selmeria.tyhealth.view.chars.CharsStaticSanView;
import com.selmeria.tyhealth.view.chars.DataObj;
import com.selmeria.tyhealth.view.chars.DataVulser;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class SanDianCharActivity extends BaseActivity{
	private CharsSanView sanView;
	private CharsStaticSanView sanStaticView;
	private LinearLayout ll_healthView;
	private DataObj obj;
	private String danwei;
	private TextView tv_danwei;
	private String itemCode;
	private String deviceCode;
	
	private ProgressDialog progressDialog;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19 and above, the status and navigation bars are made translucent so the layout
		// can draw behind them.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.sandian_car_layout);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
		// getStringExtra returns null for a missing key. These values are passed unchecked into
		// the title and the request.
		deviceCode	 = getIntent().getStringExtra("deviceCode");
		itemCode = getIntent().getStringExtra("itemCode");
		danwei = getIntent().getStringExtra("danwei");
		
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		tv_danwei = (TextView) findViewById(R.id.tv_danwei);
		// The subtitle is fixed text here. The title line below shows the danwei extra.
		tv_danwei.setText("您与其他同事的指标比较分布图");
		tv_name.setText(danwei);
		ll_healthView = (LinearLayout) findViewById(R.id.ll_healthView);
		sanView = (CharsSanView) findViewById(R.id.sanView);
		sanStaticView = (CharsStaticSanView) findViewById(R.id.sanStaticView);
		
		chaSandian(deviceCode,itemCode);
	}
	/**
	 * The handler is created along with the activity, so handleMessage runs on the thread that
	 * built it and touches views there. Only message 0 is handled.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				// obj must already be set when message 0 arrives. onResponseEndSuccess assigns it
				// before sending the message, and that order has to be kept or this line throws.
				List<DataVulser> list = obj.getValues();
				if ( list!= null
						&& list.size() > 0) {
					// Both chart views are fed the same DataObj. The static view gets an empty
					// string as its second argument.
					sanView.setInfo(obj, 6);
					sanStaticView.setInfo(obj, "");
				}else {
					// A null or empty value list hides the whole chart container.
					ll_healthView.setVisibility(View.GONE);
				}
				break;
			}
		}
	};
	@SuppressWarnings("unchecked")
	private void chaSandian(String deviceCode,String itemCode){
		UserTesReq req = new UserTesReq();
		// The request identifies the user by the stored customer's ID. operType "12" with an
		// itemCode is used here, while SanDianCharSumActivity sends "13" without one.
		req.setSsid(Config.getTbCustomer(this).getID());
		req.setDeviceCode(deviceCode);
		req.setItemCode(itemCode);
		req.setOperType("12");
		
		GsonServlet<UserTesReq, DataObj> gsServlet = new GsonServlet<UserTesReq, DataObj>(this);
		gsServlet.request(req, DataObj.class);
		gsServlet.setUrl(Config.hut_Url);
		gsServlet.setShowDialog(false);
		
		// The loading dialog is dismissed in onResponseEnd.
		progressDialog = ViewUtil.createLoadingDialog(this, "散点分布获取中..");
		
		gsServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserTesReq, DataObj>() {

			@Override
			public void onResponseEnd(UserTesReq commonReq, DataObj commonRes,
					boolean result, String errmsg, int responseCode) {
				// This dismisses the loading dialog and shows errmsg as a toast if the service
				// returned one.
				if (progressDialog != null)
					progressDialog.dismiss();
				if (errmsg != null) {
					ToastUtil.show(SanDianCharActivity.this, errmsg);
				}
			}

			@Override
			public void onResponseEndSuccess(UserTesReq commonReq, DataObj commonRes,
					String errmsg, int responseCode) {
				// A null response leaves obj unset and sends no message, so the charts stay as
				// they are.
				if (commonRes != null) {
					obj= commonRes;
					 mHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onResponseEndErr(UserTesReq commonReq, DataObj commonRes,
					String errmsg, int responseCode) {
				
			}
		});;
	}
}
