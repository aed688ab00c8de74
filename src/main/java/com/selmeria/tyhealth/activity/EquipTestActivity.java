/*
 * Shows the equipment tests returned by the hut service for the intent's id and lets the user tick
 * several of them. onCreate wires the views, reads the extras and calls group(), whose success
 * callback fills data, mirrors its non-null entries into Config.data and sizes checkboxData to
 * match. Row taps toggle the flag at the same position, so data and checkboxData stay
 * index-aligned. The confirm button turns the ticked positions into '#'-joined strings for
 * TestMeamActivity.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.EquipTestAdapter;
import com.selmeria.tyhealth.entity.hut.EquipTest;
import com.selmeria.tyhealth.entity.hut.EquipmentsRes;
import com.selmeria.tyhealth.request.BastReq;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.ArrayList;
import java.util.List;

public class EquipTestActivity extends BaseActivity implements View.OnClickListener {
	private EquipTestAdapter testAdapter;
	private Button btn_back;
	private TextView top_title;
	private Context context;
	private ListView lv_slingle;
	private Button btn_sures;
	private List<EquipTest> data;
	private String ids;
	private String name;
	private  String code;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equip_test_activity);
		if(context==null){
			context=this;
		}
		btn_back = (Button)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		btn_sures=(Button)findViewById(R.id.btn_sures);
		btn_sures.setOnClickListener(this);
		top_title=(TextView)findViewById(R.id.top_title);
		lv_slingle=(ListView)findViewById(R.id.lv_slingle);
		lv_slingle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					 int position, long id) {
				// Flips both the row's CheckBox and the flag at the same position;
				// checkboxData.set works because rows only appear after the success callback has
				// given checkboxData one entry per item.
				String zhiliao = data.get(position).getId();
				CheckBox image_dan=(CheckBox) view.findViewById(R.id.image_dan);
				if (image_dan.isChecked()) {
					image_dan.setChecked(false);
					checkboxData.set(position, false);
				} else {
					image_dan.setChecked(true);
					checkboxData.set(position, true);
				}
			}
		});
		
		ids=getIntent().getStringExtra("id");
		name= getIntent().getStringExtra("name");
		 code=getIntent().getStringExtra("codeid");
		top_title.setText(name);
		group();
	}
	
	private ArrayList<Boolean> checkboxData=new ArrayList<Boolean>();
	/**
	 * Posts a request with operation type 2006 and the intent's id; only the success callback acts
	 * on the result.
	 */
	private void group() {
		BastReq req = new BastReq();
	  req.setId(ids);
		req.setOperType("2006");
		GsonServlet<BastReq, EquipmentsRes> resbans = new GsonServlet<BastReq, EquipmentsRes>(
				this);
		resbans.setUrl(Config.hut_Url);
		resbans.request(req, EquipmentsRes.class);
		resbans.setShowDialog(false);
		resbans.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<BastReq, EquipmentsRes>() {

			@Override
			public void onResponseEnd(BastReq commonReq, EquipmentsRes commonRes,
					boolean result, String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(BastReq commonReq,
					EquipmentsRes commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					// A missing list becomes empty, so the adapter and the loops below never get
					// null.
					data = commonRes.getData() != null ? commonRes.getData() : new ArrayList<EquipTest>();
					if (data != null) {
						Config.data.clear();
						for (int i = 0; i < data.size(); i++) {
							if(data.get(i)!=null){
								EquipTest listdata=data.get(i);
								Config.data.add(listdata);
							}
						}
					}
					testAdapter = new EquipTestAdapter(context, data, checkboxData);
					lv_slingle.setAdapter(testAdapter);
					// Each item gets an unticked flag, so every row position has an entry in
					// checkboxData.
					for(int j = 0; j < data.size(); j++){
						checkboxData .add(false);
					}
				}
			}

			@Override
			public void onResponseEndErr(BastReq commonReq,
					EquipmentsRes commonRes, String errmsg, int responseCode) {

			}

		});
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_sures:
			Intent intent= new Intent(this,TestMeamActivity.class);
			String intentDataid = "";
			String intentDatename = "";
			// Appends each ticked id and type name followed by '#'; with ids 3 and 8 ticked this
			// gives "3#8#". Before any response checkboxData is empty, so data, still null, is
			// never read.
			for (int i = 0; i < checkboxData.size(); i++) {
				if (checkboxData.get(i)) {
					intentDataid += data.get(i).getId()+ "#";
					intentDatename +=data.get(i).getTypeName()+ "#";
				}
			}
			// Drops the trailing '#', so "3#8#" becomes "3#8"; with nothing ticked both strings
			// stay empty.
			if (intentDataid.length() > 1) {
				intentDataid = intentDataid.substring(0,intentDataid.length() - 1);
				intentDatename = intentDatename.substring(0,intentDatename.length() - 1);
			}
			intent.putExtra("intentDataid", intentDataid);
			intent.putExtra("intentDatename", intentDatename);
			// Forwards the incoming "id" extra, not the "codeid" one, under the key codeid.
			intent.putExtra("codeid", ids);
			intent.putExtra("name", name);
			startActivity(intent);
			break;
		}
    }
	@Override
	protected void onResume() {
		super.onResume();
    }
	
}
