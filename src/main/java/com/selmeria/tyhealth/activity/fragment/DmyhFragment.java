/*
 * Displays six readings from an ArteryHardening record in text views. The host must call setDate
 * before the view is created: onCreateView binds the views in init and then copies the values once
 * in setViewDate. A record set after that is not shown until the view is created again. With no
 * record the views keep their layout text, and a null field shows as empty text.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.ArteryHardening;

/**
 * 动脉硬化
 **/
public class DmyhFragment extends Fragment {

	private TextView tv_zcabi;
	private TextView tv_ycabi;
	
	private TextView tv_zsbxy;
	private TextView tv_ysbxy;
	private TextView tv_zzlxy;
	private TextView tv_yzlxy;
	
	/**
	 * Record to display; null until setDate is called.
	 */
	private ArteryHardening dmyh;
	private ImageView iv_zcabi;
	private ImageView iv_ycabi;
	private ImageView iv_zsbxy;
	private ImageView iv_ysbxy;
	private ImageView iv_zzlxy;
	private ImageView iv_yzlxy;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dmyh_layout, null);

		init(view);
		// Runs after init so the text view fields are bound before values are written.
		setViewDate();
		return view;
	}

	private void setViewDate() {
		if(dmyh!=null){
		  setTextView(tv_zcabi, dmyh.getF_abi_l());
		  setTextView(tv_ycabi, dmyh.getF_abi_r());
		  setTextView(tv_zsbxy, dmyh.getF_b_l());
		  setTextView(tv_ysbxy, dmyh.getF_b_R());
		  setTextView(tv_zzlxy, dmyh.getF_a_l());
		  setTextView(tv_yzlxy, dmyh.getF_a_R());
		}
	}


	private void init(View view) {
		tv_zcabi = (TextView) view.findViewById(R.id.tv_zcabi);
		tv_ycabi = (TextView) view.findViewById(R.id.tv_ycabi);
		tv_zsbxy = (TextView) view.findViewById(R.id.tv_zsbxy);
		tv_ysbxy = (TextView) view.findViewById(R.id.tv_ysbxy);
		tv_zzlxy = (TextView) view.findViewById(R.id.tv_zzlxy);
		tv_yzlxy = (TextView) view.findViewById(R.id.tv_yzlxy);
		
		iv_zcabi = (ImageView) view.findViewById(R.id.iv_zcabi);
		iv_ycabi = (ImageView) view.findViewById(R.id.iv_ycabi);
		iv_zsbxy = (ImageView) view.findViewById(R.id.iv_zsbxy);
		iv_ysbxy = (ImageView) view.findViewById(R.id.iv_ysbxy);
		iv_zzlxy = (ImageView) view.findViewById(R.id.iv_zzlxy);
		iv_yzlxy = (ImageView) view.findViewById(R.id.iv_yzlxy);
	}
	/**
	 * Only stores the record; nothing is redrawn here.
	 */
	public void setDate(ArteryHardening dmyh){
		this.dmyh = dmyh;
	}
	/**
	 * A null view is skipped, and null text becomes "" so a missing field clears the view instead
	 * of failing.
	 */
	private void setTextView(TextView view, String src) {
		if (view != null) {
			view.setText(src == null ? "" : src);
		}
	}
	
	
}
