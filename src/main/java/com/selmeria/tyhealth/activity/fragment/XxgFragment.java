/*
 * Fills a cardiovascular results screen from a Cardiovascular object. For each metric the layout
 * has a row (ll_), an arrow image (iv_) and a text (tv_) that share one key such as pr or svr.
 * setDate stores the object, and onCreateView looks up the views and then calls showDate, so the
 * object must be set before the view is created. showDate writes each metric's value through
 * setTextView and its flag through setImageView, which turns the flag into an up or down arrow or
 * hides the arrow.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.Cardiovascular;

/**
 * 心血管系检测结果
 */
public class XxgFragment extends Fragment{
	/**
	 * These are the row containers, one per metric key, each found by the id with the same suffix.
	 */
	private LinearLayout ll_pr,ll_sv,ll_co,ll_si,ll_ci,ll_vpe,ll_ewk,ll_hoi,ll_hov,ll_lvwi,ll_cmbr,ll_cmbv,ll_cmbn,
	ll_svr,ll_rsvr,ll_pp,ll_msp,ll_mdp,ll_map,ll_ac,ll_ccp,ll_blk,ll_fek,ll_tpr,ll_spr,ll_ver,ll_pawp,
	ll_par,ll_pap,ll_bv,ll_n,ll_nr,ll_mhr,ll_mrt,ll_mst,ll_zhduan,ll_nn;
	/**
	 * These are the arrow images, one per metric; setImageView sets their drawable and visibility
	 * from the metric's flag string.
	 */
	private ImageView iv_pr,iv_sv,iv_co,iv_si,iv_ci,iv_vpe,iv_ewk,iv_hoi,iv_hov,iv_lvwi,iv_cmbr,iv_cmbv,iv_cmbn
	,iv_svr,iv_rsvr,iv_pp,iv_msp,iv_mdp,iv_map,iv_ac,iv_ccp,iv_blk,iv_fek,iv_tpr,iv_spr,iv_ver,iv_pawp
	,iv_par,iv_pap,iv_bv,iv_n,iv_nr,iv_mhr,iv_mrt,iv_mst,iv_zhduan,iv_nn;
	/**
	 * These are the value texts, one per metric; showDate fills them from the matching getter, and
	 * a null value shows as an empty string.
	 */
	private TextView tv_pr,tv_sv,tv_co,tv_si,tv_ci,tv_vpe,tv_ewk,tv_hoi,tv_hov,tv_lvwi,tv_cmbr,tv_cmbv,tv_cmbn
	,tv_svr,tv_rsvr,tv_pp,tv_msp,tv_mdp,tv_map,tv_ac,tv_ccp,tv_blk,tv_fek,tv_tpr,tv_spr,tv_ver,tv_pawp
	,tv_par,tv_pap,tv_bv,tv_n,tv_nr,tv_mhr,tv_mrt,tv_mst,tv_zhduan,tv_nn;
	
	/**
	 * Set through setDate and read only by showDate; while it is null, showDate leaves every view
	 * as the layout defines it.
	 */
	private Cardiovascular cardiovascular;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with no parent; the fragment manager attaches the returned view
		// to the container.
		View view = inflater.inflate(R.layout.xxg_layout, null);
		// findViewById returns null if an id is absent from xxg_layout; setTextView skips a null
		// view, but setImageView needs a non-null one whenever its flag is not null.
		iv_pr=(ImageView) view.findViewById(R.id.iv_pr);
		iv_sv=(ImageView) view.findViewById(R.id.iv_sv);
		iv_co=(ImageView) view.findViewById(R.id.iv_co);
		iv_si=(ImageView) view.findViewById(R.id.iv_si);
		iv_ci=(ImageView) view.findViewById(R.id.iv_ci);
		iv_vpe=(ImageView) view.findViewById(R.id.iv_vpe);
		iv_ewk=(ImageView) view.findViewById(R.id.iv_ewk);
		iv_hoi=(ImageView) view.findViewById(R.id.iv_hoi);
		iv_hov=(ImageView) view.findViewById(R.id.iv_hov);
		iv_lvwi=(ImageView) view.findViewById(R.id.iv_lvwi);
		iv_cmbr=(ImageView) view.findViewById(R.id.iv_cmbr);
		iv_cmbv=(ImageView) view.findViewById(R.id.iv_cmbv);
		iv_cmbn=(ImageView) view.findViewById(R.id.iv_cmbn);
		iv_svr=(ImageView) view.findViewById(R.id.iv_svr);
		iv_rsvr=(ImageView) view.findViewById(R.id.iv_rsvr);
		iv_pp=(ImageView) view.findViewById(R.id.iv_pp);
		iv_msp=(ImageView) view.findViewById(R.id.iv_msp);
		iv_mdp=(ImageView) view.findViewById(R.id.iv_mdp);
		iv_map=(ImageView) view.findViewById(R.id.iv_map);
		iv_ac=(ImageView) view.findViewById(R.id.iv_ac);
		iv_ccp=(ImageView) view.findViewById(R.id.iv_ccp);
		iv_blk=(ImageView) view.findViewById(R.id.iv_blk);
		iv_fek=(ImageView) view.findViewById(R.id.iv_fek);
		iv_tpr=(ImageView) view.findViewById(R.id.iv_tpr);
		iv_spr=(ImageView) view.findViewById(R.id.iv_spr);
		iv_ver=(ImageView) view.findViewById(R.id.iv_ver);
		iv_pawp=(ImageView) view.findViewById(R.id.iv_pawp);
		iv_par=(ImageView) view.findViewById(R.id.iv_par);
		iv_pap=(ImageView) view.findViewById(R.id.iv_pap);
		iv_bv=(ImageView) view.findViewById(R.id.iv_bv);
		iv_n=(ImageView) view.findViewById(R.id.iv_n);
		iv_nr=(ImageView) view.findViewById(R.id.iv_nr);
		iv_mhr=(ImageView) view.findViewById(R.id.iv_mhr);
		iv_mrt=(ImageView) view.findViewById(R.id.iv_mrt);
		iv_mst=(ImageView) view.findViewById(R.id.iv_mst);
		iv_zhduan=(ImageView) view.findViewById(R.id.iv_zhduan);
		iv_nn=(ImageView) view.findViewById(R.id.iv_nn);
		
