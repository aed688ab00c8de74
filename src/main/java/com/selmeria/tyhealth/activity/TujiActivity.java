/*
 * Lists RoundItem entries in a ListView inside a pull-to-refresh layout. The header background
 * depends on the customer type. Tapping an item that has media passes the item as a Serializable
 * to TujiDetailedActivity with an enter animation. The back key and tv_break both finish with the
 * exit animation.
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

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.hut.RoundItem;
import com.selmeria.tyhealth.utils.Config;

import java.util.List;

public class TujiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
	private SwipeRefreshLayout swipeLayout;
	ListView lv_shipin;
	TextView tv_break;
	private List<RoundItem> articles;
	private String id;
	RelativeLayout rl_top;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuji_list);
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// Must run before rl_top and lv_shipin are used below.
		initData();
		// Type "1" selects head_qy_bg; any other value, including null, selects head_bg.
		if("1".equals(Config.getTbCustomer(TujiActivity.this).getType())){
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		}else{
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		id = getIntent().getStringExtra("id");
		//设置点击事件
		lv_shipin.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long itemId) {
				// Position indexes articles directly, so the list rows must follow the same order
				// as articles.
				RoundItem list = articles.get(position);
				Intent intent = new Intent(TujiActivity.this,TujiDetailedActivity.class);
				// Items whose getMedias() is null open nothing.
				if(list.getMedias()!=null){
					Bundle bundle = new Bundle();
					// The whole item is passed under the key "list".
					bundle.putSerializable("list", list);
					intent.putExtras(bundle);
					TujiActivity.this.startActivity(intent);
						//跳转动画
						TujiActivity.this.overridePendingTransition(
							R.anim.inputo, R.anim.outtoup);
				}
								}
							});
						}

	private void initData() {
		lv_shipin = (ListView) findViewById(R.id.lv_shipin);
		tv_break = (TextView) findViewById(R.id.tv_break);
		tv_break.setOnClickListener(this);
		rl_top= (RelativeLayout) findViewById(R.id.rl_top);
	}
	@Override
	public void onRefresh() {

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed after finishing with the exit animation; other keys go to super.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.outtoup_finish,
					R.anim.inputo_finish);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_break:
			finish();
			TujiActivity.this.overridePendingTransition(R.anim.outtoup_finish,
					R.anim.inputo_finish);
			break;

		default:
			break;
		}

	}
}
