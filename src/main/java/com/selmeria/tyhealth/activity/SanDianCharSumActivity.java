/*
 * Fetches the customer's overall score distribution from the hut service and draws it as a scatter
 * chart, using the same layout and flow as SanDianCharActivity. onCreate reads the deviceCode and
 * danwei extras only and shows danwei as the title. chaSandian sends a UserTesReq with operType
 * "13" and no itemCode. On success the response is stored in obj, and mHandler message 0 draws it
 * or hides the chart area when the data holds no values.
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

public class SanDianCharSumActivity extends BaseActivity{
	private CharsSanView sanView;
	private CharsStaticSanView sanStaticView;
	private LinearLayout ll_healthView;
	private DataObj obj;
	private String danwei;
	private TextView tv_danwei;
	
	private String deviceCode;
	
	private ProgressDialog progressDialog;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19 and above, the status and navigation bars are made translucent so the content
		// can extend behind them.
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
		// A missing extra comes back as null. It is used unchecked as the request's deviceCode and
		// as the title text.
		deviceCode	 = getIntent().getStringExtra("deviceCode");
		danwei = getIntent().getStringExtra("danwei");
		
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		tv_danwei = (TextView) findViewById(R.id.tv_danwei);
		// The subtitle is fixed to the score comparison wording, which is the only visible text
		// difference from SanDianCharActivity.
		tv_danwei.setText("您与其他同事的分数比较分布图");
		tv_name.setText(danwei);
		ll_healthView = (LinearLayout) findViewById(R.id.ll_healthView);
		sanView = (CharsSanView) findViewById(R.id.sanView);
		sanStaticView = (CharsStaticSanView) findViewById(R.id.sanStaticView);
		
		chaSandian(deviceCode);
	}
	/**
	 * The handler is built with the activity, so drawing in handleMessage runs on the thread that
	 * created it, not on the response callback's thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				// This relies on onResponseEndSuccess setting obj before it sends message 0.
				// Sending the message without a stored response would throw here.
				List<DataVulser> list = obj.getValues();
				if ( list!= null
						&& list.size() > 0) {
					// Both chart views receive the same DataObj.
					sanView.setInfo(obj, 6);
					sanStaticView.setInfo(obj, "");
				}else {
					// A null or empty value list hides the chart container.
					ll_healthView.setVisibility(View.GONE);
				}
				break;
			}
		}
	};
	@SuppressWarnings("unchecked")
	private void chaSandian(String deviceCode){
		UserTesReq req = new UserTesReq();
		// The request is keyed by the stored customer's ID. Unlike SanDianCharActivity, no
		// itemCode is set, and operType is "13" instead of "12".
		req.setSsid(Config.getTbCustomer(this).getID());
		req.setDeviceCode(deviceCode);
		req.setOperType("13");
		
		GsonServlet<UserTesReq, DataObj> gsServlet = new GsonServlet<UserTesReq, DataObj>(this);
		gsServlet.request(req, DataObj.class);
		gsServlet.setUrl(Config.hut_Url);
		gsServlet.setShowDialog(false);
		
		// This loading dialog is dismissed in onResponseEnd.
		progressDialog = ViewUtil.createLoadingDialog(this, "散点分布获取中..");
		
		gsServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserTesReq, DataObj>() {

			@Override
			public void onResponseEnd(UserTesReq commonReq, DataObj commonRes,
					boolean result, String errmsg, int responseCode) {
				// The loading dialog is dismissed, and any errmsg from the service is shown as a
				// toast.
				if (progressDialog != null)
					progressDialog.dismiss();
				if (errmsg != null) {
					ToastUtil.show(SanDianCharSumActivity.this, errmsg);
				}
			}

			@Override
			public void onResponseEndSuccess(UserTesReq commonReq, DataObj commonRes,
					String errmsg, int responseCode) {
				// When the response is null, nothing is stored or drawn.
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
