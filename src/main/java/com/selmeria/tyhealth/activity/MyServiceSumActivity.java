/*
 * Hub screen that routes taps on its service entries to other activities, a phone call or a web
 * question page. initView attaches one shared listener to every entry, and the listener switches
 * on the clicked view's ID. The zixun entry relies on groups cached in Config.cmsGroups. When none
 * are cached, queryCmsGroups fetches them, stores them in Config and then opens the information
 * screen.
 */
package com.selmeria.tyhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.GroupReq;
import com.selmeria.tyhealth.response.GroupRes;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

/**
 * 更多服务汇总
 */ 
public class MyServiceSumActivity extends Activity {
	
	private LinearLayout tjzx,zlsc,zixun,dianhua,goto_quanzi;
	
	private ImageView mylist;
	
	/**
	 * onCreate appends the "url" extra; if the extra is absent, string concatenation yields the
	 * text "null".
	 */
	private String url = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_service);
		initView();
		url +=getIntent().getStringExtra("url");
	}
	private void initView(){
		tjzx=(LinearLayout)findViewById(R.id.goto_tjzx);
		tjzx.setOnClickListener(listener);
		zlsc=(LinearLayout)findViewById(R.id.goto_zlsc);
		zlsc.setOnClickListener(listener);
		zixun=(LinearLayout)findViewById(R.id.goto_zixun);
		zixun.setOnClickListener(listener);
		dianhua=(LinearLayout)findViewById(R.id.goto_dianhua);
		dianhua.setOnClickListener(listener);
		goto_quanzi=(LinearLayout)findViewById(R.id.goto_quanzi);
		goto_quanzi.setOnClickListener(listener);
		mylist=(ImageView)findViewById(R.id.mylist);
		mylist.setOnClickListener(listener);
	}
	private OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.mylist://我的问答
				// Customers whose sex equals the literal "女" get "0"; any other value, including
				// null, gets "1".
				String sex="0";
				if("女".equals(Config.getTbCustomer(MyServiceSumActivity.this).getSex())){
					sex="0";
				}else{
					sex="1";
				}
				Intent it=new Intent(MyServiceSumActivity.this,GuaQuestionsActivity.class);
				// The page URL carries the flag OL plus the customer's mobile, name and the sex
				// code computed above.
				it.putExtra("url",Config.down_path+"/candoc/order/initViewService?pflag=OL&mobile="+Config.getTbCustomer(MyServiceSumActivity.this).getMobile()
						+"&userName="+Config.getTbCustomer(MyServiceSumActivity.this).getName()+"&sex="+sex);
				startActivity(it);
				break;
			case R.id.goto_tjzx:
				Intent i=new Intent(MyServiceSumActivity.this,TijianCenter.class);
				 startActivity(i);
				break;
			case R.id.goto_zlsc:
				Intent i1=new Intent(MyServiceSumActivity.this,ZlCheck.class);
				startActivity(i1);
				break;
			case R.id.goto_zixun:
				// Cached groups open the screen at once; a null or empty cache triggers a network
				// fetch that opens it on success.
				if(Config.cmsGroups!=null && Config.cmsGroups.size()>0){
					startActivity(new Intent(MyServiceSumActivity.this,HealthInformationNewActivity.class));
				}else{
					queryCmsGroups();
				}
				break;
			case R.id.goto_quanzi :
				startActivity(new Intent(MyServiceSumActivity.this,HealthCircleCountActivity.class));
				// Called after startActivity so the custom enter and exit animations apply to this
				// transition.
				overridePendingTransition(R.anim.inputo, R.anim.outtoup);
				break;
			case R.id.goto_dianhua:
				Intent incon = new Intent();
				// ACTION_CALL dials at once instead of showing the dialer, which the platform
				// allows only with the call-phone permission.
				incon.setAction("android.intent.action.CALL");
				incon.setData(Uri.parse("tel:4000000000"));
				startActivity(incon);
				overridePendingTransition(R.anim.inputo, R.anim.outtoup);
				break;
			}
		}
	};
	private void queryCmsGroups(){
		GroupReq req = new GroupReq();
		req.setOperType("382");
		req.setFlag("1");
		req.setUserId(Config.getTbCustomer(this).getID());
		GsonServlet<GroupReq, GroupRes> hospitallistServlet = 
				new GsonServlet<GroupReq, GroupRes>(this);
		hospitallistServlet.setUrl(Config.loginUrl);
		hospitallistServlet.request(req, GroupRes.class);
		hospitallistServlet.setOnResponseEndListening(new
				OnResponseEndListening<GroupReq, GroupRes>() {
					@Override
					public void onResponseEnd(GroupReq commonReq,GroupRes commonRes,
											  boolean result, String errmsg, int responseCode) {
					}
					
					@Override
					public void onResponseEndSuccess(GroupReq commonReq,
													 GroupRes commonRes,
							String errmsg, int responseCode) {
						if(commonRes != null){
							// Stores the groups globally so later taps skip the fetch. The screen
							// opens even if the returned groups are empty, and in that case the
							// next tap fetches again.
							Config.cmsGroups = commonRes.getOpCmsGroup();
							startActivity(new Intent(MyServiceSumActivity.this,HealthInformationNewActivity.class));
						}
					}
					
					@Override
					public void onResponseEndErr(GroupReq commonReq,
												 GroupRes commonRes, String errmsg, int responseCode) {
						// Failures show the server message and do not open the screen.
						Toast.makeText(MyServiceSumActivity.this, errmsg, Toast.LENGTH_SHORT).show();
					}
				});
	}
}