		tv_pr=(TextView) view.findViewById(R.id.tv_pr);
		tv_sv=(TextView) view.findViewById(R.id.tv_sv);
		tv_co=(TextView) view.findViewById(R.id.tv_co);
		tv_si=(TextView) view.findViewById(R.id.tv_si);
		tv_ci=(TextView) view.findViewById(R.id.tv_ci);
		tv_vpe=(TextView) view.findViewById(R.id.tv_vpe);
		tv_ewk=(TextView) view.findViewById(R.id.tv_ewk);
		tv_hoi=(TextView) view.findViewById(R.id.tv_hoi);
		tv_hov=(TextView) view.findViewById(R.id.tv_hov);
		tv_lvwi=(TextView) view.findViewById(R.id.tv_lvwi);
		tv_cmbr=(TextView) view.findViewById(R.id.tv_cmbr);
		tv_cmbv=(TextView) view.findViewById(R.id.tv_cmbv);
		tv_cmbn=(TextView) view.findViewById(R.id.tv_cmbn);
		tv_svr=(TextView) view.findViewById(R.id.tv_svr);
		tv_rsvr=(TextView) view.findViewById(R.id.tv_rsvr);
		tv_pp=(TextView) view.findViewById(R.id.tv_pp);
		tv_msp=(TextView) view.findViewById(R.id.tv_msp);
		tv_mdp=(TextView) view.findViewById(R.id.tv_mdp);
		tv_map=(TextView) view.findViewById(R.id.tv_map);
		tv_ac=(TextView) view.findViewById(R.id.tv_ac);
		tv_ccp=(TextView) view.findViewById(R.id.tv_ccp);
		tv_blk=(TextView) view.findViewById(R.id.tv_blk);
		tv_fek=(TextView) view.findViewById(R.id.tv_fek);
		tv_tpr=(TextView) view.findViewById(R.id.tv_tpr);
		tv_spr=(TextView) view.findViewById(R.id.tv_spr);
		tv_ver=(TextView) view.findViewById(R.id.tv_ver);
		tv_pawp=(TextView) view.findViewById(R.id.tv_pawp);
		tv_par=(TextView) view.findViewById(R.id.tv_par);
		tv_pap=(TextView) view.findViewById(R.id.tv_pap);
		tv_bv=(TextView) view.findViewById(R.id.tv_bv);
		tv_n=(TextView) view.findViewById(R.id.tv_n);
		tv_nr=(TextView) view.findViewById(R.id.tv_nr);
		tv_mhr=(TextView) view.findViewById(R.id.tv_mhr);
		tv_mrt=(TextView) view.findViewById(R.id.tv_mrt);
		tv_mst=(TextView) view.findViewById(R.id.tv_mst);
		tv_zhduan=(TextView) view.findViewById(R.id.tv_zhduan);
		tv_nn=(TextView) view.findViewById(R.id.tv_nn);
		
		
		ll_pr=(LinearLayout) view.findViewById(R.id.ll_pr);
		ll_sv=(LinearLayout) view.findViewById(R.id.ll_sv);
		ll_co=(LinearLayout) view.findViewById(R.id.ll_co);
		ll_si=(LinearLayout) view.findViewById(R.id.ll_si);
		ll_ci=(LinearLayout) view.findViewById(R.id.ll_ci);
		ll_vpe=(LinearLayout) view.findViewById(R.id.ll_vpe);
		ll_ewk=(LinearLayout) view.findViewById(R.id.ll_ewk);
		ll_hoi=(LinearLayout) view.findViewById(R.id.ll_hoi);
		ll_hov=(LinearLayout) view.findViewById(R.id.ll_hov);
		ll_lvwi=(LinearLayout) view.findViewById(R.id.ll_lvwi);
		ll_cmbr=(LinearLayout) view.findViewById(R.id.ll_cmbr);
		ll_cmbv=(LinearLayout) view.findViewById(R.id.ll_cmbv);
		ll_cmbn=(LinearLayout) view.findViewById(R.id.ll_cmbn);
		
