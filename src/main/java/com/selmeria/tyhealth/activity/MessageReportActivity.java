/*
 * Shows the signed-in customer's report list, fetched from the server, in a ListView whose height
 * is stretched to fit every row. onCreate wires the row click and the back button, then calls
 * initView to send the request. The success callback stores the returned list in tExamInfos,
 * builds the adapter from it and resizes the list. A row click reads the tExamInfos entry at the
 * clicked position and opens HosptolActivity with that entry's ids and date.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.HosptalAdapter;
import com.selmeria.tyhealth.request.HosptelModlereq;
import com.selmeria.tyhealth.response.HosptalRes;
import com.selmeria.tyhealth.response.hut.HosptalResd;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class MessageReportActivity extends BaseActivity{

	private ListView lv_reportlist;
	/**
	 * Set only by the success callback in initView; the click handler indexes it by row position,
	 * so it must remain the same list the adapter was built from.
	 */
	private List<HosptalResd> tExamInfos;
	HosptalAdapter adapter;
	private Context context;
	private Button btn_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_report_activity);
		
		if(context == null){
			context = this;
		}
		lv_reportlist = (ListView) this.findViewById(R.id.lv_reportlist);
			
		lv_reportlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                Intent intent = new Intent(MessageReportActivity.this,HosptolActivity.class);
                // All three extras come from the one entry at the clicked position, so the opened
                // screen gets a consistent id, patient and date.
                intent.putExtra("reportId",tExamInfos.get(position).getExamId());
                intent.putExtra("patientId",tExamInfos.get(position).getExamPatientId());
                intent.putExtra("dateTime",tExamInfos.get(position).getExamDate());
                startActivity(intent);
			}
		});
		
		initView();
		
		btn_back = (Button) this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	//请求体检报告列表
	private void initView(){
		HosptelModlereq commonReq = new HosptelModlereq();
		commonReq.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		commonReq.setOperType("2035");
		final GsonServlet<HosptelModlereq, HosptalRes> servlet = new GsonServlet<HosptelModlereq, HosptalRes>(
				this);
		servlet.request(commonReq, HosptalRes.class);
		servlet.setShowDialog(false);
		servlet.setUrl(Config.hosptol+"/PHJsonService");
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HosptelModlereq, HosptalRes>() {
			@Override
			public void onResponseEndSuccess(HosptelModlereq commonReq,HosptalRes commonRes, String errmsg, int responseCode) {
				// A null response leaves the list without an adapter and shows nothing, and so
				// does any failure, since the other two callbacks are empty; only a non-null
				// response with a null list shows the toast.
				if(commonRes != null){
					   tExamInfos =  commonRes.gettExamInfos();
					   if(tExamInfos == null){
						   Toast.makeText(MessageReportActivity.this,"暂无体检报告",Toast.LENGTH_SHORT ).show();
					   }else{
					     adapter = new HosptalAdapter(context, tExamInfos);
					     lv_reportlist.setAdapter(adapter);
					     // This must follow setAdapter, because setListViewHeight reads the
					     // adapter back from the view and returns without resizing when there is
					     // none.
					     setListViewHeight(lv_reportlist);
					   }
				}
			}
			@Override
			public void onResponseEnd(HosptelModlereq commonReq,HosptalRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}
			@Override
			public void onResponseEndErr(HosptelModlereq commReq,HosptalRes commonRes, String errmsg, int responseCode) {
			}
		});
	 }
	
	public void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// Passing 0 for both specs means MeasureSpec UNSPECIFIED with size 0, so each row
			// reports its natural height rather than one bounded by the list.
			listItem.measure(0, 0);
			// Every row adds its measured height plus a fixed 50 px.
			totalHeight += listItem.getMeasuredHeight()+50; 
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: 3 rows of 100 px with a 2 px divider give 3 × (100 + 50) + 2 × 2 = 454 px. With
		// zero rows, totalHeight is 0 and the divider term becomes minus one divider height.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

}
