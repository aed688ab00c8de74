/*
 * Lists the articles of one topic group, whose numeric id arrives as the Intent extra "id".
 * onCreate binds the views, picks a header background from the customer type and starts queryCms,
 * which shows the swipe spinner, requests articles with operType "383" and article type 3, and on
 * success stores them in articles and binds a ZhuantiAdapter. Tapping a row looks up that list to
 * open ZhuantiSonActivity, and swiping repeats the query with the saved id. The back key and
 * tv_break both finish with the reverse slide animation.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.ZhuantiAdapter;
import com.selmeria.tyhealth.request.hut.RoundItem;
import com.selmeria.tyhealth.request.ArticleReq;
import com.selmeria.tyhealth.response.ArticleRes;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 知识文章专题列表
 */
@SuppressWarnings("deprecation")
public class ZhuantiActivity extends FinalActivity implements SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout swipeLayout;
	/**
	 * afinal binds these fields by id and routes tv_break clicks to onMyClick by name, so renaming
	 * that method breaks the click.
	 */
	@ViewInject(id = R.id.lv_zhuanti)
	ListView lv_zhuanti;
	@ViewInject(click = "onMyClick", id = R.id.tv_break)
	TextView tv_break;
	@ViewInject(id = R.id.rl_top)
	RelativeLayout rl_top;

	private String id;
	/**
	 * Set only by a successful non-empty response; the item click handler indexes it by row
	 * position, matching the adapter's list.
	 */
	private List<RoundItem> articles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The injected fields are used right after this call, so the layout must contain
		// lv_zhuanti, tv_break and rl_top.
		setContentView(R.layout.zhuanti_list);

		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		// 企业用户使用企业版头部背景
		if ("1".equals(Config.getTbCustomer(this).getType()))
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		else
			rl_top.setBackgroundResource(R.drawable.head_bg);

		// Kept in a field so onRefresh can repeat the same query.
		id = getIntent().getStringExtra("id");

		queryCms(id);

		lv_zhuanti.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				RoundItem object = articles.get(position);
				Intent intent = new Intent(ZhuantiActivity.this,
						ZhuantiSonActivity.class);
				// Rows whose media list is null open nothing; otherwise the whole RoundItem
				// travels as a Serializable under "list", together with its ArticleID.
				if (object.getMedias() != null ) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", object);
					intent.putExtras(bundle);
					intent.putExtra("ArticleID", object.getArticleID());
					startActivity(intent);
				}
				overridePendingTransition(R.anim.inputo,
						R.anim.outtoup);
			}
		});
	}

	/**
	 * 获取专题文章列表
	 * 
	 * @param id
	 */
	private void queryCms(String id) {
		ArticleReq req = new ArticleReq();
		req.setOperType("383");
		req.setArticleType(3);
		// id must be a decimal integer string; a null or non-numeric extra makes parseInt throw
		// NumberFormatException here.
		req.setGroupID(Integer.parseInt(id));
		final GsonServlet<ArticleReq, ArticleRes> hospitallistServlet = new GsonServlet<ArticleReq, ArticleRes>(
				this);
		hospitallistServlet.setUrl(Config.loginUrl);
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.request(req, ArticleRes.class);
		// The servlet's dialog is off, so the swipe spinner is the loading indicator, and
		// onResponseEnd turns it off.
		swipeLayout.setRefreshing(true);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ArticleReq, ArticleRes>() {

					@Override
					public void onResponseEnd(ArticleReq commonReq,
							ArticleRes commonRes, boolean result, String errmsg,
							int responseCode) {
						swipeLayout.setRefreshing(false);
					}

					@Override
					public void onResponseEndSuccess(ArticleReq commonReq,
							ArticleRes commonRes, String errmsg, int responseCode) {
						// A null response and an empty article list get the same toast and leave
						// any earlier adapter and articles untouched.
						if (commonRes != null) {
							if (commonRes.getArticles() != null&&
									commonRes.getArticles().size() > 0) {
								articles = commonRes.getArticles();
								ZhuantiAdapter adapter = new ZhuantiAdapter(
										ZhuantiActivity.this, articles);
								lv_zhuanti.setAdapter(adapter);
								
							} else {
								Toast.makeText(ZhuantiActivity.this, "查无专题内容",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(ZhuantiActivity.this, "查无专题内容",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onResponseEndErr(ArticleReq commonReq,
							ArticleRes commonRes, String errmsg, int responseCode) {

					}
				});
	}

	/**
	 * 点击事件处理
	 * 
	 * @param v
	 */
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_break:
			finish();
			overridePendingTransition(R.anim.outtoup_finish,
					R.anim.inputo_finish);
			break;

		default:
			break;
		}
	}

	/**
	 * 捕获返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		// The back key is consumed by returning true, so the superclass does not handle it again;
		// other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.outtoup_finish,
					R.anim.inputo_finish);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onRefresh() {
		queryCms(id);
	}
}
