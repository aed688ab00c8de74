/*
 * Lists examination reports from two sources and switches between them with two tabs and a toggle
 * label. The first list is posted by ssid from a background thread into reportList. The second
 * comes from a GsonServlet request into tjReportlist. Both paths hand off to mHandler: message 0
 * shows the first list and message 1 the second, and each restyles the tabs on the UI thread. The
 * isClick flag records which list is on screen, and row taps open a report detail only when the
 * first list is shown. Fetched lists stay in their fields, so later tab taps redraw from them
 * instead of fetching again.
 */
package com.selmeria.tyhealth.activity.hut;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.ReportListAdapter;
import com.selmeria.tyhealth.adapter.hut.ReportListForFileParAdapter;
import com.selmeria.tyhealth.entity.hut.FilePar;
import com.selmeria.tyhealth.entity.hut.ReportList;
import com.selmeria.tyhealth.entity.hut.ReportListEntity;
import com.selmeria.tyhealth.request.hut.TjReportReq;
import com.selmeria.tyhealth.response.hut.TjReportRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.melnevik.base.gson.GsonServlet;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.http.message.BasicNameValuePair;

/**
 * 体检报告列表
 * 
 */
public class ReportListActivity extends FinalActivity{
	/**
	 * Clicks on the annotated views are routed by the afinal FinalActivity to onMyClick through
	 * the click attribute.
	 */
	@ViewInject(id=R.id.lv_reportlist)  ListView	lv_reportlist;
	@ViewInject(id=R.id.tv_addcontact,click="onMyClick")  TextView	tv_addcontact;
	@ViewInject(id=R.id.btn_back,click="onMyClick")	 Button	btn_back;
	@ViewInject(id=R.id.tv_wu,click="onMyClick")	 TextView	tv_wu;
	@ViewInject(id=R.id.tv_guo,click="onMyClick")	 TextView	tv_guo;
	
	private SharedPreferences sp;
	private ReportList reportList;
	private ProgressDialog progressDialog;
	private List<FilePar> tjReportlist;
	/**
	 * false while the first list is displayed; row clicks are ignored while it is true.
	 */
	private boolean isClick = false;
	

	/**
	 * Created on the thread that builds the activity, so messages sent from the worker thread in
	 * getData are handled on the UI thread, where views may be touched.
	 */
	private Handler mHandler = new Handler(){//处理消息队列中的消息 
		@Override
		public void handleMessage(Message msg) { 
			switch (msg.what) {
			case 0:
				//处理查询到的信息
				List<ReportListEntity> list =reportList.getList();
				if (list!=null&&list.size()>0) {
					// The active tab gets the bottom_b background and blue text, the other gets
					// bottom_a and grey text; case 1 mirrors this.
					tv_wu.setBackgroundResource(R.drawable.bottom_b);
					tv_wu.setTextColor(Color.rgb(21, 126, 251));
					tv_guo.setBackgroundResource(R.drawable.bottom_a);
					tv_guo.setTextColor(Color.rgb(105, 118, 134));
					// The adapter is built from the same list that the item-click handler indexes,
					// which keeps row positions aligned with list entries.
					ReportListAdapter adapter = new ReportListAdapter(ReportListActivity.this, reportList.getList(),reportList.getName());
					lv_reportlist.setAdapter(adapter);
					isClick = false;
				}else {
					Toast.makeText(ReportListActivity.this, "暂无体检报告", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				//处理查过去的信息
				if (tjReportlist!=null&&tjReportlist.size()>0) {
					tv_wu.setBackgroundResource(R.drawable.bottom_a);
					tv_wu.setTextColor(Color.rgb(105, 118, 134));
					tv_guo.setBackgroundResource(R.drawable.bottom_b);
					tv_guo.setTextColor(Color.rgb(21, 126, 251));
					ReportListForFileParAdapter fileparAdapter = new ReportListForFileParAdapter(ReportListActivity.this, tjReportlist, ReportListActivity.this);
					lv_reportlist.setAdapter(fileparAdapter);
					isClick = true;
				}else {
					Toast.makeText(ReportListActivity.this, "暂无体检报告", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		} 
	}; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportlist);	
		sp=getSharedPreferences("DATA_CACHE_TYHealth", Context.MODE_PRIVATE);
		// The dialog stays up until getData's worker finishes, whether or not the response parsed
		// into a list.
		progressDialog = ProgressDialog.show(this, "", "正在加载数据", false);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		getData();
		
		//Listview每列添加点击事件，跳转到报告 的详情列表
		lv_reportlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Rows of the second list have no detail screen here, so taps are only acted on
				// while the first list is shown.
				if (!isClick) {
					ReportListEntity listEntity = reportList.getList().get(position);
					Intent intent = new Intent(ReportListActivity.this,MedicalReportActivity.class);
					intent.putExtra("ssid", reportList.getSsid());
					intent.putExtra("testid", listEntity.getTestId());
					intent.putExtra("pointname", listEntity.getPointname());
					intent.putExtra("reportDate", listEntity.getDate());
					Log.i("---", listEntity.getDate());
					startActivity(intent);
					overridePendingTransition(R.anim.inputo, R.anim.outtoup); 
				}
					
			}
		});	
		
	}
	
	
	
