/*
 * Shows one event's details and lets the current employee like it and enrol in it. onCreate reads
 * the event id and a display time from the Intent, and active fetches the details with operation
 * type "2014". From the reply it sets the texts, the like icon with the state flag, and whether
 * the enrol button or the enrolled panel is visible. Likes go through report and enrolment through
 * reports, both with operation type "2026". The screen is switched before the server answers and
 * switched back in the error callback, while a successful like returns the new count, which
 * handler writes into praiseNum.
 */
package com.selmeria.tyhealth.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.ActivityContentReq;
import com.selmeria.tyhealth.request.ActivityOperateReq;
import com.selmeria.tyhealth.request.hut.PlayRes;
import com.selmeria.tyhealth.response.dianzang;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.GsonServlet;

public class PlayActivity extends BaseActivity implements View.OnClickListener
{
	private ImageView btn_back;
	/**
	 * Like toggle; its background always mirrors state after each change in this class.
	 */
	private ImageView btn_right;
	private TextView play_title;
	private TextView content;
	private TextView time;
	private TextView baoming;
	private TextView quxiaobaoming;
	private TextView act_time;
	private TextView atc_time;
	private TextView app_time;
	private TextView ppa_time;
	private TextView active_type;
	private TextView test_person;
	private TextView ppa_phone;
	private TextView duixiang;
	/**
	 * Shown when enrolled, in place of baoming; every change in this class sets both, so one is
	 * visible and the other gone.
	 */
	private LinearLayout overtalk;
	private TextView praiseNum;

