/*
 * Lists the addresses belonging to the organize id passed in the "id" extra. initDate posts an
 * AddressListRequest with operType "2033" to hut_Url, and a successful reply fills the ListView
 * through TongAdapter. Tapping a row opens PersonalActivity with that row's address id.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.TongAdapter;
import com.selmeria.tyhealth.entity.AddresssListResponse;
import com.selmeria.tyhealth.entity.hut.Address;
import com.selmeria.tyhealth.request.AddressListRequest;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class DepartmentActivity extends BaseActivity {
	private ListView health;
	private Button btn_back;
	private TongAdapter adapter;
	/**
	 * Set only in the success callback. The item click indexes it by position, which matches the
	 * adapter row because no header views are added.
	 */
	List<Address> addressList;
	private String id;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.department_activity);
		
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DepartmentActivity.this.finish();
			}
		});
		
		health = (ListView) findViewById(R.id.health); 
		// Rows exist only after the adapter is set from a reply, so clicks cannot arrive before
		// addressList is filled.
		health.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Passes the tapped address's id under "id", the same extra key this activity
				// itself reads.
				Intent person = new Intent(DepartmentActivity.this,PersonalActivity.class);
				person.putExtra("id",addressList.get(position).getId());
				startActivity(person);
			}
		});
		
		 id = getIntent().getStringExtra("id");
		initDate(id);
	}
	private void initDate(String id) {
		AddressListRequest req = new AddressListRequest();
		req.setOrganizeId(id);
		req.setOperType("2033");
		GsonServlet<AddressListRequest, AddresssListResponse> response = new GsonServlet<AddressListRequest, AddresssListResponse>(this);
		response.request(req, AddresssListResponse.class);
		response.setShowDialog(false);
		response.setUrl(Config.hut_Url);
		response.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<AddressListRequest, AddresssListResponse>() {

			@Override
			public void onResponseEnd(AddressListRequest commonReq, AddresssListResponse commonRes, boolean result,
					String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(AddressListRequest commonReq, AddresssListResponse commonRes, String errmsg,
					int responseCode) {
				// A null reply leaves the list without an adapter. Otherwise the address list is
				// handed to TongAdapter as it is.
				if (commonRes != null) {
					addressList = commonRes.getAddressList();
					adapter = new TongAdapter(DepartmentActivity.this, addressList);
					health.setAdapter(adapter); 
				}
			}

			// Errors are ignored, so a failed request leaves the list empty.
			@Override
			public void onResponseEndErr(AddressListRequest commonReq, AddresssListResponse commonRes, String errmsg,
					int responseCode) {
			}
		});
	}
}
