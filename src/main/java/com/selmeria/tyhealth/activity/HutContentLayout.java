/*
 * Drives a health-statistics screen: the user picks a department, a hut, a test item, a date range
 * and a day, week, month or year period, then asks the hut server for chart data and draws it in
 * two chart views. The constructor binds the views and starts three lookup requests. Their success
 * callbacks fill csmgroup, listhut and results, which back the three list popups. Each picker
 * stores its choice in a field, and button_see sends all current choices at once through myTest.
 * Every popup is held in the single mpopuwinds field, so opening one replaces the reference to any
 * earlier one.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.ChooseConparyAdapter;
import com.selmeria.tyhealth.adapter.ChooseTestAdapter;
import com.selmeria.tyhealth.adapter.ChoosehomeAdapter;
import com.selmeria.tyhealth.entity.CharlistRes;
import com.selmeria.tyhealth.entity.HutEntity;
import com.selmeria.tyhealth.entity.OrganizePojo;
import com.selmeria.tyhealth.entity.OrganizePojos;
import com.selmeria.tyhealth.entity.ProjectRes;
import com.selmeria.tyhealth.entity.ReportParam;
import com.selmeria.tyhealth.entity.ResultsRes;
import com.selmeria.tyhealth.entity.hut.HutListEntity;
import com.selmeria.tyhealth.request.GroupReq;
import com.selmeria.tyhealth.request.hut.ResultsReq;
import com.selmeria.tyhealth.request.hut.TuReq;
import com.selmeria.tyhealth.response.hut.HutQueryRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.selmeria.tyhealth.view.XYDate;
import com.selmeria.tyhealth.view.chars.CharsNewView;
import com.selmeria.tyhealth.view.chars.CharsStaticNewView;
import com.selmeria.tyhealth.view.chars.TestObj;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/***
 * 小屋的主控制界面
 */
