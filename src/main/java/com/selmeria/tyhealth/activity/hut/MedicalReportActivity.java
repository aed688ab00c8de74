/*
 * Shows one health-check report: onCreate binds views, reads the test id and report date from the
 * launching Intent, and calls getData. getData sends a request with operation type 103 and the
 * stored customer's ID through GsonServlet. Its success callback stores the MedicalReport in a
 * field and sends message 0 to mHandler, or message 1 when the result is null; handleMessage then
 * runs showData. showData fills each section from its sub-object and hides sections, summary rows
 * and single-value rows whose data is null or empty. Customer details come from
 * Config.getTbCustomer through setCustmoerInfo, which also runs in onRestart, and body-composition
 * data feeds a pie chart through static arrays that getValues fills and Example4 reads.
 */
package com.selmeria.tyhealth.activity.hut;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.LoginActivity;
import com.selmeria.tyhealth.entity.BloodOxygen;
import com.selmeria.tyhealth.request.hut.ReportListParam;
import com.selmeria.tyhealth.entity.hut.ArteryHardening;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensity;
import com.selmeria.tyhealth.entity.hut.Cardiovascular;
import com.selmeria.tyhealth.entity.hut.HeartRate;
import com.selmeria.tyhealth.entity.hut.JxxlMed;
import com.selmeria.tyhealth.entity.hut.MedicalReport;
import com.selmeria.tyhealth.entity.hut.MentalStress;
import com.selmeria.tyhealth.entity.hut.SxphtjMed;
import com.selmeria.tyhealth.entity.hut.TbBloodSugar;
import com.selmeria.tyhealth.entity.hut.TbBloodpressure;
import com.selmeria.tyhealth.entity.hut.TbCustomer;
import com.selmeria.tyhealth.entity.hut.TbHeightWeight;
import com.selmeria.tyhealth.entity.hut.TbInBody;
import com.selmeria.tyhealth.entity.hut.Temperature;
import com.selmeria.tyhealth.entity.hut.Vision;
import com.selmeria.tyhealth.entity.hut.YjxlMed;
import com.selmeria.tyhealth.entity.hut.YljcMed;
import com.selmeria.tyhealth.utils.AnimationUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.IDCardUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.QualityChartView;
import com.melnevik.base.gson.GsonServlet;
import com.java4less.rchart.Chart;
import com.java4less.rchart.ChartLoader;
import com.java4less.rchart.FillStyle;
import com.java4less.rchart.Legend;
import com.java4less.rchart.LineStyle;
import com.java4less.rchart.PieDataSerie;
import com.java4less.rchart.PiePlotter;
import com.java4less.rchart.Title;
import com.java4less.rchart.android.ChartPanel;
import com.java4less.rchart.gc.ChartColor;
import com.java4less.rchart.gc.ChartFont;
import com.java4less.rchart.gc.GraphicsProvider;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class MedicalReportActivity extends FinalActivity{
	/**
	 * Parsed response from getData. The success callback assigns it before sending message 0, so
	 * showData can read it; it stays null until a non-null result arrives.
	 */
	private MedicalReport medicalReport;
	/**
	 * The customer-info popup. initmPopupWindowView replaces it on every header tap, and it is set
	 * back to null whenever the popup is dismissed by a touch or by its cancel button.
	 */
	private PopupWindow popupwindow;

	private RelativeLayout rl_top;

	/**
	 * FinalActivity's view injection binds this button and routes its click, by the method name
	 * given here, to onMyClick.
	 */
	@ViewInject(click = "onMyClick", id = R.id.btn_back)
	Button btn_back;

	@ViewInject(id = R.id.iv_photo)
	ImageView ivPhoto;


	@ViewInject(id = R.id.tv_name)
	TextView tv_name;// 姓名

	@ViewInject(id = R.id.tv_age)
	TextView tv_age;// 年龄

	@ViewInject(id = R.id.tv_sex)
	TextView tv_sex;// 性别

	@ViewInject(id = R.id.tv_idcard)
	TextView tv_idcard;// 身份证

	@ViewInject(id = R.id.tv_bir)
	TextView tv_bir;// 生日

	@ViewInject(id = R.id.tv_report_time)
	TextView tv_report_time;// 报告时间
	
	@ViewInject(id = R.id.tv_healthindex)
	TextView tv_healthindex;// 健康指数
	@ViewInject(id = R.id.tv_health_in)
	TextView tv_health_in;//箭头
	

	@ViewInject(id = R.id.tv_weiget)
	TextView tv_weiget;//人体成分 体重

	@ViewInject(id = R.id.tv_weight)
	TextView tv_weight;//体重

	@ViewInject(id = R.id.tv_height)
	TextView tv_height;//身高

	@ViewInject(id = R.id.tv_weight_in)
	TextView tv_weight_in;//体重箭头
	@ViewInject(id = R.id.tv_height_in)
	TextView tv_height_in;//身高箭头

	@ViewInject(id = R.id.tv_sys)
	TextView tv_sys;//收缩压

	@ViewInject(id = R.id.tv_sys_in)
	TextView tv_sys_in;//收缩压箭头

	@ViewInject(id = R.id.tv_pr)
	TextView tv_pr;//脉率

	@ViewInject(id = R.id.tv_pr_in)
	TextView tv_pr_in;//脉率箭头

	@ViewInject(id = R.id.tv_map)
	TextView tv_map;//平均压

	@ViewInject(id = R.id.tv_map_in)
	TextView tv_map_in;//平均压箭头

	@ViewInject(id = R.id.tv_dia)
	TextView tv_dia;//舒张压

	@ViewInject(id = R.id.tv_dia_in)
	TextView tv_dia_in;//舒张压箭头

	@ViewInject(id = R.id.tv_result_value)
	TextView tv_result_value;//血糖测量值
	
	@ViewInject(id = R.id.tv_result_value_in)
	TextView tv_result_value_in;//血糖测量箭头
	
	@ViewInject(id = R.id.tv_result_xyy)
	TextView tv_result_xyy;//血氧饱和度

	@ViewInject(id = R.id.b_weight)
	TextView b_weight;//体重标准

	@ViewInject(id = R.id.b_fatfreemass)
	TextView b_fatfreemass;//去脂体重标准

	@ViewInject(id = R.id.b_totalbodywater)
	TextView b_totalbodywater;//体内水分标准

	@ViewInject(id = R.id.b_bodyfatmass)
	TextView b_bodyfatmass;//体脂肪量标准

	@ViewInject(id = R.id.b_softleanmass)
	TextView b_softleanmass;//软组织标准

	@ViewInject(id = R.id.b_mineral)
	TextView b_mineral;//无机盐标准

	@ViewInject(id = R.id.b_protein)
	TextView b_protein;//蛋白质标准

	@ViewInject(id = R.id.b_bmi)
	TextView b_bmi;

	@ViewInject(id = R.id.b_percentbodyfat)
	TextView b_percentbodyfat;//体脂肪百份比
	@ViewInject(id = R.id.b_whr)
	TextView b_whr;//腰臀比数值

	@ViewInject(id = R.id.b_bmr)
	TextView b_bmr;//基础代谢数值

	@ViewInject(id = R.id.b_tec)
	TextView b_tec;//热能消耗数值

	@ViewInject(id = R.id.b_Impedance)
	TextView b_Impedance;//人电阻抗

	@ViewInject(id = R.id.b_extracellularfluid)
	TextView b_extracellularfluid;
	@ViewInject(id = R.id.b_intracellularfluid)
	TextView b_intracellularfluid;

	@ViewInject(id = R.id.tv_dmyh)
	TextView tv_dmyh;//动脉硬化

	@ViewInject(id = R.id.tv_xueya)
	TextView tv_xueya;//血压

	@ViewInject(id = R.id.tv_xuetang)
	TextView tv_xuetang;//血糖

	@ViewInject(id = R.id.tv_xxgx)
	TextView tv_xxgx;//心血管

	@ViewInject(id = R.id.tv_sgtz)
	TextView tv_sgtz;//身高体重

	@ViewInject(id = R.id.tv_gmd)
	TextView tv_gmd;//骨密度

	@ViewInject(id = R.id.tv_rtcf)
	TextView tv_rtcf;//人体成分

	@ViewInject(id = R.id.tv_xd)
	TextView tv_xd;//心电

	@ViewInject(id = R.id.tv_fgn)
	TextView tv_fgn;

	@ViewInject(id = R.id.ll_info)
	LinearLayout ll_info;//没有数据父布局

	@ViewInject(id = R.id.ll_no)
	LinearLayout ll_no;//没有数据时图片

	/**
	 * Loading dialog created in getData and dismissed in onResponseEnd, whatever the outcome of
	 * the request.
	 */
	private ProgressDialog progressDialog;

	private int width;//在手机的宽度

	/**
	 * Container that receives the pie-chart panel built in showData when body-composition data is
	 * present.
	 */
	@ViewInject(id = R.id.course_viewflipper)
	LinearLayout course_viewflipper;

	/**
	 * Created only in the body-composition branch of showData. It stays null when the report has
	 * none, which is why onDestroy checks it before stopping the chart's updater.
	 */
	ChartPanel chartPanel;//饼状图的面板

	@ViewInject(id = R.id.ll_content)
	LinearLayout ll_content;

	@ViewInject(id = R.id.ll_dmyh_F_B_L)
	LinearLayout ll_dmyh_F_B_L;
	@ViewInject(id = R.id.ll_dmyh_F_B_R)
	LinearLayout ll_dmyh_F_B_R;
	@ViewInject(id = R.id.ll_dmyh_F_A_L)
	LinearLayout ll_dmyh_F_A_L;
	@ViewInject(id = R.id.ll_dmyh_F_A_R)
	LinearLayout ll_dmyh_F_A_R;
	@ViewInject(id = R.id.ll_dmyh_F_ABI_L)
	LinearLayout ll_dmyh_F_ABI_L;//ABI指数
	@ViewInject(id = R.id.ll_dmyh_F_ABI_R)
	LinearLayout ll_dmyh_F_ABI_R;
	@ViewInject(id = R.id.ll_dmyh_F_PWV_1)
	LinearLayout ll_dmyh_F_PWV_1;//脉搏波速
	@ViewInject(id = R.id.ll_dmyh_F_PWV_2)
	LinearLayout ll_dmyh_F_PWV_2;
	@ViewInject(id = R.id.ll_dmyh_F_PWV_3)
	LinearLayout ll_dmyh_F_PWV_3;
	@ViewInject(id = R.id.ll_dmyh_F_PWV_4)
	LinearLayout ll_dmyh_F_PWV_4;
	@ViewInject(id = R.id.ll_dmyh_F_PWV_5)
	LinearLayout ll_dmyh_F_PWV_5;

	@ViewInject(id = R.id.tv_F_ABI_L)
	TextView tv_F_ABI_L;
	@ViewInject(id = R.id.tv_F_ABI_L_in)
	TextView tv_F_ABI_L_in;
	@ViewInject(id = R.id.tv_F_ABI_R)
	TextView tv_F_ABI_R;
	@ViewInject(id = R.id.tv_F_ABI_R_in)
	TextView tv_F_ABI_R_in;
	@ViewInject(id = R.id.tv_F_A_L)
	TextView tv_F_A_L;
	@ViewInject(id = R.id.tv_F_A_L_in)
	TextView tv_F_A_L_in;
	@ViewInject(id = R.id.tv_F_A_R)
	TextView tv_F_A_R;
	@ViewInject(id = R.id.tv_F_A_R_in)
	TextView tv_F_A_R_in;
	@ViewInject(id = R.id.tv_F_B_L)
	TextView tv_F_B_L;
	@ViewInject(id = R.id.tv_F_B_L_in)
	TextView tv_F_B_L_in;
	@ViewInject(id = R.id.tv_F_B_R)
	TextView tv_F_B_R;
	@ViewInject(id = R.id.tv_F_B_R_in)
	TextView tv_F_B_R_in;
	@ViewInject(id = R.id.tv_F_PWV_1)
	TextView tv_F_PWV_1;
	@ViewInject(id = R.id.tv_F_PWV_1_in)
	TextView tv_F_PWV_1_in;
	@ViewInject(id = R.id.tv_F_PWV_2)
	TextView tv_F_PWV_2;
	@ViewInject(id = R.id.tv_F_PWV_2_in)
	TextView tv_F_PWV_2_in;
	@ViewInject(id = R.id.tv_F_PWV_3)
	TextView tv_F_PWV_3;
	@ViewInject(id = R.id.tv_F_PWV_3_in)
	TextView tv_F_PWV_3_in;
	@ViewInject(id = R.id.tv_F_PWV_4)
	TextView tv_F_PWV_4;
	@ViewInject(id = R.id.tv_F_PWV_4_in)
	TextView tv_F_PWV_4_in;
	@ViewInject(id = R.id.tv_F_PWV_5)
	TextView tv_F_PWV_5;
	@ViewInject(id = R.id.tv_F_PWV_5_in)
	TextView tv_F_PWV_5_in;

	@ViewInject(id = R.id.tv_b_a_l)
	TextView tv_b_a_l;
	@ViewInject(id = R.id.tv_b_a_r)
	TextView tv_b_a_r;
	@ViewInject(id = R.id.tv_b_b_l)
	TextView tv_b_b_l;
	@ViewInject(id = R.id.tv_b_b_r)
	TextView tv_b_b_r;

	@ViewInject(id = R.id.tv_b_pwv_1)
	TextView tv_b_pwv_1;
	@ViewInject(id = R.id.tv_b_pwv_2)
	TextView tv_b_pwv_2;
	@ViewInject(id = R.id.v_b_pwv_1)
	TextView v_b_pwv_1;
	@ViewInject(id = R.id.v_b_pwv_2)
	TextView v_b_pwv_2;

	@ViewInject(id = R.id.ll_rep_fgn)
	LinearLayout ll_rep_fgn;

	/**
	 * Not injected: onCreate looks it up by id, and showData hides it when the mental-stress
	 * sub-report is null.
	 */
	private LinearLayout ll_rep_jsyl;
	
	@ViewInject(id = R.id.tv_oi)
	TextView tv_oi;
	@ViewInject(id = R.id.tv_young_adult)
	TextView tv_young_adult;
	@ViewInject(id = R.id.tv_age_matched)
	TextView tv_age_matched;
	@ViewInject(id = R.id.tv_tscore)
	TextView tv_tscore;
	@ViewInject(id = R.id.tv_opr)
	TextView tv_opr;
	@ViewInject(id = R.id.tv_bua)
	TextView tv_bua;//超声衰减系数
	@ViewInject(id = R.id.tv_sos)
	TextView tv_sos;//超声传播速度
	@ViewInject(id = R.id.tv_zscore)
	TextView tv_zscore;

	@ViewInject(id = R.id.ll_xxg_pr)
	LinearLayout ll_xxg_pr;//心率
	@ViewInject(id = R.id.ll_xxg_sv)
	LinearLayout ll_xxg_sv;//每搏输出量
	@ViewInject(id = R.id.ll_xxg_co)
	LinearLayout ll_xxg_co;//心输出量
	@ViewInject(id = R.id.ll_xxg_si)
	LinearLayout ll_xxg_si;//每搏指数
	@ViewInject(id = R.id.ll_xxg_ci)
	LinearLayout ll_xxg_ci;//心脏指数
	@ViewInject(id = R.id.ll_xxg_vpe)
	LinearLayout ll_xxg_vpe;
	@ViewInject(id = R.id.ll_xxg_ewk)
	LinearLayout ll_xxg_ewk;
	@ViewInject(id = R.id.ll_xxg_hoi)
	LinearLayout ll_xxg_hoi;
	@ViewInject(id = R.id.ll_xxg_hov)
	LinearLayout ll_xxg_hov;
	@ViewInject(id = R.id.ll_xxg_lvwi)
	LinearLayout ll_xxg_lvwi;
	@ViewInject(id = R.id.ll_xxg_cmbr)
	LinearLayout ll_xxg_cmbr;
	@ViewInject(id = R.id.ll_xxg_cmbv)
	LinearLayout ll_xxg_cmbv;
	@ViewInject(id = R.id.ll_xxg_cmbn)
	LinearLayout ll_xxg_cmbn;
	@ViewInject(id = R.id.ll_xxg_svr)
	LinearLayout ll_xxg_svr;
	@ViewInject(id = R.id.ll_xxg_rsvr)
	LinearLayout ll_xxg_rsvr;
	@ViewInject(id = R.id.ll_xxg_pp)
	LinearLayout ll_xxg_pp;//脉压差
	@ViewInject(id = R.id.ll_xxg_msp)
	LinearLayout ll_xxg_msp;//平均收缩压
	@ViewInject(id = R.id.ll_xxg_mdp)
	LinearLayout ll_xxg_mdp;//平均舒张压
	@ViewInject(id = R.id.ll_xxg_map)
	LinearLayout ll_xxg_map;//平均动脉压
	@ViewInject(id = R.id.ll_xxg_ac)
	LinearLayout ll_xxg_ac;
	@ViewInject(id = R.id.ll_xxg_ccp)
	LinearLayout ll_xxg_ccp;
	@ViewInject(id = R.id.ll_xxg_blk)
	LinearLayout ll_xxg_blk;
	@ViewInject(id = R.id.ll_xxg_fek)
	LinearLayout ll_xxg_fek;
	@ViewInject(id = R.id.ll_xxg_tpr)
	LinearLayout ll_xxg_tpr;
	@ViewInject(id = R.id.ll_xxg_spr)
	LinearLayout ll_xxg_spr;
	@ViewInject(id = R.id.ll_xxg_ver)
	LinearLayout ll_xxg_ver;
	@ViewInject(id = R.id.ll_xxg_pawp)
	LinearLayout ll_xxg_pawp;
	@ViewInject(id = R.id.ll_xxg_par)
	LinearLayout ll_xxg_par;
	@ViewInject(id = R.id.ll_xxg_pap)
	LinearLayout ll_xxg_pap;
	@ViewInject(id = R.id.ll_xxg_bv)
	LinearLayout ll_xxg_bv;
	@ViewInject(id = R.id.ll_xxg_n)
	LinearLayout ll_xxg_n;
	@ViewInject(id = R.id.ll_xxg_nr)
	LinearLayout ll_xxg_nr;
	@ViewInject(id = R.id.ll_xxg_mhr)
	LinearLayout ll_xxg_mhr;
	@ViewInject(id = R.id.ll_xxg_mrt)
	LinearLayout ll_xxg_mrt;
	@ViewInject(id = R.id.ll_xxg_mst)
	LinearLayout ll_xxg_mst;
	@ViewInject(id = R.id.ll_xxg_zhduan)
	LinearLayout ll_xxg_zhduan;//综合分析

	@ViewInject(id = R.id.tv_xxg_pr)
	TextView tv_xxg_pr;//心率数值
	@ViewInject(id = R.id.tv_xxg_pr_in)
	TextView tv_xxg_pr_in;//心率箭头
	@ViewInject(id = R.id.tv_sv)
	TextView tv_sv;//每搏输出量数值

	@ViewInject(id = R.id.tv_co)
	TextView tv_co;//心输出量
	@ViewInject(id = R.id.tv_si)
	TextView tv_si;//每博指数
	@ViewInject(id = R.id.tv_ci)
	TextView tv_ci;//心脏指数
	@ViewInject(id = R.id.tv_vpe)
	TextView tv_vpe;
	@ViewInject(id = R.id.tv_ewk)
	TextView tv_ewk;
	@ViewInject(id = R.id.tv_hoi)
	TextView tv_hoi;
	@ViewInject(id = R.id.tv_hov)
	TextView tv_hov;
	@ViewInject(id = R.id.tv_lvwi)
	TextView tv_lvwi;
	@ViewInject(id = R.id.tv_cmbr)
	TextView tv_cmbr;
	@ViewInject(id = R.id.tv_cmbv)
	TextView tv_cmbv;
	@ViewInject(id = R.id.tv_cmbn)
	TextView tv_cmbn;
	@ViewInject(id = R.id.tv_svr)
	TextView tv_svr;
	@ViewInject(id = R.id.tv_rsvr)
	TextView tv_rsvr;
	@ViewInject(id = R.id.tv_pp)
	TextView tv_pp;//脉压差
	@ViewInject(id = R.id.tv_msp)
	TextView tv_msp;//平均收缩压
	@ViewInject(id = R.id.tv_mdp)
	TextView tv_mdp;//平均舒张压
	@ViewInject(id = R.id.tv_xxg_map)
	TextView tv_xxg_map;//平均动脉压
	@ViewInject(id = R.id.tv_ac)
	TextView tv_ac;
	@ViewInject(id = R.id.tv_ccp)
	TextView tv_ccp;
	@ViewInject(id = R.id.tv_blk)
	TextView tv_blk;
	@ViewInject(id = R.id.tv_fek)
	TextView tv_fek;
	@ViewInject(id = R.id.tv_tpr)
	TextView tv_tpr;
	@ViewInject(id = R.id.tv_spr)
	TextView tv_spr;
	@ViewInject(id = R.id.tv_ver)
	TextView tv_ver;
	@ViewInject(id = R.id.tv_pawp)
	TextView tv_pawp;
	@ViewInject(id = R.id.tv_par)
	TextView tv_par;
	@ViewInject(id = R.id.tv_pap)
	TextView tv_pap;
	@ViewInject(id = R.id.tv_bv)
	TextView tv_bv;
	@ViewInject(id = R.id.tv_n)
	TextView tv_n;
	@ViewInject(id = R.id.tv_nr)
	TextView tv_nr;
	@ViewInject(id = R.id.tv_mhr)
	TextView tv_mhr;
	@ViewInject(id = R.id.tv_mrt)
	TextView tv_mrt;
	@ViewInject(id = R.id.tv_mst)
	TextView tv_mst;
	@ViewInject(id = R.id.tv_zhduan)
	TextView tv_zhduan;//综合分析
	
	@ViewInject(id = R.id.tv_sv_in)
	TextView tv_sv_in;
	@ViewInject(id = R.id.tv_co_in)
	TextView tv_co_in;
	@ViewInject(id = R.id.tv_si_in)
	TextView tv_si_in;
	@ViewInject(id = R.id.tv_ci_in)
	TextView tv_ci_in;
	@ViewInject(id = R.id.tv_vpe_in)
	TextView tv_vpe_in;
	@ViewInject(id = R.id.tv_ewk_in)
	TextView tv_ewk_in;
	@ViewInject(id = R.id.tv_hoi_in)
	TextView tv_hoi_in;
	@ViewInject(id = R.id.tv_hov_in)
	TextView tv_hov_in;
	@ViewInject(id = R.id.tv_lvwi_in)
	TextView tv_lvwi_in;
	@ViewInject(id = R.id.tv_cmbr_in)
	TextView tv_cmbr_in;
	@ViewInject(id = R.id.tv_cmbv_in)
	TextView tv_cmbv_in;
	@ViewInject(id = R.id.tv_cmbn_in)
	TextView tv_cmbn_in;
	@ViewInject(id = R.id.tv_svr_in)
	TextView tv_svr_in;
	@ViewInject(id = R.id.tv_rsvr_in)
	TextView tv_rsvr_in;
	@ViewInject(id = R.id.tv_pp_in)
	TextView tv_pp_in;//脉压差
	@ViewInject(id = R.id.tv_msp_in)
	TextView tv_msp_in;//平均收缩压
	@ViewInject(id = R.id.tv_mdp_in)
	TextView tv_mdp_in;//平均舒张压
	@ViewInject(id = R.id.tv_xxg_map_in)
	TextView tv_xxg_map_in;//平均动脉压
	@ViewInject(id = R.id.tv_ac_in)
	TextView tv_ac_in;
	@ViewInject(id = R.id.tv_ccp_in)
	TextView tv_ccp_in;

	@ViewInject(id = R.id.tv_blk_in)
	TextView tv_blk_in;
	@ViewInject(id = R.id.tv_fek_in)
	TextView tv_fek_in;
	@ViewInject(id = R.id.tv_tpr_in)
	TextView tv_tpr_in;
	@ViewInject(id = R.id.tv_spr_in)
	TextView tv_spr_in;
	@ViewInject(id = R.id.tv_ver_in)
	TextView tv_ver_in;
	@ViewInject(id = R.id.tv_pawp_in)
	TextView tv_pawp_in;
	@ViewInject(id = R.id.tv_par_in)
	TextView tv_par_in;
	@ViewInject(id = R.id.tv_pap_in)
	TextView tv_pap_in;
	@ViewInject(id = R.id.tv_bv_in)
	TextView tv_bv_in;
	@ViewInject(id = R.id.tv_n_in)
	TextView tv_n_in;
	@ViewInject(id = R.id.tv_nr_in)
	TextView tv_nr_in;
	@ViewInject(id = R.id.tv_mhr_in)
	TextView tv_mhr_in;
	@ViewInject(id = R.id.tv_mrt_in)
	TextView tv_mrt_in;
	@ViewInject(id = R.id.tv_mst_in)
	TextView tv_mst_in;
	@ViewInject(id = R.id.tv_zhduan_in)
	TextView tv_zhduan_in;//综合分析

	@ViewInject(id = R.id.lv_xxg_sv)
	ImageView lv_xxg_sv;
	@ViewInject(id = R.id.lv_xxg_pr)
	ImageView lv_xxg_pr;//心率
	@ViewInject(id = R.id.lv_xxg_co)
	ImageView lv_xxg_co;//心输出量
	@ViewInject(id = R.id.lv_xxg_si)
	ImageView lv_xxg_si;
	@ViewInject(id = R.id.lv_xxg_ci)
	ImageView lv_xxg_ci;
	@ViewInject(id = R.id.lv_xxg_vpe)
	ImageView lv_xxg_vpe;
	@ViewInject(id = R.id.lv_xxg_ewk)
	ImageView lv_xxg_ewk;
	@ViewInject(id = R.id.lv_xxg_hoi)
	ImageView lv_xxg_hoi;
	@ViewInject(id = R.id.lv_xxg_hov)
	ImageView lv_xxg_hov;
	@ViewInject(id = R.id.lv_xxg_lvwi)
	ImageView lv_xxg_lvwi;
	@ViewInject(id = R.id.lv_xxg_cmbr)
	ImageView lv_xxg_cmbr;
	@ViewInject(id = R.id.lv_xxg_cmbv)
	ImageView lv_xxg_cmbv;
	@ViewInject(id = R.id.lv_xxg_cmbn)
	ImageView lv_xxg_cmbn;
	@ViewInject(id = R.id.lv_xxg_svr)
	ImageView lv_xxg_svr;
	@ViewInject(id = R.id.lv_xxg_rsvr)
	ImageView lv_xxg_rsvr;
	@ViewInject(id = R.id.lv_xxg_pp)
	ImageView lv_xxg_pp;//脉压差
	@ViewInject(id = R.id.lv_xxg_msp)
	ImageView lv_xxg_msp;//平均收缩压
	@ViewInject(id = R.id.lv_xxg_mdp)
	ImageView lv_xxg_mdp;//平均舒张压
	@ViewInject(id = R.id.lv_xxg_map)
	ImageView lv_xxg_map;//平均动脉压
	@ViewInject(id = R.id.lv_xxg_ac)
	ImageView lv_xxg_ac;
	@ViewInject(id = R.id.lv_xxg_ccp)
	ImageView lv_xxg_ccp;

	@ViewInject(id = R.id.lv_xxg_blk)
	ImageView lv_xxg_blk;
	@ViewInject(id = R.id.lv_xxg_fek)
	ImageView lv_xxg_fek;
	@ViewInject(id = R.id.lv_xxg_tpr)
	ImageView lv_xxg_tpr;
	@ViewInject(id = R.id.lv_xxg_spr)
	ImageView lv_xxg_spr;
	@ViewInject(id = R.id.lv_xxg_ver)
	ImageView lv_xxg_ver;
	@ViewInject(id = R.id.lv_xxg_pawp)
	ImageView lv_xxg_pawp;
	@ViewInject(id = R.id.lv_xxg_par)
	ImageView lv_xxg_par;
	@ViewInject(id = R.id.lv_xxg_pap)
	ImageView lv_xxg_pap;
	@ViewInject(id = R.id.lv_xxg_bv)
	ImageView lv_xxg_bv;
	@ViewInject(id = R.id.lv_xxg_n)
	ImageView lv_xxg_n;
	@ViewInject(id = R.id.lv_xxg_nr)
	ImageView lv_xxg_nr;
	@ViewInject(id = R.id.lv_xxg_mhr)
	ImageView lv_xxg_mhr;
	@ViewInject(id = R.id.lv_xxg_mrt)
	ImageView lv_xxg_mrt;
	@ViewInject(id = R.id.lv_xxg_mst)
	ImageView lv_xxg_mst;

	/**
	 * Custom chart view that receives the percent-body-fat and BMI strings in showData. Each
	 * string is '' when the value is missing, never null.
	 */
	@ViewInject(id = R.id.myView)
	QualityChartView myView;

	@ViewInject(id = R.id.iv_weight)
	ImageView iv_weight;//体重
	@ViewInject(id = R.id.iv_fatfreemass)//去脂体重
	ImageView iv_fatfreemass;
	@ViewInject(id = R.id.iv_softleanmass)//软组织
	ImageView iv_softleanmass;
	@ViewInject(id = R.id.iv_mineral)//无机盐
	ImageView iv_mineral;
	@ViewInject(id = R.id.iv_totalbodywater)//水分
	ImageView iv_totalbodywater;
	@ViewInject(id = R.id.iv_bodyfatmass)//体脂肪
	ImageView iv_bodyfatmass;
	@ViewInject(id = R.id.iv_protein)//蛋白质
	ImageView iv_protein;
	@ViewInject(id = R.id.iv_percentbodyfat)//体脂肪百分比
	ImageView iv_percentbodyfat;
	@ViewInject(id = R.id.iv_whr)//腰臀比数值
	ImageView iv_whr;
	@ViewInject(id = R.id.iv_bmi)//bmi
	ImageView iv_bmi;
	@ViewInject(id = R.id.iv_bmr)//基础代谢
	ImageView iv_bmr;
	@ViewInject(id = R.id.iv_extracellularfluid)//细胞外
	ImageView iv_extracellularfluid;
	@ViewInject(id = R.id.iv_intracellularfluid)//细胞内
	ImageView iv_intracellularfluid;

	@ViewInject(id = R.id.iv_tec)//热能消耗
	ImageView iv_tec;
	@ViewInject(id = R.id.iv_Impedance)//人电阻抗
	ImageView iv_Impedance;

	@ViewInject(id = R.id.tv_whr)
	TextView tv_whr;//腰臀比数值
	@ViewInject(id = R.id.tv_bmr)
	TextView tv_bmr;//基础代谢
	@ViewInject(id = R.id.tv_tec)
	TextView tv_tec;//热能消耗
	@ViewInject(id = R.id.tv_Impedance)
	TextView tv_Impedance;//人电阻抗

	@ViewInject(id = R.id.tv_bmi)//bmi
	TextView tv_bmi;
	@ViewInject(id = R.id.tv_percentbodyfat)//体脂肪百分比
	TextView tv_percentbodyfat;


	@ViewInject(id = R.id.tv_totalbodywater)//水分
	TextView tv_totalbodywater;
	@ViewInject(id = R.id.tv_protein)//蛋白质
	TextView tv_protein;
	@ViewInject(id = R.id.tv_mineral)//无机盐
	TextView tv_mineral;
	@ViewInject(id = R.id.tv_softleanmass)//软组织
	TextView tv_softleanmass;
	@ViewInject(id = R.id.tv_bodyfatmass)//体脂肪
	TextView tv_bodyfatmass;
	@ViewInject(id = R.id.tv_fatfreemass)//去脂体重
	TextView tv_fatfreemass;

	@ViewInject(id = R.id.tv_abfma)
	TextView tv_abfma;
	@ViewInject(id = R.id.tv_slma)
	TextView tv_slma;
	@ViewInject(id = R.id.tv_vfa)
	TextView tv_vfa;
	@ViewInject(id = R.id.tv_wa)
	TextView tv_wa;

	@ViewInject(id = R.id.tv_las)//左手软组织含量
	TextView tv_las;
	@ViewInject(id = R.id.tv_lls)//左腿软组织含量
	TextView tv_lls;
	@ViewInject(id = R.id.tv_ras)//右手软组织含量
	TextView tv_ras;
	@ViewInject(id = R.id.tv_rls)//右腿软组织含量
	TextView tv_rls;
	@ViewInject(id = R.id.tv_asl)//躯干软组织含量
	TextView tv_asl;
	@ViewInject(id = R.id.tv_extracellularfluid)//细胞外
	TextView tv_extracellularfluid;
	@ViewInject(id = R.id.tv_intracellularfluid)//细胞内
	TextView tv_intracellularfluid;

	@ViewInject(id = R.id.tv_lefteye_ly)
	TextView tv_lefteye_ly;
	@ViewInject(id = R.id.tv_lefteye_jz)
	TextView tv_lefteye_jz;
	@ViewInject(id = R.id.tv_lefteye_jzds)
	TextView tv_lefteye_jzds;
	@ViewInject(id = R.id.tv_righteye_ly)
	TextView tv_righteye_ly;
	@ViewInject(id = R.id.tv_righteye_jz)
	TextView tv_righteye_jz;
	@ViewInject(id = R.id.tv_righteye_jzds)
	TextView tv_righteye_jzds;

	@ViewInject(id = R.id.ll_rep_vision)
	LinearLayout ll_rep_vision;//视力

	@ViewInject(id = R.id.ll_rep_sgtz)
	LinearLayout ll_rep_sgtz;//身高体重

	@ViewInject(id = R.id.ll_rep_rtcf)
	LinearLayout ll_rep_rtcf;//人体成分

	@ViewInject(id = R.id.ll_rep_xuetang)
	LinearLayout ll_rep_xuetang;

	@ViewInject(id = R.id.ll_rep_xueya)
	LinearLayout ll_rep_xueya;

	@ViewInject(id = R.id.ll_rep_gmd)
	LinearLayout ll_rep_gmd;//骨密度

	@ViewInject(id = R.id.ll_rep_dmyh)
	LinearLayout ll_rep_dmyh;//动脉硬化

	@ViewInject(id = R.id.ll_rep_xinxueguan)
	LinearLayout ll_rep_xinxueguan;//心血管功能

	@ViewInject(id = R.id.ll_rep_xyy)
	LinearLayout ll_rep_xyy;

	@ViewInject(id = R.id.ll_weight)
	LinearLayout ll_weight;
	@ViewInject(id = R.id.ll_fatfreemass)
	LinearLayout ll_fatfreemass;
	@ViewInject(id = R.id.ll_softleanmass)
	LinearLayout ll_softleanmass;
	@ViewInject(id = R.id.ll_mineral)
	LinearLayout ll_mineral;
	@ViewInject(id = R.id.ll_protein)
	LinearLayout ll_protein;
	@ViewInject(id = R.id.ll_totalbodywater)
	LinearLayout ll_totalbodywater;
	@ViewInject(id = R.id.ll_bodyfatmass)
	LinearLayout ll_bodyfatmass;
	@ViewInject(id = R.id.ll_percentbodyfat)
	LinearLayout ll_percentbodyfat;
	@ViewInject(id = R.id.ll_whr)
	LinearLayout ll_whr;
	@ViewInject(id = R.id.ll_bmi)
	LinearLayout ll_bmi;
	@ViewInject(id = R.id.ll_bmr)
	LinearLayout ll_bmr;
	@ViewInject(id = R.id.ll_tec)
	LinearLayout ll_tec;
	@ViewInject(id = R.id.ll_Impedance)
	LinearLayout ll_Impedance;
	@ViewInject(id = R.id.ll_extracellularfluid)
	LinearLayout ll_extracellularfluid;
	@ViewInject(id = R.id.ll_intracellularfluid)
	LinearLayout ll_intracellularfluid;

	//////////////////////////////////////////////////////////////////////////////
	private LinearLayout lin_ewen, lin_yewen, lin_wanwen;

	private LinearLayout ll_tiwen;//体温大布局
	private LinearLayout lin_tiwen;//体温
	private TextView tv_tiwen;//体温

	private TextView tv_ewen;//额温

	private TextView tv_wanwen;//腕温

	private TextView tv_yewen;//腋温

	/**
	 * Row containers for the YjxlMed, YljcMed and SxphtjMed blocks. showData hides each row on its
	 * own when its value is null, and keeps it visible otherwise.
	 */
	private LinearLayout lin_yjzs, lin_jfszs, lin_jwdzs, lin_jpjxl;
	private LinearLayout lin_plzs, lin_ywdzs, lin_ykynl, lin_yzzsjhx, lin_yzzsjph, lin_yfszs, lin_yjsylzs, lin_ystylzs, lin_ypjxl;
	private LinearLayout lin_tlzs, lin_sfszs, lin_swdzs, lin_spjxl;

	/**
	 * These unannotated views are not injected. onCreate assigns them with findViewById, except
	 * tv_jsyl, which showData looks up just before using it.
	 */
	private TextView tv_yjzs;
	private TextView tv_plzs;
	private TextView tv_ywdzs;
	private TextView tv_ykynl;
	private TextView tv_yzzsjhx;
	private TextView tv_yzzsjhxpd;
	private TextView tv_yzzsjph;
	private TextView tv_yfszs;
	private TextView tv_yjsylzs;
	private TextView tv_ystylzs;
	private TextView tv_ypjxl;//平均心率
	private TextView tv_xinlv;//心率
	private TextView tv_jpjxl;//平均心率
	private TextView tv_jpjxlpd;//平均心率判断

	private LinearLayout ll_xinlv;
	private LinearLayout ll_yjxl;
	private TextView tv_jfszs;
	private TextView tv_jwdzs;
	private TextView tv_pjxl;
	private TextView tv_jsyl;
	private TextView tv_kynl;
	private TextView tv_ylzs;
	private TextView tv_ycxl;//异常心率
	private TextView tv_spjxl;
	private TextView b_ycxl;//异常心率标准

	private LinearLayout ll_yljc;//压力检测
	private TextView tv_plzss;
	private LinearLayout ll_sxphtj;
	private TextView tv_tlzs;
	private TextView tv_sfszs;
	private TextView tv_swdzs;
	private TextView tv_spjxlpd;

	private LinearLayout ll_jxxl;
	@ViewInject(id = R.id.ll_jl_gmd)
	LinearLayout ll_jl_gmd;//骨密度
	@ViewInject(id = R.id.ll_jl_fgn)
	LinearLayout ll_jl_fgn;
	@ViewInject(id = R.id.ll_jl_xd)
	LinearLayout ll_jl_xd;//心电
	@ViewInject(id = R.id.ll_jl_rtcf)
	LinearLayout ll_jl_rtcf;//人体成份
	@ViewInject(id = R.id.ll_jl_sgtz)
	LinearLayout ll_jl_sgtz;//身高体重
	@ViewInject(id = R.id.ll_jl_dmyh)
	LinearLayout ll_jl_dmyh;//动脉硬化
	@ViewInject(id = R.id.ll_jl_xxg)
	LinearLayout ll_jl_xxg;//心血管
	@ViewInject(id = R.id.ll_jl_xuetang)
	LinearLayout ll_jl_xuetang;
	@ViewInject(id = R.id.ll_jl_xueya)
	LinearLayout ll_jl_xueya;
	/**
	 * Looked up in showData rather than onCreate, immediately before the mental-stress summary
	 * check uses it.
	 */
	private LinearLayout ll_jl_jsyl;
	private TextView tv_pjxls;//平均心率

	private TextView tv_tlzspd;
	private TextView tv_sfszspd;
	private TextView tv_yjzspd;
	private TextView tv_wdzspd;
	private TextView tv_jfszspd;
	private TextView tv_fszspd;
	private TextView tv_jwdzspd;
	private TextView tv_yzzsjphpd;
	private TextView tv_yfszspd;
	private TextView tv_yjsylzspd;
	private TextView tv_yystylzspd;
	private TextView tv_ypjxlpd;
	private TextView tv_swdzspd;
	private TextView tv_ywdzspd;
	private TextView tv_ykynlpd;
	private TextView tv_plzspd;
	private TextView tv_pjxlpd;
	private TextView tv_fszs;
	private TextView tv_phzs;
	private TextView tv_ylzss;
	private TextView tv_wdzs;
	private TextView tv_phzspd;
	private TextView tv_ylzspd;
	private TextView tv_stylzs;
	private TextView b_stylzs;
	private TextView b_zzsjxtph;
	private TextView b_zzsjxthx;
	private TextView b_kynl;
	private TextView b_xlwdx;
	private TextView b_ylzs;
	private TextView b_plzs;
	private TextView b_pjxl;
	private TextView tv_xlwdx;
	private TextView tv_zzsjxtph, tv_zzsjxthx;

	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that constructs
	 * the activity, which is the main thread. The servlet callbacks post here, so showData and the
	 * visibility changes run on that thread whatever thread the callbacks use. Message 0 means a
	 * report was stored; message 1 means the response held none.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				showData();
				break;
			case 1:
				// Empty state: hides the whole report body and shows the no-data view instead.
				ll_info.setVisibility(View.GONE);
				ll_no.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		};

	};


	/**
	 * Converts pixels to density-independent pixels by dividing by the display density and adding
	 * 0.5 before the int cast, which rounds to the nearest value. Example: 31 px at density 2.0
	 * gives 15.5 + 0.5 = 16.0, so 16; 30 px gives 15.5, so 15.
	 */
	public int Px2Dp(float px) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5F);
	}

	ChartLoader cha = new ChartLoader();

	/**
	 * Sets the layout, binds the unannotated views and reads the launch extras. It then starts the
	 * report request and wires the header and shortcut click handlers. The report itself is filled
	 * later by showData, once the response reaches mHandler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// From API 19 on, the status and navigation bars are made translucent so the layout draws
		// behind them; older versions keep the default bars.
		if (Build.VERSION.SDK_INT >= 19 ) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
		}
		// FinalActivity fills the @ViewInject fields when the layout is set. The findViewById
		// calls that follow also need the inflated layout, so this call must come first.
		setContentView(R.layout.medical_reptort);
		ll_tiwen = (LinearLayout) findViewById(R.id.ll_tiwen);
		lin_tiwen = (LinearLayout) findViewById(R.id.lin_tiwen);
		tv_tiwen = (TextView) findViewById(R.id.tv_tiwen);
		lin_ewen = (LinearLayout) findViewById(R.id.lin_ewen);
		tv_ewen = (TextView) findViewById(R.id.tv_ewen);
		lin_yewen = (LinearLayout) findViewById(R.id.lin_yewen);
		tv_yewen = (TextView) findViewById(R.id.tv_yewen);
		lin_wanwen = (LinearLayout) findViewById(R.id.lin_wanwen);
		tv_wanwen = (TextView) findViewById(R.id.tv_wanwen);
		ll_xinlv = (LinearLayout) findViewById(R.id.ll_xinlv);
		tv_xinlv = (TextView) findViewById(R.id.tv_xinlv);

		tv_yjzs = (TextView) findViewById(R.id.tv_yjzs);
		tv_yjzspd = (TextView) findViewById(R.id.tv_yjzspd);
		tv_jfszs = (TextView) findViewById(R.id.tv_jfszs);
		tv_jfszspd = (TextView) findViewById(R.id.tv_jfszspd);
		tv_jwdzs = (TextView) findViewById(R.id.tv_jwdzs);
		tv_jwdzspd = (TextView) findViewById(R.id.tv_jwdzspd);
		tv_jpjxl = (TextView) findViewById(R.id.tv_jpjxl);
		tv_jpjxlpd = (TextView) findViewById(R.id.tv_jpjxlpd);

		ll_yjxl = (LinearLayout) findViewById(R.id.ll_yjxl);
		lin_yjzs = (LinearLayout) findViewById(R.id.lin_yjzs);
		lin_jfszs = (LinearLayout) findViewById(R.id.lin_jfszs);
		lin_jwdzs = (LinearLayout) findViewById(R.id.lin_jwdzs);
		lin_jpjxl = (LinearLayout) findViewById(R.id.lin_jpjxl);

		tv_plzss = (TextView) findViewById(R.id.tv_plzss);
		tv_plzspd = (TextView) findViewById(R.id.tv_plzspd);
		tv_ywdzs = (TextView) findViewById(R.id.tv_ywdzs);
		tv_ywdzspd = (TextView) findViewById(R.id.tv_ywdzspd);
		tv_ykynl = (TextView) findViewById(R.id.tv_ykynl);
		tv_ykynlpd = (TextView) findViewById(R.id.tv_ykynlpd);
		tv_yzzsjhx = (TextView) findViewById(R.id.tv_yzzsjhx);
		tv_yzzsjhxpd = (TextView) findViewById(R.id.tv_yzzsjhxpd);
		tv_yzzsjph = (TextView) findViewById(R.id.tv_yzzsjph);
		tv_yzzsjphpd = (TextView) findViewById(R.id.tv_yzzsjphpd);
		tv_yfszs = (TextView) findViewById(R.id.tv_yfszs);
		tv_yfszspd = (TextView) findViewById(R.id.tv_yfszspd);
		tv_yjsylzs = (TextView) findViewById(R.id.tv_yjsylzs);
		tv_yjsylzspd = (TextView) findViewById(R.id.tv_yjsylzspd);
		tv_ystylzs = (TextView) findViewById(R.id.tv_ystylzs);
		tv_yystylzspd = (TextView) findViewById(R.id.tv_yystylzspd);
		tv_ypjxl = (TextView) findViewById(R.id.tv_ypjxl);
		tv_ypjxlpd = (TextView) findViewById(R.id.tv_ypjxlpd);

		ll_yljc = (LinearLayout) findViewById(R.id.ll_yljc);
		lin_plzs = (LinearLayout) findViewById(R.id.lin_plzs);
		lin_ywdzs = (LinearLayout) findViewById(R.id.lin_ywdzs);
		lin_ykynl = (LinearLayout) findViewById(R.id.lin_ykynl);
		lin_yzzsjhx = (LinearLayout) findViewById(R.id.lin_yzzsjhx);
		lin_yzzsjph = (LinearLayout) findViewById(R.id.lin_yzzsjph);
		lin_yfszs = (LinearLayout) findViewById(R.id.lin_yfszs);
		lin_yjsylzs = (LinearLayout) findViewById(R.id.lin_yjsylzs);
		lin_ystylzs = (LinearLayout) findViewById(R.id.lin_ystylzs);
		lin_ypjxl = (LinearLayout) findViewById(R.id.lin_ypjxl);

		tv_tlzs = (TextView) findViewById(R.id.tv_tlzs);
		tv_tlzspd = (TextView) findViewById(R.id.tv_tlzspd);
		tv_sfszs = (TextView) findViewById(R.id.tv_sfszs);
		tv_sfszspd = (TextView) findViewById(R.id.tv_sfszspd);
		tv_swdzs = (TextView) findViewById(R.id.tv_swdzs);
		tv_swdzspd = (TextView) findViewById(R.id.tv_swdzspd);
		tv_spjxlpd = (TextView) findViewById(R.id.tv_spjxlpd);
		tv_spjxl = (TextView) findViewById(R.id.tv_spjxl);

		ll_sxphtj = (LinearLayout) findViewById(R.id.ll_sxphtj);
		lin_tlzs = (LinearLayout) findViewById(R.id.lin_tlzs);
		lin_sfszs = (LinearLayout) findViewById(R.id.lin_sfszs);
		lin_swdzs = (LinearLayout) findViewById(R.id.lin_swdzs);
		lin_spjxl = (LinearLayout) findViewById(R.id.lin_spjxl);

		tv_phzs = (TextView) findViewById(R.id.tv_phzs);
		tv_phzspd = (TextView) findViewById(R.id.tv_phzspd);
		tv_ylzss = (TextView) findViewById(R.id.tv_ylzss);
		tv_ylzspd = (TextView) findViewById(R.id.tv_ylzspd);
		tv_fszs = (TextView) findViewById(R.id.tv_fszs);
		tv_fszspd = (TextView) findViewById(R.id.tv_fszspd);
		tv_wdzs = (TextView) findViewById(R.id.tv_wdzs);
		tv_wdzspd = (TextView) findViewById(R.id.tv_wdzspd);
		tv_pjxls = (TextView) findViewById(R.id.tv_pjxls);
		tv_pjxlpd = (TextView) findViewById(R.id.tv_pjxlpd);

		ll_jxxl = (LinearLayout) findViewById(R.id.ll_jxxl);
		tv_pjxl = (TextView) findViewById(R.id.tv_pjxl);
		tv_zzsjxthx = (TextView) findViewById(R.id.tv_zzsjxthx);
		tv_zzsjxtph = (TextView) findViewById(R.id.tv_zzsjxtph);

		tv_kynl = (TextView) findViewById(R.id.tv_kynl);
		tv_ylzs = (TextView) findViewById(R.id.tv_ylzs);
		tv_plzs = (TextView) findViewById(R.id.tv_plzs);
		tv_xlwdx = (TextView) findViewById(R.id.tv_xlwdx);
		tv_ycxl = (TextView) findViewById(R.id.tv_ycxl);
		tv_stylzs = (TextView) findViewById(R.id.tv_stylzs);

		b_pjxl= (TextView) findViewById(R.id.b_pjxl);
		b_zzsjxthx = (TextView) findViewById(R.id.b_zzsjxthx);
		b_zzsjxtph= (TextView) findViewById(R.id.b_zzsjxtph);
		b_kynl= (TextView) findViewById(R.id.b_kynl);
		b_ylzs= (TextView) findViewById(R.id.b_ylzs);
		b_plzs= (TextView) findViewById(R.id.b_plzs);
		b_xlwdx= (TextView) findViewById(R.id.b_xlwdx);
		b_ycxl= (TextView) findViewById(R.id.b_ycxl);
		b_stylzs= (TextView) findViewById(R.id.b_stylzs);

		ll_rep_jsyl = (LinearLayout) findViewById(R.id.ll_rep_jsyl);

		WindowManager manager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		width = manager.getDefaultDisplay().getWidth() / 4 * 2;

		// ssid, testid and pointname are final so the click listener below can capture them.
		// reportDate goes into a field because setCustmoerInfo formats it and the listener reads
		// it at click time.
		final String ssid = getIntent().getStringExtra("ssid");// 从上一个页面导入的数据
		final String testid = getIntent().getStringExtra("testid");
		final String pointname = getIntent().getStringExtra("pointname");
		String hutname = getIntent().getStringExtra("hutname");
		reportDate = getIntent().getStringExtra("reportDate");

		ImageView iv_wenben = (ImageView) findViewById(R.id.iv_wenben);
		// Opens ReportViewPageActivity for the same report with the same extras, then finishes
		// this screen, so it is removed from the back stack.
		iv_wenben.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MedicalReportActivity.this,
						ReportViewPageActivity.class);
				intent.putExtra("ssid", ssid);
				intent.putExtra("testid", testid);
				intent.putExtra("hutname", pointname);
				intent.putExtra("pointname", pointname);
				intent.putExtra("reportDate", reportDate);
				startActivity(intent);
				// Sets the transition animation pair through AnimationUtil before this screen
				// finishes.
				AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
				finish();

			}
		});


		// Starts the asynchronous request, which uses the test id and the stored customer's ID.
		// Its result does not arrive here but later, through mHandler.
		getData(ssid, testid, pointname);

		rl_top = (RelativeLayout) findViewById(R.id.rl_top);

		// A stored customer whose type is "1" gets the alternate header background; any other
		// type, null included, gets the default one. Like getData, this line needs a customer to
		// be stored in Config.
		if("1".equals(Config.getTbCustomer(MedicalReportActivity.this)
				.getType())){
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		}else{
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}

		// Each tap builds a new popup from the header's current texts, so it shows whatever
		// setCustmoerInfo last wrote to them.
		ll_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initmPopupWindowView(tv_name.getText().toString(),
						tv_age.getText().toString(), tv_sex.getText()
						.toString(), tv_bir.getText().toString(),
						tv_idcard.getText().toString());
				popupwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			}
		});

	}

	/**
	 * 点击事件监听
	 * 
	 * @param view
	 */
	public void onMyClick(View view) {
		switch (view.getId()) {

		// Closing uses the same exit animation pair as the back key handled in onKeyDown.
		case R.id.btn_back:
			finish();
			this.overridePendingTransition(R.anim.outtoup_finish,
					R.anim.inputo_finish);
			break;

		default:
			break;
		}
	};

	/**
	 * Report timestamp from the launching Intent. setCustmoerInfo shows only its date part, and
	 * shows '' when it is null or empty.
	 */
	private String reportDate;

	/**
	 * Runs on the main thread after message 0, with medicalReport already set. Each sub-report
	 * drives up to three levels of display. A summary row (ll_jl_*) is hidden when the sub-report
	 * or its result text is null or empty. A detail section is hidden when the sub-report is null.
	 * Inside a section, single-value rows are hidden when their value is missing. Rows that stay
	 * visible get their text through setTextView or a null check, and an arrow through
	 * setImageView.
	 */
	private void showData(){

		// These two views are found here, not in onCreate. They must be assigned before the
		// summary check below reads them.
		tv_jsyl = (TextView) findViewById(R.id.tv_jsyl);
		ll_jl_jsyl = (LinearLayout) findViewById(R.id.ll_jl_jsyl);

		final TbHeightWeight tbHeightWeight = medicalReport.getTbHeightWeight();
		final TbBloodpressure v_bloodpress = medicalReport.getV_bloodpress();
		final TbBloodSugar tbBloodSugar = medicalReport.getTbBloodSugar();
		final ArteryHardening dmyh = medicalReport.getDmyh();
		final BoneMineralDensity tbbmd = medicalReport.getTbbmd();
		final Vision dzsl = medicalReport.getDzsl();
		final Cardiovascular xxg = medicalReport.getXxg();
		final TbInBody tbInBody = medicalReport.getTbInBody();
		final MentalStress jsyl = medicalReport.getJsyl();
		final BloodOxygen bloodOxygen = medicalReport.getBloodOxygen();

		// Rewrites the customer and report-date header. When no customer is stored, this opens
		// LoginActivity, yet showData goes on filling the report.
		setCustmoerInfo();
		// Summary rows: each hides when its sub-report is null or its result text is null or
		// empty. The artery row reads getTresult instead of getResult.
		if(jsyl == null || jsyl.getResult() == null || "".equals(jsyl.getResult())){
			ll_jl_jsyl.setVisibility(View.GONE);
		}else{
			tv_jsyl.setText(jsyl.getResult());
		}

		if(tbBloodSugar == null || tbBloodSugar.getResult() == null || "".equals(tbBloodSugar.getResult())){
			ll_jl_xuetang.setVisibility(View.GONE);
		}else{
			tv_xuetang.setText(tbBloodSugar.getResult());
		}
		if(xxg == null || xxg.getResult() == null || "".equals(xxg.getResult())){
			ll_jl_xxg.setVisibility(View.GONE);
		}else{
			tv_xxgx.setText(xxg.getResult());
		}
		if(v_bloodpress == null || v_bloodpress.getResult() == null || "".equals(v_bloodpress.getResult())){
			ll_jl_xueya.setVisibility(View.GONE);
		}else{
			tv_xueya.setText(v_bloodpress.getResult());
		}
		if(tbHeightWeight == null || tbHeightWeight.getResult() == null || "".equals(tbHeightWeight.getResult())){
			ll_jl_sgtz.setVisibility(View.GONE);
		}else{
			tv_sgtz.setText(tbHeightWeight.getResult());
		}
		if(tbbmd == null || tbbmd.getResult() == null || "".equals(tbbmd.getResult())){
			ll_jl_gmd.setVisibility(View.GONE);
		}else{
			tv_gmd.setText(tbbmd.getResult());
		}
		// The xd and fgn summary rows are hidden whatever the report holds.
		ll_jl_xd.setVisibility(View.GONE);
		ll_jl_fgn.setVisibility(View.GONE);
		if(tbInBody == null || tbInBody.getResult() == null || "".equals(tbInBody.getResult())){
			ll_jl_rtcf.setVisibility(View.GONE);
		}else{
			tv_rtcf.setText(tbInBody.getResult());
		}
		if(dmyh == null || dmyh.getTresult() == null || "".equals(dmyh.getTresult())){
			ll_jl_dmyh.setVisibility(View.GONE);
		}else{
			tv_dmyh.setText(dmyh.getTresult());
		}

		// Unit suffixes are added only when the value is non-null, because + binds tighter than
		// ?:. A weight of "65" shows as 65 followed by the kilogram unit, and a null weight shows
		// as ''.
		if(tbHeightWeight == null){
			ll_rep_sgtz.setVisibility(View.GONE);
		}else{
			tv_healthindex.setText(tbHeightWeight.getHealthindex() == null ? "" : tbHeightWeight.getHealthindex());
			// Places an arrow to the right of the text: pd "1" gives the down drawable and "3" the
			// up drawable. Any other value leaves the view's drawables as they were.
			setImageView(tv_health_in, tbHeightWeight.getHealthindexpd());
			tv_weight.setText(tbHeightWeight.getWeight() == null ? "" : tbHeightWeight.getWeight() + "千克(kg)");
			tv_height.setText(tbHeightWeight.getHeight() == null ? "" : tbHeightWeight.getHeight() + "厘米(cm)");
		}

		// 获取体温的报告信息
		final Temperature temperature = medicalReport.getTemperature();
		// Temperature: the whole block hides when the sub-report is absent. Otherwise each of the
		// four readings hides only its own row when null.
		if (temperature == null) {
			ll_tiwen.setVisibility(View.GONE);
		} else {
			// 体温
			if (temperature.getBodytemperature() == null) {
				lin_tiwen.setVisibility(View.GONE);
			} else {
				setTextView(tv_tiwen, temperature.getBodytemperature());
			}
			// 额温
			if (temperature.getFt() == null) {
				lin_ewen.setVisibility(View.GONE);
			} else {
				setTextView(tv_ewen, temperature.getFt());
			}
			// 腕温
			if (temperature.getWristTemperature() == null) {
				lin_wanwen.setVisibility(View.GONE);
			} else {
				setTextView(tv_wanwen, temperature.getWristTemperature());
			}
			// 腋温
			if (temperature.getAxillaryTemperature() == null) {
				lin_yewen.setVisibility(View.GONE);
			} else {
				setTextView(tv_yewen, temperature.getAxillaryTemperature());
			}
		}

		// 获取心率的报告信息
		HeartRate heartWireGraph = medicalReport.getHeartWireGraph();
		// Heart rate has only a block-level check. A null HR inside a present sub-report shows as
		// '' through setTextView.
		if (heartWireGraph == null) {
			ll_xinlv.setVisibility(View.GONE);
		} else {
			setTextView(tv_xinlv, heartWireGraph.getHR());
		}

		YjxlMed stresstraining = medicalReport.getStresstraining();
		// Four rows, each with a value and a judgment text. Only a null value hides a row here; an
		// empty string still shows an empty row, unlike the artery and cardiovascular rows below,
		// which also test for "".
		if (stresstraining == null) {
			ll_yjxl.setVisibility(View.GONE);
		} else {
			if (stresstraining.getYjzs() == null) {
				lin_yjzs.setVisibility(View.GONE);
			} else {
				setTextView(tv_yjzs, stresstraining.getYjzs());
				setTextView(tv_yjzspd, stresstraining.getYjzspd());
			}

			if (stresstraining.getFszs() == null) {
				lin_jfszs.setVisibility(View.GONE);
			} else {
				setTextView(tv_jfszs, stresstraining.getFszs());
				setTextView(tv_jfszspd, stresstraining.getFszspd());
			}

			if (stresstraining.getWdzs() == null) {
				lin_jwdzs.setVisibility(View.GONE);
			} else {
				setTextView(tv_jwdzs, stresstraining.getWdzs());
				setTextView(tv_jwdzspd, stresstraining.getWdzspd());
			}

			// 平均心率
			if (stresstraining.getPjxl() == null) {
				lin_jpjxl.setVisibility(View.GONE);
			} else {
				setTextView(tv_jpjxl, stresstraining.getPjxl());
				setTextView(tv_jpjxlpd, stresstraining.getPjxlpd());
			}
		}

		// Stress test: nine rows, each pairing a value with a judgment text, and each hidden on
		// its own when its value is null.
		YljcMed stresstest = medicalReport.getStresstest();
		if (stresstest == null) {
			ll_yljc.setVisibility(View.GONE);
		} else {

			if (stresstest.getPlzs() == null) {
				lin_plzs.setVisibility(View.GONE);
			} else {
				// The value goes to tv_plzss, not tv_plzs. tv_plzs belongs to the mental-stress
				// block filled near the end of this method.
				setTextView(tv_plzss, stresstest.getPlzs());
				setTextView(tv_plzspd, stresstest.getPlzspd());
			}
			if (stresstest.getWdzs() == null) {
				lin_ywdzs.setVisibility(View.GONE);
			} else {
				setTextView(tv_ywdzs, stresstest.getWdzs());
				setTextView(tv_ywdzspd, stresstest.getWdzspd());
			}
			if (stresstest.getKynl() == null) {
				lin_ykynl.setVisibility(View.GONE);
			} else {
				setTextView(tv_ykynl, stresstest.getKynl());
				setTextView(tv_ykynlpd, stresstest.getKynlpd());
			}

			if (stresstest.getZzsjhx() == null) {
				lin_yzzsjhx.setVisibility(View.GONE);
			} else {
				setTextView(tv_yzzsjhx, stresstest.getZzsjhx());
				setTextView(tv_yzzsjhxpd, stresstest.getStylzspd());
			}

			if (stresstest.getZzsjph() == null) {
				lin_yzzsjph.setVisibility(View.GONE);
			} else {
				setTextView(tv_yzzsjph, stresstest.getZzsjph());
				setTextView(tv_yzzsjphpd, stresstest.getZzsjxtphpd());
			}

			if (stresstest.getFszs() == null) {
				lin_yfszs.setVisibility(View.GONE);
			} else {
				setTextView(tv_yfszs, stresstest.getFszs());
				setTextView(tv_yfszspd, stresstest.getFszspd());
			}
			if (stresstest.getJsylzs() == null) {
				lin_yjsylzs.setVisibility(View.GONE);
			} else {
				setTextView(tv_yjsylzs, stresstest.getJsylzs());
				setTextView(tv_yjsylzspd, stresstest.getJsylpd());
			}
			if (stresstest.getStylzs() == null) {
				lin_ystylzs.setVisibility(View.GONE);
			} else {
				setTextView(tv_ystylzs, stresstest.getStylzs());
				setTextView(tv_yystylzspd, stresstest.getStylpd());
			}
			// 平均心率
			if (stresstest.getPjxl() == null) {
				lin_ypjxl.setVisibility(View.GONE);
			} else {
				setTextView(tv_ypjxl, stresstest.getPjxl());
				setTextView(tv_ypjxlpd, stresstest.getPjxlpd());
			}

		}

		// Four rows keyed on their values. A missing judgment text shows as '' while the row stays
		// visible.
		SxphtjMed passiveintervention = medicalReport.getPassiveintervention();
		if (passiveintervention == null) {
			ll_sxphtj.setVisibility(View.GONE);
		} else {
			if (passiveintervention.getTlzs() == null) {
				lin_tlzs.setVisibility(View.GONE);
			} else {
				setTextView(tv_tlzs, passiveintervention.getTlzs());
				setTextView(tv_tlzspd, passiveintervention.getTlzspd());
			}

			if (passiveintervention.getFxzs() == null) {
				lin_sfszs.setVisibility(View.GONE);
			} else {
				setTextView(tv_sfszs, passiveintervention.getFxzs());
				setTextView(tv_sfszspd, passiveintervention.getFszspd());
			}

			if (passiveintervention.getWdzs() == null) {
				lin_swdzs.setVisibility(View.GONE);
			} else {
				setTextView(tv_swdzs, passiveintervention.getWdzs());
				setTextView(tv_swdzspd, passiveintervention.getWdzspd());
			}
			// 平均心率
			if (passiveintervention.getPjxl() == null) {
				lin_spjxl.setVisibility(View.GONE);
			} else {
				setTextView(tv_spjxl, passiveintervention.getPjxl());
				setTextView(tv_spjxlpd, passiveintervention.getPjxlpd());
			}
		}

		JxxlMed activetraining = medicalReport.getActivetraining();
		// JxxlMed has no per-row hiding. When the sub-report is present, every value and judgment
		// is written, with null becoming ''. When it is absent, the whole ll_jxxl block is hidden.
		if(activetraining != null){
			// tv_phzs, tv_ylzss, tv_fszs, tv_wdzs and tv_pjxls are this block's views. The
			// similarly named tv_ylzs and tv_pjxl are filled from the mental-stress data.
			setTextView(tv_phzs,activetraining.getPhzs());
			setTextView(tv_phzspd,activetraining.getPhzspd());
			setTextView(tv_ylzspd,activetraining.getYlzspd());
			setTextView(tv_fszspd,activetraining.getFszspd());
			setTextView(tv_wdzspd,activetraining.getWdzspd());
			setTextView(tv_pjxlpd,activetraining.getPjxlpd());

			setTextView(tv_ylzss,activetraining.getYlzs());
			setTextView(tv_fszs,activetraining.getFszs());
			setTextView(tv_wdzs,activetraining.getWdzs());
			setTextView(tv_pjxls,activetraining.getPjxl());
		}else{
			ll_jxxl.setVisibility(View.GONE);
		}

		// Each blood-pressure value gets its unit appended only when non-null, plus a pd arrow.
		// Without the sub-report, the whole detail section is hidden.
		if(v_bloodpress != null){
			tv_sys.setText(v_bloodpress.getSys() == null ? "" : v_bloodpress.getSys() + "mmHg/kPa");
			setImageView(tv_sys_in, v_bloodpress.getSyspd());
			tv_pr.setText(v_bloodpress.getPr() == null ? "" : v_bloodpress.getPr() + "bpm");
			setImageView(tv_pr_in, v_bloodpress.getPrpd());
			tv_map.setText(v_bloodpress.getMap() == null ? "" : v_bloodpress.getMap() + "mmHg/kPa");
			setImageView(tv_map_in, v_bloodpress.getMappd());
			tv_dia.setText(v_bloodpress.getDia() == null ? "" : v_bloodpress.getDia() + "mmHg/kPa");
			setImageView(tv_dia_in, v_bloodpress.getDiapd());
		}else{
			ll_rep_xueya.setVisibility(View.GONE);
		}

		// Shows the measured value and its pd arrow. The summary row above reads a different
		// field, getResult.
		if(tbBloodSugar != null){
			tv_result_value.setText(tbBloodSugar.getResult_value() == null ? "" : tbBloodSugar.getResult_value());
			setImageView(tv_result_value_in, tbBloodSugar.getResult_valuepd());
		}else{
			ll_rep_xuetang.setVisibility(View.GONE);
		}

		// Blood oxygen has no arrow or range, only the value text, or '' when null.
		if(bloodOxygen != null){
			tv_result_xyy.setText(bloodOxygen.getBloodValue() == null ? "" : bloodOxygen.getBloodValue());
		}else{
			ll_rep_xyy.setVisibility(View.GONE);
		}

		// Each artery reading hides its row when null or empty, and otherwise shows the value with
		// its pd arrow. The inner null test therefore always takes the value branch.
		if(dmyh != null){
			if(dmyh.getF_b_l() == null || "".equals(dmyh.getF_b_l())){
				ll_dmyh_F_B_L.setVisibility(View.GONE);
			}else{
				tv_F_B_L.setText(dmyh.getF_b_l() == null ? "":dmyh.getF_b_l());
				setImageView(tv_F_B_L_in,dmyh.getF_b_lpd());
			}

			if(dmyh.getF_b_R() == null || "".equals(dmyh.getF_b_R())){
				ll_dmyh_F_B_R.setVisibility(View.GONE);
			}else{
				tv_F_B_R.setText(dmyh.getF_b_R() == null ? "":dmyh.getF_b_R());
				setImageView(tv_F_B_R_in,dmyh.getF_b_Rpd());
			}

			if(dmyh.getF_a_l() == null || "".equals(dmyh.getF_a_l())){
				ll_dmyh_F_A_L.setVisibility(View.GONE);
			}else{
				tv_F_A_L.setText(dmyh.getF_a_l() == null ? "":dmyh.getF_a_l());
				setImageView(tv_F_A_L_in,dmyh.getF_a_lpd());
			}

			if(dmyh.getF_a_R() == null || "".equals(dmyh.getF_a_R())){
				ll_dmyh_F_A_R.setVisibility(View.GONE);
			}else{
				tv_F_A_R.setText(dmyh.getF_a_R() == null ? "":dmyh.getF_a_R());
				setImageView(tv_F_A_R_in,dmyh.getF_a_Rpd());
			}

			if(dmyh.getF_PWV_1() == null || "".equals(dmyh.getF_PWV_1())){
				ll_dmyh_F_PWV_1.setVisibility(View.GONE);
			}else{
				tv_F_PWV_1.setText(dmyh.getF_PWV_1() == null ? "":dmyh.getF_PWV_1());
				setImageView(tv_F_PWV_1_in,dmyh.getF_PWV_1pd());
			}

			if(dmyh.getF_PWV_2() == null || "".equals(dmyh.getF_PWV_2())){
				ll_dmyh_F_PWV_2.setVisibility(View.GONE);
			}else{
				tv_F_PWV_2.setText(dmyh.getF_PWV_2() == null ? "":dmyh.getF_PWV_2());
				setImageView(tv_F_PWV_2_in,dmyh.getF_PWV_2pd());
			}

			if(dmyh.getF_PWV_3() == null || "".equals(dmyh.getF_PWV_3())){
				ll_dmyh_F_PWV_3.setVisibility(View.GONE);
			}else{
				tv_F_PWV_3.setText(dmyh.getF_PWV_3() == null ? "":dmyh.getF_PWV_3());
				setImageView(tv_F_PWV_3_in,dmyh.getF_PWV_3pd());
			}

			if(dmyh.getF_PWV_4() == null || "".equals(dmyh.getF_PWV_4())){
				ll_dmyh_F_PWV_4.setVisibility(View.GONE);
			}else{
				tv_F_PWV_4.setText(dmyh.getF_PWV_4() == null ? "":dmyh.getF_PWV_4());
				setImageView(tv_F_PWV_4_in,dmyh.getF_PWV_4pd());
			}
			if(dmyh.getF_PWV_5() == null || "".equals(dmyh.getF_PWV_5())){
				ll_dmyh_F_PWV_5.setVisibility(View.GONE);
			}else{
				tv_F_PWV_5.setText(dmyh.getF_PWV_5() == null ? "":dmyh.getF_PWV_5());
				setImageView(tv_F_PWV_5_in,dmyh.getF_PWV_5pd());
			}

			if(dmyh.getF_abi_l() == null || "".equals(dmyh.getF_abi_l())){
				ll_dmyh_F_ABI_L.setVisibility(View.GONE);
			}else{
				tv_F_ABI_L.setText(dmyh.getF_abi_l() == null ? "":dmyh.getF_abi_l());
				setImageView(tv_F_ABI_L_in,dmyh.getF_abi_lpd());
			}

			if(dmyh.getF_abi_r() == null || "".equals(dmyh.getF_abi_r())){
				ll_dmyh_F_ABI_R.setVisibility(View.GONE);
			}else{
				tv_F_ABI_R.setText(dmyh.getF_abi_r() == null ? "":dmyh.getF_abi_r());
				setImageView(tv_F_ABI_R_in,dmyh.getF_abi_rpd());
			}

			// These B_ fields are written whenever the artery section exists, with null shown as
			// ''. No row is hidden for them.
			tv_b_a_l.setText(dmyh.getB_A_L() == null ? "": dmyh.getB_A_L());
			tv_b_a_r.setText(dmyh.getB_A_R() == null ? "": dmyh.getB_A_R());
			tv_b_b_l.setText(dmyh.getB_B_L() == null ? "": dmyh.getB_B_L());
			tv_b_b_r.setText(dmyh.getB_B_R() == null ? "": dmyh.getB_B_R());

			tv_b_pwv_1.setText(dmyh.getB_PWV_1() == null ? "": dmyh.getB_PWV_1());
			tv_b_pwv_2.setText(dmyh.getB_PWV_2() == null ? "": dmyh.getB_PWV_2());

		}else{
			ll_rep_dmyh.setVisibility(View.GONE);
		}

		// The fgn detail section is hidden unconditionally, like its summary row above.
		ll_rep_fgn.setVisibility(View.GONE);

		// Bone-density values are shown as text, with '' for null. Only the whole section can be
		// hidden, never a single value.
		if(tbbmd != null){
			tv_oi.setText(tbbmd.getOI() == null ? "" : tbbmd.getOI());
			tv_young_adult.setText(tbbmd.getYOUNG_ADULT() == null ? "" : tbbmd.getYOUNG_ADULT());
			tv_age_matched.setText(tbbmd.getAGE_MATCHED() == null ? "" : tbbmd.getAGE_MATCHED());
			tv_tscore.setText(tbbmd.getTSCORE() == null ? "" : tbbmd.getTSCORE());
			tv_opr.setText(tbbmd.getOPR() == null ? "" : tbbmd.getOPR());
			tv_bua.setText(tbbmd.getBUA() == null ? "" : tbbmd.getBUA());
			tv_sos.setText(tbbmd.getSOS() == null ? "" : tbbmd.getSOS());
			tv_zscore.setText(tbbmd.getZSCORE() == null ? "" : tbbmd.getZSCORE());
		}else{
			ll_rep_gmd.setVisibility(View.GONE);
		}

		// Each cardiovascular metric hides both its row and its lv_ image when the value is null
		// or empty. Otherwise it shows the value and sets the pd arrow on the matching _in view.
		if(xxg != null){

			if(xxg.getPr() == null || "".equals(xxg.getPr())){
				ll_xxg_pr.setVisibility(View.GONE);
				lv_xxg_pr.setVisibility(View.GONE);
			}else{
				tv_xxg_pr.setText(xxg.getPr());
				setImageView(tv_xxg_pr_in,xxg.getPrpd());
			}

			if(xxg.getSv() == null || "".equals(xxg.getSv())){
				ll_xxg_sv.setVisibility(View.GONE);
				lv_xxg_sv.setVisibility(View.GONE);
			}else{
				tv_sv.setText(xxg.getSv());
				setImageView(tv_sv_in,xxg.getSvpd());
			}

			if(xxg.getCo() == null || "".equals(xxg.getCo())){
				ll_xxg_co.setVisibility(View.GONE);
				lv_xxg_co.setVisibility(View.GONE);
			}else{
				tv_co.setText(xxg.getCo());
				setImageView(tv_co_in,xxg.getCopd());
			}

			if(xxg.getSi() == null || "".equals(xxg.getSi())){
				ll_xxg_si.setVisibility(View.GONE);
				lv_xxg_si.setVisibility(View.GONE);
			}else{
				tv_si.setText(xxg.getSi());
				setImageView(tv_si_in,xxg.getSipd());
			}

			if(xxg.getCi() == null || "".equals(xxg.getCi())){
				ll_xxg_ci.setVisibility(View.GONE);
				lv_xxg_ci.setVisibility(View.GONE);
			}else{
				tv_ci.setText(xxg.getCi());
				setImageView(tv_ci_in,xxg.getCipd());
			}	

			if(xxg.getVpe() == null || "".equals(xxg.getVpe())){
				ll_xxg_vpe.setVisibility(View.GONE);
				lv_xxg_vpe.setVisibility(View.GONE);
			}else{
				tv_vpe.setText(xxg.getVpe());
				setImageView(tv_vpe_in,xxg.getVpepd());
			}

			if(xxg.getEwk() == null || "".equals(xxg.getEwk())){
				ll_xxg_ewk.setVisibility(View.GONE);
				lv_xxg_ewk.setVisibility(View.GONE);
			}else{
				tv_ewk.setText(xxg.getEwk());
				setImageView(tv_ewk_in,xxg.getEwkpd());
			}

			if(xxg.getHoi() == null || "".equals(xxg.getHoi())){
				ll_xxg_hoi.setVisibility(View.GONE);
				lv_xxg_hoi.setVisibility(View.GONE);
			}else{
				tv_hoi.setText(xxg.getHoi());
				setImageView(tv_hoi_in,xxg.getHoipd());
			}
			if(xxg.getHov() == null || "".equals(xxg.getHov())){
				ll_xxg_hov.setVisibility(View.GONE);
				lv_xxg_hov.setVisibility(View.GONE);
			}else{
				tv_hov.setText(xxg.getHov());
				setImageView(tv_hov_in,xxg.getHovpd());
			}
			if(xxg.getLvwi() == null || "".equals(xxg.getLvwi())){
				ll_xxg_lvwi.setVisibility(View.GONE);
				lv_xxg_lvwi.setVisibility(View.GONE);
			}else{
				tv_lvwi.setText(xxg.getLvwi());
				setImageView(tv_lvwi_in,xxg.getLvwipd());
			}
			if(xxg.getCmbr() == null || "".equals(xxg.getCmbr())){
				ll_xxg_cmbr.setVisibility(View.GONE);
				lv_xxg_cmbr.setVisibility(View.GONE);
			}else{
				tv_cmbr.setText(xxg.getCmbr());
				setImageView(tv_cmbr_in,xxg.getCmbrpd());
			}
			if(xxg.getCmbv() == null || "".equals(xxg.getCmbv())){
				ll_xxg_cmbv.setVisibility(View.GONE);
				lv_xxg_cmbv.setVisibility(View.GONE);
			}else{
				tv_cmbv.setText(xxg.getCmbv());
				setImageView(tv_cmbv_in,xxg.getCmbvpd());
			}
			if(xxg.getCmbn() == null || "".equals(xxg.getCmbn())){
				ll_xxg_cmbn.setVisibility(View.GONE);
				lv_xxg_cmbn.setVisibility(View.GONE);
			}else{
				tv_cmbn.setText(xxg.getCmbn());
				setImageView(tv_cmbn_in,xxg.getCmbnpd());
			}
			if(xxg.getSvr() == null || "".equals(xxg.getSvr())){
				ll_xxg_svr.setVisibility(View.GONE);
				lv_xxg_svr.setVisibility(View.GONE);
			}else{
				tv_svr.setText(xxg.getSvr());
				setImageView(tv_svr_in,xxg.getSvrpd());
			}
			if(xxg.getRsvr() == null || "".equals(xxg.getRsvr())){
				ll_xxg_rsvr.setVisibility(View.GONE);
				lv_xxg_rsvr.setVisibility(View.GONE);
			}else{
				tv_rsvr.setText(xxg.getRsvr());
				setImageView(tv_rsvr_in,xxg.getRsvrpd());
			}
			if(xxg.getPp() == null || "".equals(xxg.getPp())){
				ll_xxg_pp.setVisibility(View.GONE);
				lv_xxg_pp.setVisibility(View.GONE);
			}else{
				tv_pp.setText(xxg.getPp());
				setImageView(tv_pp_in,xxg.getPppd());
			}
			if(xxg.getMsp() == null || "".equals(xxg.getMsp())){
				ll_xxg_msp.setVisibility(View.GONE);
				lv_xxg_msp.setVisibility(View.GONE);
			}else{
				tv_msp.setText(xxg.getMsp());
				setImageView(tv_msp_in,xxg.getMsppd());
			}
			if(xxg.getMdp() == null || "".equals(xxg.getMdp())){
				ll_xxg_mdp.setVisibility(View.GONE);
				lv_xxg_mdp.setVisibility(View.GONE);
			}else{
				tv_mdp.setText(xxg.getMdp());
				setImageView(tv_mdp_in,xxg.getMdppd());
			}
			if(xxg.getMap() == null || "".equals(xxg.getMap())){
				ll_xxg_map.setVisibility(View.GONE);
				lv_xxg_map.setVisibility(View.GONE);
			}else{
				tv_xxg_map.setText(xxg.getMap());
				setImageView(tv_xxg_map_in,xxg.getMappd());
			}
			if(xxg.getAc() == null || "".equals(xxg.getAc())){
				ll_xxg_ac.setVisibility(View.GONE);
				lv_xxg_ac.setVisibility(View.GONE);
			}else{
				tv_ac.setText(xxg.getAc());
				setImageView(tv_ac_in,xxg.getAcpd());
			}
			if(xxg.getCcp() == null || "".equals(xxg.getCcp())){
				ll_xxg_ccp.setVisibility(View.GONE);
				lv_xxg_ccp.setVisibility(View.GONE);
			}else{
				tv_ccp.setText(xxg.getCcp());
				setImageView(tv_ccp_in,xxg.getCcppd());
			}
			if(xxg.getBlk() == null || "".equals(xxg.getBlk())){
				ll_xxg_blk.setVisibility(View.GONE);
				lv_xxg_blk.setVisibility(View.GONE);
			}else{
				tv_blk.setText(xxg.getBlk());
				setImageView(tv_blk_in,xxg.getBlkpd());
			}
			if(xxg.getFek() == null || "".equals(xxg.getFek())){
				ll_xxg_fek.setVisibility(View.GONE);
				lv_xxg_fek.setVisibility(View.GONE);
			}else{
				tv_fek.setText(xxg.getFek());
				setImageView(tv_fek_in,xxg.getFekpd());
			}
			if(xxg.getTpr() == null || "".equals(xxg.getTpr())){
				ll_xxg_tpr.setVisibility(View.GONE);
				lv_xxg_tpr.setVisibility(View.GONE);
			}else{
				tv_tpr.setText(xxg.getTpr());
				setImageView(tv_tpr_in,xxg.getTprpd());
			}
			if(xxg.getSpr() == null || "".equals(xxg.getSpr())){
				ll_xxg_spr.setVisibility(View.GONE);
				lv_xxg_spr.setVisibility(View.GONE);
			}else{
				tv_spr.setText(xxg.getSpr());
				setImageView(tv_spr_in,xxg.getSprpd());
			}
			if(xxg.getVer() == null || "".equals(xxg.getVer())){
				ll_xxg_ver.setVisibility(View.GONE);
				lv_xxg_ver.setVisibility(View.GONE);
			}else{
				tv_ver.setText(xxg.getVer());
				setImageView(tv_ver_in,xxg.getVerpd());
			}
			if(xxg.getPawp() == null || "".equals(xxg.getPawp())){
				ll_xxg_pawp.setVisibility(View.GONE);
				lv_xxg_pawp.setVisibility(View.GONE);
			}else{
				tv_pawp.setText(xxg.getPawp());
				setImageView(tv_pawp_in,xxg.getPawppd());
			}
			if(xxg.getPar() == null || "".equals(xxg.getPar())){
				ll_xxg_par.setVisibility(View.GONE);
				lv_xxg_par.setVisibility(View.GONE);
			}else{
				tv_par.setText(xxg.getPar());
				setImageView(tv_par_in,xxg.getParpd());
			}
			if(xxg.getPap() == null || "".equals(xxg.getPap())){
				ll_xxg_pap.setVisibility(View.GONE);
				lv_xxg_pap.setVisibility(View.GONE);
			}else{
				tv_pap.setText(xxg.getPap());
				setImageView(tv_pap_in,xxg.getPappd());
			}
			if(xxg.getBv() == null || "".equals(xxg.getBv())){
				ll_xxg_bv.setVisibility(View.GONE);
				lv_xxg_bv.setVisibility(View.GONE);
			}else{
				tv_bv.setText(xxg.getBv());
				setImageView(tv_bv_in,xxg.getBvpd());
			}
			if(xxg.getN() == null || "".equals(xxg.getN())){
				ll_xxg_n.setVisibility(View.GONE);
				lv_xxg_n.setVisibility(View.GONE);
			}else{
				tv_n.setText(xxg.getN());
				setImageView(tv_n_in,xxg.getNpd());
			}
			if(xxg.getNr() == null || "".equals(xxg.getNr())){
				ll_xxg_nr.setVisibility(View.GONE);
				lv_xxg_nr.setVisibility(View.GONE);
			}else{
				tv_nr.setText(xxg.getNr());
				setImageView(tv_nr_in,xxg.getNrpd());
			}
			if(xxg.getMhr() == null || "".equals(xxg.getMhr())){
				ll_xxg_mhr.setVisibility(View.GONE);
				lv_xxg_mhr.setVisibility(View.GONE);
			}else{
				tv_mhr.setText(xxg.getMhr());
				setImageView(tv_mhr_in,xxg.getMhrpd());
			}
			if(xxg.getMrt() == null || "".equals(xxg.getMrt())){
				ll_xxg_mrt.setVisibility(View.GONE);
				lv_xxg_mrt.setVisibility(View.GONE);
			}else{
				tv_mrt.setText(xxg.getMrt());
				setImageView(tv_mrt_in,xxg.getMrtpd());
			}
			if(xxg.getMst() == null || "".equals(xxg.getMst())){
				ll_xxg_mst.setVisibility(View.GONE);
				lv_xxg_mst.setVisibility(View.GONE);
			}else{
				tv_mst.setText(xxg.getMst());
				setImageView(tv_mst_in,xxg.getMstpd());
			}

			// The overall analysis row has no lv_ image, so only the row itself is hidden.
			if(xxg.getZhduan() == null || "".equals(xxg.getZhduan())){
				ll_xxg_zhduan.setVisibility(View.GONE);
			}else{
				tv_zhduan.setText(xxg.getZhduan());
				setImageView(tv_zhduan_in,xxg.getZhduanpd());
			}

		}else{
			ll_rep_xinxueguan.setVisibility(View.GONE);
		}

		// Only the two ly fields come from the Vision object. The jz and jzds fields on both sides
		// are always cleared to ''.
		if(dzsl != null){
			tv_lefteye_ly.setText(dzsl.getLeftEye() == null ? "":dzsl.getLeftEye());
			tv_lefteye_jz.setText("");
			tv_lefteye_jzds.setText("");
			tv_righteye_ly.setText(dzsl.getRightEye() == null ? "":dzsl.getRightEye());
			tv_righteye_jz.setText("");
			tv_righteye_jzds.setText("");
		}else{
			ll_rep_vision.setVisibility(View.GONE);
		}

		// Body composition fills the value texts, the range texts and the iv_ arrow images. It
		// also passes BMI and percent body fat to myView and builds the pie chart. Without this
		// sub-report, the whole ll_rep_rtcf section is hidden.
		if(tbInBody != null){
			tv_weiget.setText(tbInBody.getWeight() == null ? "" : tbInBody.getWeight());
			// The range text is built by concatenation: a min of 50.1 and a max of 67.8 give
			// [50.1-67.8]. Protein and mineral ranges below use the same form.
			setTextView(b_weight, "["+tbInBody.getWeightMin()+"-"+tbInBody.getWeightMax()+"]");
			setImageView(iv_weight,tbInBody.getWeightpd());
			tv_fatfreemass.setText(tbInBody.getFatFreeMass() == null ? "" : tbInBody.getFatFreeMass());
			// Fat-free mass, body-fat mass, water, BMI and percent body fat take a ready-made Bz
			// range string instead of separate Min and Max values.
			b_fatfreemass.setText(tbInBody.getFatFreeMassBz() == null ? "" : tbInBody.getFatFreeMassBz());
			setImageView(iv_fatfreemass,tbInBody.getFatFreeMasspd());
			tv_softleanmass.setText(tbInBody.getSoftLeanMass() == null ? "" : tbInBody.getSoftLeanMass());
			setImageView(iv_softleanmass,tbInBody.getSoftLeanMasspd());
			tv_mineral.setText(tbInBody.getMineral() == null ? "" : tbInBody.getMineral());
			setTextView(b_mineral, "["+tbInBody.getMineralMin()+"-"+tbInBody.getMineralMax()+"]");
			setImageView(iv_mineral,tbInBody.getMineralpd());
			tv_bodyfatmass.setText(tbInBody.getBodyFatMass() == null ? "" : tbInBody.getBodyFatMass());
			b_bodyfatmass.setText(tbInBody.getBodyFatMassBz() == null ? "" : tbInBody.getBodyFatMassBz());
			setImageView(iv_bodyfatmass,tbInBody.getBodyFatMasspd());
			tv_totalbodywater.setText(tbInBody.getTotalBodyWater() == null ? "" : tbInBody.getTotalBodyWater());
			b_totalbodywater.setText(tbInBody.getTotalBodyWaterBz() == null ? "" : tbInBody.getTotalBodyWaterBz());
			setImageView(iv_totalbodywater,tbInBody.getTotalBodyWaterpd());
			tv_protein.setText(tbInBody.getProtein() == null ? "" : tbInBody.getProtein());
			setTextView(b_protein, "["+tbInBody.getProteinMin()+"-"+tbInBody.getProteinMax()+"]");
			setImageView(iv_protein,tbInBody.getProteinpd());
			tv_extracellularfluid.setText(tbInBody.getExtraCellularFluid()==null? "":tbInBody.getExtraCellularFluid());
			tv_intracellularfluid.setText(tbInBody.getIntraCellularFluid()==null? "":tbInBody.getIntraCellularFluid());

			// pbfs and bmis are never null, so myView always receives strings, '' when the value
			// is missing.
			final String pbfs= tbInBody.getPercentBodyFat()==null? "":tbInBody.getPercentBodyFat();
			final String bmis= tbInBody.getBMI()==null? "":tbInBody.getBMI();
			myView.setInfo(pbfs, bmis);

			tv_bmi.setText(tbInBody.getBMI() == null ? "":tbInBody.getBMI());
			b_bmi.setText(tbInBody.getBMIBz() == null ? "":tbInBody.getBMIBz());
			setImageView(iv_bmi,tbInBody.getBMIpd());
			tv_percentbodyfat.setText(tbInBody.getPercentBodyFat() == null ? "":tbInBody.getPercentBodyFat());

			b_percentbodyfat.setText(tbInBody.getPercentBodyFatBz() == null ? "":tbInBody.getPercentBodyFatBz());
			setImageView(iv_percentbodyfat,tbInBody.getPercentBodyFatpd());
			// Waist-hip ratio, basal metabolism, energy use and impedance get value text only;
			// their b_ and iv_ views are not set here.
			tv_whr.setText(tbInBody.getWHR() == null ? "" : tbInBody.getWHR());
			tv_bmr.setText(tbInBody.getBMR() == null ? "" : tbInBody.getBMR());
			tv_tec.setText(tbInBody.getTotalEnergyConsumption() == null ? "" : tbInBody.getTotalEnergyConsumption());
			tv_Impedance.setText(tbInBody.getImpedance() == null ? "" : tbInBody.getImpedance());


			tbInBody.getWeight();
			String bodyfats= tbInBody.getPercentBodyFat();
			String softlean= tbInBody.getSoftLeanMass();
			// These lines overwrite texts set above: a null percent body fat or soft lean mass now
			// reads 0 instead of ''. bmis is already non-null, so tv_bmi keeps its earlier text.
			tv_bmi.setText(bmis==null?"0":bmis);
			tv_percentbodyfat.setText(bodyfats==null?"0":bodyfats);
			tv_softleanmass.setText(softlean==null?"0":softlean);

			tbInBody.getWeightMax();
			tbInBody.getBMIMax();
			tbInBody.getPercentBodyFatMax();
			tbInBody.getSoftLeanMassMax();

			tbInBody.getWeightMin();
			tbInBody.getBMIMin();
			tbInBody.getPercentBodyFatMin();
			tbInBody.getSoftLeanMassMin();

			// Segment soft-lean-mass values for the arms, legs and trunk, each '' when null.
			tv_las.setText(tbInBody.getLeftArmSoftLeanMass() == null ? "" : tbInBody.getLeftArmSoftLeanMass());
			tv_lls.setText(tbInBody.getLeftLegSoftLeanMass() == null ? "" : tbInBody.getLeftLegSoftLeanMass());
			tv_ras.setText(tbInBody.getRigtArmSoftLeanMass() == null ? "" : tbInBody.getRigtArmSoftLeanMass());
			tv_rls.setText(tbInBody.getRigtLegSoftLeanMass() == null ? "" : tbInBody.getRigtLegSoftLeanMass());
			tv_asl.setText(tbInBody.getAdbominalSoftLeanMass() == null ? "" : tbInBody.getAdbominalSoftLeanMass());

			// The chart slices, in fixed order: water, protein, mineral, fat mass. PieSlice parses
			// each value, so a null or empty one becomes 0, and a non-numeric one throws
			// NumberFormatException here.
			list = new ArrayList<PieSlice>();
			list.add(new PieSlice("身体水分", tbInBody.getTotalBodyWater()));
			list.add(new PieSlice("蛋白质", tbInBody.getProtein()));
			list.add(new PieSlice("无机盐", tbInBody.getMineral()));
			list.add(new PieSlice("体脂肪量", tbInBody.getBodyFatMass()));



			// getValues copies list into the static arrays that Example4 reads, so it must run
			// before Example4. The new panel is added to course_viewflipper each time this branch
			// runs.
			getValues();
			chartPanel = new ChartPanel(MedicalReportActivity.this);
			chartPanel.setChart(Example4());
			course_viewflipper.addView(chartPanel);
		}else{
			ll_rep_rtcf.setVisibility(View.GONE);
		}
		
		// Mental stress: raw values go through setTextView. b_pjxl is chosen from the pd code, and
		// the other b_ labels are graded by getValue.
		if(jsyl != null){
			setTextView(tv_pjxl,jsyl.getPJXL());
			setTextView(tv_zzsjxthx,jsyl.getZZSJXTHX());
			setTextView(tv_zzsjxtph,jsyl.getZZSJXTPH());
			setTextView(tv_kynl,jsyl.getKYNL());
			setTextView(tv_ylzs,jsyl.getYLZS());
			setTextView(tv_plzs,jsyl.getPLZS());
			setTextView(tv_xlwdx,jsyl.getXLWDX());
			setTextView(tv_ycxl,jsyl.getYCXL());
			setTextView(tv_stylzs,jsyl.getSTYLZS());
			
			// PJXLpd "1", "0" and "2" each map to a fixed label. Any other value, null included,
			// leaves b_pjxl unchanged.
			if("1".equals(jsyl.getPJXLpd())){
				setTextView(b_pjxl, "正常");
			}else if("0".equals(jsyl.getPJXLpd())){
				setTextView(b_pjxl, "偏低");
			}else if("2".equals(jsyl.getPJXLpd())){
				setTextView(b_pjxl, "偏高");
			}
			// getValue parses the raw value with Float.valueOf. A null value yields "", and a
			// non-numeric one throws NumberFormatException. Types
			// "KYNL" and "XLWDX" match no branch in getValue and always yield "".
			setTextView(b_zzsjxthx, getValue("ZZSJXTHX",jsyl.getZZSJXTHX()));
			setTextView(b_zzsjxtph, getValue("ZZSJXTPH",jsyl.getZZSJXTPH()));
			setTextView(b_kynl, getValue("KYNL",jsyl.getKYNL()));
			setTextView(b_ylzs, getValue("YLZS",jsyl.getYLZS()));
			setTextView(b_plzs, getValue("PLZS",jsyl.getPLZS()));
			setTextView(b_xlwdx, getValue("XLWDX",jsyl.getXLWDX()));
			
		}else{
			ll_rep_jsyl.setVisibility(View.GONE);
		}

	}
	/**
	 * 返回页面时刷新个人信息
	 */
	@Override
	protected void onRestart() {
		// Runs before super.onRestart, so the header is rewritten from the currently stored
		// customer each time this screen comes back to the front.
		setCustmoerInfo();
		super.onRestart();
	}

	/**
	 * 获取个人信息设置界面
	 */
	private void setCustmoerInfo(){
		// With no stored customer, this only starts LoginActivity with type "report". This
		// activity stays open, and its header keeps whatever it showed before.
		if(Config.getTbCustomer(MedicalReportActivity.this) == null){
			Intent intent = new Intent(MedicalReportActivity.this,LoginActivity.class);
			intent.putExtra("type", "report");
			startActivity(intent);
			MedicalReportActivity.this.overridePendingTransition(R.anim.inputo, R.anim.outtoup);
		}else{
			TbCustomer tbCustomer = Config.getTbCustomer(MedicalReportActivity.this);
			tv_name.setText(tbCustomer.getName() == null || "".equals(tbCustomer.getName()) ? "" : tbCustomer.getName());
			tv_age.setText(tbCustomer.getAge() == null || "".equals(tbCustomer.getAge()) ? "" : tbCustomer.getAge());
			tv_sex.setText(tbCustomer.getSex() == null || "".equals(tbCustomer.getSex()) ? "" : tbCustomer.getSex());
			// The ID is passed through IDCardUtil.convertIDCard before display. The raw ID is
			// still the key of the photo cache below.
			String idcard = IDCardUtil.convertIDCard(tbCustomer.getID());
			tv_idcard.setText(idcard);
			if(tbCustomer.getBirthday() == null || "".equals(tbCustomer.getBirthday())){
				tv_bir.setText("");
			}else{
				tv_bir.setText(tbCustomer.getBirthday());
			}
			// DataUtils.formatDate reformats the report date from yyyy-MM-dd HH:mm:ss to
			// yyyy-MM-dd, dropping the time part.
			if(reportDate == null || "".equals(reportDate)){
				tv_report_time.setText("");
			}else{
				String recorddate = DataUtils.formatDate(reportDate, "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
				tv_report_time.setText(recorddate);
			}

			// The photo is a Base64 string decoded into a Bitmap. It is cached in Config.iconCache
			// under the customer ID as a SoftReference, so the system can reclaim the bitmap under
			// memory pressure, and it is then decoded again.
			if(tbCustomer != null && tbCustomer.getImage()!= null) {
				if(Config.iconCache.containsKey(tbCustomer.getID())){
					SoftReference<Bitmap> softref = Config.iconCache.get(tbCustomer.getID());
					if(softref != null){
						Bitmap bitmap = softref.get();
						// A cleared soft reference falls through to a fresh decode, whose Bitmap
						// replaces the cache entry.
						if(bitmap != null){
							ivPhoto.setImageBitmap(bitmap);
						}else{
							// Android's Base64.decode throws IllegalArgumentException on malformed
							// input, and that exception is not caught here.
							byte[] baseByte = Base64.decode(tbCustomer.getImage().toString(), Base64.DEFAULT);
							Bitmap p = BitmapFactory.decodeByteArray(baseByte, 0, baseByte.length);				
							// A decode that yields no Bitmap leaves both the photo view and the
							// cache untouched.
							if(p != null){
								ivPhoto.setImageBitmap(p);
								Config.iconCache.put(tbCustomer.getID(), new SoftReference<Bitmap>(p));
							}
						}
					}
				}else{
					byte[] baseByte = Base64.decode(tbCustomer.getImage().toString(), Base64.DEFAULT);
					Bitmap bitmap = BitmapFactory.decodeByteArray(baseByte, 0, baseByte.length);				
					if(bitmap != null){
						ivPhoto.setImageBitmap(bitmap);
						Config.iconCache.put(tbCustomer.getID(), new SoftReference<Bitmap>(bitmap));
					}

				}

			}
		}
	}

	/**
	 * Builds a ReportListParam with operation type 103, the stored customer's ID and the test id.
	 * It sends the request to Config.hut_Url through a GsonServlet that parses a MedicalReport,
	 * and turns off the servlet's own dialog in favour of a loading dialog created here. A
	 * non-null result is stored in medicalReport before message 0 is sent; a null result sends
	 * message 1. onResponseEnd dismisses the dialog. A customer must be stored in Config for the
	 * request to be built.
	 */
	private void getData(String ssid, String testid, String pointname) {
		ReportListParam req = new ReportListParam();
		req.setOperType("103");
		req.setSsid(Config.getTbCustomer(MedicalReportActivity.this).getID());
		req.setTestId(testid);

		GsonServlet<ReportListParam, MedicalReport> hospitallistServlet = new GsonServlet<ReportListParam, MedicalReport>(
				MedicalReportActivity.this);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, MedicalReport.class);
		hospitallistServlet.setShowDialog(false);
		progressDialog = ViewUtil.createLoadingDialog(this, "努力加载中..");

		hospitallistServlet
		.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportListParam, MedicalReport>() {

			@Override
			public void onResponseEndErr(ReportListParam commonReq,
					MedicalReport commonRes, String errmsg, int responseCode) {

			}

			@Override
			public void onResponseEndSuccess(ReportListParam commonReq,
					MedicalReport result, String errmsg, int responseCode) {
				// The field must be set before message 0 is sent, because handleMessage calls
				// showData, which reads medicalReport straight away.
				if(result != null){
					medicalReport = result;
					mHandler.sendEmptyMessage(0);
				}else{
					mHandler.sendEmptyMessage(1);
				}

			}

			@Override
			public void onResponseEnd(ReportListParam commonReq,
					MedicalReport commonRes, boolean result, String errmsg, int responseCode) {
				// Dismisses the loading dialog created in getData, whatever result flag this
				// callback receives.
				if(progressDialog != null){
					progressDialog.dismiss();
				}

			}
		});
	}

	//饼状图数据源

	static ChartColor[] color = { GraphicsProvider
			.getColor(ChartColor.GREEN),
			GraphicsProvider.getColor(ChartColor.YELLOW),
			GraphicsProvider.getColor(ChartColor.BLUE),
			GraphicsProvider.getColor(ChartColor.RED),
			GraphicsProvider.getColor(ChartColor.CYAN),
			GraphicsProvider.getColor(ChartColor.SKYBLUE),
			GraphicsProvider.getColor(ChartColor.PINK),
			GraphicsProvider.getColor(ChartColor.BLUEVIOLET), };

	static int[] labelColor = { 0xFF00FFFF, 0xFF0000FF, 0xFF00FF00, 0xFFFFFF00,
		0xFFFF0000, Color.parseColor("#00CCFF"), Color.parseColor("#ffc0cb"),
		Color.parseColor("#ff0ccf") };

	/**
	 * Copies list into four parallel static arrays of equal length: labels, values, a FillStyle
	 * built from color[i], and a gap flag that is true for every slice except the last. color
	 * holds eight entries, so the list may have at most eight slices; showData builds four.
	 */
	public void getValues() {
		valueList = new double[list.size()];
		gapsValueList = new boolean[list.size()];
		fillStyle_color = new FillStyle[list.size()];
		labellist = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			labellist[i] = list.get(i).getDoor();
			valueList[i] = list.get(i).getTotal();
			fillStyle_color[i] = new FillStyle(color[i]);
			if (i < list.size() - 1) {
				gapsValueList[i] = true;
			}
		}
	}

	/**
	 * Static, so every instance of this activity shares it. showData replaces it just before
	 * getValues reads it.
	 */
	static List<PieSlice> list;

	/**
	 * One pie slice: a label and a numeric value parsed from text. A null or empty text leaves
	 * total at 0.0. Any other text goes to Double.parseDouble, so "12.5" gives 12.5 and a
	 * non-numeric string throws NumberFormatException.
	 */
	class PieSlice {
		String door;
		double total;

		public PieSlice(String door, String total) {
			this.door = door;
			if(total != null && !"".equals(total)){
				this.total = Double.parseDouble(total);
			}
		}

		public String getDoor() {
			return door;
		}

		public void setDoor(String door) {
			this.door = door;
		}

		public double getTotal() {
			return total;
		}

		public void setTotal(double total) {
			this.total = total;
		}
	}

	/**
	 * Parallel arrays written by getValues and read by Example4. Being static, they are shared
	 * across instances and hold whatever getValues last wrote.
	 */
	static double[] valueList;
	static boolean[] gapsValueList;
	static FillStyle[] fillStyle_color;
	static String[] labellist;

	/**
	 * Stops the chart's updater before the activity is torn down. chartPanel, or its chart, may be
	 * null when the report had no body-composition data.
	 */
	@Override
	protected void onDestroy() {
		if(chartPanel != null){
			if(chartPanel.getChart() != null){
				chartPanel.getChart().stopUpdater();
			}
		}
		super.onDestroy();
	}

	/**
	 * Builds a 3D pie chart from the static arrays that getValues fills, so getValues must run
	 * first. Slices carry percentage labels joined by black lines, with black borders, a vertical
	 * legend and an empty title. The chart is 400 units high and as wide as the full default
	 * display.
	 */
	public Chart Example4() {
		PieDataSerie data1 = new PieDataSerie(valueList, fillStyle_color,
				gapsValueList, labellist);
		data1.valueFont = GraphicsProvider.getFont("Arial", ChartFont.PLAIN, 22);

		Legend l = new Legend(null);

		Title title = new Title("");

		PiePlotter plot = new PiePlotter();
		plot.effect3D = true;
		plot.border = new LineStyle(1, GraphicsProvider
				.getColor(ChartColor.BLACK), 1);
		data1.textDistanceToCenter = 2;
		plot.labelFormat = "#PERCENTAGE#"; // Show percentages

		plot.labelLine = new LineStyle(1, GraphicsProvider
				.getColor(ChartColor.BLACK), 3);

		Chart chart = new Chart(title, plot, null, null);
		chart.legend = l;

		chart.layout = 1;
		chart.topMargin = 1E-7;

		chart.showTips = true;

		l.verticalLayout = true;
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		int width = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();

		chart.addSerie(data1);
		chart.setHeight(400);
		chart.setWidth(width);
		return chart;
	}

	/**
	 * Sets a down or up arrow as the right compound drawable for pd "1" or "3". Any other value,
	 * or null, leaves the view's drawables unchanged. The left, top and bottom slots are cleared
	 * to null whenever an arrow is set.
	 */
	private void setImageView(TextView view,String src){
		Drawable drawable = null;
		if(src != null){
			if(src.equals("1")){
				drawable= getResources().getDrawable(R.drawable.down_jiantou); 
			}else if(src.equals("3")){
				drawable= getResources().getDrawable(R.drawable.up_jiantou);
			}
		}
		if(drawable != null){
			/// 这一步必须要做,否则不会显示. 
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			view.setCompoundDrawables(null, null, drawable, null);
		}

	}
	
	/**
	 * Uses the same codes as the TextView overload, but the arrow becomes the view's background. A
	 * non-null code other than "1" or "3" makes the view INVISIBLE, keeping its space in the
	 * layout, and null leaves the view untouched.
	 */
	private void setImageView(ImageView view,String src){
		if(src != null){
			if(src.equals("1")){
				view.setBackgroundResource(R.drawable.down_jiantou);
			}else if(src.equals("3")){
				view.setBackgroundResource(R.drawable.up_jiantou);
			}else{
				view.setVisibility(View.INVISIBLE);
			}
		}
	}
	/**
	 * 显示个人信息的popView
	 * @param src
	 */
	public void initmPopupWindowView(String src,String age,String sex,String shengri ,String shengfen) {


		// 获取自定义布局文件的视图
		View customView = getLayoutInflater().inflate(
				R.layout.popview_content_bro, null, false);
		// A full-screen, focusable popup is built anew on every call. It replaces the previous
		// reference, so only the latest popup can be dismissed through the field.
		popupwindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupwindow.setBackgroundDrawable(dw);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击窗口外边窗口消失
		popupwindow.setOutsideTouchable(true);
		// 设置此参数获得焦点，否则无法点击
		popupwindow.setFocusable(true);
		// Touching the popup's root view dismisses the popup and drops the reference. Returning
		// false leaves the event unconsumed.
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
		// The cancel button dismisses the popup the same way, only while it is still showing.
		Button bt_no = (Button) customView.findViewById(R.id.bt_no);
		bt_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
			}
		});
		// These locals shadow the header fields of the same names. They are the popup's own views,
		// so the header texts are not changed.
		TextView  tv_name =(TextView) customView.findViewById(R.id.tv_name);
		TextView  tv_age =(TextView) customView.findViewById(R.id.tv_age);
		TextView  tv_sex =(TextView) customView.findViewById(R.id.tv_sex);
		TextView  tv_shengri =(TextView) customView.findViewById(R.id.tv_shengri);
		TextView  tv_shenfen =(TextView) customView.findViewById(R.id.tv_shenfen);
		setTextView(tv_name, src);
		setTextView(tv_age, age);
		setTextView(tv_sex, sex);
		setTextView(tv_shengri, shengri);
		setTextView(tv_shenfen, shengfen);

	}

	/**
	 * Writes src to view, using '' for null; a null view is skipped without error.
	 */
	private void setTextView(TextView view ,String src){
		if(view != null){
			view.setText(src == null ? "" : src);
		}
	}
	
	/**
	 * Back finishes this screen with the same animation pair as btn_back and returns true, so the
	 * system does not handle the key again. Any other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean isBack = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.outtoup_finish,
					R.anim.inputo_finish);
			isBack = true;
		}else{
			isBack = super.onKeyDown(keyCode, event);
		}
		return isBack;
	}
	
	/**
	 * Maps a reading to a grade by fixed bands. For ZZSJXTHX and XLWD, the bands are [50,70),
	 * [70,90), [90,110), [110,130) and 130 up, with lower bounds inclusive; below 50 yields "",
	 * and 95 falls in [90,110). For PLZS and YLZS, the bands run with upper bounds inclusive: up
	 * to 70, (70,90], (90,110], (110,130], above 130, so 70 takes the first band and 70.5 the
	 * second. ZZSJXTPH uses three bands: up to 50, (50,100], above 100.
	 */
	public static String getValue(String type, String value){
		String result = "";
		if(value == null){
			return result;
		}
		if("XLWD".equals(type) || "ZZSJXTHX".equals(type)){
			// A parsed value of NaN fails every comparison in its branch and leaves result as "".
			Float fv = Float.valueOf(value);
			if(fv >= 50 && fv < 70){
				result = "极差";
			}else if(fv >= 70 && fv < 90){
				result = "差";
			}else if(fv >= 90 && fv < 110){
				result = "正好";
			}else if(fv >= 110 && fv < 130){
				result = "好";
			}else if(fv >= 130){
				result = "优";
			}
		}else if("PLZS".equals(type) || "YLZS".equals(type)){
			Float fv = Float.valueOf(value);
			if(fv <= 70){
				result = "优";
			}else if(fv > 70 && fv <= 90){
				result = "好";
			}else if(fv > 90 && fv <= 110){
				result = "正常";
			}else if(fv > 110 && fv <= 130){
				result = "差";
			}else if(fv > 130){
				result = "极差";
			}
		}else if("ZZSJXTPH".equals(type)){
			Float fv = Float.valueOf(value);
			if(fv <= 50){
				result = "平衡";
			}else if(fv > 50 && fv <= 100){
				result = "不平衡";
			}else if(fv > 100){
				result = "极不平衡";
			}
		}
		
		return result;
		
	}

}
