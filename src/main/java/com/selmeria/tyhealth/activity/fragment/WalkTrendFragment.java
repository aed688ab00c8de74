/*
 * Shows a three-tab trend screen in which the layout's buttons choose which of three child
 * fragments fills the container_trend frame. init wires the buttons, recovers any fragments
 * already registered under the tags "trend0", "trend1" and "trend2", then selects index 0.
 * setTabSelection hides every known fragment in one transaction and either adds the chosen one the
 * first time or shows the kept instance. onClick maps each button to its index and restyles all
 * three buttons.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.selmeria.tyhealth.R;

/**
 * 步数的趋势图界面
 */
@SuppressLint("NewApi")
public class WalkTrendFragment extends Fragment implements View.OnClickListener {
	/**
	 * This is the hosting activity's fragment manager, not this fragment's child manager; it is
	 * set in init and used for the tag lookups and every transaction.
	 */
	FragmentManager fm = null;
	// 布莱切换日、月、年的trend图界面
	Button btn_trendweek, btn_trendmonth, btn_trendyears;
	// 存放切换的trend 限的容器
	FrameLayout container_trend;
	// 每天
	RunTrendday runTrendday;
	// 每年
	RunTrendyear runTrendyear;
	// 每周
	RunTrendweek runTrendweek;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mainview = inflater.inflate(R.layout.fragment_walktrend,
				container, false);
		init(mainview);
		return mainview;
	}

	private void init(View mainview) {
		fm = getActivity().getSupportFragmentManager();
		container_trend = (FrameLayout) mainview
				.findViewById(R.id.container_trend);
		btn_trendmonth = (Button) mainview.findViewById(R.id.btn_trendmonth);
		btn_trendweek = (Button) mainview.findViewById(R.id.btn_trendweek);
		btn_trendyears = (Button) mainview.findViewById(R.id.btn_trendyears);

		btn_trendyears.setOnClickListener(this);
		btn_trendweek.setOnClickListener(this);
		btn_trendmonth.setOnClickListener(this);
		// Each lookup returns null when nothing is registered under its tag, and a null field
		// makes setTabSelection create and add a new instance.
		runTrendweek = (RunTrendweek) fm.findFragmentByTag("trend0");
		runTrendday = (RunTrendday) fm.findFragmentByTag("trend1");
		runTrendyear = (RunTrendyear) fm.findFragmentByTag("trend2");
		// 进入时默认显示周界面（0周 1月 2年）
		setTabSelection(0);
	}

	private void setTabSelection(int index) {
		// 开启一个fragment事物
		FragmentTransaction transation = fm.beginTransaction();
		// Hiding all three first leaves only the fragment chosen below visible; an index outside
		// 0..2 leaves all of them hidden.
		if (runTrendyear != null) {
			transation.hide(runTrendyear);
		}
		if (runTrendweek != null) {
			transation.hide(runTrendweek);
		}
		if (runTrendday != null) {
			transation.hide(runTrendday);
		}
		switch (index) {
		case 0:
			if (runTrendweek == null) {
				runTrendweek = new RunTrendweek();
				transation.add(R.id.container_trend, runTrendweek, "trend0");
			} else {
				transation.show(runTrendweek);
			}
			break;
		// Index 1 holds the RunTrendday fragment under tag "trend1", and btn_trendmonth selects it
		// in onClick.
		case 1:
			if (runTrendday == null) {
				runTrendday = new RunTrendday();
				transation.add(R.id.container_trend, runTrendday, "trend1");
			} else {
				transation.show(runTrendday);
			}
			break;
		case 2:
			if (runTrendyear == null) {
				runTrendyear = new RunTrendyear();
				transation.add(R.id.container_trend, runTrendyear, "trend2");
			} else {
				transation.show(runTrendyear);
			}
			break;

		default:
			break;
		}
		// This commits even if the activity has already saved its state, so in that case the
		// change may be lost on restore instead of throwing.
		transation.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		// Each branch selects its tab, then gives the pressed button the trendchange background
		// with white text and the other two the trends background with red text.
		switch (v.getId()) {
		case R.id.btn_trendweek:
			setTabSelection(0);
			btn_trendyears.setBackgroundResource(R.drawable.trends);
			btn_trendyears.setTextColor(Color.RED);
			btn_trendweek.setBackgroundResource(R.drawable.trendchange);
			btn_trendweek.setTextColor(Color.WHITE);
			btn_trendmonth.setBackgroundResource(R.drawable.trends);
			btn_trendmonth.setTextColor(Color.RED);

			break;
		case R.id.btn_trendmonth:
			setTabSelection(1);
			btn_trendyears.setBackgroundResource(R.drawable.trends);
			btn_trendyears.setTextColor(Color.RED);
			btn_trendweek.setBackgroundResource(R.drawable.trends);
			btn_trendweek.setTextColor(Color.RED);
			btn_trendmonth.setBackgroundResource(R.drawable.trendchange);
			btn_trendmonth.setTextColor(Color.WHITE);

			break;
		case R.id.btn_trendyears:
			setTabSelection(2);
			btn_trendyears.setBackgroundResource(R.drawable.trendchange);
			btn_trendyears.setTextColor(Color.WHITE);
			btn_trendweek.setBackgroundResource(R.drawable.trends);
			btn_trendweek.setTextColor(Color.RED);
			btn_trendmonth.setBackgroundResource(R.drawable.trends);
			btn_trendmonth.setTextColor(Color.RED);

			break;

		default:
			break;
		}

	}

}
