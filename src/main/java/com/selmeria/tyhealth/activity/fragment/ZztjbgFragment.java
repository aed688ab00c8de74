/*
 * Shows a health-check report in a fragment: one layout is inflated, its many text and container
 * views are bound, and they are filled from a MedicalReport handed in beforehand. Data flows from
 * setDate, which stores the report, to onCreateView, which calls intiView to look up every view
 * and then setViewDate to copy each measurement group into its views. For most groups, a null
 * sub-entity hides the group's container, and inside a group a null value usually hides just its
 * row, so mostly measured items stay visible. Two helpers write text: one turns null into an empty
 * string, the other maps a level code to a label.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.BloodOxygen;
import com.selmeria.tyhealth.entity.hut.ArteryHardening;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensity;
import com.selmeria.tyhealth.entity.hut.Cardiovascular;
import com.selmeria.tyhealth.entity.hut.HeartRate;
import com.selmeria.tyhealth.entity.hut.JxxlMed;
import com.selmeria.tyhealth.entity.hut.MedicalReport;
import com.selmeria.tyhealth.entity.hut.SxphtjMed;
import com.selmeria.tyhealth.entity.hut.TbBloodSugar;
import com.selmeria.tyhealth.entity.hut.TbBloodpressure;
import com.selmeria.tyhealth.entity.hut.TbHeightWeight;
import com.selmeria.tyhealth.entity.hut.TbInBody;
import com.selmeria.tyhealth.entity.hut.Temperature;
import com.selmeria.tyhealth.entity.hut.Vision;
import com.selmeria.tyhealth.entity.hut.YjxlMed;
import com.selmeria.tyhealth.entity.hut.YljcMed;

/**
 * All state lives in fields: the report plus references to views of the most recently inflated
 * layout, which are rebound on every onCreateView.
 */
public class ZztjbgFragment extends Fragment{

