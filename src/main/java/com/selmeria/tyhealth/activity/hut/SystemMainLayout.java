/*
 * Builds the main health-record screen: a header with the current customer's details and photo, a
 * gallery of check categories whose position is taken modulo an image count, and a content area
 * that shows one fragment per category. Selecting a gallery item maps its position to a category.
 * If that category's result list is not cached yet, a select method shows a loading dialog and
 * fetches the list on a new thread; otherwise the matching code goes straight to mHandler. Either
 * way mHandler runs on the thread that built the layout. It sets the title, replaces the fragment,
 * passes the list to fragments that take one, and dismisses the dialog. Tapping the header opens a
 * full-screen popup repeating the customer's details.
 */
package com.selmeria.tyhealth.activity.hut;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.GalleryAdapter;
import com.selmeria.tyhealth.entity.hut.ArteryHardening;
import com.selmeria.tyhealth.entity.hut.ArteryHardeningList;
import com.selmeria.tyhealth.entity.hut.BodyComposition;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensity;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensityList;
import com.selmeria.tyhealth.entity.hut.Cardiovascular;
import com.selmeria.tyhealth.entity.hut.CardiovascularList;
import com.selmeria.tyhealth.entity.hut.HeightWeigh;
import com.selmeria.tyhealth.entity.hut.MentalStress;
import com.selmeria.tyhealth.entity.hut.MentalStressList;
import com.selmeria.tyhealth.entity.hut.Physique;
import com.selmeria.tyhealth.entity.hut.PhysiqueList;
import com.selmeria.tyhealth.entity.hut.TbBloodSugar;
import com.selmeria.tyhealth.entity.hut.TbBloodSugarList;
import com.selmeria.tyhealth.entity.hut.TbBloodpressure;
import com.selmeria.tyhealth.entity.hut.TbBloodpressureList;
import com.selmeria.tyhealth.entity.hut.TbCustomer;
import com.selmeria.tyhealth.entity.hut.TbHeightWeight;
import com.selmeria.tyhealth.entity.hut.TbHeightWeightList;
import com.selmeria.tyhealth.entity.hut.TbInBody;
import com.selmeria.tyhealth.entity.hut.TbInBodyList;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.utils.IDCardUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 对应系统
 */
@SuppressLint("Instantiatable")
public class SystemMainLayout extends MainBaseLayout {
	private LinearLayout ll_content;
	private LinearLayout linearLayout;
	private FragmentActivity act;
	private Context context;
	private WindowManager wm;
	private ScrollView sv_scroll;
	private ImageView iv_hide;
	private LinearLayout linear_content;
	// 头像
	private ImageView ivPhoto;
	// 名字
	private TextView tvName;
	// 性别
	private TextView tvSex;
	// 年龄
	private TextView tvAge;
	// 出生年月
	private TextView tvBir;
	// 身份证
	private TextView tvIdcard;
	// 公司
	private TextView tvCompnay;
	// 部门
	private TextView tvDepartment;

	private ImageView iv_img;

	private TextView top_title;

	private Animation animation1;
	private Animation animation2;
	private Animation animation3;

	/**
	 * Per-category result caches, null until that category's first request finishes. Worker
	 * threads in the select methods write them and mHandler reads them after the message arrives.
	 * A non-empty list makes the gallery listener skip the network and post the fragment code
	 * directly.
	 */
	private List<TbBloodpressure> bloodpressures;
	private List<TbBloodSugar> bloodSugars;
	private List<TbHeightWeight> heightWeights;
	private List<HeightWeigh> heightWeigh;
	private List<Cardiovascular> cardiovasculars;
	private List<BoneMineralDensity> boneMineralDensities;
	private List<ArteryHardening> arteryHardenings;
	private List<BodyComposition> bodyComposition;
	private List<TbInBody> tbInBodies;
	private List<MentalStress> mentalStresses;
	private List<Physique> physiques;

	/**
	 * Fragment instances are created lazily inside mHandler and then reused on every later switch
	 * to the same category, so any state a fragment keeps survives switching away and back.
	 */
	private PressureFragment pressureFragment;
	private ArteriosclerosisFragment arteriosclerosisFragment;
	private SugarFragment sugarFragment;
	private HeightFragment heightFragment;
	private DensityFragment densityFragment;
	private CardiovascularFragment cardiovascularFragment;
	private OsteoporosisFragment osteoporosisFragment;
	private CompositionFragment compositionFragment;
	private BodyFragment bodyFragment;
	private VisionFragment visionFragment;
	private MentalStressFragment mentalStressFragment;
	private PhysiqueFragment physiqueFragment;

