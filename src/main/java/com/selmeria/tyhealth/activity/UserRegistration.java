/*
 * Registration screen that collects a name, ID number, phone number, SMS code, a password typed
 * twice and a sex choice, then sends them as one request. The confirm button checks the fields in
 * a fixed order and only calls message() when every check passes. The verification button calls
 * verifygets(), which starts a countdown and asks the server for an SMS code. The countdown runs
 * on a Timer thread, which posts to mHandler so the button text changes on the main thread. The
 * fields name, shenfengzhenghao, phonenome, passwords and sex are shared between onClick and
 * message().
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.CusterMessageReq;
import com.selmeria.tyhealth.request.VerifyReq;
import com.selmeria.tyhealth.request.hut.Huterrgs;
import com.selmeria.tyhealth.response.VerifyRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.IDCardUtil;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.GsonServlet;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户注册
 */
public class UserRegistration extends BaseActivity implements View.OnClickListener {
	
	private Button choose_man, choose_woman, btn_verify, btn_sure, btn_no,
			tv_break;
	private EditText user_name, user_number, telephone_nomer,
			verify_num, password, once_password;
	/**
	 * Filled by the confirm branch of onClick just before message() reads them, so message() must
	 * only run after those checks.
	 */
	private String sex, verify, name, shenfengzhenghao, phonenome, passwords,
			once_passwords, verifyMsg, flag;
	private Timer timer;						
	private TimerTask timerTask;
	private ProgressDialog progressDialog;  
	/**
	 * Seconds left on the verification countdown. It is shared by the timer thread, which
	 * decrements it, and mHandler, which displays it; startCount resets it to 60.
	 */
	int count = 60;							

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_registration);
		user_name = (EditText) findViewById(R.id.user_name);
		user_number = (EditText) findViewById(R.id.user_number);
		telephone_nomer = (EditText) findViewById(R.id.telephone_nomer);
		verify_num = (EditText) findViewById(R.id.verify_num);
		choose_man = (Button) findViewById(R.id.choose_man);
		choose_man.setOnClickListener(this);
		choose_woman = (Button) findViewById(R.id.choose_woman);
		choose_woman.setOnClickListener(this);
		btn_sure = (Button) findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(this);
		btn_no = (Button) findViewById(R.id.btn_no);
		btn_no.setOnClickListener(this);
		tv_break = (Button) findViewById(R.id.tv_break);
		tv_break.setOnClickListener(this);
		btn_verify = (Button) findViewById(R.id.btn_verify);
		btn_verify.setOnClickListener(this);
		// "1" matches the man button being selected and "0" the woman button; the cancel button
		// restores "1".
		sex = "1";
		password = (EditText) findViewById(R.id.password);
		once_password = (EditText) findViewById(R.id.once_password);
		timer = new Timer(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_sure:
			// Checks run in this order: password length, password match, name, phone, ID number.
			// The first failure shows a toast and leaves the switch without sending anything.
			name = user_name.getText().toString();
			passwords = password.getText().toString();
			if (IDCardUtil.isPasswordTooShort(passwords)) {
				ToastUtil.show(this, "你的密码少于6位数");
				password.setText("");
				break;
			}
			once_passwords = once_password.getText().toString();
			// On a mismatch both password boxes are cleared, so the user re-enters the pair
			// together.
			if (!passwords.equals(once_passwords)) {				
				ToastUtil.show(this, "输入的密码不一致！请重新输入");
				password.setText("");
				once_password.setText("");
				break;
			}
			if (name == null || name.equals("")) {
				ToastUtil.show(this, "姓名不能为空");
				break;
			} else {
				phonenome = telephone_nomer.getText().toString();
				if (phonenome == null) {				
					ToastUtil.show(this, "您输入的手机号码无效");
					break;
				}
				shenfengzhenghao = user_number.getText().toString();
				// Only when the ID number also passes does message() send the values captured
				// above.
				if (IDCardUtil.IDNumIsInvalid(shenfengzhenghao)) {				
					ToastUtil.show(this, "输入身份证有误！请重新输入");
					break;
				}
				message();
			}
			break;

		case R.id.tv_break:
			finish();
			break;

		case R.id.btn_no:
			
			// Clears the text fields except the verification code box and puts the sex choice back
			// to the man default.
			user_name.setText("");
			user_number.setText("");
			telephone_nomer.setText("");
			password.setText("");
			once_password.setText("");
			choose_man.setBackgroundResource(R.drawable.chooseing);
			choose_woman.setBackgroundResource(R.drawable.choose);
			sex = "1";
			break;

		case R.id.choose_man:
			choose_man.setBackgroundResource(R.drawable.chooseing);
			choose_woman.setBackgroundResource(R.drawable.choose);
			sex = "1";
			break;

		case R.id.choose_woman:
			choose_man.setBackgroundResource(R.drawable.choose);
			choose_woman.setBackgroundResource(R.drawable.chooseing);
			sex = "0";
			break;
		case R.id.btn_verify:
			verifygets();
			break;
		}
	}

	/**
	 * Runs on the main thread. Message 1 shows the seconds left. Message 2 re-enables the button
	 * and cancels the task so the ticks stop.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				btn_verify.setText(count + " 秒获取");
				break;

			case 2:
				btn_verify.setText("重新获取");
				btn_verify.setClickable(true);
				timerTask.cancel();
				break;
			}
		}
	};

	/**
	 * Starts the countdown before sending, so the button is disabled as soon as it is pressed. The
	 * code request uses operType "405" and the phone number as its id.
	 */
	private void verifygets() {
		phonenome = telephone_nomer.getText().toString();
		if (phonenome == null) {
			ToastUtil.show(this, "您输入的手机号码无效");
		} else {
			startCount();
			VerifyReq req = new VerifyReq();
			req.setId(phonenome);
			req.setOperType("405");
			GsonServlet<VerifyReq, VerifyRes> gsst = new GsonServlet<VerifyReq, VerifyRes>(
					this);
			gsst.setUrl(Config.hut_Url);
			gsst.request(req, VerifyRes.class);
			gsst.setShowDialog(false);
			gsst.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<VerifyReq, VerifyRes>() {

				@Override
				public void onResponseEnd(VerifyReq commonReq,
						VerifyRes commonRes, boolean result, String errmsg,
						int responseCode) {
				}

				@Override
				public void onResponseEndSuccess(VerifyReq commonReq,
						VerifyRes commonRes, String errmsg, int responseCode) {
					// The server's flag and message are stored, and the message is shown as a
					// toast whatever the flag says.
					flag = commonRes.getFlag();
					verifyMsg = commonRes.getMsg();
					ToastUtil.show(UserRegistration.this, verifyMsg);
				}

				@Override
				public void onResponseEndErr(VerifyReq commonReq,
						VerifyRes commonRes, String errmsg, int responseCode) {
				}
			});
		}
	}

	/**
	 * Builds the registration request with operType "2005" and employee code "01". It uses the
	 * fields the confirm checks filled, plus the SMS code read at this point.
	 */
	private void message() {
		CusterMessageReq req = new CusterMessageReq();
		progressDialog = ViewUtil.createLoadingDialog(UserRegistration.this,
				"注册中");
		verify = verify_num.getText().toString();

		req.setEmployeeCode("01");
		req.setEmployeeName(name);
		req.setEmployeeSex(sex);
		req.setIdentifyCode(shenfengzhenghao);
		req.setMobilePhone(phonenome);
		req.setVerifyCode(verify);
		req.setOperType("2005");
		req.setPassword(passwords);
		GsonServlet<CusterMessageReq, Huterrgs> gslet = new GsonServlet<CusterMessageReq, Huterrgs>(
				this);
		gslet.setUrl(Config.jkxw_Url);
		gslet.request(req, Huterrgs.class);
		gslet.setShowDialog(false);
		gslet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CusterMessageReq, Huterrgs>() {

			@Override
			public void onResponseEnd(CusterMessageReq commonReq,
					Huterrgs commonRes, boolean result, String errmsg,
					int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(CusterMessageReq commonReq,
					Huterrgs commonRes, String errmsg, int responseCode) {
				// The loading dialog is dismissed on every reply path, but only if it is showing.
				// A true flag also closes this screen after the toast.
				if (commonRes != null) {
					if (commonRes.isFlag()) {
						ToastUtil.show(UserRegistration.this,
								commonRes.getMsg());
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						finish();					
					} else {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						ToastUtil.show(UserRegistration.this,
								commonRes.getMsg());
					}
				}
			}

			@Override
			public void onResponseEndErr(CusterMessageReq commonReq,
					Huterrgs commonRes, String errmsg, int responseCode) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				ToastUtil.show(UserRegistration.this,
						"注册失败！请稍后再试");
			}
		});
	}

	/**
	 * Disables the button and schedules a new task with no delay and a 1000 ms period. Ticks while
	 * count is above zero send 1, and the tick that finds count at 0 sends 2, about 60 seconds
	 * after the start.
	 */
	public void startCount() {
		btn_verify.setClickable(false);
		count = 60;
		timer = new Timer();
		timerTask = new TimerTask() {
			public void run() {
				if (count > 0) {
					mHandler.sendEmptyMessage(1);
				} else {
					mHandler.sendEmptyMessage(2);
				}
				count--;
			}
		};
		timer.schedule(timerTask, 0, 1000);
	}

}
