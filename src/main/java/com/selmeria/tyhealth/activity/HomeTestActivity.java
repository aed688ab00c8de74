/*
 * Shows a swipeable gallery of health-check categories and, below it, a fragment with the
 * signed-in customer's readings for the selected category. Selecting a gallery item reduces its
 * position modulo Config.titleString.length to a category index. If that category's list is
 * already cached, the matching message goes straight to mHandler. Otherwise a select* method sends
 * a ModelReq to Config.hut_Url, and its listener stores the returned list and posts the same
 * message. mHandler then creates the fragment if needed, hands it the cached list, swaps it into
 * the R.id.fragment container and closes the loading dialog, while a background thread fills time,
 * the last-date value every request carries, two seconds after creation.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.DongMaiFragment;
import com.selmeria.tyhealth.activity.hut.GumiduFragment;
import com.selmeria.tyhealth.activity.hut.MedicineFragment;
import com.selmeria.tyhealth.activity.hut.OsteoporosisFragment;
import com.selmeria.tyhealth.activity.hut.PeopleFragment;
import com.selmeria.tyhealth.activity.hut.VisionFragment;
import com.selmeria.tyhealth.activity.hut.WeightAndHeight;
import com.selmeria.tyhealth.activity.hut.XueTangFragment;
import com.selmeria.tyhealth.activity.hut.XueYaFragment;
import com.selmeria.tyhealth.activity.hut.XxueguanFragment;
import com.selmeria.tyhealth.adapter.NiuBiAdapter;
import com.selmeria.tyhealth.entity.hut.ArteryHardening;
import com.selmeria.tyhealth.entity.hut.ArteryHardeningList;
import com.selmeria.tyhealth.entity.hut.BodyComposition;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensity;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensityList;
import com.selmeria.tyhealth.entity.hut.Cardiovascular;
import com.selmeria.tyhealth.entity.hut.CardiovascularList;
import com.selmeria.tyhealth.entity.hut.MentalStress;
import com.selmeria.tyhealth.entity.hut.MentalStressList;
import com.selmeria.tyhealth.entity.hut.TbBloodSugar;
import com.selmeria.tyhealth.entity.hut.TbBloodSugarList;
import com.selmeria.tyhealth.entity.hut.TbBloodpressure;
import com.selmeria.tyhealth.entity.hut.TbBloodpressureList;
import com.selmeria.tyhealth.entity.hut.TbHeightWeight;
import com.selmeria.tyhealth.entity.hut.TbHeightWeightList;
import com.selmeria.tyhealth.entity.hut.TbInBody;
import com.selmeria.tyhealth.entity.hut.TbInBodyList;
import com.selmeria.tyhealth.entity.hut.Vision;
import com.selmeria.tyhealth.entity.hut.VisionList;
import com.selmeria.tyhealth.request.hut.ModelReq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.GsonServlet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The cached lists are shared by three parties: the gallery listener reads them to decide whether
 * to fetch, the success listeners replace them, and mHandler passes them to fragments. A list that
 * has been fetched and is non-empty is reused on later selections instead of being requested
 * again.
 */
public class HomeTestActivity extends BaseActivity implements View.OnClickListener {
	/**冒头布局**/
	private Button btn_back;

	/** 本类对象 ***/
	private Context context;
	/**
	 * Number of gallery categories, read once when the activity is constructed; it is both the
	 * modulus that turns a raw gallery position into a category index and the step used to align
	 * the starting selection.
	 */
	private int len = Config.titleString.length;
	/* 动画 */
	private Animation animation1;
	/**
	 * Played on the fragment container when blood sugar is shown after the gallery moved to a
	 * higher position than at the last blood sugar display; animation1 covers equal or lower
	 * positions.
	 */
	private Animation animation2;
	/**
	 * Played on the container as soon as the blood pressure or blood sugar item is selected,
	 * before any data is fetched or shown.
	 */
	private Animation animation3;
	/* 九宫格adapter */
	private NiuBiAdapter adapter;
	/**
	 * Shows the icon for the current category, looked up in Config.imageInteger_jian by category
	 * index, so that array needs at least len entries.
	 */
	private ImageView iv_img;
	/**
	 * Uses its own adapter positions rather than category indexes; positions are only reduced
	 * modulo len in the selection listener.
	 */
	private Gallery gallery;