	private List<ImageView> views = new ArrayList<ImageView>();

	/**
	 * Message codes for mHandler. They are not gallery indexes: gallery index 0 maps to
	 * HEIGHT_FRAGMENT, 1 to BODY_FRAGMENT, 2 to PRESSURE_FRAGMENT, 3 to SUGAR_FRAGMENT, 4 to
	 * ARTERIOSCLEROSIS_FRAGMENT, 5 to DENSITY_FRAGMENT and 6 to CARDIOVASCULAR_FRAGMENT; 7 and 8
	 * map to codes of the same value.
	 */
	protected static final int PRESSURE_FRAGMENT = 0;
	protected static final int SUGAR_FRAGMENT = 1;
	protected static final int HEIGHT_FRAGMENT = 2;
	protected static final int CARDIOVASCULAR_FRAGMENT = 3;
	protected static final int DENSITY_FRAGMENT = 4;
	protected static final int ARTERIOSCLEROSIS_FRAGMENT = 5;
	protected static final int BODY_FRAGMENT = 6;
	protected static final int MENTAL_FRAGMENT = 7;
	protected static final int PHYSIQUES_FRAGMENT = 8;

	/**
	 * Replaced with a new instance on every header tap, and set to null by both dismiss paths, so
	 * it is only usable right after initmPopupWindowView.
	 */
	private PopupWindow popupwindow;

	private GalleryAdapter adapter;

	/**
	 * Length of Config.imageInteger_d, used only to pick the gallery's starting position. Category
	 * selection uses Config.imageInteger's length instead.
	 */
	private int len = Config.imageInteger_d.length;
	private ProgressDialog progressDialog;
	private String progressSrc = "加载中..";
	/**
	 * The raw customer ID from setCustmoerInfo, sent as the ssid value of every request. It stays
	 * empty when no customer is stored.
	 */
	private String idCard = "";

	/**
	 * The base class receives the layout resource, so the views looked up in initView must exist
	 * in system_main_hut. initView runs last, once act and context are set.
	 */
	public SystemMainLayout(Context context, FragmentActivity activity) {
		super(context, R.layout.system_main_hut, activity);
		this.act = activity;
		this.context = context;
		layout(context);
	}

	private void layout(Context context) {
		initView();
	}
	 /**
	  * Closes the current loading dialog, if any. Each select method calls this before creating a
	  * new dialog, so an earlier dialog is not left on screen after its reference is overwritten.
	  */
	 private void dismissDialog(){
	      if(progressDialog != null){
	      progressDialog.dismiss();
	      }
	  }

