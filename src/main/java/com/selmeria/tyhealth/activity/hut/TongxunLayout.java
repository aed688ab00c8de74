/*
 * Shows the departments of the customer's organisation as a pull-to-refresh list in a
 * MainBaseLayout inflated from fragment_zixun. The constructor wires up the swipe listener and row
 * clicks and starts the first load; onRefresh repeats it. initDate sends the request through
 * GsonServlet. On success it stores the returned list in addressList and sets a new TongAdapter
 * over it, so the list and the rows stay in step. The end callback stops the refresh spinner
 * whatever the result flag says.
 */
package com.selmeria.tyhealth.activity.hut;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.DepartmentActivity;
import com.selmeria.tyhealth.adapter.TongAdapter;
import com.selmeria.tyhealth.entity.AddresssListResponse;
import com.selmeria.tyhealth.entity.hut.Address;
import com.selmeria.tyhealth.request.AddressListRequest;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 通讯录: the departments of the customer's organisation (op 2033 with the custId); a row opens
 * DepartmentActivity with the department's id.
 */
public class TongxunLayout extends MainBaseLayout implements SwipeRefreshLayout.OnRefreshListener {

	private FragmentActivity act;
	private LinearLayout lin_tongxun;
	private ListView lv_health_info_list;
	private SwipeRefreshLayout swipeLayout;
	/**
	 * Replaced as a whole by each successful load and null before the first one. The click handler
	 * indexes into it by row position.
	 */
	private List<Address> addressList;

	public TongxunLayout(FragmentActivity context, LinearLayout lin_tongxun, FragmentActivity act) {
		super(context, R.layout.fragment_zixun, act);
		this.act = act;
		this.lin_tongxun = lin_tongxun;
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		lv_health_info_list = (ListView) findViewById(R.id.lv_health_info_list);
		lv_health_info_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(TongxunLayout.this.act, DepartmentActivity.class);
				// The position equals the list index, because TongAdapter is given addressList
				// directly and no header rows are added here.
				intent.putExtra("id", addressList.get(position).getId());
				TongxunLayout.this.act.startActivity(intent);
			}
		});
		// Loads at construction with no progress dialog or spinner. The spinner only appears after
		// a pull.
		initDate();
	}

	private void initDate() {
		AddressListRequest req = new AddressListRequest();
		// The organisation id sent is the customer's custId, read from Config on every load, so a
		// refresh uses the current customer.
		req.setOrganizeId(Config.getTbCustomer(act).getCustId());
		req.setOperType("2033");
		GsonServlet<AddressListRequest, AddresssListResponse> response = new GsonServlet<AddressListRequest, AddresssListResponse>(act);
		response.request(req, AddresssListResponse.class);
		// The dialog is off, so the swipe spinner is the only progress sign while refreshing.
		response.setShowDialog(false);
		response.setUrl(Config.hut_Url);
		response.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<AddressListRequest, AddresssListResponse>() {
			@Override
			public void onResponseEndSuccess(AddressListRequest commonReq, AddresssListResponse commonRes, String errmsg, int responseCode) {
				// A null response keeps the previous list and adapter, so after a failure the old
				// departments stay visible.
				if (commonRes != null) {
					addressList = commonRes.getAddressList();
					lv_health_info_list.setAdapter(new TongAdapter(act, addressList));
				}
			}

			@Override
			public void onResponseEndErr(AddressListRequest commonReq, AddresssListResponse commonRes, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEnd(AddressListRequest commonReq, AddresssListResponse commonRes, boolean result, String errmsg, int responseCode) {
				// Placed in the end callback, which carries the result flag, so a failed request
				// also clears the spinner.
				swipeLayout.setRefreshing(false);
			}
		});
	}

	@Override
	public void onRefresh() {
		initDate();
	}
}
