/*
 * Shows a person's cardiovascular measurement records: a bottom gallery picks one record, whose
 * values and up/down trend arrows fill a grid of rows. A second three-item gallery picks which
 * metric feeds the PulseRateView chart. The data enters only through the public setVluse,
 * setVluseCi and setVluseNn methods. Each of these stores the record list and rebuilds three
 * parallel arrays (chart times, values, dates) that the chart reads. onCreateView checks that
 * stored list once, so a caller must hand over the records before the view is created, or the
 * no-data text is shown instead. Tapping any value row opens a full-screen popup with the row's
 * title, its shown value and a reference text.
 */
package com.selmeria.tyhealth.activity.hut;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.JkjgGalleryAdapter;
import com.selmeria.tyhealth.adapter.hut.CardiovascularAdapter;
import com.selmeria.tyhealth.entity.hut.Cardiovascular;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.view.PulseRateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment holding every row's text, arrow and container views as fields, so the record-selection
 * listener can fill them and onClick can read back what is shown.
 */
@SuppressLint("NewApi")
public class CardiovascularFragment extends Fragment implements View.OnClickListener{
	/**
	 * Root view inflated in onCreateView; onClick also looks up the popup anchor through it, so it
	 * must be set before any row can be tapped.
	 */
	private View view;
	/**
	 * Value text per metric, filled from the selected record by setTextView; onClick copies the
	 * current text into the popup, so the popup shows whatever the last selected record put there.
	 */
	private TextView tv_pp;
	private TextView tv_msp;
	private TextView tv_mdp;
	private TextView tv_map;
	private TextView tv_ac;
	private TextView tv_ccp;
	private TextView tv_blk;
	private TextView tv_fek;
	private TextView tv_tpr;
	private TextView tv_spr;
	private TextView tv_ver;
	private TextView tv_pawp;
	private TextView tv_par;
	private TextView tv_pap;
	private TextView tv_bv;
	private TextView tv_n;
	private TextView tv_nr;
	private TextView tv_mhr;
	private TextView tv_mrt;
	private TextView tv_mst;
	private TextView tv_zhduan;
	private TextView tv_nn;
	private TextView tv_pr ;
	private TextView tv_sv;
	private TextView tv_co;
	private TextView tv_si ;
	private TextView tv_ci;
	private TextView tv_vpe;
	private TextView tv_ewk;
	private TextView tv_hoi;
	private TextView tv_hov;
	private TextView tv_lvwi;
	private TextView tv_cmbr;
	private TextView tv_cmbv;
	private TextView tv_cmbn;
	private TextView tv_svr;
	private TextView tv_rsvr;
	/**
	 * Trend arrow per metric, set from the record's matching flag by setImageView.
	 */
	private ImageView iv_pr ;
	private ImageView iv_sv;
	private ImageView iv_co;
	private ImageView iv_si ;
	private ImageView iv_ci;
	private ImageView iv_vpe;
	private ImageView iv_ewk;
	private ImageView iv_hoi;
	private ImageView iv_hov;
	private ImageView iv_lvwi;
	private ImageView iv_cmbr;
	private ImageView iv_cmbv;
	private ImageView iv_cmbn;
	private ImageView iv_svr;
	private ImageView iv_rsvr;
	private ImageView iv_pp;
	private ImageView iv_msp;
	private ImageView iv_mdp;
	private ImageView iv_map;
	private ImageView iv_ac;
	private ImageView iv_ccp;
	private ImageView iv_blk;
	private ImageView iv_fek;
	private ImageView iv_tpr;
	private ImageView iv_spr;
	private ImageView iv_ver;
	private ImageView iv_pawp;
	private ImageView iv_par;
	private ImageView iv_pap;
	private ImageView iv_bv;
	private ImageView iv_n;
	private ImageView iv_nr;
	private ImageView iv_mhr;
	private ImageView iv_mrt;
	private ImageView iv_mst;
	private ImageView iv_zhduan;
	private ImageView iv_nn;
	/**
	 * Tappable row per metric; every one is registered with this fragment as click listener and
	 * handled in onClick by its view id.
	 */
	private LinearLayout ll_pr ;
	private LinearLayout ll_sv;
	private LinearLayout ll_co;
	private LinearLayout ll_si ;
	private LinearLayout ll_ci;
	private LinearLayout ll_vpe;
	private LinearLayout ll_ewk;
	private LinearLayout ll_hoi;
	private LinearLayout ll_hov;
	private LinearLayout ll_lvwi;
	private LinearLayout ll_cmbr;
	private LinearLayout ll_cmbv;
	private LinearLayout ll_cmbn;
	private LinearLayout ll_svr;
	private LinearLayout ll_rsvr;
	private LinearLayout ll_pp;
	private LinearLayout ll_msp;
	private LinearLayout ll_mdp;
	private LinearLayout ll_map;
	private LinearLayout ll_ac;
	private LinearLayout ll_ccp;
	private LinearLayout ll_blk;
	private LinearLayout ll_fek;
	private LinearLayout ll_tpr;
	private LinearLayout ll_spr;
	private LinearLayout ll_ver;
	private LinearLayout ll_pawp;
	private LinearLayout ll_par;
	private LinearLayout ll_pap;
	private LinearLayout ll_bv;
	private LinearLayout ll_n;
	private LinearLayout ll_nr;
	private LinearLayout ll_mhr;
	private LinearLayout ll_mrt;
	private LinearLayout ll_mst;
	private LinearLayout ll_zhduan;
	private LinearLayout ll_nn;
	/**
	 * Container of the chart area: hidden when there are no records, and used as the anchor when
	 * showing the popup.
	 */
	private LinearLayout ll_xyt;
	/**
	 * No-data text, shown only when the record list is null or empty at view creation.
	 */
	private TextView tv_no;
	/**
	 * Records set only by the setVluse methods; gallery positions index straight into this list,
	 * so its order must match the record adapter's items.
	 */
	private List<Cardiovascular> cardiovasculars;
	/**
	 * Adapter of the record gallery; created only when records exist.
	 */
	private CardiovascularAdapter adapter;

