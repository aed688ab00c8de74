/*
 * Shows a bone-density result next to two bar charts. onCreateView builds two fixed series against
 * fixed axis labels and passes the same TestObj to both chart views. It then binds the result
 * views. If setDate supplied a BoneMineralDensity record beforehand, it copies the record's fields
 * into text views and highlights one of three image views based on the ZSCORE value. The chart
 * content comes from the arrays in this class, not from the record.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensity;
import com.selmeria.tyhealth.view.XYDate;
import com.selmeria.tyhealth.view.chars.TestObj;
import com.selmeria.tyhealth.view.chars.ZhuCharsManyView;
import com.selmeria.tyhealth.view.chars.ZhuCharsStaticManyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 骨密度
 * **/
public class GmdFragment extends Fragment {
	
	/**
	 * Passed with the chart data to ZhuCharsManyView.setInfo.
	 */
	private int  dengfen = 2;
	private String[] x = {"数字医疗", "企业发展部", "系统事业部集成事业部", "电子政务", "商务领航", "产品方案部" };
	/**
	 * Y-axis labels run from 100 down to 0 in steps of 20.
	 */
	private String[] y = {"100", "80", "60", "40", "20", "0" };
	/**
	 * Each series has six values, the same count as the x labels, one value per label.
	 */
	private String[] xyDate1 = {"60","78","90","60","70","80"};
	private String[] xyDate2 = {"80","70","80","80","90","60"};
	
	
	
	private ZhuCharsManyView healthView;
	private ZhuCharsStaticManyView healthStaticView;
	private TextView tv_tlb;
	private TextView  tv_kdcssjz;
	private TextView tv_gzsszs;
	private TextView tv_dcclwc;
	private TextView tv_cssd;
	private TextView tv_tz;
	private TextView tv_crb;
	private TextView tv_zz;
	
	/**
	 * Set by setDate and read only while onCreateView runs.
	 */
	private BoneMineralDensity tbbmd;
	private ImageView iv_zc;
	private ImageView iv_gzjs;
	private ImageView iv_gzss;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gmd_layout, null);
		
		healthView = (ZhuCharsManyView) view.findViewById(R.id.healthView);
		
		healthStaticView = (ZhuCharsStaticManyView) view.findViewById(R.id.healthStaticView);

		List<XYDate> dates = new ArrayList<XYDate>();

		dates.add(new XYDate(xyDate1, true));
		dates.add(new XYDate(xyDate2, true));
		// The same object feeds both the scrolling and the static chart view.
		TestObj heigetObj = new TestObj(y, x, dates, "部门健康柱状图", true);
		healthView.setInfo(heigetObj,dengfen);
		healthStaticView.setInfo(heigetObj,"(骨密度)","");
		initView(view);
		// Runs after initView because it writes into the views that initView looks up.
		setViewDate();
		
		return view;
	}
	

	private void setViewDate() {
		if(tbbmd!=null){
			setTextView(tv_tlb, tbbmd.getAGE_MATCHED());
			setTextView(tv_kdcssjz, tbbmd.getBUA());
			setTextView(tv_gzsszs, tbbmd.getOI());
			setTextView(tv_dcclwc, tbbmd.getOPR());
			setTextView(tv_cssd, tbbmd.getSOS());
			setTextView(tv_tz, tbbmd.getTSCORE());
			setTextView(tv_crb, tbbmd.getYOUNG_ADULT());
			setTextView(tv_zz, tbbmd.getZSCORE());
			
			// Only ZSCORE decides which image is highlighted.
			setImage(tbbmd.getZSCORE());
		}
	}
	
	private void setZSCORE(){
		
	}

	private void setImage(String src) {
		if (src == null) {
			return;
		}
		try {
			
			// The score is scaled by 10 so the bands compare against -10 and -25. For example,
			// "-0.5" becomes -5 and highlights iv_zc, "-1.8" becomes -18 and highlights iv_gzjs,
			// and "-2.5" becomes -25 and highlights iv_gzss.
			float vluse = Float.parseFloat(src)*10;
			if(vluse>=-10){  //正常
				iv_zc.setBackgroundColor(Color.GRAY);
			}else if(-25<vluse&&vluse<-10){ //少
				iv_gzjs.setBackgroundColor(Color.GRAY);
			}else if(vluse<=-25){
				iv_gzss.setBackgroundColor(Color.GRAY);
			}
		} catch (NumberFormatException e) {
			// A non-numeric score leaves all three images unchanged; only the stack trace is
			// printed.
			e.printStackTrace();
		}
	}

	private void initView(View view) {

		tv_tlb = (TextView) view.findViewById(R.id.tv_tlb);
		tv_kdcssjz = (TextView) view.findViewById(R.id.tv_kdcssjz);
		tv_gzsszs = (TextView) view.findViewById(R.id.tv_gzsszs);
		tv_dcclwc = (TextView) view.findViewById(R.id.tv_dcclwc);
		tv_cssd = (TextView) view.findViewById(R.id.tv_cssd);
		tv_tz = (TextView) view.findViewById(R.id.tv_tz);
		tv_crb = (TextView) view.findViewById(R.id.tv_crb);
		tv_zz = (TextView) view.findViewById(R.id.tv_zz);
		
		iv_zc = (ImageView) view.findViewById(R.id.iv_zc);
		iv_gzjs = (ImageView) view.findViewById(R.id.iv_gzjs);
		iv_gzss = (ImageView) view.findViewById(R.id.iv_gzss);
	}
	/**
	 * Only stores the record; it must be called before the view is created for the values to
	 * appear.
	 */
	public void setDate(BoneMineralDensity tbbmd){
		this.tbbmd = tbbmd;
	}

	/**
	 * A null text view is skipped, and null text becomes "".
	 */
	private void setTextView(TextView textView, String src) {
		if(textView!=null){
			textView.setText(src == null ? "" : src);
		}
	}

}
