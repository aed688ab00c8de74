/*
 * Lets the user view and edit an ID code, height, weight and department. At start it asks the
 * server for the current values (oper type "108") and fills the fields with them. It also loads
 * the department list (oper type "2002") into csmgroup. Tapping the department field opens a
 * full-screen popup built from csmgroup; picking an entry stores its name and id and then requests
 * that entry's own list, which replaces csmgroup. Confirm sends the fields with oper type "109"
 * and opens SystemMainActivity on success. Every request goes to Config.hut_Url.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.BestMessage;
import com.selmeria.tyhealth.entity.EmployeeInfo;
import com.selmeria.tyhealth.entity.MyMessageRes;
import com.selmeria.tyhealth.entity.OrganizePojo;
import com.selmeria.tyhealth.entity.OrganizePojos;
import com.selmeria.tyhealth.entity.hut.Inpartment;
import com.selmeria.tyhealth.request.GroupReq;
import com.selmeria.tyhealth.request.hut.MessHutRes;
import com.selmeria.tyhealth.response.BaseRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class UpdateIDActivity extends BaseActivity implements  View.OnClickListener{
	private EditText et_idnumb;
	private EditText et_height;
	private EditText et_weight;
	private Button tv_break;
	private PopupWindow mpopuwinds;
	private BestMessage adapters;
	private Button btn_sure;
    private TextView et_complete;
	/**
	 * Department entries shown in the popup. It stays null until a "2002" response arrives, and
	 * each later response replaces it.
	 */
	private List<Inpartment> csmgroup;
	/**
	 * inputcode, inputheight and inputweight hold the field texts captured when confirm is tapped.
	 */
	private String inputcode;
	private String inputheight;
	private String inputweight;
	/**
	 * Id of the department last picked in the popup; it is sent as the request id by
	 * departement().
	 */
	private String departmentid;
	private ProgressDialog progressDialog;
	/**
	 * Name of the department last picked; it is sent as depName on submit and changes only on a
	 * popup pick.
	 */
	private String codleName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updateid_layout);
		// querySuggest's success callback writes into views that init() assigns, so those views
		// must be in place before that callback runs.
		querySuggest();
		init();
	}
	
	
	private void init() {
		// Starts the department request early so the popup has entries when it opens.
		departements();
		et_idnumb=(EditText) findViewById(R.id.et_idnumb);
		et_height=(EditText) findViewById(R.id.et_height);
		et_weight=(EditText) findViewById(R.id.et_weight);
		tv_break=(Button) findViewById(R.id.tv_break);
		et_complete=(TextView) findViewById(R.id.et_complete);
		et_complete.setOnClickListener(this);
		tv_break.setOnClickListener(this);
		btn_sure=(Button) findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(this);
	    }
	
	
	//查询
		private void querySuggest() {
			EmployeeInfo req = new EmployeeInfo();
			// The query is keyed by the customer's record id, and oper type "108" selects the read
			// of the stored values.
			req.setTestId(Config.getTbCustomer(this).getRecordId());
			req.setOperType("108");
			GsonServlet<EmployeeInfo, MessHutRes> hospitallistServlet = new GsonServlet<EmployeeInfo, MessHutRes>(
					this);
			hospitallistServlet.setUrl(Config.hut_Url);
			hospitallistServlet.request(req, MessHutRes.class);
			hospitallistServlet.setShowDialog(false);
			hospitallistServlet
					.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<EmployeeInfo, MessHutRes>() {

						@Override
						public void onResponseEnd(EmployeeInfo commonReq,
								MessHutRes commonRes, boolean result, String errmsg,
								int responseCode) {

						}

						@Override
						public void onResponseEndSuccess(EmployeeInfo commonReq,
								MessHutRes commonRes, String errmsg, int responseCode) {
							// A null response leaves the fields as they are.
							if (null != commonRes) {
								et_idnumb.setText(commonRes.getIdCode());
								et_height.setText(commonRes.getHeight());
								et_weight.setText(commonRes.getWeight());
								// Only the text is set here; codleName keeps its value, so unless
								// a popup entry is picked, submit sends whatever codleName already
								// holds.
								et_complete.setText(commonRes.getDepName());
							}
						}

						@Override
						public void onResponseEndErr(EmployeeInfo commonReq,
								MessHutRes commonRes, String errmsg, int responseCode) {
							ToastUtil.show(
									UpdateIDActivity.this, errmsg);
						}
					});
			}
		
		//提交
		private void testMessage() {
			MyMessageRes message = new MyMessageRes();
			// The record id identifies the customer, and "109" selects the update.
			message.setId(Config.getTbCustomer(this).getRecordId());
			message.setHeight(inputheight);
			message.setIdCode(inputcode);
			message.setWeight(inputweight);
			message.setDepName(codleName);
			message.setOperType("109");
			// The dialog is dismissed in the success and error callbacks.
			progressDialog = ViewUtil.createLoadingDialog(this, "提交中");
			GsonServlet<MyMessageRes, BaseRes> req = new GsonServlet<MyMessageRes, BaseRes>(
					this);
			req.setUrl(Config.hut_Url);
			req.request(message, BaseRes.class);
			req.setShowDialog(false);
			req.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MyMessageRes, BaseRes>() {

				@Override
				public void onResponseEnd(MyMessageRes commonReq, BaseRes commonRes,
						boolean result, String errmsg, int responseCode) {

				}

				@Override
				public void onResponseEndSuccess(MyMessageRes commonReq,
						BaseRes commonRes, String errmsg, int responseCode) {
					if(progressDialog!=null && progressDialog.isShowing()){
						progressDialog.dismiss();
					}
					// Opens the main screen without finishing this activity.
					startActivity(new Intent(UpdateIDActivity.this,SystemMainActivity.class));
				}

				@Override
				public void onResponseEndErr(MyMessageRes commonReq,
						BaseRes commonRes, String errmsg, int responseCode) {
					if(progressDialog!=null && progressDialog.isShowing()){
						progressDialog.dismiss();
					}
					ToastUtil.show(UpdateIDActivity.this, errmsg);
				}
			});
		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			// Values are read at tap time and sent without checks, so empty fields go out as empty
			// strings.
			inputcode = et_idnumb.getText().toString();
			inputweight=et_weight.getText().toString();
			inputheight=et_height.getText().toString();
			testMessage();
			
			
			break;
		// tv_break simply closes the screen; et_complete opens the department popup.
		case R.id.tv_break:
			finish();
			break;
		case R.id.et_complete:
			initmpopuwinds();
			break;
		default:
			break;
		}
	}
	
	@SuppressWarnings("deprecation")
	public void initmpopuwinds() {
		View compary = getLayoutInflater()
				.inflate(R.layout.popview_subscribe, null);
		// The popup fills the screen and takes focus.
		mpopuwinds = new PopupWindow(compary, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		mpopuwinds.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		mpopuwinds.setBackgroundDrawable(dw);
		// This BitmapDrawable replaces the ColorDrawable set just before it as the popup
		// background.
		mpopuwinds.setBackgroundDrawable(new BitmapDrawable());
		mpopuwinds.setOutsideTouchable(true);
		mpopuwinds.setFocusable(true);
		// Any touch on the popup's root dismisses it and clears mpopuwinds. Returning false lets
		// the event continue to child views.
		compary.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mpopuwinds != null && mpopuwinds.isShowing()) {
					mpopuwinds.dismiss();
					mpopuwinds = null;
				}
				return false;
			}
		});

		ListView listview = (ListView) compary.findViewById(R.id.lv_dingyue);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Acts only while the popup is showing. The clicked position indexes csmgroup, the
				// same list the adapter was built from.
				if (mpopuwinds != null && mpopuwinds.isShowing()) {
					mpopuwinds.dismiss();
					mpopuwinds = null;
					codleName=csmgroup.get(position).getOrganizeName();
					et_complete.setText(codleName);
					departmentid=csmgroup.get(position).getOrganizeId();
					// Requests the picked department's own list, which replaces csmgroup for the
					// next time the popup opens.
					departement();
				}
			}
		});
		// While csmgroup is null (no response yet, or an error), the list gets no adapter and the
		// popup shows empty.
		if (csmgroup != null) {
			adapters = new BestMessage(this, csmgroup);
			listview.setAdapter(adapters);
		}
		// et_complete only supplies the window to attach to; the popup itself is centred.
		mpopuwinds.showAtLocation(et_complete, Gravity.CENTER, 0, 0);
	}
	
	//网络请求
	private void departements() {
				GroupReq req = new GroupReq();
				// The first list is keyed by the customer id, not the record id used by the other
				// requests.
				req.setId(Config.getTbCustomer(this).getCustId());
				req.setOperType("2002");
				GsonServlet<GroupReq, OrganizePojo> org = new GsonServlet<GroupReq, OrganizePojo>(
						this);
				org.setUrl(Config.hut_Url);
				org.request(req, OrganizePojo.class);
				org.setShowDialog(false);
				org.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GroupReq, OrganizePojo>() {

					@Override
					public void onResponseEnd(GroupReq commonReq, OrganizePojo commonRes,
							boolean result, String errmsg, int responseCode) {
					}

					@Override
					public void onResponseEndSuccess(GroupReq commonReq,
							OrganizePojo commonRes, String errmsg, int responseCode) {
						if (commonRes != null && commonRes.getOrganizeList() != null && !commonRes.getOrganizeList().isEmpty()) {
							// Only the first organize entry is used; a missing or empty
							// getOrganizeList() is skipped. Config.organiz is only appended to here, and
							// Config.organizes is cleared once per element, so it ends empty
							// whenever the list has entries.
							csmgroup = ((OrganizePojos) commonRes.getOrganizeList().get(0)).getDepart();
							for (int i = 0; i < csmgroup.size(); i++) {
								if (csmgroup.get(i) != null) {
									Inpartment gro = (Inpartment) csmgroup.get(i);
									Config.organiz.add(gro);
								}
								Config.organizes.clear();
							}
						}
					}

					// Errors are ignored, so csmgroup keeps its previous value.
					@Override
					public void onResponseEndErr(GroupReq commonReq,
							OrganizePojo commonRes, String errmsg, int responseCode) {

					}
				});
			}
	private void departement() {
        GroupReq req = new GroupReq();
        // Same "2002" request as departements(), but keyed by the department picked in the popup.
        req.setId(departmentid);
        req.setOperType("2002");
        GsonServlet<GroupReq, OrganizePojo> org = new GsonServlet<GroupReq, OrganizePojo>(
                this);
        org.setUrl(Config.hut_Url);
        org.request(req, OrganizePojo.class);
        org.setShowDialog(false);
        org.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GroupReq, OrganizePojo>() {

            @Override
            public void onResponseEnd(GroupReq commonReq, OrganizePojo commonRes,
                                      boolean result, String errmsg, int responseCode) {
            }

            @Override
            public void onResponseEndSuccess(GroupReq commonReq,
                                             OrganizePojo commonRes, String errmsg, int responseCode) {
                if (commonRes != null && commonRes.getOrganizeList() != null && !commonRes.getOrganizeList().isEmpty()) {
                    csmgroup = ((OrganizePojos) commonRes.getOrganizeList().get(0)).getDepart();
                    // csmgroup has already been set to null here, so the next popup shows no list.
                    if (csmgroup == null) {
                        return;
                    }
                    // Same loop as in departements(): non-null entries are appended to
                    // Config.organiz, and Config.organizes is cleared on every pass.
                    for (int i = 0; i < csmgroup.size(); i++) {
                        if (csmgroup.get(i) != null) {
                            Inpartment gro = (Inpartment) csmgroup.get(i);
                            Config.organiz.add(gro);
                        }
                        Config.organizes.clear();
                    }
                }
            }

            // Failures are silent; csmgroup keeps the list from the last successful response.
            @Override
            public void onResponseEndErr(GroupReq commonReq,
                                         OrganizePojo commonRes, String errmsg, int responseCode) {

            }
        });
    }
	
}
