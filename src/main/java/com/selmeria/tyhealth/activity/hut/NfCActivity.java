/*
 * Reads a code either from an NFC tag or from a QR scan through CaptureActivity, shows it, and
 * sends it with the user's mobile number to Config.nfcServer for checking. When the server
 * answers, the screen shows the house name and a greeting naming the connected device. NFC
 * foreground dispatch is turned on in onResume and off in onPause, but only when an adapter exists
 * and is enabled. Otherwise the title and info views explain why NFC can't be used. A tag that
 * launched the activity is handled once in init, and later tags arrive through onNewIntent.
 */
package com.selmeria.tyhealth.activity.hut;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.LoginActivity;
import com.selmeria.tyhealth.entity.hut.NfcReq;
import com.selmeria.tyhealth.entity.hut.NfcRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

import java.io.UnsupportedEncodingException;

@SuppressLint("NewApi")
public class NfCActivity extends Activity {
	// NFC
	private PendingIntent pendingIntent;
	/**
	 * Holds a single filter for ACTION_NDEF_DISCOVERED; tags that match only mTechLists arrive as
	 * ACTION_TECH_DISCOVERED, which onNewIntent also accepts.
	 */
	private IntentFilter[] mFilters;
	private IntentFilter ndef;
	private String[][] mTechLists;
	private NfcAdapter nfcAdapter;
	/**
	 * Written by readFromTag and read right after it returns true.
	 */
	private String readResult = "";
	/**
	 * Makes sure the launch intent's tag is read at most once.
	 */
	private boolean isFirst = true;

