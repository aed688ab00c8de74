/*
 * Lists the customer's organisations, each with its chart rows, in a ListView. The constructor
 * inflates hut_jg through MainBaseLayout and at once calls getCharts. getCharts asks for operation
 * "127" with the customer's custId and the period held in HutContentLayout.typeMonth, and the
 * returned chart list goes straight into a HutQrAdatpter.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.HutQrAdatpter;
import com.selmeria.tyhealth.entity.CharlistRes;
import com.selmeria.tyhealth.request.hut.TuReq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;
import com.melnevik.base.gson.GsonServlet.OnResponseEndListening;

/**
 * 统计 - 健康机构页面：本单位每个机构（部门）一行，点开看各月参检人数的图表
 */
public class StatisticsjkjgLayout extends MainBaseLayout {

	private FragmentActivity act;
	private ListView lv_jg;

	public StatisticsjkjgLayout(Context context, FragmentActivity act) {
		super(context, R.layout.hut_jg, act);
		this.act = act;
		lv_jg = (ListView) findViewById(R.id.lv_jg);
		getCharts();
	}

	// 查询各机构按月的图表，不限部门、项目和小屋
	private void getCharts() {
		TuReq tureq = new TuReq();
		tureq.setCustId(Config.getTbCustomer(act).getCustId());
		// The static typeMonth is read at request time, so whatever value HutContentLayout holds
		// at that moment decides the period.
		tureq.setTypeDate(HutContentLayout.typeMonth);
		tureq.setOperType("127");
		GsonServlet<TuReq, CharlistRes> charlist = new GsonServlet<TuReq, CharlistRes>(act);
		charlist.setUrl(Config.hut_Url);
		charlist.request(tureq, CharlistRes.class);
		charlist.setOnResponseEndListening(new OnResponseEndListening<TuReq, CharlistRes>() {

			@Override
			public void onResponseEnd(TuReq req, CharlistRes commonRes, boolean result, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(TuReq req, CharlistRes commonRes, String msg, int responseCode) {
				// A null reply or a null chart list leaves the list view empty and shows no
				// message.
				if (commonRes != null && commonRes.getCharlist() != null) {
					lv_jg.setAdapter(new HutQrAdatpter(act, commonRes.getCharlist()));
				}
			}

			@Override
			public void onResponseEndErr(TuReq req, CharlistRes commonRes, String msg, int responseCode) {
				// Errors only raise a toast, and the list keeps whatever it showed before.
				ToastUtil.show(act, msg);
			}
		});
	}
}