	private PlayRes play;
	private String id;
	private int firstNum;
	private int finalpraiseNum;
	private SharedPreferences sp;
	/**
	 * Display time from the Intent, shown as given in the time view rather than taken from the
	 * response.
	 */
	private String times;
	/**
	 * "s" when liked and "x" when not, null until the details arrive. Only these literals are ever
	 * assigned, so the == test in onClick matches through the interning of string literals.
	 */
	private String state;
	/**
	 * Like count from the last successful like or unlike, handed to handler for display.
	 */
	private String num = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_activity);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		play_title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		baoming = (TextView) findViewById(R.id.baoming);
		time = (TextView) findViewById(R.id.time);
		baoming.setOnClickListener(this);
		id = getIntent().getStringExtra("id");
		times = getIntent().getStringExtra("time");
		active(id, times);
		act_time = (TextView) findViewById(R.id.act_time);
		atc_time = (TextView) findViewById(R.id.atc_time);
		app_time = (TextView) findViewById(R.id.app_time);
		ppa_time = (TextView) findViewById(R.id.ppa_time);
		active_type = (TextView) findViewById(R.id.active_type);
		test_person = (TextView) findViewById(R.id.test_person);
		ppa_phone = (TextView) findViewById(R.id.ppa_phone);
		duixiang = (TextView) findViewById(R.id.duixiang);
		// 取消报名
		quxiaobaoming = (TextView) findViewById(R.id.quxiaobaoming);
		quxiaobaoming.setOnClickListener(this);
		btn_right = (ImageView) findViewById(R.id.btn_right);
		btn_right.setOnClickListener(this);

		overtalk = (LinearLayout) findViewById(R.id.over_talk);
		overtalk.setOnClickListener(this);
		praiseNum = (TextView) findViewById(R.id.praiseNum);
	}

	private void active(String id, String times)
	{

		ActivityContentReq req = new ActivityContentReq();
		req.setActivityId(id);
		req.setContentType("01");
		req.setEmployeeId(Config.getTbCustomer(PlayActivity.this).getRecordId());
		req.setOperType("2014");
		GsonServlet<ActivityContentReq, PlayRes> health = new GsonServlet<ActivityContentReq, PlayRes>(PlayActivity.this);
		health.request(req, PlayRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ActivityContentReq, PlayRes>()
		{

			@Override
			public void onResponseEnd(ActivityContentReq commonReq, PlayRes commonRes, boolean result, String errmsg, int responseCode)
			{

			}

			@Override
			public void onResponseEndSuccess(ActivityContentReq commonReq, PlayRes commonRes, String errmsg, int responseCode)
			{

				if (commonRes != null)
				{
					play = commonRes;
					play_title.setText(play.getActivityName());
					content.setText(play.getActivityContent());
					time.setText(times);
					act_time.setText(commonRes.getApplyStartTime());
					atc_time.setText(commonRes.getApplyEndTime());
					app_time.setText(commonRes.getStartTime());
					ppa_time.setText(commonRes.getEndTime());
					active_type.setText(commonRes.getActivityTypeName());
					test_person.setText(commonRes.getConnectPerson1());
					ppa_phone.setText(commonRes.getConnectPhone1());
					praiseNum.setText(commonRes.getPraiseNum());

					// Only "1" means liked; any other value, null included, shows the not-liked
					// icon.
					if ("1".equals(commonRes.getIsPraised()))
					{
						btn_right.setBackgroundResource(R.drawable.dianzans);
						state = "s";
					}
					else
					{
						btn_right.setBackgroundResource(R.drawable.dianzanx);
						state = "x";
					}
					// Only "1" counts as enrolled; any other value shows the enrol button.
					if ("1".equals(play.getIsEnroll()))
					{
						overtalk.setVisibility(View.VISIBLE);
						baoming.setVisibility(View.GONE);
					}
					else
					{
						baoming.setVisibility(View.VISIBLE);
						overtalk.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onResponseEndErr(ActivityContentReq commonReq, PlayRes commonRes, String errmsg, int responseCode)
			{
				ToastUtil.show(PlayActivity.this, errmsg);
			}
		});

	}

	public void onClick(View v)
	{
		
		switch (v.getId())
		{
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_right:

			// While state is still null because details have not loaded, this takes the else
			// branch and sends an unlike request.
			if (state == "x")
			{
				// Operate type "2" marks a like, and a last argument of "0" performs it while "1"
				// undoes it. The icon, toast and state change at once, before the server answers.
				report(id, "2", "0");
				btn_right.setBackgroundResource(R.drawable.dianzans);
				ToastUtil.show(this, "点赞成功！");
				state = "s";
			}
			else
			{
				report(id, "2", "1");
				btn_right.setBackgroundResource(R.drawable.dianzanx);
				ToastUtil.show(this, "已经取消点赞！");
				state = "x";
			}
			break;
		case R.id.baoming:
			// Operate type "1" marks enrolment; the views switch at once, and reports switches
			// them back on failure.
			reports(id,"1","0");
			baoming.setVisibility(View.GONE);
			overtalk.setVisibility(View.VISIBLE);
			break;
		case R.id.quxiaobaoming:
			reports(id,"1","1");
			overtalk.setVisibility(View.GONE);
			baoming.setVisibility(View.VISIBLE);
			break;
		}

	}

	private void report(String id, String talk, final String ye)
	{

		ActivityOperateReq req = new ActivityOperateReq();
		req.setActivityId(id);
		req.setEmployeeId(Config.getTbCustomer(PlayActivity.this).getRecordId());
		req.setOperateType(talk);
		req.setOperType("2026");
		req.setIsCancel(ye);
		GsonServlet<ActivityOperateReq, dianzang> health = new GsonServlet<ActivityOperateReq, dianzang>(PlayActivity.this);
		health.request(req, dianzang.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ActivityOperateReq, dianzang>()
		{

			@Override
			public void onResponseEnd(ActivityOperateReq commonReq, dianzang commonRes, boolean result, String errmsg, int responseCode)
			{

			}

			@Override
			public void onResponseEndSuccess(ActivityOperateReq commonReq, dianzang commonRes, String errmsg, int responseCode)
			{

				if (commonRes != null)
				{

					// The count is made into text here because handler passes num straight to
					// setText.
					num = commonRes.getPraiseNum() + "";
					handler.sendEmptyMessage(1);

				}
			}

			@Override
			public void onResponseEndErr(ActivityOperateReq commonReq, dianzang commonRes, String errmsg, int responseCode)
			{
				// Undoes the early change: ye "0" means a like was tried, so a failed like sets
				// state back to "x", and a failed unlike (ye "1") sets it back to "s".
				if ("0".equals(ye))
				{
					btn_right.setBackgroundResource(R.drawable.dianzanx);
					state = "x";
				}
				else
				{
					btn_right.setBackgroundResource(R.drawable.dianzans);
					state = "s";
				}
				ToastUtil.show(PlayActivity.this, "操作失败！");
			}
		});

	}
	
	/**
	 * Same request as report, but used for enrolment; success changes nothing, and only failure
	 * touches the views.
	 */
	private void reports(String id, String talk, final String ye)
	{

		ActivityOperateReq req = new ActivityOperateReq();
		req.setActivityId(id);
		req.setEmployeeId(Config.getTbCustomer(PlayActivity.this).getRecordId());
		req.setOperateType(talk);
		req.setOperType("2026");
		req.setIsCancel(ye);
		GsonServlet<ActivityOperateReq, dianzang> health = new GsonServlet<ActivityOperateReq, dianzang>(PlayActivity.this);
		health.request(req, dianzang.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ActivityOperateReq, dianzang>()
		{

			@Override
			public void onResponseEnd(ActivityOperateReq commonReq, dianzang commonRes, boolean result, String errmsg, int responseCode)
			{

			}

			@Override
			public void onResponseEndSuccess(ActivityOperateReq commonReq, dianzang commonRes, String errmsg, int responseCode)
			{

			}

			@Override
			public void onResponseEndErr(ActivityOperateReq commonReq, dianzang commonRes, String errmsg, int responseCode)
			{
				// A failed enrol (ye "0") shows baoming again, and a failed cancel shows overtalk
				// again.
				if ("0".equals(ye))
				{
					overtalk.setVisibility(View.GONE);
					baoming.setVisibility(View.VISIBLE);
				}
				else
				{
					baoming.setVisibility(View.GONE);
					overtalk.setVisibility(View.VISIBLE);
				}
				ToastUtil.show(PlayActivity.this, "操作失败！");
			}
		});

	}

	/**
	 * Created during construction on the main thread, so message 1 updates praiseNum there,
	 * whatever thread the like callback ran on.
	 */
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{

			switch (msg.what)
			{
			case 1:

				praiseNum.setText(num);
				break;
			}
		};
	};
}