	/**
	 * The popup currently built; replaced by every initmPopupWindowView call and set to null when
	 * the popup is dismissed.
	 */
	private PopupWindow popupwindow;
	
	/**
	 * Chart fed with the three parallel arrays built below.
	 */
	private PulseRateView pulseRateView;
	
	/**
	 * Per-record detection date reformatted as yy-MM-dd, same index as the record list.
	 */
	private String[] xnDate;
	
	/**
	 * Per-record value of the metric picked in the metric gallery; a null value becomes an empty
	 * string.
	 */
	private String[] GzssDate;
	
	/**
	 * Per-record detection time reformatted as HH:mm, same index as the record list.
	 */
	private String[] XmDate;
    
    /**
     * Adapter of the metric gallery, used to highlight the picked item.
     */
    private JkjgGalleryAdapter galleryAdapter ;

	/**
	 * Builds the view, wires the metric gallery, finds every row view, registers row clicks, and,
	 * when records exist, sets up the record gallery whose selection fills all rows.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflating with a null root drops the layout root's own layout params; the fragment
		// manager attaches the returned view.
		view = inflater.inflate(R.layout.cardiovascular, null);
		
		// Metric gallery: its position picks which record field the chart plots.
		Gallery ga = (Gallery) view.findViewById(R.id.ga);
	    // The listener reads galleryAdapter when a selection happens, not now, so assigning that
	    // field a few lines further down is in time.
	    ga.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Highlights the picked metric before the chart data is rebuilt.
					galleryAdapter.setSelectItem(position);
						// Positions follow the label order added below: 0 plots getSi, 1 getCi, 2
						// getNn. Any other position rebuilds nothing and re-sends the previous
						// arrays.
						if(position == 0){
							// Passing the field back in keeps the same list and only rebuilds the
							// three arrays from it.
							setVluse(cardiovasculars);
						}else if(position == 1){
							setVluseCi(cardiovasculars);
						}else if(position == 2){
							setVluseNn(cardiovasculars);
						}
						// The chart is handed the new times, values and dates together so their
						// indexes stay aligned.
						pulseRateView.setInfo(XmDate,GzssDate,xnDate);
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
	    
	    // Label order must match the position checks in the listener above; reordering these needs
	    // the same change there.
	    List<String> dates = new ArrayList<>();
		dates.add("心搏指数");
		dates.add("心脏指数");
		dates.add("血液粘度");
		
		galleryAdapter = new JkjgGalleryAdapter(dates, getActivity());
		ga.setAdapter(galleryAdapter);
		
		// The chart container and the no-data text are toggled below according to whether records
		// exist.
		ll_xyt = (LinearLayout) view.findViewById(R.id.ll_xyt);
		tv_no = (TextView) view.findViewById(R.id.tv_no);
		
		pulseRateView = (PulseRateView) view.findViewById(R.id.pulseRateView);
		// First chart fill uses whatever arrays the last setVluse call built; the fields stay null
		// if none has run yet.
		pulseRateView.setInfo(XmDate,GzssDate,xnDate);
		
		iv_pr = (ImageView) view.findViewById(R.id.iv_pr);
		iv_sv = (ImageView) view.findViewById(R.id.iv_sv);
		iv_co = (ImageView) view.findViewById(R.id.iv_co);
		iv_si = (ImageView) view.findViewById(R.id.iv_si);
		iv_ci = (ImageView) view.findViewById(R.id.iv_ci);
		iv_vpe = (ImageView) view.findViewById(R.id.iv_vpe);
		iv_ewk = (ImageView) view.findViewById(R.id.iv_ewk);
		iv_hoi = (ImageView) view.findViewById(R.id.iv_hoi);
		iv_hov = (ImageView) view.findViewById(R.id.iv_hov);
		iv_lvwi = (ImageView) view.findViewById(R.id.iv_lvwi);
		iv_cmbr = (ImageView) view.findViewById(R.id.iv_cmbr);
		iv_cmbv = (ImageView) view.findViewById(R.id.iv_cmbv);
		iv_cmbn = (ImageView) view.findViewById(R.id.iv_cmbn);
		iv_svr = (ImageView) view.findViewById(R.id.iv_svr);
		iv_rsvr = (ImageView) view.findViewById(R.id.iv_rsvr);
		iv_pp = (ImageView) view.findViewById(R.id.iv_pp);
		iv_msp = (ImageView) view.findViewById(R.id.iv_msp);
		iv_mdp = (ImageView) view.findViewById(R.id.iv_mdp);
		iv_map = (ImageView) view.findViewById(R.id.iv_map);
		iv_ac = (ImageView) view.findViewById(R.id.iv_ac);
		iv_ccp = (ImageView) view.findViewById(R.id.iv_ccp);
		iv_blk = (ImageView) view.findViewById(R.id.iv_blk);
		iv_fek = (ImageView) view.findViewById(R.id.iv_fek);
		iv_tpr = (ImageView) view.findViewById(R.id.iv_tpr);
		iv_spr = (ImageView) view.findViewById(R.id.iv_spr);
		iv_ver = (ImageView) view.findViewById(R.id.iv_ver);
		iv_pawp = (ImageView) view.findViewById(R.id.iv_pawp);
		iv_par = (ImageView) view.findViewById(R.id.iv_par);
		iv_pap = (ImageView) view.findViewById(R.id.iv_pap);
		iv_bv = (ImageView) view.findViewById(R.id.iv_bv);
		iv_n = (ImageView) view.findViewById(R.id.iv_n);
		iv_nr = (ImageView) view.findViewById(R.id.iv_nr);
		iv_mhr = (ImageView) view.findViewById(R.id.iv_mhr);
		iv_mrt = (ImageView) view.findViewById(R.id.iv_mrt);
		iv_mst = (ImageView) view.findViewById(R.id.iv_mst);
		iv_zhduan = (ImageView) view.findViewById(R.id.iv_zhduan);
		iv_nn = (ImageView) view.findViewById(R.id.iv_nn);
		
		tv_pr = (TextView) view.findViewById(R.id.tv_pr);
		tv_sv = (TextView) view.findViewById(R.id.tv_sv);
		tv_co = (TextView) view.findViewById(R.id.tv_co);
		tv_si = (TextView) view.findViewById(R.id.tv_si);
		tv_ci = (TextView) view.findViewById(R.id.tv_ci);
		tv_vpe = (TextView) view.findViewById(R.id.tv_vpe);
		tv_ewk = (TextView) view.findViewById(R.id.tv_ewk);
		tv_hoi = (TextView) view.findViewById(R.id.tv_hoi);
		tv_hov = (TextView) view.findViewById(R.id.tv_hov);
		tv_lvwi = (TextView) view.findViewById(R.id.tv_lvwi);
		tv_cmbr = (TextView) view.findViewById(R.id.tv_cmbr);
		tv_cmbv = (TextView) view.findViewById(R.id.tv_cmbv);
		tv_cmbn = (TextView) view.findViewById(R.id.tv_cmbn);
		tv_svr = (TextView) view.findViewById(R.id.tv_svr);
		tv_rsvr = (TextView) view.findViewById(R.id.tv_rsvr);
		tv_pp = (TextView) view.findViewById(R.id.tv_pp);
		tv_msp = (TextView) view.findViewById(R.id.tv_msp);
		tv_mdp = (TextView) view.findViewById(R.id.tv_mdp);
		tv_map = (TextView) view.findViewById(R.id.tv_map);
		tv_ac = (TextView) view.findViewById(R.id.tv_ac);
		tv_ccp = (TextView) view.findViewById(R.id.tv_ccp);
		tv_blk = (TextView) view.findViewById(R.id.tv_blk);
		tv_fek = (TextView) view.findViewById(R.id.tv_fek);
		tv_tpr = (TextView) view.findViewById(R.id.tv_tpr);
		tv_spr = (TextView) view.findViewById(R.id.tv_spr);
		tv_ver = (TextView) view.findViewById(R.id.tv_ver);
		tv_pawp = (TextView) view.findViewById(R.id.tv_pawp);
		tv_par = (TextView) view.findViewById(R.id.tv_par);
		tv_pap = (TextView) view.findViewById(R.id.tv_pap);
		tv_bv = (TextView) view.findViewById(R.id.tv_bv);
		tv_n = (TextView) view.findViewById(R.id.tv_n);
		tv_nr = (TextView) view.findViewById(R.id.tv_nr);
		tv_mhr = (TextView) view.findViewById(R.id.tv_mhr);
		tv_mrt = (TextView) view.findViewById(R.id.tv_mrt);
		tv_mst = (TextView) view.findViewById(R.id.tv_mst);
		tv_zhduan = (TextView) view.findViewById(R.id.tv_zhduan);
		tv_nn = (TextView) view.findViewById(R.id.tv_nn);
		
		ll_pr = (LinearLayout) view.findViewById(R.id.ll_pr);
		ll_sv = (LinearLayout) view.findViewById(R.id.ll_sv);
		ll_co = (LinearLayout) view.findViewById(R.id.ll_co);
		ll_si = (LinearLayout) view.findViewById(R.id.ll_si);
		ll_ci = (LinearLayout) view.findViewById(R.id.ll_ci);
		ll_vpe = (LinearLayout) view.findViewById(R.id.ll_vpe);
		// Each row's click listener is set right after that row is found, since the call needs the
		// field already assigned.
		ll_pr.setOnClickListener(this);
		ll_sv.setOnClickListener(this);
		ll_co.setOnClickListener(this);
		ll_si.setOnClickListener(this);
		ll_ci.setOnClickListener(this);
		ll_vpe.setOnClickListener(this);
		ll_ewk = (LinearLayout) view.findViewById(R.id.ll_ewk);
		ll_hoi = (LinearLayout) view.findViewById(R.id.ll_hoi);
		ll_hov = (LinearLayout) view.findViewById(R.id.ll_hov);
		ll_lvwi = (LinearLayout) view.findViewById(R.id.ll_lvwi);
		ll_cmbr = (LinearLayout) view.findViewById(R.id.ll_cmbr);
		ll_cmbv = (LinearLayout) view.findViewById(R.id.ll_cmbv);
		ll_cmbv.setOnClickListener(this);
		ll_cmbr.setOnClickListener(this);
		ll_lvwi.setOnClickListener(this);
		ll_hov.setOnClickListener(this);
		ll_hoi.setOnClickListener(this);
		ll_ewk.setOnClickListener(this);
		ll_cmbn = (LinearLayout) view.findViewById(R.id.ll_cmbn);
		ll_svr = (LinearLayout) view.findViewById(R.id.ll_svr);
		ll_rsvr = (LinearLayout) view.findViewById(R.id.ll_rsvr);
		ll_pp = (LinearLayout) view.findViewById(R.id.ll_pp);
		ll_msp = (LinearLayout) view.findViewById(R.id.ll_msp);
		ll_mdp = (LinearLayout) view.findViewById(R.id.ll_mdp);
		ll_mdp.setOnClickListener(this);
		ll_msp.setOnClickListener(this);
		ll_pp.setOnClickListener(this);
		ll_rsvr.setOnClickListener(this);
		ll_svr.setOnClickListener(this);
		ll_cmbn.setOnClickListener(this);
		ll_map = (LinearLayout) view.findViewById(R.id.ll_map);
		ll_ac = (LinearLayout) view.findViewById(R.id.ll_ac);
		ll_ccp = (LinearLayout) view.findViewById(R.id.ll_ccp);
		ll_blk = (LinearLayout) view.findViewById(R.id.ll_blk);
		ll_fek = (LinearLayout) view.findViewById(R.id.ll_fek);
		ll_tpr = (LinearLayout) view.findViewById(R.id.ll_tpr);
		ll_tpr.setOnClickListener(this);
		ll_fek.setOnClickListener(this);
		ll_blk.setOnClickListener(this);
		ll_ccp.setOnClickListener(this);
		ll_ac.setOnClickListener(this);
		ll_map.setOnClickListener(this);
		ll_spr = (LinearLayout) view.findViewById(R.id.ll_spr);
		ll_ver = (LinearLayout) view.findViewById(R.id.ll_ver);
		ll_pawp = (LinearLayout) view.findViewById(R.id.ll_pawp);
		ll_par = (LinearLayout) view.findViewById(R.id.ll_par);
		ll_pap = (LinearLayout) view.findViewById(R.id.ll_pap);
		ll_bv = (LinearLayout) view.findViewById(R.id.ll_bv);
		ll_bv.setOnClickListener(this);
		ll_pap.setOnClickListener(this);
		ll_par.setOnClickListener(this);
		ll_pawp.setOnClickListener(this);
		ll_ver.setOnClickListener(this);
		ll_spr.setOnClickListener(this);
		ll_n = (LinearLayout) view.findViewById(R.id.ll_n);
		ll_nr = (LinearLayout) view.findViewById(R.id.ll_nr);
		ll_mhr = (LinearLayout) view.findViewById(R.id.ll_mhr);
		ll_mrt = (LinearLayout) view.findViewById(R.id.ll_mrt);
		ll_mst = (LinearLayout) view.findViewById(R.id.ll_mst);
		ll_zhduan = (LinearLayout) view.findViewById(R.id.ll_zhduan);
		ll_nn = (LinearLayout) view.findViewById(R.id.ll_nn);
		ll_n.setOnClickListener(this);
		ll_nr.setOnClickListener(this);
		ll_mhr.setOnClickListener(this);
		ll_mrt.setOnClickListener(this);
		ll_mst.setOnClickListener(this);
		ll_zhduan.setOnClickListener(this);
		ll_nn.setOnClickListener(this);
		
		// Null and empty lists are treated alike: the chart area is hidden, the no-data text
		// shown, and the record gallery is left without adapter or listener.
		if(cardiovasculars == null || cardiovasculars.size() <=0){
			ll_xyt.setVisibility(View.GONE);
			tv_no.setVisibility(View.VISIBLE);
		}else{
			ll_xyt.setVisibility(View.VISIBLE);
			tv_no.setVisibility(View.GONE);
		// Record gallery built over the same list the rows are filled from.
		adapter = new CardiovascularAdapter(getActivity(), cardiovasculars);
		Gallery gallery = (Gallery) view.findViewById(R.id.gallery);
		gallery.setAdapter(adapter);
		// Starts on the last item the adapter reports; with 5 records that is index 4.
		gallery.setSelection(adapter.getCount() - 1);
		// With this off, selection callbacks fire only once a fling settles, so the many row
		// updates do not run for every item passed over.
		gallery.setCallbackDuringFling(false);

		// Fires for the initial selection above and for each later one; it fills every row from
		// the chosen record.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Marks the chosen item in the adapter before the rows are refilled.
				adapter.setSelectItem(position);
					// The position is used as a list index directly, which relies on the adapter
					// listing records in list order.
					Cardiovascular cardiovascular = cardiovasculars.get(position);
					// A null entry leaves all rows showing the previously selected record.
					if (cardiovascular != null) {
						// Arrows come from the record's flag getters; setImageView leaves an arrow
						// untouched when its flag is null, so an arrow can keep the last record's
						// state.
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
						// The nn arrow is driven by getNn, the same getter that fills the nn text
						// below.
						setImageView(iv_nn, cardiovascular.getNn());
						
						// Texts come from the value getters; a null value becomes an empty string,
						// so rows are cleared rather than left stale.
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
						// The zhduan row shows getResult rather than a getter named after it.
						setTextView(tv_zhduan, cardiovascular.getResult());
						setTextView(tv_nn, cardiovascular.getNn());
					}
				}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		}
		// Returned whether or not records exist; only the record gallery setup depends on the
		// data.
		return view;
	}
	
	 /**
	  * Stores the list and builds the chart arrays with getSi values; a null list is stored but
	  * leaves the arrays as they were.
	  */
	 public void setVluse(List<Cardiovascular> cardiovasculars){
		 this.cardiovasculars = cardiovasculars;
		 if(cardiovasculars!=null){
			 // All three arrays get the list's length, so index i in each refers to record i; for
			 // 3 records each array has 3 slots.
			 xnDate = new String[cardiovasculars.size()];
			 GzssDate = new String[cardiovasculars.size()];
			 XmDate = new String[cardiovasculars.size()];
			 for (int i = 0; i < cardiovasculars.size(); i++) {
				 Cardiovascular obj = cardiovasculars.get(i);
				 // A null value becomes an empty string so the chart never receives null entries
				 // in this array.
				 GzssDate[i] = obj.getSi() == null ? "" : obj.getSi();
				 // The detection time is read as yyyy/MM/dd HH:mm:ss and written out as HH:mm for
				 // the chart's time labels.
				 XmDate[i] = DataUtils.formatDate(obj.getDateDetection(),"yyyy/MM/dd HH:mm:ss", "HH:mm");
				 // Same source time, written out as yy-MM-dd for the chart's date labels.
				 xnDate[i] = DataUtils.formatDate(obj.getDateDetection(),"yyyy/MM/dd HH:mm:ss", "yy-MM-dd");
			}
		 }
	 }
	 