		ll_svr=(LinearLayout) view.findViewById(R.id.ll_svr);
		ll_rsvr=(LinearLayout) view.findViewById(R.id.ll_rsvr);
		ll_pp=(LinearLayout) view.findViewById(R.id.ll_pp);
		ll_msp=(LinearLayout) view.findViewById(R.id.ll_msp);
		ll_mdp=(LinearLayout) view.findViewById(R.id.ll_mdp);
		ll_map=(LinearLayout) view.findViewById(R.id.ll_map);
		ll_ac=(LinearLayout) view.findViewById(R.id.ll_ac);
		ll_ccp=(LinearLayout) view.findViewById(R.id.ll_ccp);
		ll_blk=(LinearLayout) view.findViewById(R.id.ll_blk);
		ll_fek=(LinearLayout) view.findViewById(R.id.ll_fek);
		ll_tpr=(LinearLayout) view.findViewById(R.id.ll_tpr);
		ll_spr=(LinearLayout) view.findViewById(R.id.ll_spr);
		ll_ver=(LinearLayout) view.findViewById(R.id.ll_ver);
		ll_pawp=(LinearLayout) view.findViewById(R.id.ll_pawp);
		ll_par=(LinearLayout) view.findViewById(R.id.ll_par);
		ll_pap=(LinearLayout) view.findViewById(R.id.ll_pap);
		
