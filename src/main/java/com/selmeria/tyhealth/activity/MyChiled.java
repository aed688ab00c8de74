/*
 * Lists departments for the id passed in the "id" extra, and closes when any row is tapped.
 * onCreate calls departements(), which sends operType "2002". On success it takes the first
 * organize entry's departments, shows them through a BestMessage adapter and appends the non-null
 * ones to Config.organiz. Config.organizes is cleared during that loop.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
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
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class MyChiled extends BaseActivity{
	private ListView wenzhang_title;
	private String id;
	private List<Inpartment> csmgroup;
	private BestMessage adapters;
	private Button back;
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_title);
		// The field is only set here, so on creation it becomes this activity.
		if (context == null) {
			context = this;
		}
		back = (Button) findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		wenzhang_title=(ListView)findViewById(R.id.wenzhang_title);
		id = getIntent().getStringExtra("id");
		// csmgroup starts null, so the request is sent on every creation.
		if(csmgroup==null){
			departements();
		}
		// Sets whatever adapters holds at this moment; the success callback sets the list's
		// adapter again once data arrives.
		wenzhang_title.setAdapter(adapters);
		wenzhang_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			
				// Any row tap just closes the screen; the position is not used.
				finish();
			}
		});
	}
	//获取数据
	private void departements(){
		GroupReq req = new GroupReq();
		req.setId(id);
		req.setOperType("2002");		
		GsonServlet<GroupReq, OrganizePojo> org = new GsonServlet<GroupReq, OrganizePojo>(
				this);		
		org.setUrl(Config.hut_Url);
		org.request(req, OrganizePojo.class);
		org.setShowDialog(false);
		org.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GroupReq, OrganizePojo>() {

			@Override
			public void onResponseEnd(GroupReq commonReq, OrganizePojo response, boolean iscommon,
					String errmsg, int errcode) {
				
			}

			@Override
			public void onResponseEndErr(GroupReq commonReq, OrganizePojo commonRes,
					String errmsg, int responseCode) {
				
			}

			@Override
			public void onResponseEndSuccess(GroupReq commonReq,
					OrganizePojo response, String errmsg, int responseCode) {
				if(response!=null){
				List<OrganizePojos>	list=response.getOrganizeList();			
					if (list == null || list.isEmpty()) {
						return;
					}
					// Only the first organize entry's departments are used. A missing or empty
					// organize list is skipped.
					csmgroup=list.get(0).getDepart();
					// Null entries are not copied into Config.organiz, but they stay in csmgroup
					// and reach the adapter.
					for (int i = 0; i < csmgroup.size(); i++) {
						if(csmgroup.get(i)!=null){
							Inpartment gro = csmgroup.get(i);
							Config.organiz.add(gro);
						}
						// Runs once per department inside the loop, so Config.organizes ends up
						// empty whenever the list has entries.
						Config.organizes.clear();
						}
				adapters=new BestMessage(context, csmgroup);
					wenzhang_title.setAdapter(adapters);
		
				
				}				
			}
		});
	}
}
