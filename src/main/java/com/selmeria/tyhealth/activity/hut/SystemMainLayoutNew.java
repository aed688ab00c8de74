/*
 * Shows a circular gallery of health-check categories and, for the selected category, swaps a
 * matching fragment into the R.id.fragment container, first loading the customer's records from
 * the health-check server when none are cached. The gallery listener reduces the selected position
 * to an index p. If that category's list field is still null or empty, it starts the matching
 * select… request; otherwise it posts the category's message code to mHandler straight away. Each
 * request stores its decoded result in the list field and posts the same message code when the
 * response ends. mHandler then reuses or lazily creates the fragment, hands it the cached list
 * where the fragment accepts one, commits the replace and closes the loading dialog. Separately, a
 * scroll listener toggles a back-to-top button, and initmPopupWindowView fills a
 * personal-information popup.
 */
package com.selmeria.tyhealth.activity.hut;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selmeria.tyhealth.utils.Config;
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
import com.selmeria.tyhealth.entity.hut.SsidJsonReq;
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
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 系统体检主界面
 */
public class SystemMainLayoutNew extends MainBaseLayout{

	private List<ImageView> views=new ArrayList<ImageView>();
	/** 图片的长度 **/
	private int len=Config.imageInteger_d.length;

	/**
	 * Shared by the gallery; the selection listener passes it the raw, unreduced position through
	 * setSelectItem.
	 */
	private GalleryAdapter adapter;
	private FragmentActivity act;
	private Context context;
	private WindowManager wm;

	private ImageView iv_hide;
	private ScrollView sv_scroll;

	private ImageView iv_img;
	private String progressSrc="加载中..";

	/**
	 * animation1 and animation2 are the two slide directions that mHandler picks by comparing
	 * postion1 with postion2; animation3 is started only when the blood pressure or blood sugar
	 * category is selected, before its fragment is swapped in.
	 */
	private Animation animation1;
	private Animation animation2;
	private Animation animation3;
	private LinearLayout linearLayout;
	/**
	 * Customer ID sent as the ssid of every GsonServlet request. It is read once in initView, so a
	 * customer change made after construction is not seen by this instance.
	 */
	private String idCard="";

	/**
	 * Rebuilt on each initmPopupWindowView call and reset to null when it is dismissed through the
	 * content view or the bt_no button.
	 */
	private PopupWindow popupwindow;
	/**
	 * Each fragment is created by mHandler on the first message for its category and reused
	 * afterwards, so swiping back to a category replaces the container with the same instance.
	 */
	private PressureFragment pressureFragment;
	private SugarFragment sugarFragment;
	private HeightFragment heightFragment;
	private CardiovascularFragment cardiovascularFragment;//心血管
	private DensityFragment densityFragment;//骨密度
	private ArteriosclerosisFragment arteriosclerosisFragment;//动脉硬化
	private BodyFragment bodyFragment;//人体成分
	private MentalStressFragment mentalStressFragment;//精神压力
	private PhysiqueFragment physiqueFragment;//中医体质
	private OsteoporosisFragment osteoporosisFragment;//全身骨质
	private VisionFragment visionFragment;//电子视力
	private CompositionFragment compositionFragment;//人体成分



	/**血压数据 **/
	private List<TbBloodpressure> bloodpressures; 
	/**血糖数据 **/
	private List<TbBloodSugar> bloodSugars; 
	/**身高体重数据 **/
	private List<TbHeightWeight> heightWeights;
	/**心血管数据 **/
	private List<Cardiovascular> cardiovasculars;
	/**骨密度数据 **/
	private List<BoneMineralDensity> boneMineralDensities;
	/**动脉硬化数据 **/
	private List<ArteryHardening> arteryHardenings;
	/**人体成分数据 **/
	private List<TbInBody> tbInBodies;
	private List<BodyComposition> bodyComposition;
	/** 详细信息 **/
	private List<HeightWeigh> heightWeigh;
	/**精神压力数据 **/
	private List<MentalStress> mentalStresses;
	/**中医体质数据**/
	private List<Physique> physiques;
	/**电子视力数据**/
	private List<Vision> visions;

	/**
	 * Holds only the most recent loading dialog. Most select methods dismiss the previous one
	 * before replacing it, and every mHandler case dismisses it after committing the fragment.
	 */
	private ProgressDialog progressDialog;

