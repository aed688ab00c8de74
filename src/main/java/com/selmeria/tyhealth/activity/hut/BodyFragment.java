/*
 * Loads one customer's body-composition records from a remote service and shows them as two
 * gauges, a date picker, a row of measurement values and detail popups. onStart and each turn to
 * visible call selectRtcf, whose success callback stores the records in tbInBodies, fills the six
 * chart arrays, draws both gauges and binds the date gallery. Picking a date writes that record's
 * values, ranges and arrows into the rows. Picking an item in the top gallery redraws the upper
 * gauge through one of the setVluse methods, which share tbInBodies and the chart arrays.
 * onCreateView must run first, since every later step writes into the views it binds.
 */
package com.selmeria.tyhealth.activity.hut;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.SelfInputActivity;
import com.selmeria.tyhealth.activity.ShowBodyActivity;
import com.selmeria.tyhealth.adapter.JkjgGalleryAdapter;
import com.selmeria.tyhealth.adapter.hut.DateAdapter;
import com.selmeria.tyhealth.entity.hut.SsidJsonReq;
import com.selmeria.tyhealth.entity.hut.TbInBody;
import com.selmeria.tyhealth.entity.hut.TbInBodyList;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.ConstitutionTestingView;
import com.selmeria.tyhealth.view.HeightWeightView;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

import java.util.ArrayList;
import java.util.List;

/**
 * 体成份数据展示fragment
 */
@SuppressLint("NewApi")
public class BodyFragment extends Fragment implements OnClickListener {
	private ConstitutionTestingView constitutionTestingView; // 体质仪表盘
	private HeightWeightView heightWeightView; // 体重仪表盘

	/**
	 * Root of the inflated layout, kept so onClick can find ll_xyt as the anchor for each popup.
	 */
	private View view;
	private String[] XmDate; // 上面仪表盘数据 X坐标数据（检测日期）
	private String[] SgtzDate; // 上面仪表盘数据 Y坐标数据
	private String[] XmtDate; // 下面体质仪表盘数据 X坐标数据（检测日期）
	private String[] SsyDate; // 下面体质仪表盘数据 体脂肪率
	private String[] typeDate; // 下面体质仪表盘数据 身体类型
	private String[] TzlDate; // 下面体质仪表盘数据 BMI
	private PopupWindow popupwindow; // 弹出popwindow
	private TextView tv_showdate;
	private LinearLayout ll_xyt, ll_showAllDate, ll_addAllDate, ll_weight,
			ll_softleanmass, ll_fatfreemass, ll_mineral, ll_bodyfatmass,
			ll_totalbodywater, ll_protein, ll_extracellularfluid,
			ll_intracellularfluid, ll_bmi, ll_percentbodyfat;
	private TextView tv_no, tv_weight, tv_softleanmass, tv_fatfreemass,
			tv_mineral, tv_bodyfatmass, tv_totalbodywater, tv_protein,
			tv_extracellularfluid, tv_intracellularfluid, tv_bmi,
			tv_percentbodyfat, b_weight, b_softleanmass, b_fatfreemass,
			b_mineral, b_bodyfatmass, b_totalbodywater, b_protein,
			b_extracellularfluid, b_intracellularfluid, b_bmi, b_percentbodyfat;
	private ImageView iv_weight, iv_softleanmass, iv_fatfreemass, iv_mineral,
			iv_bodyfatmass, iv_totalbodywater, iv_protein,
			iv_extracellularfluid, iv_intracellularfluid, iv_bmi,
			iv_percentbodyfat;

	/**
	 * Customer ID read in onCreateView and sent by selectRtcf as the request's ssid.
	 */
	private String idCard;
	/**
	 * Date gallery; it gets its adapter and selection listener only after a load returns records.
	 */
	Gallery gallery;
	/**
	 * Rebuilt on each successful load from tbInBodies, so a gallery position is also an index into
	 * that list.
	 */
	private DateAdapter adapter;
	// 体检项选择的Gallery适配器
	private JkjgGalleryAdapter galleryAdapter;
	// 显示数据集合
	private List<TbInBody> tbInBodies = new ArrayList<TbInBody>();

	/**
	 * setBodyType compares with <= against these bounds, so a BMI of exactly 18.5 is in the lowest
	 * band and exactly 23.0 is in the middle band; the same holds for the body-fat bounds 12, 20
	 * and 25.
	 */
	public static final double BMI_LOW = 18.5;// bmi小于18.5偏瘦
	public static final double BMI_HIGH = 23.0; // bmi大于23偏胖
	public static final double PBF_LOW = 12.0; // 体脂肪率小于12.0偏低
	public static final double PBF_NORMAL = 20.0; // 体脂肪率12-20标准
	public static final double PBF_HIGH = 25.0; // 体脂肪率大于25偏高