	 /**
	  * Same as setVluse, but the plotted value is getCi; picked by metric gallery position 1.
	  */
	 public void setVluseCi(List<Cardiovascular> cardiovasculars){
		 this.cardiovasculars = cardiovasculars;
		 if(cardiovasculars!=null){
			 xnDate = new String[cardiovasculars.size()];
			 GzssDate = new String[cardiovasculars.size()];
			 XmDate = new String[cardiovasculars.size()];
			 for (int i = 0; i < cardiovasculars.size(); i++) {
				 Cardiovascular obj = cardiovasculars.get(i);
				 // A null getCi value becomes an empty string, as in setVluse.
				 GzssDate[i] = obj.getCi() == null ? "" : obj.getCi();
				 XmDate[i] = DataUtils.formatDate(obj.getDateDetection(),"yyyy/MM/dd HH:mm:ss", "HH:mm");
				 xnDate[i] = DataUtils.formatDate(obj.getDateDetection(),"yyyy/MM/dd HH:mm:ss", "yy-MM-dd");
			}
		 }
	 }
	 
	 /**
	  * Same as setVluse, but the plotted value is getNn; picked by metric gallery position 2.
	  */
	 public void setVluseNn(List<Cardiovascular> cardiovasculars){
		 this.cardiovasculars = cardiovasculars;
		 if(cardiovasculars!=null){
			 xnDate = new String[cardiovasculars.size()];
			 GzssDate = new String[cardiovasculars.size()];
			 XmDate = new String[cardiovasculars.size()];
			 for (int i = 0; i < cardiovasculars.size(); i++) {
				 Cardiovascular obj = cardiovasculars.get(i);
				 // A null getNn value becomes an empty string, as in setVluse.
				 GzssDate[i] = obj.getNn() == null ? "" : obj.getNn();
				 XmDate[i] = DataUtils.formatDate(obj.getDateDetection(),"yyyy/MM/dd HH:mm:ss", "HH:mm");
				 xnDate[i] = DataUtils.formatDate(obj.getDateDetection(),"yyyy/MM/dd HH:mm:ss", "yy-MM-dd");
			}
		 }
	 }