	/**
	 * act and context are stored before layout() runs, because initView needs both: act for the
	 * customer and system services, context for the animations and the adapter.
	 */
	public SystemMainLayoutNew(Context context,FragmentActivity act) {
		super(context, R.layout.system_main_hut_new,act);
		this.act=act;
		this.context=context;
		layout(context);
	}

	private void layout(Context context) {
		initView();		
	}

	/**
	 * The null check covers calls made before any select method has created a dialog.
	 */
	private void dismissDialog(){
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
	}

	/**
	 * 初始化视图
	 */
	@SuppressLint("NewApi")
	private void initView() {

		// The customer returned by Config.getTbCustomer is dereferenced immediately, so
		// construction fails if none is available.
		idCard=Config.getTbCustomer(act).getID();

		iv_hide=(ImageView) findViewById(R.id.iv_hide);
		// Scrolls straight to the top and hides the button; the touch listener shows it again once
		// a drag goes past 200 pixels.
		iv_hide.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				sv_scroll.setScrollY(0);
				iv_hide.setVisibility(View.GONE);
			}
		});
		animation1=AnimationUtils.loadAnimation(context, R.anim.index_you);
		animation2=AnimationUtils.loadAnimation(context, R.anim.index_zuo);
		animation3=AnimationUtils.loadAnimation(context, R.anim.out_you);
		// Fill-after keeps linearLayout at the end state of this out animation until mHandler
		// starts animation1 or animation2 on it.
		animation3.setFillAfter(true);

		linearLayout=(LinearLayout) findViewById(R.id.fragment);

		// "window" is the value of Context.WINDOW_SERVICE. Nothing in this class reads wm.
		wm = (WindowManager)act.getSystemService("window");

		sv_scroll=(ScrollView) findViewById(R.id.sv_scroll);
		// Only ACTION_MOVE has any effect. The listener always returns false, so the ScrollView
		// still receives every event and performs the scroll itself.
		sv_scroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean isReturn=false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					break;
				case MotionEvent.ACTION_MOVE:
					// 滚动超过200像素时显示回到顶部按钮
					int y = v.getScrollY();
					View view =(View)sv_scroll.getChildAt(0);
					int viewHeight = v.getHeight();
					int height=view.getMeasuredHeight();
					// Example: a drag at scrollY 350 on API 19 shows the button, and dragging back
					// to 150 hides it. The position is sampled only on move events, so a fling
					// that settles without a later move leaves the button in its last state.
					if (y <= 200) {
						iv_hide.setVisibility(View.GONE);
					}else{
						// Below SDK 14, or when getAndroidSDKVersion falls back to 0, the button
						// stays hidden.
						if(getAndroidSDKVersion()>=14)
							iv_hide.setVisibility(View.VISIBLE);
					}
					break;
				case MotionEvent.ACTION_UP:					
					break;
				}
				return isReturn;
			}
		});

		// 加载图片
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		iv_img = (ImageView) findViewById(R.id.iv_img);
		adapter = new GalleryAdapter(context);

		gallery.setAdapter(adapter);
		// Starting near the middle of the int range lets the user swipe a long way in either
		// direction. Subtracting the remainder makes the start a multiple of len. Example with len
		// 10: MAX_VALUE/2 is 1073741823, its remainder is 3, so the start is 1073741820, which
		// gives p 0 when Config.imageInteger also has 10 entries.
		gallery.setSelection((Integer.MAX_VALUE/2)-(Integer.MAX_VALUE/2)%len);
		// With callbacks off during a fling, onItemSelected fires when the gallery settles rather
		// than for every item it passes, so a fast swipe does not start a request per item.
		gallery.setCallbackDuringFling(false);

		// 图片选定的监听
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			/** 当前选中项在图片数组中的下标 **/
			private int p;
			// Stores the raw position in postion1 for mHandler's animation choice, then reduces it
			// modulo Config.imageInteger.length. Traced through the branches below, p 0 is
			// height/weight, 1 body composition, 2 blood pressure, 3 blood sugar, 4 artery
			// hardening, 5 bone density, 6 cardiovascular, 7 mental stress, 8 physique and 9
			// vision. Any other p only changes iv_img.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				postion1 = position ;
				adapter.setSelectItem(position);
				p=position%(Config.imageInteger.length);
				iv_img.setImageResource(Config.imageInteger_jian[p]);
				Log.i("SystemMainLayout", "position:  "+position%Config.imageInteger.length);

				// In every branch the cached list chooses the path. Null or empty starts a request
				// whose response posts the message; otherwise the message is posted at once and
				// the fragment is swapped without a network call.
				if(p==2){
					linearLayout.startAnimation(animation3);
					if(bloodpressures==null||bloodpressures.size()==0)
						selectXy();
					else
						mHandler.sendEmptyMessage(PRESSURE_FRAGMENT);
				}else if(p==5){
					if(boneMineralDensities==null||boneMineralDensities.size()==0)
						selectGmd();
					else
						mHandler.sendEmptyMessage(DENSITY_FRAGMENT);
				}else if(p==1){
					// Here only null triggers a request, so an empty body-composition result
					// counts as loaded and is not fetched again.
					if(tbInBodies==null)
						selectRtcf();
					else
					mHandler.sendEmptyMessage(BODY_FRAGMENT);
				}else if(p==0){
					if(heightWeights==null||heightWeights.size()==0)
						selectJcjc();
					else
						mHandler.sendEmptyMessage(HEIGHT_FRAGMENT);
				}else if(p==3){
					linearLayout.startAnimation(animation3);
					if(bloodSugars==null||bloodSugars.size()==0)
						selectXt();
					else
						mHandler.sendEmptyMessage(SUGAR_FRAGMENT);
				}else if(p==6){
					if(cardiovasculars==null||cardiovasculars.size()==0)
						selectXug();
					else
						mHandler.sendEmptyMessage(CARDIOVASCULAR_FRAGMENT);
				}else if(p==4){
					if(arteryHardenings==null||arteryHardenings.size()==0)
						selectDmyh();
					else
						mHandler.sendEmptyMessage(ARTERIOSCLEROSIS_FRAGMENT);
				}else if(p==7){
					if(mentalStresses==null||mentalStresses.size()==0)
						selectJSYL();
					else
						mHandler.sendEmptyMessage(MENTAL_FRAGMENT);
				}else if(p==8){
					if(physiques==null||physiques.size()==0)
						selectZYTZ();
					else
						mHandler.sendEmptyMessage(PHYSIQUES_FRAGMENT);
				}else if(p==9){
					if(visions==null||visions.size()==0)
						selectDzsl();
					else
						mHandler.sendEmptyMessage(DZSL_FRAGMENT);
				}
			}

			// Leaves the current fragment and image as they are.
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}


	/**血压 **/
	protected static final int PRESSURE_FRAGMENT=0x0;
	/**血糖 **/
	protected static final int SUGAR_FRAGMENT=0x01;
	/**身高体重 **/
	protected static final int HEIGHT_FRAGMENT=0x02;
	/**心血管 **/
	protected static final int CARDIOVASCULAR_FRAGMENT=0x03;
	/**骨密度 **/
	protected static final int DENSITY_FRAGMENT=0x04;
	/**动脉硬化 **/
	protected static final int ARTERIOSCLEROSIS_FRAGMENT=0x05;
	/**人体成分 **/
	protected static final int BODY_FRAGMENT=0x06;
	/**精神压力 **/
	protected static final int MENTAL_FRAGMENT=0x07;
	/**中医体质 **/
	protected static final int PHYSIQUES_FRAGMENT=0x08;
	/**电子视力 **/
	protected static final int DZSL_FRAGMENT=0x09;
	/** 当前与上一次选中的位置，用于决定切换动画方向 **/
	private int postion1=0; private int postion2=0; 
	/**
	 * Built with the no-argument constructor, so it delivers on the looper of the thread that
	 * constructs this layout. The request callbacks and the worker threads in selectJcjc1 and
	 * selectXug1 post here, which keeps fragment transactions and dialog dismissal on that thread.
	 */
	Handler mHandler=new Handler(){
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			// A fresh transaction is begun for each message, and each listed case commits it. A
			// what value outside the ten codes leaves it uncommitted and the dialog open.
			FragmentManager fManager = act.getSupportFragmentManager();
			FragmentTransaction transaction = fManager.beginTransaction();
			switch (msg.what) {
			case PRESSURE_FRAGMENT://血压
				// Example: moving from position 1073741820 to 1073741821 leaves postion2 below
				// postion1, so animation2 plays; swiping back plays animation1. Only this case and
				// the blood sugar case choose an animation and update postion2.
				if(postion2<postion1)
					linearLayout.startAnimation(animation2);
				else
					linearLayout.startAnimation(animation1);
				postion2=postion1;
				// The list is handed over on every message, so a failed first request gives the
				// fragment a null or empty list, and the next selection of this category requests
				// it again.
				pressureFragment=pressureFragment==null?new PressureFragment():pressureFragment;				
				pressureFragment.setVluse(bloodpressures);
				transaction.replace(R.id.fragment, pressureFragment);
				// commitAllowingStateLoss lets the swap go through even after the activity has
				// saved its state, where commit would throw; the change can then be lost if the
				// activity is restored.
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case SUGAR_FRAGMENT://血糖
				if(postion2<postion1)
					linearLayout.startAnimation(animation2);
				else
					linearLayout.startAnimation(animation1);
				postion2=postion1;
				sugarFragment=sugarFragment==null?new SugarFragment():sugarFragment;		
				transaction.replace(R.id.fragment, sugarFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case HEIGHT_FRAGMENT://身高体重
				// No slide animation is chosen and postion2 is not updated in this case or any
				// case below it.
				heightFragment=heightFragment==null?new HeightFragment():heightFragment;
				transaction.replace(R.id.fragment, heightFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case CARDIOVASCULAR_FRAGMENT://心血管
				cardiovascularFragment=cardiovascularFragment==null?new CardiovascularFragment():cardiovascularFragment;
				cardiovascularFragment.setVluse(cardiovasculars);
				transaction.replace(R.id.fragment, cardiovascularFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case DENSITY_FRAGMENT://骨密度
				densityFragment=densityFragment==null?new DensityFragment():densityFragment;
				transaction.replace(R.id.fragment, densityFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case ARTERIOSCLEROSIS_FRAGMENT://动脉硬化
				arteriosclerosisFragment=arteriosclerosisFragment==null?new ArteriosclerosisFragment():arteriosclerosisFragment;
				arteriosclerosisFragment.setVluse(arteryHardenings);
				transaction.replace(R.id.fragment, arteriosclerosisFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case BODY_FRAGMENT://人体成分
				bodyFragment=bodyFragment==null?new BodyFragment():bodyFragment;
				transaction.replace(R.id.fragment, bodyFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case MENTAL_FRAGMENT://精神压力
				mentalStressFragment=mentalStressFragment==null?new MentalStressFragment():mentalStressFragment;
				mentalStressFragment.setVluse(mentalStresses);
				transaction.replace(R.id.fragment, mentalStressFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;	
			case PHYSIQUES_FRAGMENT://中医体质
				physiqueFragment=physiqueFragment==null?new PhysiqueFragment():physiqueFragment;
				physiqueFragment.setVluse(physiques);
				transaction.replace(R.id.fragment, physiqueFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			case DZSL_FRAGMENT://电子视力
				visionFragment=visionFragment==null?new VisionFragment():visionFragment;
				visionFragment.setVluse(visions);
				transaction.replace(R.id.fragment, visionFragment);
				transaction.commitAllowingStateLoss();
				dismissDialog();
				break;
			}
		}

	};
	/**
	 * 血糖数据查询
	 */
	private void selectXt(){
		Log.i("selectTextXt", "selectTextXt");
		dismissDialog();

		// Every query in this class uses the same shape: ssid is idCard, type selects the kind of
		// record the server returns, and operType is "0".
		SsidJsonReq req = new SsidJsonReq();
		req.setSsid(idCard);
		req.setType("tbBloodSugar");
		req.setOperType("0");

		// 服务主类，传入Activity上下文
		GsonServlet<SsidJsonReq, TbBloodSugarList> hospitallistServlet = new GsonServlet<SsidJsonReq, TbBloodSugarList>(
				act);
		// The loading dialog comes from ViewUtil, and GsonServlet's own dialog is turned off on
		// the next line; mHandler closes this one after the fragment swap.
		progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);

		hospitallistServlet.setUrl(Config.hut_Url);

		hospitallistServlet.request(req, TbBloodSugarList.class);
		// onResponseEnd posts SUGAR_FRAGMENT whatever the outcome, so the dialog is closed and the
		// fragment shown after a failure too. onResponseEndSuccess replaces bloodSugars only when
		// a body was decoded, and onResponseEndErr leaves the previous value in place.
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, TbBloodSugarList>() {

			@Override
			public void onResponseEnd(SsidJsonReq commonReq,
					TbBloodSugarList commonRes, boolean result, String errmsg,
					int responseCode) {
				mHandler.sendEmptyMessage(SUGAR_FRAGMENT);
			}

			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq,
					TbBloodSugarList commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					bloodSugars=commonRes.getResult();
				}
			}

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, TbBloodSugarList commonRes,
					String errmsg, int responseCode) {
			}
		});

	}

	/**
	 * 血压
	 */
	private void selectXy(){
		Log.i("selectTextXy", "selectTextXy");
		dismissDialog();

		SsidJsonReq req = new SsidJsonReq();
		req.setSsid(idCard);
		req.setType("v_bloodpress");
		req.setOperType("0");

		// 服务主类，传入Activity上下文
		GsonServlet<SsidJsonReq, TbBloodpressureList> hospitallistServlet = new GsonServlet<SsidJsonReq, TbBloodpressureList>(
				act);
		progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);

		hospitallistServlet.setUrl(Config.hut_Url);

		hospitallistServlet.request(req, TbBloodpressureList.class);
		// Same flow as selectXt with type v_bloodpress: a decoded body replaces bloodpressures,
		// and PRESSURE_FRAGMENT is posted whatever the result.
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, TbBloodpressureList>() {

			@Override
			public void onResponseEnd(SsidJsonReq commonReq,
					TbBloodpressureList commonRes, boolean result, String errmsg,
					int responseCode) {
				mHandler.sendEmptyMessage(PRESSURE_FRAGMENT);
			}

			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq,
					TbBloodpressureList commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					bloodpressures=commonRes.getResult();
				}
			}

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, TbBloodpressureList commonRes,
					String errmsg, int responseCode) {
			}
		});


	}

	/**
	 * 身高体重数据查询
	 */
	private void selectJcjc1(){
		Log.i("selectTextXy", "selectTextXy");
		dismissDialog();

		progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中..");
		// Performs the request by hand on a new thread instead of through GsonServlet. It posts
		// form parameters "gson" (a JSON string) and "type" with HttpUtil, then decodes the reply
		// with GsonUtil.
		new Thread() { // 子线程
			@Override
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					String json = "{ssid:110101199001010000,type:tbHeightWeight}";
					params.add(new BasicNameValuePair("gson", json));
					params.add(new BasicNameValuePair("type", "0"));
					Log.i("SystemMainLayout", "请求：" + json);
					String result = HttpUtil.postStringByEntity(params,Config.hut_Url);
					Log.i("SystemMainLayout", "响应：" + result);
					TbHeightWeightList heightWeightList = (TbHeightWeightList) GsonUtil.getJsonObject(result, TbHeightWeightList.class);

					// A null decode leaves heightWeights unchanged. getResult() is dereferenced
					// for the log line, so a body without a result list throws and is caught
					// below.
					if (heightWeightList != null) {
						System.out.println(heightWeightList.getResult().size());
						heightWeights=heightWeightList.getResult();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Sent from finally, so the fragment swap and dialog dismissal happen even
					// when the request, decoding or field update throws. The field is written on
					// the worker thread before the message is posted.
					mHandler.sendEmptyMessage(HEIGHT_FRAGMENT);
				}
			}
		}.start();	

	}

	/**
	 * 身高体重数据查询
	 */
	private void selectJcjc(){
		Log.i("selectTextXy", "selectTextXy");
		dismissDialog();

		SsidJsonReq req = new SsidJsonReq();
		req.setSsid(idCard);
		req.setType("tbHeightWeight");
		req.setOperType("0");

		// 服务主类，传入Activity上下文
		GsonServlet<SsidJsonReq, TbHeightWeightList> hospitallistServlet = new GsonServlet<SsidJsonReq, TbHeightWeightList>(
				act);
		progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);

		hospitallistServlet.setUrl(Config.hut_Url);

		hospitallistServlet.request(req, TbHeightWeightList.class);
		// Same flow as selectXt with type tbHeightWeight; HEIGHT_FRAGMENT is posted whatever the
		// result.
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, TbHeightWeightList>() {

			@Override
			public void onResponseEnd(SsidJsonReq commonReq,
					TbHeightWeightList commonRes, boolean result, String errmsg,
					int responseCode) {
				mHandler.sendEmptyMessage(HEIGHT_FRAGMENT);
			}

			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq,
					TbHeightWeightList commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					heightWeights=commonRes.getResult();
				}
			}

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, TbHeightWeightList commonRes,
					String errmsg, int responseCode) {
			}
		});
	}

	/**
	 * 心血管查询
	 */
	private void selectXug1(){
		Log.i("selectTextXy", "selectTextXy");
		dismissDialog();

		progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中..");
		// Hand-built counterpart of selectXug, structured like selectJcjc1: it decodes a
		// CardiovascularList and stores its result in cardiovasculars.
		new Thread() { // 子线程
			@Override
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					String json = "{ssid:110101199001010000,type:xxg}";
					params.add(new BasicNameValuePair("gson", json));
					params.add(new BasicNameValuePair("type", "0"));
					Log.i("SystemMainLayout", "请求：" + json);
					String result = HttpUtil.postStringByEntity(params,Config.hut_Url);
					Log.i("SystemMainLayout", "响应：" + result);
					CardiovascularList cardiovascularList = (CardiovascularList) GsonUtil.getJsonObject(result, CardiovascularList.class);

					if (cardiovascularList != null) {
						System.out.println(cardiovascularList.getResult().size());
						cardiovasculars=cardiovascularList.getResult();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// As in selectJcjc1, finally guarantees the message, so the dialog is
					// dismissed even after an exception.
					mHandler.sendEmptyMessage(CARDIOVASCULAR_FRAGMENT);
				}
			}
		}.start();	

	}

	/**
	 * 心血管查询
	 */
	private void selectXug(){
		Log.i("selectTextXy", "selectTextXy");
		dismissDialog();

		SsidJsonReq req = new SsidJsonReq();
		req.setSsid(idCard);
		req.setType("xxg");
		req.setOperType("0");

		// 服务主类，传入Activity上下文
		GsonServlet<SsidJsonReq, CardiovascularList> hospitallistServlet = new GsonServlet<SsidJsonReq, CardiovascularList>(
				act);
		progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);

		hospitallistServlet.setUrl(Config.hut_Url);

		hospitallistServlet.request(req, CardiovascularList.class);
		// Type xxg; a decoded body replaces cardiovasculars, which mHandler then passes to
		// cardiovascularFragment through setVluse.
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, CardiovascularList>() {

			@Override
			public void onResponseEnd(SsidJsonReq commonReq,
					CardiovascularList commonRes, boolean result, String errmsg,
					int responseCode) {
				mHandler.sendEmptyMessage(CARDIOVASCULAR_FRAGMENT);
			}

			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq,
					CardiovascularList commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					cardiovasculars=commonRes.getResult();
				}
			}

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, CardiovascularList commonRes,
					String errmsg, int responseCode) {
			}
		});
	}

	/**
	 * 骨密度查询
	 */
	private void selectGmd(){
		Log.i("selectGmd", "selectGmd");
		dismissDialog();

		SsidJsonReq req = new SsidJsonReq();
		req.setSsid(idCard);
		req.setType("tbbmd");
		req.setOperType("0");

		// 服务主类，传入Activity上下文
		GsonServlet<SsidJsonReq, BoneMineralDensityList> hospitallistServlet = new GsonServlet<SsidJsonReq, BoneMineralDensityList>(
				act);
		progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);

		hospitallistServlet.setUrl(Config.hut_Url);

		hospitallistServlet.request(req, BoneMineralDensityList.class);
		// Type tbbmd; a decoded body replaces boneMineralDensities, and DENSITY_FRAGMENT is posted
		// whatever the result.
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, BoneMineralDensityList>() {

			@Override
			public void onResponseEnd(SsidJsonReq commonReq,
					BoneMineralDensityList commonRes, boolean result, String errmsg,
					int responseCode) {
				mHandler.sendEmptyMessage(DENSITY_FRAGMENT);
			}

			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq,
					BoneMineralDensityList commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					boneMineralDensities=commonRes.getResult();
				}
			}

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, BoneMineralDensityList commonRes,
					String errmsg, int responseCode) {
			}
		});
	}

	/**
	 * 动脉硬化查询
	 */
	private void selectDmyh(){
		Log.i("selectDmyh", "selectDmyh");
		dismissDialog();

		SsidJsonReq req = new SsidJsonReq();
		req.setSsid(idCard);
		req.setType("dmyh");
		req.setOperType("0");

		// 服务主类，传入Activity上下文
		GsonServlet<SsidJsonReq, ArteryHardeningList> hospitallistServlet = new GsonServlet<SsidJsonReq, ArteryHardeningList>(
				act);
		progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);

		hospitallistServlet.setUrl(Config.hut_Url);

		hospitallistServlet.request(req, ArteryHardeningList.class);
		// Type dmyh; a decoded body replaces arteryHardenings, which mHandler passes to
		// arteriosclerosisFragment.
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, ArteryHardeningList>() {

			@Override
			public void onResponseEnd(SsidJsonReq commonReq,
					ArteryHardeningList commonRes, boolean result, String errmsg,
					int responseCode) {
				mHandler.sendEmptyMessage(ARTERIOSCLEROSIS_FRAGMENT);
			}

			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq,
					ArteryHardeningList commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					arteryHardenings=commonRes.getResult();
				}
			}

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, ArteryHardeningList commonRes,
					String errmsg, int responseCode) {
			}
		});
	}

	/**
	 * 人体成分查询
	 */
	private void selectRtcf(){
		Log.i("selectDmyh", "selectDmyh");
		dismissDialog();

		SsidJsonReq req = new SsidJsonReq();
		req.setSsid(idCard);
		req.setType("tbInBody");
		req.setOperType("0");

		// 服务主类，传入Activity上下文
		GsonServlet<SsidJsonReq, TbInBodyList> hospitallistServlet = new GsonServlet<SsidJsonReq, TbInBodyList>(
				act);
		progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);

		hospitallistServlet.setUrl(Config.hut_Url);

		hospitallistServlet.request(req, TbInBodyList.class);
		// Type tbInBody. Because the selection listener checks only for null, an empty list stored
		// here stops later selections from requesting it again.
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, TbInBodyList>() {

			@Override
			public void onResponseEnd(SsidJsonReq commonReq,
					TbInBodyList commonRes, boolean result, String errmsg,
					int responseCode) {
				mHandler.sendEmptyMessage(BODY_FRAGMENT);
			}

			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq,
					TbInBodyList commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					tbInBodies=commonRes.getResult();
				}
			}

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, TbInBodyList commonRes,
					String errmsg, int responseCode) {
			}
		});
	}

	/**
	 * 精神压力
	 */
	private void selectJSYL(){
		Log.i("selectJSYL", "selectJSYL");
		dismissDialog();

		SsidJsonReq req = new SsidJsonReq();
		req.setSsid(idCard);
		req.setType("jsyl");
		req.setOperType("0");

		// 服务主类，传入Activity上下文
		GsonServlet<SsidJsonReq, MentalStressList> hospitallistServlet = new GsonServlet<SsidJsonReq, MentalStressList>(
				act);
		progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);

		hospitallistServlet.setUrl(Config.hut_Url);

		hospitallistServlet.request(req, MentalStressList.class);
		// Type jsyl; a decoded body replaces mentalStresses, which mHandler passes to
		// mentalStressFragment.
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, MentalStressList>() {

			@Override
			public void onResponseEnd(SsidJsonReq commonReq,
					MentalStressList commonRes, boolean result, String errmsg,
					int responseCode) {
				mHandler.sendEmptyMessage(MENTAL_FRAGMENT);
			}

			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq,
					MentalStressList commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					mentalStresses=commonRes.getResult();
				}
			}

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, MentalStressList commonRes,
					String errmsg, int responseCode) {
			}
		});
	}

	/**
	 * 中医体质查询
	 */
	private void selectZYTZ(){
		Log.i("selectZYTZ", "selectZYTZ");

		SsidJsonReq req = new SsidJsonReq();
		req.setSsid(idCard);
		req.setType("zytz");
		req.setOperType("0");

		// 服务主类，传入Activity上下文
		GsonServlet<SsidJsonReq, PhysiqueList> hospitallistServlet = new GsonServlet<SsidJsonReq, PhysiqueList>(
				act);
		// Unlike most select methods, this one does not dismiss the previous dialog before storing
		// the new one in progressDialog.
		progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);

		hospitallistServlet.setUrl(Config.hut_Url);

		hospitallistServlet.request(req, PhysiqueList.class);
		// Type zytz; a decoded body replaces physiques, and PHYSIQUES_FRAGMENT is posted whatever
		// the result.
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, PhysiqueList>() {

			@Override
			public void onResponseEnd(SsidJsonReq commonReq,
					PhysiqueList commonRes, boolean result, String errmsg,
					int responseCode) {
				mHandler.sendEmptyMessage(PHYSIQUES_FRAGMENT);
			}

			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq,
					PhysiqueList commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					physiques=commonRes.getResult();
				}
			}

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, PhysiqueList commonRes,
					String errmsg, int responseCode) {
			}
		});
	}

	/**
	 * 电子视力查询
	 */
	private void selectDzsl(){
		Log.i("selectZYTZ", "selectZYTZ");

		SsidJsonReq req = new SsidJsonReq();
		req.setSsid(idCard);
		req.setType("dzsl");
		req.setOperType("0");

		// 服务主类，传入Activity上下文
		GsonServlet<SsidJsonReq, VisionList> hospitallistServlet = new GsonServlet<SsidJsonReq, VisionList>(
				act);
		progressDialog=ViewUtil.createLoadingDialog(act, "努力加载中...");
		hospitallistServlet.setShowDialog(false);

		hospitallistServlet.setUrl(Config.hut_Url);

		hospitallistServlet.request(req, VisionList.class);
		// Type dzsl; a decoded body replaces visions, which mHandler passes to visionFragment.
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, VisionList>() {

			@Override
			public void onResponseEnd(SsidJsonReq commonReq,
					VisionList commonRes, boolean result, String errmsg,
					int responseCode) {
				mHandler.sendEmptyMessage(DZSL_FRAGMENT);
			}

			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq,
					VisionList commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					visions=commonRes.getResult();
				}
			}

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, VisionList commonRes,
					String errmsg, int responseCode) {
			}
		});
	}

	// 设置个人信息
	public void initmPopupWindowView(String name,String age,String sex,String shengri,String shengfen,String compnay,String department) {
		// Inflating with a null parent means the root's own layout params are not applied; the
		// PopupWindow below sets the size instead.
		View customView = act.getLayoutInflater().inflate(R.layout.popview_content, null, false);
		// MATCH_PARENT in both directions covers the window, and the focusable flag lets the popup
		// take focus away from the activity while shown.
		popupwindow=new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);  
		popupwindow.setBackgroundDrawable(dw);
		// This call replaces the translucent ColorDrawable set just above, so the background ends
		// up as an empty BitmapDrawable; on older Android versions a non-null background is needed
		// for outside touches and back to dismiss a popup.
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);
		// Touches that reach the content view itself dismiss the popup and clear the field.
		// Returning false leaves the event unconsumed.
		customView.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(popupwindow!=null&&popupwindow.isShowing()){
					popupwindow.dismiss();
					popupwindow=null;
				}
				return false;
			}
		});

		Button bt_no = (Button)customView. findViewById(R.id.bt_no);
		bt_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The isShowing check makes a second click after dismissal do nothing.
				if(popupwindow!=null&&popupwindow.isShowing()){
					popupwindow.dismiss();
					popupwindow=null;
				}				
			}
		});

		TextView tv_name=(TextView) customView.findViewById(R.id.tv_name);
		TextView tv_age=(TextView) customView.findViewById(R.id.tv_age);
		TextView tv_sex=(TextView)customView. findViewById(R.id.tv_sex);
		TextView tv_shengri=(TextView)customView. findViewById(R.id.tv_shengri);
		TextView tv_shenfen=(TextView)customView. findViewById(R.id.tv_shenfen);
		TextView tv_compnay=(TextView)customView. findViewById(R.id.tv_compnay);
		TextView tv_department=(TextView)customView. findViewById(R.id.tv_department);

		setTextView(tv_name,name);
		setTextView(tv_age,age);
		setTextView(tv_sex,sex);
		setTextView(tv_shengri,shengri);
		setTextView(tv_shenfen,shengfen);
		setTextView(tv_compnay,compnay);
		setTextView(tv_department,department);

	}

	/**
	 * Skips a view that findViewById could not find in popview_content and shows a null value as
	 * empty text.
	 */
	private void setTextView(TextView view,String src){
		if(view!=null)
			view.setText(src==null?"":src);
	}

	/**
	 * Build.VERSION.SDK is the API level as a string. A parse failure leaves 0, which keeps the
	 * back-to-top button hidden.
	 */
	private int getAndroidSDKVersion() {
		int version = 0;
		try {
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {

		}
		return version;
	}


}
