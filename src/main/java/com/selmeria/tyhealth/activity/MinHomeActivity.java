/*
 * Loads a list of entries from the server once, when the screen is created, and shows them in a
 * ListView inside a pull-to-refresh container. getData builds the request from the signed-in
 * customer's ID and turns the refresh spinner on while the request is outstanding. The success
 * callback fills lv_hut through a HutListAdapter, and the end callback turns the spinner off. The
 * back button only closes the screen.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.HutListAdapter;
import com.selmeria.tyhealth.entity.HutEntity;
import com.selmeria.tyhealth.entity.ReportParam;
import com.selmeria.tyhealth.entity.hut.HutListEntity;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class MinHomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
	private ListView lv_hut;
	private Button tv_break;
	private TextView btn_text;
	private PopupWindow popupwindow;
	private SwipeRefreshLayout swipeLayout;
	private LinearLayout ll_zxw,ll_bt;
	private List<HutEntity> list;
	private HutListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.hut_list);
		 swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_containerq);
			// 为SwipeRefreshLayout设置监听事件
			swipeLayout.setOnRefreshListener(this);
			// 设置进度条的颜色主题，最多能设置四种
			swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
					android.R.color.holo_green_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);
			tv_break = (Button) findViewById(R.id.tv_break);
			tv_break.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		 btn_text=(TextView) findViewById(R.id.btn_text);
		 ll_zxw=(LinearLayout) findViewById(R.id.ll_zxw);
		 lv_hut=(ListView) findViewById(R.id.lv_hut);
		 // getData runs after swipeLayout and lv_hut are assigned, because the method and its
		 // callbacks use both.
		 getData();
	}
	//获取网络数据
		private void getData(){
			ReportParam commonReq = new ReportParam();
			commonReq.setOperType("16");
			commonReq.setSsid(Config.getTbCustomer(this).getID());
			final GsonServlet<ReportParam, HutListEntity> hospitallistServlet = new GsonServlet<ReportParam, HutListEntity>(
					this);
			hospitallistServlet.request(commonReq, HutListEntity.class);// 网络请求
			hospitallistServlet.setShowDialog(false);
			// The spinner is switched on here and switched off only in onResponseEnd; the success
			// and error callbacks leave it alone.
			swipeLayout.setRefreshing(true);
			hospitallistServlet.setUrl(Config.hut_Url);
			hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportParam, HutListEntity>() {
				@Override
				public void onResponseEndSuccess(ReportParam commonReq,HutListEntity commonRes, String errmsg, int responseCode) {
					// A null response, a null list or an empty list leaves lv_hut with whatever
					// adapter it already has, which after the first load is none.
					if(commonRes != null){
						list=commonRes.getList();
						if(list != null&&list.size()>0){
							adapter=new HutListAdapter(MinHomeActivity.this, list);
							lv_hut.setAdapter(adapter);
						}
					}
				}
				@Override
				public void onResponseEnd(ReportParam commonReq,HutListEntity commonRes, boolean result, String errmsg,
						int responseCode) {
					// Runs after the request finishes, whatever the result, so the spinner stops
					// even when no data arrived.
					swipeLayout.setRefreshing(false);
				}
				@Override
				public void onResponseEndErr(ReportParam commReq,HutListEntity commonRes, String errmsg, int responseCode) {
				}
			});
		}
	/**
	 * SwipeRefreshLayout calls this on a pull-down. The body is empty, so data is fetched only by
	 * the getData call in onCreate.
	 */
	@Override
	public void onRefresh() {
				
			}
}
