/*
 * Shows one employee's details and lets the user call or text that person. onCreate reads the
 * employee id from the Intent, and initdate requests the record with operation type "2034". On
 * success the name, department, sex and phone are shown, and the phone is kept in num. The call
 * icon opens a confirmation popup whose yes button dials num, and the message icon opens an SMS
 * composer addressed to num. Both actions depend on the response having filled num first.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.AddressDetailResponse;
import com.selmeria.tyhealth.request.AddressListRequest;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

public class PersonalActivity extends BaseActivity implements View.OnClickListener
{
	private ImageView tell_phone;
	private ImageView tell_message;
	/**
	 * Phone number from the last successful detail response; it is null until that arrives, so a
	 * call or message before then puts the text "null" after the URI scheme.
	 */
	private String num;
	/**
	 * The popup currently shown, or null once either of its buttons has closed it.
	 */
	private PopupWindow popuwindows;
	private TextView user_name;
	private TextView department;
	private TextView uesr_sex;
	private TextView uesr_phone;
	private Button btn_back;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_activity);

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		user_name = (TextView) findViewById(R.id.user_name);
		department = (TextView) findViewById(R.id.department);
		uesr_sex = (TextView) findViewById(R.id.uesr_sex);
		uesr_phone = (TextView) findViewById(R.id.uesr_phone);

		tell_message = (ImageView) findViewById(R.id.tell_message);
		tell_message.setOnClickListener(this);
		tell_phone = (ImageView) findViewById(R.id.tell_phone);
		tell_phone.setOnClickListener(this);

		// Null if the launching Intent has no "id" extra; it is passed on to the request
		// unchanged.
		id = getIntent().getStringExtra("id");
		initdate(id);
	}

	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.btn_back:
			finish();
			break;
		case R.id.tell_message:
			message();
			break;
		case R.id.tell_phone:
			initPopuwindowView();
			break;
		}

	}

	private void initdate(String id)
	{

		AddressListRequest req = new AddressListRequest();
		req.setEmployeeId(id);
		req.setOperType("2034");
		GsonServlet<AddressListRequest, AddressDetailResponse> address = new GsonServlet<AddressListRequest, AddressDetailResponse>(
				PersonalActivity.this);
		// No loading dialog is shown, so the fields stay empty until the success callback fills
		// them.
		address.setShowDialog(false);
		address.request(req, AddressDetailResponse.class);
		address.setUrl(Config.hut_Url);
		address.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<AddressListRequest, AddressDetailResponse>()
		{

			@Override
			public void onResponseEnd(AddressListRequest commonReq, AddressDetailResponse commonRes, boolean result, String errmsg,
					int responseCode)
			{

			}

			@Override
			public void onResponseEndSuccess(AddressListRequest commonReq, AddressDetailResponse commonRes, String errmsg, int responseCode)
			{
				// A null body leaves every field and num unchanged.
				if (commonRes != null)
				{
					user_name.setText(commonRes.getEmployeeName());
					department.setText(commonRes.getDepartName());
					uesr_sex.setText(commonRes.getSex());
					uesr_phone.setText(commonRes.getPhone());
					num = commonRes.getPhone();
				}
			}

			@Override
			public void onResponseEndErr(AddressListRequest commonReq, AddressDetailResponse commonRes, String errmsg, int responseCode)
			{

			}
		});

	}

	/**
	 * Builds a new full-screen, focusable confirmation popup on each tap of the call icon and
	 * shows it centred.
	 */
	private void initPopuwindowView()
	{
		// 自定义布局
		View customView = getLayoutInflater().inflate(R.layout.dialog_phone, null, false);

		// 创建PopupWindow实例，中间两个参数为宽、高，它们分别可以设置为
		// LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT, LayoutParams.FILL_PARENT
		popuwindows = new PopupWindow(customView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		// 动画效果
		popuwindows.setAnimationStyle(R.style.AnimBottoms);
		// 背景颜色
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popuwindows.setBackgroundDrawable(dw);
		// This replaces the translucent colour set just above, so only this drawable remains as
		// the window background.
		popuwindows.setBackgroundDrawable(new BitmapDrawable());
		// 点击外部popueWindow消失
		popuwindows.setOutsideTouchable(true);
		// 获取焦点
		popuwindows.setFocusable(true);

		Button btn_no = (Button) customView.findViewById(R.id.bt_no);
		btn_no.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Checking isShowing and then nulling the field means a later tap on a dismissed
				// popup does nothing.
				if (popuwindows != null && popuwindows.isShowing())
				{
					popuwindows.dismiss();
					popuwindows = null;
				}
			}
		});

		Button btn_yes = (Button) customView.findViewById(R.id.bt_yes);
		btn_yes.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (popuwindows != null && popuwindows.isShowing())
				{
					Intent incon = new Intent();
					// ACTION_CALL dials straight away instead of opening the dialer, which needs
					// the CALL_PHONE permission at run time.
					incon.setAction(Intent.ACTION_CALL);
					incon.setData(Uri.parse("tel:" + num));
					startActivity(incon);

					overridePendingTransition(R.anim.inputo, R.anim.outtoup);
					popuwindows.dismiss();
					popuwindows = null;
				}
			}
		});

		TextView title = (TextView) customView.findViewById(R.id.title);
		setTextView(title, "友情提示！");

		TextView tv_content = (TextView) customView.findViewById(R.id.tv_content);
		setTextView(tv_content, "是否拨打？");
		// 居中显示PopupWindow
		popuwindows.showAtLocation((View) customView.findViewById(R.id.bt_no), Gravity.CENTER, 0, 0);
	}

	private void message()
	{
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SENDTO);
		// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to num without sending
		// anything.
		intent.setData(Uri.parse("smsto:" + num));
		startActivity(intent);
	}

	private void setTextView(TextView view, String src)
	{
		// A null text is shown as empty rather than passed to setText.
		if (src == null)
		{
			src = "";
		}
		view.setText(src);
	}

}
