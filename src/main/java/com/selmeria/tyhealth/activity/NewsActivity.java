/*
 * Shows one news item: the title comes straight from the "name" Intent extra, and the body is
 * fetched by the "id" extra. initwith sends that id under operation type "118" to Config.hut_Url
 * without a loading dialog. A successful response writes its content into ti_content.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.BastReq;
import com.selmeria.tyhealth.request.hut.NewsFrament;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

public class NewsActivity extends BaseActivity{
	private Button back;
	private TextView top_writetitle;
	private String id;
	private TextView ti_content;
	private String content;
	private String name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_frament);
		back=(Button) this.findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NewsActivity.this.finish();
			}
		});
		top_writetitle=(TextView) this.findViewById(R.id.top_writetitle);
		ti_content=(TextView) this.findViewById(R.id.ti_content);
		Intent intent = this.getIntent();
		id = intent.getStringExtra("id");
		name=intent.getStringExtra("name");
		top_writetitle.setText(name);
		// The request depends on id, so it is sent only after the Intent extras have been read.
		initwith();
	}

	private void initwith() {
		// 初始化
		BastReq req = new BastReq();
		// id
		req.setId(id);
		// 操作类型
		req.setOperType("118");
		// 实例化
		GsonServlet<BastReq, NewsFrament> news = new GsonServlet<BastReq, NewsFrament>(this);
		// url
		news.setUrl(Config.hut_Url);
		// 关闭加载
		news.setShowDialog(false);
		// 发送请求
		news.request(req, NewsFrament.class);
		// 结果处理
		news.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<BastReq, NewsFrament>() {

			@Override
			public void onResponseEnd(BastReq commonReq, NewsFrament commonRes, boolean result, String errmsg,
					int responseCode) {
				
			}

			@Override
			public void onResponseEndErr(BastReq commonReq, NewsFrament commonRes, String errmsg, int responseCode) {
			
			}

			@Override
			public void onResponseEndSuccess(BastReq commonReq, NewsFrament commonRes, String errmsg, int responseCode) {
				// A null response leaves the body empty; error and end callbacks do nothing.
				if(commonRes!=null){
					content = commonRes.getContent();
					ti_content.setText(content);
					
				}
			}
		});
		
	}

}
