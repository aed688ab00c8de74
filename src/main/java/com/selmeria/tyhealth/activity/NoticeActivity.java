/*
 * Shows a single notice whose ID arrives in the "id" Intent extra. notice sends that ID together
 * with the customer's employee record ID under operation type "2020" to Config.hut_Url without a
 * loading dialog. On success the title, publish time and content from the response are written
 * into three text views. Error and end callbacks do nothing, so the fields stay empty when the
 * request fails.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.NoteicReq;
import com.selmeria.tyhealth.request.hut.NoticesRes;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

public class NoticeActivity extends BaseActivity {
	private ImageView btn_back;
	private String id;
	private TextView title;
	private TextView time;
	private TextView content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_messages);
		btn_back = (ImageView) this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NoticeActivity.this.finish();
			}
		});
		title = (TextView) this.findViewById(R.id.title);
		time = (TextView) this.findViewById(R.id.time);
		content = (TextView) this.findViewById(R.id.content);
		Intent intent = this.getIntent();
		id = intent.getStringExtra("id");
		// Called after the three text views are bound, since the success callback writes into
		// them.
		notice(id);
	}

	private void notice(String id) {
		// 初始化
		NoteicReq req = new NoteicReq();
		// ActivityId
		req.setActivityId(id);
		// EmployeeId
		req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		// 操作类型
		req.setOperType("2020");
		// 实例化
		GsonServlet<NoteicReq, NoticesRes> health = new GsonServlet<NoteicReq, NoticesRes>(
				this);
		// 发送请求
		health.request(req, NoticesRes.class);
		// 关闭加载
		health.setShowDialog(false);
		// url
		health.setUrl(Config.hut_Url);
		// 结果处理
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<NoteicReq, NoticesRes>() {

			@Override
			public void onResponseEnd(NoteicReq commonReq,
					NoticesRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}

			@Override
			public void onResponseEndErr(NoteicReq commonReq,
					NoticesRes commonRes, String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(NoteicReq commonReq,
					NoticesRes commonRes, String errmsg, int responseCode) {
				// A null response leaves title, time and content untouched.
				if (commonRes != null) {
					title.setText(commonRes.getNoticeTitle());
					time.setText(commonRes.getPublishTime());
					content.setText(commonRes.getNoticeContent());
				}

			}
		});
	}
}
