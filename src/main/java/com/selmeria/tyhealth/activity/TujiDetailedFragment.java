/*
 * Shows one gallery image. It reads the media path that the pager adapter stored under "arg",
 * inflates a single-image layout and has FinalBitmap load Config.down_cms plus that path into the
 * ImageView.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.utils.Config;

import net.tsz.afinal.FinalBitmap;

public class TujiDetailedFragment extends Fragment{
    private FinalBitmap fb;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		String title = getArguments().getString("arg");
		// A FinalBitmap instance is created each time the view is built.
		fb = FinalBitmap.create(getActivity());
		View contextView = inflater.inflate(R.layout.tuji_fragment, container, false);
		ImageView iv_a = (ImageView) contextView.findViewById(R.id.iv_a);
		// 加载图片
		fb.display(iv_a, Config.down_cms + title);

		return contextView;
	}
}
