/*
 * Lists the devices of the house whose id arrives in the "code" intent extra. onCreate wires the
 * back button, reads the extra and calls initdate. initdate sends a HouseCode request with
 * operation "2037" to Config.hut_Url with its dialog turned off. On success the returned equipment
 * list is shown through a DeviceListAdapter. Errors produce no message.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.DeviceListAdapter;
import com.selmeria.tyhealth.entity.DeviceList;
import com.selmeria.tyhealth.entity.hut.Devices;
import com.selmeria.tyhealth.request.HouseCode;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class EqupmentActivity extends BaseActivity{
	
	 private Button   btn_back;
	 private List<Devices> devicelist;
	 private ListView listview_hut;
	 private String homeid;
	 private DeviceListAdapter adapter;
   @Override
  protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.equipment_activity);
	btn_back=(Button)findViewById(R.id.btn_back);
	btn_back.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
			
		}
	});
	homeid=getIntent().getStringExtra("code");
	listview_hut=(ListView)findViewById(R.id.listview_hut);
	initdate(homeid);
	String flag=getIntent().getStringExtra("flag");
}
/**
 * The response fills devicelist and the adapter, which the ListView keeps for the life of the
 * screen.
 */
private void initdate(String homeid){
 HouseCode req=new HouseCode();
  req.setHouseId(homeid);
  req.setOperType("2037");
  GsonServlet<HouseCode, DeviceList> health=new GsonServlet<HouseCode,DeviceList>(this);
  health.request(req,DeviceList.class);
  // With the dialog off, the screen shows no sign that a request is running.
  health.setShowDialog(false);
  health.setUrl(Config.hut_Url);
  health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HouseCode, DeviceList>() {

	@Override
	public void onResponseEnd(HouseCode commonReq, DeviceList commonRes,
			boolean result, String errmsg, int responseCode) {
		
		
	}

	@Override
	public void onResponseEndSuccess(HouseCode commonReq,
			DeviceList commonRes, String errmsg, int responseCode) {
		if(commonRes!=null){
	    	  devicelist=commonRes.getEquipmentList();
	    		// The adapter is set only for a non-empty list, so a null or empty result leaves
	    		// the ListView blank without any message.
	    		if(devicelist!=null && devicelist.size()>0){
	    			adapter=new DeviceListAdapter(EqupmentActivity.this, devicelist);
	    			listview_hut.setAdapter(adapter);
	         }
			
		  }
		
	}

	@Override
	public void onResponseEndErr(HouseCode commonReq, DeviceList commonRes,
			String errmsg, int responseCode) {
		
		
	}
});
  
}

}
