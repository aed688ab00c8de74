/*
 * Builds a swipeable page for each health-exam section of the shared medical report, and shows the
 * signed-in customer's photo and details above the pages. The constructor reads the report and a
 * comma-separated section list from static fields on HutNotesLayout, calls showData to inflate one
 * page per section that has data, then calls initData for the header. Each page adds three entries
 * at the same time: the view goes into jcViews, its title into typeStr, and an icon number into
 * list. Because of this, one index selects the same section in the ViewPager, the page titles and
 * the Gallery. Listeners on the Gallery and the ViewPager keep those three in step, and value
 * labels open a chart screen for a single item.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.IndicationCentertList2;
import com.selmeria.tyhealth.adapter.ManagerGalleryAdapter;
import com.selmeria.tyhealth.adapter.MyViewPagerAdapter;
import com.selmeria.tyhealth.entity.hut.ArteryHardening;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensity;
import com.selmeria.tyhealth.entity.hut.Cardiovascular;
import com.selmeria.tyhealth.entity.hut.MedicalReport;
import com.selmeria.tyhealth.entity.hut.MentalStress;
import com.selmeria.tyhealth.entity.hut.Physique;
import com.selmeria.tyhealth.entity.hut.TbBloodSugar;
import com.selmeria.tyhealth.entity.hut.TbBloodpressure;
import com.selmeria.tyhealth.entity.hut.TbCustomer;
import com.selmeria.tyhealth.entity.hut.TbHeightWeight;
import com.selmeria.tyhealth.entity.hut.TbInBody;
import com.selmeria.tyhealth.entity.hut.Vision;
import com.selmeria.tyhealth.utils.BitmapUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.MainBaseLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class HutHealthManagerMainLayout extends MainBaseLayout {

	private LayoutInflater mInflater;
	/**
	 * Page titles in the same order as jcViews; the page-change listener reads typeStr.get(index),
	 * so both lists must always grow together.
	 */
	private List<String> typeStr = new ArrayList<String>();
	/**
	 * Inflated section pages that MyViewPagerAdapter displays, in the order showData added them.
	 */
	private List<View> jcViews = new ArrayList<View>();
	/**
	 * Set in the constructor when the customer's type is "1"; setTextView with flag true then
	 * recolors value labels, and the constructor also picks a different header background.
	 */
	private boolean isQy = false;
	private FragmentActivity act;
	private Context context;

	private ImageView iv_user_head;
	private TextView tv_login_status;
	private TextView tv_zhiwu;
	private TextView tv_gongsi;
	private TextView tv_bumen;

	Button btn_back;
	ViewPager vp_content;
	IndicationCentertList2 index_indication;
	TextView top_title;
	RelativeLayout rl_top;

	private MyViewPagerAdapter myAdapter;
	private ManagerGalleryAdapter galleryAdapter;

	private MedicalReport medicalReport;
	/**
	 * Page index as a decimal string; showData passes it to Integer.parseInt, so it must be null
	 * or a parsable number. The back button resets it to null.
	 */
	private String position;

	private Gallery gallery;
	private ImageView iv_img;
	/**
	 * One icon number per page, in page order; the Gallery adapter receives it and onItemSelected
	 * uses it to index Config.imageInteger_jian for the large image.
	 */
	private List<Integer> list = new ArrayList<Integer>();

	/**
	 * ll_myinfo and ll_kemu_content are used only by the back button, which swaps these two
	 * containers. act launches the chart and call screens and supplies the customer record.
	 */
	public HutHealthManagerMainLayout(Context context,
			final FragmentActivity act, String positions, final View ll_myinfo,
			final LinearLayout ll_kemu_content) {
		super(context, R.layout.hm_healthmanager, act);
		this.act = act;
		this.context = context;
		this.position = positions;

		iv_img = (ImageView) findViewById(R.id.iv_img);
		gallery = (Gallery) findViewById(R.id.gallery);
		// With this off, the selection callback does not fire for every item passed during a
		// fling, so the pager and the big image change only once the Gallery settles.
		gallery.setCallbackDuringFling(false);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			private int p;

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The Gallery index equals the page index because list, jcViews and typeStr are
				// appended together. Selecting item 2 therefore shows page 2, and the image comes
				// from Config.imageInteger_jian[list.get(2)].
				galleryAdapter.setSelectItem(position);
				iv_img.setImageResource(Config.imageInteger_jian[list
						.get(position)]);
				vp_content.setCurrentItem(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		/* 头像上面相关数据 */
		iv_user_head = (ImageView) findViewById(R.id.iv_customer_photo);
		tv_login_status = (TextView) findViewById(R.id.tv_username);

		tv_zhiwu = (TextView) findViewById(R.id.tv_zhiwu);
		tv_gongsi = (TextView) findViewById(R.id.tv_gongsi);
		tv_bumen = (TextView) findViewById(R.id.tv_bumen);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Going back drops the report reference, hides the section container and empties
				// it of its views, shows the info container again, and clears the requested page
				// index.
				medicalReport = null;
				ll_kemu_content.setVisibility(View.GONE);
				ll_myinfo.setVisibility(View.VISIBLE);
				ll_kemu_content.removeAllViews();
				position = null;
			}
		});

		vp_content = (ViewPager) findViewById(R.id.vp_content);
		index_indication = (IndicationCentertList2) findViewById(R.id.index_indication);
		top_title = (TextView) findViewById(R.id.top_title);
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		mInflater = LayoutInflater.from(context);

		// These statics must be filled before this layout is constructed, because showData reads
		// medicalReport for every section and splits typeCode.
		medicalReport = HutNotesLayout.medicalReport;
		String typeCode = HutNotesLayout.typeCode;
		// The customer record is read here before initData's null check, so a customer must
		// already be stored when this runs.
		if ("1".equals(Config.getTbCustomer(act).getType())) {
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
			isQy = true;
		} else {
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}

		// Pages are built first, and the header is filled afterwards from the same customer
		// record.
		showData(typeCode);
		initData();

	}

	/**
	 * 检测项目动态布局
	 */
	@SuppressWarnings("unused")
	private void layout(Context context) {
		// Delegates to the no-argument showData, which adds sections in a fixed order instead of
		// following a type list.
		showData();
	}

	/**
	 * Splits type on commas and adds pages in that order, skipping codes that are not recognised
	 * and sections that are absent from the report. For example, "xxg,tbbmd" with both sections
	 * present gives the titles ["心血管","骨密度"] and list [6,5]. A repeated code adds its page again.
	 * type must not be null, because split is called on it directly.
	 */
	private void showData(String type) {
		String[] types = type.split(",");
		for (String obj : types) {
			if ("tbbmd".equals(obj)) {
				if (medicalReport != null && medicalReport.getTbbmd() != null) {
					addTbbmd();
					list.add(5);
				}
			} else if ("xxg".equals(obj)) {
				if (medicalReport != null && medicalReport.getXxg() != null) {
					addCardiovasCular();
					list.add(6);
				}
			} else if ("v_bloodpress".equals(obj)) {
				if (medicalReport != null
						&& medicalReport.getV_bloodpress() != null) {
					addBloodpress();
					list.add(2);
				}
			} else if ("tbBloodSugar".equals(obj)) {
				if (medicalReport != null
						&& medicalReport.getTbBloodSugar() != null) {
					addBloodSugar();
					list.add(3);
				}
			} else if ("tbHeightWeight".equals(obj)) {
				if (medicalReport != null
						&& medicalReport.getTbHeightWeight() != null) {
					addHeightWeight();
					list.add(0);
				}
			} else if ("tbInBody".equals(obj)) {
				if (medicalReport != null
						&& medicalReport.getTbInBody() != null) {
					addTBInBody();
					list.add(1);
				}
			} else if ("dmyh".equals(obj)) {
				if (medicalReport != null && medicalReport.getDmyh() != null) {
					addArteryHardening();
					list.add(4);
				}
			} else if ("zytz".equals(obj)) {
				if (medicalReport != null && medicalReport.getZytz() != null) {
					addPhysique();
					list.add(8);
				}
			} else if ("jsyl".equals(obj)) {
				if (medicalReport != null && medicalReport.getJsyl() != null) {
					addMentalStress();
					list.add(7);
				}
			} else if ("dzsl".equals(obj)) {
				if (medicalReport != null && medicalReport.getDzsl() != null) {
					addDzsl();
					list.add(9);
				}
			}
		}

		// The pager, indicator and Gallery are set up only when at least one page was built; with
		// no pages they stay without adapters.
		if (jcViews.size() > 0 && typeStr.size() > 0) {
			myAdapter = new MyViewPagerAdapter(jcViews);
			vp_content.setAdapter(myAdapter);
			index_indication.setCount(jcViews.size());
			index_indication.setIndex(0);
			top_title.setText(typeStr.get(0));

			// Swiping the pager moves the dot indicator, title, Gallery selection and highlighted
			// Gallery item to the same index, mirroring the Gallery listener in the other
			// direction.
			vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int index) {
					index_indication.setIndex(index);
					top_title.setText(typeStr.get(index));
					gallery.setSelection(index);
					galleryAdapter.setSelectItem(index);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}

			});

			// When a page index was given, the Gallery starts on that index, and the selection
			// change then reaches onItemSelected, which moves the pager. The title is first set to
			// page 0 and is updated once the pager listener sees the move.
			if (position != null && typeStr != null && typeStr.size() > 0) {
				galleryAdapter = new ManagerGalleryAdapter(list, context);
				gallery.setAdapter(galleryAdapter);
				gallery.setSelection(Integer.parseInt(position));
				top_title.setText(typeStr.get(0));
				myAdapter.notifyDataSetChanged();
			} else {
				galleryAdapter = new ManagerGalleryAdapter(list, context);
				gallery.setAdapter(galleryAdapter);
				// With no index given, the Gallery starts near the middle: 5 pages gives 5/2 = 2,
				// 3 pages gives 1, and 1 or 2 pages give 0.
				gallery.setSelection(list.size() > 2 ? list.size() / 2 : 0);
			}
		}

	}

	/**
	 * Adds sections in a fixed order and does not read a type list. It uses its own icon numbers,
	 * which differ from those in showData(String), so list values depend on which variant built
	 * the pages.
	 */
	private void showData() {
		if (medicalReport != null && medicalReport.getTbHeightWeight() != null) {
			addHeightWeight();
			list.add(0);
		}
		if (medicalReport != null && medicalReport.getTbInBody() != null) {
			addTBInBody();
			list.add(6);
		}
		if (medicalReport != null && medicalReport.getTbbmd() != null) {
			addTbbmd();
			list.add(3);
		}
		if (medicalReport != null && medicalReport.getV_bloodpress() != null) {
			addBloodpress();
			list.add(1);
		}
		if (medicalReport != null && medicalReport.getTbBloodSugar() != null) {
			addBloodSugar();
			list.add(2);
		}

		if (medicalReport != null && medicalReport.getXxg() != null) {
			addCardiovasCular();
			list.add(4);
		}
		if (medicalReport != null && medicalReport.getDmyh() != null) {
			addArteryHardening();
			list.add(5);
		}
		if (medicalReport != null && medicalReport.getZytz() != null) {
			addPhysique();
			list.add(8);
		}
		if (medicalReport != null && medicalReport.getJsyl() != null) {
			addMentalStress();
			list.add(7);
		}

		// Same pager and indicator setup as in showData(String), run only when some page exists.
		if (jcViews.size() > 0 && typeStr.size() > 0) {
			myAdapter = new MyViewPagerAdapter(jcViews);
			vp_content.setAdapter(myAdapter);
			index_indication.setCount(jcViews.size());
			index_indication.setIndex(0);
			top_title.setText(typeStr.get(0));

			vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int index) {
					index_indication.setIndex(index);
					top_title.setText(typeStr.get(index));
					gallery.setSelection(index);
					galleryAdapter.setSelectItem(index);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}

			});
		}

		// With an index given, leading pages are removed until the loop counter reaches that
		// index. For "2" with four pages, pages 0 and 1 are removed, because i becomes 2 while the
		// size is also 2. The dot indicator is then hidden and the title shows the new first page.
		if (position != null) {
			for (int i = 0; i < jcViews.size(); i++) {
				if (i == Integer.parseInt(position)) {
					break;
				}
				Log.i("position-i:", typeStr.get(0) + "");
				jcViews.remove(0);
				typeStr.remove(0);
			}
			index_indication.setVisibility(View.GONE);
			top_title.setText(typeStr.get(0));
			myAdapter.notifyDataSetChanged();
		} else {
			// Without an index, the Gallery gets its adapter and starts at the middle, the same
			// way showData(String) does.
			galleryAdapter = new ManagerGalleryAdapter(list, context);
			gallery.setAdapter(galleryAdapter);
			gallery.setSelection(list.size() > 2 ? list.size() / 2 : 0);
		}

	}

	/**
	 * Builds the body-composition page. Each value label opens the chart screen for its tbInBody
	 * item code, and the matching arrow compares the value with the report's min and max.
	 */
	private void addTBInBody() {
		TbInBody tbInBody = medicalReport.getTbInBody();
		View view = mInflater.inflate(R.layout.hm_health_tbinbody, null);

		TextView tv_weight = (TextView) view.findViewById(R.id.tv_weiget);
		// The third argument is only passed on to the chart screen in the intent; the label's own
		// text is set further down by setTextView.
		setTextOnclike(tv_weight, "tbInBody", "Weight", "(Gk)体重");
		TextView tv_softleanmass = (TextView) view
				.findViewById(R.id.tv_softleanmass);
		setTextOnclike(tv_softleanmass, "tbInBody", "SoftLeanMass", "肌肉量");
		TextView tv_fatfreemass = (TextView) view
				.findViewById(R.id.tv_fatfreemass);
		setTextOnclike(tv_fatfreemass, "tbInBody", "FatFreeMass", "去脂体重");
		TextView tv_mineral = (TextView) view.findViewById(R.id.tv_mineral);
		setTextOnclike(tv_mineral, "tbInBody", "Mineral", "无机盐");
		TextView tv_bodyfatmass = (TextView) view
				.findViewById(R.id.tv_bodyfatmass);
		setTextOnclike(tv_bodyfatmass, "tbInBody", "BodyFatMass", "体脂肪量");
		TextView tv_totalbodywater = (TextView) view
				.findViewById(R.id.tv_totalbodywater);
		setTextOnclike(tv_totalbodywater, "tbInBody", "TotalBodyWater",
				"身体水分含量");
		TextView tv_protein = (TextView) view.findViewById(R.id.tv_protein);
		setTextOnclike(tv_protein, "tbInBody", "Protein", "蛋白质");
		TextView tv_extracellularfluid = (TextView) view
				.findViewById(R.id.tv_extracellularfluid);
		setTextOnclike(tv_extracellularfluid, "tbInBody",
				"ExtraCellularFluid", "外液");
		TextView tv_intracellularfluid = (TextView) view
				.findViewById(R.id.tv_intracellularfluid);
		setTextOnclike(tv_intracellularfluid, "tbInBody",
				"IntraCellularFluid", "內液");
		TextView tv_bmi = (TextView) view.findViewById(R.id.tv_bmi);
		setTextOnclike(tv_bmi, "tbInBody", "BMI", "身体健康指数");
		TextView tv_percentbodyfat = (TextView) view
				.findViewById(R.id.tv_percentbodyfat);
		setTextOnclike(tv_percentbodyfat, "tbInBody", "PercentBodyFat", "体脂肪率");
		TextView tv_result = (TextView) view.findViewById(R.id.tv_result);

		ImageView iv_weight = (ImageView) view.findViewById(R.id.iv_weight);
		ImageView iv_softleanmass = (ImageView) view
				.findViewById(R.id.iv_softleanmass);
		ImageView iv_fatfreemass = (ImageView) view
				.findViewById(R.id.iv_fatfreemass);
		ImageView iv_mineral = (ImageView) view.findViewById(R.id.iv_mineral);
		ImageView iv_bodyfatmass = (ImageView) view
				.findViewById(R.id.iv_bodyfatmass);
		ImageView iv_totalbodywater = (ImageView) view
				.findViewById(R.id.iv_totalbodywater);
		ImageView iv_protein = (ImageView) view.findViewById(R.id.iv_protein);
		ImageView iv_extracellularfluid = (ImageView) view
				.findViewById(R.id.iv_extracellularfluid);
		ImageView iv_intracellularfluid = (ImageView) view
				.findViewById(R.id.iv_intracellularfluid);
		ImageView iv_bmi = (ImageView) view.findViewById(R.id.iv_bmi);
		ImageView iv_percentbodyfat = (ImageView) view
				.findViewById(R.id.iv_percentbodyfat);

		TextView b_weight = (TextView) view.findViewById(R.id.b_weiget);
		TextView b_softleanmass = (TextView) view
				.findViewById(R.id.b_softleanmass);
		TextView b_fatfreemass = (TextView) view
				.findViewById(R.id.b_fatfreemass);
		TextView b_mineral = (TextView) view.findViewById(R.id.b_mineral);
		TextView b_bodyfatmass = (TextView) view.findViewById(R.id.b_bodyfatmass);
		TextView b_totalbodywater = (TextView) view
				.findViewById(R.id.b_totalbodywater);
		TextView b_protein = (TextView) view.findViewById(R.id.b_protein);
		TextView b_extracellularfluid = (TextView) view
				.findViewById(R.id.b_extracellularfluid);
		TextView b_intracellularfluid = (TextView) view
				.findViewById(R.id.b_intracellularfluid);
		TextView b_bmi = (TextView) view.findViewById(R.id.b_bmi);
		TextView b_percentbodyfat = (TextView) view
				.findViewById(R.id.b_percentbodyfat);
		// Any btn_service inside this page gets the call listener. Pages whose layout has no such
		// button are left unchanged.
		setButtonOnClick(view);
		setTextView(tv_result, tbInBody.getResult(), true);
		setTextView(tv_weight, tbInBody.getWeight(), true);
		setTextView(tv_softleanmass, tbInBody.getSoftLeanMass(), true);
		setTextView(tv_fatfreemass, tbInBody.getFatFreeMass(), true);
		setTextView(tv_mineral, tbInBody.getMineral(), true);
		setTextView(tv_bodyfatmass, tbInBody.getBodyFatMass(), true);
		setTextView(tv_totalbodywater, tbInBody.getTotalBodyWater(), true);
		setTextView(tv_protein, tbInBody.getProtein(), true);
		setTextView(tv_extracellularfluid, tbInBody.getExtraCellularFluid(),
				true);
		setTextView(tv_intracellularfluid, tbInBody.getIntraCellularFluid(),
				true);
		setTextView(tv_bmi, tbInBody.getBMI(), true);
		setTextView(tv_percentbodyfat, tbInBody.getPercentBodyFat(), true);

		// These range labels are written twice: first with the report's Bz text, then, for five of
		// them, overwritten below with a "[min-max]" range. The other four keep the Bz text. flag
		// false leaves their color unchanged.
		setTextView(b_weight, tbInBody.getWeightBz(), false);
		setTextView(b_softleanmass, tbInBody.getSoftLeanMassBz(), false);
		setTextView(b_fatfreemass, tbInBody.getFatFreeMassBz(), false);
		setTextView(b_mineral, tbInBody.getMineralBz(), false);
		setTextView(b_bodyfatmass, tbInBody.getBodyFatMassBz(), false);
		setTextView(b_totalbodywater, tbInBody.getTotalBodyWaterBz(), false);
		setTextView(b_protein, tbInBody.getProteinBz(), false);
		setTextView(b_bmi, tbInBody.getBMIBz(), false);
		setTextView(b_percentbodyfat, tbInBody.getPercentBodyFatBz(), false);

		String weights_max = tbInBody.getWeightMax();
		String mineral_max = tbInBody.getMineralMax();
		String protein_max = tbInBody.getProteinMax();
		String bmi_max = tbInBody.getBMIMax();
		String percentbodyfat_max = tbInBody.getPercentBodyFatMax();
		String weights_min = tbInBody.getWeightMin();
		String mineral_min = tbInBody.getMineralMin();
		String protein_min = tbInBody.getProteinMin();
		String bmi_min = tbInBody.getBMIMin();
		String percentbodyfat_min = tbInBody.getPercentBodyFatMin();

		String weight = tbInBody.getWeight();
		String mineral = tbInBody.getMineral();
		String protein = tbInBody.getProtein();
		String bmi = tbInBody.getBMI();
		String percentbodyfat = tbInBody.getPercentBodyFat();

		// Plain string concatenation, so min "18.5" and max "24" become "[18.5-24]", and a null
		// bound appears as the text "null".
		setTextView(b_weight, "[" + weights_min + "-" + weights_max + "]");
		setTextView(b_mineral, "[" + mineral_min + "-" + mineral_max + "]");
		setTextView(b_protein, "[" + protein_min + "-" + protein_max + "]");
		setTextView(b_bmi, "[" + bmi_min + "-" + bmi_max + "]");
		setTextView(b_percentbodyfat, "[" + percentbodyfat_min + "-"
				+ percentbodyfat_max + "]");

		// Arrows are drawn only for the five items that have min and max values; the other items'
		// arrow views keep their layout state.
		setImageView(iv_weight, weights_min, weights_max, weight);
		setImageView(iv_mineral, mineral_min, mineral_max, mineral);
		setImageView(iv_protein, protein_min, protein_max, protein);
		setImageView(iv_bmi, bmi_min, bmi_max, bmi);
		setImageView(iv_percentbodyfat, percentbodyfat_min, percentbodyfat_max,
				percentbodyfat);

		// The page, its title and its icon number are added together; the icon number is added by
		// the caller right after this returns.
		jcViews.add(view);
		typeStr.add("人体成分");
	}

	/**
	 * Builds the cardiovascular page. It has one arrow per item, driven by the report's pd flag
	 * through setImageView2, plus a value label whose caption comes from a string resource and
	 * which opens the chart screen under device code "xxg".
	 */
	private void addCardiovasCular() {
		Cardiovascular cardiovascular = medicalReport.getXxg();

		View view = mInflater.inflate(R.layout.hm_health_cardiovascular, null);

		ImageView iv_pr = (ImageView) view.findViewById(R.id.iv_pr);
		ImageView iv_sv = (ImageView) view.findViewById(R.id.iv_sv);
		ImageView iv_co = (ImageView) view.findViewById(R.id.iv_co);
		ImageView iv_si = (ImageView) view.findViewById(R.id.iv_si);
		ImageView iv_ci = (ImageView) view.findViewById(R.id.iv_ci);
		ImageView iv_vpe = (ImageView) view.findViewById(R.id.iv_vpe);
		ImageView iv_ewk = (ImageView) view.findViewById(R.id.iv_ewk);
		ImageView iv_hoi = (ImageView) view.findViewById(R.id.iv_hoi);
		ImageView iv_hov = (ImageView) view.findViewById(R.id.iv_hov);
		ImageView iv_lvwi = (ImageView) view.findViewById(R.id.iv_lvwi);
		ImageView iv_cmbr = (ImageView) view.findViewById(R.id.iv_cmbr);
		ImageView iv_cmbv = (ImageView) view.findViewById(R.id.iv_cmbv);
		ImageView iv_cmbn = (ImageView) view.findViewById(R.id.iv_cmbn);
		ImageView iv_svr = (ImageView) view.findViewById(R.id.iv_svr);
		ImageView iv_rsvr = (ImageView) view.findViewById(R.id.iv_rsvr);
		ImageView iv_pp = (ImageView) view.findViewById(R.id.iv_pp);
		ImageView iv_msp = (ImageView) view.findViewById(R.id.iv_msp);
		ImageView iv_mdp = (ImageView) view.findViewById(R.id.iv_mdp);
		ImageView iv_map = (ImageView) view.findViewById(R.id.iv_map);
		ImageView iv_ac = (ImageView) view.findViewById(R.id.iv_ac);
		ImageView iv_ccp = (ImageView) view.findViewById(R.id.iv_ccp);
		ImageView iv_blk = (ImageView) view.findViewById(R.id.iv_blk);
		ImageView iv_fek = (ImageView) view.findViewById(R.id.iv_fek);
		ImageView iv_tpr = (ImageView) view.findViewById(R.id.iv_tpr);
		ImageView iv_spr = (ImageView) view.findViewById(R.id.iv_spr);
		ImageView iv_ver = (ImageView) view.findViewById(R.id.iv_ver);
		ImageView iv_pawp = (ImageView) view.findViewById(R.id.iv_pawp);
		ImageView iv_par = (ImageView) view.findViewById(R.id.iv_par);
		ImageView iv_pap = (ImageView) view.findViewById(R.id.iv_pap);
		ImageView iv_bv = (ImageView) view.findViewById(R.id.iv_bv);
		ImageView iv_n = (ImageView) view.findViewById(R.id.iv_n);
		ImageView iv_nr = (ImageView) view.findViewById(R.id.iv_nr);

		ImageView iv_mhr = (ImageView) view.findViewById(R.id.iv_mhr);
		ImageView iv_mrt = (ImageView) view.findViewById(R.id.iv_mrt);
		ImageView iv_mst = (ImageView) view.findViewById(R.id.iv_mst);
		ImageView iv_nn = (ImageView) view.findViewById(R.id.iv_nn);

		TextView tv_pr = (TextView) view.findViewById(R.id.tv_pr);
		setTextOnclike(tv_pr, "xxg", "pr", act.getString(R.string.pr));
		TextView tv_sv = (TextView) view.findViewById(R.id.tv_sv);
		setTextOnclike(tv_sv, "xxg", "sv", act.getString(R.string.sv));
		TextView tv_co = (TextView) view.findViewById(R.id.tv_co);
		setTextOnclike(tv_co, "xxg", "co", act.getString(R.string.co));
		TextView tv_si = (TextView) view.findViewById(R.id.tv_si);
		setTextOnclike(tv_si, "xxg", "si", act.getString(R.string.si));
		TextView tv_ci = (TextView) view.findViewById(R.id.tv_ci);
		setTextOnclike(tv_ci, "xxg", "ci", act.getString(R.string.ci));
		TextView tv_vpe = (TextView) view.findViewById(R.id.tv_vpe);
		setTextOnclike(tv_vpe, "xxg", "vpe", act.getString(R.string.vpe));
		TextView tv_ewk = (TextView) view.findViewById(R.id.tv_ewk);
		setTextOnclike(tv_ewk, "xxg", "ewk", act.getString(R.string.ewk));
		TextView tv_hoi = (TextView) view.findViewById(R.id.tv_hoi);
		setTextOnclike(tv_hoi, "xxg", "hoi", act.getString(R.string.hoi));
		TextView tv_hov = (TextView) view.findViewById(R.id.tv_hov);
		setTextOnclike(tv_hov, "xxg", "hov", act.getString(R.string.hov));
		TextView tv_lvwi = (TextView) view.findViewById(R.id.tv_lvwi);
		setTextOnclike(tv_lvwi, "xxg", "lvwi", act.getString(R.string.lvwi));
		TextView tv_cmbr = (TextView) view.findViewById(R.id.tv_cmbr);
		setTextOnclike(tv_cmbr, "xxg", "cmbr", act.getString(R.string.cmbr));
		TextView tv_cmbv = (TextView) view.findViewById(R.id.tv_cmbv);
		setTextOnclike(tv_cmbv, "xxg", "cmbv", act.getString(R.string.cmbv));
		TextView tv_cmbn = (TextView) view.findViewById(R.id.tv_cmbn);
		setTextOnclike(tv_cmbn, "xxg", "cmbn", act.getString(R.string.cmbn));
		TextView tv_svr = (TextView) view.findViewById(R.id.tv_svr);
		setTextOnclike(tv_svr, "xxg", "svr", act.getString(R.string.svr));
		TextView tv_rsvr = (TextView) view.findViewById(R.id.tv_rsvr);
		setTextOnclike(tv_rsvr, "xxg", "rsvr", act.getString(R.string.rsvr));
		TextView tv_pp = (TextView) view.findViewById(R.id.tv_pp);
		setTextOnclike(tv_pp, "xxg", "pp", act.getString(R.string.pp));
		TextView tv_msp = (TextView) view.findViewById(R.id.tv_msp);
		setTextOnclike(tv_msp, "xxg", "msp", act.getString(R.string.msp));
		TextView tv_mdp = (TextView) view.findViewById(R.id.tv_mdp);
		setTextOnclike(tv_mdp, "xxg", "mdp", act.getString(R.string.mdp));
		TextView tv_map = (TextView) view.findViewById(R.id.tv_map);
		setTextOnclike(tv_map, "xxg", "map", act.getString(R.string.map));
		TextView tv_ac = (TextView) view.findViewById(R.id.tv_ac);
		setTextOnclike(tv_ac, "xxg", "ac", act.getString(R.string.ac));
		TextView tv_ccp = (TextView) view.findViewById(R.id.tv_ccp);
		setTextOnclike(tv_ccp, "xxg", "ccp", act.getString(R.string.ccp));
		TextView tv_blk = (TextView) view.findViewById(R.id.tv_blk);
		setTextOnclike(tv_blk, "xxg", "blk", act.getString(R.string.blk));
		TextView tv_fek = (TextView) view.findViewById(R.id.tv_fek);
		setTextOnclike(tv_fek, "xxg", "fek", act.getString(R.string.fek));
		TextView tv_tpr = (TextView) view.findViewById(R.id.tv_tpr);
		setTextOnclike(tv_tpr, "xxg", "tpr", act.getString(R.string.tpr));
		TextView tv_spr = (TextView) view.findViewById(R.id.tv_spr);
		setTextOnclike(tv_spr, "xxg", "spr", act.getString(R.string.spr));
		TextView tv_ver = (TextView) view.findViewById(R.id.tv_ver);
		setTextOnclike(tv_ver, "xxg", "ver", act.getString(R.string.ver));
		TextView tv_pawp = (TextView) view.findViewById(R.id.tv_pawp);
		setTextOnclike(tv_pawp, "xxg", "pawp", act.getString(R.string.pawp));
		TextView tv_par = (TextView) view.findViewById(R.id.tv_par);
		setTextOnclike(tv_par, "xxg", "par", act.getString(R.string.par));
		TextView tv_pap = (TextView) view.findViewById(R.id.tv_pap);
		setTextOnclike(tv_pap, "xxg", "pap", act.getString(R.string.pap));
		TextView tv_bv = (TextView) view.findViewById(R.id.tv_bv);
		setTextOnclike(tv_bv, "xxg", "bv", act.getString(R.string.bv));
		TextView tv_n = (TextView) view.findViewById(R.id.tv_n);
		setTextOnclike(tv_n, "xxg", "n", act.getString(R.string.n));
		TextView tv_nr = (TextView) view.findViewById(R.id.tv_nr);
		setTextOnclike(tv_nr, "xxg", "nr", act.getString(R.string.nr));
		TextView tv_mhr = (TextView) view.findViewById(R.id.tv_mhr);
		setTextOnclike(tv_mhr, "xxg", "mhr", act.getString(R.string.mhr));
		TextView tv_mrt = (TextView) view.findViewById(R.id.tv_mrt);
		setTextOnclike(tv_mrt, "xxg", "mrt", act.getString(R.string.mrt));
		TextView tv_mst = (TextView) view.findViewById(R.id.tv_mst);
		setTextOnclike(tv_mst, "xxg", "mst", act.getString(R.string.mst));
		TextView tv_nn = (TextView) view.findViewById(R.id.tv_nn);
		setTextOnclike(tv_nn, "xxg", "nn", act.getString(R.string.nn));
		TextView tv_result = (TextView) view.findViewById(R.id.tv_result);

		// The call button is wired before values are filled. The order does not matter here,
		// because each step touches different views.
		setButtonOnClick(view);

		// The pd strings select the arrow: "1" shows a down arrow, "3" an up arrow, and any other
		// value or null hides it.
		setImageView2(iv_pr, cardiovascular.getPrpd());
		setImageView2(iv_sv, cardiovascular.getSvpd());
		setImageView2(iv_co, cardiovascular.getCopd());
		setImageView2(iv_si, cardiovascular.getSipd());
		setImageView2(iv_ci, cardiovascular.getCipd());
		setImageView2(iv_vpe, cardiovascular.getVpepd());
		setImageView2(iv_ewk, cardiovascular.getEwkpd());
		setImageView2(iv_hoi, cardiovascular.getHoipd());
		setImageView2(iv_hov, cardiovascular.getHovpd());
		setImageView2(iv_lvwi, cardiovascular.getLvwipd());
		setImageView2(iv_cmbr, cardiovascular.getCmbrpd());
		setImageView2(iv_cmbv, cardiovascular.getCmbvpd());
		setImageView2(iv_cmbn, cardiovascular.getCmbnpd());
		setImageView2(iv_svr, cardiovascular.getSvrpd());
		setImageView2(iv_rsvr, cardiovascular.getRsvrpd());
		setImageView2(iv_pp, cardiovascular.getPppd());
		setImageView2(iv_msp, cardiovascular.getMsppd());
		setImageView2(iv_mdp, cardiovascular.getMdppd());
		setImageView2(iv_map, cardiovascular.getMappd());
		setImageView2(iv_ac, cardiovascular.getAcpd());
		setImageView2(iv_ccp, cardiovascular.getCcppd());
		setImageView2(iv_blk, cardiovascular.getBlkpd());
		setImageView2(iv_fek, cardiovascular.getFekpd());
		setImageView2(iv_tpr, cardiovascular.getTprpd());
		setImageView2(iv_spr, cardiovascular.getSprpd());
		setImageView2(iv_ver, cardiovascular.getVerpd());
		setImageView2(iv_pawp, cardiovascular.getPawppd());
		setImageView2(iv_par, cardiovascular.getParpd());
		setImageView2(iv_pap, cardiovascular.getPappd());
		setImageView2(iv_bv, cardiovascular.getBvpd());
		setImageView2(iv_n, cardiovascular.getNpd());
		setImageView2(iv_nr, cardiovascular.getNrpd());
		setImageView2(iv_mhr, cardiovascular.getMhrpd());
		setImageView2(iv_mrt, cardiovascular.getMrtpd());
		setImageView2(iv_mst, cardiovascular.getMstpd());
		setImageView2(iv_nn, cardiovascular.getNn());

		setTextView(tv_pr, cardiovascular.getPr(), true);
		setTextView(tv_sv, cardiovascular.getSv(), true);
		setTextView(tv_co, cardiovascular.getCo(), true);
		setTextView(tv_si, cardiovascular.getSi(), true);
		setTextView(tv_ci, cardiovascular.getCi(), true);
		setTextView(tv_vpe, cardiovascular.getVpe(), true);
		setTextView(tv_ewk, cardiovascular.getEwk(), true);
		setTextView(tv_hoi, cardiovascular.getHoi(), true);
		setTextView(tv_hov, cardiovascular.getHov(), true);
		setTextView(tv_lvwi, cardiovascular.getLvwi(), true);
		setTextView(tv_cmbr, cardiovascular.getCmbr(), true);
		setTextView(tv_cmbv, cardiovascular.getCmbv(), true);
		setTextView(tv_cmbn, cardiovascular.getCmbn(), true);
		setTextView(tv_svr, cardiovascular.getSvr(), true);
		setTextView(tv_rsvr, cardiovascular.getRsvr(), true);
		setTextView(tv_pp, cardiovascular.getPp(), true);
		setTextView(tv_msp, cardiovascular.getMsp(), true);
		setTextView(tv_mdp, cardiovascular.getMdp(), true);
		setTextView(tv_map, cardiovascular.getMap(), true);
		setTextView(tv_ac, cardiovascular.getAc(), true);
		setTextView(tv_ccp, cardiovascular.getCcp(), true);
		setTextView(tv_blk, cardiovascular.getBlk(), true);
		setTextView(tv_fek, cardiovascular.getFek(), true);
		setTextView(tv_tpr, cardiovascular.getTpr(), true);
		setTextView(tv_spr, cardiovascular.getSpr(), true);
		setTextView(tv_ver, cardiovascular.getVer(), true);
		setTextView(tv_pawp, cardiovascular.getPawp(), true);
		setTextView(tv_par, cardiovascular.getPar(), true);
		setTextView(tv_pap, cardiovascular.getPap(), true);
		setTextView(tv_bv, cardiovascular.getBv(), true);
		setTextView(tv_n, cardiovascular.getN(), true);
		setTextView(tv_nr, cardiovascular.getNr(), true);
		setTextView(tv_mhr, cardiovascular.getMhr(), true);
		setTextView(tv_mrt, cardiovascular.getMrt(), true);
		setTextView(tv_mst, cardiovascular.getMst(), true);
		setTextView(tv_nn, cardiovascular.getNn(), true);

		// The result text goes through setTextView, which never recolors a view with id tv_result,
		// even when flag is true.
		setTextView(tv_result, cardiovascular.getResult(), true);

		jcViews.add(view);
		typeStr.add("心血管");
	}

	/**
	 * 精神压力
	 */
	private void addMentalStress() {
		// The mental-stress values are shown with flag true, so they can be recolored. The b_
		// judgement texts and the result use flag false and keep their layout color.
		MentalStress mentalStress = medicalReport.getJsyl();
		View mentalStressView = mInflater.inflate(
				R.layout.hm_health_mentalstress, null);

		TextView tv_pjxl = (TextView) mentalStressView
				.findViewById(R.id.tv_pjxl);
		setTextOnclike(tv_pjxl, "jsyl", "PJXL", "平均心率");
		TextView tv_zzsjxthx = (TextView) mentalStressView
				.findViewById(R.id.tv_zzsjxthx);
		setTextOnclike(tv_zzsjxthx, "jsyl", "ZZSJXTHX", "自主神经系统活性");
		TextView tv_zzsjxtph = (TextView) mentalStressView
				.findViewById(R.id.tv_zzsjxtph);
		setTextOnclike(tv_zzsjxtph, "jsyl", "ZZSJXTPH", "自主神经系统平衡");
		TextView tv_kynl = (TextView) mentalStressView
				.findViewById(R.id.tv_kynl);
		setTextOnclike(tv_kynl, "jsyl", "KYNL", "抗压能力");
		TextView tv_ylzs = (TextView) mentalStressView
				.findViewById(R.id.tv_ylzs);
		setTextOnclike(tv_ylzs, "jsyl", "YLZS", "压力指数");
		TextView tv_plzs = (TextView) mentalStressView
				.findViewById(R.id.tv_plzs);
		setTextOnclike(tv_plzs, "jsyl", "PLZS", "疲劳指数");
		TextView tv_xlwdx = (TextView) mentalStressView
				.findViewById(R.id.tv_xlwdx);
		setTextOnclike(tv_xlwdx, "jsyl", "XLWDX", "心率稳定性");
		TextView tv_ycxl = (TextView) mentalStressView
				.findViewById(R.id.tv_ycxl);
		// The YCXL and STYLZS rows have value labels only; no b_ judgement label is looked up for
		// them.
		setTextOnclike(tv_ycxl, "jsyl", "YCXL", "异常心率");
		TextView tv_stylzs = (TextView) mentalStressView
				.findViewById(R.id.tv_stylzs);
		setTextOnclike(tv_stylzs, "jsyl", "STYLZS", "身体压力指数");

		TextView b_pjxl = (TextView) mentalStressView.findViewById(R.id.b_pjxl);
		TextView b_zzsjxthx = (TextView) mentalStressView
				.findViewById(R.id.b_zzsjxthx);
		TextView b_zzsjxtph = (TextView) mentalStressView
				.findViewById(R.id.b_zzsjxtph);
		TextView b_kynl = (TextView) mentalStressView.findViewById(R.id.b_kynl);
		TextView b_ylzs = (TextView) mentalStressView.findViewById(R.id.b_ylzs);
		TextView b_plzs = (TextView) mentalStressView.findViewById(R.id.b_plzs);
		TextView b_xlwdx = (TextView) mentalStressView
				.findViewById(R.id.b_xlwdx);
		TextView tv_result = (TextView) mentalStressView
				.findViewById(R.id.tv_result);

		setButtonOnClick(mentalStressView);
		setTextView(tv_pjxl, mentalStress.getPJXL(), true);
		setTextView(tv_zzsjxthx, mentalStress.getZZSJXTHX(), true);
		setTextView(tv_zzsjxtph, mentalStress.getZZSJXTPH(), true);
		setTextView(tv_kynl, mentalStress.getKYNL(), true);
		setTextView(tv_ylzs, mentalStress.getYLZS(), true);
		setTextView(tv_plzs, mentalStress.getPLZS(), true);
		setTextView(tv_xlwdx, mentalStress.getXLWDX(), true);
		setTextView(tv_ycxl, mentalStress.getYCXL(), true);
		setTextView(tv_stylzs, mentalStress.getSTYLZS(), true);

		setTextView(b_pjxl, mentalStress.getPJXLpd(), false);
		setTextView(b_zzsjxthx, mentalStress.getZZSJXTHXpd(), false);
		setTextView(b_zzsjxtph, mentalStress.getZZSJXTPHpd(), false);
		setTextView(b_kynl, mentalStress.getKYNLpd(), false);
		setTextView(b_ylzs, mentalStress.getYLZSpd(), false);
		setTextView(b_plzs, mentalStress.getPLZSpd(), false);
		setTextView(b_xlwdx, mentalStress.getXLWDXpd(), false);
		setTextView(tv_result, mentalStress.getResult(), false);

		jcViews.add(mentalStressView);
		typeStr.add("精神压力");
	}

	/**
	 * 动脉硬化
	 */
	private void addArteryHardening() {
		// The artery page shows the B_A and B_B readings as plain values. Only the two PWV values
		// open the chart screen.
		ArteryHardening hardening = medicalReport.getDmyh();

		View arteryhardening = mInflater.inflate(
				R.layout.hm_health_arteryhardening, null);
		TextView tv_b_a_l = (TextView) arteryhardening
				.findViewById(R.id.tv_b_a_l);
		TextView tv_b_a_r = (TextView) arteryhardening
				.findViewById(R.id.tv_b_a_r);
		TextView tv_b_b_l = (TextView) arteryhardening
				.findViewById(R.id.tv_b_b_l);
		TextView tv_b_b_r = (TextView) arteryhardening
				.findViewById(R.id.tv_b_b_r);
		TextView tv_b_pwv_1 = (TextView) arteryhardening
				.findViewById(R.id.tv_b_pwv_1);
		setTextOnclike(tv_b_pwv_1, "dmyh", "B_PWV_1",
				act.getString(R.string.B_PWV_1));
		TextView tv_b_pwv_1pd = (TextView) arteryhardening
				.findViewById(R.id.tv_b_pwv_1pd);
		TextView tv_b_pwv_2 = (TextView) arteryhardening
				.findViewById(R.id.tv_b_pwv_2);
		setTextOnclike(tv_b_pwv_2, "dmyh", "B_PWV_2",
				act.getString(R.string.B_PWV_2));
		TextView tv_b_pwv_2pd = (TextView) arteryhardening
				.findViewById(R.id.tv_b_pwv_2pd);
		LinearLayout ll_result = (LinearLayout) arteryhardening
				.findViewById(R.id.ll_result);
		TextView tv_result = (TextView) arteryhardening
				.findViewById(R.id.tv_result);
		setButtonOnClick(arteryhardening);
		setTextView(tv_b_a_l, hardening.getB_A_L(), true);
		setTextView(tv_b_a_r, hardening.getB_A_R(), true);
		setTextView(tv_b_b_l, hardening.getB_B_L(), true);
		setTextView(tv_b_b_r, hardening.getB_B_R(), true);
		setTextView(tv_b_pwv_1, hardening.getB_PWV_1(), true);
		setTextView(tv_b_pwv_2, hardening.getB_PWV_2(), true);
		setTextView(tv_b_pwv_1pd, hardening.getB_PWV_1pd(), true);
		setTextView(tv_b_pwv_2pd, hardening.getB_PWV_2pd(), true);
		// The whole result row is hidden when there is no result text, so the page does not show
		// an empty result box. The text view is still set to "" below.
		if (hardening.getTresult() == null
				|| "".equals(hardening.getTresult())) {
			ll_result.setVisibility(View.GONE);
		}

		setTextView(tv_result, hardening.getTresult(), true);

		jcViews.add(arteryhardening);
		typeStr.add("动脉硬化");
	}

	/**
	 * 骨密度
	 */
	private void addTbbmd() {
		// The bone-density page hides its result row the same way when the result is null or
		// empty.
		BoneMineralDensity tbbmd = medicalReport.getTbbmd();

		View bonemineraldensityView = mInflater.inflate(
				R.layout.hm_health_bonemineraldensity, null);
		TextView tv_oi = (TextView) bonemineraldensityView
				.findViewById(R.id.tv_oi);
		setTextOnclike(tv_oi, "tbbmd", "OI", "骨质疏松指数(OI)");
		TextView tv_young_adult = (TextView) bonemineraldensityView
				.findViewById(R.id.tv_young_adult);
		setTextOnclike(tv_young_adult, "tbbmd", "YOUNG_ADULT", "成人比");
		TextView tv_age_matched = (TextView) bonemineraldensityView
				.findViewById(R.id.tv_age_matched);
		setTextOnclike(tv_age_matched, "tbbmd", "AGE_MATCHED", "同龄比");
		TextView tv_tscore = (TextView) bonemineraldensityView
				.findViewById(R.id.tv_tscore);
		// tv_tscore is filled below but gets no chart click listener, unlike the other value
		// labels on this page.
		TextView tv_zscore = (TextView) bonemineraldensityView
				.findViewById(R.id.tv_zscore);
		setTextOnclike(tv_zscore, "tbbmd", "ZSCORE", "Z值");
		TextView tv_result = (TextView) bonemineraldensityView
				.findViewById(R.id.tv_result);

		LinearLayout ll_result = (LinearLayout) bonemineraldensityView
				.findViewById(R.id.ll_result);
		setButtonOnClick(bonemineraldensityView);
		setTextView(tv_oi, tbbmd.getOI(), true);
		setTextView(tv_young_adult, tbbmd.getYOUNG_ADULT(), true);
		setTextView(tv_age_matched, tbbmd.getAGE_MATCHED(), true);
		setTextView(tv_tscore, tbbmd.getTSCORE(), true);
		setTextView(tv_zscore, tbbmd.getZSCORE(), true);
		if (tbbmd.getResult() == null || "".equals(tbbmd.getResult())) {
			ll_result.setVisibility(View.GONE);
		}
		setTextView(tv_result, tbbmd.getResult(), true);

		jcViews.add(bonemineraldensityView);
		typeStr.add("骨密度");
	}

	/**
	 * The Physique page shows only the result text, with its description container made visible.
	 */
	private void addPhysique() {
		Physique zytz = medicalReport.getZytz();

		View physique = mInflater.inflate(R.layout.hm_health_physique, null);

		LinearLayout ll_zytz = (LinearLayout) physique
				.findViewById(R.id.ll_zytz_ms);
		TextView tv_result = (TextView) physique.findViewById(R.id.tv_result);
		TextView tv_ms = (TextView) physique.findViewById(R.id.tv_ms);
		ll_zytz.setVisibility(View.VISIBLE);

		setTextView(tv_result, zytz.getResult(), true);

		StringBuilder str = new StringBuilder();
		// The call button is wired after the result text is set; the page is then added with its
		// title.
		setButtonOnClick(physique);
		jcViews.add(physique);
		typeStr.add("中医体质");
	}

	/**
	 * The vision page shows both eyes only when the left-eye value is non-empty. Otherwise the
	 * whole vision row is hidden, even if a right-eye value exists.
	 */
	private void addDzsl() {
		Vision dzsl = medicalReport.getDzsl();

		View baseontestview = mInflater.inflate(R.layout.hm_health_dzsl, null);
		TextView tv_leftEyeResult = (TextView) baseontestview
				.findViewById(R.id.tv_leftEyeResult);
		ImageView iv_leftEyeResultpd = (ImageView) baseontestview
				.findViewById(R.id.iv_leftEyeResultpd);
		TextView tv_rightEyeResult = (TextView) baseontestview
				.findViewById(R.id.tv_rightEyeResult);
		ImageView iv_rightEyeResultpd = (ImageView) baseontestview
				.findViewById(R.id.iv_rightEyeResultpd);

		LinearLayout ll_vision = (LinearLayout) baseontestview
				.findViewById(R.id.ll_vision);

		setButtonOnClick(baseontestview);

		if (dzsl.getLeftEye() != null && !"".equals(dzsl.getLeftEye())) {
			setTextView(tv_leftEyeResult, dzsl.getLeftEye(), true);
			// Uses the two-argument setImageView: "1" gives a down arrow, "3" an up arrow,
			// anything else hides the arrow.
			setImageView(iv_leftEyeResultpd, dzsl.getLeftEyepd());
			setTextView(tv_rightEyeResult, dzsl.getRightEye(), true);
			setImageView(iv_rightEyeResultpd, dzsl.getRightEyepd());
		} else {
			ll_vision.setVisibility(View.GONE);
		}

		jcViews.add(baseontestview);
		typeStr.add("电子视力");
	}

	/**
	 * Builds the height and weight page. Height, weight and health index each get a chart link and
	 * an arrow, and eye results are included when present.
	 */
	private void addHeightWeight() {
		TbHeightWeight tbHeightWeight = medicalReport.getTbHeightWeight();

		View baseontestview = mInflater.inflate(R.layout.hm_health_baseontest,
				null);

		TextView tv_height = (TextView) baseontestview
				.findViewById(R.id.tv_height);
		setTextOnclike(tv_height, "tbHeightWeight", "height",
				act.getString(R.string.height));
		ImageView iv_heightpd = (ImageView) baseontestview
				.findViewById(R.id.iv_heightpd);

		TextView tv_weight = (TextView) baseontestview
				.findViewById(R.id.tv_weight);
		setTextOnclike(tv_weight, "tbHeightWeight", "weight",
				act.getString(R.string.weight));
		ImageView iv_weightpd = (ImageView) baseontestview
				.findViewById(R.id.iv_weightpd);
		TextView tv_healthindex = (TextView) baseontestview
				.findViewById(R.id.tv_healthindex);
		setTextOnclike(tv_healthindex, "tbHeightWeight", "healthindex",
				act.getString(R.string.healthindex));
		ImageView iv_healthindexpd = (ImageView) baseontestview
				.findViewById(R.id.iv_healthindexpd);

		TextView tv_leftEyeResult = (TextView) baseontestview
				.findViewById(R.id.tv_leftEyeResult);
		ImageView iv_leftEyeResultpd = (ImageView) baseontestview
				.findViewById(R.id.iv_leftEyeResultpd);
		TextView tv_rightEyeResult = (TextView) baseontestview
				.findViewById(R.id.tv_rightEyeResult);
		ImageView iv_rightEyeResultpd = (ImageView) baseontestview
				.findViewById(R.id.iv_rightEyeResultpd);
		TextView tv_result = (TextView) baseontestview
				.findViewById(R.id.tv_result);

		LinearLayout ll_vision = (LinearLayout) baseontestview
				.findViewById(R.id.ll_vision);

		setButtonOnClick(baseontestview);

		setTextView(tv_height, tbHeightWeight.getHeight(), true);
		setImageView(iv_heightpd, tbHeightWeight.getHeightpd());
		setTextView(tv_weight, tbHeightWeight.getWeight(), true);
		setImageView(iv_weightpd, tbHeightWeight.getWeightpd());
		setTextView(tv_healthindex, tbHeightWeight.getHealthindex(), true);
		setImageView(iv_healthindexpd, tbHeightWeight.getHealthindexpd());

		// Same rule as the vision page: the left-eye value alone decides whether both eye rows are
		// shown.
		if (tbHeightWeight.getLeftEyeResult() != null
				&& !"".equals(tbHeightWeight.getLeftEyeResult())) {
			setTextView(tv_leftEyeResult, tbHeightWeight.getLeftEyeResult(),
					true);
			setImageView(iv_leftEyeResultpd, tbHeightWeight.getLeftEyeResultpd());
			setTextView(tv_rightEyeResult, tbHeightWeight.getRightEyeResult(),
					true);
			setImageView(iv_rightEyeResultpd,
					tbHeightWeight.getRightEyeResultpd());
		} else {
			ll_vision.setVisibility(View.GONE);
		}

		setTextView(tv_result, tbHeightWeight.getResult(), true);

		jcViews.add(baseontestview);
		typeStr.add("身高体重");
	}

	/**
	 * The blood-pressure page shows systolic, diastolic and heart-rate values, each with a chart
	 * link under "v_bloodpress" and a pd arrow.
	 */
	private void addBloodpress() {
		TbBloodpressure v_bloodpress = medicalReport.getV_bloodpress();

		View bloodpressureview = mInflater.inflate(
				R.layout.hm_health_bloodpressure, null);

		TextView tv_sys = (TextView) bloodpressureview.findViewById(R.id.tv_sys);
		setTextOnclike(tv_sys, "v_bloodpress", "sys", "收缩压");
		ImageView iv_syspd = (ImageView) bloodpressureview
				.findViewById(R.id.iv_syspd);
		TextView tv_dia = (TextView) bloodpressureview.findViewById(R.id.tv_dia);
		setTextOnclike(tv_dia, "v_bloodpress", "dia", "舒张压");
		ImageView iv_diapd = (ImageView) bloodpressureview
				.findViewById(R.id.iv_diapd);
		TextView tv_pr = (TextView) bloodpressureview.findViewById(R.id.tv_pr);
		setTextOnclike(tv_pr, "v_bloodpress", "pr", "心率");
		ImageView iv_prpd = (ImageView) bloodpressureview
				.findViewById(R.id.iv_prpd);
		TextView tv_result = (TextView) bloodpressureview
				.findViewById(R.id.tv_result);

		setButtonOnClick(bloodpressureview);

		setTextView(tv_sys, v_bloodpress.getSys(), true);
		setImageView(iv_syspd, v_bloodpress.getSyspd());
		setTextView(tv_dia, v_bloodpress.getDia(), true);
		setImageView(iv_diapd, v_bloodpress.getDiapd());
		setTextView(tv_pr, v_bloodpress.getPr(), true);
		setImageView(iv_prpd, v_bloodpress.getPrpd());

		setTextView(tv_result, v_bloodpress.getResult(), true);
		jcViews.add(bloodpressureview);
		typeStr.add("血压");
	}

	/**
	 * Each click starts SanDianCharActivity with deviceCode, itemCode and danwei as string extras.
	 * The strings are captured when the listener is built, so later changes to the caller's
	 * variables do not affect it.
	 */
	public void setTextOnclike(TextView view, final String deviceCode,
			final String itemCode, final String danwei) {
		((TextView) view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(act, SanDianCharActivity.class);
				intent.putExtra("deviceCode", deviceCode);
				intent.putExtra("itemCode", itemCode);
				intent.putExtra("danwei", danwei);
				act.startActivity(intent);
			}
		});
	}

	/**
	 * The blood-sugar page has one value, one result and one arrow. No value label here opens the
	 * chart screen.
	 */
	private void addBloodSugar() {
		TbBloodSugar tbBloodSugar = medicalReport.getTbBloodSugar();

		View bloodsugarview = mInflater.inflate(R.layout.hm_health_bloodsugar, null);

		TextView tv_result_str = (TextView) bloodsugarview
				.findViewById(R.id.tv_result_str);

		ImageView iv_jt = (ImageView) bloodsugarview.findViewById(R.id.iv_jt);

		TextView tv_result = (TextView) bloodsugarview
				.findViewById(R.id.tv_result);

		setButtonOnClick(bloodsugarview);

		setTextView(tv_result_str, tbBloodSugar.getResult_value(), true);
		setTextView(tv_result, tbBloodSugar.getResult(), true);
		// The arrow comes from the report's Result_valuepd flag, using the same "1" and "3" codes
		// as the other pd arrows.
		setImageView(iv_jt, tbBloodSugar.getResult_valuepd());

		jcViews.add(bloodsugarview);
		typeStr.add("血糖");
	}

	/**
	 * Fills the header. With no stored customer it shows the login text. Otherwise it shows the
	 * round avatar, the name, and the company, department and position labels.
	 */
	private void initData() {
		if (Config.getTbCustomer(act) == null) {
			tv_login_status.setText("登录");
		} else {
			TbCustomer tbCustomer = Config.getTbCustomer(act);
			if (tbCustomer != null) {
				if (tbCustomer.getImage() != null) {

					// The cache is keyed by customer ID and holds the decoded square bitmap.
					// Rounding is redone on each display, so the cached copy is always the
					// unrounded one.
					if (Config.iconCache.containsKey(tbCustomer.getID())) {
						SoftReference<Bitmap> srf = Config.iconCache
								.get(tbCustomer.getID());
						if (srf != null) {
							// A soft reference can be cleared by the garbage collector, so get()
							// may return null even when the key exists. In that case the image is
							// decoded again from Base64 and re-cached.
							Bitmap bitmap = srf.get();
							if (bitmap != null) {
								bitmap = BitmapUtil.toRoundBitmap(bitmap);
								iv_user_head.setImageBitmap(bitmap);
							} else {
								byte[] buffer = Base64.decode(tbCustomer
										.getImage().toString(), Base64.DEFAULT);
								Bitmap bitmap1 = BitmapFactory
										.decodeByteArray(buffer, 0,
												buffer.length);
								// decodeByteArray returns null for bytes that are not an image.
								// The avatar view then keeps its previous image, and nothing is
								// cached.
								if (bitmap1 != null) {
									Bitmap roundBitmap = BitmapUtil
											.toRoundBitmap(bitmap1);
									iv_user_head.setImageBitmap(roundBitmap);
									Config.iconCache.put(tbCustomer.getID(),
											new SoftReference<Bitmap>(bitmap1));
								}
							}
						}
					} else {
						// No cache entry yet: decode the Base64 image, show it rounded, and store
						// the square bitmap for later layouts. Base64.decode throws
						// IllegalArgumentException on input that is not valid Base64.
						byte[] buffer = Base64.decode(tbCustomer.getImage()
								.toString(), Base64.DEFAULT);
						Bitmap bitmap = BitmapFactory.decodeByteArray(buffer,
								0, buffer.length);
						if (bitmap != null) {
							Bitmap roundBitmap = BitmapUtil.toRoundBitmap(bitmap);
							iv_user_head.setImageBitmap(roundBitmap);
							Config.iconCache.put(tbCustomer.getID(),
									new SoftReference<Bitmap>(bitmap));
						}
					}
				}

				// setTextView with two arguments turns a null field into "", but the label prefix
				// is concatenated first, so a null field shows as the text "null" after it.
				tv_login_status.setText(tbCustomer.getName());
				setTextView(tv_gongsi, "公司：" + tbCustomer.getCompnay());
				setTextView(tv_bumen, "部门：" + tbCustomer.getDepartment());
				setTextView(tv_zhiwu, "职务：" + tbCustomer.getDuties());
			}

		}
	}

	/**
	 * Attached to each page's btn_service. It starts an ACTION_CALL intent for a fixed tel: URI
	 * through the context given to the constructor. ACTION_CALL dials directly and needs Android's
	 * CALL_PHONE permission.
	 */
	private class MyButtonOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:4000000000"));
			context.startActivity(intent);
		}
	}

	/**
	 * The switch has only a default branch, so every view id returns without doing anything.
	 */
	public void onMyClick(View v) {
		switch (v.getId()) {
		default:
			return;
		}

	}

	/**
	 * A null text becomes "", so old text is cleared. The fixed color is applied only when flag is
	 * true, isQy is set and the view is not tv_result. For example, a weight label on a type "1"
	 * account is recolored, but its page's tv_result is not.
	 */
	public void setTextView(TextView view, String str, boolean flag) {
		if (view != null) {
			view.setText(str == null ? "" : str);
			if (flag && isQy && view.getId() != R.id.tv_result) {
				view.setTextColor(Color.parseColor("#099acf"));
			}
		}
	}

	/**
	 * "1" selects the down arrow and "3" the up arrow. These branches do not change visibility, so
	 * the view keeps whatever visibility its layout gave it. Any other non-null code makes the
	 * view invisible.
	 */
	private void setImageView(ImageView view, String str) {
		if (str == null || view == null) {
			view.setVisibility(View.INVISIBLE);
		} else {
			if (str.equals("1")) {
				view.setBackgroundResource(R.drawable.down_jiantou1);
			} else if (str.equals("3")) {
				view.setBackgroundResource(R.drawable.up_jiantou1);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Parses the three strings as floats and compares the value with its range. With min 18.5, max
	 * 24 and value 26.1 an up arrow is shown, with 17 a down arrow, and with 20 the view is
	 * hidden. If any argument is null, nothing changes; a non-numeric string throws
	 * NumberFormatException.
	 */
	private void setImageView(ImageView view, String min, String max, String str2) {
		float score_max;
		float score_min;
		float score;
		if (str2 != null && min != null && max != null) {
			score_max = Float.parseFloat(max);
			score_min = Float.parseFloat(min);
			score = Float.parseFloat(str2);
			if (score > score_max) {//偏高
				view.setVisibility(View.VISIBLE);
				view.setBackgroundResource(R.drawable.up_jiantou2);
			} else if (score < score_min) {//偏低
				view.setVisibility(View.VISIBLE);
				view.setBackgroundResource(R.drawable.down_jiantou2);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Same code rule as setImageView, but it uses the second arrow drawables. The cardiovascular
	 * page uses these, matching the range arrows on the body-composition page.
	 */
	private void setImageView2(ImageView view, String str) {
		if (str == null || view == null) {
			view.setVisibility(View.INVISIBLE);
		} else {
			if (str.equals("1")) {
				view.setBackgroundResource(R.drawable.down_jiantou2);
			} else if (str.equals("3")) {
				view.setBackgroundResource(R.drawable.up_jiantou2);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The lookup is done inside the given page, so the listener is attached to that page's own
	 * service button rather than to a view elsewhere in this layout.
	 */
	private void setButtonOnClick(View view) {
		if (view != null) {
			Button btn_service = (Button) view.findViewById(R.id.btn_service);
			if (btn_service != null) {
				btn_service.setOnClickListener(new MyButtonOnClick());
			}
		}
	}

	/**
	 * Unlike the three-argument version, this one never recolors and does not check the view for
	 * null, so callers must pass a view that exists.
	 */
	private void setTextView(TextView view, String str) {
		view.setText(str == null ? "" : str);
	}

}
