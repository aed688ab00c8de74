/*
 * Shows one article: a header with its title and update time, its media through
 * MoreConfoundAdapter, and a footer with its content. The right button toggles the favorite state.
 * The "baocun" extra "01" starts the screen as favorited (state "s"); anything else starts it as
 * not favorited (state "x"). Each tap calls initdate with isCancel "0" to add or "1" to cancel. It
 * then flips the icon, state and toast at once. The response callbacks are empty, so the screen
 * changes whatever the server answers.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.MoreConfoundAdapter;
import com.selmeria.tyhealth.entity.MediaObject2;
import com.selmeria.tyhealth.request.CollectRequest;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class MyConfoundActivitys extends BaseActivity implements android.view.View.OnClickListener {
	private List<MediaObject2> medias;
	private String FavoriteId;
	private Button btn_right;
	/**
	 * Holds only the literals "s" (favorited, tubiao icon) or "x" (not favorited, tubiaos icon).
	 */
	private String state;
	String baocun;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.confounds_list);
		RelativeLayout rl_top=(RelativeLayout)findViewById(R.id.rl_top);
		if("1".equals(Config.getTbCustomer(this).getType())){
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		}else{
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		btn_right=(Button)findViewById(R.id.btn_right);
		btn_right.setOnClickListener(this);
		NewArticleObject obj = (NewArticleObject) getIntent().getSerializableExtra("list");
		medias=obj.getMedias();
		// Favorite id sent with every toggle request.
		FavoriteId = getIntent().getStringExtra("id");
		baocun = getIntent().getStringExtra("baocun");
		if ("01".equals(baocun)) {
			btn_right.setBackgroundResource(R.drawable.tubiao);
			state="s";
		}else{
			state="x";
			btn_right.setBackgroundResource(R.drawable.tubiaos);
		}
		ListView lv_doctorlist = (ListView) findViewById(R.id.lv_doctorlist);
		//设置头部
		View headView = LayoutInflater.from(this).inflate(R.layout.head_item, null);
		TextView tv_head = (TextView) headView.findViewById(R.id.tv_head);
		TextView tv_time = (TextView) headView.findViewById(R.id.tv_time);
		setTextView(tv_head, obj.getTitle());
		setTextView(tv_time, obj.getUpdateTime());
		lv_doctorlist.addHeaderView(headView);
		//设置底部
		View tilaView = LayoutInflater.from(this).inflate(R.layout.tila_tiem, null);
		TextView tv_tile = (TextView) tilaView.findViewById(R.id.tv_tile);
		setTextView(tv_tile,
				"　　" + obj.getContent());
		lv_doctorlist.addFooterView(tilaView);
		// The adapter receives both the media list and the whole article.
		MoreConfoundAdapter adapter=new MoreConfoundAdapter(this,medias,obj);
		lv_doctorlist.setAdapter(adapter);		
			ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
			btn_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					overridePendingTransition(R.anim.outtoup_finish,R.anim.inputo_finish);
				}
			});

		}
	/**
	 * Skips a null view and shows an empty string for null text.
	 */
	private void setTextView(TextView view, String src) {
		if (null != view) {
			if (null == src) {
				src = "";
			}
			view.setText(src);
		}
	}
	//点击系统手机返回键执行方法
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key with the same exit animation as btn_back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.outtoup_finish,R.anim.inputo_finish);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_right:
				// Reference comparison holds here because state is only ever assigned the literals
				// "s" and "x", which are the same interned strings.
				if(state=="x"){
					// isCancel "0" adds the favorite, e.g. from state "x" this sends "0" and
					// switches to "s".
					initdate("0");// 加入关注
					btn_right.setBackgroundResource(R.drawable.tubiao);
					// Shown before any response arrives.
					ToastUtil.show(this, "收藏成功！");
					state="s";
				}else{
					initdate("1");// 取消关注
					btn_right.setBackgroundResource(R.drawable.tubiaos);
					ToastUtil.show(this, "已经取消收藏！");
					state="x";
				}
				break;
		}
		
	}
	/**
	 * The parameter shadows the state field; it is the isCancel flag, and the field is left
	 * unchanged here.
	 */
	private void initdate(String state) {
		CollectRequest req = new CollectRequest();
		req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		// The request has favoriteType "02" and operType "2018", and the employee id comes from
		// the stored customer record.
		req.setFavoriteType("02");
		req.setFavoriteId(FavoriteId);
		req.setIsCancel(state);
		req.setOperType("2018");
		GsonServlet<CollectRequest, CommonRes> health = new GsonServlet<CollectRequest, CommonRes>(this);
		health.request(req, CommonRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CollectRequest, CommonRes>() {
			@Override
			public void onResponseEnd(CollectRequest commonReq, CommonRes commonRes, boolean result, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(CollectRequest commonReq, CommonRes response, String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndErr(CollectRequest commonReq, CommonRes commonRes, String errmsg, int responseCode) {

			}
		});
	}
	
}
