/*
 * Shows the latest test report's total score, its overall rating and one row per tested item.
 * getScore sends operation "110" for the customer's ID. On success addItems runs twice, first for
 * the items that need attention and then for the normal ones, so the attention rows come first.
 * Tapping an item name stores the report and that group's codes in static fields of
 * SlidingDrawerActivity and returns the row's index as the result. Tapping its grade opens
 * SanDianCharSumActivity for that item's code.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.LastReportInfo;
import com.selmeria.tyhealth.entity.hut.MedicalReport;
import com.selmeria.tyhealth.request.hut.UserTesReq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.GsonServlet;

/**
 * 分值详情：最近一次检测的总分、评级和每个项目的结论（需关注 / 正常）。点项目名称回到首页，
 * 从该项目起显示检测详情（结果交给 SlidingDrawerActivity.setContent）；点结论看这一项的得分与同事的比较。
 */
public class SingleGradeActivity extends BaseActivity {
	private LinearLayout ll_items;
	private TextView tv_score, tv_pj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_grade);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// Closes with the outtoup_finish and inputo_finish animations instead of the
				// default transition.
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
		ll_items = (LinearLayout) findViewById(R.id.ll_items);
		tv_score = (TextView) findViewById(R.id.tv_score);
		tv_pj = (TextView) findViewById(R.id.tv_pj);
		getScore();
	}

	/** 获取最近一次报告的分数与各项结论 */
	private void getScore() {
		UserTesReq req = new UserTesReq();
		req.setSsid(Config.getTbCustomer(this).getID());
		req.setOperType("110");
		GsonServlet<UserTesReq, LastReportInfo> gsServlet = new GsonServlet<UserTesReq, LastReportInfo>(this);
		gsServlet.request(req, LastReportInfo.class);
		gsServlet.setUrl(Config.hut_Url);
		gsServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserTesReq, LastReportInfo>() {

			@Override
			public void onResponseEnd(UserTesReq commonReq, LastReportInfo commonRes, boolean result,
					String errmsg, int responseCode) {
				// An error message from the exchange is toasted here, whichever callback path came
				// before.
				if (errmsg != null) {
					ToastUtil.show(SingleGradeActivity.this, errmsg);
				}
			}

			@Override
			public void onResponseEndSuccess(UserTesReq commonReq, LastReportInfo commonRes, String errmsg,
					int responseCode) {
				// Without a score nothing is filled in, so the screen keeps its layout defaults
				// and adds no rows.
				if (commonRes != null && commonRes.getScore() != null) {
					tv_score.setText(commonRes.getScore());
					tv_pj.setText("综合评级:" + commonRes.getPj());
					addItems(commonRes.getSubhealth(), commonRes.getSubhealthcode(), commonRes.getSubHealthResults(), "需关注");
					addItems(commonRes.getNormal(), commonRes.getNormalcode(), commonRes.getNormalResults(), "正常");
				}
			}

			@Override
			public void onResponseEndErr(UserTesReq commonReq, LastReportInfo commonRes, String errmsg,
					int responseCode) {
			}
		});
	}

	/** 一组项目（名称和项目代码都以逗号分隔，次序相同），每项一行 */
	private void addItems(String names, final String codes, final MedicalReport report, String grade) {
		if (names == null || "".equals(names)) {
			return;
		}
		final String[] name = names.split(","), code = codes.split(",");
		for (int i = 0; i < name.length; i++) {
			// Copied into a final local so that each row's listeners keep their own index.
			final int position = i;
			// Inflated against ll_items with attach set to false, so the layout params come from
			// the parent; the row is added explicitly at the end of the loop.
			View row = getLayoutInflater().inflate(R.layout.single_grade_item, ll_items, false);
			TextView tv_name = (TextView) row.findViewById(R.id.tv_name);
			TextView tv_grade = (TextView) row.findViewById(R.id.tv_grade);
			tv_name.setText(name[i]);
			tv_grade.setText(grade);
			tv_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 首页的检测详情读这两个静态字段，并从该组的第 position 项开始
					SlidingDrawerActivity.medicalReport = report;
					SlidingDrawerActivity.typeCode = codes;
					// The index is sent as a string and counts within this group only, which
					// matches the order of the codes stored in typeCode just above.
					setResult(RESULT_OK, new Intent().putExtra("position", position + ""));
					finish();
				}
			});
			tv_grade.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Passes the item's code and its displayed name as "deviceCode" and "danwei".
					Intent intent = new Intent(SingleGradeActivity.this, SanDianCharSumActivity.class);
					intent.putExtra("deviceCode", code[position]);
					intent.putExtra("danwei", name[position]);
					startActivity(intent);
				}
			});
			ll_items.addView(row);
		}
	}
}
