/*
 * Shows a title and fetches a text for one test. onCreate binds the views, sets the title from the
 * intent and calls queren. queren posts the stored customer's ID, the test id and OperType "107"
 * to Config.hut_Url. A loading dialog is shown until the response ends. Success writes the
 * returned info into ifo_NFC, and an error shows a toast. Either the button or any touch the views
 * do not consume closes the screen.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.hut.ReportListParam;
import com.selmeria.tyhealth.response.hut.TextInfoRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.GsonServlet;

public class DoingActivity extends BaseActivity {

	TextView tv_titie, ifo_NFC;
	Button scan_button;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxing_layout);

		initView();

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		// The test id from the intent, sent as the request's TestId.
		final String test = intent.getStringExtra("test");

		setTextView(tv_titie, title);
		scan_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// The request starts right after the views are bound, so the callbacks can write into
		// ifo_NFC.
		queren(test);
	}

	private void initView() {
		tv_titie = (TextView) findViewById(R.id.tv_titie);
		ifo_NFC = (TextView) findViewById(R.id.ifo_NFC);
		scan_button = (Button) findViewById(R.id.scan_button);
	}

	public void setTextView(TextView view, String src) {
		// A missing view is ignored, and null text is shown as empty.
		if (view != null) {
			view.setText(src == null ? "" : src);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity, such as the down event of a tap outside the views,
		// finishes it immediately.
		finish();
		return super.onTouchEvent(event);
	}

	private void queren(String test) {

		ReportListParam req = new ReportListParam();
		// The stored customer is dereferenced directly, so Config.getTbCustomer must return a
		// customer here.
		req.setSsid(Config.getTbCustomer(this).getID());
		req.setTestId(test);
		req.setOperType("107");
		GsonServlet<ReportListParam, TextInfoRes> hospitallistServlet = new GsonServlet<ReportListParam, TextInfoRes>(this);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, TextInfoRes.class);
		hospitallistServlet.setShowDialog(false);
		// The dialog is created after the request is set up and closed in onResponseEnd.
		progressDialog = ViewUtil.createLoadingDialog(this, "获取中..");
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportListParam, TextInfoRes>() {

					@Override
					public void onResponseEnd(ReportListParam commonReq,
							TextInfoRes commonRes, boolean result,
							String errmsg, int responseCode) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					}

					@Override
					public void onResponseEndSuccess(ReportListParam commonReq,
							TextInfoRes commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null) {

							// A null info value shows as empty text.
							setTextView(ifo_NFC, commonRes.getInfo());
						}
					}

					@Override
					public void onResponseEndErr(ReportListParam commonReq,
							TextInfoRes commonRes, String errmsg,
							int responseCode) {
						// A duration of 0 equals Toast.LENGTH_SHORT; the server's errmsg is shown
						// as given.
						Toast.makeText(DoingActivity.this, errmsg, 0).show();
					}

				});
	}

}
