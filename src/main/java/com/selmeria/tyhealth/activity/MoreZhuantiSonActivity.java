/*
 * Shows a topic screen with a header row holding the passed-in topic's brief and first image,
 * above a list of items fetched from the server. onCreate builds the header and item-click
 * handling, then calls getImagenews("2"); a swipe refresh repeats that call. Each successful
 * response replaces the list adapter, which the click handler reads to open the item. Row 0 opens
 * the passed-in topic; other rows open adapter items. Items with articleType "1" go to
 * TujiDetailedActivity and the rest go to ConfoundActivity. The back button and the hardware back
 * key both finish with the same exit animation.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.ZhuantiAdapter;
import com.selmeria.tyhealth.entity.MediaObject2;
import com.selmeria.tyhealth.request.LibiaoReq;
import com.selmeria.tyhealth.request.hut.LibiaoRes;
import com.selmeria.tyhealth.request.hut.RoundItem;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MoreZhuantiSonActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
	private SwipeRefreshLayout swipeLayout;
	private List<MediaObject2> medias;
	private List<RoundItem> articles;
	private String FavoriteId, baocun;
	private FinalBitmap fb;
	ListView lv_zhuanti;
	TextView tv_break;
	RelativeLayout rl_top;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuanti_list);
		fb = FinalBitmap.create(this);
		rl_top=(RelativeLayout)findViewById(R.id.rl_top);
		// A customer type of "1" gets the head_qy_bg header background; any other type gets
		// head_bg.
		if("1".equals(Config.getTbCustomer(this).getType())){
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		}else{
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		lv_zhuanti = (ListView) findViewById(R.id.lv_zhuanti);
		tv_break=(TextView)findViewById(R.id.tv_break);	
		tv_break.setOnClickListener(this);
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// Final so the item-click listener below can capture it for the header row.
		final NewArticleObject obj = (NewArticleObject) getIntent()
				.getSerializableExtra("list");
		medias = obj.getMedias();
		FavoriteId = getIntent().getStringExtra("id");
		baocun = getIntent().getStringExtra("baocun");
		if ("00".equals(baocun)) {
			
		}
		lv_zhuanti.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// the header row opens the topic passed in; other rows come from the adapter
				NewArticleObject object;
				if (position == 0) {
					object = obj;
				} else {
					// The header occupies row 0, so list position 3 maps to adapter item 2.
					object = (NewArticleObject) adapter.getItem(position - 1);
				}
				// Rows whose media list is null do nothing when tapped.
				if (object.getMedias() != null) {
					Intent it;
					if ("1".equals(object.getArticleType())) {
						it = new Intent(MoreZhuantiSonActivity.this,
								TujiDetailedActivity.class);
					} else {
						it = new Intent(MoreZhuantiSonActivity.this,
								ConfoundActivity.class);
					}
					Bundle bd = new Bundle();
					// Passed under "list", the same key this activity read its own topic from.
					bd.putSerializable("list", object);
					it.putExtras(bd);
					startActivity(it);
					overridePendingTransition(R.anim.inputo,R.anim.outtoup);
				}

			}

		});

		View headView = LayoutInflater.from(this).inflate(
				R.layout.zhuanti_list_item_a, null);
		ImageView iv_tianyi = (ImageView) headView.findViewById(R.id.iv_tianyi);
		TextView tv_head = (TextView) headView.findViewById(R.id.tv_head);
		setTextView(tv_head, obj.getBrief());
		if (medias != null) {
			// Only index 0 does anything, so just the first media image is shown; an empty or null
			// list leaves the image unset.
			for (int i = 0; i < medias.size(); i++) {
				if (i == 0) {
					fb.display(iv_tianyi, Config.down_cms + medias.get(i).getMediaUrl());
				}
			}
		}
		// The header is added before any adapter is set; the adapter is only set later, in the
		// response callback.
		lv_zhuanti.addHeaderView(headView);
		
		 // Initial load; onRefresh makes the same request with showType "2".
		 getImagenews("2");
	}
	/**
	 * A null view is ignored and a null text is shown as an empty string.
	 */
	private void setTextView(TextView view, String src) {
		if (null != view) {
			if (null == src) {
				src = "";
			}
			view.setText(src);
		}
	}
	
	// 列表
	private ZhuantiAdapter adapter;

	private void getImagenews(String showType) {		
		LibiaoReq req=new LibiaoReq();
		// Customer id and employee id come from the stored customer record; operType is "2012".
		req.setCustId(Config.getTbCustomer(this).getCustId());
		req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		req.setShowType(showType);
		req.setOperType("2012");
		GsonServlet<LibiaoReq, LibiaoRes> gosnres = new GsonServlet<LibiaoReq, LibiaoRes>(this);
		gosnres.request(req, LibiaoRes.class);
		gosnres.setUrl(Config.hut_Url);
		gosnres.setShowDialog(false);
		gosnres.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<LibiaoReq, LibiaoRes>() {

			@Override
			public void onResponseEnd(LibiaoReq commonReq, LibiaoRes commonRes,
					boolean result, String errmsg, int responseCode) {
				
			}

			@Override
			public void onResponseEndSuccess(LibiaoReq commonReq,
					LibiaoRes response, String errmsg, int responseCode) {
				// The refresh spinner is stopped on both the success and the error paths.
				swipeLayout.setRefreshing(false);
				if (response != null) {
					if(response.getRoundItems()!=null){
						articles=response.getRoundItems();
						// Every successful load builds a new adapter over the new list, and later
						// row taps read from it.
						adapter = new ZhuantiAdapter(MoreZhuantiSonActivity.this, articles);
						
						lv_zhuanti.setAdapter(adapter); 	
					}else{
						// A null item list shows a short toast (0 is Toast.LENGTH_SHORT) and keeps
						// the previous adapter.
						Toast.makeText(MoreZhuantiSonActivity.this, "查无专题内容", 0).show();
					}
				} else {
					Toast.makeText(MoreZhuantiSonActivity.this, "查无专题内容", 0)
							.show();
				}

			}

			@Override
			public void onResponseEndErr(LibiaoReq commonReq, LibiaoRes commonRes,
					String errmsg, int responseCode) {
				// Errors only stop the spinner; no message is shown.
				swipeLayout.setRefreshing(false);
				
			}
		});
		
	}

	



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_break:
			finish();
			overridePendingTransition(R.anim.outtoup_finish,R.anim.inputo_finish);
			break;
		}
	}
	//点击系统手机返回键执行方法
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Consumes the back key and applies the same exit animation as the on-screen back
			// button.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				overridePendingTransition(R.anim.outtoup_finish,R.anim.inputo_finish);
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}

	@Override
	public void onRefresh() {
		 getImagenews("2");
	}
}
