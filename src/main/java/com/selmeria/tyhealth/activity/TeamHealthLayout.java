/*
 * Shows the team health screen, where a row of buttons acts as tabs over four LinearLayout
 * containers. onCreate reads the screen width and picks the size values for the ranking view. It
 * then runs inti to look up every view and builds the ranking view as the first screen. onClick
 * restyles all the buttons, makes only the chosen container visible, and fills that container the
 * first time it is chosen. After that the container keeps its view. The back key needs two presses
 * within 2 seconds: the second press clears the saved login and closes the activity.
 */
package com.selmeria.tyhealth.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.service.PreferencesService;
import com.selmeria.tyhealth.utils.ToastUtil;

/***
 * 团队健康界面
 *
 */
public class TeamHealthLayout extends BaseActivity implements View.OnClickListener{
	/**
	 * Buttons used as tabs; each one is paired with the ll_ container of the same suffix in
	 * onClick.
	 */
	private Button btn_jg ,btn_pm,btn_xw,btn_qs;//切换
	private int widthPixels;
	private LinearLayout ll_jg,ll_pm,ll_xw,ll_qs;
	private TextView tv_login_status,tv_zhiwu,tv_gongsi,tv_bumen;
	private ImageView iv_user_head;//头像
	 private Bundle args; 
	 /**
	  * Time of the last back press that showed the toast; starts at 0, so the first press always
	  * shows the toast.
	  */
	 private long mExitTime;//退出时间
		private FragmentActivity act;
		private TranslateAnimation mHiddenAction;//向下隐藏动画
		private TranslateAnimation mShowAction;//向上显示动画
		private TranslateAnimation mHiddenActions;//向右隐藏动画
		private TranslateAnimation mShowActions;//从左显示动画
		/**
		 * The three size values below are passed to the StatisticsjkpmLayout constructor; the
		 * defaults apply to widths from 720 up to 1079 px.
		 */
		private int physicalHeiget = 550;//如果物理分辨率过大从新赋值高度
		private int heigetHeiget =550;
		private int sizes=55;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_health);
		//获取设备高度和宽度
		 DisplayMetrics dm = new DisplayMetrics();
		 act = this;
		 getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		 widthPixels=dm.widthPixels;
		 // For example, 1080 px wide gives 600/600/65, 480 px gives 400/400/45, and 720 px keeps
		 // 550/550/55.
		 if(widthPixels>=1080){
			 physicalHeiget=600;
			 heigetHeiget=600;
			 sizes=65;
		 }else if(widthPixels<720){
			 physicalHeiget=400;;
			 heigetHeiget=400;;
			 sizes=45;
		 }
		 //初始化工具
		 inti();
		 //加载首屏界面
			if(ll_pm.getChildCount()<=0){
				ll_pm.addView(new StatisticsjkpmLayout(this,this,physicalHeiget,heigetHeiget,sizes,null));
		}
		
		
	}
	
	
	
	
	private Handler mHandler=new Handler();
	
	/**
	 * 初始化参数
	 */
	private void inti(){
		// Offsets are in multiples of the view's own size, so 1 means one full height or width;
		// every slide lasts 300 ms.
		mShowAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		mShowAction.setDuration(300L);
		mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		mHiddenAction.setDuration(300L);
		
		
		mShowActions = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 0);
		mShowActions.setDuration(300L);
		mHiddenActions = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		mHiddenActions.setDuration(300L);
		
		
		btn_pm = (Button)findViewById(R.id.btn_pm);
		btn_pm.setOnClickListener(this);
		
		btn_jg=(Button)findViewById(R.id.btn_jg);
		btn_jg.setOnClickListener(this);
		btn_qs= (Button)findViewById(R.id.btn_qs);
		btn_qs.setOnClickListener(this);
		btn_xw=(Button)findViewById(R.id.btn_xw);
		btn_xw.setOnClickListener(this);
		
		
		ll_qs=(LinearLayout)findViewById(R.id.ll_qs);
		ll_jg=(LinearLayout)findViewById(R.id.ll_jg);
		ll_pm=(LinearLayout)findViewById(R.id.ll_pm);
		ll_xw=(LinearLayout)findViewById(R.id.ll_xw);
		
		
		
		/**
		 * 用户信息界面
		 */
		iv_user_head = (ImageView)findViewById(R.id.iv_customer_photo);
		
		tv_login_status=(TextView) findViewById(R.id.tv_username);//用户名
		tv_zhiwu=(TextView) findViewById(R.id.tv_zhiwu);// 职务
		tv_gongsi=(TextView) findViewById(R.id.tv_gongsi);// 公司
		tv_bumen=(TextView) findViewById(R.id.tv_bumen);// 部门
		
	}
	/**
	 * A null text is shown as an empty string instead of being passed to setText.
	 */
	private void setTextView(TextView tv , String text) {
		if (text == null)
			text = "";
		tv.setText(text);
	}
	@Override
	public void onClick(View view) {
		// Every case follows one pattern: the chosen button gets the selector background and the
		// highlight text color, the others get a flat gray, and then only the matching container
		// is made visible.
		switch(view.getId()){
		case R.id.btn_pm://排名
			//设置为当前界面使用
			btn_pm.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_pm.setTextColor(Color.rgb(45, 181, 188));
			
			//其他设置为背景选择项
			btn_jg.setTextColor(Color.rgb(99, 99, 99));
			btn_jg.setBackgroundColor(Color.rgb(237, 238, 241));
			
			btn_qs.setTextColor(Color.rgb(99, 99, 99));
			btn_qs.setBackgroundColor(Color.rgb(237, 238, 241));
			
			btn_xw.setTextColor(Color.rgb(99, 99, 99));
			btn_xw.setBackgroundColor(Color.rgb(237, 238, 241));

			ll_jg.setVisibility(View.GONE);
			ll_pm.setVisibility(View.VISIBLE);
			ll_qs.setVisibility(View.GONE);
			ll_xw.setVisibility(View.GONE);
			//选择对应的选择项
			if(ll_pm.getChildCount()<=0){
				ll_pm.addView(new StatisticsjkpmLayout(act,act,physicalHeiget,heigetHeiget,sizes,null));
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
			break;
		case R.id.btn_jg://健康机构
			//点击时变成当前使用
			btn_jg.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_jg.setTextColor(Color.rgb(45, 181, 188));
			//其他设置为背景选择项
			btn_pm.setTextColor(Color.rgb(99, 99, 99));
			btn_pm.setBackgroundColor(Color.rgb(237, 238, 241));
			
			btn_qs.setTextColor(Color.rgb(99, 99, 99));
			btn_qs.setBackgroundColor(Color.rgb(237, 238, 241));
			
			btn_xw.setTextColor(Color.rgb(99, 99, 99));
			btn_xw.setBackgroundColor(Color.rgb(237, 238, 241));
			//选择对应的选择项
			ll_pm.setVisibility(View.GONE);
			ll_jg.setVisibility(View.VISIBLE);
			ll_qs.setVisibility(View.GONE);
			ll_xw.setVisibility(View.GONE);
			if(ll_jg.getChildCount()<=0){
				ll_jg.addView(new StatisticsjkjgLayout(act,act));
				}
           break;
		case R.id.btn_xw://健康行为
			//点击时变成当前使用
			btn_xw.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_xw.setTextColor(Color.rgb(45, 181, 188));
			//其他设置为背景选择项
			btn_pm.setTextColor(Color.rgb(99, 99, 99));
			btn_pm.setBackgroundColor(Color.rgb(237, 238, 241));
			
			btn_qs.setTextColor(Color.rgb(99, 99, 99));
			btn_qs.setBackgroundColor(Color.rgb(237, 238, 241));
			
			btn_jg.setTextColor(Color.rgb(99, 99, 99));
			btn_jg.setBackgroundColor(Color.rgb(237, 238, 241));
			
			
			//选择对应的选择项
			ll_pm.setVisibility(View.GONE);
			ll_xw.setVisibility(View.VISIBLE);
			ll_jg.setVisibility(View.GONE);
			ll_qs.setVisibility(View.GONE);
			if(ll_xw.getChildCount()<=0){
				ll_xw.removeAllViews();
				// The behaviour view is given its own container ll_xw as a constructor argument.
				ll_xw.addView(new HutContentLayout(act, act, ll_xw));
				}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
           break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A press more than 2000 ms after the last recorded one only shows the toast and
			// restarts the window; a press within 2000 ms clears the login and finishes.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				ToastUtil.show(TeamHealthLayout.this, "再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				new PreferencesService(this).clearLogin();
				finish();
			}
			// Consumes both presses, so the system never runs its default back handling here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