	private ProgressDialog progressDialog;// 联网加载对话框

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.body, null);
		// The ID is read once for each created view; a customer change while the view exists is
		// not seen by later requests.
		idCard = Config.getTbCustomer(getActivity()).getID();
		// 体重，体质
		heightWeightView = (HeightWeightView) view
				.findViewById(R.id.heightWeightView);
		constitutionTestingView = (ConstitutionTestingView) view
				.findViewById(R.id.constitutionTestingView);

		// 显示所有数据，添加身高体重
		ll_showAllDate = (LinearLayout) view
				.findViewById(R.id.ll_showAllDate);
		// This click and the one below go to the last two cases of onClick, which open other
		// activities.
		ll_showAllDate.setOnClickListener(this);
		ll_addAllDate = (LinearLayout) view
				.findViewById(R.id.ll_addAllDate);
		ll_addAllDate.setOnClickListener(this);
		tv_showdate = (TextView) view.findViewById(R.id.tv_showdate);

		// 体检项选择
		Gallery ga = (Gallery) view.findViewById(R.id.ga);
		// Picking a measurement redraws only the upper gauge, from whatever records tbInBodies
		// holds at that moment.
		ga.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				galleryAdapter.setSelectItem(position);
				// The cases follow the order in which the labels are added to dates below, so
				// reordering one list means reordering the other.
				switch (position) {
				case 0:
					// Position 0 goes through setVluse, which also rebuilds the lower gauge's
					// arrays; unlike the other cases, it does not reassign tbInBodies.
					setVluse(tbInBodies, null);
					break;
				case 1:
					setVluseFatFreeMass(tbInBodies);
					break;
				case 2:
					setVluseSoftLeanMass(tbInBodies);
					break;
				case 3:
					setVluseMineral(tbInBodies);
					break;
				case 4:
					setVluseBodyFatMass(tbInBodies);
					break;
				case 5:
					setVluseTotalBodyWater(tbInBodies);
					break;
				case 6:
					setVluseProtein(tbInBodies);
					break;
				}
				// Draws the arrays the chosen case just filled; a position with no case redraws
				// the arrays left by the last call.
				heightWeightView.setInfo(XmDate, SgtzDate);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// 体检项名称
		List<String> dates = new ArrayList<String>();
		// A label's index in this list is the position the switch above receives.
		dates.add("体重");
		dates.add("去脂体重");
		dates.add("肌肉量");
		dates.add("无机盐");
		dates.add("体脂肪量");
		dates.add("身体水分");
		dates.add("蛋白质");
		// galleryAdapter must be assigned before the first selection event, because the listener
		// above calls it right away.
		galleryAdapter = new JkjgGalleryAdapter(dates, getActivity());
		ga.setAdapter(galleryAdapter);

		// 数据展示
		ll_xyt = (LinearLayout) view.findViewById(R.id.ll_xyt);
		tv_no = (TextView) view.findViewById(R.id.tv_no);
		tv_weight = (TextView) view.findViewById(R.id.tv_weiget);
		tv_softleanmass = (TextView) view.findViewById(R.id.tv_softleanmass);
		tv_fatfreemass = (TextView) view.findViewById(R.id.tv_fatfreemass);
		tv_mineral = (TextView) view.findViewById(R.id.tv_mineral);
		tv_bodyfatmass = (TextView) view.findViewById(R.id.tv_bodyfatmass);
		tv_totalbodywater = (TextView) view
				.findViewById(R.id.tv_totalbodywater);
		tv_protein = (TextView) view.findViewById(R.id.tv_protein);
		tv_extracellularfluid = (TextView) view
				.findViewById(R.id.tv_extracellularfluid);
		tv_intracellularfluid = (TextView) view
				.findViewById(R.id.tv_intracellularfluid);
		tv_bmi = (TextView) view.findViewById(R.id.tv_bmi);
		tv_percentbodyfat = (TextView) view
				.findViewById(R.id.tv_percentbodyfat);
		// 结果判断图片
		iv_weight = (ImageView) view.findViewById(R.id.iv_weight);
		iv_softleanmass = (ImageView) view.findViewById(R.id.iv_softleanmass);
		iv_fatfreemass = (ImageView) view.findViewById(R.id.iv_fatfreemass);
		iv_mineral = (ImageView) view.findViewById(R.id.iv_mineral);
		iv_bodyfatmass = (ImageView) view.findViewById(R.id.iv_bodyfatmass);
		iv_totalbodywater = (ImageView) view
				.findViewById(R.id.iv_totalbodywater);
		iv_protein = (ImageView) view.findViewById(R.id.iv_protein);
		iv_extracellularfluid = (ImageView) view
				.findViewById(R.id.iv_extracellularfluid);
		iv_intracellularfluid = (ImageView) view
				.findViewById(R.id.iv_intracellularfluid);
		iv_bmi = (ImageView) view.findViewById(R.id.iv_bmi);
		iv_percentbodyfat = (ImageView) view
				.findViewById(R.id.iv_percentbodyfat);
		// 数据区间值
		b_weight = (TextView) view.findViewById(R.id.b_weiget);
		b_softleanmass = (TextView) view.findViewById(R.id.b_softleanmass);
		b_fatfreemass = (TextView) view.findViewById(R.id.b_fatfreemass);
		b_mineral = (TextView) view.findViewById(R.id.b_mineral);
		b_bodyfatmass = (TextView) view.findViewById(R.id.b_bodyfatmass);
		b_totalbodywater = (TextView) view.findViewById(R.id.b_totalbodywater);
		b_protein = (TextView) view.findViewById(R.id.b_protein);
		b_extracellularfluid = (TextView) view
				.findViewById(R.id.b_extracellularfluid);
		b_intracellularfluid = (TextView) view
				.findViewById(R.id.b_intracellularfluid);
		b_bmi = (TextView) view.findViewById(R.id.b_bmi);
		b_percentbodyfat = (TextView) view.findViewById(R.id.b_percentbodyfat);

		// 设置点击事件
		ll_weight = (LinearLayout) view.findViewById(R.id.ll_weight);
		ll_softleanmass = (LinearLayout) view
				.findViewById(R.id.ll_softleanmass);
		ll_fatfreemass = (LinearLayout) view.findViewById(R.id.ll_fatfreemass);
		ll_mineral = (LinearLayout) view.findViewById(R.id.ll_mineral);
		ll_bodyfatmass = (LinearLayout) view.findViewById(R.id.ll_bodyfatmass);
		ll_totalbodywater = (LinearLayout) view
				.findViewById(R.id.ll_totalbodywater);
		ll_protein = (LinearLayout) view.findViewById(R.id.ll_protein);
		ll_extracellularfluid = (LinearLayout) view
				.findViewById(R.id.ll_extracellularfluid);
		ll_intracellularfluid = (LinearLayout) view
				.findViewById(R.id.ll_intracellularfluid);
		ll_bmi = (LinearLayout) view.findViewById(R.id.ll_bmi);
		ll_percentbodyfat = (LinearLayout) view
				.findViewById(R.id.ll_percentbodyfat);

		// Each value row opens a detail popup from onClick.
		ll_weight.setOnClickListener(this);
		ll_softleanmass.setOnClickListener(this);
		ll_fatfreemass.setOnClickListener(this);
		ll_mineral.setOnClickListener(this);
		ll_bodyfatmass.setOnClickListener(this);
		ll_totalbodywater.setOnClickListener(this);
		ll_protein.setOnClickListener(this);
		ll_extracellularfluid.setOnClickListener(this);
		ll_intracellularfluid.setOnClickListener(this);
		ll_bmi.setOnClickListener(this);
		ll_percentbodyfat.setOnClickListener(this);
		// 检测日期滚动选择
		gallery = (Gallery) view.findViewById(R.id.gallery);
		return view;
	}

	/**
	 * 弹出各项详情和查看、添加数据
	 */
	@Override
	public void onClick(View v) {
		// Each value-row case builds a fresh popup from the row's label resource, the value its
		// tv_ view now shows, and the range text its b_ view now shows, then centres it over
		// ll_xyt. initmPopupWindowView must run before showAtLocation, because it replaces
		// popupwindow.
		switch (v.getId()) {
		case R.id.ll_weight:
			// Rows pass whatever text their views hold, so before any date is picked the popup
			// shows the layout's initial text.
			initmPopupWindowView(getString(R.string.weight), tv_weight.getText()
					.toString(), getTextView(b_weight));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_fatfreemass:
			initmPopupWindowView(getString(R.string.fatfreemass), tv_fatfreemass
					.getText().toString(), getTextView(b_fatfreemass));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_softleanmass:
			initmPopupWindowView(getString(R.string.softleanmass),
					tv_softleanmass.getText().toString(),
					getTextView(b_softleanmass));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_mineral:
			initmPopupWindowView(getString(R.string.mineral), tv_mineral
					.getText().toString(), getTextView(b_mineral));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_bodyfatmass:
			initmPopupWindowView(getString(R.string.bodyfatmass),
					tv_bodyfatmass.getText().toString(),
					getTextView(b_bodyfatmass));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_totalbodywater:
			initmPopupWindowView(getString(R.string.totalbodywater),
					tv_totalbodywater.getText().toString(),
					getTextView(b_totalbodywater));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_protein:
			initmPopupWindowView(getString(R.string.Protein), tv_protein
					.getText().toString(), getTextView(b_protein));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_extracellularfluid:
			initmPopupWindowView(getString(R.string.extracellularfluid),
					tv_extracellularfluid.getText().toString(),
					getTextView(b_extracellularfluid));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_intracellularfluid:
			initmPopupWindowView(getString(R.string.intracellularfluid),
					tv_intracellularfluid.getText().toString(),
					getTextView(b_intracellularfluid));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_bmi:
			initmPopupWindowView(getString(R.string.bmi), tv_bmi.getText()
					.toString(), getTextView(b_bmi));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_percentbodyfat:
			initmPopupWindowView(getString(R.string.percentbodyfat),
					tv_percentbodyfat.getText().toString(),
					getTextView(b_percentbodyfat));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_showAllDate:
			// Opens the list of all records.
			Intent intent = new Intent(getActivity(), ShowBodyActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_addAllDate:
			// Opens manual entry with the "shengao" extra, whose key and value are the same
			// string.
			Intent intent2 = new Intent(getActivity(), SelfInputActivity.class);
			intent2.putExtra("shengao", "shengao");
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	/**
	 * Divides by screen density and adds 0.5 before the int cast, which rounds to the nearest
	 * whole number: 45 px at density 2.0 gives 22.5 + 0.5 = 23.
	 */
	public int Px2Dp(float px) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}

	/**
	 * 设置体重及体质仪表盘数据
	 * 
	 * @param who
	 * @param wm
	 */
	public void setVluse(List<TbInBody> who, WindowManager wm) {
		// All six arrays are sized to the list, so an empty list gives empty arrays and empty
		// gauges. wm is not read.
		XmDate = new String[who.size()];
		SgtzDate = new String[who.size()];
		XmtDate = new String[who.size()];
		SsyDate = new String[who.size()];
		typeDate = new String[who.size()];
		TzlDate = new String[who.size()];
		for (int i = 0; i < who.size(); i++) {
			TbInBody obj = who.get(i);
			// The body type is worked out first so that typeDate below reads the new value.
			setBodyType(obj);
			// A missing weight is plotted as "0", and a missing BMI as the empty string.
			SgtzDate[i] = obj.getWeight() == null ? "0" : obj.getWeight();
			// Dates come in as "yyyy/MM/dd HH:mm:ss" and are shortened to "MM/dd" for the x axis;
			// the lower gauge gets the same labels.
			XmDate[i] = DataUtils.formatDate(obj.getDateDetection(),
					"yyyy/MM/dd HH:mm:ss", "MM/dd");
			TzlDate[i] = obj.getBMI() == null ? "" : obj.getBMI();
			SsyDate[i] = obj.getPercentBodyFat() == null ? "0" : obj
					.getPercentBodyFat();
			typeDate[i] = obj.getBodyType() == null ? "" : obj.getBodyType();
			XmtDate[i] = DataUtils.formatDate(obj.getDateDetection(),
					"yyyy/MM/dd HH:mm:ss", "MM/dd");
		}
		heightWeightView.setInfo(XmDate, SgtzDate);
		constitutionTestingView.setInfo(XmtDate, TzlDate, SsyDate, typeDate);
	}

	/**
	 * Puts the fat-free mass series on the upper gauge. Only XmDate and SgtzDate are rebuilt; the
	 * lower gauge is passed the arrays setVluse last built, so it keeps its BMI and body-fat data.
	 */
	public void setVluseFatFreeMass(List<TbInBody> who) {
		// The list is stored even when null, and a null list then skips all drawing.
		tbInBodies = who;
		if (who != null) {
			XmDate = new String[who.size()];
			SgtzDate = new String[who.size()];
			for (int i = 0; i < who.size(); i++) {
				TbInBody obj = who.get(i);
				setBodyType(obj);
				// A missing value is plotted as "0".
				SgtzDate[i] = obj.getFatFreeMass() == null ? "0" : obj
						.getFatFreeMass();
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "MM/dd");
			}
			heightWeightView.setInfo(XmDate, SgtzDate);
			// If setVluse has not run since the view was created, these four arrays are still
			// null.
			constitutionTestingView.setInfo(XmtDate, TzlDate, SsyDate, typeDate);
		}
	}

	/**
	 * Same steps as setVluseFatFreeMass, but it plots the mineral value.
	 */
	public void setVluseMineral(List<TbInBody> who) {
		tbInBodies = who;
		if (who != null) {
			XmDate = new String[who.size()];
			SgtzDate = new String[who.size()];
			for (int i = 0; i < who.size(); i++) {
				TbInBody obj = who.get(i);
				setBodyType(obj);
				SgtzDate[i] = obj.getMineral() == null ? "0" : obj.getMineral();
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "MM/dd");
			}
			heightWeightView.setInfo(XmDate, SgtzDate);
			constitutionTestingView.setInfo(XmtDate, TzlDate, SsyDate, typeDate);
		}
	}

	/**
	 * Same steps as setVluseFatFreeMass, but it plots soft lean mass.
	 */
	public void setVluseSoftLeanMass(List<TbInBody> who) {
		tbInBodies = who;
		if (who != null) {
			XmDate = new String[who.size()];
			SgtzDate = new String[who.size()];
			for (int i = 0; i < who.size(); i++) {
				TbInBody obj = who.get(i);
				setBodyType(obj);
				SgtzDate[i] = obj.getSoftLeanMass() == null ? "0" : obj
						.getSoftLeanMass();
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "MM/dd");
			}
			heightWeightView.setInfo(XmDate, SgtzDate);
			constitutionTestingView.setInfo(XmtDate, TzlDate, SsyDate, typeDate);
		}
	}

	/**
	 * Same steps as setVluseFatFreeMass, but it plots body fat mass.
	 */
	public void setVluseBodyFatMass(List<TbInBody> who) {
		tbInBodies = who;
		if (who != null) {
			XmDate = new String[who.size()];
			SgtzDate = new String[who.size()];
			for (int i = 0; i < who.size(); i++) {
				TbInBody obj = who.get(i);
				setBodyType(obj);
				SgtzDate[i] = obj.getBodyFatMass() == null ? "0" : obj
						.getBodyFatMass();
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "MM/dd");
			}
			heightWeightView.setInfo(XmDate, SgtzDate);
			constitutionTestingView.setInfo(XmtDate, TzlDate, SsyDate, typeDate);
		}
	}

	/**
	 * Same steps as setVluseFatFreeMass, but it plots total body water.
	 */
	public void setVluseTotalBodyWater(List<TbInBody> who) {
		tbInBodies = who;
		if (who != null) {
			XmDate = new String[who.size()];
			SgtzDate = new String[who.size()];
			for (int i = 0; i < who.size(); i++) {
				TbInBody obj = who.get(i);
				setBodyType(obj);
				SgtzDate[i] = obj.getTotalBodyWater() == null ? "0" : obj
						.getTotalBodyWater();
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "MM/dd");
			}
			heightWeightView.setInfo(XmDate, SgtzDate);
			constitutionTestingView.setInfo(XmtDate, TzlDate, SsyDate, typeDate);
		}
	}

	/**
	 * Same steps as setVluseFatFreeMass, but it plots protein.
	 */
	public void setVluseProtein(List<TbInBody> who) {
		tbInBodies = who;
		if (who != null) {
			XmDate = new String[who.size()];
			SgtzDate = new String[who.size()];
			for (int i = 0; i < who.size(); i++) {
				TbInBody obj = who.get(i);
				setBodyType(obj);
				SgtzDate[i] = obj.getProtein() == null ? "0" : obj.getProtein();
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "MM/dd");
			}
			heightWeightView.setInfo(XmDate, SgtzDate);
			constitutionTestingView.setInfo(XmtDate, TzlDate, SsyDate, typeDate);
		}
	}

	private void setImag(ImageView view, float max, float min, float src) {
		if (src < min) {
			view.setImageResource(R.drawable.di);
		} else if (src > max) {
			view.setImageResource(R.drawable.gao);
		} else {
			view.setImageResource(R.drawable.baifen);
		}
	}

	// 弹出数据展示
	public void initmPopupWindowView(String text, String fruit, String num) {
		// 加载popupWindow的布局文件
		View customView = getActivity().getLayoutInflater().inflate(
				R.layout.popview_item_car, null, false);
		// A new full-screen, focusable window is made for each call and replaces the field.
		// onClick then shows it.
		popupwindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupwindow.setBackgroundDrawable(dw);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		// With a background drawable set, outside touches are delivered, so a tap outside the
		// content closes the window.
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);
		// Any touch on the content closes the popup and clears the field, so a later touch or
		// button press finds null and does nothing. Returning false lets the touch reach child
		// views.
		customView.setOnTouchListener(new OnTouchListener() {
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
		// The button closes the popup by the same null-guarded route as the touch handler.
		bt_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
			}
		});
		TextView tv_text = (TextView) customView.findViewById(R.id.tv_text);
		TextView tv_fruit = (TextView) customView.findViewById(R.id.tv_fruit);
		TextView tv_referenc = (TextView) customView
				.findViewById(R.id.tv_referenc);
		// A null text shows as empty through setTextView.
		setTextView(tv_fruit, fruit);
		setTextView(tv_text, text);
		setTextView(tv_referenc, num);
	}

	/**
	 * 给这个TextView设置数据
	 * 
	 * @param view
	 * @param src
	 */
	private void setTextView(TextView view, String src) {
		// A null view is skipped, and a null text is shown as empty.
		if (view != null)
			view.setText(src == null ? "" : src);
	}

	/**
	 * 通过内容，设置对应的imageView显示箭头
	 * 
	 * @param view
	 * @param src
	 */
	private void setImageView(ImageView view, String src) {
		// A null code leaves the view unchanged. "1" shows the down arrow, "3" the up arrow, and
		// any other code hides the view while keeping its space.
		if (src != null)
			if (src.equals("1")) {
				view.setVisibility(View.VISIBLE);
				view.setBackgroundResource(R.drawable.down_jiantou);
			} else if (src.equals("3")) {
				view.setVisibility(View.VISIBLE);
				view.setBackgroundResource(R.drawable.up_jiantou);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
	}

	// 根据最小值n、最大值x判断数值v，显示高低箭头
	private void setImageView(ImageView view, String n, String x, String v) {
		// If any of the three strings is null, the arrow is left as it was.
		if ((null != v) && (null != n) && (null != x))
			try {
				// Parsing can throw NumberFormatException; the catch below only prints it, so the
				// arrow keeps its previous state.
				float xx = Float.parseFloat(x);
				float nn = Float.parseFloat(n);
				float vv = Float.parseFloat(v);
				// Both bounds count as in range. With min 18.5, max 23 and value 24.1 the up arrow
				// shows; a value of 23 hides it.
				if (vv > xx) {
					view.setVisibility(View.VISIBLE);
					view.setBackgroundResource(R.drawable.up_jiantou);
				} else if (vv < nn) {
					view.setVisibility(View.VISIBLE);
					view.setBackgroundResource(R.drawable.down_jiantou);
				} else {
					view.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * 获取TextView的内容
	 * 
	 * @param view
	 * @return 返回TextView的内容
	 */
	private String getTextView(TextView view) {
		// Returns "" for a null view, so onClick can pass a range view's text without checking it.
		return view == null ? "" : view.getText().toString();
	}

	/**
	 * 计算 身体类型
	 * 
	 * @param bodyComposition
	 */
	private void setBodyType(TbInBody bodyComposition) {
		// Both BMI and body-fat rate must be present, or the record is marked for measuring. A
		// present but empty string is parsed as 0. Non-numeric text throws NumberFormatException
		// out of this method and out of the loop that called it.
		if (null != bodyComposition.getBMI()
				&& null != bodyComposition.getPercentBodyFat()) {
			Double dBmi = Double.parseDouble("".equals(bodyComposition.getBMI()) ? "0"
					: bodyComposition.getBMI());
			Double dBodyFat = Double
					.parseDouble("".equals(bodyComposition
							.getPercentBodyFat()) ? "0" : bodyComposition
							.getPercentBodyFat());
			// The BMI band is picked first, then the body-fat band inside it. BMI 21.0 with body
			// fat 15 falls in (18.5, 23] and (12, 20], giving "标准型". BMI 25 with body fat 10 gives
			// "肌肉型".
			if (dBmi <= BMI_LOW) {// 体脂偏瘦
				if (dBodyFat <= PBF_LOW) {// 体脂肪偏低
					bodyComposition.setBodyType("瘦型");
				} else if (dBodyFat > PBF_LOW && dBodyFat <= PBF_NORMAL) {
					bodyComposition.setBodyType("低体重");
				} else if (dBodyFat > PBF_NORMAL && dBodyFat <= PBF_HIGH) {
					bodyComposition.setBodyType("脂肪型");
				} else {
					bodyComposition.setBodyType("肥胖型");
				}
			} else if (dBmi > BMI_LOW && dBmi <= BMI_HIGH) {// 体脂正常
				if (dBodyFat <= PBF_LOW) {// 体脂肪偏低
					bodyComposition.setBodyType("低脂肪");
				} else if (dBodyFat > PBF_LOW && dBodyFat <= PBF_NORMAL) {
					bodyComposition.setBodyType("标准型");
				} else if (dBodyFat > PBF_NORMAL && dBodyFat <= PBF_HIGH) {
					bodyComposition.setBodyType("脂肪型");
				} else {
					bodyComposition.setBodyType("肥胖型");
				}
			} else {// 体脂偏胖
				// In the high-BMI band, any body fat above 20 gives the same type.
				if (dBodyFat <= PBF_LOW) {// 体脂肪偏低
					bodyComposition.setBodyType("肌肉型");
				} else if (dBodyFat > PBF_LOW && dBodyFat <= PBF_NORMAL) {
					bodyComposition.setBodyType("标准型");
				} else if (dBodyFat > PBF_NORMAL && dBodyFat <= PBF_HIGH) {
					bodyComposition.setBodyType("肥胖型");
				} else {
					bodyComposition.setBodyType("肥胖型");
				}
			}
		} else {
			// A missing value overwrites any earlier type, so setVluse then puts this text into
			// typeDate.
			bodyComposition.setBodyType("请测量");
		}
	}

	/**
	 * 查询所有
	 * 
	 */
	private void selectRtcf() {
		// Called from onStart and from each turn to visible, so one page view can send more than
		// one request.
		Log.i("selectRtcf", "selectRtcf");
		// Closes a dialog left by an earlier call before progressDialog is replaced below.
		dismissDialog();
		SsidJsonReq req = new SsidJsonReq();
		// The customer ID from onCreateView is the request key; the type and operType strings
		// choose what the service returns.
		req.setSsid(idCard);
		req.setType("tbInBody");
		req.setOperType("0");
		GsonServlet<SsidJsonReq, TbInBodyList> hospitallistServlet = new GsonServlet<SsidJsonReq, TbInBodyList>(
				getActivity());
		// The fragment keeps its own loading dialog so that dismissDialog can close it in either
		// callback.
		progressDialog = ViewUtil.createLoadingDialog(getActivity(), "努力加载中...");
		// 关闭默认请求框
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		// The listener is attached after request is sent, and it is the only place the response is
		// handled.
		hospitallistServlet.request(req, TbInBodyList.class);

		hospitallistServlet
				.setOnResponseEndListening(new OnResponseEndListening<SsidJsonReq, TbInBodyList>() {

					@Override
					public void onResponseEndSuccess(SsidJsonReq paramReq,
							TbInBodyList paramRes, String paramErrmsg,
							int paramTaskId) {
						// Only a non-empty result changes the screen; an empty one goes to the
						// else branch.
						if ((null != paramRes)
								&& paramRes.getResult().size() > 0) {
							// The list from the response becomes the data shared by both galleries
							// and every setVluse method.
							tbInBodies = paramRes.getResult();

							// setVluse fills the lower gauge's arrays, and setVluseFatFreeMass
							// then uses them. The loop below rebuilds all six arrays from weight,
							// so both gauges end on the weight series, matching item position 0.
							setVluse(tbInBodies, null);
							// 设置体成份各项
							setVluseFatFreeMass(tbInBodies);
							XmDate = new String[tbInBodies.size()];
							SgtzDate = new String[tbInBodies.size()];
							XmtDate = new String[tbInBodies.size()];
							SsyDate = new String[tbInBodies.size()];
							typeDate = new String[tbInBodies.size()];
							TzlDate = new String[tbInBodies.size()];

							// For each record the body type is set first, then weight, BMI,
							// body-fat rate, type and the two "MM/dd" labels are read, with the
							// same null defaults as setVluse.
							for (int i = 0; i < tbInBodies.size(); i++) {
								TbInBody obj = tbInBodies.get(i);
								setBodyType(obj);
								// 体重数据
								SgtzDate[i] = obj.getWeight() == null ? "0"
										: obj.getWeight();
								XmDate[i] = DataUtils.formatDate(obj
										.getDateDetection(),
										"yyyy/MM/dd HH:mm:ss", "MM/dd");
								// BMI数据
								TzlDate[i] = obj.getBMI() == null ? "" : obj
										.getBMI();
								// 体脂肪率数据
								SsyDate[i] = obj.getPercentBodyFat() == null ? "0"
										: obj.getPercentBodyFat();
								typeDate[i] = obj.getBodyType() == null ? ""
										: obj.getBodyType();
								XmtDate[i] = DataUtils.formatDate(obj
										.getDateDetection(),
										"yyyy/MM/dd HH:mm:ss", "MM/dd");
							}
							// Draws the weight series and the body-type gauge from the arrays just
							// built.
							heightWeightView.setInfo(XmDate, SgtzDate);
							constitutionTestingView.setInfo(XmtDate, TzlDate,
									SsyDate, typeDate);
							// 初始化日期adapter，传入Context和检测数据
							adapter = new DateAdapter(getActivity(),
									tbInBodies);
							// The adapter reads the same list in the same order, so position i
							// here is tbInBodies.get(i) in the listener.
							gallery.setAdapter(adapter);

							// Selects the last item, which is the list's final record.
							gallery.setSelection(adapter.getCount() - 1);
							// While the user flings, selection events wait until the gallery
							// stops, so the rows are not rewritten for every item passed.
							gallery.setCallbackDuringFling(false);// 滑动过程中不回调选中事件
							// 响应选中事件
							gallery.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {

									// The position is sent to the adapter, then used as an index
									// into tbInBodies; the two must keep the same length and
									// order.
									adapter.setSelectItem(position);
									TbInBody tbInBody = tbInBodies
											.get(position);
									// A null entry in the list leaves the rows showing the last
									// record picked.
									if (null != tbInBody) {
										String weights = tbInBody.getWeight();
										String softlean = tbInBody
												.getSoftLeanMass();
										String fatfreemass = tbInBody
												.getFatFreeMass();
										String mineral = tbInBody.getMineral();
										String bodyfatmass = tbInBody
												.getBodyFatMass();
										String totalbodywater = tbInBody
												.getTotalBodyWater();
										String protein = tbInBody.getProtein();
										String extracellularfluid = tbInBody
												.getExtraCellularFluid();
										String intracellularfluid = tbInBody
												.getIntraCellularFluid();
										String bmi = tbInBody.getBMI();
										String percentbodyfat = tbInBody
												.getPercentBodyFat();
										// 上述数据区间值
										String weights_max = tbInBody
												.getWeightMax();
										tbInBody.getSoftLeanMassMax();
										String mineral_max = tbInBody
												.getMineralMax();
										String protein_max = tbInBody
												.getProteinMax();
										String bmi_max = tbInBody.getBMIMax();
										String percentbodyfat_max = tbInBody
												.getPercentBodyFatMax();
										String weights_min = tbInBody
												.getWeightMin();
										tbInBody.getSoftLeanMassMin();
										String mineral_min = tbInBody
												.getMineralMin();
										String protein_min = tbInBody
												.getProteinMin();
										String bmi_min = tbInBody.getBMIMin();
										String percentbodyfat_min = tbInBody
												.getPercentBodyFatMin();

										// 展示数据区间值
										setTextView(b_weight, "[" + weights_min
												+ "-" + weights_max + "]");
										// Each range reads "[min-max]". A null bound is written as
										// the text "null" by Java string concatenation. Only
										// weight, mineral, protein, BMI and body-fat rate get a
										// range here.
										setTextView(b_mineral, "["
												+ mineral_min + "-"
												+ mineral_max + "]");
										setTextView(b_protein, "[" + protein_min
												+ "-" + protein_max + "]");
										setTextView(b_bmi, "[" + bmi_min + "-"
												+ bmi_max + "]");
										setTextView(b_percentbodyfat, "["
												+ percentbodyfat_min + "-"
												+ percentbodyfat_max + "]");
										// 加载图片箭头
										setImageView(iv_weight, weights_min,
												weights_max, weights);
										// Each arrow compares the value with its range through the
										// four-argument setImageView: above the range shows up,
										// below it shows down, inside hides the arrow.
										setImageView(iv_mineral, mineral_min,
												mineral_max, mineral);
										setImageView(iv_protein, protein_min,
												protein_max, protein);
										setImageView(iv_bmi, bmi_min, bmi_max,
												bmi);
										setImageView(iv_percentbodyfat,
												percentbodyfat_min,
												percentbodyfat_max,
												percentbodyfat);
										// 展示数据
										setTextView(tv_weight, weights);
										// Every value row is written, including the ones that get
										// no range or arrow.
										setTextView(tv_softleanmass, softlean);
										setTextView(tv_fatfreemass, fatfreemass);
										setTextView(tv_mineral, mineral);
										setTextView(tv_bodyfatmass, bodyfatmass);
										setTextView(tv_totalbodywater,
												totalbodywater);
										setTextView(tv_protein, protein);
										setTextView(tv_extracellularfluid,
												extracellularfluid);
										setTextView(tv_intracellularfluid,
												intracellularfluid);
										setTextView(tv_bmi, bmi);
										setTextView(tv_percentbodyfat,
												percentbodyfat);

									}

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {
								}
							});
						} else {
							// With no records, the charts and date gallery keep what they showed
							// before, and only the status text changes.
							tv_showdate.setText("无更多数据");
							ll_showAllDate.setFocusable(false);// 设置不可获取焦点
						}
						// Closes the dialog on both the data path and the no-data path.
						dismissDialog();

					}

					@Override
					public void onResponseEndErr(SsidJsonReq paramReq,
							TbInBodyList paramRes, String paramErrmsg,
							int paramTaskId) {
						// On a failed request only the dialog closes; all views keep their earlier
						// contents.
						dismissDialog();
					}

					// Empty; only the success and error callbacks affect the screen.
					@Override
					public void onResponseEnd(SsidJsonReq paramReq,
							TbInBodyList paramRes, boolean paramIsToast,
							String paramAction, int paramTaskId) {

					}
				});

	}

	private void dismissDialog() {
		if (progressDialog != null) {
			// 关闭
			progressDialog.dismiss();
		}
	}

	/**
	 * Also loads when the page starts, as the height and sugar pages do, so that a host that
	 * shows it without a pager gets its data.
	 */
	@Override
	public void onStart() {
		// The fragment's own start steps run before the request is sent.
		super.onStart();
		selectRtcf();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Each time the page turns visible the records are fetched again; hiding it does
			// nothing.
			selectRtcf();
		}
	}
}