public class HutContentLayout extends MainBaseLayout implements
		OnClickListener {
	/**
	 * Title view that mHandler sets to the first hut name it collects.
	 */
	private TextView top_title;
	private LinearLayout ll_zxw;
	/**
	 * Entries mHandler turns into one HutQrFragment each, and typeStr gathers their hut names in
	 * the same order.
	 */
	private List<HutQueryRes> list;
	private List<String> typeStr = new ArrayList<String>();

	private CharsNewView healthView;
	private CharsStaticNewView healthStaticView;
	private LinearLayout lin_day, lin_week, lin_month, lin_year;
	private TextView star_time, end_time;
	private DatePicker datepicker;
	private Button btn_sure;
	private ImageView image_day, image_week, image_month, image_year;
	private ChooseConparyAdapter adapters;
	/**
	 * Query filters sent by myTest; department and project are ids copied from the chosen rows of
	 * csmgroup and results, and they stay null until the matching popup is used.
	 */
	private String department, project, endtiem, startime;
	/**
	 * Shared by all five pickers; every dismiss path also sets it to null, so the isShowing checks
	 * in the listeners act only on the popup currently held.
	 */
	private PopupWindow mpopuwinds;
	private RelativeLayout xuanhze_xiangmu, xuanzhe_bumeng, xuanzhe_home;
	private TextView text_gongsi, text_xiangmu, text_home;
	private Button button_see;
	/**
	 * Department rows from insertCompary; the department popup shows them and indexes them by
	 * clicked position.
	 */
	private List<OrganizePojos> csmgroup;
	private String[] arrays;
	/**
	 * House id of the chosen hut row from listhut, sent as the hut code; null until a hut is
	 * picked.
	 */
	private String hostids;
	/**
	 * Test items from getScores, backing the project popup.
	 */
	private List<ProjectRes> results;
	/**
	 * Huts from getData, backing the hut popup.
	 */
	private List<HutEntity> listhut;
	private ChoosehomeAdapter homeadapter;
	private ChooseTestAdapter testAdapter;
	/**
	 * Created anew on each button_see tap and dismissed by myTest's callbacks.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Chart series from the last successful query; only the entry at index protions is drawn.
	 */
	private List<TestObj> heigetObj;
	private List<XYDate> dateTijian;
	private Boolean flage = true;
	/**
	 * Period code from the four period rows, sent as typeDate; null until one of them is tapped.
	 */
	private String datetiem;
	/**
	 * protions picks which returned series is drawn; at 0 the first series is shown.
	 */
	private int dengfen = 5, protions = 0;
	/**
	 * Period codes, one per period row: typeDay 01, typeWeek 02, typeMonth 03, typeYear 04.
	 */
	public static final String typeDay = "01";
	public static final String typeWeek = "02";
	public static final String typeMonth = "03";
	public static final String typeYear = "04";
	private ArrayList<TestObj> lisst;
	/**
	 * Today's date, taken when a date popup opens; month is zero-based as Calendar.MONTH returns
	 * it, which is what DatePicker.init expects.
	 */
	private int year;
	private int month;
	private int day;
	private Context context;
	private FragmentActivity act;

	/**
	 * Inflates hut_content through the base layout, binds views, starts the three lookups and
	 * presets the date range texts.
	 */
	public HutContentLayout(Context context, FragmentActivity act,
			LinearLayout ll_zxw) {
		super(context, R.layout.hut_content, act);
		this.context = context;
		this.act = act;
		this.ll_zxw = ll_zxw;

		// The pattern fixes the day as the literal 01, so the start text is the first of the
		// current month at the current clock time, while the end text below is the current date
		// and time.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-01 HH:mm:ss");
		sdf.format(new Date());
		// inti must run before the setText calls, since it binds star_time and end_time; the three
		// requests finish later, so a popup opened early finds its list still null.
		inti();
		insertCompary();
		getData();
		getScores();

		startime = sdf.format(new Date());
		star_time.setText(startime);

		DateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf2.format(new Date());
		endtiem = sdf2.format(new Date());
		end_time.setText(endtiem);
	}

	// 初始化控件
	private void inti() {
		// Binds each view by id and routes the taps of both time texts, the four period rows, the
		// three pickers and button_see to onClick.
		star_time = (TextView) findViewById(R.id.star_time);
		end_time = (TextView) findViewById(R.id.end_time);
		star_time.setOnClickListener(this);
		end_time.setOnClickListener(this);
		healthView = (CharsNewView) findViewById(R.id.healthView);
		healthStaticView = (CharsStaticNewView) findViewById(R.id.healthStaticView);
		lin_day = (LinearLayout) findViewById(R.id.lin_day);
		lin_week = (LinearLayout) findViewById(R.id.lin_week);
		lin_month = (LinearLayout) findViewById(R.id.lin_month);
		lin_year = (LinearLayout) findViewById(R.id.lin_year);
		lin_day.setOnClickListener(this);
		lin_week.setOnClickListener(this);
		lin_month.setOnClickListener(this);
		lin_year.setOnClickListener(this);
		// Bound to R.id.xuanzhe_xianmu, which onClick routes to inittest.
		xuanhze_xiangmu = (RelativeLayout) findViewById(R.id.xuanzhe_xianmu);
		xuanzhe_bumeng = (RelativeLayout) findViewById(R.id.xuanzhe_bumen);
		xuanzhe_home = (RelativeLayout) findViewById(R.id.xuanzhe_xiaowu);
		xuanhze_xiangmu.setOnClickListener(this);
		xuanzhe_bumeng.setOnClickListener(this);
		xuanzhe_home.setOnClickListener(this);
		image_day = (ImageView) findViewById(R.id.image_day);
		image_week = (ImageView) findViewById(R.id.image_week);
		image_month = (ImageView) findViewById(R.id.image_month);
		image_year = (ImageView) findViewById(R.id.image_year);
		button_see = (Button) findViewById(R.id.button_see);
		button_see.setOnClickListener(this);
		text_gongsi = (TextView) findViewById(R.id.text_gongsi);
		text_home = (TextView) findViewById(R.id.text_home);
		text_xiangmu = (TextView) findViewById(R.id.text_xiangmu);

	}

	// 监听事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.star_time:
			datepicker();
			break;
		case R.id.end_time:
			datepickers();
			break;

		// Each period row sets datetiem and gives its own icon dan_yes and the other three dan_no,
		// so exactly one period shows as chosen; these four cases are the only writers of
		// datetiem.
		case R.id.lin_day:
			datetiem = typeDay;
			image_day.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_yes));
			image_week.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_no));
			image_month.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_no));
			image_year.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_no));
			break;
		case R.id.lin_week:
			datetiem = typeWeek;
			image_day.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_no));
			image_month.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_no));
			image_year.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_no));
			image_week.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_yes));
			break;
		case R.id.lin_month:
			datetiem = typeMonth;
			image_month.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_yes));
			image_day.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_no));
			image_week.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_no));
			image_year.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_no));
			break;
		case R.id.lin_year:
			datetiem = typeYear;
			image_year.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_yes));
			image_day.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_no));
			image_month.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_no));
			image_week.setImageDrawable(getResources().getDrawable(
					R.drawable.dan_no));
			break;
		// 部门选择
		case R.id.xuanzhe_bumen:
			initmpopuwinds();
			break;
		// 小屋选择
		case R.id.xuanzhe_xiaowu:
			inithome();
			break;
		// 项目选择
		case R.id.xuanzhe_xianmu:
			inittest();
			break;
		// The query uses whatever filters are set at this moment, null ones included.
		case R.id.button_see:
			progressDialog = ViewUtil.createLoadingDialog(act,
					"正在查询，请稍后！");
			myTest();
			break;

		}
	}

	// 开始时间
	private void datepicker() {
		// Opens a full-screen date popup whose changes rewrite startime and star_time.
		LayoutInflater fatherInflater = act.getLayoutInflater();

		View view = fatherInflater.inflate(R.layout.datepick_popuwindow, null);

		mpopuwinds = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		mpopuwinds.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		mpopuwinds.setBackgroundDrawable(dw);
		// This BitmapDrawable replaces the ColorDrawable set just before, so it is the background
		// the popup keeps.
		mpopuwinds.setBackgroundDrawable(new BitmapDrawable());
		mpopuwinds.setOutsideTouchable(true);
		mpopuwinds.setFocusable(true);
		datepicker = (DatePicker) view.findViewById(R.id.datepicker);

		Calendar can = Calendar.getInstance();
		year = can.get(Calendar.YEAR);
		month = can.get(Calendar.MONTH);
		day = can.get(Calendar.DAY_OF_MONTH);
		// The listener fires only when the date changes, so confirming without moving the picker
		// leaves startime as it was, for example the first-of-month text set in the constructor.
		datepicker.init(year, month, day, new OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar	calendar = Calendar.getInstance();
				// Calendar.getInstance carries the current time of day, and set(year, month, day)
				// leaves the hours, minutes and seconds untouched, so the text ends with the clock
				// time of the pick, not 00:00:00.
				calendar.set(year, monthOfYear, dayOfMonth);
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				startime = format.format(calendar.getTime());
				star_time.setText(startime);
			}
		});

		btn_sure = (Button) view.findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// After a dismiss the field is null, so a second tap does nothing instead of
				// dismissing twice.
				if (mpopuwinds != null && mpopuwinds.isShowing()) {
					mpopuwinds.dismiss();
					mpopuwinds = null;
				}
			}
		});
		// button_see serves only as the anchor view; with MATCH_PARENT size and CENTER gravity the
		// popup covers the screen.
		mpopuwinds.showAtLocation(button_see, Gravity.CENTER, 0, 0);

	}

	// 结束时间
	private void datepickers() {
		// Same popup as datepicker, but it writes endtiem and end_time.
		LayoutInflater fatherInflater = act.getLayoutInflater();

		View view = fatherInflater.inflate(R.layout.datepick_popuwindow, null);

		mpopuwinds = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		mpopuwinds.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		mpopuwinds.setBackgroundDrawable(dw);
		mpopuwinds.setBackgroundDrawable(new BitmapDrawable());
		mpopuwinds.setOutsideTouchable(true);
		mpopuwinds.setFocusable(true);
		datepicker = (DatePicker) view.findViewById(R.id.datepicker);

		Calendar can = Calendar.getInstance();
		year = can.get(Calendar.YEAR);
		month = can.get(Calendar.MONTH);
		day = can.get(Calendar.DAY_OF_MONTH);
		datepicker.init(year, month, day, new OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar calendar = Calendar.getInstance();
				calendar.set(year, monthOfYear, dayOfMonth);
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				endtiem = format.format(calendar.getTime());
				end_time.setText(endtiem);
			}
		});

		btn_sure = (Button) view.findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mpopuwinds != null && mpopuwinds.isShowing()) {
					mpopuwinds.dismiss();
					mpopuwinds = null;
				}
			}
		});
		mpopuwinds.showAtLocation(button_see, Gravity.CENTER, 0, 0);

	}

	// 部门选择
	public void initmpopuwinds() {

		// Department popup listing csmgroup; a row tap sets text_gongsi and department.
		LayoutInflater fatherInflater = act.getLayoutInflater();

		View compary = fatherInflater.inflate(R.layout.popview_subscribe, null);

		mpopuwinds = new PopupWindow(compary, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		mpopuwinds.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		mpopuwinds.setBackgroundDrawable(dw);
		mpopuwinds.setBackgroundDrawable(new BitmapDrawable());
		mpopuwinds.setOutsideTouchable(true);
		mpopuwinds.setFocusable(true);
		// A touch on the popup root dismisses it; returning false leaves the event unconsumed by
		// this listener.
		compary.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mpopuwinds != null && mpopuwinds.isShowing()) {
					mpopuwinds.dismiss();
					mpopuwinds = null;
				}
				return false;
			}
		});
		ListView listview = (ListView) compary.findViewById(R.id.lv_dingyue);
		listview.setOnItemClickListener(new OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				// position indexes csmgroup directly, because the adapter below is built from that
				// same list.
				if (mpopuwinds != null && mpopuwinds.isShowing()) {
					mpopuwinds.dismiss();
					mpopuwinds = null;
					text_gongsi.setText(csmgroup.get(position)
							.getOrganizeName());
					department = csmgroup.get(position).getOrganizeId();

				}
			}
		});
		// If the department request has not succeeded yet, the list gets no adapter and shows
		// empty.
		if (csmgroup != null) {
			adapters = new ChooseConparyAdapter(csmgroup, act);
			listview.setAdapter(adapters);

		}

		mpopuwinds.showAtLocation(button_see, Gravity.CENTER, 0, 0);
	}

	// 查询到单位信息
	private void insertCompary() {
		// Operation 125 keyed by the customer's CustId; on success the organization list becomes
		// csmgroup.
		GroupReq req = new GroupReq();
		req.setId(Config.getTbCustomer(act).getCustId());
		req.setOperType("125");
		GsonServlet<GroupReq, OrganizePojo> hospitallistServlet = new GsonServlet<GroupReq, OrganizePojo>(
				act);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, OrganizePojo.class);
		hospitallistServlet
		.setOnResponseEndListening(new OnResponseEndListening<GroupReq, OrganizePojo>() {

			@Override
			public void onResponseEnd(GroupReq arg0,
					OrganizePojo commonRes, boolean result, String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndErr(GroupReq req,
					OrganizePojo commonRes, String msg, int status) {

			}

			@Override
			public void onResponseEndSuccess(GroupReq req,
					OrganizePojo commonRes, String msg, int status) {
				if (commonRes != null) {

					// csmgroup is taken as returned; getOrganizeList must not be null, since
					// size() is called on it next.
					csmgroup = commonRes.getOrganizeList();
					for (int i = 0; i < csmgroup.size(); i++) {
						if (csmgroup.get(i) != null) {
							OrganizePojos gro = csmgroup.get(i);
							Config.organizes
							.add(gro);
						}
						Config.organizes.clear();

					}

				}
				
			}
		});

	}

	// 查询小屋列表
	private void getData() {

		// Operation 16 keyed by the customer's ID, a different getter from the CustId used by the
		// other requests.
		ReportParam req = new ReportParam();
		req.setOperType("16");
		req.setSsid(Config.getTbCustomer(act).getID());
		GsonServlet<ReportParam, HutListEntity> hospitallistServlet = new GsonServlet<ReportParam, HutListEntity>(
				act);
		hospitallistServlet.request(req, HutListEntity.class);
		// setShowDialog(false) keeps the servlet from showing its own dialog for this background
		// lookup.
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet
		.setOnResponseEndListening(new OnResponseEndListening<ReportParam, HutListEntity>() {

			@Override
			public void onResponseEnd(ReportParam arg0,
					HutListEntity commonRes, boolean result, String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndErr(ReportParam req,
					HutListEntity commonRes, String msg, int status) {

			}

			@Override
			public void onResponseEndSuccess(ReportParam req,
					HutListEntity commonRes, String msg, int status) {
				if (commonRes != null) {

					// listhut is what inithome lists; as with csmgroup, a null list here would
					// fail at size().
					listhut = commonRes.getList();
					for (int i = 0; i < listhut.size(); i++) {
						if (listhut.get(i) != null) {
							HutEntity gro = listhut
									.get(i);
							Config.listviews
							.add(gro);
						}
						Config.listviews.clear();

					}

				}
			}
		});

	}

	// 小屋选择
	public void inithome() {
		// Hut popup listing listhut; a row tap sets text_home and hostids.
		LayoutInflater fatherInflater = act.getLayoutInflater();

		View compary = fatherInflater.inflate(R.layout.popview_subscribe,
				null);

		mpopuwinds = new PopupWindow(compary, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		mpopuwinds.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		mpopuwinds.setBackgroundDrawable(dw);
		mpopuwinds.setBackgroundDrawable(new BitmapDrawable());
		mpopuwinds.setOutsideTouchable(true);
		mpopuwinds.setFocusable(true);
		compary.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mpopuwinds != null && mpopuwinds.isShowing()) {
					mpopuwinds.dismiss();
					mpopuwinds = null;
				}
				return false;
			}
		});
		ListView listview = (ListView) compary.findViewById(R.id.lv_dingyue);
		listview.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				if (mpopuwinds != null && mpopuwinds.isShowing()) {
					mpopuwinds.dismiss();
					mpopuwinds = null;
					// Name and id come from the same row, so the shown hut always matches the code
					// myTest sends.
					text_home.setText(listhut.get(position)
							.getHutName());
					hostids = listhut.get(position).getHouseId();
				}
			}
		});
		if (listhut != null) {
			homeadapter = new ChoosehomeAdapter(listhut, act);
			listview.setAdapter(homeadapter);

		}

		mpopuwinds.showAtLocation(button_see, Gravity.CENTER, 0, 0);
	}

	// 查询需要测试的项目
	private void getScores() {
		// Operation 2001 keyed by CustId; the returned items become results and are also appended
		// to Config.scoretest.
		ResultsReq req = new ResultsReq();
		req.setCustId(Config.getTbCustomer(act).getCustId());
		req.setOperType("2001");
		GsonServlet<ResultsReq, ResultsRes> gsServlet = new GsonServlet<ResultsReq, ResultsRes>(act);
		gsServlet.setUrl(Config.hut_Url);
		gsServlet.request(req, ResultsRes.class);
		gsServlet.setShowDialog(false);
		gsServlet
		.setOnResponseEndListening(new OnResponseEndListening<ResultsReq, ResultsRes>() {

			@Override
			public void onResponseEnd(ResultsReq arg0, ResultsRes arg1, boolean arg2,
					String errmsg, int responseCode) {
				// For this request, any error text the servlet reports is shown as a toast, as it is
				// for the chart query in myTest; the other requests here report nothing to the user.
				if (errmsg != null)
					ToastUtil.show(act, errmsg);
			}

			// Failure text is shown as a toast when present.
			@Override
			public void onResponseEndErr(ResultsReq arg0,
					ResultsRes commonRes, String msg, int responseCode) {
				if (msg != null)
					ToastUtil.show(act, msg);

			}

			@Override
			public void onResponseEndSuccess(ResultsReq arg0,
					ResultsRes commonRes, String msg, int responseCode) {

				if (commonRes != null) {
					results = commonRes.getList();
					// Every non-null item is appended to Config.scoretest; nothing here clears it
					// first, so each new instance of this layout appends the items again.
					for(int i=0;i<results.size();i++){
						if(results.get(i)!=null){
							ProjectRes score = results.get(i);
							Config.scoretest.add(score);
						}
					}
				}
			}
		});

	}

	// 查询项目选择
	public void inittest() {

		// Project popup listing results; a row tap sets text_xiangmu and project.
		LayoutInflater fatherInflater = act.getLayoutInflater();

		View compary = fatherInflater.inflate(R.layout.popview_subscribe,
				null);

		mpopuwinds = new PopupWindow(compary, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		mpopuwinds.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		mpopuwinds.setBackgroundDrawable(dw);
		mpopuwinds.setBackgroundDrawable(new BitmapDrawable());
		mpopuwinds.setOutsideTouchable(true);
		mpopuwinds.setFocusable(true);
		compary.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mpopuwinds != null && mpopuwinds.isShowing()) {
					mpopuwinds.dismiss();
					mpopuwinds = null;
				}
				return false;
			}
		});
		ListView listview = (ListView) compary.findViewById(R.id.lv_dingyue);
		listview.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				if (mpopuwinds != null && mpopuwinds.isShowing()) {
					mpopuwinds.dismiss();
					mpopuwinds = null;
					// The shown type name and the project id come from the same results row.
					text_xiangmu.setText(results.get(position).getTypeName());
					project = results.get(position).getId();
				}
			}
		});
		if (results != null) {
			testAdapter = new ChooseTestAdapter(results, act);
			listview.setAdapter(testAdapter);

		}

		mpopuwinds.showAtLocation(button_see, Gravity.CENTER, 0, 0);
	}

	// 查询图表数据
			private void myTest() {
				// Gathers the current selections into one request with operation 127; unselected
				// filters go out as null.
				TuReq tureq = new TuReq();
				tureq.setCustId(Config.getTbCustomer(act).getCustId());
				tureq.setDepartId(department);
				tureq.setDeviceTypeId(project);
				tureq.setEndTime(endtiem);
				tureq.setStartTime(startime);
				tureq.setOperType("127");
				tureq.setTypeDate(datetiem);
				tureq.setHutcode(hostids);
				GsonServlet<TuReq, CharlistRes> charlist = new GsonServlet<TuReq, CharlistRes>(
						act);
				charlist.setUrl(Config.hut_Url);
				charlist.request(tureq, CharlistRes.class);
				charlist.setShowDialog(false);
				charlist.setOnResponseEndListening(new OnResponseEndListening<TuReq, CharlistRes>() {

					@Override
					public void onResponseEnd(
							TuReq commonReq,
							CharlistRes commonRes, boolean result,
							String errmsg, int responseCode) {


					}

					@Override
					public void onResponseEndErr(TuReq req,
							CharlistRes commonRes,
							String msg, int responseCode) {
						// On failure the loading dialog closes first, then any message appears as
						// a toast.
						if (progressDialog != null
								&& progressDialog.isShowing())
							progressDialog.dismiss();
						if (msg != null)
							ToastUtil.show(act, msg);


					}

					@Override
					public void onResponseEndSuccess(TuReq req,
							CharlistRes commonRes,
							String msg,int responseCode) {
						if (commonRes != null) {
							heigetObj = commonRes.getCharlist();
							// The size check guards get(protions); with protions at 0, an empty or
							// null list draws nothing and the earlier chart stays.
							if(heigetObj != null && heigetObj.size() > protions){
								// Both chart views receive the same series; the static view is
								// also given the label text "（人数）".
								healthView.setInfo(heigetObj.get(protions),4);
								healthStaticView.setInfo(heigetObj.get(protions),"（人数）");
							}
							// The loading dialog created by button_see is dismissed here on success
							// and in onResponseEndErr on failure.
							if (progressDialog != null
									&& progressDialog.isShowing())
								progressDialog.dismiss();
						}
					}
				});

			}
			//小屋列表加载
			private Handler mHandler = new Handler() {
				// Only message 0 is handled, and it runs on the thread whose Looper this Handler
				// was created on.
				public void handleMessage(android.os.Message msg) {
					switch (msg.what) {
					case 0:
						List<HutQrFragment> fragments = new ArrayList<HutQrFragment>();
						//为每个小屋创建一个fragment
						for (int i = 0; i < list.size(); i++) {
							HutQueryRes hutQueryRes = list.get(i);
							typeStr.add(hutQueryRes.getHutname());
							HutQrFragment qf = new HutQrFragment();
							qf.SetHutCode(hutQueryRes.getHutcode(),hutQueryRes.getHutname());
							fragments.add(qf);
						}
						// typeStr is never cleared here, so index 0 stays the first name ever
						// added, even across later messages.
						top_title.setText(typeStr.get(0));
						break;

					default:
						break;
					}
				};
			};


}
