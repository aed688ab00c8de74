/*
 * Lets the user write a text post with attached images for a circle and publish it to
 * Config.hut_Circle. Image paths arrive in the "files" extra, and a worker thread decodes them
 * into `bitmaps`. Handler message 1 then shows them in the grid, followed by a fixed add-image
 * tile. Tapping a thumbnail rotates it, and tapping the tile opens ImgFileListActivity. Publishing
 * runs in two steps: a worker thread encodes the images into strings, then handler message 2 sends
 * the post. The draft text and circle ID are saved in the "MODE" preferences so they survive
 * leaving the screen.
 */
package com.selmeria.tyhealth.activity.hut;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.CircleCommtBitmapAdapter;
import com.selmeria.tyhealth.entity.BitmapEntity;
import com.selmeria.tyhealth.entity.PublishTip;
import com.selmeria.tyhealth.entity.hut.CircleContentEntity;
import com.selmeria.tyhealth.service.MyApp;
import com.selmeria.tyhealth.utils.BitmapUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.wheelview.ImgFileListActivity;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

import java.util.ArrayList;

public class MoreActivity extends Activity {

	/**
	 * Gets one empty entry appended in onCreate, so it is always one longer than the real images;
	 * the extra slot matches the add-image tile at the end of the grid.
	 */
	private ArrayList<String> listfile = new ArrayList<String>();
	private EditText et_feedback_content;
	private GridView listView;
	private CircleCommtBitmapAdapter circleCommtBitmapAdapter;
	private PublishTip publishTip;
	private ProgressDialog progressDialog;
	/**
	 * Cleared on each publish attempt so that a retry does not add the same images twice.
	 */
	private ArrayList<String> baseString = new ArrayList<String>();
	/**
	 * Once loading finishes, its last entry is the quanzi_tu tile, which is why the loops over it
	 * stop at size() - 1; both worker threads lock on it.
	 */
	private ArrayList<BitmapEntity> bitmaps = new ArrayList<BitmapEntity>();
	private SharedPreferences.Editor editor;
	private String circleId;
	/**
	 * Set when a publish starts and cleared when the content is empty or the server response ends,
	 * so taps on btn_more during an upload are ignored.
	 */
	private boolean publishing;

