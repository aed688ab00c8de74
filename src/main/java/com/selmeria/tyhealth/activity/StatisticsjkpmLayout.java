/*
 * Builds a health-ranking statistics screen from server responses. On construction it loads an
 * organization list, picks the target (customer or department) from the logged-in user's role, and
 * fires a combined-score request and a per-module-score request. The combined-score callback sets
 * fenshu, requests the history chart and starts a background thread that counts progress up to
 * fenshu, posting message 3 per step and message 2 at the end to mHandler, which redraws the dial,
 * score text and ranking fields. The per-module callback stores result and posts message 4 to fill
 * lv_slingle. Picking an organization in the popup replaces the static TargetId/TargetType and
 * repeats both score requests.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.ChooseConparyAdapter;
import com.selmeria.tyhealth.adapter.SlingleGreadeAdapters;
import com.selmeria.tyhealth.adapter.hut.StatisticsListAdapter;
import com.selmeria.tyhealth.entity.OrganizePojo;
import com.selmeria.tyhealth.entity.OrganizePojos;
import com.selmeria.tyhealth.entity.OrgnizeIntegrateScore;
import com.selmeria.tyhealth.entity.ScoreEntity;
import com.selmeria.tyhealth.entity.ScoreSumcount;
import com.selmeria.tyhealth.entity.hut.NcvTuRes;
import com.selmeria.tyhealth.request.BastReq;
import com.selmeria.tyhealth.request.GroupReq;
import com.selmeria.tyhealth.request.ScroeReq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.selmeria.tyhealth.view.RoundProgressBar;
import com.selmeria.tyhealth.view.XYDate;
import com.selmeria.tyhealth.view.chars.TestObj;
import com.selmeria.tyhealth.view.chars.ZhuCharsNewView;
import com.selmeria.tyhealth.view.chars.ZhuCharsStaticNewView;
import com.melnevik.base.gson.GsonServlet;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计 - 健康排名页面
 */
public class StatisticsjkpmLayout extends MainBaseLayout {


	protected static final int SELECT_JKZK = 1;

	/** 传递过来的图形高度 , 最终图形高度 */
	private int heigetHeiget = 550;

	/** 柱形图下标显示的字体大小 */
	private int sizes = 55;

	/** 默认登峰 显示 */
	private int dengfen = 5;

	private Context context;

	private Activity act;

	/**
	 * Copy of heigetObj rebuilt by setCount with only its first data set; it feeds healthView,
	 * while the unchanged original feeds healthStaticView.
	 */
	private TestObj heigetObj_new;

	private ProgressDialog progressDialog;

	// 分数动画进度
	private int progress = 0;
	/**
	 * Target of the count-up animation, parsed from the combined score; progress climbs from 0
	 * toward it one point per 30 ms.
	 */
	private int fenshu = 0;
	/**
	 * Chart data from the history response (operType 126); null until that callback runs, and it
	 * is assigned nowhere else.
	 */
	private TestObj heigetObj;

	// 动画显示效果
	private TranslateAnimation mShowActions;
	private LinearLayout tv_char;
	private LinearLayout ll_zhishu;
	private RatingBar ratingBar_Small;
	private RoundProgressBar mRoundProgressBar;
	private TextView tv_score;
	private TextView gongsi_sum;
	private TextView gongsi_count;
	private TextView bumen_sum;
	private TextView bumen_count;
	private TextView text_gongsi;
	private RelativeLayout xuanzhe_bumen;
	private GridView gv_annex;
	private ListView lv_slingle;
	private LinearLayout ll_healthView;
	private ZhuCharsNewView healthView;
	/**
	 * Per-module score list from the operType 124 response, read by handler case 4 to build the
	 * list adapter.
	 */
	private List<ScoreEntity> result;
	private PopupWindow mpopuWindow;
	/**
	 * Organization list from the operType 125 response; the popup shows it and its click position
	 * indexes it, and while it is null the popup list gets no adapter.
	 */
	private List<OrganizePojos> csmgroup;
	private ListView lv_dingyue;