	/**
	 * Report shown by this fragment; it must be set through setDate before the view is created,
	 * because setViewDate dereferences it with no null check.
	 */
	private MedicalReport medicalReport;
	/**
	 * Containers: most ll_ fields wrap a whole measurement group and most lin_ fields a single
	 * row, though some, such as ll_tiwen or test_tizhong, are bound to single rows.
	 */
	private LinearLayout ll_yjxl,ll_yljc,ll_sxphtj,ll_jxxl,ll_sgtz,ll_xy,lin_xt,ll_sl,ll_xueyang,ll_gmd,ll_xxg,lin_kongfu,
	lin_canhou,lin_canqian,ll_tiwen,ll_ewen,ll_yewen,ll_wanwen,ll_dmyh,ll_rtcfs,ll_rtcf,ll_wendu,ll_xinlv,lin_jichidaixie,lin_tizhilv,
	lin_yaodunbi,lin_jpjxl,lin_jfszs,lin_jwdzs,lin_plzs,lin_ywdzs,lin_ykynl,lin_yjsylzs,lin_ystylzs,lin_ypjxl,lin_tlzs,lin_sfszs,lin_swdzs,
	lin_spjxl,lin_wujiyang,lin_jirouliang,lin_ssy,lin_maibo,lin_szy,lin_waseight,lin_height,lin_xinlv,lin_weight,lin_yzzsjhx,
	lin_yzzsjph,lin_yfszs,lin_danbaizhi,test_tizhong,quzhi_weight,lin_bmifanwei,weight_tiaojie,body_waters,lin_bmi,lin_yjzs;
	/**
	 * Where the report gives an assessment, views come in pairs: the plain view holds the measured
	 * value and the view ending in pd holds its judgment text.
	 */
	private TextView tv_jpjxl,tv_jpjxlpd,tv_jfszs,tv_jfszspd,tv_jwdzs,tv_jwdzspd,tv_plzs,tv_plzspd,tv_ywdzs,tv_zcabtbp,tv_ycabtbp,
	tv_ywdzspd,tv_yzzsjhx,tv_ykynl,tv_ykynlpd,tv_yzzsjph,tv_yzzsjphpd,tv_yfszs,tv_yfszspd,tv_yjsylzs,tv_yjsylzspd,tv_ytb,tv_xinlv,
	tv_ystylzs,tv_yystylzspd,tv_pjxl,tv_pjxlpd,tv_ypjxlpd,tv_ypjxl,tv_ssy,tv_mb,tv_szypd,tv_ssypd,tv_mbpd,tv_szy,tv_yy,tv_yew,tv_ww,
	tv_zy,tv_xueyang,tv_zdjg,tv_rtcf,tv_chxt,tv_cqxt,tv_kfxt,tv_yw,tv_ylzs,tv_ylzspd,tv_yzzsjhxpd,tv_ew,tv_zcabt,tv_ycabt,tv_tiwen,gumidu,
	tv_sg,tv_tz,tv_bmi,tv_bztz,tv_qztz,tv_stsf,tv_dbz,tv_jrl,tv_wjy,
	tv_jcdx,tv_tzfl,tv_phzs,tv_tlzs,tv_tlzspd,tv_sfszs,tv_sfszspd,tv_swdzs,tv_swdzspd,tv_spjxlpd,tv_spjxl,tv_phzspd,tv_fszs,tv_fszspd,tv_wdzs,
	tv_wdzspd,tv_yjzspd,tv_yjzs,tv_tztjz,tv_stnl;
	private String pds;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root gets no layout parameters from the container; the
		// returned view is attached by the fragment machinery.
		View view=inflater.inflate(R.layout.zztjbg_layout, null);
		// Binding has to come first, since setViewDate calls setVisibility on the container fields
		// directly and would throw on an unbound null.
		intiView(view);
		// Runs each time the view is created, so a report passed to setDate later shows up only
		// when the view is rebuilt.
		setViewDate();
		return view;
	}
	/**
	 * Looks up each view by id and caches it in a field; findViewById gives null for an id absent
	 * from the layout, which setTextView tolerates but the setVisibility calls do not.
	 */
	public void intiView(View view){
		tv_yjzs=(TextView) view.findViewById(R.id.tv_yjzs);
		tv_yjzspd=(TextView) view.findViewById(R.id.tv_yjzspd);
		tv_jfszs=(TextView) view.findViewById(R.id.tv_jfszs);
		tv_jfszspd=(TextView) view.findViewById(R.id.tv_jfszspd);
		tv_jwdzs=(TextView) view.findViewById(R.id.tv_jwdzs);
		tv_jwdzspd=(TextView) view.findViewById(R.id.tv_jwdzspd);
		
		tv_jpjxl=(TextView) view.findViewById(R.id.tv_jpjxl);
		tv_jpjxlpd=(TextView) view.findViewById(R.id.tv_jpjxlpd);
		// Stress training views carry a j prefix on the value rows, so the same index names can
		// recur in other groups without clashing.
		ll_yjxl=(LinearLayout) view.findViewById(R.id.ll_yjxl);
		lin_yjzs=(LinearLayout) view.findViewById(R.id.lin_yjzs);
		lin_jfszs=(LinearLayout) view.findViewById(R.id.lin_jfszs);
		lin_jwdzs=(LinearLayout) view.findViewById(R.id.lin_jwdzs);
		lin_jpjxl=(LinearLayout) view.findViewById(R.id.lin_jpjxl);
		
		// Stress test views carry a y prefix for the same reason.
		tv_plzs=(TextView) view.findViewById(R.id.tv_plzs);
		tv_plzspd=(TextView) view.findViewById(R.id.tv_plzspd);
		tv_ywdzs=(TextView) view.findViewById(R.id.tv_ywdzs);
		tv_ywdzspd=(TextView) view.findViewById(R.id.tv_ywdzspd);
		tv_ykynl=(TextView) view.findViewById(R.id.tv_ykynl);
		tv_ykynlpd=(TextView) view.findViewById(R.id.tv_ykynlpd);
		tv_yzzsjhx=(TextView) view.findViewById(R.id.tv_yzzsjhx);
		tv_yzzsjhxpd=(TextView) view.findViewById(R.id.tv_yzzsjhxpd);
		tv_yzzsjph=(TextView) view.findViewById(R.id.tv_yzzsjph);
		tv_yzzsjphpd=(TextView) view.findViewById(R.id.tv_yzzsjphpd);
		tv_yfszs=(TextView) view.findViewById(R.id.tv_yfszs);
		tv_yfszspd=(TextView) view.findViewById(R.id.tv_yfszspd);
		tv_yjsylzs=(TextView) view.findViewById(R.id.tv_yjsylzs);
		tv_yjsylzspd=(TextView) view.findViewById(R.id.tv_yjsylzspd);
		tv_ystylzs=(TextView) view.findViewById(R.id.tv_ystylzs);
		tv_yystylzspd=(TextView) view.findViewById(R.id.tv_yystylzspd);
		tv_ypjxl=(TextView) view.findViewById(R.id.tv_ypjxl);
		tv_ypjxlpd=(TextView) view.findViewById(R.id.tv_ypjxlpd);
		ll_yljc=(LinearLayout) view.findViewById(R.id.ll_yljc);
		lin_plzs=(LinearLayout) view.findViewById(R.id.lin_plzs);
		lin_ywdzs=(LinearLayout) view.findViewById(R.id.lin_ywdzs);
		lin_ykynl=(LinearLayout) view.findViewById(R.id.lin_ykynl);
		lin_yzzsjhx=(LinearLayout) view.findViewById(R.id.lin_yzzsjhx);
		lin_yzzsjph=(LinearLayout) view.findViewById(R.id.lin_yzzsjph);
		lin_yfszs=(LinearLayout) view.findViewById(R.id.lin_yfszs);
		lin_yjsylzs=(LinearLayout) view.findViewById(R.id.lin_yjsylzs);
		lin_ystylzs=(LinearLayout) view.findViewById(R.id.lin_ystylzs);
		lin_ypjxl=(LinearLayout) view.findViewById(R.id.lin_ypjxl);
		
		// Passive intervention views carry an s prefix.
		tv_tlzs=(TextView) view.findViewById(R.id.tv_tlzs);
		tv_tlzspd=(TextView) view.findViewById(R.id.tv_tlzspd);
		tv_sfszs=(TextView) view.findViewById(R.id.tv_sfszs);
		tv_sfszspd=(TextView) view.findViewById(R.id.tv_sfszspd);
		tv_swdzs=(TextView) view.findViewById(R.id.tv_swdzs);
		tv_swdzspd=(TextView) view.findViewById(R.id.tv_swdzspd);
		tv_spjxlpd=(TextView) view.findViewById(R.id.tv_spjxlpd);
		tv_spjxl=(TextView) view.findViewById(R.id.tv_spjxl);
		ll_sxphtj=(LinearLayout) view.findViewById(R.id.ll_sxphtj);
		lin_tlzs=(LinearLayout) view.findViewById(R.id.lin_tlzs);
		lin_sfszs=(LinearLayout) view.findViewById(R.id.lin_sfszs);
		lin_swdzs=(LinearLayout) view.findViewById(R.id.lin_swdzs);
		lin_spjxl=(LinearLayout) view.findViewById(R.id.lin_spjxl);
		
		// Active training views have no row containers here, so this group can only be hidden as a
		// whole through ll_jxxl.
		tv_phzs=(TextView) view.findViewById(R.id.tv_phzs);
		tv_phzspd=(TextView) view.findViewById(R.id.tv_phzspd);
		tv_ylzs=(TextView) view.findViewById(R.id.tv_ylzs);
		tv_ylzspd=(TextView) view.findViewById(R.id.tv_ylzspd);
		tv_fszs=(TextView) view.findViewById(R.id.tv_fszs);
		tv_fszspd=(TextView) view.findViewById(R.id.tv_fszspd);
		tv_wdzs=(TextView) view.findViewById(R.id.tv_wdzs);
		tv_wdzspd=(TextView) view.findViewById(R.id.tv_wdzspd);
		tv_pjxl=(TextView) view.findViewById(R.id.tv_pjxl);
		tv_pjxlpd=(TextView) view.findViewById(R.id.tv_pjxlpd);
		ll_jxxl=(LinearLayout) view.findViewById(R.id.ll_jxxl);
		
		tv_sg=(TextView) view.findViewById(R.id.tv_sg);//身高
		tv_tz=(TextView) view.findViewById(R.id.tv_tz);//体重
		tv_bmi=(TextView) view.findViewById(R.id.tv_bmi);//bmi
		ll_sgtz=(LinearLayout) view.findViewById(R.id.ll_sgtz);//身高体重布局
		tv_yw=(TextView) view.findViewById(R.id.tv_yw);
		lin_height=(LinearLayout) view.findViewById(R.id.lin_height);
		// Field and id are spelled differently here (lin_waseight bound to lin_wasight), so a
		// rename must touch both the code and the layout.
		lin_waseight=(LinearLayout) view.findViewById(R.id.lin_wasight);
		lin_weight=(LinearLayout) view.findViewById(R.id.lin_weight);
		
		tv_szy=(TextView) view.findViewById(R.id.tv_szy);
		tv_ssy=(TextView) view.findViewById(R.id.tv_ssy);
		tv_mb=(TextView) view.findViewById(R.id.tv_mb);
		tv_szypd=(TextView) view.findViewById(R.id.tv_szypd);
		tv_ssypd=(TextView) view.findViewById(R.id.tv_ssypd);
		tv_mbpd=(TextView) view.findViewById(R.id.tv_mbpd);
		ll_xy=(LinearLayout) view.findViewById(R.id.ll_xy);
		lin_ssy=(LinearLayout) view.findViewById(R.id.lin_ssy);
		lin_szy=(LinearLayout) view.findViewById(R.id.lin_szy);
		lin_maibo=(LinearLayout) view.findViewById(R.id.lin_maibo);
		
		tv_yy=(TextView) view.findViewById(R.id.tv_yy);
		tv_zy=(TextView) view.findViewById(R.id.tv_zy);
		ll_sl=(LinearLayout) view.findViewById(R.id.ll_sl);
		
		tv_xueyang=(TextView) view.findViewById(R.id.xueyang);
		ll_xueyang=(LinearLayout) view.findViewById(R.id.ll_xueyang);//血氧
		
		gumidu=(TextView) view.findViewById(R.id.gumidu);
		ll_gmd=(LinearLayout) view.findViewById(R.id.ll_gmd);//骨密度
		tv_zdjg=(TextView) view.findViewById(R.id.tv_zdjg);
		ll_xxg=(LinearLayout) view.findViewById(R.id.ll_xxg);//心血管
		tv_kfxt=(TextView) view.findViewById(R.id.tv_kfxt);
		lin_xt=(LinearLayout) view.findViewById(R.id.lin_xt);
		tv_chxt=(TextView) view.findViewById(R.id.tv_chxt);
		tv_cqxt=(TextView) view.findViewById(R.id.tv_cqxt);
		lin_kongfu=(LinearLayout) view.findViewById(R.id.lin_kongfu);
		lin_canhou=(LinearLayout) view.findViewById(R.id.lin_canhou);
		lin_canqian=(LinearLayout) view.findViewById(R.id.lin_canqian);//血糖
		
		tv_tiwen=(TextView) view.findViewById(R.id.tv_tiwen);
		tv_ew=(TextView) view.findViewById(R.id.tv_ew);
		tv_yew=(TextView) view.findViewById(R.id.tv_yew);
		tv_ww=(TextView) view.findViewById(R.id.tv_ww);
		// Temperature views are held in ll_ fields but bound to lin_ ids; ll_wendu is the group
		// container and the other four are single rows.
		ll_tiwen=(LinearLayout) view.findViewById(R.id.lin_tiwen);
		ll_wendu=(LinearLayout) view.findViewById(R.id.lin_wendu);
		ll_ewen=(LinearLayout) view.findViewById(R.id.lin_ewen);
		ll_yewen=(LinearLayout) view.findViewById(R.id.lin_yewen);
		ll_wanwen=(LinearLayout) view.findViewById(R.id.lin_wanwen);//体温
		
		tv_zcabt=(TextView) view.findViewById(R.id.tv_zcabt);
		tv_zcabtbp=(TextView) view.findViewById(R.id.tv_zcabtbp);
		tv_ycabt=(TextView) view.findViewById(R.id.tv_ycabt);
		tv_ycabtbp=(TextView) view.findViewById(R.id.tv_ycabtbp);
		ll_dmyh=(LinearLayout) view.findViewById(R.id.ll_dmyh);//动脉硬化
		
		// Body composition rows are named by meaning rather than prefix; ll_rtcf and ll_rtcfs
		// further down both belong to this group.
		test_tizhong=(LinearLayout) view.findViewById(R.id.test_tizhong);
		lin_bmi=(LinearLayout) view.findViewById(R.id.lin_bmi);
		lin_bmifanwei=(LinearLayout) view.findViewById(R.id.lin_bmifanwei);
		weight_tiaojie=(LinearLayout) view.findViewById(R.id.weight_tiaojie);
		lin_danbaizhi=(LinearLayout) view.findViewById(R.id.lin_danbaizhi);
		quzhi_weight=(LinearLayout) view.findViewById(R.id.quzhi_weight);
		body_waters=(LinearLayout) view.findViewById(R.id.body_waters);
		lin_jirouliang=(LinearLayout) view.findViewById(R.id.lin_jirouliang);
		lin_wujiyang=(LinearLayout) view.findViewById(R.id.lin_wujiyang);
		lin_yaodunbi=(LinearLayout) view.findViewById(R.id.lin_yaotunbi);
		lin_tizhilv=(LinearLayout) view.findViewById(R.id.lin_tizhilv);
		lin_jichidaixie=(LinearLayout) view.findViewById(R.id.lin_jichidaixie);
		tv_bztz=(TextView) view.findViewById(R.id.tv_bztz);
		tv_tztjz=(TextView) view.findViewById(R.id.tv_tztjz);
		tv_stnl=(TextView) view.findViewById(R.id.tv_stnl);
		tv_qztz=(TextView) view.findViewById(R.id.tv_qztz);
		tv_stsf=(TextView) view.findViewById(R.id.tv_stsf);
		tv_dbz=(TextView) view.findViewById(R.id.tv_dbz);
		tv_jrl=(TextView) view.findViewById(R.id.tv_jrl);
		tv_wjy=(TextView) view.findViewById(R.id.tv_wjy);
		tv_ytb=(TextView) view.findViewById(R.id.tv_ytb);
		tv_rtcf=(TextView) view.findViewById(R.id.tv_rtcf);
		ll_rtcf=(LinearLayout) view.findViewById(R.id.ll_rtcf);
		ll_rtcfs=(LinearLayout) view.findViewById(R.id.ll_rtcfs);
		tv_tzfl=(TextView) view.findViewById(R.id.tv_tzfl);
		tv_jcdx=(TextView) view.findViewById(R.id.tv_jcdx);//人体成分
		
		tv_xinlv=(TextView) view.findViewById(R.id.tv_xinlv);
		ll_xinlv=(LinearLayout) view.findViewById(R.id.ll_xinlv);
		lin_xinlv=(LinearLayout) view.findViewById(R.id.lin_xinlv);//心率
	}
	/**
	 * Visibility is only ever changed toward GONE, never back to VISIBLE, so this relies on a
	 * freshly inflated view each time it runs.
	 */
	public void setViewDate(){
		//压力训练
		YjxlMed mEntity=medicalReport.getStresstraining();
		if(mEntity==null){
			ll_yjxl.setVisibility(View.GONE);
		}else{
			if(mEntity.getYjzs()==null){
				lin_yjzs.setVisibility(View.GONE);
			}else{
				setTextView(tv_yjzs,mEntity.getYjzs());
				setTextView(tv_yjzspd,mEntity.getYjzspd());
			}
			if(mEntity.getFszs()==null){
				lin_jfszs.setVisibility(View.GONE);
			}else{
				setTextView(tv_jfszs,mEntity.getFszs());
				setTextView(tv_jfszspd,mEntity.getFszspd());
			}
			if(mEntity.getWdzs()==null){
				lin_jwdzs.setVisibility(View.GONE);
			}else{
				setTextView(tv_jwdzs,mEntity.getWdzs());
				setTextView(tv_jwdzspd,mEntity.getWdzspd());
			}
			if(mEntity.getPjxl()==null){
				lin_jpjxl.setVisibility(View.GONE);
			}else{
				setTextView(tv_jpjxl,mEntity.getPjxl());
				setTextView(tv_jpjxlpd,mEntity.getPjxlpd());
			}
		}
		//压力检测
		YljcMed yljcMed=medicalReport.getStresstest();
		// Same null pattern as the stress training block, applied over nine indexes.
		if(yljcMed==null){
			ll_yljc.setVisibility(View.GONE);
		}else{
			if(yljcMed.getPlzs()==null){
				lin_plzs.setVisibility(View.GONE);
			}else{
				setTextView(tv_plzs, yljcMed.getPlzs());
				setTextView(tv_plzspd, yljcMed.getPlzspd());
			}
			if(yljcMed.getWdzs()==null){
				lin_ywdzs.setVisibility(View.GONE);
			}else{
				setTextView(tv_ywdzs, yljcMed.getWdzs());
				setTextView(tv_ywdzspd, yljcMed.getWdzspd());
			}
			if(yljcMed.getKynl()==null){
				lin_ykynl.setVisibility(View.GONE);
			}else{
				setTextView(tv_ykynl, yljcMed.getKynl());
				setTextView(tv_ykynlpd, yljcMed.getKynlpd());
			}
			if(yljcMed.getZzsjhx()==null){
				lin_yzzsjhx.setVisibility(View.GONE);
			}else{
				setTextView(tv_yzzsjhx, yljcMed.getZzsjhx());
				setTextView(tv_yzzsjhxpd, yljcMed.getStylzspd());
			}
			if(yljcMed.getZzsjph()==null){
				lin_yzzsjph.setVisibility(View.GONE);
			}else{
				setTextView(tv_yzzsjph, yljcMed.getZzsjph());
				setTextView(tv_yzzsjphpd, yljcMed.getZzsjxtphpd());
			}
			if(yljcMed.getFszs()==null){
				lin_yfszs.setVisibility(View.GONE);
			}else{
				setTextView(tv_yfszs, yljcMed.getFszs());
				setTextView(tv_yfszspd, yljcMed.getFszspd());
			}
			if(yljcMed.getJsylzs()==null){
				lin_yjsylzs.setVisibility(View.GONE);
			}else{
				setTextView(tv_yjsylzs, yljcMed.getJsylzs());
				setTextView(tv_yjsylzspd, yljcMed.getJsylpd());
			}
			if(yljcMed.getStylzs()==null){
				lin_ystylzs.setVisibility(View.GONE);
			}else{
				setTextView(tv_ystylzs, yljcMed.getStylzs());
				setTextView(tv_yystylzspd, yljcMed.getStylpd());
			}
			if(yljcMed.getPjxl()==null){
				lin_ypjxl.setVisibility(View.GONE);
			}else{
				setTextView(tv_ypjxl, yljcMed.getPjxl());
				setTextView(tv_ypjxlpd, yljcMed.getPjxlpd());
			}
		}
		//被动干预
		SxphtjMed sxphtjMed=medicalReport.getPassiveintervention();
		// Same pattern again over four indexes; the row check uses getFxzs, whose value fills
		// tv_sfszs.
		if(sxphtjMed==null){
			ll_sxphtj.setVisibility(View.GONE);
		}else{
			if(sxphtjMed.getTlzs()==null){
				lin_tlzs.setVisibility(View.GONE);
			}else{
				setTextView(tv_tlzs, sxphtjMed.getTlzs());
				setTextView(tv_tlzspd, sxphtjMed.getTlzspd());
			}
			if(sxphtjMed.getFxzs()==null){
				lin_sfszs.setVisibility(View.GONE);
			}else{
				setTextView(tv_sfszs, sxphtjMed.getFxzs());
				setTextView(tv_sfszspd, sxphtjMed.getFszspd());
			}
			if(sxphtjMed.getWdzs()==null){
				lin_swdzs.setVisibility(View.GONE);
			}else{
				setTextView(tv_swdzs, sxphtjMed.getWdzs());
				setTextView(tv_swdzspd, sxphtjMed.getWdzspd());
			}
			if(sxphtjMed.getPjxl()==null){
				lin_spjxl.setVisibility(View.GONE);
			}else{
				setTextView(tv_spjxl, sxphtjMed.getPjxl());
				setTextView(tv_spjxlpd, sxphtjMed.getPjxlpd());
			}
		}
		//主动训练
		JxxlMed jxxlMed=medicalReport.getActivetraining();
		// Unlike the groups above, every value is written without per-row hiding, so a null value
		// just appears as empty text through setTextView.
		if(jxxlMed!=null){
			setTextView(tv_phzs, jxxlMed.getPhzs());
			setTextView(tv_phzspd, jxxlMed.getPhzspd());
			setTextView(tv_ylzspd, jxxlMed.getYlzspd());
			setTextView(tv_fszspd, jxxlMed.getFszspd());
			setTextView(tv_wdzspd, jxxlMed.getWdzspd());
			setTextView(tv_pjxlpd, jxxlMed.getPjxlpd());
			
			setTextView(tv_ylzs, jxxlMed.getYlzs());
			setTextView(tv_fszs, jxxlMed.getFszs());
			setTextView(tv_wdzs, jxxlMed.getWdzs());
			setTextView(tv_pjxl, jxxlMed.getPjxl());
		}else{
			ll_jxxl.setVisibility(View.GONE);
		}
		//身高体重
		TbHeightWeight tbHeightWeight=medicalReport.getTbHeightWeight();
		if(tbHeightWeight!=null){
			// The row is hidden on a null height, but the text is still set afterwards;
			// concatenation appends the unit, so 172 gives "172 CM", while the waist line below
			// adds no space, so 80 gives "80CM".
			if(tbHeightWeight.getHeight()==null){
				lin_height.setVisibility(View.GONE);
			}
			setTextView(tv_sg, tbHeightWeight.getHeight()+" CM");
			if(tbHeightWeight.getWeight()==null){
				lin_weight.setVisibility(View.GONE);
			}
			setTextView(tv_tz, tbHeightWeight.getWeight()+" KG");
			if(tbHeightWeight.getWaistlength()==null){
				lin_waseight.setVisibility(View.GONE);
			}
			setTextView(tv_yw,tbHeightWeight.getWaistlength()+"CM");
		}else{
			ll_sgtz.setVisibility(View.GONE);
		}
		//体温检测
		Temperature mTemperature=medicalReport.getTemperature();
		// Each present reading gets the Celsius sign appended directly, so 36.5 shows as "36.5℃".
		if(mTemperature!=null){
			if(mTemperature.getBodytemperature()==null){
				ll_tiwen.setVisibility(View.GONE);
			}else{
				setTextView(tv_tiwen,mTemperature.getBodytemperature() + "℃");
			}
			if(mTemperature.getFt()==null){
				ll_ewen.setVisibility(View.GONE);
			}else{
				setTextView(tv_ew,mTemperature.getFt() + "℃");
			}
			if(mTemperature.getAxillaryTemperature()==null){
				ll_yewen.setVisibility(View.GONE);
			}else{
				setTextView(tv_yew,mTemperature.getAxillaryTemperature() + "℃");
			}
			if(mTemperature.getWristTemperature()==null){
				ll_wanwen.setVisibility(View.GONE);
			}else{
				setTextView(tv_ww,mTemperature.getWristTemperature()+ "℃");
			}
		}else{
			// Only the group container is hidden; the row containers are left alone because the
			// whole group is already gone.
			ll_wendu.setVisibility(View.GONE);
		}
		//血压
		TbBloodpressure bloodpress=medicalReport.getV_bloodpress();
		if(bloodpress!=null){
			// The Dia value fills the szy row and Sys the ssy row, both suffixed with mmHg; the
			// pulse row gets bpm.
			if(bloodpress.getDia()==null){
				lin_szy.setVisibility(View.GONE);
			}else{
				setTextView(tv_szy, bloodpress.getDia() + " mmHg");
			}
			if(bloodpress.getSys()==null){
				lin_ssy.setVisibility(View.GONE);
			}else{
				setTextView(tv_ssy,bloodpress.getSys() + " mmHg");
			}
			if(bloodpress.getPr()==null){
				lin_maibo.setVisibility(View.GONE);
			}else{
				setTextView(tv_mb,bloodpress.getPr() + " bpm");
			}
			// Level codes are written whether or not their value rows were hidden; setTextViewPd
			// skips null codes, so a missing code leaves whatever text the layout defines.
			setTextViewPd(tv_szypd, bloodpress.getDiapd());
			setTextViewPd(tv_ssypd, bloodpress.getSyspd());
			setTextViewPd(tv_mbpd, bloodpress.getPrpd());
		}else{
			ll_xy.setVisibility(View.GONE);
		}
		
		//血糖
		TbBloodSugar tbBloodSugar=medicalReport.getTbBloodSugar();
		// Three readings, each suffixed with mmol/L and no space, so 5.6 shows as "5.6mmol/L".
		if(tbBloodSugar==null){
			lin_xt.setVisibility(View.GONE);
		}else{
			if(tbBloodSugar.getResult_value()==null){
				lin_kongfu.setVisibility(View.GONE);
			}else{
				setTextView(tv_kfxt, tbBloodSugar.getResult_value()+ "mmol/L");
			}
			if(tbBloodSugar.getBloodSugerBefore()==null){
				lin_canqian.setVisibility(View.GONE);
			}else{
				setTextView(tv_cqxt, tbBloodSugar.getBloodSugerBefore()+ "mmol/L");
			}
			if(tbBloodSugar.getBloodSugerAfter()==null){
				lin_canhou.setVisibility(View.GONE);
			}else{
				setTextView(tv_chxt,tbBloodSugar.getBloodSugerAfter() + "mmol/L");
			}
		}
		
	    
		ArteryHardening dmyh=medicalReport.getDmyh();
		// Only the two bp views are filled; tv_zcabt and tv_ycabt are bound but not written here,
		// so they keep their layout text.
		if(dmyh!=null){
			setTextView(tv_zcabtbp, dmyh.getB_PWV_1());
			setTextView(tv_ycabtbp, dmyh.getB_PWV_2());
		}else{
			ll_dmyh.setVisibility(View.GONE);
		}
		BoneMineralDensity tbbmd=medicalReport.getTbbmd();
		if(tbbmd!=null){
			setTextView(gumidu, tbbmd.getTSCORE());
		}else{
			ll_gmd.setVisibility(View.GONE);
		}
		BloodOxygen xueyang=medicalReport.getBloodOxygen();
		// Only the entity is checked for null, not the value; the percent sign is appended
		// directly, so 98 shows as "98%".
		if(xueyang!=null){
			setTextView(tv_xueyang,xueyang.getBloodValue()+"%");
		}else{
			ll_xueyang.setVisibility(View.GONE);
		}
		Vision dzsl=medicalReport.getDzsl();
		// Left eye fills tv_zy and right eye fills tv_yy.
		if(dzsl!=null){
			setTextView(tv_zy, dzsl.getLeftEye());
			setTextView(tv_yy, dzsl.getRightEye());
		}else{
			ll_sl.setVisibility(View.GONE);
		}
		HeartRate heartrate=medicalReport.getHeartWireGraph();
		if(heartrate!=null){
			// A null HR hides only its row, while a null entity hides the whole heart rate group.
			if(heartrate.getHR()==null){
				lin_xinlv.setVisibility(View.GONE);
			}else{
				setTextView(tv_xinlv,heartrate.getHR() + "bpm");
			}
		}else{
			ll_xinlv.setVisibility(View.GONE);
		}
		Cardiovascular xxg=medicalReport.getXxg();
		if(xxg!=null){
			setTextView(tv_zdjg, xxg.getResult());
		}else{
			ll_xxg.setVisibility(View.GONE);
		}
		TbInBody tbInBody=medicalReport.getTbInBody();
		// Weight and BMI here come from the body composition entity, independent of the height and
		// weight group above; a null BMI hides both its row and its range row.
		if(tbInBody!=null){
			if(tbInBody.getWeight()==null){
				test_tizhong.setVisibility(View.GONE);
			}else{
				setTextView(tv_bztz, tbInBody.getWeight()+ "KG");
			}
			if(tbInBody.getBMI()==null){
				lin_bmi.setVisibility(View.GONE);
				lin_bmifanwei.setVisibility(View.GONE);
			}else{
				setTextView(tv_bmi, tbInBody.getBMI()==null?"":tbInBody.getBMI()+"");
			}
			if(tbInBody.getWeightAdjust()==null){
				weight_tiaojie.setVisibility(View.GONE);
			}else{
				setTextView(tv_tztjz, tbInBody.getWeightAdjust());
			}
			if(tbInBody.getFatFreeMass()==null){
				quzhi_weight.setVisibility(View.GONE);
			}else{
				setTextView(tv_qztz, tbInBody.getFatFreeMass());
			}
			if(tbInBody.getTotalBodyWater()==null){
				body_waters.setVisibility(View.GONE);
			}else{
				setTextView(tv_stsf, tbInBody.getTotalBodyWater());
			}
			
			if(tbInBody.getProtein()==null){
				lin_danbaizhi.setVisibility(View.GONE);
			}else{
				setTextView(tv_dbz, tbInBody.getProtein());
			}
			if(tbInBody.getSoftLeanMass()==null){
				lin_jirouliang.setVisibility(View.GONE);
			}else{
				setTextView(tv_jrl, tbInBody.getSoftLeanMass());
			}
			if(tbInBody.getMineral()==null){
				lin_wujiyang.setVisibility(View.GONE);
			}else{
				setTextView(tv_wjy, tbInBody.getMineral());
			}
			if(tbInBody.getWHR()==null){
				lin_yaodunbi.setVisibility(View.GONE);
			}else{
				setTextView(tv_ytb, tbInBody.getWHR());
			}
			if(tbInBody.getPercentBodyFat()==null){
				lin_tizhilv.setVisibility(View.GONE);
			}else{
				setTextView(tv_tzfl, tbInBody.getPercentBodyFat());
			}
			if(tbInBody.getBMR()==null){
				lin_jichidaixie.setVisibility(View.GONE);
			}else{
				setTextView(tv_jcdx, tbInBody.getBMR());
			}
			
			// The overall result is written unconditionally; a null result clears the view to
			// empty text.
			setTextView(tv_rtcf, tbInBody.getResult());
		}else{
			// Two containers belong to this group, so both must be hidden when the entity is
			// missing.
			ll_rtcf.setVisibility(View.GONE);
			ll_rtcfs.setVisibility(View.GONE);
		}
		medicalReport.getJsyl();
	}
	/**
	 * Only stores the reference; call it before the view is created, because nothing here
	 * refreshes views that are already filled.
	 */
	public void setDate(MedicalReport mdata){
		medicalReport=mdata;
	}
	/**
	 * A null view is skipped, and a null value becomes empty text, so a layout placeholder is
	 * cleared instead of showing the word null.
	 */
	private void setTextView(TextView tv,String value){
		if(tv!=null){
			tv.setText(value==null?"":value);
		}
	}
	// Maps the level code to its label: 1 low, 2 normal, 3 high
	private void setTextViewPd(TextView tv,String value){
		if(tv!=null && value != null){
			if ("2".equals(value)){
				tv.setText("正常");
			}else if ("1".equals(value)){
				tv.setText("偏低");
			}else if ("3".equals(value)){
				tv.setText("偏高");
			}
		}
	}
}
