/*
 * Drives the circle screen through the shared circleId field. queryCircles fills the grid and, if
 * no circle is chosen yet, picks the first one; it then always calls queryContents, which replaces
 * the post list for circleId. Tapping a grid cell sets circleId and the title, then reloads the
 * posts only. The receiver registered in onCreate and removed in onDestroy reruns queryCircles, so
 * both lists refresh after a post. All requests go through GsonServlet to Config.hut_Circle and
 * are told apart by operType.
 */
package com.selmeria.tyhealth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.MoreActivity;
import com.selmeria.tyhealth.adapter.hut.CircleContentAdapter;
import com.selmeria.tyhealth.adapter.hut.CircleMyAdapter;
import com.selmeria.tyhealth.entity.ReplayTip;
import com.selmeria.tyhealth.entity.hut.CircleContentEntity;
import com.selmeria.tyhealth.entity.hut.CircleNameEntity;
import com.selmeria.tyhealth.entity.hut.CommentEntity;
import com.selmeria.tyhealth.request.BastReq;
import com.selmeria.tyhealth.response.CircleContentEntityRes;
import com.selmeria.tyhealth.response.HealthCircleRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.Tos;
import com.selmeria.tyhealth.view.wheelview.MatrixActivity;
import com.melnevik.base.gson.CommonReq;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康圈子: the circles with their post counts (circle op 21) and the posts of the chosen circle
 * (circle op 22), the first circle to begin with. Posting opens MoreActivity for the chosen
 * circle; its "con.broadcastreciver" broadcast reloads both lists. A post row hands its taps back
 * through Tos: a picture opens MatrixActivity, the reply icon or a comment opens the reply box
 * (circle op 24).
 */
public class HealthCircleCountActivity extends BaseActivity implements Tos {
	private GridView gv_circle;
	private TextView tv_title;
	/**
	 * Created once with an empty list and reused; queryContents clears and refills it rather than
	 * replacing it.
	 */
	private CircleContentAdapter contentAdapter;
	/**
	 * Null until the circle list arrives or a cell is tapped; queryContents sends whatever it
	 * holds, and MoreActivity receives it as "circleId".
	 */
	private String circleId;

	/**
	 * Reloads the circles, which in turn reloads the posts, whatever extras the broadcast carries.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			queryCircles();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_circle_count);
		tv_title = (TextView) findViewById(R.id.tv_title);
		gv_circle = (GridView) findViewById(R.id.gv_circle);
		contentAdapter = new CircleContentAdapter(this, this, new ArrayList<CircleContentEntity>());
		((ListView) findViewById(R.id.lv_content)).setAdapter(contentAdapter);

		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_fatie).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HealthCircleCountActivity.this, MoreActivity.class);
				// If tapped before the circle list loads, circleId is still null and MoreActivity
				// receives a null id.
				intent.putExtra("circleId", circleId);
				startActivity(intent);
			}
		});
		gv_circle.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CircleNameEntity circle = (CircleNameEntity) parent.getItemAtPosition(position);
				circleId = circle.getCircleId();
				tv_title.setText(circle.getCircleName());
				queryContents();
			}
		});
		// Registered here and unregistered in onDestroy, so the pair must stay in these two
		// callbacks.
		registerReceiver(receiver, new IntentFilter("con.broadcastreciver"));
		queryCircles();
	}

	@Override
	protected void onDestroy() {
		// Must match the registration in onCreate; without it the activity leaks the receiver.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** The circles; then the posts of the chosen one, the first circle while none is chosen. */
	private void queryCircles() {
		CommonReq req = new CommonReq();
		req.setOperType("21");
		GsonServlet<CommonReq, HealthCircleRes> servlet = new GsonServlet<CommonReq, HealthCircleRes>(this);
		servlet.request(req, HealthCircleRes.class);
		servlet.setUrl(Config.hut_Circle);
		servlet.setOnResponseEndListening(new OnResponseEndListening<CommonReq, HealthCircleRes>() {
			@Override
			public void onResponseEnd(CommonReq commonReq, HealthCircleRes commonRes, boolean result,
					String errmsg, int responseCode) {
				// Runs for every finished request; only a non-null error message is toasted, and
				// onResponseEndErr below does nothing, so errors show only here.
				if (errmsg != null) {
					ToastUtil.show(HealthCircleCountActivity.this, errmsg);
				}
			}

			@Override
			public void onResponseEndSuccess(CommonReq commonReq, HealthCircleRes commonRes, String errmsg,
					int responseCode) {
				// The grid adapter is replaced on every reload, and a null list is passed to
				// CircleMyAdapter as it is.
				List<CircleNameEntity> circles = commonRes.getHealthCircleList();
				gv_circle.setAdapter(new CircleMyAdapter(HealthCircleCountActivity.this, circles));
				// An existing choice is kept across reloads: if circle 3 is chosen when a
				// broadcast arrives, the grid refreshes and the posts of circle 3 reload.
				if (circleId == null && circles != null && circles.size() > 0) {
					circleId = circles.get(0).getCircleId();
					tv_title.setText(circles.get(0).getCircleName());
				}
				// Called even when the list is empty and circleId stays null, so the request then
				// goes out with no id.
				queryContents();
			}

			@Override
			public void onResponseEndErr(CommonReq commonReq, HealthCircleRes commonRes, String errmsg,
					int responseCode) {
			}
		});
	}

