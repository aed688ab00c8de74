/*
 * Shows the last report fetched for the given code as two grids of item names, one for items that
 * need attention and one for normal results, and opens a detail view when an item is tapped. The
 * constructor wires the views and starts the request in getScore at once; pull-to-refresh repeats
 * it. A successful response is stored in lastreport and message 0 is posted to mhHandler, which
 * splits the comma-separated item lists into the grids and sets both headings. A grid click copies
 * that grid's report and code into the static fields, then swaps ll_content for a new detail
 * layout in ll_kemu_content.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.SubAdapter;
import com.selmeria.tyhealth.entity.hut.LastReportInfo;
import com.selmeria.tyhealth.entity.hut.MedicalReport;
import com.selmeria.tyhealth.request.hut.UserTesReq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

public class HutNotesLayout extends MainBaseLayout implements
		SwipeRefreshLayout.OnRefreshListener {		
	LinearLayout ll_myinfo;

	private Context context;
	private FragmentActivity act;
	private String code;
	/**
	 * Static, so shared across instances: each grid click overwrites both medicalReport and
	 * typeCode just before setContent builds the detail view, so they hold the values of the grid
	 * tapped most recently.
	 */
	public static MedicalReport medicalReport=null;
	public static String typeCode=null;
	private LinearLayout ll_content; 
	private LinearLayout ll_kemu_content; 
	/**
	 * Null until the first successful response; both click listeners ignore taps while it is null.
	 */
	private LastReportInfo lastreport;
	private GridView gv_disease,gv_health;
	private TextView tv_health,tv_disease;
	private SwipeRefreshLayout swipeLayout;
	public HutNotesLayout(Context context,FragmentActivity act,String code,LinearLayout ll_content,LinearLayout ll_kemu_content) {
		super(context, R.layout.hut_notes, act);
		this.context = context;
		this.act = act;
		this.code = code;
		this.ll_content=ll_content;
		this.ll_kemu_content=ll_kemu_content;
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		ll_myinfo = (LinearLayout) findViewById(R.id.ll_myinfo);
		gv_disease =  (GridView) findViewById(R.id.gv_disease);
		gv_health =  (GridView) findViewById(R.id.gv_health);
		gv_disease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(lastreport!=null){
					if(lastreport.getSubHealthResults()!=null){
						medicalReport=lastreport.getSubHealthResults();
						typeCode=lastreport.getSubhealthcode();
						// The grid position is passed as text, e.g. the third cell gives "2".
						setContent(position+"");
					}
					
				}
				
			}
		});
		gv_health.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(lastreport!=null){
					if(lastreport.getNormalResults()!=null){
						medicalReport=lastreport.getNormalResults();
						typeCode=lastreport.getNormalcode();
						setContent(position+"");
					}
					
				}
			}
		});
		tv_health=(TextView) findViewById(R.id.tv_health);
		tv_disease=(TextView) findViewById(R.id.tv_disease);
		getScore();
		
	}
	/**
	 * Clears whatever ll_kemu_content held, adds a fresh detail layout for this position and hides
	 * ll_content, so the two caller-owned containers act as alternate pages.
	 */
	public void setContent(String position){
		HutHealthManagerMainLayout hhml = new HutHealthManagerMainLayout(act, act, position, ll_content, ll_kemu_content);
		ll_kemu_content.removeAllViews();
		ll_kemu_content.addView(hhml);
		ll_content.setVisibility(View.GONE);
		ll_kemu_content.setVisibility(View.VISIBLE);
	}
	// Fills the grids and headings from the last loaded report
	private Handler mhHandler = new Handler() {
		// A Handler built with no looper argument is tied to the thread that constructed this
		// layout, so the view updates below run there rather than in the network callback; only
		// what == 0 is handled.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(lastreport!=null){
					CharSequence csSub=null;
					CharSequence csNom=null;
					String sub=null;
					// A null or blank list leaves the grid's current adapter in place, and csSub
					// stays null so the plain heading is used below.
					if(lastreport.getSubhealth()!=null&&!"".equals(lastreport.getSubhealth())){
						csSub=Html.fromHtml("值得关注，并引起重视的是<font color=\""
								+ "#ff0000"
								+ "\" size=\"300px\"></font>");
						sub=lastreport.getSubhealth();
						if(sub!=null&&!"".equals(sub)){
							// Each comma-separated name becomes one cell, e.g. "a,b,c" gives three
							// cells; the last SubAdapter argument is 0 for this grid and 1 for the
							// normal grid.
							String[] srcHealth = sub.split(",");
							if(srcHealth!=null&&srcHealth.length>0){
								gv_disease.setAdapter(new SubAdapter(act,srcHealth,0));
							}else{
								String[] srcHealth1={sub};
								gv_disease.setAdapter(new SubAdapter(act,srcHealth1,0));
							}
						}
					}
					if(lastreport.getNormal()!=null&&!"".equals(lastreport.getNormal())){
						csNom=Html.fromHtml("结果正常，请继续保持的是<font color=\""
								+ "#91c14b"
								+ "\" size=\"300px\"></font>");
						sub=lastreport.getNormal();
						if(sub!=null&&!"".equals(sub)){
							String[] srcHealth = sub.split(",");
							if(srcHealth!=null&&srcHealth.length>0){
								gv_health.setAdapter(new SubAdapter(act,srcHealth,1));
							}else{
								String[] srcHealth1={sub};
								gv_health.setAdapter(new SubAdapter(act,srcHealth1,1));
							}
							
						}
					}
					// Falls back to the heading text without the coloured span when that list was
					// empty.
					tv_health.setText(csNom==null?"结果正常，请继续保持的是":csNom);
					tv_disease.setText(csSub==null?"值得关注，并引起重视的是":csSub);
				}
				
				break;
			}
		}
	};
	/**
	 * Requests the report for this code with operation type "17", showing the swipe spinner
	 * instead of a dialog.
	 */
	private void getScore() {
		final UserTesReq req = new UserTesReq();
		req.setSsid(Config.getTbCustomer(act).getID());
		req.setHouseId(code);
		req.setOperType("17");
		final GsonServlet<UserTesReq, LastReportInfo> gsServlet = new GsonServlet<UserTesReq, LastReportInfo>(
				act);
		gsServlet.request(req, LastReportInfo.class);
		gsServlet.setUrl(Config.hut_Url);
		gsServlet.setShowDialog(false);
		swipeLayout.setRefreshing(true);
		gsServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserTesReq, LastReportInfo>() {
					@Override
					public void onResponseEnd(UserTesReq commonReq,
							LastReportInfo commonRes, boolean result,
							String errmsg, int responseCode) {
						// Toasts any error text and stops the spinner whenever this callback
						// fires, whatever the outcome.
						if (errmsg != null) {
							ToastUtil.show(act, errmsg);
						}
						swipeLayout.setRefreshing(false);
					}

					@Override
					public void onResponseEndSuccess(UserTesReq commonReq,
							LastReportInfo commonRes, String errmsg,
							int responseCode) {
						// Only a non-null body replaces lastreport, so a null body keeps the grids
						// from the previous load.
						if(commonRes!=null){
							lastreport=commonRes;
							mhHandler.sendEmptyMessage(0);
						}
					}

					@Override
					public void onResponseEndErr(UserTesReq commonReq,
							LastReportInfo commonRes, String errmsg,
							int responseCode) {
						
					}
				});
	}
	@Override
	public void onRefresh() {
		getScore();
		
	}
}