	/**
	 * Raw gallery position of the latest selection, written by the gallery listener on every
	 * selection.
	 */
	private int postion1 = 0;
	/**
	 * Raw gallery position at the last blood sugar display; only the SUGAR_FRAGMENT case updates
	 * it. Example: last sugar display at 1073741826, sugar selected again at 1073741835, so
	 * postion2 < postion1 and animation2 plays, after which postion2 becomes 1073741835.
	 */
	private int postion2 = 0;
	/**
	 * Customer ID sent as userId in every request; overwritten in initview from
	 * Config.getTbCustomer before any request can be made.
	 */
	private String idCard = "";

	/**
	 * Shown while the scroll view is scrolled more than 200 pixels down on API 14 or later, and
	 * hidden at 200 or less.
	 */
	private ImageView iv_hide;

	/**
	 * The same object as context, kept typed as FragmentActivity for the support fragment manager
	 * and passed to GsonServlet and the loading dialog helper.
	 */
	private FragmentActivity act;
	/* 查询时间 */
	private String time;
	/* 进度dialog */
	private ProgressDialog progressDialog;
	/* 滚动view */
	private ScrollView sv_scroll;
	/* 加载布局 */
	private LinearLayout linearLayout;
	/* 身体成分数据 */
	private List<TbInBody> tbInBodies;
	/* 身高体重数据 */
	private List<TbHeightWeight> heightWeights;
	/* 血糖数据 */
	private List<TbBloodSugar> bloodSugars;
	/* 骨密度数据 */
	private List<BoneMineralDensity> boneMineralDensities;
	/* 心血管数据 */
	private List<Cardiovascular> cardiovasculars;
	/* 精神压力数据 */
	private List<MentalStress> mentalStresses;
	/* 血压数据 */
	private List<TbBloodpressure> bloodpressures;
	
	/**
	 * Cached vision list in the order the server returned it; the DZSL case hands the fragment a
	 * reversed copy and leaves this list untouched.
	 */
	private List<Vision> visions;

	/**
	 * Cached artery readings; null until the first successful response, then replaced as a whole
	 * by each later success.
	 */
	private List<ArteryHardening> arteryHardenings;

	private List<BodyComposition> bodyComposition;

	/**
	 * Passed to PeopleFragment together with the body composition list.
	 */
	private WindowManager wm;

	/* fragment */
	private PeopleFragment peopleFragment;
	/**
	 * Each fragment field is created on its first display and reused afterwards; only its data is
	 * reset through setVluse before it is swapped back into the container.
	 */
	private WeightAndHeight weightandheight;
	private XueTangFragment xuetangFragment;
	
	private OsteoporosisFragment osteoporosisFragment;
	