	/**
	 * Created on the main thread, so messages from the workers run there: 0 shows the loading
	 * dialog, 1 binds the decoded bitmaps to the grid, and 2 moves on to the upload once encoding
	 * is done.
	 */
	Handler mHandler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				progressDialog = ViewUtil.createLoadingDialog(
						MoreActivity.this, "图片处理中..");
				break;
			case 1:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				circleCommtBitmapAdapter = new CircleCommtBitmapAdapter(
						MoreActivity.this, bitmaps);
				listView.setAdapter(circleCommtBitmapAdapter);
				listView.setVisibility(View.VISIBLE);
				break;
			case 2:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				setCircleRoShuo();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			getWindow().addFlags(
			WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.more_layout);
		listView = (GridView) findViewById(R.id.listView1);
		Bundle bundle = getIntent().getExtras();
		// The "content" and "circleId" keys hold the draft; both are cleared only after a
		// successful publish.
		SharedPreferences sp = getSharedPreferences("MODE", 0);
		editor = sp.edit();
		circleId = getIntent().getStringExtra("circleId");
		if (bundle != null && bundle.getStringArrayList("files") != null) {
			listfile = bundle.getStringArrayList("files");
		}
		// With three picked files the list becomes size 4, so the loader decodes indices 0 to 2
		// and a tap at position 3 opens the picker.
		listfile.add("");
		publishTip = new PublishTip();
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});
		final Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.quanzi_tu);
		new Thread() {
			public void run() {
				mHandler.sendEmptyMessage(0);
				// Holding this lock while the list is rebuilt keeps setBaseString from encoding a
				// half-filled list.
				synchronized (bitmaps) {
				bitmaps.clear();
				for (int i = 0; i < listfile.size() - 1; i++) {
					Bitmap bitmap = BitmapUtil.getimage(listfile.get(i));
					bitmaps.add(new BitmapEntity(bitmap));
				}
				bitmaps.add(new BitmapEntity(bmp));
				}

				mHandler.sendEmptyMessage(1);
			};
		}.start();
		// Must run before the next line, since it assigns et_feedback_content.
		initView();

		et_feedback_content.setText(sp.getString("content", ""));
		// A non-empty extra wins and is saved; otherwise the last saved ID is used, or an empty
		// string if none was saved.
		if (circleId != null && !"".equals(circleId)) {
			editor.putString("circleId", circleId);
			editor.commit();
		} else {
			circleId = sp.getString("circleId", "");
		}

	}

	/**
	 * 将图片转为base64存放循环 发表数据内容
	 */
	public void setBaseString() {
		// Allows only one encode-and-upload at a time; setCircleRoShuo clears the flag on every
		// path that ends the attempt.
		if (publishing) {
			return;
		}
		publishing = true;
		new Thread() {
			public void run() {
				super.run();
				mHandler.sendEmptyMessage(0);
				synchronized (bitmaps) {
				baseString.clear();
				// Stopping at size() - 1 skips the trailing tile, so a post with no picked images
				// sends an empty image list.
				for (int i = 0; i < bitmaps.size() - 1; i++) {
					String bitmaptoString = BitmapUtil.bitmaptoString(
							bitmaps.get(i).getBitmap(), 20);
					baseString.add(bitmaptoString);
				}
				}
				publishTip.setImagelist(baseString);
				// The upload must start from the main thread because setCircleRoShuo reads and
				// changes views.
				mHandler.sendEmptyMessage(2);
			};
		}.start();

	}

	private void initView() {
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.btn_more).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Only errors raised while starting the thread are caught here; failures
					// inside the thread are not caught.
					MoreActivity.this.setBaseString();// 将图片转换base数据

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		et_feedback_content = (EditText) findViewById(R.id.et_feedback_content);
		// Writes the trimmed text to preferences on every change, so onCreate can restore the
		// draft.
		et_feedback_content.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// 实时保存内容

				editor.putString("content", et_feedback_content.getText()
						.toString().trim());
				editor.commit();
			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			public void afterTextChanged(Editable arg0) {
			}

		});

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Any position at or past the last index of listfile is the add-image tile: the
				// picker opens and this activity is added to MyApp's activity list. Any other
				// position rotates that image by 90°, so four taps bring it back to where it
				// started.
				if (arg2 >= listfile.size() - 1) {
					Intent intent = new Intent();
					intent.setClass(MoreActivity.this, ImgFileListActivity.class);
					startActivity(intent);
					MyApp.getActivities().add(MoreActivity.this);
				} else {
					// The rotated bitmap replaces the stored one, so the rotation is also part of
					// what setBaseString encodes.
					bitmaps.get(arg2).setBitmap(
							rotateBitmap(90, bitmaps.get(arg2).getBitmap()));
					circleCommtBitmapAdapter.notifyDataSetChanged();
				}
			}
		});

		Button but = (Button) findViewById(R.id.button1);
		but.setText("" + Build.MODEL);

	}

	/**
	 * 图片旋转
	 * **/
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// createBitmap sizes the result to the rotated bounds, so a 400x300 image turned 90° comes
		// out 300x400.
		matrix.postRotate(degree);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	// 评论数据
	private void setCircleRoShuo() {
		String content = et_feedback_content.getText().toString().trim();
		// Clearing `publishing` before returning lets the user fix the text and tap publish again.
		if (content != null && "".equals(content)) {
			Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
			publishing = false;
			return;
		}
		progressDialog = ViewUtil.createLoadingDialog(this, "发表中..");
		publishTip.setCircleId(circleId);
		// The publisher ID comes from the stored customer, not from the intent.
		publishTip.setPublishId(Config.getTbCustomer(this).getID());
		publishTip.setContent(content);
		publishTip.setOperType("23");

		GsonServlet<PublishTip, CircleContentEntity> gsServlet = new GsonServlet<PublishTip, CircleContentEntity>(
				this);
		gsServlet.request(publishTip, CircleContentEntity.class);
		gsServlet.setUrl(Config.hut_Circle);
		gsServlet.setShowDialog(false);
		gsServlet
				.setOnResponseEndListening(new OnResponseEndListening<PublishTip, CircleContentEntity>() {
					@Override
					public void onResponseEnd(PublishTip commonReq,
							CircleContentEntity commonRes, boolean result,
							String errmsg, int responseCode) {
						// Always dismisses the "发表中.." dialog and re-enables publishing, then
						// shows errmsg when there is one.
						publishing = false;
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						if (errmsg != null) {
							ToastUtil.show(MoreActivity.this, errmsg);
						}
					}

					@Override
					public void onResponseEndSuccess(PublishTip commonReq,
							CircleContentEntity commonRes, String errmsg,
							int responseCode) {
						// On success the saved draft keys are emptied, so the next visit starts
						// blank; a broadcast is sent and the screen closes.
						if (commonRes != null) {
							ToastUtil.show(MoreActivity.this, "发表成功");
							editor.putString("circleId", "");
							editor.putString("content", "");
							editor.commit();
							Intent intent = new Intent("con.broadcastreciver");
							sendBroadcast(intent);
							finish();
						}
					}

					@Override
					public void onResponseEndErr(PublishTip commonReq,
							CircleContentEntity commonRes, String errmsg,
							int responseCode) {
					}

				});
	}

	/**
	 * Opens the same picker as the add-image tile, but does not add this activity to MyApp's list.
	 */
	public void chise(View v) {
		Intent intent = new Intent();
		intent.setClass(MoreActivity.this, ImgFileListActivity.class);
		startActivity(intent);
	}

}
