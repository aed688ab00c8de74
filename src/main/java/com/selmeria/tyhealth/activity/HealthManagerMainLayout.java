/*
 * Builds a swipeable health-report screen from the report and type list held in static fields of
 * SlidingDrawerActivity. For each requested test type whose section exists, an add method inflates
 * a page, fills in its values, range arrows and tap handlers, and then appends the page to
 * jcViews, its title to typeStr and an icon index to list. These three lists stay parallel by
 * position, so one index keeps the ViewPager, the Gallery strip, the page indicator and the title
 * in step, whichever of them the user moves. The constructor runs showData(typeCode) before
 * initData(), which fills the customer header. The back button drops the report and the requested
 * position and empties the host container.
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
import com.selmeria.tyhealth.entity.BloodOxygen;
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

public class HealthManagerMainLayout extends MainBaseLayout{
	private Context context;
	private FragmentActivity act;
	private LayoutInflater mInflater;
	/**
	 * Page titles in page order. Entry i names jcViews.get(i), and top_title always shows
	 * typeStr.get(current page), so every add method must append to both lists together.
	 */
	private List<String> typeStr = new ArrayList<String>();
	/**
	 * Inflated pages, handed to MyViewPagerAdapter once showData has finished adding them. An
	 * index into this list is the same index used by the Gallery and the indicator.
	 */
	private List<View> jcViews = new ArrayList<View>();
	/**
	 * Taken from SlidingDrawerActivity.medicalReport in the constructor. Every add method
	 * dereferences it without a check, so they are only called after showData has confirmed that
	 * both the report and the needed section are non-null.
	 */
	private MedicalReport medicalReport;
	private TextView tv_login_status,tv_zhiwu,tv_gongsi,tv_bumen;
	Button btn_back;
	TextView top_title;
	private ImageView iv_img,iv_user_head;
	private Gallery gallery;
	RelativeLayout rl_top;
	/**
	 * Set when the customer type is "1". setTextView(view, src, true) then recolours value text,
	 * and the constructor picks the alternate header background.
	 */
	private boolean isQy = false;
	/**
	 * One icon index per added page, in page order. ManagerGalleryAdapter draws the strip from it,
	 * and onItemSelected uses it to index Config.imageInteger_jian. For example, typeCode
	 * "v_bloodpress,tbBloodSugar" with both sections present gives [2,3].
	 */
	private List<Integer> list = new ArrayList<Integer>();
	private ManagerGalleryAdapter galleryAdapter;
	/**
	 * Requested start page as a decimal string, parsed with Integer.parseInt, so it must hold
	 * digits only. A null value means the default selection is used, and the back button sets it
	 * back to null.
	 */
	private String position;
	ViewPager vp_content;
	IndicationCentertList2 index_indication;
	private MyViewPagerAdapter myAdapter;

	/**
	 * ll_myinfo and ll_kemu_content belong to the host. Only the back button touches them,
	 * swapping their visibility and clearing ll_kemu_content.
	 */
	public HealthManagerMainLayout(Context context, final FragmentActivity act,String position,final LinearLayout ll_myinfo,final LinearLayout ll_kemu_content) {
		super(context, R.layout.hm_healthmanager, act);
		this.act = act;
		this.context = context;
		this.position = position;
		iv_img = (ImageView) findViewById(R.id.iv_img);
		gallery = (Gallery) findViewById(R.id.gallery);
		// With fling callbacks off, onItemSelected fires once the strip settles rather than for
		// every item it passes, so the pager is not pushed through each page in between.
		gallery.setCallbackDuringFling(false);
		// A gallery selection highlights its item, swaps the big icon and moves the pager to the
		// same index, relying on list and jcViews sharing order.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// galleryAdapter is created later in showData. This listener can only fire after
				// gallery has an adapter, and showData assigns the adapter and galleryAdapter
				// together.
				galleryAdapter.setSelectItem(position);
				// The image is chosen by icon index, not by page index. With list [2,3], selecting
				// page 0 shows imageInteger_jian[2].
				iv_img.setImageResource(Config.imageInteger_jian[list.get(position)]);
		        vp_content.setCurrentItem(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		iv_user_head = (ImageView) findViewById(R.id.iv_customer_photo);
		tv_login_status = (TextView) findViewById(R.id.tv_username);
		tv_zhiwu = (TextView) findViewById(R.id.tv_zhiwu);
		tv_gongsi = (TextView) findViewById(R.id.tv_gongsi);
		tv_bumen = (TextView) findViewById(R.id.tv_bumen);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears only this instance's report and position so nothing later reuses them.
				// SlidingDrawerActivity.medicalReport is left as it is.
				medicalReport = null;
				ll_kemu_content.setVisibility(View.GONE);
				ll_myinfo.setVisibility(View.VISIBLE);
				// Hiding the container first and then removing its children detaches this screen
				// from the host.
				ll_kemu_content.removeAllViews();
				HealthManagerMainLayout.this.position = null;
			}
		});
		vp_content = (ViewPager) findViewById(R.id.vp_content);
		index_indication = (IndicationCentertList2) findViewById(R.id.index_indication);
		top_title = (TextView) findViewById(R.id.top_title);
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		mInflater = LayoutInflater.from(context);
		// typeCode is a comma-separated list of section codes that decides which pages appear and
		// in what order.
		medicalReport = SlidingDrawerActivity.medicalReport;
		String typeCode = SlidingDrawerActivity.typeCode;
		// Customer type "1" switches the header background and turns on value recolouring through
		// isQy.
		if("1".equals(Config.getTbCustomer(act).getType())){//企业
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
			isQy = true;
		}else{
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		// Pages and adapters are built before the header is filled. initData only touches header
		// views, so the two steps do not depend on each other's results.
		showData(typeCode);
		initData();
	}

	/**
	 * Delegates to the no-argument showData, the fixed-order variant that ignores typeCode.
	 */
	private void layout(Context context) {
		showData();
	}
	/**
	 * Pages follow the order of codes in src, not a fixed order. A code whose section is missing,
	 * or a code not listed here, adds nothing. A repeated code adds its page twice. For example,
	 * "tbHeightWeight,v_bloodpress" gives pages height/weight then blood pressure, with list
	 * [0,2].
	 */
	private void showData(String src){
		// The pieces are not trimmed, so " xxg" with a leading space matches nothing. An empty src
		// splits to one empty piece, which also matches nothing.
		String[] srcs = src.split(",");
		for (String obj : srcs) {
			if("tbbmd".equals(obj)){//骨密度
				// A null report makes every branch skip, leaving all three lists empty.
				if(medicalReport !=null && medicalReport.getTbbmd() != null){
					addTbbmd();
					list.add(5);
				}
			}else if("xxg".equals(obj)){//心血管
				if(medicalReport !=null && medicalReport.getXxg() != null){
					addCardiovasCular();
					list.add(6);
				}
			}else if("v_bloodpress".equals(obj)){//血压
				if(medicalReport !=null && medicalReport.getV_bloodpress() != null){
					addBloodpress();
					list.add(2);
				}
			}else if("tbBloodSugar".equals(obj)){//血糖
				if(medicalReport !=null && medicalReport.getTbBloodSugar() != null){
					addBloodSugar();
					list.add(3);
				}
			}else if("tbHeightWeight".equals(obj)){//身高体重
				if(medicalReport !=null && medicalReport.getTbHeightWeight() != null){
					addHeightWeight();
					list.add(0);
				}
			}else if("tbInBody".equals(obj)){//人体成分
				if(medicalReport !=null && medicalReport.getTbInBody() != null){
					addTBInBody();
					list.add(1);
				}
			}else if("dmyh".equals(obj)){//动脉硬化
				if(medicalReport !=null && medicalReport.getDmyh() != null){
					addArteryHardening();
					list.add(4);
				}
			}else if("zytz".equals(obj)){//中医体质
				if(medicalReport !=null && medicalReport.getZytz() != null){
					addPhysique();
					list.add(8);
				}
			}else if("jsyl".equals(obj)){//精神压力
				if(medicalReport !=null && medicalReport.getJsyl() != null){
					addMentalStress();
					list.add(7);
				}
			}else if("dzsl".equals(obj)){//电子视力
				if(medicalReport !=null && medicalReport.getDzsl() != null){
					addDzsl();
					list.add(9);
				}
			}else if("bloodOxygen".equals(obj)){//血氧
				if(medicalReport !=null && medicalReport.getBloodOxygen() != null){
					addXy();
					list.add(10);
				}
			}
		}
		// Pager, indicator and gallery are only set up when at least one page was added. Otherwise
		// they stay without adapters.
		if(jcViews.size()>0 && typeStr.size() > 0){
			myAdapter = new MyViewPagerAdapter(jcViews);
			vp_content.setAdapter(myAdapter);
			index_indication.setCount(jcViews.size());
			// Indicator and title start on page 0. A later gallery selection can move both through
			// onPageSelected.
			index_indication.setIndex(0);
			top_title.setText(typeStr.get(0));
			// Swiping pushes the new index to the indicator, the title, the gallery selection and
			// its highlight. The gallery's own listener then calls setCurrentItem with the page
			// already showing.
			vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
				@Override
				public void onPageSelected(int position) {
					index_indication.setIndex(position);
					top_title.setText(typeStr.get(position));
					gallery.setSelection(position);
					galleryAdapter.setSelectItem(position);
				}
				@Override
				public void onPageScrollStateChanged(int state) {}
			});
			// position must be below typeStr.size(). For example, position "1" with two pages
			// selects the second gallery item and shows its title.
			if (position != null && typeStr != null && typeStr.size() > 0) {//传过来的实际那个item位置
				galleryAdapter = new ManagerGalleryAdapter(list, context);
				gallery.setAdapter(galleryAdapter);
				// The gallery selection fires onItemSelected, which moves the pager to that index
				// as well.
				gallery.setSelection(Integer.parseInt(position)); // 设置默认选中项
				top_title.setText(typeStr.get(Integer.parseInt(position)));
				myAdapter.notifyDataSetChanged();
			} else {
				galleryAdapter = new ManagerGalleryAdapter(list, context);
				gallery.setAdapter(galleryAdapter);
				// The default is the middle item when there are more than two pages, for example
				// size 5 gives 2 and size 3 gives 1. Otherwise it is 0, and the pager follows
				// through onItemSelected.
				gallery.setSelection(list.size() > 2 ? list.size() / 2 : 0); // 设置默认选中项
			}
		}

	}

	/**
	 * Fixed order with its own icon indices, which differ from showData(String); for example
	 * InBody gets 6 here and 1 there. Vision and blood oxygen pages are never added by this
	 * variant.
	 */
	private void showData(){
		if(medicalReport !=null && medicalReport.getTbHeightWeight() != null){
			addHeightWeight();
			list.add(0);
		}
		if(medicalReport !=null && medicalReport.getTbInBody() != null){
			addTBInBody();
			list.add(6);
		}
		if(medicalReport !=null && medicalReport.getTbbmd() != null){
			addTbbmd();
			list.add(3);
		}
		if(medicalReport !=null && medicalReport.getV_bloodpress() != null){
			addBloodpress();
			list.add(1);
		}
		if(medicalReport !=null && medicalReport.getTbBloodSugar() != null){
			addBloodSugar();
			list.add(2);
		}
		if(medicalReport !=null && medicalReport.getXxg() != null){
			addCardiovasCular();
			list.add(4);
		}
		if(medicalReport !=null && medicalReport.getDmyh() != null){
			addArteryHardening();
			list.add(5);
		}
		if(medicalReport !=null && medicalReport.getZytz() != null){
			addPhysique();
			list.add(8);
		}
		if(medicalReport !=null && medicalReport.getJsyl() != null){
			addMentalStress();
			list.add(7);
		}
		// Same pager, indicator and title setup as in showData(String).
		if(jcViews.size()>0 && typeStr.size() > 0){
			myAdapter = new MyViewPagerAdapter(jcViews);
			vp_content.setAdapter(myAdapter);
			index_indication.setCount(jcViews.size());
			index_indication.setIndex(0);
			top_title.setText(typeStr.get(0));
			vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
				@Override
				public void onPageSelected(int position) {
					index_indication.setIndex(position);
					top_title.setText(typeStr.get(position));
					gallery.setSelection(position);
					galleryAdapter.setSelectItem(position);
				}
				@Override
				public void onPageScrollStateChanged(int state) {}
			});
		}

		// Instead of selecting the requested page, this branch removes pages from the front until
		// that page is first. The bound jcViews.size() shrinks as the counter grows: with 4 pages
		// and position "2", i=0 removes one (3 left), i=1 removes one (2 left), and i=2 stops. The
		// requested page is now at index 0. The list field is not trimmed, and no gallery adapter
		// is created in this branch.
		if(this.position != null){
			//移除所选位置之前的页面
			for (int i = 0; i < jcViews.size() && i != Integer.parseInt(this.position); i++) {
				// Logs the title about to be removed, always the current first entry.
				Log.i("position-i:", typeStr.get(0) + "");
				jcViews.remove(0);
				typeStr.remove(0);
			}
			// The indicator is hidden because its count no longer matches the trimmed page list.
			index_indication.setVisibility(View.GONE);
			top_title.setText(typeStr.get(0));
			myAdapter.notifyDataSetChanged();
		}else{
			galleryAdapter = new ManagerGalleryAdapter(list, context);
			gallery.setAdapter(galleryAdapter); // 必须先初始化数据源，否则默认选中项可能会不执行。
			gallery.setSelection(list.size() > 2 ? list.size() / 2 : 0); // 设置默认选中项
		}
	}


	/**
	 * Builds the body-composition page. Each value label opens a chart for device "tbInBody" with
	 * its item code and label. Standard-range labels and arrow images are filled afterwards.
	 */
	private void addTBInBody(){
		TbInBody tbInBody = medicalReport.getTbInBody();
		View view = mInflater.inflate(R.layout.hm_health_tbinbody,null);

		//文本
		TextView tv_weight = (TextView) view.findViewById(R.id.tv_weiget);
		setTextOnclike(tv_weight, "tbInBody", "Weight", "(Gk)体重");
		TextView tv_softleanmass = (TextView) view.findViewById(R.id.tv_softleanmass);
		setTextOnclike(tv_softleanmass, "tbInBody", "SoftLeanMass", "肌肉量");
		TextView tv_fatfreemass = (TextView) view.findViewById(R.id.tv_fatfreemass);
		setTextOnclike(tv_fatfreemass, "tbInBody", "FatFreeMass", "去脂体重");
		TextView tv_mineral = (TextView) view.findViewById(R.id.tv_mineral);
		setTextOnclike(tv_mineral, "tbInBody", "Mineral", "无机盐");
		TextView tv_bodyfatmass = (TextView) view.findViewById(R.id.tv_bodyfatmass);
		setTextOnclike(tv_bodyfatmass, "tbInBody", "BodyFatMass", "体脂肪量");
		TextView tv_totalbodywater = (TextView) view.findViewById(R.id.tv_totalbodywater);
		setTextOnclike(tv_totalbodywater, "tbInBody", "TotalBodyWater", "身体水分含量");
		TextView tv_protein = (TextView) view.findViewById(R.id.tv_protein);
		setTextOnclike(tv_protein, "tbInBody", "Protein", "蛋白质");
		TextView tv_extracellularfluid = (TextView) view.findViewById(R.id.tv_extracellularfluid);
		setTextOnclike(tv_extracellularfluid, "tbInBody", "ExtraCellularFluid", "外液");
		TextView tv_intracellularfluid = (TextView) view.findViewById(R.id.tv_intracellularfluid);
		setTextOnclike(tv_intracellularfluid, "tbInBody", "IntraCellularFluid", "內液");
		TextView tv_bmi = (TextView) view.findViewById(R.id.tv_bmi);
		setTextOnclike(tv_bmi, "tbInBody", "BMI", "身体健康指数");
		TextView tv_percentbodyfat = (TextView) view.findViewById(R.id.tv_percentbodyfat);
		setTextOnclike(tv_percentbodyfat, "tbInBody", "PercentBodyFat", "体脂肪率");
		TextView tv_result = (TextView) view.findViewById(R.id.tv_result);

		//箭头图
		ImageView iv_weight = (ImageView) view.findViewById(R.id.iv_weight);
		ImageView iv_softleanmass = (ImageView) view.findViewById(R.id.iv_softleanmass);
		ImageView iv_fatfreemass = (ImageView) view.findViewById(R.id.iv_fatfreemass);
		ImageView iv_mineral = (ImageView) view.findViewById(R.id.iv_mineral);
		ImageView iv_bodyfatmass = (ImageView) view.findViewById(R.id.iv_bodyfatmass);
		ImageView iv_totalbodywater = (ImageView) view.findViewById(R.id.iv_totalbodywater);
		ImageView iv_protein = (ImageView) view.findViewById(R.id.iv_protein);
		ImageView iv_extracellularfluid = (ImageView) view.findViewById(R.id.iv_extracellularfluid);
		ImageView iv_intracellularfluid = (ImageView) view.findViewById(R.id.iv_intracellularfluid);
		ImageView iv_bmi = (ImageView) view.findViewById(R.id.iv_bmi);
		ImageView iv_percentbodyfat = (ImageView) view.findViewById(R.id.iv_percentbodyfat);

		//标准值
		TextView b_weight = (TextView) view.findViewById(R.id.b_weiget);
		TextView b_softleanmass = (TextView) view.findViewById(R.id.b_softleanmass);
		TextView b_fatfreemass = (TextView) view.findViewById(R.id.b_fatfreemass);
		TextView b_mineral = (TextView) view.findViewById(R.id.b_mineral);
		TextView b_bodyfatmass = (TextView) view.findViewById(R.id.b_bodyfatmass);
		TextView b_totalbodywater = (TextView) view.findViewById(R.id.b_totalbodywater);
		TextView b_protein = (TextView) view.findViewById(R.id.b_protein);
		TextView b_extracellularfluid = (TextView) view.findViewById(R.id.b_extracellularfluid);
		TextView b_intracellularfluid = (TextView) view.findViewById(R.id.b_intracellularfluid);
		TextView b_bmi = (TextView) view.findViewById(R.id.b_bmi);
		TextView b_percentbodyfat = (TextView) view.findViewById(R.id.b_percentbodyfat);

		// Hooks the service call button if this layout has one.
		setButtonOnClick(view);

		// The result label also passes true, but setTextView never recolours a view whose id is
		// R.id.tv_result.
		setTextView(tv_result,tbInBody.getResult(),true);
		setTextView(tv_weight,tbInBody.getWeight(),true);
		setTextView(tv_softleanmass,tbInBody.getSoftLeanMass(),true);
		setTextView(tv_fatfreemass,tbInBody.getFatFreeMass(),true);
		setTextView(tv_mineral,tbInBody.getMineral(),true);
		setTextView(tv_bodyfatmass,tbInBody.getBodyFatMass(),true);
		setTextView(tv_totalbodywater,tbInBody.getTotalBodyWater(),true);
		setTextView(tv_protein,tbInBody.getProtein(),true);
		setTextView(tv_extracellularfluid,tbInBody.getExtraCellularFluid(),true);
		setTextView(tv_intracellularfluid,tbInBody.getIntraCellularFluid(),true);
		setTextView(tv_bmi,tbInBody.getBMI(),true);
		setTextView(tv_percentbodyfat,tbInBody.getPercentBodyFat(),true);

		// Standard values pass false, so they are never recoloured. The extracellular and
		// intracellular standard labels are not set here and keep their layout text.
		setTextView(b_weight,tbInBody.getWeightBz(),false);
		setTextView(b_softleanmass,tbInBody.getSoftLeanMassBz(),false);
		setTextView(b_fatfreemass,tbInBody.getFatFreeMassBz(),false);
		setTextView(b_mineral,tbInBody.getMineralBz(),false);
		setTextView(b_bodyfatmass,tbInBody.getBodyFatMassBz(),false);
		setTextView(b_totalbodywater,tbInBody.getTotalBodyWaterBz(),false);
		setTextView(b_protein,tbInBody.getProteinBz(),false);
		setTextView(b_bmi,tbInBody.getBMIBz(),false);
		setTextView(b_percentbodyfat,tbInBody.getPercentBodyFatBz(),false);

		// For five items, the "[min-max]" text set below overwrites the standard text set above.
		// String concatenation shows a null bound as the word null, for example "[null-80]".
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

		setTextView(b_weight,"["+weights_min+"-"+weights_max+"]");
		setTextView(b_mineral,"["+mineral_min+"-"+mineral_max+"]");
		setTextView(b_protein,"["+protein_min+"-"+protein_max+"]");
		setTextView(b_bmi,"["+bmi_min+"-"+bmi_max+"]");
		setTextView(b_percentbodyfat,"["+percentbodyfat_min+"-"+percentbodyfat_max+"]");

		// Arrows come from comparing numbers. Weight 85 with a range of 55 to 80 shows the up
		// arrow, and 70 hides it. The other six arrow images on this page are never set and keep
		// their layout state.
		setImageView(iv_weight,weights_min,weights_max,weight);
		setImageView(iv_mineral,mineral_min,mineral_max,mineral);
		setImageView(iv_protein,protein_min,protein_max,protein);
		setImageView(iv_bmi,bmi_min,bmi_max,bmi);
		setImageView(iv_percentbodyfat,percentbodyfat_min,percentbodyfat_max,percentbodyfat);

		//视图集合
		jcViews.add(view);
		typeStr.add("人体成分");
	}
	/**
	 * Builds the cardiovascular page. Two name labels open DoingActivity with fixed codes, and
	 * each value label opens the chart for device "xxg" with a title taken from string resources.
	 * Arrows come from per-item flags through setImageView2.
	 */
	private void addCardiovasCular(){
		Cardiovascular cardiovascular = medicalReport.getXxg();
		View view = mInflater.inflate(R.layout.hm_health_cardiovascular,null);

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

		// The numeric string is passed to DoingActivity as the "test" extra, and the label as
		// "title".
		TextView n_pr = (TextView) view.findViewById(R.id.n_pr);
		setTextsOnclike(n_pr,"10000000","脉率");
		TextView tv_pr = (TextView) view.findViewById(R.id.tv_pr);
		setTextOnclike(tv_pr, "xxg", "pr", act.getString(R.string.pr));

		TextView n_sv = (TextView) view.findViewById(R.id.n_sv);
		setTextsOnclike(n_sv,"10000001","每搏心搏量");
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

		setButtonOnClick(view);

		// setImageView2 uses the second arrow drawable set. Flag "1" shows the down arrow, "3" the
		// up arrow, and anything else hides the image.
		setImageView2(iv_pr,cardiovascular.getPrpd());
		setImageView2(iv_sv,cardiovascular.getSvpd());
		setImageView2(iv_co,cardiovascular.getCopd());
		setImageView2(iv_si,cardiovascular.getSipd());
		setImageView2(iv_ci,cardiovascular.getCipd());
		setImageView2(iv_vpe,cardiovascular.getVpepd());
		setImageView2(iv_ewk,cardiovascular.getEwkpd());
		setImageView2(iv_hoi,cardiovascular.getHoipd());
		setImageView2(iv_hov,cardiovascular.getHovpd());
		setImageView2(iv_lvwi,cardiovascular.getLvwipd());
		setImageView2(iv_cmbr,cardiovascular.getCmbrpd());
		setImageView2(iv_cmbv,cardiovascular.getCmbvpd());
		setImageView2(iv_cmbn,cardiovascular.getCmbnpd());

		setImageView2(iv_svr,cardiovascular.getSvrpd());
		setImageView2(iv_rsvr,cardiovascular.getRsvrpd());
		setImageView2(iv_pp,cardiovascular.getPppd());
		setImageView2(iv_msp,cardiovascular.getMsppd());
		setImageView2(iv_mdp,cardiovascular.getMdppd());
		setImageView2(iv_map,cardiovascular.getMappd());
		setImageView2(iv_ac,cardiovascular.getAcpd());
		setImageView2(iv_ccp,cardiovascular.getCcppd());

		setImageView2(iv_blk,cardiovascular.getBlkpd());
		setImageView2(iv_fek,cardiovascular.getFekpd());
		setImageView2(iv_tpr,cardiovascular.getTprpd());
		setImageView2(iv_spr,cardiovascular.getSprpd());
		setImageView2(iv_ver,cardiovascular.getVerpd());
		setImageView2(iv_pawp,cardiovascular.getPawppd());
		setImageView2(iv_par,cardiovascular.getParpd());
		setImageView2(iv_pap,cardiovascular.getPappd());

		setImageView2(iv_bv,cardiovascular.getBvpd());
		setImageView2(iv_n,cardiovascular.getNpd());
		setImageView2(iv_nr,cardiovascular.getNrpd());
		setImageView2(iv_mhr,cardiovascular.getMhrpd());
		setImageView2(iv_mrt,cardiovascular.getMrtpd());
		setImageView2(iv_mst,cardiovascular.getMstpd());
		setImageView2(iv_nn,cardiovascular.getNn());

			setTextView(tv_pr,cardiovascular.getPr(),true);
			setTextView(tv_sv,cardiovascular.getSv(),true);
			setTextView(tv_co,cardiovascular.getCo(),true);
			setTextView(tv_si,cardiovascular.getSi(),true);
			setTextView(tv_ci,cardiovascular.getCi(),true);
			setTextView(tv_vpe,cardiovascular.getVpe(),true);
			setTextView(tv_ewk,cardiovascular.getEwk(),true);
			setTextView(tv_hoi,cardiovascular.getHoi(),true);
			setTextView(tv_hov,cardiovascular.getHov(),true);
			setTextView(tv_lvwi,cardiovascular.getLvwi(),true);
			setTextView(tv_cmbr,cardiovascular.getCmbr(),true);
			setTextView(tv_cmbv,cardiovascular.getCmbv(),true);
			setTextView(tv_cmbn,cardiovascular.getCmbn(),true);

			setTextView(tv_svr,cardiovascular.getSvr(),true);
			setTextView(tv_rsvr,cardiovascular.getRsvr(),true);
			setTextView(tv_pp,cardiovascular.getPp(),true);
			setTextView(tv_msp,cardiovascular.getMsp(),true);
			setTextView(tv_mdp,cardiovascular.getMdp(),true);
			setTextView(tv_map,cardiovascular.getMap(),true);
			setTextView(tv_ac,cardiovascular.getAc(),true);
			setTextView(tv_ccp,cardiovascular.getCcp(),true);

			setTextView(tv_blk,cardiovascular.getBlk(),true);
			setTextView(tv_fek,cardiovascular.getFek(),true);
			setTextView(tv_tpr,cardiovascular.getTpr(),true);
			setTextView(tv_spr,cardiovascular.getSpr(),true);
			setTextView(tv_ver,cardiovascular.getVer(),true);
			setTextView(tv_pawp,cardiovascular.getPawp(),true);
			setTextView(tv_par,cardiovascular.getPar(),true);
			setTextView(tv_pap,cardiovascular.getPap(),true);

			setTextView(tv_bv,cardiovascular.getBv(),true);
			setTextView(tv_n,cardiovascular.getN(),true);
			setTextView(tv_nr,cardiovascular.getNr(),true);
			setTextView(tv_mhr,cardiovascular.getMhr(),true);
			setTextView(tv_mrt,cardiovascular.getMrt(),true);
			setTextView(tv_mst,cardiovascular.getMst(),true);
			setTextView(tv_nn,cardiovascular.getNn(),true);

		// The summary text uses the result id, so it is not recoloured.
		setTextView(tv_result, cardiovascular.getResult(), true);
		jcViews.add(view);
		typeStr.add("心血管");
	}

	/**
	 * Builds the mental-stress page. Values are shown as text with chart taps for device "jsyl",
	 * and the b_ labels show each item's judgement string as plain text instead of an arrow.
	 */
	private void addMentalStress(){
		MentalStress mentalStress = medicalReport.getJsyl();
		View mentalStressView = mInflater.inflate(R.layout.hm_health_mentalstress,null);

		TextView tv_pjxl = (TextView) mentalStressView.findViewById(R.id.tv_pjxl);
		setTextOnclike(tv_pjxl, "jsyl", "PJXL", "平均心率");
		TextView tv_zzsjxthx = (TextView) mentalStressView.findViewById(R.id.tv_zzsjxthx);
		setTextOnclike(tv_zzsjxthx, "jsyl", "ZZSJXTHX", "自主神经系统活性");
		TextView tv_zzsjxtph = (TextView) mentalStressView.findViewById(R.id.tv_zzsjxtph);
		setTextOnclike(tv_zzsjxtph, "jsyl", "ZZSJXTPH", "自主神经系统平衡");
		TextView tv_kynl = (TextView) mentalStressView.findViewById(R.id.tv_kynl);
		setTextOnclike(tv_kynl, "jsyl", "KYNL", "抗压能力");
		TextView tv_ylzs = (TextView) mentalStressView.findViewById(R.id.tv_ylzs);
		setTextOnclike(tv_ylzs, "jsyl", "YLZS", "压力指数");
		TextView tv_plzs = (TextView) mentalStressView.findViewById(R.id.tv_plzs);
		setTextOnclike(tv_plzs, "jsyl", "PLZS", "疲劳指数");
		TextView tv_xlwdx = (TextView) mentalStressView.findViewById(R.id.tv_xlwdx);
		setTextOnclike(tv_xlwdx, "jsyl", "XLWDX", "心率稳定性");
		TextView tv_ycxl = (TextView) mentalStressView.findViewById(R.id.tv_ycxl);
		setTextOnclike(tv_ycxl, "jsyl", "YCXL", "异常心率");
		TextView tv_stylzs = (TextView) mentalStressView.findViewById(R.id.tv_stylzs);
		setTextOnclike(tv_stylzs, "jsyl", "STYLZS", "身体压力指数");

		TextView b_pjxl = (TextView) mentalStressView.findViewById(R.id.b_pjxl);
		TextView b_zzsjxthx = (TextView) mentalStressView.findViewById(R.id.b_zzsjxthx);
		TextView b_zzsjxtph = (TextView) mentalStressView.findViewById(R.id.b_zzsjxtph);
		TextView b_kynl = (TextView) mentalStressView.findViewById(R.id.b_kynl);
		TextView b_ylzs = (TextView) mentalStressView.findViewById(R.id.b_ylzs);
		TextView b_plzs = (TextView) mentalStressView.findViewById(R.id.b_plzs);
		TextView b_xlwdx = (TextView) mentalStressView.findViewById(R.id.b_xlwdx);

		TextView tv_result = (TextView) mentalStressView.findViewById(R.id.tv_result);

		setButtonOnClick(mentalStressView);

		setTextView(tv_pjxl,mentalStress.getPJXL(),true);
		setTextView(tv_zzsjxthx,mentalStress.getZZSJXTHX(),true);
		setTextView(tv_zzsjxtph,mentalStress.getZZSJXTPH(),true);
		setTextView(tv_kynl,mentalStress.getKYNL(),true);
		setTextView(tv_ylzs,mentalStress.getYLZS(),true);
		setTextView(tv_plzs,mentalStress.getPLZS(),true);
		setTextView(tv_xlwdx,mentalStress.getXLWDX(),true);
		setTextView(tv_ycxl,mentalStress.getYCXL(),true);
		setTextView(tv_stylzs,mentalStress.getSTYLZS(),true);

		setTextView(b_pjxl,mentalStress.getPJXLpd(),false);
		setTextView(b_zzsjxthx,mentalStress.getZZSJXTHXpd(),false);
		setTextView(b_zzsjxtph,mentalStress.getZZSJXTPHpd(),false);
		setTextView(b_kynl,mentalStress.getKYNLpd(),false);
		setTextView(b_ylzs,mentalStress.getYLZSpd(),false);
		setTextView(b_plzs,mentalStress.getPLZSpd(),false);
		setTextView(b_xlwdx,mentalStress.getXLWDXpd(),false);

		// The result passes false, so it keeps the layout colour even for type "1" customers.
		setTextView(tv_result,mentalStress.getResult(),false);
		jcViews.add(mentalStressView);
		typeStr.add("精神压力");
	}

	/**
	 * Builds the artery-hardening page. Only the two PWV values open charts. The four A/B values
	 * and the judgement texts are display-only.
	 */
	private void addArteryHardening(){
		ArteryHardening hardening = medicalReport.getDmyh();
		View arteryhardening = mInflater.inflate(R.layout.hm_health_arteryhardening,null);	
		 TextView tv_b_a_l=(TextView) arteryhardening.findViewById(R.id.tv_b_a_l);
		 TextView tv_b_a_r=(TextView) arteryhardening.findViewById(R.id.tv_b_a_r);
		 TextView tv_b_b_l=(TextView) arteryhardening.findViewById(R.id.tv_b_b_l);
		 TextView tv_b_b_r=(TextView) arteryhardening.findViewById(R.id.tv_b_b_r);	 
		 TextView tv_b_pwv_1=(TextView) arteryhardening.findViewById(R.id.tv_b_pwv_1);
			setTextOnclike(tv_b_pwv_1, "dmyh", "B_PWV_1", act.getString(R.string.B_PWV_1));
		 TextView  tv_b_pwv_1pd=(TextView) arteryhardening.findViewById(R.id.tv_b_pwv_1pd);	
		 TextView tv_b_pwv_2=(TextView) arteryhardening.findViewById(R.id.tv_b_pwv_2);
			setTextOnclike(tv_b_pwv_2, "dmyh", "B_PWV_2", act.getString(R.string.B_PWV_2));
		 TextView  tv_b_pwv_2pd=(TextView) arteryhardening.findViewById(R.id.tv_b_pwv_2pd);
		 LinearLayout ll_result=(LinearLayout) arteryhardening.findViewById(R.id.ll_result);	
		 TextView  tv_result=(TextView) arteryhardening.findViewById(R.id.tv_result);

		 setButtonOnClick(arteryhardening);


		 setTextView(tv_b_a_l, hardening.getB_A_L(), true);
		 setTextView(tv_b_a_r, hardening.getB_A_R(), true);
		 setTextView(tv_b_b_l, hardening.getB_B_L(), true);
		 setTextView(tv_b_b_r, hardening.getB_B_R(), true);
		 setTextView(tv_b_pwv_1, hardening.getB_PWV_1(), true);
		 setTextView(tv_b_pwv_2, hardening.getB_PWV_2(), true);
		 setTextView(tv_b_pwv_1pd, hardening.getB_PWV_1pd(), true);
		 setTextView(tv_b_pwv_2pd, hardening.getB_PWV_2pd(), true);

		 // An empty or null summary hides the whole result row. The text is still set afterwards,
		 // which makes it empty.
		 if(hardening.getTresult() == null || "".equals(hardening.getTresult())){
			 ll_result.setVisibility(View.GONE);
		 }
		setTextView(tv_result,hardening.getTresult(),true);
		jcViews.add(arteryhardening);
		typeStr.add("动脉硬化");
	}

	/**
	 * Builds the bone-density page. The T-score label gets no chart tap handler, while OI, the two
	 * ratios and the Z-score do.
	 */
	private void addTbbmd(){
		BoneMineralDensity tbbmd = medicalReport.getTbbmd();
		View bonemineraldensityView = mInflater.inflate(R.layout.hm_health_bonemineraldensity,null);

		TextView tv_oi = (TextView) bonemineraldensityView.findViewById(R.id.tv_oi);
		setTextOnclike(tv_oi, "tbbmd", "OI", "骨质疏松指数(OI)");
		TextView tv_young_adult = (TextView) bonemineraldensityView.findViewById(R.id.tv_young_adult);
		setTextOnclike(tv_young_adult, "tbbmd", "YOUNG_ADULT", "成人比");
		TextView tv_age_matched  = (TextView) bonemineraldensityView.findViewById(R.id.tv_age_matched);
		setTextOnclike(tv_age_matched, "tbbmd", "AGE_MATCHED", "同龄比");
		TextView tv_tscore  = (TextView) bonemineraldensityView.findViewById(R.id.tv_tscore);

		TextView tv_zscore  = (TextView) bonemineraldensityView.findViewById(R.id.tv_zscore);
		setTextOnclike(tv_zscore, "tbbmd", "ZSCORE", "Z值");
		TextView tv_result = (TextView) bonemineraldensityView.findViewById(R.id.tv_result);
		LinearLayout ll_result = (LinearLayout) bonemineraldensityView.findViewById(R.id.ll_result);


		setButtonOnClick(bonemineraldensityView);

		setTextView(tv_oi,tbbmd.getOI(),true);
		setTextView(tv_young_adult,tbbmd.getYOUNG_ADULT(),true);
		setTextView(tv_age_matched,tbbmd.getAGE_MATCHED(),true);
		setTextView(tv_tscore,tbbmd.getTSCORE(),true);
		setTextView(tv_zscore,tbbmd.getZSCORE(),true);
		// Same rule as the artery page: a null or empty result hides ll_result.
		if(tbbmd.getResult() == null || "".equals(tbbmd.getResult())){
			ll_result.setVisibility(View.GONE);
		}
		setTextView(tv_result, tbbmd.getResult(),true);
		jcViews.add(bonemineraldensityView);
		typeStr.add("骨密度");
	}

	/**
	 * Builds the traditional-constitution page from the result alone. The description row is
	 * forced visible whatever the data holds.
	 */
	private void addPhysique(){
		Physique zytz = medicalReport.getZytz();
		View physique = mInflater.inflate(R.layout.hm_health_physique,null);
		LinearLayout ll_zytz = (LinearLayout) physique.findViewById(R.id.ll_zytz_ms);//描述显示隐藏列
		TextView tv_result = (TextView) physique.findViewById(R.id.tv_result);//结果名
		TextView tv_ms = (TextView) physique.findViewById(R.id.tv_ms);//描述内容
		ll_zytz.setVisibility(View.VISIBLE);
		setTextView(tv_result,zytz.getResult(),true);
		StringBuilder sb = new StringBuilder();

		setButtonOnClick(physique);
		jcViews.add(physique);
		typeStr.add("中医体质");
	}


	/**
	 * Builds the blood-oxygen page from a single value shown in tv_result_str.
	 */
	private void addXy(){
		BloodOxygen bloodOxygen = medicalReport.getBloodOxygen();
		View bloodsugarview = mInflater.inflate(R.layout.hm_health_bloodoxygen,null);
		TextView tv_result_str = (TextView) bloodsugarview.findViewById(R.id.tv_result_str);
		setButtonOnClick(bloodsugarview);
		setTextView(tv_result_str,bloodOxygen.getBloodValue(), true);
		jcViews.add(bloodsugarview);
		typeStr.add("血氧");
	}



	/**
	 * Builds the vision page. A null or empty left-eye value hides the whole vision row and skips
	 * filling the right eye and the result text as well.
	 */
	private void addDzsl(){
		Vision dzsl = medicalReport.getDzsl();
		View baseontestview = mInflater.inflate(R.layout.hm_health_dzsl,null);
		TextView tv_leftEyeResult = (TextView) baseontestview.findViewById(R.id.tv_leftEyeResult);
		ImageView iv_leftEyeResultpd = (ImageView) baseontestview.findViewById(R.id.iv_leftEyeResultpd);
		TextView tv_rightEyeResult = (TextView) baseontestview.findViewById(R.id.tv_rightEyeResult);
		ImageView iv_rightEyeResultpd = (ImageView) baseontestview.findViewById(R.id.iv_rightEyeResultpd);
		LinearLayout ll_vision = (LinearLayout) baseontestview.findViewById(R.id.ll_vision);
		TextView tv_result = (TextView) baseontestview.findViewById(R.id.tv_result);
		setButtonOnClick(baseontestview);

		if(dzsl.getLeftEye() == null || "".equals(dzsl.getLeftEye())){
			ll_vision.setVisibility(View.GONE);
		}else{
			setTextView(tv_leftEyeResult,dzsl.getLeftEye(),true);
			setImageView(iv_leftEyeResultpd,dzsl.getLeftEyepd());
			setTextView(tv_rightEyeResult,dzsl.getRightEye(),true);
			setImageView(iv_rightEyeResultpd,dzsl.getRightEyepd());
			setTextView(tv_result,dzsl.getResult(),true);
		}
		jcViews.add(baseontestview);
		typeStr.add("电子视力");
	}

	/**
	 * Builds the height/weight page. Each of the three main values gets a chart tap for device
	 * "tbHeightWeight" and a flag-driven arrow.
	 */
	private void addHeightWeight(){
		TbHeightWeight tbHeightWeight = medicalReport.getTbHeightWeight();
		View baseontestview = mInflater.inflate(R.layout.hm_health_baseontest,null);
		TextView  tv_height= (TextView)  baseontestview.findViewById(R.id.tv_height);
		setTextOnclike(tv_height, "tbHeightWeight", "height", act.getString(R.string.height));
		ImageView  iv_heightpd= (ImageView)  baseontestview.findViewById(R.id.iv_heightpd);

		TextView  tv_weight= (TextView)  baseontestview.findViewById(R.id.tv_weight);
		setTextOnclike(tv_weight, "tbHeightWeight", "weight", act.getString(R.string.weight));
		ImageView  iv_weightpd= (ImageView)  baseontestview.findViewById(R.id.iv_weightpd);

		TextView  tv_healthindex= (TextView)  baseontestview.findViewById(R.id.tv_healthindex);
		setTextOnclike(tv_healthindex, "tbHeightWeight", "healthindex", act.getString(R.string.healthindex));
		ImageView  iv_healthindexpd= (ImageView)  baseontestview.findViewById(R.id.iv_healthindexpd);

		TextView  tv_leftEyeResult= (TextView)  baseontestview.findViewById(R.id.tv_leftEyeResult);
		ImageView  iv_leftEyeResultpd= (ImageView)  baseontestview.findViewById(R.id.iv_leftEyeResultpd);
		TextView  tv_rightEyeResult= (TextView)  baseontestview.findViewById(R.id.tv_rightEyeResult);
		ImageView  iv_rightEyeResultpd= (ImageView)  baseontestview.findViewById(R.id.iv_rightEyeResultpd);

		TextView  tv_result= (TextView)  baseontestview.findViewById(R.id.tv_result);
		LinearLayout ll_vision = (LinearLayout) baseontestview.findViewById(R.id.ll_vision);

		setButtonOnClick(baseontestview);

		setTextView(tv_height,tbHeightWeight.getHeight(),true);
		setImageView(iv_heightpd,tbHeightWeight.getHeightpd());
		setTextView(tv_weight,tbHeightWeight.getWeight(),true);
		setImageView(iv_weightpd,tbHeightWeight.getWeightpd());
		setTextView(tv_healthindex,tbHeightWeight.getHealthindex(),true);
		setImageView(iv_healthindexpd,tbHeightWeight.getHealthindexpd());

		// The eye results on this page follow the same left-eye rule as addDzsl. Here, though, the
		// result text below is set in both cases.
		if(tbHeightWeight.getLeftEyeResult() == null || "".equals(tbHeightWeight.getLeftEyeResult())){
			ll_vision.setVisibility(View.GONE);
		}else{
			setTextView(tv_leftEyeResult,tbHeightWeight.getLeftEyeResult(),true);
			setImageView(iv_leftEyeResultpd,tbHeightWeight.getLeftEyeResultpd());
			setTextView(tv_rightEyeResult,tbHeightWeight.getRightEyeResult(),true);
			setImageView(iv_rightEyeResultpd,tbHeightWeight.getRightEyeResultpd());
		}

		setTextView(tv_result,tbHeightWeight.getResult(),true);
		jcViews.add(baseontestview);
		typeStr.add("身高体重");
	}
	/**
	 * Builds the blood-pressure page. The two name labels open DoingActivity with fixed codes, and
	 * the three values open charts for device "v_bloodpress" with flag-driven arrows.
	 */
	private void addBloodpress(){
		TbBloodpressure v_bloodpress = medicalReport.getV_bloodpress();
		View bloodpressureview = mInflater.inflate(R.layout.hm_health_bloodpressure,null);

		TextView tv_ssy_s = (TextView) bloodpressureview.findViewById(R.id.tv_ssy_s);
		setTextsOnclike(tv_ssy_s,"10000014","收缩压");
		TextView tv_szy_s = (TextView) bloodpressureview.findViewById(R.id.tv_szy_s);
		setTextsOnclike(tv_szy_s,"10000015","舒张压");

		TextView tv_sys = (TextView) bloodpressureview.findViewById(R.id.tv_sys);
		setTextOnclike(tv_sys, "v_bloodpress","sys","收缩压");
		ImageView iv_syspd = (ImageView) bloodpressureview.findViewById(R.id.iv_syspd);

		TextView tv_dia = (TextView) bloodpressureview.findViewById(R.id.tv_dia);
		setTextOnclike(tv_dia, "v_bloodpress","dia","舒张压");
		ImageView iv_diapd = (ImageView) bloodpressureview.findViewById(R.id.iv_diapd);

		TextView tv_pr = (TextView)  bloodpressureview.findViewById(R.id.tv_pr);
		setTextOnclike(tv_pr, "v_bloodpress","pr","心率");
		ImageView iv_prpd = (ImageView)  bloodpressureview.findViewById(R.id.iv_prpd);

		TextView  tv_result= (TextView)  bloodpressureview.findViewById(R.id.tv_result);

		setButtonOnClick(bloodpressureview);

		setTextView(tv_sys,v_bloodpress.getSys(),true);
		setImageView(iv_syspd,v_bloodpress.getSyspd());
		setTextView(tv_dia,v_bloodpress.getDia(),true);
		setImageView(iv_diapd,v_bloodpress.getDiapd());
		setTextView(tv_pr,v_bloodpress.getPr(),true);
		setImageView(iv_prpd,v_bloodpress.getPrpd());

		setTextView(tv_result,v_bloodpress.getResult(),true);
		jcViews.add(bloodpressureview);
		typeStr.add("血压");
	}

	/**
	 * Each call replaces the view's click listener with one that opens DoingActivity, carrying
	 * test and title as extras. The listener captures act, so the intent is started from the
	 * hosting activity.
	 */
	public void setTextsOnclike(TextView view, final String test,final String title) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(act, DoingActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("test", test);
				act.startActivity(intent);
			}
		});
	}
	/**
	 * Opens SanDianCharActivity with deviceCode, itemCode and danwei extras. danwei receives the
	 * label each caller passes, either a literal or a string resource. Calling this again on the
	 * same view replaces the earlier listener.
	 */
	public void setTextOnclike(TextView view, final String deviceCode, final String itemCode, final String danwei) {
		view.setOnClickListener(new View.OnClickListener() {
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
	 * Builds the blood-sugar page: value text, result text and one flag-driven arrow.
	 */
	private void addBloodSugar(){
		TbBloodSugar tbBloodSugar = medicalReport.getTbBloodSugar();
		View bloodsugarview = mInflater.inflate(R.layout.hm_health_bloodsugar,null);

		TextView tv_result_str = (TextView) bloodsugarview.findViewById(R.id.tv_result_str);
		ImageView  iv_jt = (ImageView) bloodsugarview.findViewById(R.id.iv_jt);
		TextView tv_result = (TextView) bloodsugarview.findViewById(R.id.tv_result);
		setButtonOnClick(bloodsugarview);
		setTextView(tv_result_str,tbBloodSugar.getResult_value(), true);
		setTextView(tv_result, tbBloodSugar.getResult(), true);
		setImageView(iv_jt,tbBloodSugar.getResult_valuepd());
		jcViews.add(bloodsugarview);
		typeStr.add("血糖");
	}
	
	
	
	
	/**
	 * Fills the header from the saved customer. Without one, the name field reads "登录". Otherwise
	 * the avatar is decoded from a Base64 image, drawn rounded, and cached in Config.iconCache
	 * under the customer ID as a SoftReference.
	 */
	private void initData() {
		if (Config.getTbCustomer(act) == null) {
			tv_login_status.setText("登录");
		} else {
			TbCustomer tbCustomer = Config.getTbCustomer(act);
			if(tbCustomer != null &&  tbCustomer.getImage() != null){
				// A cache hit still needs the reference's target, because the garbage collector
				// may clear soft references under memory pressure. A key that maps to a null
				// reference shows nothing.
				if (Config.iconCache.containsKey(tbCustomer.getID())) {
					SoftReference<Bitmap> softref = Config.iconCache.get(tbCustomer.getID());
					if (softref != null) {
						Bitmap bitmap = softref.get();
						if (bitmap != null) {
							// 获取圆形Bitmap
							bitmap = BitmapUtil.toRoundBitmap(bitmap);
							iv_user_head.setImageBitmap(bitmap);
						} else {
							// The cached bitmap was cleared, so the image is decoded again and the
							// cache entry replaced.
							byte[] baseByte = Base64.decode(
									tbCustomer.getImage().toString(),
									Base64.DEFAULT);
							Bitmap decodedByte = BitmapFactory.decodeByteArray(
									baseByte, 0, baseByte.length);
							// decodeByteArray returns null when the bytes are not a decodable
							// image. The avatar is then left as it was and nothing is cached.
							if (decodedByte != null) {
								// 获取圆形Bitmap
								Bitmap bitmap2 = BitmapUtil.toRoundBitmap(decodedByte);
								iv_user_head.setImageBitmap(bitmap2);
								// 缓存Bitmap
								Config.iconCache.put(tbCustomer.getID(),
										new SoftReference<Bitmap>(decodedByte));
							}

						}
					}
				} else {
					byte[] baseByte = Base64.decode(tbCustomer.getImage().toString(), Base64.DEFAULT);
					Bitmap decodedByte = BitmapFactory.decodeByteArray(baseByte, 0, baseByte.length);
					if(decodedByte != null){
						// 获取圆形Bitmap
						Bitmap bitmap2 = BitmapUtil.toRoundBitmap(decodedByte);
						iv_user_head.setImageBitmap(bitmap2);
						// 缓存Bitmap
						Config.iconCache.put(tbCustomer.getID(),new SoftReference<Bitmap>(decodedByte));
					}
				}

			}
			// The two-argument setTextView does no recolouring. A null field shows as the word
			// null after its label because of string concatenation.
			tv_login_status.setText(tbCustomer.getName());
			setTextView(tv_gongsi,"公司："+tbCustomer.getCompnay());
			setTextView(tv_bumen,"部门："+tbCustomer.getDepartment());
			setTextView(tv_zhiwu,"职务："+tbCustomer.getDuties());
		}
	}

	public void onMyClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * A null view is ignored and a null src becomes empty text. Recolouring to #099acf happens
	 * only when flag and isQy are both true and the view is not R.id.tv_result. Otherwise the
	 * colour is left untouched, never reset.
	 */
	public void setTextView(TextView view, String src, boolean flag) {
		if (view != null) {
			view.setText(src == null ? "" : src);
			if(flag){
				if(isQy){
					if(view.getId() != R.id.tv_result){
						view.setTextColor(Color.parseColor("#099acf"));
					}
				}
			}
		}
	}

	/**
	 * Starts an ACTION_CALL intent to a fixed tel: URI through context. Android places such a call
	 * directly rather than opening the dialer, and gates it behind the CALL_PHONE permission.
	 */
	private class MyButtonOnClick  implements View.OnClickListener {

		@Override
		public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.CALL");
				intent.setData(Uri.parse("tel:4000000000"));
				context.startActivity(intent);
		}
	}

	/**
	 * Pages whose layout has no btn_service are left as they are. Each page that has one gets its
	 * own listener instance.
	 */
	private void setButtonOnClick(View view){
		if(view != null){
			Button btn_service = (Button) view.findViewById(R.id.btn_service);
			if(btn_service != null){
				btn_service.setOnClickListener(new MyButtonOnClick());
			}
		}
	}

	/**
	 * Flag "1" shows the first down arrow and "3" the first up arrow. Any other value, or a null
	 * src, hides the image. The image is never made visible again here, so the layout is expected
	 * to start visible.
	 */
	private void setImageView(ImageView view,String src){
		if (src != null && view != null) {
			if (src.equals("1")) {
				view.setBackgroundResource(R.drawable.down_jiantou1);
			} else if (src.equals("3")) {
				view.setBackgroundResource(R.drawable.up_jiantou1);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}else{
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Compares a numeric value with min/max bounds parsed as floats. A value above the max shows
	 * the up arrow, below the min the down arrow, and a value equal to a bound counts as in range
	 * and is hidden. For example, 18.5 within 18.5 to 24 is hidden.
	 */
	private void setImageView(ImageView view,String n,String x,String v){
		// If any of the three is null or empty, the image is left as the layout had it.
		if (v != null && n != null && x != null) {
			if (!"".equals(n) && !"".equals(x) && !"".equals(v)) {
				try {
					float max = Float.parseFloat(x);
					float min = Float.parseFloat(n);
					float src = Float.parseFloat(v);
					if (src > max) {
						view.setVisibility(View.VISIBLE);
						view.setBackgroundResource(R.drawable.up_jiantou2);
					} else if (src < min) {
						view.setVisibility(View.VISIBLE);
						view.setBackgroundResource(R.drawable.down_jiantou2);
					} else {
						view.setVisibility(View.INVISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same flag rule as setImageView(ImageView, String), but it uses the second drawable set.
	 */
	private void setImageView2(ImageView view,String src){
		if (src != null && view != null) {
			if (src.equals("1")) {
				view.setBackgroundResource(R.drawable.down_jiantou2);
			} else if (src.equals("3")) {
				view.setBackgroundResource(R.drawable.up_jiantou2);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}else{
			view.setVisibility(View.INVISIBLE);
		}
	}


	/**
	 * Plain setter with no colour handling, used for header and range text. Unlike the
	 * three-argument version, it does not check for a null view.
	 */
	private void setTextView(TextView view,String src){
		view.setText(src == null ? "" : src);
	}

}
