/*
 * Lets the user choose which content groups to subscribe to. onCreate wires the list, the confirm
 * and back buttons and the header background, then dingyue fetches the groups; groups and the
 * adapter are created only when that request succeeds. Tapping a row flips its isCheck flag and
 * refreshes the adapter. Confirm sends the ids of checked groups, and on success replaces
 * Config.cmsGroups with the checked groups, sets Config.isCutinfo and closes the screen.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.SubscribeAdapter;
import com.selmeria.tyhealth.request.GroupReq;
import com.selmeria.tyhealth.request.ReadReq;
import com.selmeria.tyhealth.request.hut.Group;
import com.selmeria.tyhealth.request.hut.ReadRes;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends BaseActivity {
	private ListView lv_dingyue;
	private SubscribeAdapter adapter;
	/**
	 * Null until dingyue succeeds; row clicks and insertGroups both read it.
	 */
	private List<Group> groups;
	private Button btn_ok, btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe);

		lv_dingyue = (ListView) findViewById(R.id.lv_dingyue);
		lv_dingyue.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows exist only after dingyue attaches the adapter, so groups is set by then; a
				// null entry is skipped.
				if (groups.get(position) != null) {
					groups.get(position).setIsCheck(
							!(groups.get(position).getIsCheck()));
					adapter.notifyDataSetChanged();
				}
			}
		});
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				insertGroups();
			}

		});

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				SubscribeActivity.this.overridePendingTransition(R.anim.outtoup_finish,
                		R.anim.inputo_finish);
			}

		});
		
		RelativeLayout rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		 // Same rule as the settings screen: type "1" selects the alternate header, and anything
		 // else the default.
		 if ("1".equals(Config.getTbCustomer(this).getType())) {
        	rl_top.setBackgroundResource(R.drawable.head_qy_bg);
        }else {
        	rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		
		dingyue();
	}

	/**
	 * 记录订阅
	 */
	private void insertGroups() {
		List<String> opGroupUserRefs = new ArrayList<String>();
		// A null groups list yields no ids and ends in the at-least-one-item toast. Example: 2
		// checked groups out of 5 put 2 ids in the request.
		for (int i = 0; groups != null && i < groups.size(); i++) {
			if (groups.get(i) != null) {
				Group gro = groups.get(i);
				if (gro.getIsCheck()) {
					String id = new String(gro.getId());
					opGroupUserRefs.add(id);
				}
			}
		}
		if (opGroupUserRefs != null && opGroupUserRefs.size() > 0) {
			GroupReq req = new GroupReq();
			req.setOpGroupUserRefs(opGroupUserRefs);
			// employeeId takes the customer's record id and userId its ID, while dingyue sends the
			// record id as userId.
			req.setEmployeeId(Config.getTbCustomer(
					SubscribeActivity.this).getRecordId());
			req.setUserId(Config.getTbCustomer(SubscribeActivity.this)
					.getID());
			req.setOperType("2023");
			GsonServlet<GroupReq, CommonRes> hospitallistServlet = new GsonServlet<GroupReq, CommonRes>(
					this);
			hospitallistServlet.setUrl(Config.hut_Url);
			hospitallistServlet.request(req, CommonRes.class);
			hospitallistServlet
					.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GroupReq, CommonRes>() {

						@Override
						public void onResponseEndSuccess(GroupReq commonReq,
								CommonRes commonRes, String errmsg,
								int responseCode) {
							if (commonRes != null) {
								// Rebuilt from the current checked flags rather than from the ids
								// sent, so toggles made while the request was pending are
								// included.
								Config.cmsGroups.clear();
								for (int i = 0; i < groups.size(); i++) {
									if (groups.get(i) != null) {
										Group gro = groups.get(i);
										if (gro.getIsCheck()) {
											Config.cmsGroups.add(gro);
										}
									}
								}
								Config.isCutinfo = true;
								// A duration of 0 is Toast.LENGTH_SHORT.
								Toast.makeText(SubscribeActivity.this,
										"订阅成功", 0).show();
								finish();
								SubscribeActivity.this.overridePendingTransition(R.anim.outtoup_finish,
		                                R.anim.inputo_finish);
							}
						}

						@Override
						public void onResponseEnd(GroupReq commonReq,
								CommonRes commonRes, boolean result,
								String errmsg, int responseCode) {

						}

						@Override
						public void onResponseEndErr(GroupReq commonReq,
								CommonRes commonRes, String errmsg,
								int responseCode) {
							// On error only the server message is shown; the screen stays open, so
							// the user can confirm again.
							Toast.makeText(SubscribeActivity.this, errmsg, 0)
									.show();

						}
					});
		} else {
			Toast.makeText(this, "至少关注一项栏目", 0).show();
		}
	}

	/**
	 * 查询订阅
	 */
	private void dingyue() {
		ReadReq req = new ReadReq();
		req.setUserId(Config.getTbCustomer(SubscribeActivity.this)
				.getRecordId());
		// Flag "2" and operation code "2021" are sent as fixed values. The adapter is created only
		// on success, so an error or null response leaves the list empty.
		req.setFlag("2");
		req.setOperType("2021");
		GsonServlet<ReadReq, ReadRes> health = new GsonServlet<ReadReq, ReadRes>(
				this);
		health.request(req, ReadRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReadReq, ReadRes>() {

			@Override
			public void onResponseEndSuccess(ReadReq commonReq,
					ReadRes commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					groups = commonRes.getGroup();
					adapter = new SubscribeAdapter(groups,
							SubscribeActivity.this);
					lv_dingyue.setAdapter(adapter);

				}
			}

			@Override
			public void onResponseEnd(ReadReq commonReq, ReadRes commonRes,
					boolean result, String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndErr(ReadReq commonReq, ReadRes commonRes,
					String errmsg, int responseCode) {

			}
		});
	}
}