		ll_bv=(LinearLayout) view.findViewById(R.id.ll_bv);
		ll_n=(LinearLayout) view.findViewById(R.id.ll_n);
		ll_nr=(LinearLayout) view.findViewById(R.id.ll_nr);
		ll_mhr=(LinearLayout) view.findViewById(R.id.ll_mhr);
		ll_mrt=(LinearLayout) view.findViewById(R.id.ll_mrt);
		ll_mst=(LinearLayout) view.findViewById(R.id.ll_mst);
		ll_zhduan=(LinearLayout) view.findViewById(R.id.ll_zhduan);
		ll_nn=(LinearLayout) view.findViewById(R.id.ll_nn);
		// This runs on every view creation, so a recreated view is filled again from the stored
		// object as long as setDate was called beforehand.
		showDate();
		return view;
	}
	
	public void setDate(Cardiovascular cardiovascular){
		// Only the reference is kept and nothing is redrawn here, so a call made after
		// onCreateView takes effect only when the view is next created.
		this.cardiovascular = cardiovascular;
	}
	
	private void showDate(){
		if(cardiovascular != null){
			// Flags come from the getters ending in pd; for example, a getPrpd of "3" shows the up
			// arrow beside the pr value.
			setImageView(iv_pr, cardiovascular.getPrpd());
			setImageView(iv_sv, cardiovascular.getSvpd());
			setImageView(iv_co, cardiovascular.getCopd());
			setImageView(iv_si, cardiovascular.getSipd());
			setImageView(iv_ci, cardiovascular.getCipd());
			
			setImageView(iv_vpe, cardiovascular.getVpepd());
			setImageView(iv_ewk, cardiovascular.getEwkpd());
			setImageView(iv_hoi, cardiovascular.getHoipd());
			setImageView(iv_hov, cardiovascular.getHovpd());
			setImageView(iv_lvwi, cardiovascular.getLvwipd());
			
			setImageView(iv_cmbr, cardiovascular.getCmbrpd());
			setImageView(iv_cmbv, cardiovascular.getCmbvpd());
			setImageView(iv_cmbn, cardiovascular.getCmbnpd());
			
			setImageView(iv_svr, cardiovascular.getSvrpd());
			setImageView(iv_rsvr, cardiovascular.getRsvrpd());
			setImageView(iv_pp, cardiovascular.getPppd());
			setImageView(iv_msp, cardiovascular.getMsppd());
			setImageView(iv_mdp, cardiovascular.getMdppd());
			setImageView(iv_map, cardiovascular.getMappd());
			
			setImageView(iv_ac, cardiovascular.getAcpd());
			setImageView(iv_ccp, cardiovascular.getCcppd());
			setImageView(iv_blk, cardiovascular.getBlkpd());
			setImageView(iv_fek, cardiovascular.getFekpd());
			setImageView(iv_tpr, cardiovascular.getTprpd());
			setImageView(iv_spr, cardiovascular.getSprpd());
			setImageView(iv_ver, cardiovascular.getVerpd());
			setImageView(iv_pawp, cardiovascular.getPawppd());
			setImageView(iv_par, cardiovascular.getParpd());
			setImageView(iv_pap, cardiovascular.getPappd());
			
			setImageView(iv_bv, cardiovascular.getBvpd());
			setImageView(iv_n, cardiovascular.getNpd());
			setImageView(iv_nr, cardiovascular.getNrpd());
			setImageView(iv_mhr, cardiovascular.getMhrpd());
			setImageView(iv_mrt, cardiovascular.getMrtpd());
			setImageView(iv_mst, cardiovascular.getMstpd());
			setImageView(iv_zhduan, cardiovascular.getZhduanpd());
			// The nn arrow is driven by getNn, the same string that fills tv_nn below, so it shows
			// an arrow only when that value is exactly "1" or "3".
			setImageView(iv_nn, cardiovascular.getNn());

			
			// Values are written after the arrows, and the order does not matter because the two
			// groups touch different views.
			setTextView(tv_pr, cardiovascular.getPr());
			setTextView(tv_sv, cardiovascular.getSv());
			setTextView(tv_co, cardiovascular.getCo());
			setTextView(tv_si, cardiovascular.getSi());
			setTextView(tv_ci, cardiovascular.getCi());
			
			setTextView(tv_vpe, cardiovascular.getVpe());
			setTextView(tv_ewk, cardiovascular.getEwk());
			setTextView(tv_hoi, cardiovascular.getHoi());
			setTextView(tv_hov, cardiovascular.getHov());
			setTextView(tv_lvwi, cardiovascular.getLvwi());
			
			setTextView(tv_cmbr, cardiovascular.getCmbr());
			setTextView(tv_cmbv, cardiovascular.getCmbv());
			setTextView(tv_cmbn, cardiovascular.getCmbn());
			
			setTextView(tv_svr, cardiovascular.getSvr());
			setTextView(tv_rsvr, cardiovascular.getRsvr());
			setTextView(tv_pp, cardiovascular.getPp());
			setTextView(tv_msp, cardiovascular.getMsp());
			setTextView(tv_mdp, cardiovascular.getMdp());
			setTextView(tv_map, cardiovascular.getMap());
			
			setTextView(tv_ac, cardiovascular.getAc());
			setTextView(tv_ccp, cardiovascular.getCcp());
			setTextView(tv_blk, cardiovascular.getBlk());
			setTextView(tv_fek, cardiovascular.getFek());
			setTextView(tv_tpr, cardiovascular.getTpr());
			setTextView(tv_spr, cardiovascular.getSpr());
			setTextView(tv_ver, cardiovascular.getVer());
			setTextView(tv_pawp, cardiovascular.getPawp());
			setTextView(tv_par, cardiovascular.getPar());
			setTextView(tv_pap, cardiovascular.getPap());
			
			setTextView(tv_bv, cardiovascular.getBv());
			setTextView(tv_n, cardiovascular.getN());
			setTextView(tv_nr, cardiovascular.getNr());
			setTextView(tv_mhr, cardiovascular.getMhr());
			setTextView(tv_mrt, cardiovascular.getMrt());
			setTextView(tv_mst, cardiovascular.getMst());
			// The zhduan text comes from getResult, while its arrow above comes from getZhduanpd.
			setTextView(tv_zhduan, cardiovascular.getResult());
			setTextView(tv_nn, cardiovascular.getNn());
		}
		
	}
	
	private void setTextView(TextView textView,String msg){
		// A null view is skipped without error, so an id missing from the layout just leaves that
		// metric out.
		if(textView != null){
			// Null is replaced by an empty string before setText, so a missing value shows as
			// blank text.
			if(msg == null){
				msg = "";
			}
			textView.setText(msg);
		}
	}
	// "1" 显示向下箭头，"3" 显示向上箭头，其余隐藏
	private void setImageView(ImageView tv,String msg){
		// A null flag changes nothing, so the image keeps the visibility and background it already
		// had, which is the layout's default on the first fill.
		if(msg != null){
			if(msg.equals("1")){
				// Visibility is set here as well, so a view hidden by an earlier call becomes
				// visible again when its flag is "1" or "3".
				tv.setVisibility(View.VISIBLE);
				tv.setBackgroundResource(R.drawable.down_jiantou);
			}else if(msg.equals("3")){
				tv.setVisibility(View.VISIBLE);
				tv.setBackgroundResource(R.drawable.up_jiantou);
			}else{
				tv.setVisibility(View.INVISIBLE);
			}
		}
	}
}
