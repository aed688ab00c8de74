/*
 * Shows one topic and its article list. The topic is the RoundItem passed as the "list" extra; its
 * brief and the first media image form a list header. The rows below come from an operType "2012"
 * request with showType "2", and a pull-to-refresh gesture repeats that request. Tapping the
 * header opens the topic itself, and tapping a row opens the article behind it. Both the back key
 * and the tv_break button close the screen with the same exit animation.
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
import com.selmeria.tyhealth.entity.MediaObject;
import com.selmeria.tyhealth.request.LibiaoReq;
import com.selmeria.tyhealth.request.hut.LibiaoRes;
import com.selmeria.tyhealth.request.hut.RoundItem;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ZhuantiSonActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener , View.OnClickListener
{

	ListView lv_zhuanti;
	private SwipeRefreshLayout swipeLayout;
	/**
	 * Rebuilt on each successful load, so row taps must read items from the current adapter.
	 */
	private ZhuantiAdapter adapter;
	private List<RoundItem> articles;
	/**
	 * Media of the topic from the intent; only its first entry is displayed.
	 */
	private List<MediaObject> medias;
	RelativeLayout rl_top;
	TextView tv_break;
	private FinalBitmap bitmapLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuanti_list);
		bitmapLoader = FinalBitmap.create(this);
		// Must run before rl_top is used on the next line, because it does the findViewById
		// lookups.
		initData();
		// A customer type of "1" selects the head_qy_bg background; any other value selects
		// head_bg.
		if ("1".equals(Config.getTbCustomer(this).getType()))
		{
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		} else
		{
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		// The four colours cycle in the refresh spinner.
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// The caller must pass a RoundItem under "list", because obj is dereferenced without a
		// null check.
		final RoundItem obj = (RoundItem) getIntent().getSerializableExtra(
				"list");
		medias = obj.getMedias();
		lv_zhuanti.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				RoundItem object;
				// The header view occupies position 0, so row positions are shifted by one:
				// position 3 maps to adapter item 2.
				if (position == 0)
				{
					object = obj;
				} else
				{
					object = (RoundItem) adapter.getItem(position - 1);
				}
				// Items whose media list is null ignore the tap.
				if (object.getMedias() != null)
				{
					Intent intent;
					// An articleType of "1" opens TujiDetailedActivity; every other value opens
					// ConfoundActivity.
					if ("1".equals(object.getArticleType()))
					{
						intent = new Intent(ZhuantiSonActivity.this,
								TujiDetailedActivity.class);
					} else
					{
						intent = new Intent(ZhuantiSonActivity.this,
								ConfoundActivity.class);
					}
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", object);
					intent.putExtras(bundle);
					// The detail screen receives both the whole serialized item and its article
					// id.
					intent.putExtra("id", object.getArticleID());
					startActivity(intent);
					overridePendingTransition(R.anim.inputo, R.anim.outtoup);
				}
			}
		});
		View headView = LayoutInflater.from(this).inflate(
				R.layout.zhuanti_list_item_a, null);
		ImageView iv_tianyi = (ImageView) headView.findViewById(R.id.iv_tianyi);
		TextView tv_head = (TextView) headView.findViewById(R.id.tv_head);
		setTextView(tv_head, obj.getBrief());
		// Only the media at index 0 is loaded into the header image, with its URL prefixed by
		// Config.down_cms; the loop does nothing for the other indices.
		if (medias != null)
		{
			for (int i = 0; i < medias.size(); i++)
			{
				if (i == 0)
					bitmapLoader.display(iv_tianyi, Config.down_cms
							+ medias.get(i).getMediaUrl());
			}
		}
		// The header stays at position 0 when a refresh swaps in a new adapter.
		lv_zhuanti.addHeaderView(headView);
		getImagenews("2");
	}

	private void initData()
	{
		lv_zhuanti = (ListView) findViewById(R.id.lv_zhuanti);
		tv_break = (TextView) findViewById(R.id.tv_break);
		tv_break.setOnClickListener(this);
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
	}

	/**
	 * 加载专题文章列表
	 */
	private void getImagenews(final String showType)
	{
		LibiaoReq req = new LibiaoReq();
		// Both ids come from the customer stored in Config.
		req.setCustId(Config.getTbCustomer(this).getCustId());
		req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		req.setShowType(showType);
		req.setOperType("2012");

		GsonServlet<LibiaoReq, LibiaoRes> gosnres = new GsonServlet<LibiaoReq, LibiaoRes>(
				ZhuantiSonActivity.this);
		gosnres.request(req, LibiaoRes.class);
		gosnres.setUrl(Config.hut_Url);
		gosnres.setShowDialog(false);
		gosnres.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<LibiaoReq, LibiaoRes>()
		{

			@Override
			public void onResponseEndSuccess(LibiaoReq commonReq,
					LibiaoRes commonRes, String errmsg, int responseCode)
			{
				// The spinner is stopped on both success and error, so a failed refresh does not
				// spin forever.
				swipeLayout.setRefreshing(false);
				// A null response or a null item list shows a toast and keeps the previous
				// adapter.
				if (commonRes != null && commonRes.getRoundItems() != null)
				{
					articles = commonRes.getRoundItems();
					adapter = new ZhuantiAdapter(ZhuantiSonActivity.this,
							articles);
					lv_zhuanti.setAdapter(adapter);
				} else
				{
					Toast.makeText(ZhuantiSonActivity.this, "查无专题内容",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onResponseEndErr(LibiaoReq commonReq,
					LibiaoRes commonRes, String errmsg, int responseCode)
			{
				swipeLayout.setRefreshing(false);
			}

			@Override
			public void onResponseEnd(LibiaoReq commonReq, LibiaoRes commonRes,
					boolean result, String errmsg, int responseCode)
			{

			}
		});
	}

	@Override
	public void onRefresh()
	{
		// A refresh reloads with the same showType "2" as the first load.
		getImagenews("2");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true consumes the back key, so only this finish and its animation run.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void setTextView(TextView view, String src)
	{
		// A null view is ignored, and a null text is shown as empty.
		if (view != null)
		{
			view.setText(src == null ? "" : src);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_break:
			finish();
			overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			break;
		default:
			break;
		}
	}
}
