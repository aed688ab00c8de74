/*
 * Shows one health-circle post passed in the launching Intent, with its author, admin label, date,
 * text, rank stars, image grid and comment list, and lets the user reply to it. Tapping the post
 * icon or a comment opens a full-screen popup with an input box, and its send button hands the
 * text to setCircleRoShuo, which posts a ReplayTip request to Config.hut_Circle. The popup, the
 * loading dialog and the comment adapter are fields shared by the popup code and the response
 * listener, which closes both dialogs and adds the returned comment to the post's list. Tapping an
 * image opens MatrixActivity with that image's URL.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.CircleImageAdapter;
import com.selmeria.tyhealth.adapter.hut.CommentAdapter;
import com.selmeria.tyhealth.entity.ReplayTip;
import com.selmeria.tyhealth.entity.hut.CircleContentEntity;
import com.selmeria.tyhealth.entity.hut.CommentEntity;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.wheelview.MatrixActivity;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HealthCircleXiangxiActivity extends BaseActivity {
	/**
	 * Read from the "entity" Intent extra; when it is absent, initView only wires the back button
	 * and every other view keeps its layout defaults.
	 */
	private CircleContentEntity entity;
	private ProgressDialog progressDialog;
	private PopupWindow popupwindow;
	private FinalBitmap fb;

	private CommentAdapter commentAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.circle_content_activity);

		entity = (CircleContentEntity) getIntent().getSerializableExtra(
				"entity");
		fb = FinalBitmap.create(this);

		initView();
	}

	private void initView() {

		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		ImageView iv_user = (ImageView) findViewById(R.id.iv_user);
		ImageView iv_fatie = (ImageView) findViewById(R.id.iv_fatie);
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		TextView tv_is = (TextView) findViewById(R.id.tv_is);
		TextView tv_date = (TextView) findViewById(R.id.tv_date);
		TextView tv_content = (TextView) findViewById(R.id.tv_content);
		RatingBar rb_s = (RatingBar) findViewById(R.id.rb_s);
		ListView lv_comment = (ListView) findViewById(R.id.lv_comment);
		GridView gv_image = (GridView) findViewById(R.id.gv_image);

		if (entity != null) {
			setTextView(tv_name, entity.getUserName());
			// Only the exact string "1" shows the admin label; any other value, including null,
			// gives empty text because equals is called on the literal.
			setTextView(tv_is, "1".equals(entity.getUserYn()) ? "管理员" : "");
			setTextView(tv_date, entity.getDate());
			setTextView(tv_content, entity.getContent());
			// Sets how many stars are drawn, not the rating, so the user's rank controls the bar's
			// length.
			rb_s.setNumStars(entity.getUserRank());
			gv_image.setAdapter(new CircleImageAdapter(this, entity
					.getContentImage()));
			// Backslashes in the stored image path are turned into forward slashes before it is
			// joined to Config.hut_Image to form the URL.
			fb.display(iv_user,
					Config.hut_Image
							+ entity.getUserImage().replace("\\", "/"));

			// The comment list stays in its layout visibility and gets no adapter when the post
			// has no comments, which leaves commentAdapter null.
			if (entity.getCommentEntitys() != null && entity.getCommentEntitys().size() > 0) {
				lv_comment.setVisibility(View.VISIBLE);
				commentAdapter = new CommentAdapter(this,
						entity.getCommentEntitys());
				lv_comment.setAdapter(commentAdapter);
			}

			iv_fatie.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					initmPopupWindowView(entity, 0, 0);
				}
			});

			gv_image.setOnItemClickListener(new OnItemClickListener() {
				// Captured once when the listener is built; the tapped grid position indexes it,
				// so tapping the third image (arg2 = 2) opens Config.hut_Image + strings.get(2).
				private List<String> strings = entity.getContentImage();

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Intent intent = new Intent(HealthCircleXiangxiActivity.this, MatrixActivity.class);
					intent.putExtra("url", Config.hut_Image+strings.get(arg2));
					startActivity(intent);
				}
			});
			
			lv_comment.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The tapped row position is later used to index the post's comment list, both
					// for the hint name and for the reply's original id.
					initmPopupWindowView(entity, arg2, 1);
				}
			});
		}

	}

	/**
	 * type 0 replies to the post itself, type 1 replies to the comment at index potion; each call
	 * builds a fresh popup and replaces the popupwindow field.
	 */
	public void initmPopupWindowView(final CircleContentEntity contentEntity,
			final int potion, final int type) {
		View customView = getLayoutInflater().inflate(
				R.layout.circle_pinglun_layout, null, false);
		popupwindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		popupwindow.setAnimationStyle(R.style.AnimBottoms);

		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupwindow.setBackgroundDrawable(dw);

		popupwindow.setBackgroundDrawable(new BitmapDrawable());

		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);

		// Any touch on the popup's root view closes it and clears the field; returning false lets
		// the touch carry on to the view underneath.
		customView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;

				}
				return false;
			}
		});

		final EditText et_content = (EditText) customView
				.findViewById(R.id.et_content);

		List<CommentEntity> commentEntitys = contentEntity.getCommentEntitys();
		if (type == 1) {
			
			et_content.setHint("回复："
					+ commentEntitys.get(potion).getReplyName());
		}
		et_content.requestFocus();
		InputMethodManager imm = (InputMethodManager) et_content.getContext()
				.getSystemService(INPUT_METHOD_SERVICE); 
		// Toggling the soft keyboard right after focusing the input box makes it appear together
		// with the popup.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		Button bt_send = (Button) customView.findViewById(R.id.bt_send);

		bt_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is trimmed before sending, so surrounding spaces never reach the
				// request.
				setCircleRoShuo(contentEntity, potion, et_content.getText()
						.toString().trim(), type);
			}
		});

		popupwindow.showAtLocation((View) customView.findViewById(R.id.bt_send),
				Gravity.CENTER, 0, 0);

	}

	/**
	 * Builds the reply request from the post id, the text and the signed-in customer's ID, adding
	 * the replied comment's original id when type is 1.
	 */
	private void setCircleRoShuo(final CircleContentEntity contentEntity, int potion,
			String content, int type) {
		ReplayTip req = new ReplayTip();
		req.setTopicId(contentEntity.getId());

		req.setContent(content);
		req.setPublishId(Config.getTbCustomer(this).getID());

		List<CommentEntity> commentEntitys = contentEntity.getCommentEntitys();
		if (type == 1) {
			req.setOriginalId(commentEntitys.get(potion).getOriginalId());
		}
		req.setOperType("24");

		// The activity's own loading dialog is shown instead of the servlet's, which is why
		// setShowDialog(false) is passed below.
		progressDialog = ViewUtil.createLoadingDialog(this, "回复发送中..");
		GsonServlet<ReplayTip, CommentEntity> gsServlet = new GsonServlet<ReplayTip, CommentEntity>(
				this);
		gsServlet.request(req, CommentEntity.class);
		gsServlet.setUrl(Config.hut_Circle);
		gsServlet.setShowDialog(false);
		gsServlet
				.setOnResponseEndListening(new OnResponseEndListening<ReplayTip, CommentEntity>() {
					@Override
					public void onResponseEnd(ReplayTip commonReq,
							CommentEntity commonRes, boolean result,
							String errmsg, int responseCode) {
						// Both the popup and the loading dialog are closed here once the request
						// finishes; errmsg is shown as a toast whenever it is non-null.
						if (popupwindow != null && popupwindow.isShowing()) {
							popupwindow.dismiss();
							popupwindow = null;
						}
						if (progressDialog != null) {
							progressDialog.dismiss();
						}

						if (errmsg != null) {
							ToastUtil.show(HealthCircleXiangxiActivity.this,
									errmsg);
						}
					}

					@Override
					public void onResponseEndSuccess(ReplayTip commonReq,
							CommentEntity commonRes, String errmsg,
							int responseCode) {
						// A null response body gets no toast and leaves the list unchanged.
						if (commonRes != null) {
							
							ToastUtil.show(HealthCircleXiangxiActivity.this,"发送成功");
							
							// When the post had no comment list, the new comment is not stored
							// anywhere.
							if (contentEntity.getCommentEntitys() != null) {
								contentEntity.getCommentEntitys().add(commonRes);
							}
							// the adapter only exists when the post already had comments
							if (commentAdapter != null) {
								commentAdapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onResponseEndErr(ReplayTip commonReq,
							CommentEntity commonRes, String errmsg,
							int responseCode) {
					}
				});
	}

	/**
	 * Null views are skipped, and a null string is shown as empty text instead of "null".
	 */
	private void setTextView(TextView view, String src) {
		if (view != null) {
			view.setText(src == null ? "" : src);
		}
	}

}