	  public void onMyClick(View view) {
		    switch (view.getId()) {
		   	
			case R.id.btn_back:
				this.finish();
				overridePendingTransition(R.anim.outtoup_finish,R.anim.inputo_finish);
				break;
			case R.id.tv_wu:
				// A cached list is redrawn at once; only when none was loaded yet is the network
				// request repeated.
				if (reportList!= null) {
					mHandler.sendEmptyMessage(0);
				} else {

					getData();
				}
				 
				break;
			case R.id.tv_guo:
				if (tjReportlist!=null) {
					mHandler.sendEmptyMessage(1);
				}else {
					query();
				}
				
				break;
				
			case R.id.tv_addcontact:
				// The label works as a toggle. With the first text it fetches the second list and
				// flips the label to the other text. Otherwise it redraws the cached first list
				// and flips back, but only if that list was loaded; if not, the label stays as it
				// is.
				if ("爱康国宾".equals(tv_addcontact.getText().toString().trim())) {
					query();
					isClick = true;
					tv_addcontact.setText("健康小屋");
				}else {
					if (reportList!= null) {
						mHandler.sendEmptyMessage(0);
						isClick = false;
						tv_addcontact.setText("爱康国宾");
					}
				}
				break;
			
				
				default:
					break;
			} 
	}
	  
	  
		private void getData() {
			new Thread() {
				@Override
				public void run() {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(); 
					// The body is a single form field named json holding {"ssid":"<ID>"}; ID comes
					// from the DATA_CACHE_TYHealth preferences and is empty when absent.
					params.add(new BasicNameValuePair("json", "{\"ssid\":\""+sp.getString("ID","")+"\"}"));
					String string = HttpUtil.postXmlByEntity(params, Config.url_hut + "/GetListBySsid");
					reportList = (ReportList)GsonUtil.getJsonObject(string , ReportList.class);
					// A null parse sends no message, so the screen keeps whatever list it already
					// showed.
					if (reportList!=null) {
						mHandler.sendEmptyMessage(0);
					}
					if (progressDialog!=null) {
						progressDialog.dismiss();
					}
					
				}
			}.start();
		}
		
		private void query() {
			TjReportReq req = new TjReportReq();
			// Name and ID are read from the same preferences as getData; empty strings are sent
			// when they are missing.
			req.setName(sp.getString("Name", ""));
			req.setZjNumber(sp.getString("ID", ""));
			req.setOperType("389");
			GsonServlet<TjReportReq, TjReportRes> gsServlet = new GsonServlet<TjReportReq, TjReportRes>(ReportListActivity.this);
			gsServlet.request(req, TjReportRes.class);
			gsServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<TjReportReq, TjReportRes>() {
				@Override
				public void onResponseEndSuccess(TjReportReq commonReq,
						TjReportRes commonRes, String errmsg, int responseCode) {
					// A successful response with a body stores the list before posting message 1,
					// so the handler reads the new data; errors are ignored silently.
					if (commonRes!= null) {
						tjReportlist = commonRes.getTjReportlist();
						Message msg = new Message();
						msg.what = 1;
						mHandler.sendMessage(msg);
					}else {
						Toast.makeText(ReportListActivity.this, "暂无体检报告", Toast.LENGTH_SHORT).show();
					}					
				}
				
				@Override
				public void onResponseEndErr(TjReportReq commonReq,
						TjReportRes commonRes, String errmsg, int responseCode) {
					
				}
				@Override
				public void onResponseEnd(TjReportReq commonReq,
						TjReportRes commonRes, boolean isSuccess, String errmsg,
						int responseCode) {
					
				}
			});
		}
		
		 @Override
		 public boolean onKeyDown(int keyCode, KeyEvent event) 
		    { 
		      switch (keyCode) { 
		      // The hardware back key finishes with the same exit animation as btn_back; every
		      // other key keeps its default handling.
		      case KeyEvent.KEYCODE_BACK://物理返回键
		    	finish();
	  			overridePendingTransition(R.anim.outtoup_finish,R.anim.inputo_finish);
		        return true; 
		      default: 
		        return super.onKeyDown(keyCode, event); 
		      }
		    } 
	
}