	/**
	 * Request code that onActivityResult matches to recognise the scanner's result.
	 */
	public static final int SCAN_CODE = 1; // 申明扫码返回码常量
	private TextView ifo_NFC, tv_titie;
	/**
	 * Starts as the stored customer's ID and is replaced by the server's custId after a successful
	 * check.
	 */
	private String custid;
	private ProgressDialog progressDialog;
	private String completeSelfInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.nfc_layout);

		init();

		LinearLayout button = (LinearLayout) findViewById(R.id.scan_button);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NfCActivity.this,
						CaptureActivity.class);
				startActivityForResult(intent, SCAN_CODE); // 与返回结果的处理方法关联
			}
		});
		custid = Config.getTbCustomer(this).getCustId();
		completeSelfInfo = Config.getTbCustomer(this).getSetSelfInfo();
		LinearLayout btn_sure = (LinearLayout) findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the screen only when custid is non-null; otherwise the tap does nothing.
				if (custid != null) {
					if (completeSelfInfo.equals("1")) {
						finish();
					} else {
						finish();
					}
				}
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes closes the activity.
		finish();
		return super.onTouchEvent(event);
	}

	@SuppressLint("NewApi")
	private Boolean ifNFCUse() {
		// Returns false when there is no adapter or NFC is off, and puts the reason in the views;
		// it runs on every pause and resume, so the text updates after the user changes settings.
		if (nfcAdapter == null) {
			tv_titie.setText("不支持NFC");
			ifo_NFC.setText(Html
					.fromHtml("您的手机不支持NFC功能哦，请使用下方 “扫一扫”功能，开启体验之旅！"));

			return false;
		} else if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
			tv_titie.setText("无法使用NFC");
			ifo_NFC.setText(Html
					.fromHtml("亲，您还未开启NFC功能哦，请到手机“设置”中开启即可，也可以使用下方“扫一扫”功能，开启体验之旅！"));
			return false;
		} else {
			return true;
		}
	}

	@SuppressLint("NewApi")
	private void init() {
		tv_titie = (TextView) findViewById(R.id.tv_titie);
		ifo_NFC = (TextView) findViewById(R.id.ifo_NFC);
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		if (ifNFCUse()) {
			// The SINGLE_TOP flag makes the running instance get scanned tags through onNewIntent
			// instead of starting a new copy.
			pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
					getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
			ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
			ndef.addCategory("*/*");
			mFilters = new IntentFilter[] { ndef };
			// Each inner array is a separate tech set, so a tag with any one of NfcA, NfcF, NfcB
			// or NfcV is dispatched here.
			mTechLists = new String[][] { { NfcA.class.getName() },
					{ NfcF.class.getName() }, { NfcB.class.getName() },
					{ NfcV.class.getName() } };
			if (isFirst) {
				if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent()
						.getAction())) {
					System.out.println(getIntent().getAction());
					if (readFromTag(getIntent())) {
						ifo_NFC.setText(readResult);
						commet(readResult);

						System.out.println("1.5...");
					} else {
						ifo_NFC.setText("标签数据为空");
					}
				}
				isFirst = false;
			}
			System.out.println("onCreate...");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (ifNFCUse()) {
			nfcAdapter.disableForegroundDispatch(this);
			System.out.println("onPause...");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (ifNFCUse()) {
			nfcAdapter.enableForegroundDispatch(this, pendingIntent, mFilters,
					mTechLists);
			System.out.println("onResume...");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.println("onNewIntent1...");
		System.out.println(intent.getAction());
		// A tag found only by tech carries no NDEF messages, so readFromTag returns false and the
		// "标签数据为空" text is shown.
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
				|| NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
			System.out.println("onNewIntent2...");
			if (readFromTag(intent)) {
				ifo_NFC.setText(readResult);
				commet(readResult);
				System.out.println("onNewIntent3...");
			} else {
				ifo_NFC.setText("标签数据为空");
			}
		}
	}

	private boolean readFromTag(Intent intent) {

		// Only the first record of the first message is read; its whole payload is decoded as
		// UTF-8 without looking at the record type.
		Parcelable[] rawArray = intent
				.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		if (rawArray != null) {
			NdefMessage mNdefMsg = (NdefMessage) rawArray[0];
			NdefRecord mNdefRecord = mNdefMsg.getRecords()[0];
			if (mNdefRecord != null) {
				try {
					readResult = new String(mNdefRecord.getPayload(), "UTF-8");
					return true;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	// 二维码方法
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SCAN_CODE:
			if (resultCode == RESULT_OK) {
				// CaptureActivity returns the decoded text under the "scan_result" key.
				String result = data.getStringExtra("scan_result");
				ifo_NFC.setText(Html.fromHtml("<font color=#18b2bb> " + result
						+ " </font>"));
				commet(result);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				ifo_NFC.setText(Html
						.fromHtml("<font color=#18b2bb> 没有扫描出结果 </font>"));
			}
			break;
		default:
			break;
		}
	}

	private void commet(String nfcCode) {
		NfcReq req = new NfcReq();
		req.setNfcCode(nfcCode);
		String mobile = Config.getTbCustomer(this).getMobile();
		// A missing or empty mobile number sends the user to LoginActivity and closes this screen
		// instead of contacting the server.
		if (mobile != null && !"".equals(mobile)) {
			req.setPhoneNumber(mobile);
			req.setOperType("105");

			GsonServlet<NfcReq, NfcRes> hospitallistServlet = new GsonServlet<NfcReq, NfcRes>(
					this);

			hospitallistServlet.setUrl(Config.nfcServer);
			hospitallistServlet.request(req, NfcRes.class);
			// The servlet's own dialog is turned off because this method shows its "校验中..." dialog
			// instead.
			hospitallistServlet.setShowDialog(false);

			progressDialog = ViewUtil.createLoadingDialog(this, "校验中...");

			hospitallistServlet
					.setOnResponseEndListening(new OnResponseEndListening<NfcReq, NfcRes>() {
						@Override
						public void onResponseEnd(NfcReq commonReq,
								NfcRes commonRes, boolean result, String errmsg,
								int responseCode) {

							// Dismisses the dialog after each response, whatever the outcome.
							if (progressDialog != null) {
								progressDialog.dismiss();
							}

						}

						@Override
						public void onResponseEndSuccess(NfcReq commonReq,
								NfcRes commonRes, String errmsg,
								int responseCode) {

							// The title shows the house name, and the info view greets the stored
							// customer by name and names the connected device.
							if (commonRes != null) {
								tv_titie.setText(commonRes.getHouseName());
								ifo_NFC.setText(Html
										.fromHtml("<font color=#18b2bb> "
												+ Config.getTbCustomer(
														NfCActivity.this)
														.getName()
												+ " </font>，您好！"
												+ "<font color=#18b2bb>  "
												+ commonRes.getDeviceName()
												+ " </font> 设备已经连接成功，请检测！"));
								custid = commonRes.getCustId();
							}
						}

						@Override
						public void onResponseEndErr(NfcReq commonReq,
								NfcRes commonRes, String errmsg,
								int responseCode) {
							// The title shows a failure label, and the info view shows the message
							// from the server.
							tv_titie.setText("失败");
							ifo_NFC.setText(Html.fromHtml("<font color=#18b2bb> "
									+ errmsg + " </font>"));
						}

					});
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			ToastUtil.show(this, "请先登陆");
			finish();
		}
	}
}
