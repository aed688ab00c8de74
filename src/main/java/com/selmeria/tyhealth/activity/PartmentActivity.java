/*
 * Lets the signed-in employee pick a department and saves the choice on the server. onCreate calls
 * departements, which requests organization data with operation type 2002. It copies the non-null
 * departments of the first organization into Config.organiz and shows them in the list. Tapping a
 * row stores that department's id and name and calls change, which sends operation type 2031. Only
 * on success are the cached customer's department id and name updated and a toast shown.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.BestMessage;
import com.selmeria.tyhealth.entity.OrganizePojo;
import com.selmeria.tyhealth.entity.OrganizePojos;
import com.selmeria.tyhealth.entity.hut.Inpartment;
import com.selmeria.tyhealth.request.GroupReq;
import com.selmeria.tyhealth.request.PartmentChangeReq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 选择部门
 */
public class PartmentActivity extends BaseActivity implements View.OnClickListener {
	private Button btn_back;
	private ListView lv_order;
	/**
	 * Hold the tapped department until change succeeds. They are copied into the cached customer
	 * record only in the success callback.
	 */
	private String departmentid;
	private String department;
	/**
	 * Departments of the first organization. The adapter shows them in the same order, so a row
	 * position indexes this list directly.
	 */
	private List<Inpartment> csmgroup;
	private BestMessage adapters;
	private String ids;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.partment_activity);
		btn_back = (Button) this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		lv_order = (ListView) this.findViewById(R.id.lv_order);
		departements();
		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows exist only after the adapter built from csmgroup is attached, so csmgroup
				// is set whenever a row can be tapped.
				departmentid = csmgroup.get(position).getOrganizeId();
				department= csmgroup.get(position).getOrganizeName();
				change();
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}
	private void change() {
		PartmentChangeReq req = new PartmentChangeReq();
		// The employee is identified by the cached customer's record id. On error,
		// onResponseEndErr does nothing, so the cached department stays as it was.
		req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		req.setDepartId(departmentid);
		req.setOperType("2031");
		GsonServlet<PartmentChangeReq, CommonRes> gss = new GsonServlet<PartmentChangeReq, CommonRes>(this);
		gss.setUrl(Config.hut_Url);
		gss.request(req, CommonRes.class);
		gss.setShowDialog(false);
		gss.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<PartmentChangeReq, CommonRes>() {
			@Override
			public void onResponseEnd(PartmentChangeReq commonReq, CommonRes commonRes, boolean result, String errmsg, int responseCode) {
				
			}

			@Override
			public void onResponseEndSuccess(PartmentChangeReq commonReq, CommonRes commonRes, String errmsg, int responseCode) {
				Config.getTbCustomer(PartmentActivity.this).setDepartId(departmentid);
				Config.getTbCustomer(PartmentActivity.this).setDepartment(department);
				ToastUtil.show(PartmentActivity.this, "部门修改成功！");
			}

			@Override
			public void onResponseEndErr(PartmentChangeReq commonReq, CommonRes commonRes, String errmsg, int responseCode) {
			}

		});

	}
	private void departements() {
		GroupReq req = new GroupReq();
		req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		req.setId(Config.getTbCustomer(this).getCustId());
		req.setOperType("2002");
		GsonServlet<GroupReq, OrganizePojo> org = new GsonServlet<GroupReq, OrganizePojo>(this);
		org.setUrl(com.selmeria.tyhealth.utils.Config.hut_Url);
		org.request(req, OrganizePojo.class);
		org.setShowDialog(false);
		org.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GroupReq, OrganizePojo>() {
			@Override
			public void onResponseEnd(GroupReq commonReq, OrganizePojo commonRes, boolean result, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(GroupReq commonReq, OrganizePojo commonRes, String errmsg, int responseCode) {
				// Only the first organization is used. An empty or missing list leaves the screen
				// without rows.
				if (commonRes != null && commonRes.getOrganizeList() != null && !commonRes.getOrganizeList().isEmpty()) {
					csmgroup = (commonRes.getOrganizeList().get(0).getDepart());
					for (int i = 0; csmgroup != null && i < csmgroup.size(); i++) {
							// Null entries are skipped when copying into Config.organiz, but
							// csmgroup itself, nulls included, still backs the adapter.
							if(csmgroup.get(i)!=null){
								Inpartment gro = csmgroup.get(i);
								Config.organiz.add(gro);
							}
							Config.organizes.clear();
					}
					// If getDepart returns null, no adapter is set and the list stays empty.
					if(csmgroup!=null){
						 adapters = new BestMessage(PartmentActivity.this, csmgroup);
							lv_order.setAdapter(adapters);
					}
				}
			}

			@Override
			public void onResponseEndErr(GroupReq commonReq, OrganizePojo commonRes, String errmsg, int responseCode) {
			}
		});
	
	}

}