	public static List<OrganizePojos> groups;
	 private ChooseConparyAdapter adapters;
	/**
	 * Static, so shared by every instance: set in the constructor from the login role, replaced on
	 * popup selection, and read by getScores and SignleScore when they build requests.
	 */
	public static String TargetId;
	public static String TargetType;
	private LinearLayout ll_refacrot;
	private ZhuCharsStaticNewView healthStaticView;
	/**
	 * Combined-score response, read by handler cases 2 and 3 for the ranking texts, rating and
	 * dial background.
	 */
	private OrgnizeIntegrateScore pmRes;
	private TextView tv_sum;
	private List<XYDate> dateTijian;
	private StatisticsListAdapter adapterTijian;
	public StatisticsjkpmLayout(Context context,Activity act, int screenHeight,
			int heigetHeigets, int sizess, String index_menu) {
		super(context, R.layout.hut_pm,act);
		this.context = context;
		this.act = act;
		// heigetObj has no initializer and is only set in the history callback, so at this point
		// the passed height is always taken.
		if (heigetObj == null) {
			this.heigetHeiget = heigetHeigets;
		}
		this.sizes = sizess;
		insertCompary();
		// Slide-in that starts one full own height below its place (Y from 1 to 0, relative to
		// self) and lasts 300 ms; handler case 2 plays it on tv_char.
		mShowActions = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, //
				Animation.RELATIVE_TO_SELF, 0, //
				Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);
		mShowActions.setDuration(300);
		tv_char = (LinearLayout) findViewById(R.id.tv_char);
		ll_zhishu = (LinearLayout) findViewById(R.id.ll_zhishu);
		ratingBar_Small = (RatingBar) findViewById(R.id.ratingbar_Small);
		mRoundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
		tv_score = (TextView) findViewById(R.id.tv_score);
 		gongsi_sum = (TextView) findViewById(R.id.gongsi_sum);
		gongsi_count = (TextView) findViewById(R.id.gongsi_count);
		bumen_sum = (TextView) findViewById(R.id.bumen_sum);
		bumen_count = (TextView) findViewById(R.id.bumen_count);
		text_gongsi = (TextView) findViewById(R.id.text_gongsi);
		text_gongsi.setText( Config.getTbCustomer(act).getDepartment());
		// Role 1 queries by customer id with type "01"; any other role queries by department id
		// with type "02".
		if (Config.getTbCustomer(act).getLoginRole().equals(1)) {
			TargetId = Config.getTbCustomer(act).getCustId();
			TargetType = "01";
		} else {
			TargetId = Config.getTbCustomer(act).getDepartId();
			TargetType = "02";
		}
		// Only with both target values present are the score requests sent and the popup trigger,
		// charts and list looked up; otherwise those view fields stay null.
		if(TargetId!=null&&TargetType!=null){
			getScores();
			SignleScore();

			xuanzhe_bumen = (RelativeLayout) findViewById(R.id.xuanzhe_bumen);
			xuanzhe_bumen.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					initmPopuWindow();
				}
			});

			gv_annex = (GridView) findViewById(R.id.gv_annex);
			ll_healthView = (LinearLayout) findViewById(R.id.ll_healthView);
			healthView = (ZhuCharsNewView) findViewById(R.id.healthView);
			healthStaticView = (ZhuCharsStaticNewView) findViewById(R.id.healthStaticView);
			initlayout();
 			// 设置点击事件
			gv_annex.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
				}
			});

			// 设置刷新
			ll_refacrot = (LinearLayout) findViewById(R.id.ll_refacrot);
			ll_refacrot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			// Minimum height is the measured height plus a tenth, e.g. 200 gives 220, after which
			// the layout height is set to heigetHeiget.
			int physicalWidth = ll_healthView.getMeasuredHeight();

			ll_healthView.setMinimumHeight(physicalWidth / 10 + physicalWidth);
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_healthView
					.getLayoutParams();
			linearParams.height = this.heigetHeiget;
			ll_healthView.setLayoutParams(linearParams);
		}
	}

	/**
	 * 创建 动画效果
	 */
	private void setProgressDialog() {
		// Resetting progress restarts the count from 0 each call; with fenshu 85 the thread sends
		// 85 step messages about 30 ms apart (about 2.5 s), and with fenshu 0 it skips the loop
		// and sends only message 2.
		progress = 0;
		new Thread() {
			@Override
			public void run() {
				super.run();
				while (progress < fenshu) {
					progress++;
					mHandler.sendEmptyMessage(3);
					try {
						Thread.sleep(30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (progress >= fenshu) {
					mHandler.sendEmptyMessage(2);
				}

				dismissDialog();

			}
		}.start();
	}

	// 初始化列表
	private void initlayout() {
		 // Only looks up lv_slingle, which handler case 4 later fills.
		 lv_slingle = (ListView) findViewById(R.id.lv_slingle);
		LayoutInflater.from(context);

	}

	// 设置最高登峰
	private void setCount() {

		// Needs at least one data set: get(0) throws on an empty list, and the first set's two
		// arrays must be at least as long as the x labels.
		String[] obj = heigetObj.getX();
		heigetObj.getY();
		XYDate date = heigetObj.getDates().get(0);
		XYDate xyDate = new XYDate(date.getXyDates(), date.getXyDate(), true);

		// 数据
		String[] xyDate1 = xyDate.getXyDate();
		// 点横线
		String[] xyDates1 = xyDate.getXyDates();

		int smu = 0;
		int count = obj.length;

		// smu always equals i, so these are straight copies of the same length and order, e.g. 3
		// labels give three 3-element arrays.
		String[] x = new String[count ];
		String[] xyDate2 = new String[count];
		String[] xyDates2 = new String[count];

		// 复制所有点的数据
		for (int i = 0; i < obj.length; i++) {
 				x[smu] = obj[i];
				xyDate2[smu] = xyDate1[i];
				xyDates2[smu] = xyDates1[i];
				smu = smu + 1;
 		}
		xyDate.setXyDate(xyDate2);
		xyDate.setXyDates(xyDates2);

		// The single rebuilt data set replaces all sets in the copy, so any further sets of
		// heigetObj are not drawn by healthView.
		List<XYDate> arrayList = new ArrayList<XYDate>();
		arrayList.add(xyDate);
		heigetObj_new.setDates(arrayList);
		heigetObj_new.setX(x);

		// healthView gets the rebuilt copy with dengfen (5); healthStaticView gets the original
		// with two caption strings.
		healthView.setInfo(heigetObj_new, dengfen);
		healthStaticView.setInfo(heigetObj, "(平均分)", "(部门)");
	}
	public void initmPopuWindow(){
		//布局文件转换成view对象
		View compary=act.getLayoutInflater().inflate(R.layout.popview_subscribe, null);
 		
		// -1, -1 makes the popup match the parent in both directions; the last argument makes it
		// focusable.
		mpopuWindow = new PopupWindow(compary, -1,-1,true);
		mpopuWindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		mpopuWindow.setBackgroundDrawable(dw);
		mpopuWindow.setBackgroundDrawable(new BitmapDrawable());
		mpopuWindow.setOutsideTouchable(true);
		mpopuWindow.setFocusable(true);

		// Any touch reaching the root view dismisses the popup and drops the reference; returning
		// false leaves the event unconsumed.
		compary.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mpopuWindow != null && mpopuWindow.isShowing()) {
					mpopuWindow.dismiss();
					mpopuWindow = null;

 				}
				return false;
			}
		});
		ListView listview=(ListView) compary.findViewById(R.id.lv_dingyue);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The position indexes csmgroup, the same list the adapter shows; a selection
				// updates the label and the static target, re-runs both score requests, then
				// closes the popup.
				if(csmgroup.get(position)!=null){
					adapters.notifyDataSetChanged();
					text_gongsi.setText(csmgroup.get(position).getOrganizeName());
					TargetId=csmgroup.get(position).getOrganizeId();
					TargetType=csmgroup.get(position).getOrganizeType();
					getScores();
					SignleScore();
					if (mpopuWindow != null && mpopuWindow.isShowing()) {
						mpopuWindow.dismiss();
						mpopuWindow = null;

					}
				}

			}
		});
		if(csmgroup!=null){
			adapters = new ChooseConparyAdapter(csmgroup, act);
			listview.setAdapter(adapters);

		}

        // Shown centered in the window that holds tv_score.
        mpopuWindow.showAtLocation(tv_score, Gravity.CENTER,0,0);
		
	}
	// 切换公司
	private void insertCompary() {
		// Requests the organization list (operType 125) for the logged-in customer; a null
		// response leaves csmgroup as it was.
		GroupReq req = new GroupReq();
		req.setId(Config.getTbCustomer(act).getCustId());
		req.setOperType("125");

		GsonServlet<GroupReq, OrganizePojo> hospitallistServlet = new GsonServlet<GroupReq, OrganizePojo>(act);
		// 设置访问路径页面
		hospitallistServlet.setUrl(Config.hut_Url);
		// 执行请求
		hospitallistServlet.request(req, OrganizePojo.class);

		// 设置请求结束事件回调
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GroupReq, OrganizePojo>() {

					@Override
					public void onResponseEnd(GroupReq commonReq,
							OrganizePojo commonRes, boolean result,
							String errmsg, int responseCode) {
					}

					@Override
					public void onResponseEndSuccess(GroupReq commonReq,
							OrganizePojo commonRes, String errmsg,
							int responseCode) {
						// 成功的情况
						if (commonRes != null) {
							csmgroup=commonRes.getOrganizeList();
							for(int i=0;i<csmgroup.size();i++){
								if(csmgroup.get(i)!=null){
									OrganizePojos gro=csmgroup.get(i);
									Config.organizes.add(gro);
								}
								Config.organizes.clear();
							}

						} else {
							return;
						}

					}

					@Override
					public void onResponseEndErr(GroupReq commonReq,
							OrganizePojo commonRes, String errmsg,
							int responseCode) {
					}
				});
	}
	
	
	// 按模块查询积分详情
		private void SignleScore() {
			// Requests per-module scores (operType 124) for the current target; success stores
			// result, posts message 4 only for a non-empty list, and restarts the count-up either
			// way.
			ScroeReq sing = new ScroeReq();
			sing.setTargetId(TargetId);
			sing.setTargetType(TargetType);

			sing.setOperType("124");

			GsonServlet<ScroeReq, ScoreSumcount> paiming = new GsonServlet<ScroeReq, ScoreSumcount>(
					act);
			// 设置访问路径页面
			paiming.setUrl(Config.hut_Url);
			// 执行请求
			paiming.request(sing, ScoreSumcount.class);
			paiming.setShowDialog(false);
			// 设置请求结束事件回调
			paiming.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ScroeReq, ScoreSumcount>() {

				@Override
				public void onResponseEnd(ScroeReq commonReq,
						ScoreSumcount commonRes, boolean result, String errmsg,
						int responseCode) {
				}

				@Override
				public void onResponseEndSuccess(ScroeReq commonReq,
						ScoreSumcount commonRes, String errmsg, int responseCode) {
					// 成功的情况
					if (commonRes != null) {
						result = commonRes.getResult();
						if (result != null) {
							if (result.size() > 0) {
								mHandler.sendEmptyMessage(4);
							}
						}
						setProgressDialog();

					} else {
						return;
					}

				}

				@Override
				public void onResponseEndErr(ScroeReq commonReq,
						ScoreSumcount commonRes, String errmsg, int responseCode) {
				}
			});
		}
		
		// 查询综和得分详情
		private void getScores() {
			// Requests the combined score (operType 123) for the current target; this is the only
			// source of pmRes and fenshu.
			ScroeReq sir = new ScroeReq();
			sir.setTargetId(TargetId);
			sir.setTargetType(TargetType);

			sir.setOperType("123");
			GsonServlet<ScroeReq, OrgnizeIntegrateScore> gsServlet = new GsonServlet<ScroeReq, OrgnizeIntegrateScore>(act);
			gsServlet.setUrl(Config.hut_Url);
			gsServlet.request(sir, OrgnizeIntegrateScore.class);
			gsServlet.setShowDialog(false);
			// 设置请求事件结束事件回调
			gsServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ScroeReq, OrgnizeIntegrateScore>() {

						@Override
						public void onResponseEnd(ScroeReq commonReq,
								OrgnizeIntegrateScore commonRes, boolean result,
								String errmsg, int responseCode) {

						}

						@Override
						public void onResponseEndSuccess(ScroeReq commonReq,
								OrgnizeIntegrateScore commonRes, String errmsg,
								int responseCode) {
							if (commonRes != null) {
								pmRes = commonRes;
								// A null score counts as 0, so "78" gives 78 and null gives 0; a
								// non-numeric string makes parseInt throw NumberFormatException.
								fenshu = Integer.parseInt(pmRes.getScore()==null?"0":pmRes.getScore());
 								Canlen(); // 查询历史得分
							}
							// Runs even when the response is null, animating to whatever fenshu
							// held before.
							setProgressDialog();

						}

						@Override
						public void onResponseEndErr(ScroeReq commonReq,
								OrgnizeIntegrateScore commonRes, String errmsg,
								int responseCode) {
						}
					});
		}

		// 查询历史图表
		private void Canlen() {
			// Always queries the history by the logged-in customer's id rather than TargetId, so
			// choosing another organization does not change the request this sends.
			BastReq req = new BastReq();
			req.setId(Config.getTbCustomer(act).getCustId());
			req.setOperType("126");

			GsonServlet<BastReq, NcvTuRes> hospit = new GsonServlet<BastReq, NcvTuRes>(act);
			// 设置访问路径页面
			hospit.setUrl(Config.hut_Url);
			// 执行请求
			hospit.request(req, NcvTuRes.class);
			// 设置请求结束事件回调
			hospit.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<BastReq, NcvTuRes>() {
				@Override
				public void onResponseEnd(BastReq commonReq,
						NcvTuRes commonRes, boolean result, String errmsg,
						int responseCode) {
				}

				@Override
				public void onResponseEndSuccess(BastReq commonReq,
						NcvTuRes commonRes, String errmsg, int responseCode) {

					heigetObj = commonRes.getReturnChar();
					if (heigetObj != null) {
						// The clone keeps heigetObj intact for healthStaticView while setCount
						// rewrites the copy's data.
						heigetObj_new = heigetObj.clone();
						setCount();
					}

				}

				@Override
				public void onResponseEndErr(BastReq commonReq,
						NcvTuRes commonRes, String errmsg, int responseCode) {
				}
			});
		}
		/**
		 * Sizes the list to show every row without scrolling itself: each row is built through the
		 * adapter and measured unconstrained, a third of the first row's height is added once,
		 * then the dividers between rows. Example: 3 rows of 90 px and a 2 px divider give 270 +
		 * 30 + 2 × 2 = 304.
		 */
		public void setListViewHeight(ListView listview) {
	        ListAdapter listAdapter = listview.getAdapter();
	        if (listAdapter == null) {
	            return;
	        }
	        int len = listAdapter.getCount();
	            int totalHeight = 0;
	            for (int i = 0; i < len; i++) {
	                View listItem = listAdapter.getView(i, null, listview);
	                listItem.measure(0, 0);
	                totalHeight =totalHeight+ listItem.getMeasuredHeight();
	                if(i==0){
	                	totalHeight =totalHeight+ listItem.getMeasuredHeight()/3;

	                }	            
	             }
	            ViewGroup.LayoutParams params = listview.getLayoutParams();
	            params.height = totalHeight
	                    + (listview.getDividerHeight() * (listAdapter.getCount() - 1));
	            listview.setLayoutParams(params);
	    }

	/**
	 * 退出进度条
	 */
	private void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 过滤字符
	 * 
	 * @param text
	 */
	private void setTextView(TextView textView, String text) {
		// A null text shows as "未知" instead of an empty field.
		textView.setText(text == null ? "未知" : text);
	}

	// 用于进度条完成时页面更新
	Handler mHandler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				if (heigetObj != null) {
					healthStaticView.setInfo(heigetObj, "(平均分)", "(部门)");
					healthView.setInfo(heigetObj, dengfen);
					heigetObj.getX();

					List<XYDate> dates = heigetObj.getDates();

					if (dates != null && dates.size() > 0) {
						XYDate xyDate = dates.get(0);
						xyDate.getXyDate();

						setProgressDialog();
					}
				}
				break;
				// Sent once the count reaches fenshu: fills the four ranking texts and the rating
				// (a null grade counts as 0), then slides tv_char into view.
				case 2:
					if (pmRes != null) {
						setTextView(gongsi_sum, pmRes.getCustCount());
 						setTextView(gongsi_count, pmRes.getBenGsPm());
 						setTextView(bumen_sum, pmRes.getBenGsCount());
 						setTextView(bumen_count, pmRes.getFenGsPm());
						ratingBar_Small.setRating(Float.parseFloat(pmRes.getGrade()== null?"0":pmRes.getGrade()));
						tv_char.startAnimation(mShowActions);
						tv_char.setVisibility(View.VISIBLE);
 					}
					break;
				// One count step: when a score is present the dial background follows the current
				// value, 80 and up zhishu_zc, 70–79 zhishu_yb, 60–69 zhishu_yjklj, below 60
				// zhishu_yjk, so a score of 85 passes through all four and ends on zhishu_zc.
				case 3:
					if(pmRes.getScore()!=null&&!"".equals(pmRes.getScore())){
						if (progress >=80) {
							ll_zhishu.setBackgroundResource(R.drawable.zhishu_zc);
						} else if (progress >= 70 && progress < 80) {
							ll_zhishu.setBackgroundResource(R.drawable.zhishu_yb);
						} else if (progress >= 60 && progress < 70) {
							ll_zhishu.setBackgroundResource(R.drawable.zhishu_yjklj);
						} else if (progress < 60 ) {
							ll_zhishu.setBackgroundResource(R.drawable.zhishu_yjk);
						}
					}

					mRoundProgressBar.setProgress(progress);
					tv_score.setText("" + progress);
					break;
				// Builds the per-module adapter and then resizes the list, since setListViewHeight
				// returns early while the list has no adapter.
				case 4:
 					if(result!=null&&result.size()>0){
					SlingleGreadeAdapters adapter=new SlingleGreadeAdapters(context,result);
					lv_slingle.setAdapter(adapter);
					setListViewHeight(lv_slingle);
  					}
			default:
				break;
			}
		}
	};

}
