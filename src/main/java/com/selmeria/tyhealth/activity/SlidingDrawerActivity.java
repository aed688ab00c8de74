/*
 * Drives a home-screen Fragment that shows the user's latest health score, company and department
 * ranks, score trend charts, hospital exam reports, a scrolling notice banner and a
 * health-information list. onCreateView starts continuous AMap positioning, looks up and wires the
 * views, then fires independent server requests (score, one hospital report, notice titles,
 * information list, chart data); each request's success callback fills its own section. The
 * callbacks store lists and arrays in fields such as tExamInfos, activityAndNotices, onedate and
 * twodate, and later clicks index into them by position. The score runs getScore, then setProp's
 * worker thread, then mHandler messages 3, 2 and 6, which animate the ring and rating, show the
 * ranks and reload the information list. Location fixes update the shared Config coordinates, and
 * a non-GPS fix with an address can offer a city-switch popup whose choice is saved in the "CITY"
 * preferences.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.NfCActivity;
import com.selmeria.tyhealth.adapter.HealthInfomationNewMainAdapter;
import com.selmeria.tyhealth.adapter.HosptalAdapter;
import com.selmeria.tyhealth.entity.ActivityAndNoticeListRes;
import com.selmeria.tyhealth.entity.LocatudeRes;
import com.selmeria.tyhealth.entity.OpProductService;
import com.selmeria.tyhealth.entity.ReportList;
import com.selmeria.tyhealth.entity.SysAreaT;
import com.selmeria.tyhealth.entity.hut.ActivityAndNotice;
import com.selmeria.tyhealth.entity.hut.Heaospital;
import com.selmeria.tyhealth.entity.hut.LastReportInfo;
import com.selmeria.tyhealth.entity.hut.MedicalReport;
import com.selmeria.tyhealth.entity.hut.Report;
import com.selmeria.tyhealth.entity.hut.TbCustomer;
import com.selmeria.tyhealth.request.BookRecordReq;
import com.selmeria.tyhealth.request.HosptelModlereq;
import com.selmeria.tyhealth.request.LibiaoReq;
import com.selmeria.tyhealth.request.LotitudeReq;
import com.selmeria.tyhealth.request.MobileAreaReq;
import com.selmeria.tyhealth.request.TextViewReq;
import com.selmeria.tyhealth.request.hut.LibiaoRes;
import com.selmeria.tyhealth.request.hut.RoundItem;
import com.selmeria.tyhealth.request.hut.UserTesReq;
import com.selmeria.tyhealth.response.HosptalRes;
import com.selmeria.tyhealth.response.MobileAreaRes;
import com.selmeria.tyhealth.response.hut.HosptalResd;
import com.selmeria.tyhealth.utils.AnimationUtil;
import com.selmeria.tyhealth.utils.BitmapUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.FileUtil;
import com.selmeria.tyhealth.utils.NumUtil;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.view.HealthChartX;
import com.selmeria.tyhealth.view.HealthChartXs;
import com.selmeria.tyhealth.view.HealthChartY;
import com.selmeria.tyhealth.view.RoundProgressBar;
import com.selmeria.tyhealth.view.ScrollTextViewLayout;
import com.selmeria.tyhealth.view.wheelview.CustomFontTextView;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.androidpn.client.ServiceManager;

/**
 * Used as a support-library Fragment despite the class name; it implements the click, radio-group
 * and AMap location callbacks so that the views it inflates and the location client it starts can
 * route their events back into this one object.
 */
