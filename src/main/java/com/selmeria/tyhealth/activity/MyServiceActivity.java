/*
 * Shows the signed-in customer's profile and avatar in one pane and a server-fetched message list
 * in another, with two buttons switching between them and a pull-to-refresh gesture reloading the
 * list. onCreate binds the views in initDate before initView fills the profile from
 * Config.getTbCustomer, resolves the avatar through Config.iconCache and then starts queryMessage.
 * onActivityResult takes a bitmap from the result extras, saves it as a JPEG on external storage,
 * shows it rounded and sends the string built from that file to the server through queryUser. The
 * tbCustomer field is set in initView and read later by setText, including on restart.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.MessageCenterAdapter;
import com.selmeria.tyhealth.adapter.MyOrderServiceAdapter;
import com.selmeria.tyhealth.entity.OpProductService;
import com.selmeria.tyhealth.entity.THealthNotice;
import com.selmeria.tyhealth.entity.UserEntity;
import com.selmeria.tyhealth.entity.hut.TbCustomer;
import com.selmeria.tyhealth.request.NoticeReq;
import com.selmeria.tyhealth.request.UserModifyReq;
import com.selmeria.tyhealth.response.NoticeRes;
import com.selmeria.tyhealth.response.UserModifyRes;
import com.selmeria.tyhealth.utils.BitmapUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.FileUtil;
import com.selmeria.tyhealth.utils.IDCardUtil;
import com.melnevik.base.gson.GsonServlet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyServiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener {
	/**
	 * Inflated my_service profile layout; it is kept so onRestart can refill its text fields
	 * without inflating again.
	 */
	private View view;
	private MessageCenterAdapter centerAdapter;
	private ImageView iv_user_head;
	private FinalBitmap fb;
	private TbCustomer tbCustomer;
	private MyOrderServiceAdapter adapter;
	private ProgressDialog progressDialog;
	Button btn_myadvice;
	Button btn_mytiwen;
	/*
	 * 列表下拉刷新控件
	 */
	private SwipeRefreshLayout swipeLayout;
	ScrollView ll_myinfo;
	ListView lv_messg;
	RelativeLayout rl_top;
	TextView tv_break;
	/**
	 * Backing list for centerAdapter; the item click handler indexes into it by list position, and
	 * it is replaced whenever a message response brings a non-null list.
	 */
	private List<THealthNotice> tHealthNotices;
	List<OpProductService> myOkService = new ArrayList<OpProductService>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_service);
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_containerq);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// initDate must come first because initView uses rl_top, ll_myinfo and lv_messg, which
		// stay null until initDate looks them up.
		initDate();
		initView();
	}

	private void initDate() {
		btn_myadvice = (Button) findViewById(R.id.btn_myadvice);
		btn_myadvice.setOnClickListener(this);

		btn_mytiwen = (Button) findViewById(R.id.btn_mytiwen);
		btn_mytiwen.setOnClickListener(this);

		tv_break = (TextView) findViewById(R.id.tv_break);
		tv_break.setOnClickListener(this);

		lv_messg = (ListView) findViewById(R.id.lv_messg);

		ll_myinfo = (ScrollView) findViewById(R.id.ll_myinfo);

		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
	}

	private void initView() {
		// The customer type picks the header background: type "1" gets head_qy_bg, and any other
		// value, including null, gets head_bg.
		if ("1".equals(Config.getTbCustomer(this).getType())) {
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		} else {
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		// The field has to be assigned before setText runs below, since setText reads sex,
		// birthday and ID from it.
		tbCustomer = Config.getTbCustomer(this);
		fb = FinalBitmap.create(this);
		view = LayoutInflater.from(MyServiceActivity.this).inflate(R.layout.my_service, null);
		TextView tv_myservice_user_name = (TextView) view
				.findViewById(R.id.tv_myservice_user_name);
		TextView tv_myservice_user_phone = (TextView) view
				.findViewById(R.id.tv_myservice_user_phone);
		iv_user_head = (ImageView) view.findViewById(R.id.iv_user_head);
		TextView tv_gongsi = (TextView) view.findViewById(R.id.tv_gongsi);
		TextView tv_bumen = (TextView) view.findViewById(R.id.tv_bumen);

		setTextView(tv_gongsi, tbCustomer.getCompnay());//公司
		setTextView(tv_bumen, tbCustomer.getDepartment());//部门
		// setText is also called from onRestart, so the fields it fills are refreshed there, while
		// name, phone, company and department are set only here.
		setText(view);
		tv_myservice_user_name.setText(tbCustomer.getName());

		tv_myservice_user_phone.setVisibility(View.VISIBLE);
		tv_myservice_user_phone.setText(tbCustomer.getMobile());

		// This local shadows the field and loads the customer from Config again; the avatar lookup
		// below uses this copy.
		TbCustomer tbCustomer = Config.getTbCustomer(this);

		// Avatar lookup keyed by customer ID with three outcomes: a live cached bitmap is rounded
		// and shown; a cleared soft reference falls back to decoding the Base64 image and caching
		// it again; no cache entry decodes and caches. A cache entry whose value is null shows
		// nothing.
		if (Config.iconCache.containsKey(tbCustomer.getID())) {
			SoftReference<Bitmap> softref = Config.iconCache.get(tbCustomer
					.getID());
			if (softref != null) {
				Bitmap bitmap = softref.get();
				if (bitmap != null) {
					// The cache holds the unrounded bitmap, so rounding is done again each time
					// the avatar is shown.
					Bitmap bitmaps = BitmapUtil.toRoundBitmap(bitmap);
					iv_user_head.setImageBitmap(bitmaps);
				} else if (tbCustomer.getImage() != null) {
					byte[] baseByte = Base64.decode(tbCustomer.getImage()
							.toString(), Base64.DEFAULT);
					Bitmap p = BitmapFactory.decodeByteArray(baseByte, 0,
							baseByte.length);
					if (p != null) {
						Bitmap bitmaps = BitmapUtil.toRoundBitmap(p);
						iv_user_head.setImageBitmap(bitmaps);
						Config.iconCache.put(tbCustomer.getID(),
								new SoftReference<Bitmap>(p));
					}
				}
			}
		} else if (tbCustomer.getImage() != null) {
			// When BitmapFactory cannot decode the bytes it returns null, and the avatar and cache
			// are then left unchanged.
			byte[] baseByte = Base64.decode(tbCustomer.getImage().toString(),
					Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(baseByte, 0,
					baseByte.length);
			if (bitmap != null) {
				Bitmap bitmaps = BitmapUtil.toRoundBitmap(bitmap);
				iv_user_head.setImageBitmap(bitmaps);
				Config.iconCache.put(tbCustomer.getID(),
						new SoftReference<Bitmap>(bitmap));
			}
		}
		// The profile layout is placed inside the ll_myinfo scroll view, which the btn_myadvice
		// button makes visible.
		ll_myinfo.addView(view);
		lv_messg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyServiceActivity.this,
						MessageActivity.class);
				// Position maps directly into tHealthNotices because the adapter was built from
				// that same list.
				THealthNotice tHealthNotice = tHealthNotices.get(position);
				intent.putExtra("id", tHealthNotice.getId());
				startActivity(intent);
				overridePendingTransition(R.anim.inputo, R.anim.outtoup);
				// The notice is marked read only in the local list, and notifyDataSetChanged
				// redraws the row; nothing is sent to the server here.
				tHealthNotice.setReadStatus(1);
				centerAdapter.notifyDataSetChanged();
			}
		});
		// The first load of messages starts once the list click handler is in place.
		queryMessage();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// This refills sex, birthday and ID from the tbCustomer captured in initView; the field is
		// not reloaded from Config here.
		setText(view);
	}

	public void setText(View view) {
		TextView view1 = (TextView) view.findViewById(R.id.et_user_nickname);
		TextView view2 = (TextView) view.findViewById(R.id.et_user_endorse);
		TextView tv_user_sex = (TextView) view.findViewById(R.id.tv_user_sex);
		TextView tv_user_birthday = (TextView) view
				.findViewById(R.id.tv_user_birthday);
		TextView et_user_idcard = (TextView) view
				.findViewById(R.id.et_user_idcard);
		// setTextView turns null values into empty text, so missing customer data clears the field
		// instead of failing.
		setTextView(tv_user_sex, tbCustomer.getSex());//性别
		setTextView(tv_user_birthday, tbCustomer.getBirthday());//出生年月
		setTextView(et_user_idcard, IDCardUtil.convertIDCard(tbCustomer
				.getID()));
	}

	private void queryMessage() {
		// The spinner turned on here is turned off in onResponseEnd below, and the same call is
		// reused by onRefresh.
		swipeLayout.setRefreshing(true);
		// 初始化
		NoticeReq req = new NoticeReq();
		// 操作类型
		req.setOperType("401");
		req.setUserId(Config.getTbCustomer(this).getRecordId());
		GsonServlet<NoticeReq, NoticeRes> hospitallistServlet = new GsonServlet<NoticeReq, NoticeRes>(
				this);
		hospitallistServlet.setUrl(Config.jkxw_Url);
		hospitallistServlet.request(req, NoticeRes.class);
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<NoticeReq, NoticeRes>() {

					@Override
					public void onResponseEnd(NoticeReq commonReq,
							NoticeRes commonRes, boolean result, String errmsg,
							int responseCode) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						// Clearing the refresh state here stops the pull-to-refresh spinner after
						// the request ends.
						swipeLayout.setRefreshing(false);
					}

					@Override
					public void onResponseEndErr(NoticeReq commonReq,
							NoticeRes commonRes, String errmsg, int responseCode) {

					}

					@Override
					public void onResponseEndSuccess(NoticeReq commonReq,
							NoticeRes commonRes, String errmsg, int responseCode) {

						if (commonRes != null) {
							List<THealthNotice> notices = commonRes.getTHealthNotices();
							if (notices != null) {
								// Each successful response replaces the list and builds a new
								// adapter. A null response or null list keeps whatever list was
								// shown before.
								tHealthNotices = notices;
								centerAdapter = new MessageCenterAdapter(
										tHealthNotices, MyServiceActivity.this);
								lv_messg.setAdapter(centerAdapter);
							}
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The two tabs swap styles. The active one gets the selector background and text colour
		// rgb(45,181,188), the inactive one gets grey text rgb(99,99,99) on rgb(237,238,241), and
		// only its pane is shown.
		switch (v.getId()) {
		case R.id.btn_myadvice:
			btn_myadvice
					.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_myadvice.setTextColor(Color.rgb(45, 181, 188));
			btn_mytiwen.setTextColor(Color.rgb(99, 99, 99));
			btn_mytiwen.setBackgroundColor(Color.rgb(237, 238, 241));

			lv_messg.setVisibility(View.GONE);
			ll_myinfo.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_mytiwen:

			btn_mytiwen
					.setTextColor(Color.rgb(45, 181, 188));
			btn_mytiwen
					.setBackgroundResource(R.drawable.hospitals_home_btn_selector);
			btn_myadvice.setTextColor(Color.rgb(99, 99, 99));
			btn_myadvice.setBackgroundColor(Color.rgb(237, 238, 241));

			ll_myinfo.setVisibility(View.GONE);
			lv_messg.setVisibility(View.VISIBLE);
			break;
		// Closes with the same exit animation as the back key in onKeyDown.
		case R.id.tv_break:
			finish();
			overridePendingTransition(R.anim.outtoup_finish,R.anim.inputo_finish);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are not checked; any result whose extras hold a non-null
		// "data" bitmap is processed.
		if (data != null && data.getExtras() != null) {
			Bitmap bb = (Bitmap) data.getExtras().get("data");
			if (bb == null) {
				return;
			}

			String state = Environment.getExternalStorageState();
			// The photo is saved and uploaded only while external storage is mounted; otherwise
			// the result is only logged.
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				File file = new File(Environment.getExternalStorageDirectory(), "myImage");
				// 文件夹路径
				file.mkdirs();// 创建文件夹
				// One file per customer, overwritten by each new photo. For example, record ID 42
				// gives <external storage>/myImage/42user_head.jpg.
				String fileName = Environment.getExternalStorageDirectory() + "/myImage/"
						+ Config.getTbCustomer(this).getRecordId()
						+ "user_head.jpg";
				// The stream is declared outside the try so the finally block can flush and close
				// it even when compress or the encoding step throws.
				FileOutputStream b = null;
				String path = "";
				try {
					b = new FileOutputStream(fileName);
					bb.compress(Bitmap.CompressFormat.JPEG, 100, b);
					File file2 = new File(fileName);
					// If writing, encoding or rounding throws, path keeps its initial empty
					// string, and queryUser is still called below with that value.
					path = FileUtil.getImgeHexString(file2);
					Bitmap courseBitmap = BitmapUtil.toRoundBitmap(bb);
					iv_user_head.setImageBitmap(courseBitmap);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (b != null) {
							b.flush();
							b.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				queryUser(path);
			} else {
				Log.v("TestFile",
						"SD card is not avaiable/writeable right now.");
			}

		}
	}

	/*
	 * 修改用户头像
	 */
	private void queryUser(String path) {

		// 初始化
		UserEntity entity = new UserEntity();
		// The request pairs the customer's record ID with the photo string under operation type
		// "11".
		entity.setUserId(Config.getTbCustomer(this).getRecordId());
		entity.setUserPhoto(path);
		UserModifyReq req = new UserModifyReq();
		// entity信息
		req.setPhUser(entity);
		// 操作类型
		req.setOperType("11");
		GsonServlet<UserModifyReq, UserModifyRes> gServlet = new GsonServlet<UserModifyReq, UserModifyRes>(
				this);
		gServlet.request(req, UserModifyRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserModifyReq, UserModifyRes>() {

			@Override
			public void onResponseEnd(UserModifyReq commonReq,
					UserModifyRes commonRes, boolean result, String errmsg,
					int responseCode) {

			}

			@Override
			public void onResponseEndErr(UserModifyReq commonReq,
					UserModifyRes commonRes, String errmsg, int responseCode) {
				Toast.makeText(getApplicationContext(), errmsg,
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onResponseEndSuccess(UserModifyReq commonReq,
					UserModifyRes commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					// Only a result of 1 counts as success; any other value or a null response
					// shows the failure toast.
					if (commonRes.getResult() == 1) {
						Toast.makeText(getApplicationContext(), "头像修改成功",
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getApplicationContext(), "头像修改失败",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "头像修改失败",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handling the back key here and returning true applies the custom exit animation and
		// stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.outtoup_finish,R.anim.inputo_finish);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setTextView(TextView view, String src) {
		// A null source is shown as empty text.
		view.setText(src == null ? "" : src);
	}

	@Override
	public void onRefresh() {
		// A swipe gesture reloads the message list the same way as the first load.
		queryMessage();
	}
}