	private GumiduFragment gumiduFragment;
	private DongMaiFragment dongmaiFragment;
	private XxueguanFragment xinxueguanFragment;
	private MedicineFragment medicineFragment;
	private XueYaFragment xueyaFragment;
	private VisionFragment visionFragment;
	/**
	 * Message codes for mHandler. They do not follow the category index: category 0 posts
	 * HEIGHT_FRAGMENT, 1 posts BODY_FRAGMENT, 2 posts DZSL_FRAGMENT, 3 posts SUGAR_FRAGMENT, 4
	 * posts ARTERIOSCLEROSIS_FRAGMENT and 5 posts DENSITY_FRAGMENT, while 6 to 8 match their
	 * codes.
	 */
	protected static final int BODY_FRAGMENT = 0;
	protected static final int HEIGHT_FRAGMENT = 1;
	protected static final int SUGAR_FRAGMENT = 2;
	protected static final int DZSL_FRAGMENT = 3;
	protected static final int DENSITY_FRAGMENT = 4;
	protected static final int ARTERIOSCLEROSIS_FRAGMENT = 5;
	protected static final int CARDIOVASCULAR_FRAGMENT = 6;
	protected static final int MENTAL_FRAGMENT = 7;
	protected static final int PRESSURE_FRAGMENT = 8;
	/**
	 * Created during activity construction on the main thread, so it is bound to the main looper;
	 * routing every display through it lets response callbacks trigger fragment transactions on
	 * the UI thread, whatever thread those callbacks arrive on.
	 */
	Handler mHandler = new Handler() {

		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			// A new transaction is begun for each message and is committed only by the case that
			// handles that message.
			FragmentTransaction beginTransaction = act
					.getSupportFragmentManager().beginTransaction();
			switch (msg.what) {

			case BODY_FRAGMENT:
				if (null == peopleFragment) {
					peopleFragment = new PeopleFragment();
				} else {
					peopleFragment = peopleFragment;
				}
				// The list is whatever is cached when the message is handled; after a failed first
				// fetch that is null, and the fragment receives it as is.
				peopleFragment.setVluse(tbInBodies, wm);
				beginTransaction.replace(R.id.fragment, peopleFragment);
				// commitAllowingStateLoss lets the swap go through even when a response arrives
				// after the activity has saved its state, at the cost of that change not being
				// restored.
				beginTransaction.commitAllowingStateLoss();
				// Closes the dialog opened by the fetch that led here; on cached displays it
				// targets an earlier dialog or nothing.
				dismissDialog();
				break;

			case HEIGHT_FRAGMENT:
				if (null == weightandheight) {
					weightandheight = new WeightAndHeight();
				} else {
					weightandheight = weightandheight;
				}
				weightandheight.setVluse(heightWeights);
				beginTransaction.replace(R.id.fragment, weightandheight);
				beginTransaction.commitAllowingStateLoss();
				dismissDialog();
				break;

			case SUGAR_FRAGMENT:
				// Picks the slide direction from the previous and current raw positions, then
				// records the current one for the next comparison.
				if (postion2 < postion1) {
					linearLayout.startAnimation(animation2);
				} else {
					linearLayout.startAnimation(animation1);
				}
				postion2 = postion1;
				if (null == xuetangFragment) {
					xuetangFragment = new XueTangFragment();
				} else {
					xuetangFragment = xuetangFragment;
				}
				xuetangFragment.setVluse(bloodSugars);
				beginTransaction.replace(R.id.fragment, xuetangFragment);
				beginTransaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case DENSITY_FRAGMENT:
				if (null == gumiduFragment) {
					gumiduFragment = new GumiduFragment();
				} else {
					gumiduFragment = gumiduFragment;
				}
				gumiduFragment.setVluse(boneMineralDensities);
				beginTransaction.replace(R.id.fragment, gumiduFragment);
				beginTransaction.commitAllowingStateLoss();
				dismissDialog();
				break;

			case ARTERIOSCLEROSIS_FRAGMENT:
				if (null == dongmaiFragment) {
					dongmaiFragment = new DongMaiFragment();
				} else {
					dongmaiFragment = dongmaiFragment;
				}
				dongmaiFragment.setVluse(arteryHardenings);
				beginTransaction.replace(R.id.fragment, dongmaiFragment);
				beginTransaction.commitAllowingStateLoss();
				dismissDialog();
				break;

			case CARDIOVASCULAR_FRAGMENT:
				if (null == xinxueguanFragment) {
					xinxueguanFragment = new XxueguanFragment();
				} else {
					xinxueguanFragment = xinxueguanFragment;
				}
				xinxueguanFragment.setVluse(cardiovasculars);
				beginTransaction.replace(R.id.fragment, xinxueguanFragment);
				beginTransaction.commitAllowingStateLoss();
				dismissDialog();
				break;

			case MENTAL_FRAGMENT:
				if (null == medicineFragment) {
					medicineFragment = new MedicineFragment();
				} else {
					medicineFragment = medicineFragment;
				}
				medicineFragment.setVluse(mentalStresses);
				beginTransaction.replace(R.id.fragment, medicineFragment);
				beginTransaction.commitAllowingStateLoss();
				dismissDialog();
				break;

			case PRESSURE_FRAGMENT:
				if (null == xueyaFragment) {
					xueyaFragment = new XueYaFragment();
				} else {
					xueyaFragment = xueyaFragment;
				}
				xueyaFragment.setVluse(bloodpressures);
				beginTransaction.replace(R.id.fragment, xueyaFragment);
				beginTransaction.commitAllowingStateLoss();
				dismissDialog();
				break;

			case DZSL_FRAGMENT:
				if (null == visionFragment) {
					visionFragment = new VisionFragment();
				}
				// The lists here come newest first (the other pages show get(0)); the vision
				// page selects its last reading, so it gets them reversed.
				List<Vision> oldestFirst = null;
				if (null != visions) {
					// Copying before reversing keeps the cached list in server order, so the
					// gallery's emptiness check and the next reversal both see the original list.
					oldestFirst = new ArrayList<Vision>(visions);
					Collections.reverse(oldestFirst);
				}
				// With no cached list the fragment receives null, not an empty list.
				visionFragment.setVluse(oldestFirst);
				beginTransaction.replace(R.id.fragment, visionFragment);
				beginTransaction.commitAllowingStateLoss();
				dismissDialog();
				break;

			// Unknown codes are ignored.
			default:
				break;
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before initview looks up its views.
		setContentView(R.layout.hometest_activity);
		context = this;
		act = this;
		initview();
		// Started after the views and listener are in place; requests sent before this thread
		// finishes carry a null last date.
		new MyThread().start();

	}

	/**
	 * 初始化
	 */
	private void initview() {
		btn_back = (Button) findViewById(R.id.btn_back);
		
		btn_back.setOnClickListener(this);
		// Read once, so the ID stays fixed for the life of this activity.
		idCard = Config.getTbCustomer(this).getID();

		// index_you and index_zuo are the two slide-in directions for blood sugar; out_you plays
		// on selecting blood sugar or blood pressure.
		animation1 = AnimationUtils.loadAnimation(context, R.anim.index_you);
		animation2 = AnimationUtils.loadAnimation(context, R.anim.index_zuo);
		animation3 = AnimationUtils.loadAnimation(context, R.anim.out_you);

		iv_hide = (ImageView) findViewById(R.id.iv_hide);

		gallery = (Gallery) findViewById(R.id.gallery);
		iv_img = (ImageView) findViewById(R.id.iv_img);
		// 创建gallery的适配器
		adapter = new NiuBiAdapter(context);
		// 为Gallery设置适配器
		gallery.setAdapter(adapter);
		// Starts near the middle of the int range, rounded down to a multiple of len so the first
		// item has category index 0. If len were 9, 1073741823 % 9 is 0, so the selection is
		// 1073741823 itself and position % 9 gives 0.
		gallery.setSelection((Integer.MAX_VALUE / 2) - ((Integer.MAX_VALUE / 2)
				% len));
		linearLayout = (LinearLayout) findViewById(R.id.fragment);

		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// With this set to false, onItemSelected fires only for the item a fling settles on, not
		// for each item passed, so a fast swipe issues at most one fetch.
		gallery.setCallbackDuringFling(false); // 这个只针对于快速滑动，不发生滑动时一直为true
		// gallery 的点击事件
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Category index of the current selection, recomputed on each callback.
			private int p;

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
		 // The raw position is kept for the blood sugar slide direction before being reduced to a
		 // category index.
		 postion1 = position;
		 adapter.setSelectItem(position);
		 // With len 9 and the start at 1073741823, position 1073741831 gives p = 8, the blood
		 // pressure branch.
		 p = position % Config.titleString.length;
		iv_img.setImageResource(Config.imageInteger_jian[p]);

				Log.i("SystemMainLayout", "position:  "
						+ position % Config.titleString.length); // 这里需要取余
				// Each branch either posts the display message at once when a non-empty list is
				// cached, or starts a fetch whose listener posts it later. An index outside 0 to 8
				// only changes the icon.
				if (p == 8) {
					/***************** 血压 **********************/
					linearLayout.startAnimation(animation3);
					if (null != bloodpressures && bloodpressures.size() != 0) {
						mHandler.sendEmptyMessage(PRESSURE_FRAGMENT);
					} else {
						selectXy();
					}
				} else if (p == 5) {
					/***************** 骨密度 **********************/
					if (null != boneMineralDensities
							&& boneMineralDensities.size() != 0) {
						mHandler.sendEmptyMessage(DENSITY_FRAGMENT);
					} else {
						selectGmd();
					}
				} else if (p == 0) {
					/***************** 基础检查 **********************/
					if (null != heightWeights && heightWeights.size() != 0) {
						mHandler.sendEmptyMessage(HEIGHT_FRAGMENT);
					} else {
						selectJcjc();
					}
				} else if (p == 1) {
					/***************** 人体成份 **********************/
					if (tbInBodies ==null) {
						selectRtcf();
					} else {
						mHandler.sendEmptyMessage(BODY_FRAGMENT);
					}
				} else if (p == 3) {
					/******************** 血糖 *******************/
					linearLayout.startAnimation(animation3);
					if (bloodSugars!=null &&  bloodSugars.size() !=0) {
						mHandler.sendEmptyMessage(SUGAR_FRAGMENT);
					} else {
						selectXt();
					}
				} else if (p == 6) {
					/******************* 心血管 ********************/
					if (cardiovasculars!=null && cardiovasculars.size() !=0) {
						mHandler.sendEmptyMessage(CARDIOVASCULAR_FRAGMENT);
					} else {
						selectXug();
					}
				} else if (p == 4) {
					/***************** 动脉硬化 **********************/
					if (arteryHardenings != null && (arteryHardenings).size() != 0) {
						mHandler.sendEmptyMessage(ARTERIOSCLEROSIS_FRAGMENT);
					} else {
						selectDmyh();
					}
				} else if (p == 7) {
					/****************** 精神压力 *********************/
					if (mentalStresses!=null && mentalStresses.size() !=0) {
						mHandler.sendEmptyMessage(MENTAL_FRAGMENT);
					} else {
						selectJSYL();
					}
				} else if (p == 2) {
					/***************** 视力 **********************/
					if (null != visions && visions.size() != 0) {
						mHandler.sendEmptyMessage(DZSL_FRAGMENT);
					} else {
						selectDzsl();
					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		sv_scroll = (ScrollView) findViewById(R.id.sv_scroll);
		// Toggles iv_hide during drags; returning false leaves the event to the ScrollView, so
		// scrolling itself still works.
		sv_scroll.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					int scrollY = v.getScrollY();
					int height = v.getHeight();
					int scrollViewMeasuredHeight = sv_scroll.getChildAt(0)
							.getMeasuredHeight();

					// At or below 200 pixels of scroll offset the image is hidden; above it, it is
					// shown only on API 14 or later, so on older versions it can only be hidden.
					if (scrollY <= 200) {
						iv_hide.setVisibility(View.GONE);
					} else {
						if (getAndroidSDKVersion() >= 14) {
							iv_hide.setVisibility(View.VISIBLE);
						}
					}
					break;

				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					break;
				}
				return false;
			}
		});
	}

	/**
	 * 动脉硬化的数据
	 */
	private void selectDmyh() {
		Log.i("selectDmyh", "selectDmyh");
		// Closes any dialog left from an earlier fetch before a new one is assigned to
		// progressDialog.
		dismissDialog();
		ModelReq req = new ModelReq();
		// Every fetch sends operType "121", the customer ID and the timestamp; only itemType and
		// the expected response class differ between the select methods.
		req.setOperType("121");
		req.setUserId(idCard);
		req.setItemType("dmyh");
		req.setLastDate(time);

		GsonServlet<ModelReq, ArteryHardeningList> hospitallistServlet = new GsonServlet<ModelReq, ArteryHardeningList>(
				act);
		// The dialog created here is closed by mHandler once the fragment has been swapped in.
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, ArteryHardeningList.class);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ModelReq, ArteryHardeningList>() {

					@Override
					public void onResponseEnd(ModelReq commonReq,
							ArteryHardeningList commonRes, boolean result,
							String errmsg, int responseCode) {
						// Posted regardless of the result flag, so after a failure the fragment is
						// still shown with whatever list was cached before.
						mHandler.sendEmptyMessage(ARTERIOSCLEROSIS_FRAGMENT);
					}

					@Override
					public void onResponseEndSuccess(ModelReq commonReq,
							ArteryHardeningList commonRes, String errmsg,
							int responseCode) {
						// A null response leaves the previously cached list in place.
						if (null != commonRes) {
							arteryHardenings = commonRes.getResult();
						}

					}

					// Nothing is done on failure here; the display is still driven from
					// onResponseEnd.
					@Override
					public void onResponseEndErr(ModelReq commonReq,
							ArteryHardeningList commonRes, String errmsg,
							int responseCode) {

					}
				});
	}

	/**
	 * 心血管的数据
	 */
	private void selectXug() {
		Log.i("selectXug", "selectXug");
		dismissDialog();
		ModelReq req = new ModelReq();
		req.setOperType("121");
		req.setUserId(idCard);
		// Cardiovascular item type; its list is stored in cardiovasculars and shown through
		// CARDIOVASCULAR_FRAGMENT.
		req.setItemType("xxg");
		req.setLastDate(time);

		GsonServlet<ModelReq, CardiovascularList> hospitallistServlet = new GsonServlet<ModelReq, CardiovascularList>(
				act);
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, CardiovascularList.class);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ModelReq, CardiovascularList>() {

					@Override
					public void onResponseEnd(ModelReq commonReq,
							CardiovascularList commonRes, boolean result,
							String errmsg, int responseCode) {
						mHandler.sendEmptyMessage(CARDIOVASCULAR_FRAGMENT);
					}

					@Override
					public void onResponseEndSuccess(ModelReq commonReq,
							CardiovascularList commonRes, String errmsg,
							int responseCode) {
						// A null response keeps the earlier cardiovascular list, which may still
						// be null.
						if (null != commonRes) {
							cardiovasculars = commonRes.getResult();
						}

					}

					@Override
					public void onResponseEndErr(ModelReq commonReq,
							CardiovascularList commonRes, String errmsg,
							int responseCode) {

					}
				});
	}

	/**
	 * 精神压力的数据
	 */
	private void selectJSYL() {
		Log.i("selectJSYL", "selectJSYL");
		dismissDialog();
		ModelReq req = new ModelReq();
		req.setOperType("121");
		req.setUserId(idCard);
		// Mental stress item type; the result goes to mentalStresses and is shown by
		// MedicineFragment through MENTAL_FRAGMENT.
		req.setItemType("jsyl");
		req.setLastDate(time);

		GsonServlet<ModelReq, MentalStressList> hospitallistServlet = new GsonServlet<ModelReq, MentalStressList>(
				act);
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, MentalStressList.class);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ModelReq, MentalStressList>() {

					@Override
					public void onResponseEnd(ModelReq commonReq,
							MentalStressList commonRes, boolean result,
							String errmsg, int responseCode) {
						mHandler.sendEmptyMessage(MENTAL_FRAGMENT);
					}

					@Override
					public void onResponseEndSuccess(ModelReq commonReq,
							MentalStressList commonRes, String errmsg,
							int responseCode) {
						if (null != commonRes) {
							mentalStresses = commonRes.getResult();
						}

					}

					@Override
					public void onResponseEndErr(ModelReq commonReq,
							MentalStressList commonRes, String errmsg,
							int responseCode) {

					}
				});
	}

	/**
	 * 基础检查的数据
	 */
	private void selectJcjc() {
		Log.i("selectJcjc", "selectJcjc");
		dismissDialog();
		ModelReq req = new ModelReq();
		req.setOperType("121");
		req.setUserId(idCard);
		// Height and weight item type, used for category 0; the result is shown through
		// HEIGHT_FRAGMENT.
		req.setItemType("tbHeightWeight");
		req.setLastDate(time);
		GsonServlet<ModelReq, TbHeightWeightList> hospitallistServlet = new GsonServlet<ModelReq, TbHeightWeightList>(
				act);
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, TbHeightWeightList.class);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ModelReq, TbHeightWeightList>() {

					@Override
					public void onResponseEnd(ModelReq commonReq,
							TbHeightWeightList commonRes, boolean result,
							String errmsg, int responseCode) {
						mHandler.sendEmptyMessage(HEIGHT_FRAGMENT);
					}

					@Override
					public void onResponseEndSuccess(ModelReq commonReq,
							TbHeightWeightList commonRes, String errmsg,
							int responseCode) {
						if (null != commonRes) {
							heightWeights = commonRes.getResult();
						}

					}

					@Override
					public void onResponseEndErr(ModelReq commonReq,
							TbHeightWeightList commonRes, String errmsg,
							int responseCode) {

					}
				});

	}

	/**
	 * 身体成分的数据
	 */
	private void selectRtcf() {
		Log.i("selectRtcf", "selectRtcf");
		dismissDialog();
		ModelReq req = new ModelReq();
		req.setOperType("121");
		req.setUserId(idCard);
		// Body composition item type, used for category 1; once this stores a list, even an empty
		// one, later selections of category 1 skip the fetch.
		req.setItemType("tbInBody");
		req.setLastDate(time);
		GsonServlet<ModelReq, TbInBodyList> hospitallistServlet = new GsonServlet<ModelReq, TbInBodyList>(
				act);
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, TbInBodyList.class);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ModelReq, TbInBodyList>() {

					@Override
					public void onResponseEnd(ModelReq commonReq,
							TbInBodyList commonRes, boolean result,
							String errmsg, int responseCode) {
						mHandler.sendEmptyMessage(BODY_FRAGMENT);
					}

					@Override
					public void onResponseEndSuccess(ModelReq commonReq,
							TbInBodyList commonRes, String errmsg,
							int responseCode) {
						if (null != commonRes) {
							tbInBodies = commonRes.getResult();
						}

					}

					@Override
					public void onResponseEndErr(ModelReq commonReq,
							TbInBodyList commonRes, String errmsg,
							int responseCode) {

					}
				});

	}

	/**
	 * 
	 * @Title: selectDzsl
	 * @Description:电子视力的数据
	 */
	private void selectDzsl() {
		// Reached from category 2; shown through DZSL_FRAGMENT, where the list is reversed.
		Log.i("selectDzsl", "selectDzsl");
		ModelReq req = new ModelReq();
		req.setOperType("121");
		req.setUserId(idCard);
		req.setItemType("dzsl");
		req.setLastDate(time);
		GsonServlet<ModelReq, VisionList> hospitallistServlet = new GsonServlet<ModelReq, VisionList>(
				act);
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, VisionList.class);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ModelReq, VisionList>() {

					@Override
					public void onResponseEnd(ModelReq commonReq,
							VisionList commonRes, boolean result,
							String errmsg, int responseCode) {
						mHandler.sendEmptyMessage(DZSL_FRAGMENT);
					}

					@Override
					public void onResponseEndSuccess(ModelReq commonReq,
							VisionList commonRes, String errmsg,
							int responseCode) {
						if (null != commonRes) {
							// Stored in server order; only the copy handed to the fragment is
							// reversed.
							visions = commonRes.getResult();
						}
					}

					@Override
					public void onResponseEndErr(ModelReq commonReq,
							VisionList commonRes, String errmsg,
							int responseCode) {

					}
				});

	}

	/**
	 * 
	 * @Title: selectXy
	 * @Description: 查询血压
	 */
	private void selectXy() {
		Log.i("selectTextXy", "selectTextXy");
		dismissDialog();
		ModelReq req = new ModelReq();
		req.setOperType("121");
		req.setUserId(idCard);
		// Blood pressure item type, used for category 8; the result is shown through
		// PRESSURE_FRAGMENT.
		req.setItemType("v_bloodpress");
		req.setLastDate(time);
		GsonServlet<ModelReq, TbBloodpressureList> hospitallistServlet = new GsonServlet<ModelReq, TbBloodpressureList>(
				act);
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, TbBloodpressureList.class);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ModelReq, TbBloodpressureList>() {

					@Override
					public void onResponseEnd(ModelReq commonReq,
							TbBloodpressureList commonRes, boolean result,
							String errmsg, int responseCode) {
						mHandler.sendEmptyMessage(PRESSURE_FRAGMENT);
					}

					@Override
					public void onResponseEndSuccess(ModelReq commonReq,
							TbBloodpressureList commonRes, String errmsg,
							int responseCode) {
						if (null != commonRes) {
							bloodpressures = commonRes.getResult();
						}

					}

					@Override
					public void onResponseEndErr(ModelReq commonReq,
		TbBloodpressureList commonRes, String errmsg,
							int responseCode) {

					}
				});
	}

	/**
	 * 
	 * @Title: selectGmd
	 * @Description: 骨密度的查询
	 */
	private void selectGmd() {
		dismissDialog();
		ModelReq req = new ModelReq();
		req.setOperType("121");
		req.setUserId(idCard);
		// Bone density item type, used for category 5; the result is shown through
		// DENSITY_FRAGMENT.
		req.setItemType("tbbmd");
		req.setLastDate(time);
		GsonServlet<ModelReq, BoneMineralDensityList> hospitallistServlet = new GsonServlet<ModelReq, BoneMineralDensityList>(
				act);
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, BoneMineralDensityList.class);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ModelReq, BoneMineralDensityList>() {

					@Override
					public void onResponseEnd(ModelReq commonReq,
							BoneMineralDensityList commonRes, boolean result,
							String errmsg, int responseCode) {
						mHandler.sendEmptyMessage(DENSITY_FRAGMENT);
					}

					@Override
					public void onResponseEndSuccess(ModelReq commonReq,
							BoneMineralDensityList commonRes, String errmsg,
							int responseCode) {
						if (null != commonRes) {
							boneMineralDensities = commonRes.getResult();
						}
					}

					@Override
					public void onResponseEndErr(ModelReq commonReq,
		BoneMineralDensityList commonRes, String errmsg,
							int responseCode) {

					}
				});
	}

	/**
	 * 
	 * @Title: selectXt
	 * @Description:血糖的查询
	 */
	private void selectXt() {
		dismissDialog();
		ModelReq req = new ModelReq();
		req.setOperType("121");
		req.setUserId(idCard);
		// Blood sugar item type, used for category 3; its display also runs the slide animation
		// chosen from postion1 and postion2.
		req.setItemType("tbBloodSugar");
		req.setLastDate(time);
		GsonServlet<ModelReq, TbBloodSugarList> hospitallistServlet = new GsonServlet<ModelReq, TbBloodSugarList>(
				act);
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, TbBloodSugarList.class);
		hospitallistServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ModelReq, TbBloodSugarList>() {

					@Override
					public void onResponseEnd(ModelReq commonReq,
							TbBloodSugarList commonRes, boolean result,
							String errmsg, int responseCode) {
						mHandler.sendEmptyMessage(SUGAR_FRAGMENT);
					}

					@Override
					public void onResponseEndSuccess(ModelReq commonReq,
							TbBloodSugarList commonRes, String errmsg,
							int responseCode) {
						if (null != commonRes) {
							bloodSugars = commonRes.getResult();
						}
					}

					@Override
					public void onResponseEndErr(ModelReq commonReq,
		TbBloodSugarList commonRes, String errmsg,
							int responseCode) {

					}
				});
	}

	/**
	 * ProgressDialog dismiss
	 */
	private void dismissDialog() {
		// Null only before the first fetch; afterwards the field keeps the last dialog even once
		// it has been dismissed.
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view this listener handles, and it ends the activity.
		switch (v.getId()) {
		/** back */
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}


	/**
	 * Parses the string form Build.VERSION.SDK and returns 0 when it is not a number, which makes
	 * the API 14 check in the touch listener fail.
	 */
	private int getAndroidSDKVersion() {
		int version = 0;
		try {
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {

		}
		return version;
	}

	/**
	 * Waits two seconds, then writes the current time into time as year-month-day
	 * hours:minutes:seconds followed by two spaces; the select methods read it as the request's
	 * last date.
	 */
	class MyThread extends Thread {

		@Override
		public void run() {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				// An interrupt only cuts the wait short; the timestamp is still written.
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat timeDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss  ");
			time = timeDateFormat.format(calendar.getTime());
			// This thread was created without a Runnable, so Thread.run does nothing here.
			super.run();
		}
	}

}
