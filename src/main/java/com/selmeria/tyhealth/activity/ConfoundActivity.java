/*
 * Shows one RoundItem passed in the intent under "list". Its title and update time go in a list
 * header, its content goes in a footer, and its media rows come from ConfoundAdapter. The article
 * id from the "id" extra ties two server calls together. queryCms reads the article list and sets
 * the favorite button's icon and the state field from the matching article's isCollect value. Each
 * tap on the button then sends a CollectRequest whose isCancel flag depends on state, and flips
 * the icon and state on the spot. The back button and the back key both finish with the same exit
 * animation.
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
import com.selmeria.tyhealth.adapter.ConfoundAdapter;
import com.selmeria.tyhealth.entity.MediaObject;
import com.selmeria.tyhealth.activity.NewArticleObject;
import com.selmeria.tyhealth.request.ArticleReq;
import com.selmeria.tyhealth.request.CollectRequest;
import com.selmeria.tyhealth.request.NformationRes;
import com.selmeria.tyhealth.request.hut.RoundItem;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class ConfoundActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Media entries taken from the RoundItem and handed to ConfoundAdapter as the list rows.
	 */
	private List<MediaObject> medias;
	private Button btn_right;
    /**
     * Favorite toggle state. With "x" the next tap sends isCancel "0" and moves to "s". With "s"
     * the next tap sends "1" and moves back to "x". Both onClick and the queryCms reply write this
     * field.
     */
    private String state = "x";
    /**
     * Id read from the "id" extra. It is sent as favoriteId and is the receiver of equals against
     * each articleID in queryCms, so it must be non-null by the time that reply arrives.
     */
    private String FavoriteId;
    /**
     * isCollect value of the last article whose id matched FavoriteId.
     */
    String baocun ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confound_list);
		RelativeLayout rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		// A customer type of "1" selects the head_qy_bg header, and any other value, null
		// included, selects head_bg.
		if ("1".equals(Config.getTbCustomer(this).getType())) {
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		} else {
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		// The RoundItem is used without a null check for the medias, title, time and content
		// below, so the "list" extra must be present.
		RoundItem object = (RoundItem) getIntent().getSerializableExtra("list");
    	medias = object.getMedias();
    	 FavoriteId = getIntent().getStringExtra("id");	
    	btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setOnClickListener(this);
		// Starts the favorite-status lookup before the list is built, and its reply sets the
		// button icon and state.
		queryCms();
		ListView lv_doctorlist = (ListView) findViewById(R.id.lv_doctorlist);
		View headView = (View) LayoutInflater.from(this).inflate(R.layout.head_item, null);
		TextView tv_head = (TextView) headView.findViewById(R.id.tv_head);
		TextView tv_time = (TextView) headView.findViewById(R.id.tv_time);
		// setTextView shows a null title or time as an empty string instead of leaving the view
		// unchanged.
		setTextView(tv_head, object.getTitle());
		setTextView(tv_time, object.getUpdateTime());
		lv_doctorlist.addHeaderView(headView);
		
		View tilaView = (View) LayoutInflater.from(this).inflate(R.layout.tila_tiem, null);
		TextView tv_tile = (TextView) tilaView.findViewById(R.id.tv_tile);
		// The two U+3000 ideographic spaces indent the first line of the content.
		setTextView(tv_tile, "\u3000\u3000"+object.getContent());
		lv_doctorlist.addFooterView(tilaView);
		
		ConfoundAdapter adapter = new ConfoundAdapter(this, medias,object);
		lv_doctorlist.setAdapter(adapter);
		
		ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
		// The back button leaves with the same animation pair as the back key in onKeyDown.
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
		
	}
	/** 设置文本内容 */
	private void setTextView(TextView textView, String src) {
		if (textView != null) {
			if (src == null) {
				src = "";
			}
			textView.setText(src);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true, so the default back handling is skipped.
		// Every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			// The icon, toast and state change right away. They do not wait for the collect reply,
			// because initdate's callbacks are empty.
			if (state == "x") {
				initdate("0");
				btn_right.setBackgroundResource(R.drawable.tubiao);
				 ToastUtil.show(this, "收藏成功！");
				state = "s";
			} else {
				initdate("1");
				btn_right.setBackgroundResource(R.drawable.tubiaos);
				ToastUtil.show(this, "已经取消收藏！");
				state = "x";
			}
		break;
		}
	}
	/**
	 * data is the isCancel flag ("0" from state "x", "1" from state "s"). The request carries the
	 * customer's record id, favoriteType "02", FavoriteId and operType "2018", and is sent to
	 * hut_Url without a dialog.
	 */
	private void initdate(String data) {
		CollectRequest req = new CollectRequest();
		req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		req.setFavoriteType("02");
		req.setFavoriteId(FavoriteId);
		req.setIsCancel(data);
		req.setOperType("2018");
		GsonServlet<CollectRequest, CommonRes> health = new GsonServlet<CollectRequest, CommonRes>(this);
		health.request(req, CommonRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		// All three callbacks are empty, so the outcome of the collect call is not checked.
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CollectRequest, CommonRes>() {

			@Override
			public void onResponseEnd(CollectRequest commonReq, CommonRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(CollectRequest commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {
			}

			@Override
			public void onResponseEndErr(CollectRequest commonReq, CommonRes commonRes, String errmsg, int responseCode) {
			}
		});
	}
	/**
	 * Asks for the article list from start "0" with showType "02" and operType "2022", then uses
	 * it only to restore the favorite button.
	 */
	private void queryCms() {
		ArticleReq req = new ArticleReq();
		req.setStart("0");
		req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		req.setShowType("02");
		req.setOperType("2022");
		GsonServlet<ArticleReq, NformationRes> health = new GsonServlet<ArticleReq, NformationRes>(this);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.request(req, NformationRes.class);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ArticleReq, NformationRes>() {

			@Override
			public void onResponseEnd(ArticleReq commonReq, NformationRes commonRes, boolean result, String errmsg,
					int responseCode) {
				
			}

			@Override
			public void onResponseEndSuccess(ArticleReq commonReq, NformationRes commonRes, String errmsg,
					int responseCode) {
				if (commonRes != null) {
					List<NewArticleObject> list = commonRes.getArticles();
					// Each article whose id equals FavoriteId sets the icon, so if several match,
					// the last one decides. If none match, the button keeps its layout default and
					// state stays "x".
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							if(FavoriteId.equals(list.get(i).getArticleID())){
							 baocun = list.get(i).getIsCollect();
								// For example, isCollect "01" shows tubiao and sets "s", so the
								// next tap sends isCancel "1". Any other value, including null,
								// shows tubiaos and sets "x".
								if ("01".equals(baocun)) {
									btn_right.setBackgroundResource(R.drawable.tubiao);
									state = "s";
								} else {
									btn_right.setBackgroundResource(R.drawable.tubiaos);
									state = "x";
								}
						}
					}
					}
				}
			}

			@Override
			public void onResponseEndErr(ArticleReq commonReq, NformationRes commonRes, String errmsg,
					int responseCode) {
				// Failures are only logged under the tag "111", and the button keeps its current
				// state.
				Log.e("111", errmsg);
			}
		});
	}
}