	/**
	 * Handles taps on the value rows only; each case builds a fresh popup and shows it.
	 */
	@Override
	public void onClick(View v) {
		// The clicked view's id selects the row; ids not listed fall to the empty default.
		switch (v.getId()) {
		case R.id.ll_pr:
			// Popup gets the row title string, the value text as currently shown, and the matching
			// reference string.
			initmPopupWindowView(getString(R.string.pr), tv_pr.getText().toString(),getString(R.string.v_pr));
			// The anchor view only supplies the window to attach to; Gravity.CENTER with zero
			// offsets centres the full-screen popup on it.
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_sv:
			initmPopupWindowView(getString(R.string.sv), tv_sv.getText().toString(),getString(R.string.v_sv));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_co:
			initmPopupWindowView(getString(R.string.co), tv_co.getText().toString(),getString(R.string.v_co));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_si:
			initmPopupWindowView(getString(R.string.si), tv_si.getText().toString(),getString(R.string.v_si));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_ci:
			initmPopupWindowView(getString(R.string.ci), tv_ci.getText().toString(),getString(R.string.v_ci));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_vpe:
			initmPopupWindowView(getString(R.string.vpe), tv_vpe.getText().toString(),getString(R.string.v_vpe));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_ewk:
			initmPopupWindowView(getString(R.string.ewk), tv_ewk.getText().toString(),getString(R.string.v_ewk));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_hoi:
			initmPopupWindowView(getString(R.string.hoi), tv_hoi.getText().toString(),getString(R.string.v_hoi));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_hov:
			initmPopupWindowView(getString(R.string.hov), tv_hov.getText().toString(),getString(R.string.v_hov));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_lvwi:
			initmPopupWindowView(getString(R.string.lvwi), tv_lvwi.getText().toString(),getString(R.string.v_lvwi));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_cmbr:
			initmPopupWindowView(getString(R.string.cmbr), tv_cmbr.getText().toString(),getString(R.string.v_cmbr));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_cmbv:
			initmPopupWindowView(getString(R.string.cmbv), tv_cmbv.getText().toString(),getString(R.string.v_cmbv));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_cmbn:
			initmPopupWindowView(getString(R.string.cmbn), tv_cmbn.getText().toString(),getString(R.string.v_cmbn));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_svr:
			// This row passes an empty reference text, so the popup's reference field is cleared.
			initmPopupWindowView(getString(R.string.svr), tv_svr.getText().toString(),"");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_rsvr:
			initmPopupWindowView(getString(R.string.rsvr), tv_rsvr.getText().toString(),getString(R.string.v_rsvr));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_pp:
			initmPopupWindowView(getString(R.string.pp), tv_pp.getText().toString(),getString(R.string.v_pp));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_msp:
			initmPopupWindowView(getString(R.string.msp), tv_msp.getText().toString(),getString(R.string.v_msp));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_mdp:
			initmPopupWindowView(getString(R.string.mdp), tv_mdp.getText().toString(),getString(R.string.v_mdp));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_map:
			initmPopupWindowView(getString(R.string.map), tv_map.getText().toString(),getString(R.string.v_map));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_ac:
			initmPopupWindowView(getString(R.string.ac), tv_ac.getText().toString(),getString(R.string.v_ac));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_ccp:
			initmPopupWindowView(getString(R.string.ccp), tv_ccp.getText().toString(),getString(R.string.v_ccp));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_blk:
			initmPopupWindowView(getString(R.string.blk), tv_blk.getText().toString(),getString(R.string.v_blk));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_fek:
			initmPopupWindowView(getString(R.string.fek), tv_fek.getText().toString(),getString(R.string.v_fek));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_tpr:
			initmPopupWindowView(getString(R.string.tpr), tv_tpr.getText().toString(),getString(R.string.v_tpr));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_spr:
			initmPopupWindowView(getString(R.string.spr), tv_spr.getText().toString(),getString(R.string.v_spr));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_ver:
			initmPopupWindowView(getString(R.string.ver), tv_ver.getText().toString(),getString(R.string.v_ver));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_pawp:
			initmPopupWindowView(getString(R.string.pawp), tv_pawp.getText().toString(),getString(R.string.v_pawp));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_par:
			initmPopupWindowView(getString(R.string.par), tv_par.getText().toString(),getString(R.string.v_par));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_pap:
			initmPopupWindowView(getString(R.string.pap), tv_pap.getText().toString(),getString(R.string.v_pap));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_bv:
			initmPopupWindowView(getString(R.string.bv), tv_bv.getText().toString(),getString(R.string.v_bv));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_n:
			initmPopupWindowView(getString(R.string.n), tv_n.getText().toString(),getString(R.string.v_n));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_nr:
			initmPopupWindowView(getString(R.string.nr), tv_nr.getText().toString(),getString(R.string.v_nr));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_mhr:
			initmPopupWindowView(getString(R.string.mhr), tv_mhr.getText().toString(),getString(R.string.v_mhr));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_mrt:
			initmPopupWindowView(getString(R.string.mrt), tv_mrt.getText().toString(),getString(R.string.v_mrt));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_mst:
			initmPopupWindowView(getString(R.string.mst), tv_mst.getText().toString(),getString(R.string.v_mst));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_nn:
			initmPopupWindowView(getString(R.string.nn), tv_nn.getText().toString(),getString(R.string.v_nn));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_zhduan:
			// This row also passes an empty reference text.
			initmPopupWindowView(getString(R.string.zhduan), tv_zhduan.getText().toString(),"");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		default:
			break;
		}

	}
	