	@SuppressLint("NewApi")
	private void initView() {
		// Customers whose type is "1" get the alternate header background; any other type gets the
		// default.
		RelativeLayout rl_top = (RelativeLayout) this
				.findViewById(R.id.rl_top);
		if ("1".equals(Config.getTbCustomer(act).getType())) {
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		} else {
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		iv_hide = (ImageView) this.findViewById(R.id.iv_hide);
		// Scrolls the page back to the top and hides the button again. The touch listener below
		// shows it only after a deep enough scroll.
		iv_hide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				sv_scroll.setScrollY(0);
				iv_hide.setVisibility(View.GONE);
			}
		});
		ll_content = (LinearLayout) this.findViewById(R.id.ll_content);
		// animation1 and animation2 are the two slide-in directions chosen in mHandler. animation3
		// has fillAfter set, so the content area stays at its end transform until one of the
		// others starts.
		animation1 = AnimationUtils.loadAnimation(context, R.anim.index_you);
		animation2 = AnimationUtils.loadAnimation(context, R.anim.index_zuo);
		animation3 = AnimationUtils.loadAnimation(context, R.anim.out_you);
		animation3.setFillAfter(true);
		linearLayout = (LinearLayout) this.findViewById(R.id.fragment);
		wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
		sv_scroll = (ScrollView) this.findViewById(R.id.sv_scroll);
		// On each drag step the button is hidden while the scroll offset is at most 200 pixels.
		// Beyond that it is shown only on API 14 or newer, the level that added View.setScrollY,
		// which the button's click handler calls. Returning false lets the ScrollView still handle
		// the drag itself.
		sv_scroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					int scrollY = view.getScrollY();
					view.getHeight();
					sv_scroll.getChildAt(0).getMeasuredHeight();
					if (scrollY <= 200) {
						iv_hide.setVisibility(View.GONE);
					} else {
						if (getAndroidSDKVersion() >= 14) {
							iv_hide.setVisibility(View.VISIBLE);
						}
					}
					break;
				}
				return false;
			}
		});

		linear_content = (LinearLayout) this.findViewById(R.id.linear_content);
		top_title = (TextView) this.findViewById(R.id.top_title);

		ivPhoto = (ImageView) this.findViewById(R.id.iv_customer_photo);
		tvName = (TextView) this.findViewById(R.id.tv_name);
		tvSex = (TextView) this.findViewById(R.id.tv_sex);
		tvAge = (TextView) this.findViewById(R.id.tv_age);
		tvBir = (TextView) this.findViewById(R.id.tv_bir);
		tvIdcard = (TextView) this.findViewById(R.id.tv_idcard);
		tvCompnay = (TextView) this.findViewById(R.id.tv_compnay);
		tvDepartment = (TextView) this.findViewById(R.id.tv_department);
		// Runs after all header views are looked up, because it writes into them and also fills
		// idCard, which every later request needs.
		setCustmoerInfo();

		Gallery gallery = (Gallery) this.findViewById(R.id.gallery);
		iv_img = (ImageView) this.findViewById(R.id.iv_img);

		adapter = new GalleryAdapter(context);

		gallery.setAdapter(adapter);
		// 1073741823 minus its remainder modulo len gives the largest multiple of len not above
		// it, so the start position is deep in the range and its remainder is 0. For example, with
		// len 10 the remainder is 3, giving 1073741820.
		gallery.setSelection(1073741823 - 1073741823 % len);
		ImageButton btReport = (ImageButton) findViewById(R.id.bt_report);
		btReport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						ReportListActivity.class);
				act.startActivity(intent);
				act.overridePendingTransition(R.anim.inputo, R.anim.outtoup);
			}
		});

		this.ll_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is rebuilt from the header's current text on every tap. Building it
				// here, before showAtLocation, is required because a previous dismiss left
				// popupwindow null. The ll_xyt view only supplies the window to attach to;
				// Gravity.CENTER positions the popup.
				initmPopupWindowView(tvName.getText().toString(), tvAge
						.getText().toString(), tvSex.getText().toString(), tvBir
						.getText().toString(), tvIdcard.getText().toString(),
						tvCompnay.getText().toString(), tvDepartment.getText()
								.toString());
				popupwindow.showAtLocation((View) findViewById(R.id.ll_xyt),
						Gravity.CENTER, 0, 0);
			}
		});

		// With this off, selection callbacks fire only when a fling settles, not for each item
		// passed during it. A fast swipe therefore starts at most one request.
		gallery.setCallbackDuringFling(false);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			private int p;

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Records the raw gallery position so mHandler can compare it with postion2 when
				// choosing the slide direction.
				postion1 = position;
				adapter.setSelectItem(position);
				// Category index used for the icon and for the branches below. Positions whose
				// index matches no branch update only the icon and selection.
				p = position % Config.imageInteger.length;
				iv_img.setImageResource(Config.imageInteger_jian[p]);
				Log.i("SystemMainLayout", "position:  "
						+ (position % Config.imageInteger.length));
				if (p == 2) {
					// Blood pressure and blood sugar pages first play the exit animation. mHandler
					// then plays the entry animation when the fragment is swapped in.
					linearLayout.startAnimation(animation3);
					top_title.setText("血压");
					if (bloodpressures == null || bloodpressures.size() == 0) {
						selectXy();
					} else {
						mHandler.sendEmptyMessage(PRESSURE_FRAGMENT);
					}
				} else if (p == 5) {
					top_title.setText("骨密度");
					if (boneMineralDensities == null
							|| boneMineralDensities.size() == 0) {

						selectGmd();
					} else {
						mHandler.sendEmptyMessage(DENSITY_FRAGMENT);
					}
				} else if (p == 1) {
					top_title.setText("人体成分");
					// Unlike the other categories, only null triggers a fetch here. An empty list
					// from an earlier request is kept and never requested again.
					if (tbInBodies == null) {
						selectRtcf();
					} else {
						mHandler.sendEmptyMessage(BODY_FRAGMENT);
					}
				} else if (p == 0) {
					top_title.setText("基础检测");
					if (heightWeights == null || heightWeights.size() == 0) {
						selectJcjc();
					} else {
						mHandler.sendEmptyMessage(HEIGHT_FRAGMENT);
					}
				} else if (p == 3) {
					linearLayout.startAnimation(animation3);
					top_title.setText("血糖");
					if (bloodSugars == null || bloodSugars.size() == 0) {

						selectXt();
					} else {
						mHandler.sendEmptyMessage(SUGAR_FRAGMENT);
					}
				} else if (p == 6) {
					top_title.setText("心血管");
					if (cardiovasculars == null || cardiovasculars.size() == 0) {

						selectXug();
					} else {
						mHandler.sendEmptyMessage(CARDIOVASCULAR_FRAGMENT);
					}
				} else if (p == 4) {
					top_title.setText("动脉硬化");

					if (arteryHardenings == null
							|| arteryHardenings.size() == 0) {

						selectDmyh();
					} else {
						mHandler.sendEmptyMessage(ARTERIOSCLEROSIS_FRAGMENT);
					}

				} else if (p == 7) {
					top_title.setText("精神压力");
					if (mentalStresses == null || mentalStresses.size() == 0) {
						selectJSYL();
					} else {
						mHandler.sendEmptyMessage(MENTAL_FRAGMENT);
					}
				} else if (p == 8) {
					top_title.setText("中医体质");
					if (physiques == null || physiques.size() == 0) {
						selectZYTZ();
					} else {
						mHandler.sendEmptyMessage(PHYSIQUES_FRAGMENT);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	/**
	 * Copies the stored customer's fields into the header, with null or empty values shown as "".
	 * It loads the photo through Config.iconCache keyed by the customer ID. Nothing changes when
	 * no customer is stored.
	 */
	private void setCustmoerInfo() {

		if (Config.getTbCustomer(act) != null) {
			TbCustomer tbCustomer = Config.getTbCustomer(act);
			tvName.setText((tbCustomer.getName() == null || ""
					.equals(tbCustomer.getName())) ? "" : tbCustomer.getName());
			tvAge.setText((tbCustomer.getAge() == null || "".equals(tbCustomer
					.getAge())) ? "" : tbCustomer.getAge());
			tvSex.setText((tbCustomer.getSex() == null || "".equals(tbCustomer
					.getSex())) ? "" : tbCustomer.getSex());
			// The header shows the form returned by IDCardUtil.convertIDCard, while the
			// unconverted ID is kept in idCard for requests.
			String idcard = IDCardUtil.convertIDCard(tbCustomer.getID());
			tvIdcard.setText(idcard);
			idCard = tbCustomer.getID();
			tvCompnay
					.setText((tbCustomer.getCompnay() == null || ""
							.equals(tbCustomer.getCompnay())) ? "" : tbCustomer
							.getCompnay());
			tvDepartment.setText((tbCustomer.getDepartment() == null || ""
					.equals(tbCustomer.getDepartment())) ? "" : tbCustomer
					.getDepartment());
			if (null == tbCustomer.getBirthday()
					|| "".equals(tbCustomer.getBirthday())) {
				tvBir.setText("");
			} else {
				tvBir.setText(tbCustomer.getBirthday());
			}
			if (tbCustomer != null && tbCustomer.getImage() != null) {
				// Cache entries are soft references, so the bitmap may have been reclaimed under
				// memory pressure. A cleared reference is replaced by decoding the Base64 image
				// again. An entry whose reference itself is null leaves the photo unchanged.
				if (Config.iconCache.containsKey(tbCustomer.getID())) { // 缓存中是否有该图片
					SoftReference<Bitmap> softref = Config.iconCache.get(tbCustomer.getID());
					if (softref != null) {
						Bitmap bitmap = (Bitmap) softref.get();
						// 如果该软引用已经被回收，则重新解码并放回iconCache
						if (bitmap != null) {
							ivPhoto.setImageBitmap(bitmap);
						} else {
							byte[] baseByte = Base64.decode(tbCustomer
									.getImage().toString(), Base64.DEFAULT);
							// decodeByteArray returns null for bytes that are not a decodable
							// image. In that case the photo is left as it was and nothing is
							// cached.
							Bitmap p = BitmapFactory.decodeByteArray(baseByte,
									0, baseByte.length);
							if (p != null) {
								ivPhoto.setImageBitmap(p);
								Config.iconCache.put(tbCustomer.getID(),
										new SoftReference<Bitmap>(p));
							}
						}
					}
				} else {
					// First load for this ID: decode the Base64 image, show it, and cache it so
					// later layouts for the same customer skip decoding.
					byte[] baseByte = Base64.decode(tbCustomer.getImage()
							.toString(), Base64.DEFAULT);
					Bitmap bitmap = BitmapFactory.decodeByteArray(baseByte, 0,
							baseByte.length);
					if (bitmap != null) {
						ivPhoto.setImageBitmap(bitmap);
						Config.iconCache.put(tbCustomer.getID(),
								new SoftReference<Bitmap>(bitmap));
					}
				}

			}
		}
	}

	/**
	 * Fetches blood sugar results: it posts the ssid with type "5" to GetResultList on a new
	 * thread and parses the reply into TbBloodSugarList. The other select methods follow the same
	 * pattern with their own type, list class, field and message code.
	 */
	private void selectXt() {
		Log.i("selectTextXt", "selectTextXt");
		dismissDialog();
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中..");
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					// The JSON body is built by string concatenation, so idCard is inserted
					// exactly as stored.
					String json = "{\"ssid\":\""+idCard+"\",\"type\":\"5\"}";
					params.add(new BasicNameValuePair("json", json));
					Log.i("SystemMainLayout", "请求：" + json);
					String entity = HttpUtil.postXmlByEntity(params,
							Config.url_hut + "/GetResultList");
					Log.i("SystemMainLayout", "响应：" + entity);
					TbBloodSugarList tbBloodSugarList = (TbBloodSugarList) GsonUtil
							.getJsonObject(entity, TbBloodSugarList.class);
					// If parsing yields null, bloodSugars keeps its previous value. A null result
					// list throws on size(); the catch absorbs that, with the same effect.
					if (tbBloodSugarList != null) {
						List<TbBloodSugar> list = tbBloodSugarList.getResult();
						System.out.println(list.size());
						bloodSugars = list;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {

					// Posting from finally means mHandler always runs, so the dialog is dismissed
					// and the page switched even when the request or parse fails.
					mHandler.sendEmptyMessage(SUGAR_FRAGMENT);
				}
			};
		}.start();
	}

	/**
	 * Blood pressure variant: type "4", TbBloodpressureList into bloodpressures, then
	 * PRESSURE_FRAGMENT.
	 */
	private void selectXy() {
		Log.i("selectTextXy", "selectTextXy");
		dismissDialog();
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中..");
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					String json = "{\"ssid\":\""+idCard+"\",\"type\":\"4\"}";
					params.add(new BasicNameValuePair("json", json));
					Log.i("SystemMainLayout", "请求：" + json);
					String entity = HttpUtil.postXmlByEntity(params,
							Config.url_hut + "/GetResultList");
					Log.i("SystemMainLayout", "响应：" + entity);
					TbBloodpressureList tbBloodpressureList = (TbBloodpressureList) GsonUtil
							.getJsonObject(entity, TbBloodpressureList.class);
					if (tbBloodpressureList != null) {
						List<TbBloodpressure> list = tbBloodpressureList
								.getResult();
						System.out.println(list.size());
						bloodpressures = list;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {

					mHandler.sendEmptyMessage(PRESSURE_FRAGMENT);
				}
			};
		}.start();
	}

	/**
	 * Basic-check variant. It is the only one using the GetHeightResultList endpoint, with type
	 * "1", filling heightWeights and posting HEIGHT_FRAGMENT.
	 */
	private void selectJcjc() {
		Log.i("selectTextXy", "selectTextXy");
		dismissDialog();
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中..");
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					String json = "{\"ssid\":\""+idCard+"\",\"type\":\"1\"}";
					params.add(new BasicNameValuePair("json", json));
					Log.i("SystemMainLayout", "请求：" + json);
					String entity = HttpUtil
							.postXmlByEntity(params, Config.url_hut
									+ "/GetHeightResultList");
					Log.i("SystemMainLayout", "响应：" + entity);
					TbHeightWeightList tbHeightWeightList = (TbHeightWeightList) GsonUtil
							.getJsonObject(entity, TbHeightWeightList.class);
					if (tbHeightWeightList != null) {
						List<TbHeightWeight> list = tbHeightWeightList
								.getResult();
						System.out.println(list.size());
						heightWeights = list;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {

					mHandler.sendEmptyMessage(HEIGHT_FRAGMENT);
				}
			};
		}.start();
	}

	/**
	 * Cardiovascular variant: type "9" into cardiovasculars, then CARDIOVASCULAR_FRAGMENT, whose
	 * handler passes that list to the fragment.
	 */
	private void selectXug() {
		Log.i("selectTextXy", "selectTextXy");
		dismissDialog();
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中..");
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					String json = "{\"ssid\":\""+idCard+"\",\"type\":\"9\"}";
					params.add(new BasicNameValuePair("json", json));
					Log.i("SystemMainLayout", "请求：" + json);
					String entity = HttpUtil.postXmlByEntity(params,
							Config.url_hut + "/GetResultList");
					Log.i("SystemMainLayout", "响应：" + entity);
					CardiovascularList cardiovascularList = (CardiovascularList) GsonUtil
							.getJsonObject(entity, CardiovascularList.class);
					if (cardiovascularList != null) {
						List<Cardiovascular> list = cardiovascularList
								.getResult();
						System.out.println(list.size());
						cardiovasculars = list;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {

					mHandler.sendEmptyMessage(CARDIOVASCULAR_FRAGMENT);
				}
			};
		}.start();
	}

	/**
	 * Bone density variant: type "3" into boneMineralDensities, then DENSITY_FRAGMENT.
	 */
	private void selectGmd() {
		Log.i("selectGmd", "selectGmd");
		dismissDialog();
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中..");
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					String json = "{\"ssid\":\""+idCard+"\",\"type\":\"3\"}";
					params.add(new BasicNameValuePair("json", json));
					Log.i("SystemMainLayout", "请求：" + json);
					String entity = HttpUtil.postXmlByEntity(params,
							Config.url_hut + "/GetResultList");
					Log.i("SystemMainLayout", "响应：" + entity);
					BoneMineralDensityList boneMineralDensityList = (BoneMineralDensityList) GsonUtil
							.getJsonObject(entity, BoneMineralDensityList.class);
					if (boneMineralDensityList != null) {
						List<BoneMineralDensity> list = boneMineralDensityList
								.getResult();
						System.out.println(list.size());
						boneMineralDensities = list;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {

					mHandler.sendEmptyMessage(DENSITY_FRAGMENT);
				}
			};
		}.start();
	}

	/**
	 * Artery variant: type "12" into arteryHardenings, then ARTERIOSCLEROSIS_FRAGMENT, whose
	 * handler passes that list on.
	 */
	private void selectDmyh() {
		Log.i("selectDmyh", "selectDmyh");
		dismissDialog();
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中..");
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					String json = "{\"ssid\":\""+idCard+"\",\"type\":\"12\"}";
					params.add(new BasicNameValuePair("json", json));
					Log.i("SystemMainLayout", "请求：" + json);
					String entity = HttpUtil.postXmlByEntity(params,
							Config.url_hut + "/GetResultList");
					Log.i("SystemMainLayout", "响应：" + entity);
					ArteryHardeningList arteryHardeningList = (ArteryHardeningList) GsonUtil
							.getJsonObject(entity, ArteryHardeningList.class);
					if (arteryHardeningList != null) {
						List<ArteryHardening> list = arteryHardeningList
								.getResult();
						System.out.println(list.size());
						arteryHardenings = list;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {
					mHandler.sendEmptyMessage(ARTERIOSCLEROSIS_FRAGMENT);
				}
			};
		}.start();
	}

	/**
	 * Body composition variant: type "2" into tbInBodies, then BODY_FRAGMENT. Any list it stores,
	 * including an empty one, stops later refetches, because the gallery listener checks only for
	 * null.
	 */
	private void selectRtcf() {
		Log.i("selectDmyh", "selectDmyh");
		dismissDialog();
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中..");
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					String json="{\"ssid\":\""+idCard+"\",\"type\":\"2\"}";
					params.add(new BasicNameValuePair("json", json));
					Log.i("SystemMainLayout", json);
					String entity = HttpUtil.postXmlByEntity(params,
							Config.url_hut + "/GetResultList");
					Log.i("SystemMainLayout", entity);
					TbInBodyList tbInBodyList = (TbInBodyList) GsonUtil
							.getJsonObject(entity, TbInBodyList.class);
					if (tbInBodyList != null) {
						List<TbInBody> list = tbInBodyList.getResult();
						System.out.println(list.size());
						tbInBodies = list;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {
					mHandler.sendEmptyMessage(BODY_FRAGMENT);
				}
			};
		}.start();
	}

	/**
	 * Mental stress variant: type "19" into mentalStresses, then MENTAL_FRAGMENT, whose handler
	 * passes the list on.
	 */
	private void selectJSYL() {
		Log.i("selectJSYL", "selectJSYL");
		dismissDialog();
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中..");
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					String json = "{\"ssid\":\""+idCard+"\",\"type\":\"19\"}";
					params.add(new BasicNameValuePair("json", json));
					Log.i("SystemMainLayout", "请求：" + json);
					String entity = HttpUtil
							.postXmlByEntity(params, Config.url_hut
									+ "/GetResultList");
					Log.i("SystemMainLayout", "响应：" + entity);
					MentalStressList mentalStressList = (MentalStressList) GsonUtil
							.getJsonObject(entity, MentalStressList.class);
					if (mentalStressList != null) {
						List<MentalStress> list = mentalStressList.getResult();
						System.out.println(list.size());
						mentalStresses = list;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {
					mHandler.sendEmptyMessage(MENTAL_FRAGMENT);
				}
			};
		}.start();
	}

	/**
	 * 中医体质 selectZYTZ
	 */
	private void selectZYTZ() {
		Log.i("selectZYTZ", "selectZYTZ");
		dismissDialog();
		// Traditional-constitution variant: type "18" into physiques, then PHYSIQUES_FRAGMENT.
		progressDialog = ViewUtil.createLoadingDialog(act, "努力加载中...");
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					String json = "{\"ssid\":\""+idCard+"\",\"type\":\"18\"}";
					params.add(new BasicNameValuePair("json", json));
					Log.i("SystemMainLayout", "请求：" + json);
					String entity = HttpUtil
							.postXmlByEntity(params, Config.url_hut
									+ "/GetResultList");
					Log.i("SystemMainLayout", "响应：" + entity);
					PhysiqueList physiqueList = (PhysiqueList) GsonUtil
							.getJsonObject(entity, PhysiqueList.class);
					if (physiqueList != null) {
						List<Physique> list = physiqueList.getResult();
						System.out.println(list.size());
						physiques = list;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {
					mHandler.sendEmptyMessage(PHYSIQUES_FRAGMENT);
				}
			};
		}.start();
	}

	// 当前选中位置与上次位置，用于决定切换动画方向
	private int postion1 = 0;
	/**
	 * Position at which the last slide animation was chosen. Only the blood pressure and blood
	 * sugar cases update it, so their direction compares against the last of those two pages
	 * shown.
	 */
	private int postion2 = 0;

	@SuppressLint("NewApi")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// A transaction is begun for every message; unknown codes fall to default and leave it
			// uncommitted.
			FragmentTransaction transaction = act.getSupportFragmentManager().beginTransaction();
			switch (msg.what) {
			case PRESSURE_FRAGMENT:
				// A lower previous position than the current one plays animation2, otherwise
				// animation1. For example, moving from 100 to 101 plays animation2, and moving
				// from 101 to 100 plays animation1.
				if (postion2 < postion1) {
					linearLayout.startAnimation(animation2);
				} else {
					linearLayout.startAnimation(animation1);
				}

				postion2 = postion1;
				top_title.setText("血压");
				pressureFragment = pressureFragment == null ? new PressureFragment()
						: pressureFragment;
				transaction.replace(R.id.fragment, pressureFragment);
				// commitAllowingStateLoss lets the switch go through even when a reply arrives
				// after the activity has saved its state. The cost is that this change may be
				// missing if the activity is later restored.
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case ARTERIOSCLEROSIS_FRAGMENT:
				top_title.setText("动脉硬化");
				arteriosclerosisFragment = arteriosclerosisFragment == null ? new ArteriosclerosisFragment()
						: arteriosclerosisFragment;
				// The latest list is pushed into the fragment before replace on every switch.
				// Blood pressure, blood sugar, basic checks, bone density and body composition
				// receive no list here: those pages load their own data.
				arteriosclerosisFragment.setVluse(arteryHardenings);
				transaction.replace(R.id.fragment, arteriosclerosisFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case SUGAR_FRAGMENT:
				if (postion2 < postion1) {
					linearLayout.startAnimation(animation2);
				} else {
					linearLayout.startAnimation(animation1);
				}

				postion2 = postion1;
				top_title.setText("血糖");
				sugarFragment = sugarFragment == null ? new SugarFragment()
						: sugarFragment;
				transaction.replace(R.id.fragment, sugarFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case HEIGHT_FRAGMENT:
				top_title.setText("基础检测");
				heightFragment = heightFragment == null ? new HeightFragment()
						: heightFragment;
				transaction.replace(R.id.fragment, heightFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case CARDIOVASCULAR_FRAGMENT:
				top_title.setText("心血管");
				cardiovascularFragment = cardiovascularFragment == null ? new CardiovascularFragment()
						: cardiovascularFragment;
				// The list is passed on every switch and may be null if the first request failed,
				// since the message is posted regardless.
				cardiovascularFragment.setVluse(cardiovasculars);
				transaction.replace(R.id.fragment, cardiovascularFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case DENSITY_FRAGMENT:
				top_title.setText("骨密度");
				densityFragment = densityFragment == null ? new DensityFragment()
						: densityFragment;
				transaction.replace(R.id.fragment, densityFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case BODY_FRAGMENT:
				top_title.setText("人体成分");
				bodyFragment = bodyFragment == null ? new BodyFragment()
						: bodyFragment;
				transaction.replace(R.id.fragment, bodyFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case MENTAL_FRAGMENT:
				top_title.setText("精神压力");
				mentalStressFragment = mentalStressFragment == null ? new MentalStressFragment()
						: mentalStressFragment;
				mentalStressFragment.setVluse(mentalStresses);
				transaction.replace(R.id.fragment, mentalStressFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case PHYSIQUES_FRAGMENT:
				top_title.setText("中医体质");
				physiqueFragment = physiqueFragment == null ? new PhysiqueFragment()
						: physiqueFragment;
				physiqueFragment.setVluse(physiques);
				transaction.replace(R.id.fragment, physiqueFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Inflates popview_content into a new full-screen, focusable popup and fills its fields. The
	 * caller must call showAtLocation afterwards.
	 */
	public void initmPopupWindowView(String name, String age, String sex,
			String shengri, String shengfen, String compnay, String department) {
		// 获取自定义布局文件的视图
		View customView = act.getLayoutInflater().inflate(
				R.layout.popview_content, null, false);
		// 创建全屏的PopupWindow实例
		popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		// 设置动画效果
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		// The second setBackgroundDrawable call below replaces this tint. A non-null background is
		// what lets setOutsideTouchable dismiss the popup on older platform versions.
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		popupwindow.setBackgroundDrawable(dw);
		// 点击其他地方消失
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);

		// Any touch on the popup's content dismisses it, not only touches outside the detail area.
		// Returning false leaves the touch free for the child views, such as bt_no.
		customView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});

		Button bt_no = (Button) customView.findViewById(R.id.bt_no);
		bt_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
			}
		});

		TextView tv_name = (TextView) customView.findViewById(R.id.tv_name);
		TextView tv_age = (TextView) customView.findViewById(R.id.tv_age);
		TextView tv_sex = (TextView) customView.findViewById(R.id.tv_sex);
		TextView tv_shengri = (TextView) customView
				.findViewById(R.id.tv_shengri);
		TextView tv_shenfen = (TextView) customView
				.findViewById(R.id.tv_shenfen);
		TextView tv_compnay = (TextView) customView
				.findViewById(R.id.tv_compnay);
		TextView tv_department = (TextView) customView
				.findViewById(R.id.tv_department);

		setTextView(tv_name, name);
		setTextView(tv_age, age);
		setTextView(tv_sex, sex);
		setTextView(tv_shengri, shengri);
		setTextView(tv_shenfen, shengfen);
		setTextView(tv_compnay, compnay);
		setTextView(tv_department, department);

	}

	/**
	 * Null text is shown as an empty string. A field missing from the inflated layout is skipped,
	 * not treated as an error.
	 */
	private void setTextView(TextView view, String src) {

		if (view != null) {
			view.setText(src == null ? "" : src);
		}

	}

	/**
	 * android版本
	 */
	private int getAndroidSDKVersion() {
		// Build.VERSION.SDK is a string. If it does not parse, the method returns 0, which keeps
		// the scroll-to-top button hidden.
		int version = 0;
		try {
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return version;
	}

}
