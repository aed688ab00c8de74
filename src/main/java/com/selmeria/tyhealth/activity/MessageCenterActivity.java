/*
 * Lists the signed-in customer's notices and opens MessageActivity for a tapped row. onCreate sets
 * the click handler and then calls queryMessage. The success callback of queryMessage stores the
 * reply list in tHealthNotices and builds centerAdapter from it. The click handler reads both
 * fields, so the two callbacks share them.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.MessageCenterAdapter;
import com.selmeria.tyhealth.entity.THealthNotice;
import com.selmeria.tyhealth.request.NoticeReq;
import com.selmeria.tyhealth.response.NoticeRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 消息中心: the customer's messages (op 401); a row opens the message.
 */
public class MessageCenterActivity extends BaseActivity {
	private ListView lv_messg;
	/**
	 * Set only by a successful reply and handed to the adapter. The click handler looks up tapped
	 * rows by their position in this list.
	 */
	private List<THealthNotice> tHealthNotices;
	private MessageCenterAdapter centerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
		lv_messg = (ListView) findViewById(R.id.lv_messg);
		lv_messg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position is used as an index into tHealthNotices, the same list the
				// adapter was built from.
				THealthNotice notice = tHealthNotices.get(position);
				Intent intent = new Intent(MessageCenterActivity.this, MessageActivity.class);
				intent.putExtra("id", notice.getId());
				startActivity(intent);
				overridePendingTransition(R.anim.inputo, R.anim.outtoup);
				// The read status is set to 1 on the in-memory notice only, and the adapter is
				// told to redraw. The row changes at once, without fetching the list again.
				notice.setReadStatus(1);
				centerAdapter.notifyDataSetChanged();
			}
		});
		queryMessage();
	}

	private void queryMessage() {
		NoticeReq req = new NoticeReq();
		req.setOperType("401");
		// Same op 401 and user id as MessageActivity, but no notice id is set on this request.
		req.setUserId(Config.getTbCustomer(this).getRecordId());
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
				// A null body or null list leaves the list view without an adapter and
				// tHealthNotices unchanged.
				if (commonRes != null && commonRes.getTHealthNotices() != null) {
					tHealthNotices = commonRes.getTHealthNotices();
					centerAdapter = new MessageCenterAdapter(tHealthNotices, MessageCenterActivity.this);
					lv_messg.setAdapter(centerAdapter);
				}
			}

			@Override
			public void onResponseEndErr(NoticeReq commonReq, NoticeRes commonRes, String errmsg,
					int responseCode) {
				// On error any list already shown stays, and only the message appears.
				ToastUtil.show(MessageCenterActivity.this, errmsg);
			}
		});
	}
}