 /**
  * Builds a new full-screen popup with the given title, value and reference text and stores it in
  * popupwindow; it does not show it, so callers must call showAtLocation right after. Because each
  * call replaces the field, a popup dismissed and nulled earlier does not stop the next tap from
  * working.
  */
 public void initmPopupWindowView(String name,String src,String vlues) {
			
			// 获取自定义布局文件popview_item_car.xml的视图
			View customView = getActivity().getLayoutInflater().inflate(
					R.layout.popview_item_car, null, false);
			// 创建全屏的PopupWindow实例
			popupwindow = new PopupWindow(customView,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			// 设置动画效果
			popupwindow.setAnimationStyle(R.style.AnimBottoms);
			ColorDrawable dw = new ColorDrawable(0xB0000000);
			popupwindow.setBackgroundDrawable(dw);

			// 设置PopupWindow的背景
			popupwindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置PopupWindow是否能响应外部点击事件
			popupwindow.setOutsideTouchable(true);
			// 设置PopupWindow是否能响应点击事件
			popupwindow.setFocusable(true);
			// A touch that reaches the popup's root view dismisses it.
			customView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// The null and isShowing check keeps a second touch after dismissal from
					// calling dismiss on a cleared field.
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
						// Clearing the field drops the dismissed popup; the next row tap creates a
						// new one.
						popupwindow = null;
					}
					// Returning false leaves the touch unconsumed, so the view's normal touch
					// handling still runs.
					return false;
				}
			});
			// 点击按钮关闭弹窗
			Button bt_no = (Button) customView.findViewById(R.id.bt_no);

			// The close button dismisses the popup the same way as a touch on the root.
			bt_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same guard as the touch listener, since both paths can dismiss the same
					// popup.
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
				}
				
			});
		
		// Text views come from the new popup layout, so they are looked up again on every call.
		TextView tv_text = (TextView) customView.findViewById(R.id.tv_text);
		TextView tv_fruit = (TextView) customView.findViewById(R.id.tv_fruit);
		TextView tv_referenc = (TextView) customView.findViewById(R.id.tv_referenc);
		// Value, title and reference are set through setTextView, which turns a null into an empty
		// string.
		setTextView(tv_fruit, src);
		setTextView(tv_text, name);
		setTextView(tv_referenc,vlues);
		
	}
	/**
	 * Null-safe setter: a null string clears the text instead of failing.
	 */
	private void setTextView(TextView view, String src) {
		view.setText(src == null ? "" : src);
	}

	/**
	 * Maps a trend flag string to arrow visibility and image; the flag is compared as text, so a
	 * value such as "01" counts as other.
	 */
	private void setImageView(ImageView view, String src) {
		// A null flag changes nothing, so the arrow keeps whatever the previously selected record
		// set.
		if (src != null) {
			if (src.equals("1")) {
				// 返回值为1时显示向下箭头
				view.setVisibility(View.VISIBLE);
				// The image is set as the background, not the image source.
				view.setBackgroundResource(R.drawable.down_jiantou);
			} else if (src.equals("3")) {
				// 返回值为3时显示向上箭头
				view.setVisibility(View.VISIBLE);
				// Also set as background, matching the down arrow.
				view.setBackgroundResource(R.drawable.up_jiantou);
			}else{
				// INVISIBLE keeps the arrow's space in the layout, so the row does not shift when
				// arrows appear or vanish.
				view.setVisibility(View.INVISIBLE);// 其他值时隐藏箭头
			}
		}
	}

}
