/*
 * Shows an article handed over in the intent, with its media items in a ListView between a header
 * holding the title and time and a footer holding the text, laid out with confounds_list. A
 * bookmark button reflects and toggles whether the signed-in customer has collected the article.
 * queryCms runs during onCreate and sets the icon and state from the server's collect flag. Each
 * click calls initdate to send an add or cancel request and flips the icon and state immediately.
 * The back button and the back key both finish with a custom exit animation.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.util.Log;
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
import com.selmeria.tyhealth.request.ArticleReq;
import com.selmeria.tyhealth.request.CollectRequest;
import com.selmeria.tyhealth.request.NformationRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class MoreConfoundActivitys extends BaseActivity implements View.OnClickListener{

	/**
	 * Article id from the intent extra "id", used both as the favorite id sent by initdate and as
	 * the key matched against article ids in queryCms's reply.
	 */
	private String FavoriteId;
	private List<MediaObject2> medias;
	private Button btn_right;
	/**
	 * "x" stands for not collected (tubiaos icon) and "s" for collected (tubiao icon). It starts
	 * at "x" and is changed by clicks or by queryCms's reply.
	 */
	private String state="x";
	/**
	 * Collect flag of the last article in queryCms's reply whose id matched FavoriteId.
	 */
	String baocun;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confounds_list);
		RelativeLayout rl_top=(RelativeLayout) findViewById(R.id.rl_top);
		// Customer type "1" selects head_qy_bg; any other value, null included, selects head_bg.
		if("1".equals(Config.getTbCustomer(this).getType())){
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		}
		else{
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		// btn_right is found before queryCms starts, because the callback sets its background.
		btn_right=(Button) findViewById(R.id.btn_right);
		btn_right.setOnClickListener(this);
		// The article object must arrive under the "list" extra; its medias go to the adapter, and
		// its title, update time and content fill the header and footer.
		NewArticleObject object=(NewArticleObject) getIntent().getSerializableExtra("list");
		medias=object.getMedias();
		FavoriteId=getIntent().getStringExtra("id");
		ListView lv_doctorlist=(ListView) findViewById(R.id.lv_doctorlist);
		// FavoriteId is assigned just above, because this request's success callback compares it
		// with every returned article id.
		queryCms();
		View headView = LayoutInflater.from(this).inflate(R.layout.head_item, null);
		TextView tv_head=(TextView) headView.findViewById(R.id.tv_head);
		TextView tv_time=(TextView) headView.findViewById(R.id.tv_time);
		setTextView(tv_head, object.getTitle());
		setTextView(tv_time, object.getUpdateTime());
		lv_doctorlist.addHeaderView(headView);
		
		View tilaView = LayoutInflater.from(this).inflate(R.layout.tila_tiem, null);
		TextView tv_tile=(TextView) tilaView.findViewById(R.id.tv_tile);
		// The text is prefixed with two full-width spaces to indent its first line.
		setTextView(tv_tile, "　　"+object.getContent());
		lv_doctorlist.addFooterView(tilaView);
		
		// setAdapter comes after addHeaderView and addFooterView, the order that older ListView
		// versions require for extra views.
		MoreConfoundAdapter adapter = new MoreConfoundAdapter(this, medias,object);
		lv_doctorlist.setAdapter(adapter);
		ImageView btn_back=(ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(R.anim.outtoup_finish,R.anim.inputo_finish);
			}
		});
	}
	
	private void setTextView(TextView tv_head2, String title) {
		if (tv_head2 != null) {
			tv_head2.setText(title == null ? "" : title);

		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// The same outtoup_finish and inputo_finish pair as the back button, applied right
			// after finish so it replaces the default exit transition.
			overridePendingTransition(R.anim.outtoup_finish,R.anim.inputo_finish);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			// A click while "x" sends isCancel "0" and switches to the collected icon; while "s"
			// it sends "1" and switches back. The change and the toast happen before any reply,
			// and initdate's callbacks are empty, so the request's outcome never alters the
			// button.
			if(state=="x"){
				initdate("0");
				btn_right.setBackgroundResource(R.drawable.tubiao);
				ToastUtil.show(this, "收藏成功！");
				state="s";
				}
			else{
				initdate("1");
				btn_right.setBackgroundResource(R.drawable.tubiaos);
				ToastUtil.show(this, "已经取消收藏！");
				state="x";
			}
			break;

		default:
			break;
		}
	}
	//收藏
	private void initdate(String data) {
		// Carries the customer's record id, favorite type "02", the article id and the "0" or "1"
		// flag passed in by onClick.
		CollectRequest commonReq = new CollectRequest();
		commonReq.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		commonReq.setFavoriteType("02");
		commonReq.setFavoriteId(FavoriteId);
		commonReq.setIsCancel(data);
		commonReq.setOperType("2018");
		final GsonServlet<CollectRequest, CommonRes> servlet = new GsonServlet<CollectRequest, CommonRes>(
				this);
		servlet.request(commonReq, CommonRes.class);
		servlet.setShowDialog(false);
		servlet.setUrl(Config.hut_Url);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CollectRequest, CommonRes>() {
			@Override
			public void onResponseEndSuccess(CollectRequest commonReq,CommonRes commonRes, String errmsg, int responseCode) {
			}
			@Override
			public void onResponseEnd(CollectRequest commonReq,CommonRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}
			@Override
			public void onResponseEndErr(CollectRequest commReq,CommonRes commonRes, String errmsg, int responseCode) {
			}
		});	
	}
	//查询文章列表，更新收藏状态
	private void queryCms() {
		ArticleReq commonReq = new ArticleReq();
		commonReq.setStart("0");
		commonReq.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		commonReq.setShowType("02");
		commonReq.setOperType("2022");
		final GsonServlet<ArticleReq, NformationRes> servlet = new GsonServlet<ArticleReq, NformationRes>(
				this);
		servlet.setShowDialog(false);
		servlet.setUrl(Config.hut_Url);
		servlet.request(commonReq, NformationRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ArticleReq, NformationRes>() {
			@Override
			public void onResponseEndSuccess(ArticleReq commonReq,NformationRes commonRes, String errmsg, int responseCode) {
				if(commonRes != null){
					List<NewArticleObject> list=commonRes.getArticles();
					if(list != null && list.size()>0){
						for(int i=0;i<list.size();i++){
							// Every entry is checked and the loop never breaks, so with duplicate
							// ids the last match wins. With no match, state and icon keep their
							// current values.
							if(FavoriteId.equals(list.get(i).getArticleID())){
								baocun = list.get(i).getIsCollect();
								// Only the flag "01" marks the article as collected; anything
								// else, including null, resets to "x".
								if("01".equals(baocun)){
									btn_right.setBackgroundResource(R.drawable.tubiao);
									state="s";
								}else{
									btn_right.setBackgroundResource(R.drawable.tubiaos);
									state="x";
								}
							}
						}
					}
				}
			}
			@Override
			public void onResponseEnd(ArticleReq commonReq,NformationRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}
			@Override
			public void onResponseEndErr(ArticleReq commReq,NformationRes commonRes, String errmsg, int responseCode) {
				// Errors are only logged, under the tag "111" with the server's message, and the
				// button keeps whatever state it had.
				Log.e("111", errmsg);
			}
		});	
	}
}