	/** The posts of the chosen circle, newest first, in place of the ones shown. */
	private void queryContents() {
		BastReq req = new BastReq();
		req.setId(circleId);
		req.setOperType("22");
		GsonServlet<BastReq, CircleContentEntityRes> servlet = new GsonServlet<BastReq, CircleContentEntityRes>(this);
		servlet.request(req, CircleContentEntityRes.class);
		servlet.setUrl(Config.hut_Circle);
		// No progress dialog for the post list, unlike the circle query, which keeps the servlet's
		// default.
		servlet.setShowDialog(false);
		servlet.setOnResponseEndListening(new OnResponseEndListening<BastReq, CircleContentEntityRes>() {
			@Override
			public void onResponseEnd(BastReq commonReq, CircleContentEntityRes commonRes, boolean result,
					String errmsg, int responseCode) {
				if (errmsg != null) {
					ToastUtil.show(HealthCircleCountActivity.this, errmsg);
				}
			}

			@Override
			public void onResponseEndSuccess(BastReq commonReq, CircleContentEntityRes commonRes, String errmsg,
					int responseCode) {
				// Clearing before adding makes each load a full replacement; a null post list
				// leaves the list empty.
				contentAdapter.clear();
				if (commonRes.getContentEntities() != null) {
					contentAdapter.addList(commonRes.getContentEntities());
				}
				// Notified once, after both the clear and the add, so the list redraws a single
				// time.
				contentAdapter.notifyDataSetChanged();
			}

			@Override
			public void onResponseEndErr(BastReq commonReq, CircleContentEntityRes commonRes, String errmsg,
					int responseCode) {
			}
		});
	}

	/**
	 * Callback from a post row's picture: opens MatrixActivity with that picture's url.
	 */
	@Override
	public void setGridDate(String url) {
		Intent intent = new Intent(this, MatrixActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	/** Opens the reply box; what is sent is added to the post's comments once the server has it. */
	@Override
	public void setListDate(final CircleContentEntity entity, final int position, final int type) {
		// Inflated without a parent because the popup window supplies the container.
		View view = getLayoutInflater().inflate(R.layout.circle_pinglun_layout, null, false);
		// Full-screen; the last argument makes the popup focusable, which the EditText needs to
		// receive typing.
		final PopupWindow popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popup.setAnimationStyle(R.style.AnimBottoms);
		// A translucent dark background dims the screen behind the reply box.
		popup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		final EditText et_content = (EditText) view.findViewById(R.id.et_content);
		// type 1 means a reply to the comment at position in the post's comments; any other type
		// replies to the post itself, and position is then not read.
		if (type == 1) {
			et_content.setHint("回复：" + entity.getCommentEntitys().get(position).getReplyName());
		}
		view.findViewById(R.id.bt_send).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ReplayTip req = new ReplayTip();
				req.setTopicId(entity.getId());
				// The text is sent trimmed, including when it is empty.
				req.setContent(et_content.getText().toString().trim());
				req.setPublishId(Config.getTbCustomer(HealthCircleCountActivity.this).getID());
				if (type == 1) {
					// For a reply to a comment, the chosen comment's originalId is sent as well.
					req.setOriginalId(entity.getCommentEntitys().get(position).getOriginalId());
				}
				req.setOperType("24");
				GsonServlet<ReplayTip, CommentEntity> servlet = new GsonServlet<ReplayTip, CommentEntity>(
						HealthCircleCountActivity.this);
				servlet.request(req, CommentEntity.class);
				servlet.setUrl(Config.hut_Circle);
				servlet.setOnResponseEndListening(new OnResponseEndListening<ReplayTip, CommentEntity>() {
					@Override
					public void onResponseEnd(ReplayTip commonReq, CommentEntity commonRes, boolean result,
							String errmsg, int responseCode) {
						// The box closes after every finished request, whether it succeeded or
						// not.
						popup.dismiss();
						if (errmsg != null) {
							ToastUtil.show(HealthCircleCountActivity.this, errmsg);
						}
					}

					@Override
					public void onResponseEndSuccess(ReplayTip commonReq, CommentEntity commonRes, String errmsg,
							int responseCode) {
						ToastUtil.show(HealthCircleCountActivity.this, "发送成功");
						// The returned comment is added to the shown post's own list, so the row
						// updates without reloading the posts; a post with no comment list is left
						// unchanged.
						if (entity.getCommentEntitys() != null) {
							entity.getCommentEntitys().add(commonRes);
						}
						contentAdapter.notifyDataSetChanged();
					}

					@Override
					public void onResponseEndErr(ReplayTip commonReq, CommentEntity commonRes, String errmsg,
							int responseCode) {
					}
				});
			}
		});
		// The post list is only the anchor for the window; CENTER with zero offsets puts the
		// full-screen popup over the whole screen.
		popup.showAtLocation((View) findViewById(R.id.lv_content), Gravity.CENTER, 0, 0);
	}
}
