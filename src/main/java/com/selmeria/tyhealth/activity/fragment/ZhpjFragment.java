/*
 * Shows a medical report's overall evaluation. onCreateView inflates the layout, finds the summary
 * text views and the row container, then fills them from the MedicalReport stored by setDate.
 * setDate must therefore be called before the view is created, because a later call does not
 * redraw a view that already exists.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.ExceptionEntity;
import com.selmeria.tyhealth.entity.hut.MedicalReport;

/**
 * 综合评价
 *
 */
public class ZhpjFragment extends Fragment {

	private TextView tv_jkpj, tv_yc, tv_zc, tv_cpjg;
	private LinearLayout ll_ree;
	/**
	 * Set only through setDate; if it is still null when the view is created, the text views keep
	 * their layout defaults and no rows are added.
	 */
	private MedicalReport medicalReport; // 体检报告
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zhpj_layout, null);
		// 初始化view
		intiView(view);
		// 初始化数据
		setViewDate();
		return view;
	}

	/**
	 * 填充报告数据
	 * 
	 */
	private void setViewDate() {
		if (medicalReport != null) {
			// String concatenation writes a null part as the text null; for example, score 85 and
			// level A give 您的健康综合评分为：85，您的综合评级为：A 。
			setTextView(tv_jkpj, "您的健康综合评分为：" + medicalReport.getScore()
					+ "，您的综合评级为：" + medicalReport.getLevel() + " 。");
			setTextView(tv_yc, "尤其值得关注的是您的：" + medicalReport.getWarning()
					+ "，指标有异常，应引起您的重视。");
			setTextView(tv_zc, "而您的：" + medicalReport.getNomarl() + "，指标结果正常，建议您继续保持。");
			// A null advice clears the text instead of showing the prefix followed by null.
			if(medicalReport.getAdvice() == null){
				setTextView(tv_cpjg, "");
			}else{
				setTextView(tv_cpjg, "根据您的测评结果，" + medicalReport.getAdvice());
			}
			// These eleven checks run in a fixed order, so the rows appear in that order; any
			// value that is null or empty adds no row.
			ExceptionEntity exception = medicalReport.getException();
			String bloodOxygen = exception.getBloodOxygen();
			addItemView("血氧", bloodOxygen);
			String dmyh = exception.getDmyh();
			addItemView("动脉硬化", dmyh);
			String dzsl = exception.getDzsl();
			addItemView("视力", dzsl);
			String jsyl = exception.getJsyl();
			addItemView("精神压力", jsyl);
			String tbbloodSugar = exception.getTbBloodSugar();
			addItemView("血糖", tbbloodSugar);
			String tbbmd = exception.getTbbmd();
			addItemView("骨密度", tbbmd);
			String tbHeightWeight = exception.getTbHeightWeight();
			addItemView("BMI（身高/体重）", tbHeightWeight);
			String tbInbody = exception.getTbInBody();
			addItemView("人体成分", tbInbody);
			String V_bloodpress = exception.getV_bloodpress();
			addItemView("血压", V_bloodpress);
			String xxg = exception.getXxg();
			addItemView("心血管", xxg);
			String getzytz = exception.getZytz();
			addItemView("中医体质", getzytz);
		}
	}

	/**
	 * 重点关注item
	 */
	@SuppressLint("InflateParams")
	private void addItemView(String left, String right) {
		// Skipping null and empty values leaves out the indicators that have no abnormal result.
		if (right != null && !"".equals(right)) {
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			// The row is inflated without a parent, so its root layout parameters are ignored and
			// the LinearLayout supplies its own when the row is added.
			View inflate = inflater.inflate(R.layout.zdgz_item, null);
			TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
			TextView tv_content = (TextView) inflate
					.findViewById(R.id.tv_content);
			setTextView(tv_name, left);
			setTextView(tv_content, right);

			ll_ree.addView(inflate);
		}

	}

	/**
	 * 初始化view
	 */
	private void intiView(View view) {
		tv_jkpj = (TextView) view.findViewById(R.id.tv_jkpj);
		tv_yc = (TextView) view.findViewById(R.id.tv_yc);
		tv_zc = (TextView) view.findViewById(R.id.tv_zc);
		tv_cpjg = (TextView) view.findViewById(R.id.tv_cpjg);
		ll_ree = (LinearLayout) view.findViewById(R.id.ll_ree);
	}

	/**
	 * 设置数据
	 */
	public void setDate(MedicalReport medicalReport) {
		this.medicalReport = medicalReport;

	}

	/**
	 * 设置文本，为空时显示空字符串
	 */
	private void setTextView(TextView tv, String text) {
		if (tv != null) {
			tv.setText(text == null ? "" : text);
		}
	}

}