public class SlidingDrawerActivity extends Fragment implements RadioGroup.OnCheckedChangeListener,
		OnClickListener, AMapLocationListener {
	ScrollView ll_content;
	public static MedicalReport medicalReport = null;
	private View contextView;
	private HealthChartX chartX;// 月度折线图
	private HealthChartY chartY;
	private HealthChartXs chartXs;// 区间
	LinearLayout ll_bm, ll_gs;
	private CustomFontTextView tv_gssum, tv_gssums, tv_gspm, tv_gspms,
			tv_bmsum, tv_bmsums, tv_bmpm, tv_bmpms;// 排名
	private TextView healthous, yiyuanbaogao,tv_score;
	private LinearLayout lin_imageport, jkxw_rep,ydyy_rep,lin_qst;
	private TextView gotominhome,tv_gongsi,tv_bumen,tv_zhiwu,health_minhome,wheel_more,tv_hut;
	private CustomFontTextView tv_healthID;
	public static String typeCode;
	Button btn_tj;
	Button btn_setting;// 设置
	private Button bt_jiance;
	Button btn_myinfo;
	LinearLayout ll_city, content_frg, ll_myinfo, content_tjbg, ll_zhishu,
			ll_person, ll_tongji;
	/**
	 * sp is the "config" file holding the isOpen push flag; preferences is the "CITY" file holding
	 * the chosen city under cityid, parentid, parentname and cityName.
	 */
	private SharedPreferences sp, preferences;
	private LayoutInflater mInflater;
	LinearLayout content_tjb, content_fw, content_yy;
	/** handle */
	ImageView handle_tjb, handle_fw, handle_yy;
	SlidingDrawer slidingdrawer_tjb, slidingdrawer_fw, slidingdrawer_yy;
	ViewPager viewpager;
	TextView tv_city;
	private long mExitTime;
	private boolean isOpen;
	private boolean flags;
	/**
	 * Parallel chart arrays: monthdate, onedate and housid come from house reports, and timedate,
	 * twodate, hosptalid, binid and exDate come from hospital reports, all filled by showChart;
	 * mutiString holds the banner titles.
	 */
	private String[] monthdate, onedate, housid, mutiString, timedate, twodate,
			hosptalid, binid,exDate;
	private ImageView iv_customer_photo, iv_message;
	private ListView health_report, lv_health_info_list;
	private TextView health_more;
	/**
	 * Set only in getScore's success callback; setProp's worker thread and mHandler cases 2 and 3
	 * read it afterwards.
	 */
	private LastReportInfo lastreport;
	private ImageView iv_user_head;
	private Location location;
	private PopupWindow popupwindow;
	TextView tip;
	private LinearLayout ll_kemu_content, ll_refacrot;
	private ProgressDialog progressDialog;
	private List<Report> houseReportList;
	private List<Heaospital> hospitalReportList;
	HosptalAdapter healthAdapter;
	private HealthInfomationNewMainAdapter adapters;
	TbCustomer tbCustomer;
	private RatingBar ratingBar_Small;
	protected static final String ACTION_NAME = "HOME";// 首页action
	private List<ActivityAndNotice> activityAndNotices;
	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so the two calls stay paired
	 * across view recreation.
	 */
	private BroadCast skinBroadCast;
	private ScheduledExecutorService scheduledExecutorService;
	private ScrollTextViewLayout mutiScrollText;
	private String title;
	TextView tv_login_status, tv_pj;
	/**
	 * Row i of health_report is built from element i of this list, so the item click handler can
	 * read the exam ids by position.
	 */
	private List<HosptalResd> tExamInfos;// 医院报告
	boolean isSuccess = false;
	private List<OpProductService> myOkService = new ArrayList<OpProductService>();

	private String progressSrc = "加载中..";
	private int num = 0;
	/**
	 * edit writes to sp (the push flag) and editor writes to preferences (the saved city).
	 */
	private SharedPreferences.Editor edit,editor;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	private RoundProgressBar mRoundProgressBar;
	RelativeLayout rl_top;

	/**
	 * Builds the whole screen in one pass, and the order matters because later steps read fields
	 * set by earlier ones: layout() must run before the saved-city block writes tv_city and before
	 * rl_top gets its background, and tv_login_status and iv_user_head must be found before
	 * initData() writes to them.
	 */
	@Override
	@SuppressLint("CutPasteId")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// attachToRoot is false because the fragment machinery attaches the returned view to the
		// container itself.
		contextView = inflater.inflate(R.layout.slidingdrawer, container,false);
		mInflater = LayoutInflater.from(getActivity());
		
		// 初始化定位
		locationClient = new AMapLocationClient(getActivity().getApplicationContext());
		// 初始化定位参数
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
		// 设置定位监听
		locationClient.setLocationListener(this);
		// 设置为连续定位
		locationOption.setOnceLocation(false);
		// 设置是否需要显示地址信息
		locationOption.setNeedAddress(true);
		// 设置是否gps优先
		locationOption.setGpsFirst(true);
		// 设置定位间隔,单位毫秒
		locationOption.setInterval(1000);
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// Results arrive in onLocationChanged(AMapLocation), because this fragment was set as the
		// listener above.
		locationClient.startLocation();

		// 健康走势
		chartX = (HealthChartX) contextView.findViewById(R.id.chartX);
		chartY = (HealthChartY) contextView.findViewById(R.id.chartY);
		chartXs = (HealthChartXs) contextView.findViewById(R.id.chartXs);// 区间
		ll_bm = (LinearLayout) contextView.findViewById(R.id.ll_bm);
		ll_gs = (LinearLayout) contextView.findViewById(R.id.ll_gs);
		// The callback of this request writes lin_imageport and health_report, which are looked up
		// on the next lines, so those lookups must stay ahead of any response.
		inithealth();
		lin_imageport = (LinearLayout) contextView.findViewById(R.id.lin_imageport);
		// 点击查阅详细健康报告
		health_more = (TextView) contextView.findViewById(R.id.health_more);
		health_more.setOnClickListener(this);
		health_report = (ListView) contextView.findViewById(R.id.health_report);// 显示一行，健康报告
		// The position indexes tExamInfos, the same list given to HosptalAdapter in inithealth, so
		// each row and its exam entry line up one to one.
		health_report.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
				Intent intent = new Intent(getActivity(), HosptolActivity.class);
				// 报告ID传递
				intent.putExtra("reportId", tExamInfos.get(position).getExamId());
				// 病人ID传递
				intent.putExtra("patientId", tExamInfos.get(position).getExamPatientId());
				// 时间传递
				intent.putExtra("dateTime", tExamInfos.get(position).getExamDate());
				getActivity().startActivity(intent);
			}
		});
		layout();
		
		// Starts the score chain: its success callback stores lastreport and calls setProp, which
		// drives mHandler.
		getScore();
		sp = getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE);
		/** 选择默认城市 */
		preferences = getActivity().getSharedPreferences("CITY", getActivity().MODE_PRIVATE);
		editor = preferences.edit();
		// isOpen defaults to true when the key is missing, so a first launch starts the push
		// service below.
		isOpen = sp.getBoolean("isOpen", true);
		/** IntentFilter()作用用于广播的传递 */
		IntentFilter intentFilter = new IntentFilter();
		// Only the "from_chooseCity" action passes this filter; the receiver itself is registered
		// further down, after the remaining views are found.
		intentFilter.addAction("from_chooseCity");
		skinBroadCast = new BroadCast();
				
		ll_refacrot = (LinearLayout) contextView.findViewById(R.id.ll_refacrot);// 分值详情
		ll_refacrot.setOnClickListener(this);
		
		wheel_more = (TextView) contextView.findViewById(R.id.wheel_more);// 更多的健康信息
		wheel_more.setOnClickListener(this);
		tv_login_status = (TextView) contextView.findViewById(R.id.tv_username);// 用户名称
		lv_health_info_list = (ListView) contextView.findViewById(R.id.lv_health_info_list);// 健康信息列表
				
		iv_user_head = (ImageView) contextView.findViewById(R.id.iv_customer_photo);
		//采用Listview
		lv_health_info_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// adapters is assigned in getImagenews' success callback, and rows exist to click
				// only after that callback has set it on the list.
				RoundItem obj = (RoundItem) adapters.getItem(position);
				if ("1".equals(obj.getItemType())) {
					// 资讯
					Intent intent = new Intent(getActivity(), NoticeActivity.class);
					// 传一个ID过去
					intent.putExtra("id", obj.getArticleID());
					startActivity(intent);
				}else if ("2".equals(obj.getItemType())) {
					// 播放
					Intent intent = new Intent(getActivity(), PlayActivity.class);
					// 传一个ID过去
					intent.putExtra("id", obj.getArticleID());
					startActivity(intent);
				}else {
					if ("1".equals(obj.getArticleType())) {
						// 进入图集界面
						Intent intent = new Intent(getActivity(), TujiDetailedActivity.class);
						// 传递序列化的数据对象
						if (obj.getMedias() != null) {
							Bundle bundle = new Bundle();
							// 以键值对的形式传过去
							bundle.putSerializable("list", obj);
							// 数据传递
							intent.putExtras(bundle);
							startActivity(intent);
						}
						
					} else if ("2".equals(obj.getArticleType())) {
						// 进入单页
						Intent intent = new Intent(getActivity(), ConfoundActivity.class);
						// 传递序列化的数据对象
						if (obj.getMedias() != null) {
							Bundle bundle = new Bundle();
							// 以键值对的形式传过去
							bundle.putSerializable("list", obj);
							// The single-page and multi-page screens get the article id as an
							// extra besides the serialized item; the gallery screen gets only the
							// bundle.
							intent.putExtra("id", obj.getArticleID());
							// 数据传递
							intent.putExtras(bundle);
							startActivity(intent);
						}
					} else if ("3".equals(obj.getArticleType())) {
						// 进入多页
						Intent intent = new Intent(getActivity(), ConfoundActivitys.class);
						// 传递序列化的数据对象
						if (obj.getMedias() != null) {
							Bundle bundle = new Bundle();
							// 以键值对的形式传过去
							bundle.putSerializable("list", obj);
							intent.putExtra("id", obj.getArticleID());
							// 数据传递
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				}
			}
		});

		/** 上面文字通知 */
		mutiScrollText = (ScrollTextViewLayout) contextView
				.findViewById(R.id.textview_maquee);
		mutiScrollText.setOnClickListener(this);
		// Mobile type "1" is sent here; the comment in textviewscroll marks "2" as iOS.
		textviewscroll("1");
		/** 进入上次检测界面 */
		gotominhome = (TextView) contextView.findViewById(R.id.gotominhome);
		gotominhome.setOnClickListener(this);
		


		// 排名
		tv_gssum = (CustomFontTextView) contextView.findViewById(R.id.tv_gssum);// 公司排名排名人数
		tv_gspm = (CustomFontTextView) contextView.findViewById(R.id.tv_gspm);// 公司排名排名名次
		tv_bmsum = (CustomFontTextView) contextView.findViewById(R.id.tv_bmsum);// 部门排名排名人数
		tv_bmpm = (CustomFontTextView) contextView.findViewById(R.id.tv_bmpm);// 部门排名排名名次
		
		tv_gspms = (CustomFontTextView) contextView.findViewById(R.id.tv_gspms);// 公司排名名次标签
		tv_gssums = (CustomFontTextView) contextView.findViewById(R.id.tv_gssums);// 公司排名人数标签
		tv_bmpms = (CustomFontTextView) contextView.findViewById(R.id.tv_bmpms);// 部门排名名次标签
		tv_bmsums = (CustomFontTextView) contextView.findViewById(R.id.tv_bmsums);// 部门排名人数标签
			
		health_minhome = (TextView) contextView.findViewById(R.id.health_minhome);// 上次检测时间
		tv_gongsi = (TextView) contextView.findViewById(R.id.tv_gongsi);//公司信息
		tv_hut = (TextView) contextView.findViewById(R.id.tv_hut);
		tv_zhiwu = (TextView) contextView.findViewById(R.id.tv_zhiwu);//职务信息
		tv_bumen = (TextView) contextView.findViewById(R.id.tv_bumen);//部门
		tv_healthID = (CustomFontTextView) contextView.findViewById(R.id.tv_healthid);// ID
		tip = (TextView) contextView.findViewById(R.id.tip);// 分数提示
		ll_kemu_content = (LinearLayout) contextView.findViewById(R.id.ll_kemu_content);

		ll_zhishu = (LinearLayout) contextView.findViewById(R.id.ll_zhishu);// 等级
		ll_zhishu.setOnClickListener(this);
		mRoundProgressBar = (RoundProgressBar)contextView.findViewById(R.id.roundProgressBar);

		tv_score = (TextView)contextView.findViewById(R.id.tv_score);// 分数
		tv_score.setOnClickListener(this);

		healthous = (TextView) contextView.findViewById(R.id.healthous);// 月度趋势
		healthous.setOnClickListener(this);
		yiyuanbaogao = (TextView) contextView.findViewById(R.id.yiyuanbaogao);// 医院报告
		yiyuanbaogao.setOnClickListener(this);
		
		//加载风采
		type = "2";
		getImagenews(type);
		
		getActivity().registerReceiver(skinBroadCast, intentFilter);// 注册广播
		

		tv_pj = (TextView) contextView.findViewById(R.id.tv_pj);// 评级
		// The push service starts only while the flag is true, and the flag is written back as
		// true, so it stays on for later launches unless something else clears it.
		if(isOpen){
			ServiceManager serviceManager = new ServiceManager(getActivity().getApplicationContext(), "203.0.113.10", "8081");
			serviceManager.setNotificationIcon(R.drawable.notification);
			edit = sp.edit();
			edit.putBoolean("isOpen", true);
			edit.commit();
			serviceManager.startService();
		}

		// The saved city is restored only when cityid, parentid and parentname are all non-empty;
		// cityName is not checked and may be shown as an empty string.
		String chooseId = preferences.getString("cityid", "");//城市ID
		String idp = preferences.getString("parentid", "");//父类ID
		String namep = preferences.getString("parentname", "");//父类城市
		String name = preferences.getString("cityName", "");//城市
		if(!"".equals(chooseId)&&!"".equals(idp)&&!"".equals(namep)){
			Config.parentid = idp;
			Config.cityId = chooseId;
			Config.parentname = namep;
			Config.cityname = name;
			tv_city.setText(name);
		}
		
		// Customer type "1" selects the alternate header background; every other value, including
		// null, gets the default one.
		if("1".equals(Config.getTbCustomer(getActivity()).getType())){
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		}else{
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		
		// initview must run before any mHandler message 3 arrives, since that case sets the rating
		// on ratingBar_Small, which is assigned only there.
		GpsAndNet();// 判断是否开启GPS
		initData();
		initview();
		showChart();
		return contextView;
	}

	/**
	 * Refreshes the name, the department or community label and the avatar each time the fragment
	 * starts; it relies on tbCustomer having been set by initData in onCreateView.
	 */
	@Override
	public void onStart() {
		super.onStart();
		tv_login_status.setText(Config.getTbCustomer(getActivity()).getName());
		// Customer property 1 gets a department label and 2 gets a community label; any other
		// value leaves tv_bumen as initData set it.
		if(tbCustomer.getCustProperty() == 1){
			setTextView(tv_bumen, "部门：" + tbCustomer.getDepartment());
			// String concatenation turns a null department into the text "null", so the label is
			// reset to the bare prefix in that case.
			if (tbCustomer.getDepartment() == null) {
				setTextView(tv_bumen, "部门：");
			}
		}else if(tbCustomer.getCustProperty() == 2){
			setTextView(tv_bumen, "社区：" + tbCustomer.getDepartment());
			if (tbCustomer.getDepartment() == null) {
				setTextView(tv_bumen, "社区：");
			}
		}
		// 设置头像
		if (Config.iconCache.containsKey(tbCustomer.getID())) {
			SoftReference<Bitmap> softref = Config.iconCache.get(tbCustomer.getID());
			if (softref != null) {
				Bitmap bitmap = softref.get();
				if (bitmap != null) {
					Bitmap newbitbircularmap = BitmapUtil.toRoundBitmap(bitmap);
					iv_user_head.setImageBitmap(newbitbircularmap);
				}
			}
		}
	}

	/**
	 * 评级星条
	 */
	private void initview() {
		ratingBar_Small = (RatingBar) contextView.findViewById(R.id.ratingbar_Small);
	}

	
	private void layout() {
		bt_jiance = (Button) contextView.findViewById(R.id.bt_jiance);// 检测
		bt_jiance.setOnClickListener(this);
		
		btn_setting = (Button) contextView.findViewById(R.id.btn_setting);//设置
		btn_setting.setOnClickListener(this);
		
		ll_city = (LinearLayout) contextView.findViewById(R.id.ll_city);//城市
		ll_city.setOnClickListener(this);
		tv_city = (TextView) contextView.findViewById(R.id.tv_city);//城市

		ll_person = (LinearLayout) contextView.findViewById(R.id.ll_person);
		
		btn_myinfo = (Button) contextView.findViewById(R.id.btn_myinfo);//个人信息
		btn_myinfo.setOnClickListener(this);
		ll_myinfo = (LinearLayout) contextView.findViewById(R.id.ll_myinfo);
		
		jkxw_rep = (LinearLayout) contextView.findViewById(R.id.jkxw_rep);//健康图表
		ydyy_rep = (LinearLayout) contextView.findViewById(R.id.ydyy_rep);//报告图表
		lin_qst = (LinearLayout) contextView.findViewById(R.id.lin_qst);//健康走势
		
		rl_top = (RelativeLayout) contextView.findViewById(R.id.rl_top);
	}

	/** 初始化我们自己的数据 */
	private void initData() {
		if (Config.getTbCustomer(getActivity()) == null) {
			tv_login_status.setText("登录");
		} else {
			tbCustomer = Config.getTbCustomer(getActivity());
			// A female customer first gets the female default head, which a decoded avatar below
			// replaces when one is present.
			if("女".equals(tbCustomer.getSex())){
				iv_user_head.setImageResource(R.drawable.head_n);
			}
			// The avatar cache is keyed by customer ID and holds SoftReferences, so the garbage
			// collector may clear a bitmap under memory pressure; the inner else branch handles a
			// cleared reference by decoding the Base64 image again.
			if (tbCustomer != null && tbCustomer.getImage() != null) {
				// 判断缓存中是否有头像数据
				if (Config.iconCache.containsKey(tbCustomer.getID())) {
					SoftReference<Bitmap> softref = Config.iconCache.get(tbCustomer
							.getID());
					if (softref != null) {
						Bitmap bitmap = softref.get();
						if (bitmap != null) {
							Bitmap newbitbircularmap = BitmapUtil
									.toRoundBitmap(bitmap);
							iv_user_head.setImageBitmap(newbitbircularmap);
						} else {
							byte[] base64Data = Base64.decode(tbCustomer
									.getImage().toString(), Base64.DEFAULT);
							Bitmap bitmaps = BitmapFactory.decodeByteArray(base64Data, 0,
									base64Data.length);
							if (bitmaps != null) {
								Bitmap newbitbircularmap = BitmapUtil
										.toRoundBitmap(bitmaps);
								iv_user_head.setImageBitmap(newbitbircularmap);
								// The cache keeps the decoded square bitmap, not the rounded copy,
								// so each reader rounds it again before display.
								Config.iconCache.put(tbCustomer.getID(),
										new SoftReference<Bitmap>(bitmaps));
							}
						}
					}
				} else {
					byte[] base64Data = Base64.decode(tbCustomer.getImage().toString(), Base64.DEFAULT);
					Bitmap bitmaps = BitmapFactory.decodeByteArray(base64Data, 0,base64Data.length);
					if (bitmaps != null) {
						Bitmap newbitbircularmap = BitmapUtil.toRoundBitmap(bitmaps);
						iv_user_head.setImageBitmap(newbitbircularmap);
						Config.iconCache.put(tbCustomer.getID(), new SoftReference<Bitmap>(bitmaps));
					}
				}
			}
			setTextView(tv_login_status, tbCustomer.getName());
			// Property 1 labels the two lines company and department, 2 labels them street and
			// community, and any other value hides both views.
			if(tbCustomer.getCustProperty() == 1){//企业属性
				setTextView(tv_gongsi, "公司：" + tbCustomer.getCompnay());
				if (tbCustomer.getCompnay() == null) {
					setTextView(tv_gongsi, "公司：");
				}
				setTextView(tv_bumen, "部门：" + tbCustomer.getDepartment());
				if (tbCustomer.getDepartment() == null) {
					setTextView(tv_bumen, "部门：");
				}
			}else if(tbCustomer.getCustProperty() == 2){
				setTextView(tv_gongsi, "街道：" + tbCustomer.getCompnay());
				if (tbCustomer.getCompnay() == null) {
					setTextView(tv_gongsi, "街道：");
				}
				setTextView(tv_bumen, "社区：" + tbCustomer.getDepartment());
				if (tbCustomer.getDepartment() == null) {
					setTextView(tv_bumen, "社区：");
				}
			}else{
				tv_gongsi.setVisibility(View.GONE);
				tv_bumen.setVisibility(View.GONE);
			}
			// Missing duties or a missing health card number hides the view; the text below is
			// still set on it.
			if (tbCustomer.getDuties() == null) {
				tv_zhiwu.setVisibility(View.GONE);
			}
			if (tbCustomer.getHealthCardNo() == null) {
				tv_healthID.setVisibility(View.GONE);
			}
			
			
			setTextView(tv_healthID, "健康卡号：" + tbCustomer.getHealthCardNo());// 健康卡号
			setTextView(tv_zhiwu, tbCustomer.getDuties());// 职务
			setTextView(health_minhome, tbCustomer.getLastCheckTime() + "");// 上次检测
		}

	}

	/** 请求一个 说明公告的每条的标题 */
	private void textviewscroll(String equment) {
		// Sends operation type "2039" with the customer id and employee record id. On success each
		// activity title is copied into mutiString at the same index, so banner position i maps to
		// activityAndNotices.get(i), which the banner click in onClick relies on; an empty list
		// leaves the banner text unchanged.
		TextViewReq tget = new TextViewReq();
		tget.setCustId(Config.getTbCustomer(getActivity()).getCustId());
		tget.setEmployeeId(Config.getTbCustomer(getActivity()).getRecordId());
		tget.setMobileType(equment);// 2是IOS
		tget.setOperType("2039");
		GsonServlet<TextViewReq, ActivityAndNoticeListRes> health = new GsonServlet<TextViewReq, ActivityAndNoticeListRes>(
				getActivity());
		health.request(tget, ActivityAndNoticeListRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new OnResponseEndListening<TextViewReq, ActivityAndNoticeListRes>() {

			@Override
			public void onResponseEndSuccess(TextViewReq commonReq,
					ActivityAndNoticeListRes commonRes, String errmsg,
					int responseCode) {
				if (commonRes != null) {
					activityAndNotices = commonRes.getActivityAndNotices();
					mutiString = new String[activityAndNotices.size()];
					for (int i = 0; i < activityAndNotices.size(); i++) {
						title = activityAndNotices.get(i).getActivityTitle();
						mutiString[i] = title;
						mutiScrollText.setTextArray(mutiString);// 设置文字
					}
				}
			}

			@Override
			public void onResponseEndErr(TextViewReq commonReq,
					ActivityAndNoticeListRes commonRes, String errmsg,
					int responseCode) {
			}

			@Override
			public void onResponseEnd(TextViewReq commonReq,
					ActivityAndNoticeListRes commonRes, boolean result,
					String errmsg, int responseCode) {

			}

		});
	}

	/** 定义了一个popWopwindow窗体 */
	public void initmPopupWindowView(final SysAreaT sysAreaT) {
		View customView = mInflater.inflate(R.layout.popview_item_yron, null, false);
		// 创建相关PopWindow并且实现它
		popupwindow = new PopupWindow(customView, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT, true);

		// 自定义的动画效果
		popupwindow.setAnimationStyle(R.style.AnimBottoms);

		// 实现一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置popupWindow背景
		popupwindow.setBackgroundDrawable(dw);
		// 点击外面的控件也可以使得PopUpWindow dimss
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置外面窗体可以点击
		popupwindow.setOutsideTouchable(true);
		// 设置可以获取，焦点
		popupwindow.setFocusable(true);

		// 取消按钮
		Button bt_no = (Button) customView.findViewById(R.id.bt_no);
		// 取消按钮点击事件
		bt_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The field is cleared after dismissing so the next prompt is built fresh by
				// initmPopupWindowView.
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
			}

		});
		// 确定按钮
		Button bt_yes = (Button) customView.findViewById(R.id.bt_yes);
		// 点击事件
		bt_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// For 上海市, 重庆市, 北京市 and 天津市 the chosen area is stored as its own parent, id and
				// name; for any other area its parentid is stored and no parentname is written.
				// Because the restore check in onCreateView needs parentname, another city is
				// restored on the next launch only if a parentname was saved by an earlier choice.
				Config.cityId = sysAreaT.getId();
				editor.putString("cityid", sysAreaT.getId());
				
				if(sysAreaT.getAreaname().equals("上海市")){
					Config.parentid = sysAreaT.getId();
					editor.putString("parentid", sysAreaT.getId());
					editor.putString("cityName", sysAreaT.getAreaname());
					editor.putString("parentname", sysAreaT.getAreaname());
				}else if(sysAreaT.getAreaname().equals("重庆市")){
					Config.parentid = sysAreaT.getId();
					editor.putString("parentid", sysAreaT.getId());
					editor.putString("cityName", sysAreaT.getAreaname());
					editor.putString("parentname", sysAreaT.getAreaname());
				}else if(sysAreaT.getAreaname().equals("北京市")){
					Config.parentid = sysAreaT.getId();
					editor.putString("parentid", sysAreaT.getId());
					editor.putString("cityName", sysAreaT.getAreaname());
					editor.putString("parentname", sysAreaT.getAreaname());
				}else if(sysAreaT.getAreaname().equals("天津市")){
					Config.parentid = sysAreaT.getId();
					editor.putString("parentid", sysAreaT.getId());
					editor.putString("cityName", sysAreaT.getAreaname());
					editor.putString("parentname", sysAreaT.getAreaname());
				}else{
					Config.parentid = sysAreaT.getParentid();
					editor.putString("parentid", sysAreaT.getParentid());
					editor.putString("cityName", sysAreaT.getAreaname());
					
				}
				Config.parentname = sysAreaT.getAreaname();
				tv_city.setText(sysAreaT.getAreaname());
				// Nothing reaches the "CITY" file until this commit writes all the puts above
				// together.
				editor.commit();
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(getActivity(), "切换成功", 0).show();

			}
		});

		// 显示城市
		TextView tv_content = (TextView) customView.findViewById(R.id.tv_content);
		// Html.fromHtml renders the area name in red after the label.
		tv_content.setText(Html.fromHtml("当前城市:"+ "<font color=\"#ff0000\" size=\"300px\">" + sysAreaT.getAreaname()+ "</font>"));
	}

	/** 选择切换城市 */
	private void queryCityName(String city) {
		MobileAreaReq req = new MobileAreaReq();
		SysAreaT sysAreaT = new SysAreaT();
		sysAreaT.setAreaname(city);
		req.setOperType("379");
		req.setArea(sysAreaT);
		GsonServlet<MobileAreaReq, MobileAreaRes> gServlet = new GsonServlet<MobileAreaReq, MobileAreaRes>(getActivity());
		gServlet.request(req, MobileAreaRes.class);
		gServlet.setShowDialog(false);
		gServlet.setOnResponseEndListening(new OnResponseEndListening<MobileAreaReq, MobileAreaRes>() {

			@Override
			public void onResponseEndSuccess(MobileAreaReq commonReq,
					MobileAreaRes commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {// 城市名称
					SysAreaT sysAreaT = commonRes.getSysAreaT();
					// The popup appears only when the returned area's name differs from
					// Config.cityname, so a fix inside the current city does not prompt.
					if (sysAreaT != null && !sysAreaT.getAreaname().equals(Config.cityname)) {
						initmPopupWindowView(sysAreaT);// 显示框
						// The popup is anchored to the root ll_sliding view and centered on it.
						popupwindow.showAtLocation((View) contextView.findViewById(R.id.ll_sliding), Gravity.CENTER, 0, 0);
					}

				}
			}

			@Override
			public void onResponseEndErr(MobileAreaReq commonReq,
					MobileAreaRes commonRes, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEnd(MobileAreaReq commonReq,
					MobileAreaRes commonRes, boolean result, String errmsg,
					int responseCode) {

			}
		});
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	/**
	 * Each navigation case starts its screen and then sets the transition animation through
	 * AnimationUtil.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_setting:// 设置
			startActivity(new Intent(getActivity(),
					StillMoreActivity.class));
			AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
			break;
		case R.id.bt_jiance:
			startActivity(new Intent(getActivity(),
					NfCActivity.class));
			AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
			break;
		case R.id.ll_refacrot:// 分值转向
			// Request code 1 pairs with onActivityResult, which takes the "position" extra and
			// swaps the content area through setContent.
			startActivityForResult(new Intent(v.getContext(), SingleGradeActivity.class), 1);
			AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);// 动画垂直
			break;
		case R.id.tv_score:// 分值转向
			startActivityForResult(new Intent(v.getContext(), SingleGradeActivity.class), 1);
			AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);// 动画垂直
			break;
		case R.id.ll_city:// 城市切换
			startActivity(new Intent(v.getContext(), ChooseCityParentActivity.class));
			AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);// 动画垂直
			break;	
			
		case R.id.textview_maquee:// 点击讲座
			// The banner's current index is used directly on activityAndNotices, which
			// textviewscroll filled in the same order as the text array.
			int index = mutiScrollText.getIndex();// 获取当前滑动的是第几个
			if(activityAndNotices != null){
				if ("1".equals(activityAndNotices.get(index).getItemType())) {
					// 资讯
					Intent intents = new Intent(getActivity(),NoticeActivity.class);
					intents.putExtra("id", activityAndNotices.get(index).getActivityId());
					startActivity(intents);
				}
				if ("2".equals(activityAndNotices.get(index).getItemType())) {
					// 播放
					Intent intente = new Intent(getActivity(),PlayActivity.class);
					intente.putExtra("id", activityAndNotices.get(index).getActivityId());
					intente.putExtra("time", activityAndNotices.get(index).getActivityTime());
					startActivity(intente);
				}
			}
			break;
		case R.id.gotominhome:// 我的健康
			// Sends the current Config coordinates; the returned houseId opens JianceActivity.
			reqLotitude();
			break;
		// The monthly tab shows chartX and feeds the house-report scores (onedate) to the Y axis;
		// the hospital tab does the reverse with twodate, and the two text colors swap to mark the
		// selected tab.
		case R.id.healthous:// 月度趋势
			chartX.setVisibility(View.VISIBLE);
			chartXs.setVisibility(View.GONE);
			chartX.setAnimation(AnimationUtils.loadAnimation(getActivity(),R.anim.fade_trans_in));
			chartXs.setAnimation(AnimationUtils.loadAnimation(getActivity(),R.anim.fade_trans_out));
			healthous.setTextColor(getActivity().getResources().getColor(R.color.bt_qst_down));
			// onedate is filled only by showChart when house reports exist; when there are none,
			// showChart hides this tab.
			chartY.setInfo(onedate);
			yiyuanbaogao.setTextColor(getActivity().getResources().getColor(R.color.bt_qst_up));
			tip.setText("分数（点击可查阅报告详情）");
			break;
		case R.id.yiyuanbaogao:// 医院报告
			chartX.setVisibility(View.GONE);
			chartXs.setVisibility(View.VISIBLE);
			chartX.setAnimation(AnimationUtils.loadAnimation(getActivity(),R.anim.fade_trans_out));
			chartXs.setAnimation(AnimationUtils.loadAnimation(getActivity(),R.anim.fade_trans_in));
			chartY.setInfo(twodate);
			healthous.setTextColor(getActivity().getResources().getColor(R.color.bt_qst_up));
			yiyuanbaogao.setTextColor(getActivity().getResources().getColor(R.color.bt_qst_down));
			tip.setText("项目（点击可查阅报告详情）");
			break;
		case R.id.health_more:// 报告记录
			Intent hweble = new Intent(getActivity(), MessageReportActivity.class);
			startActivity(hweble);
			break;
		case R.id.wheel_more:// 风采更多
			Intent intent = new Intent(getActivity(),HealthInformationNewActivity.class);
			startActivity(intent);
			break;	
		}
	}

	/**
	 * Replaces whatever the content area held with a new HealthManagerMainLayout for the given
	 * position, then hides the personal-info block and shows the content area; the layout is
	 * handed both containers.
	 */
	public void setContent(String position) {
		HealthManagerMainLayout layout = new HealthManagerMainLayout(
				getActivity(), getActivity(), position, ll_myinfo,
				ll_kemu_content);
		ll_kemu_content.removeAllViews();
		ll_kemu_content.addView(layout);
		ll_myinfo.setVisibility(View.GONE);
		ll_kemu_content.setVisibility(View.VISIBLE);
	}

	/**
	 * 解决ScrollView里存在ListView时只显示一条的问题
	 */
	public void setListViewHeight(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		final int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED in both directions, so each row reports its natural
			// wrap-content height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			if(i == 0){
				int h = listItem.getMeasuredHeight();
				totalHeight += h/3;
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/*** 获取最近一次报告的分数与排名 **/
	private void getScore() {
		progress = 0;
		fenshu = 0;
		UserTesReq req = new UserTesReq();
		req.setSsid(Config.getTbCustomer(getActivity()).getID());
		req.setOperType("110");
		GsonServlet<UserTesReq, LastReportInfo> gsServlet = new GsonServlet<UserTesReq, LastReportInfo>(
				getActivity());
		gsServlet.request(req, LastReportInfo.class);
		gsServlet.setUrl(Config.hut_Url);
		gsServlet.setShowDialog(false);
		gsServlet
				.setOnResponseEndListening(new OnResponseEndListening<UserTesReq, LastReportInfo>() {
					@Override
					public void onResponseEnd(UserTesReq commonReq,
							LastReportInfo commonRes, boolean result,
							String errmsg, int responseCode) {
						if (progressDialog != null)
							progressDialog.dismiss();
						if (errmsg != null) {
							ToastUtil.show(getActivity(), errmsg);
						}
					}

					@Override
					public void onResponseEndSuccess(UserTesReq commonReq,
							LastReportInfo commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null) {
							lastreport = commonRes;
							setProp();
						}

					}

					@Override
					public void onResponseEndErr(UserTesReq commonReq,
							LastReportInfo commonRes, String errmsg,
							int responseCode) {
					}

				});
	}

	/** 获取医院体检报告 */
	private void inithealth() {
		// Asks the hospital service at Config.hosptol + "/PHJsonService" for at most one exam
		// (maxNum 1) with operation type "2035". A null exam list hides the whole report section;
		// otherwise the list gets its adapter and is resized to fit its rows.
		HosptelModlereq hut = new HosptelModlereq();
		hut.setEmployeeId(Config.getTbCustomer(getActivity()).getRecordId());
		hut.setMaxNum(1);
		hut.setOperType("2035");
		GsonServlet<HosptelModlereq, HosptalRes> health = new GsonServlet<HosptelModlereq, HosptalRes>(
				getActivity());
		health.request(hut, HosptalRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hosptol + "/PHJsonService");
		health.setOnResponseEndListening(new OnResponseEndListening<HosptelModlereq, HosptalRes>() {

			// 在返回之前做的逻辑
			@Override
			public void onResponseEnd(HosptelModlereq commonReq,
					HosptalRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}

			// 成功的运行的逻辑
			@Override
			public void onResponseEndSuccess(HosptelModlereq commonReq,
					HosptalRes commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					tExamInfos = commonRes.gettExamInfos();
					if (tExamInfos == null) {
						lin_imageport.setVisibility(View.GONE);
					} else {
						healthAdapter = new HosptalAdapter(getActivity(),
								tExamInfos);
						health_report.setAdapter(healthAdapter);// 报告记录
						setListViewHeight(health_report);
					}
				}
			}

			// 错误的运行的逻辑
			@Override
			public void onResponseEndErr(HosptelModlereq commonReq,
					HosptalRes commonRes, String errmsg, int responseCode) {

			}
		});

	}

	/** 健康信息列表 */
	private void getImagenews(String type) {
		LibiaoReq reqs = new LibiaoReq();
		reqs.setCustId(Config.getTbCustomer(getActivity()).getCustId());
		reqs.setShowType(type);// 展示类型(1、轮播 2、列表)
		reqs.setEmployeeId(Config.getTbCustomer(getActivity()).getRecordId());
		reqs.setMobileType("1");// 安卓
		reqs.setOperType("2012");
		GsonServlet<LibiaoReq, LibiaoRes> gosnres = new GsonServlet<LibiaoReq, LibiaoRes>(
				getActivity());
		gosnres.request(reqs, LibiaoRes.class);
		gosnres.setUrl(Config.hut_Url);
		gosnres.setShowDialog(false);
		gosnres.setOnResponseEndListening(new OnResponseEndListening<LibiaoReq, LibiaoRes>() {

			@Override
			public void onResponseEnd(LibiaoReq commonReq,
					LibiaoRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(LibiaoReq commonReq,
					LibiaoRes commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					List<RoundItem> list = commonRes.getRoundItems();
					if (list != null && list.size() > 0) {// 分页数据展示
						adapters = new HealthInfomationNewMainAdapter(getActivity(), list);
						lv_health_info_list.setAdapter(adapters);
						setListViewHeight(lv_health_info_list);
					}
				}
			}

			@Override
			public void onResponseEndErr(LibiaoReq commonReq,
					LibiaoRes commonRes, String errmsg, int responseCode) {

			}
		});
	}

	/**
	 * progress is advanced by setProp's worker thread and read on the main thread in mHandler case
	 * 3; fenshu is the target score.
	 */
	private int progress = 0;
	private int fenshu = 0;// 现在的分数
	/**
	 * The worker parses the score, with null or empty treated as 0, stores the subhealth code in
	 * Config, then raises progress by 1 every 30 ms and sends message 3 per step, then sends 2 and
	 * finally 6. Example: a score of "85" gives 85 step messages over about 2.55 s, then the rank
	 * message, then the list reload.
	 */
	private void setProp() {
		new Thread() {
			@Override
			public void run() {
				super.run();
				if (lastreport != null) {
					// A non-numeric score makes parseInt throw inside this thread, so none of the
					// messages below are sent for it.
					fenshu = Integer.parseInt(lastreport.getScore() != null && !"".equals(lastreport.getScore())
							? lastreport.getScore() : "0");
					Config.subCode = lastreport.getSubhealthcode();
					dismissDialog();
					// 逐步增加进度以显示圆环动画
					while (progress < fenshu) {
						progress = progress + 1;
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

				// Sent even when lastreport is null, so the information list reloads either way.
				mHandler.sendEmptyMessage(6);
			}
		}.start();
	}

	// 关闭等待框
	private void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Request code 1 with data comes from the score detail screen and only swaps the content area.
	 * Any other result carrying a "data" bitmap is rounded, written as a PNG under
	 * /sdcard/myImage/ named with the record id, passed to FileUtil, and shown as the avatar.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The item chosen in the score detail opens its detail pages here.
		if (requestCode == 1 && data != null) {
			setContent(data.getStringExtra("position"));
			return;
		}
		if (data != null && null != data.getExtras()) {
			Bundle bunde = data.getExtras();
			Object obj = bunde.get("data");

			/** 设置图片 */
			Bitmap bitmap = (Bitmap) obj;
			Bitmap newbitbircularmap = BitmapUtil.toRoundBitmap(bitmap);

			// If external storage is not mounted, the method logs and returns before the new
			// avatar is shown.
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Log.v("TestFile", "SD card is not avaiable/writeable right now.");
				return;
			}

			File dir = new File("/sdcard/myImage/");
			dir.mkdirs();

			String url = "/sdcard/myImage/"
					+ Config.getTbCustomer(getActivity()).getRecordId()
					+ "user_head.png";
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(url);
				// 把位图输出到指定的文件中
				newbitbircularmap.compress(CompressFormat.PNG, 100,
						fileOutputStream);
				FileUtil
						.getImgeHexString(new File(url));
				iv_user_head.setImageBitmap(newbitbircularmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The stream is flushed and closed in finally, so the file handle is released even
				// when compression throws.
				if (fileOutputStream != null) {
					try {
						fileOutputStream.flush();
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		}
	}

	/** 从数组中筛选出属于测量项目的部分 */
	private String[] getActualItems(String srcHealth[]) {
		String[] desHealth = null;
		List<String> lists = new ArrayList<String>();
		List<String> maxList = new ArrayList<String>();

		maxList.add("骨密度");
		maxList.add("精神压力");
		maxList.add("电子视力");
		maxList.add("心血管");
		maxList.add("血压");
		maxList.add("血糖");
		maxList.add("动脉硬化");
		maxList.add("人体成分");
		maxList.add("身高体重");
		maxList.add("血氧");
		maxList.add("体温");

		for (int i = 0; i < srcHealth.length; i++) {
			if (maxList.contains(srcHealth[i])) {
				lists.add(srcHealth[i]);
			}
		}
		desHealth = new String[lists.size()];
		for (int i = 0; i < desHealth.length; i++) {
			desHealth[i] = lists.get(i);
		}
		return desHealth;
	}

	// 当前用户部门公司的信息
	private void setTextView(TextView tv, String textSrc) {
		if (textSrc == null) {
			tv.setText("");
		} else {
			tv.setText(textSrc);
		}
	}

	// 设置排名人数
	private void setTextViewSum(TextView tv, String textSrc) {
		if (textSrc == null || "".equals(textSrc)) {
			tv.setText("未知");
		} else {
			tv.setText(textSrc + " 人");
		}
	}

	// 设置排名名次
	private void setTextViewCount(TextView tv, String textSrc) {
		if (textSrc == null || "".equals(textSrc)) {
			tv.setText("未知");
		} else {
			tv.setText(textSrc + " 名");
		}
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment; setProp's worker thread
	 * relies on this to update views through messages instead of touching them directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				// Continuous positioning stops here once a non-GPS fix has produced a city to look
				// up.
				locationClient.stopLocation();// 定位到城市后停止定位
				break;
			case 6:
				type = "2";
				getImagenews(type);
				break;

			// Runs once per animation step. While a rating text is present, the band follows the
			// current progress: 80 and up is normal with 4 stars, 70–79 is average with 3, 60–69
			// is borderline with 2, and below 60 is subhealthy with 1. Example: a final score of
			// 75 passes through bands 1, 2 and 3 and ends on 3 stars.
			case 3:
				// lastreport is non-null here because message 3 is sent only inside setProp's
				// lastreport != null block.
				if (lastreport.getPj() != null	&& !"".equals(lastreport.getPj())) {
					if (progress >= 80 ) {
						ll_zhishu.setBackgroundResource(R.drawable.zhishu_zc);
						tv_pj.setText("综合评级:正常");
						ratingBar_Small.setRating(4);
					} else if (progress >= 70 && progress < 80 ) {
						ll_zhishu.setBackgroundResource(R.drawable.zhishu_yb);
						tv_pj.setText("综合评级:一般");
						ratingBar_Small.setRating(3);
					} else if (progress >= 60 && progress < 70 ) {
						ll_zhishu.setBackgroundResource(R.drawable.zhishu_yjklj);
						tv_pj.setText("综合评级:亚健康临界");
						ratingBar_Small.setRating(2);
					} else if (progress < 60 ) {
						ll_zhishu.setBackgroundResource(R.drawable.zhishu_yjk);
						tv_pj.setText("综合评级:亚健康");
						ratingBar_Small.setRating(1);
					}
				} else  {
					tv_pj.setText("");
				}

				
				// The ring and score text advance on every step, whether or not a rating text is
				// present.
				mRoundProgressBar.setProgress(progress);
				tv_score.setText(progress+"");
				break;
			// Each rank or headcount shows its value when non-empty, otherwise the value and its
			// label are both hidden. The background is then chosen by the exact rating text,
			// replacing the band set by case 3; an unrecognized text keeps case 3's background.
			case 2:
				if (lastreport != null) {
					if (lastreport.getGspm() != null && !lastreport.getGspm().equals("")) {
						setTextViewCount(tv_gspm, lastreport.getGspm());
					}else{
						tv_gspm.setVisibility(View.GONE);
						tv_gspms.setVisibility(View.GONE);
					}
					if(lastreport.getGssum() != null && !lastreport.getGssum().equals("")){
						setTextViewSum(tv_gssum, lastreport.getGssum());
					}else{
						tv_gssum.setVisibility(View.GONE);
						tv_gssums.setVisibility(View.GONE);
					}
					if (lastreport.getBmpm() != null && !lastreport.getBmpm().equals("")) {
						setTextViewCount(tv_bmpm, lastreport.getBmpm());
					}else{
						tv_bmpm.setVisibility(View.GONE);
						tv_bmpms.setVisibility(View.GONE);
					}
					
					if (lastreport.getBmsum() != null && !lastreport.getBmsum().equals("")) {
						setTextViewSum(tv_bmsum, lastreport.getBmsum());
					}else{
						tv_bmsum.setVisibility(View.GONE);
						tv_bmsums.setVisibility(View.GONE);
					}

					if (lastreport.getPj() != null && !"".equals(lastreport.getPj())) {
						if ("正常".equals(lastreport.getPj())) {
							ll_zhishu
									.setBackgroundResource(R.drawable.zhishu_zc);
						}
						if ("一般".equals(lastreport.getPj())) {
							ll_zhishu
									.setBackgroundResource(R.drawable.zhishu_yb);
						}
						if ("亚健康临界".equals(lastreport.getPj())) {
							ll_zhishu
									.setBackgroundResource(R.drawable.zhishu_yjklj);
						}
						if ("亚健康".equals(lastreport.getPj())) {
							ll_zhishu
									.setBackgroundResource(R.drawable.zhishu_yjk);
						}
					} else {// 设为空值
						tv_pj.setText("");
					}

					dismissDialog();
				}
				break;
			}

		}
	};
	private String type;
	/**
	 * Non-null only when GpsAndNet took the network-provider path; onDestroyView checks it to
	 * decide whether updates need removing.
	 */
	private LocationListener locationListener;
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;

	// 城市切换的广播
	private class BroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("from_chooseCity")) {
				String cityName = intent.getStringExtra("cityName");
				tv_city.setText(cityName);
				Config.isCutCity = true;
			}
		}

	}

	// 网络和GPS
	private void GpsAndNet() {
		LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		// 判断GPS是否正常启动
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location != null) {
				Config.myLatitude = location.getLatitude();
				Config.myLongitude = location.getLongitude();
				Log.e("Sliding", location.getLatitude()+"");
			}
		} else {
			// 使用网络定位
			locationListener = new LocationListener() {

				// Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
				@Override
				public void onStatusChanged(String provider, int status,
						Bundle extras) {
				}

				// Provider被enable时触发此函数，比如GPS被打开
				@Override
				public void onProviderEnabled(String provider) {

				}

				// Provider被disable时触发此函数，比如GPS被关闭
				@Override
				public void onProviderDisabled(String provider) {

				}

				// 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
				@Override
				public void onLocationChanged(Location location) {
					if (location != null) {
						Log.e("Sliding", "Location changed : 经度: "+ location.getLatitude() + " 纬度: "
								+ location.getLongitude());
						Config.myLatitude = location.getLatitude();
						Config.myLongitude = location.getLongitude();
					}
				}
			};
			// A minimum distance of 0 means updates are limited only by the 1000 ms interval.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
			// 通用的初始化的位置，设置经度纬度
			Location location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {
				Config.myLatitude = location.getLatitude();
				Config.myLongitude = location.getLongitude();
			}
			
		}
	}

	/**
	 * Unregisters the receiver registered in onCreateView and removes the network listener, since
	 * a recreated view registers both again.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(skinBroadCast);
		if (locationListener != null) {
			((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
			locationListener = null;
		}
	}

	/**
	 * The AMap client lives until the fragment itself is destroyed, not just its view.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(null != locationClient){
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}
	
	// 获取报告走势图数据
	public void showChart() {
		BookRecordReq bo = new BookRecordReq();
		bo.setEmployeeId(Config.getTbCustomer(getActivity()).getRecordId());
		bo.setOperType("2040");
		GsonServlet<BookRecordReq, ReportList> health = new GsonServlet<BookRecordReq,ReportList>(getActivity());
		health.request(bo,ReportList.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new OnResponseEndListening<BookRecordReq,ReportList>() {

			@Override
			public void onResponseEndSuccess(BookRecordReq commonReq,ReportList commonRes, String errmsg,
					int responseCode) {
				if (commonRes != null) {
					houseReportList = commonRes.getHouseReportList();
					hospitalReportList = commonRes.getHospitalReportList();
					// isEmpty is called on both lists directly, so the reply is expected to carry
					// both lists, possibly empty, rather than null.
					if (hospitalReportList.isEmpty()&&houseReportList.isEmpty()) {
						tip.setVisibility(View.GONE);
						chartY.setVisibility(View.GONE);
						lin_qst.setVisibility(View.GONE);
					}
					if (!hospitalReportList.isEmpty()) {
						twodate = new String[hospitalReportList.size()];// 分数
						timedate = new String[hospitalReportList.size()];
						hosptalid = new String[hospitalReportList.size()];// 病人
						binid = new String[hospitalReportList.size()];// 报告
						exDate = new String[hospitalReportList.size()];//时间串
						for (int i = 0; i < hospitalReportList.size(); i++) {
							Heaospital objs = hospitalReportList.get(i);
							// Check times are reformatted from "yyyy-MM-dd HH:mm:ss" to the
							// shorter "yy-MM-dd" used as chart labels.
							timedate[i] = DataUtils.formatDate(objs.getCheckTime(), "yyyy-MM-dd HH:mm:ss", "yy-MM-dd");
							twodate[i] = objs.getReportScore();
							hosptalid[i] = objs.getPatientId();
							binid[i] = objs.getReportId();
							exDate[i] = objs.getCheckTime();
						}
						// All the parallel arrays are reversed together, so index i still names
						// the same report across dates, scores, patient ids, report ids and raw
						// times.
						timedate = NumUtil.reverse(timedate);
						twodate = NumUtil.reverse(twodate);
						hosptalid = NumUtil.reverse(hosptalid);
						binid = NumUtil.reverse(binid);
						exDate = NumUtil.reverse(exDate);
						chartXs.setInfo(timedate, twodate, hosptalid, binid,exDate);
						// When both lists are present, the house scores set at the end of the next
						// block overwrite this Y-axis data, matching the monthly tab shown first.
						chartY.setInfo(twodate);
					}else{
						ydyy_rep.setVisibility(View.GONE);
						chartXs.setVisibility(View.GONE);
						yiyuanbaogao.setVisibility(View.GONE);
					}
					if (!houseReportList.isEmpty()) {
						onedate = new String[houseReportList.size()];
						monthdate = new String[houseReportList.size()];
						housid = new String[houseReportList.size()];
						for (int i = 0; i < houseReportList.size(); i++) {
							Report obj = houseReportList.get(i);
							monthdate[i] = DataUtils.formatDate(obj.getCheckTime(), "yyyy-MM-dd HH:mm:ss", "yy-MM-dd");
							onedate[i] = obj.getReportScore();
							housid[i] = obj.getReportId();
						}
						monthdate = NumUtil.reverse(monthdate);
						onedate = NumUtil.reverse(onedate);
						housid = NumUtil.reverse(housid);
						// After reversal, element 0 is the last report in the server's order; its
						// id is kept in Config.todayreportId.
						Config.todayreportId = housid[0] ;//健康体检报告Id
						chartX.setInfo(monthdate, onedate,housid); // 值
						chartX.setVisibility(View.VISIBLE);
						chartX.setInfo(monthdate, onedate,housid); // 值
						chartY.setInfo(onedate);
					} else {
						jkxw_rep.setVisibility(View.GONE);
						healthous.setVisibility(View.GONE);
						chartX.setVisibility(View.GONE);
					}
				}
				
			}
			@Override
			public void onResponseEndErr(BookRecordReq commonReq,
					ReportList commonRes, String errmsg, int responseCode) {}

			@Override
			public void onResponseEnd(BookRecordReq commonReq, ReportList commonRes,
					boolean result, String errmsg, int responseCode) {}
		});
	}
	
	
	//上面定位
	@Override
	public void onLocationChanged(AMapLocation location) {
		StringBuffer sb = new StringBuffer();
		
		if(location.getErrorCode() == 0){
			sb.append("定位成功" + "\n");
			sb.append("定位类型: " + location.getLocationType() + "\n");
			sb.append("经    度    : " + location.getLongitude() + "\n");
			sb.append("纬    度    : " + location.getLatitude() + "\n");
			Config.myLatitude = location.getLatitude();
			Config.myLongitude = location.getLongitude();
			sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
			sb.append("提供者    : " + location.getProvider() + "\n");
			
			if (location.getProvider().equalsIgnoreCase(
					android.location.LocationManager.GPS_PROVIDER)) {
				// 以下信息只有提供者是GPS时才会有
				sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
				sb.append("角    度    : " + location.getBearing() + "\n");
				// 获取当前提供定位服务的卫星个数
				sb.append("星    数    : " + location.getSatellites() + "\n");
			} else {
				// 提供者是GPS时是没有以下信息的
				sb.append("国    家    : " + location.getCountry() + "\n");
				sb.append("省            : " + location.getProvince() + "\n");
				sb.append("市            : " + location.getCity() + "\n");
				sb.append("城市编码 : " + location.getCityCode() + "\n");
				sb.append("区            : " + location.getDistrict() + "\n");
				sb.append("区域 码   : " + location.getAdCode() + "\n");
				sb.append("地    址    : " + location.getAddress() + "\n");
				sb.append("兴趣点    : " + location.getPoiName() + "\n");
				mHandler.sendEmptyMessage(0);
				queryCityName(location.getCity());
			}
		}else{
			// 定位失败
			sb.append("定位失败" + "\n");
			sb.append("错误码:" + location.getErrorCode() + "\n");
			sb.append("错误信息:" + location.getErrorInfo() + "\n");
			sb.append("错误描述:" + location.getLocationDetail() + "\n");
		}
		// 输出定位结果
		Log.i("DAD", sb.toString());
		
	}
	
	
	private String houseId;
	/**
	 * Sends Config's longitude and latitude as strings, the latter as dimensionality, with
	 * operation type "2041". Any non-null reply opens JianceActivity with its houseId, even when
	 * that id is null.
	 */
	private void reqLotitude() {
		LotitudeReq req = new LotitudeReq();
		req.setLongitude(Config.myLongitude + "");
		req.setDimensionality(Config.myLatitude + "");
		req.setCustId(Config.getTbCustomer(getActivity()).getCustId());
		Log.e("Sliding", "经度" + Config.myLatitude + "纬度" + Config.myLongitude);
		req.setOperType("2041");
		GsonServlet<LotitudeReq, LocatudeRes> health = new GsonServlet<LotitudeReq, LocatudeRes>(getActivity());
		health.request(req, LocatudeRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new OnResponseEndListening<LotitudeReq, LocatudeRes>() {

			@Override
			public void onResponseEndSuccess(LotitudeReq commonReq,
					LocatudeRes commonRes, String errmsg, int responseCode) {
				if (commonRes != null) {
					houseId = commonRes.getHouseId();
					Log.e("sliding", houseId + "");
					Intent intents = new Intent();
					intents.setClass(getActivity(), JianceActivity.class);
					intents.putExtra("houseId", houseId);
					startActivity(intents);
				}
			}
			@Override
			public void onResponseEndErr(LotitudeReq commonReq,
					LocatudeRes commonRes, String errmsg, int responseCode) {
				
			}

			@Override
			public void onResponseEnd(LotitudeReq commonReq,
					LocatudeRes commonRes, boolean result, String errmsg,
					int responseCode) {
				
			}
		});
	}
	
	
}
