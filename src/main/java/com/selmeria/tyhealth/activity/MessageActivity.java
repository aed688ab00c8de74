/*
 * Loads one notice and fills four text views with its title, sender, publish time and body.
 * onCreate binds the views first and then calls queryMessage with the id extra, because the
 * success callback writes into those fields. The request goes to Config.jkxw_Url with the
 * signed-in customer's record id and the notice id. A reply with no notice shows a not-found
 * toast, and an error shows the servlet's message.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.THealthNotice;
import com.selmeria.tyhealth.request.NoticeReq;
import com.selmeria.tyhealth.response.NoticeRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * One message of the message centre, fetched by the "id" extra (op 401 with the id); the server
 * marks it read.
 */
public class MessageActivity extends BaseActivity {
	/**
	 * Bound in onCreate before queryMessage runs, since the success callback writes into them.
	 */
	private TextView tv_src, tv_bumen, tv_date, tv_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_detail);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
		tv_src = (TextView) findViewById(R.id.tv_src);
		tv_bumen = (TextView) findViewById(R.id.tv_bumen);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_content = (TextView) findViewById(R.id.tv_content);
		// A missing extra gives a null id, which is set on the request as it is.
		queryMessage(getIntent().getStringExtra("id"));
	}

	private void queryMessage(String id) {
		NoticeReq req = new NoticeReq();
		req.setOperType("401");
		req.setUserId(Config.getTbCustomer(this).getRecordId());
		req.setId(id);
		GsonServlet<NoticeReq, NoticeRes> servlet = new GsonServlet<NoticeReq, NoticeRes>(this);
		servlet.setUrl(Config.jkxw_Url);
		servlet.request(req, NoticeRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<NoticeReq, NoticeRes>() {

			@Override
			public void onResponseEnd(NoticeReq commonReq, NoticeRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(NoticeReq commonReq, NoticeRes commonRes, String errmsg,
					int responseCode) {
				// A null body, a null list and an empty list are handled the same way: each ends
				// in the 该消息不存在 toast and leaves the views blank.
				List<THealthNotice> notices = commonRes == null ? null : commonRes.getTHealthNotices();
				if (notices == null || notices.isEmpty()) {
					ToastUtil.show(MessageActivity.this, "该消息不存在");
					return;
				}
				// The reply is a list, and only its first notice is shown.
				THealthNotice notice = notices.get(0);
				tv_src.setText(notice.getNoticeTitle());
				// A null sender keeps just the label, so the line never reads "null".
				tv_bumen.setText(notice.getSender() == null ? "发布部门：" : "发布部门：" + notice.getSender());
				// The time is parsed with the first pattern and written with the second, so the
				// year, month and day are marked with 年, 月 and 日 and the seconds are dropped. A
				// null time is passed as an empty string.
				tv_date.setText(DataUtils.formatDate(notice.getPublishTime() == null ? "" : notice.getPublishTime(),
						"yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
				tv_content.setText(notice.getNoticeContent());
			}

			@Override
			public void onResponseEndErr(NoticeReq commonReq, NoticeRes commonRes, String errmsg,
					int responseCode) {
				// On error the views stay empty and only the message is shown.
				ToastUtil.show(MessageActivity.this, errmsg);
			}
		});
	}
}
