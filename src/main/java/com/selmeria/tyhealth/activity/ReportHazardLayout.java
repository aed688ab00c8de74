/*
 * Shows seven health-risk rows and opens a detail activity for each, once the advice codes for the
 * current customer have been fetched. The constructor wires the rows in intiView. getData then
 * sends a request with operType "15" and the customer's ID, and keeps the ReportAdvice reply in
 * common. onClick picks, for each row, the target activity class and that disease's advice id and
 * category id, and setIntent starts it only when both codes are present. Until a successful reply
 * arrives, every tap shows a toast instead.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.ReportAdvice;
import com.selmeria.tyhealth.entity.ReportParam;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

/**
 * 人群与健康危险因素
 */
public class ReportHazardLayout extends MainBaseLayout implements
		android.view.View.OnClickListener {

	private FragmentActivity act;
	LinearLayout cont_laout;
	private Context context;
	private ProgressDialog progressDialog;
	private ImageView img_height, img_weight;
	/**
	 * Last successful reply; it stays null if the request fails, since the error callback does
	 * nothing.
	 */
	private ReportAdvice common;
	private TextView tv_tnb, tv_gxy, tv_dxzhz, tv_fpz, tv_gzss, tv_dmyh,
			tv_xxg;
	private LinearLayout ll_tnb, ll_gxy, ll_dxzhz, ll_fpz, ll_gzss, ll_dmyh,
			ll_xxg;

	public ReportHazardLayout(final Context context,
			FragmentActivity fragmentActivity) {
		super(context, R.layout.report_hazard, fragmentActivity);
		this.act = fragmentActivity;
		this.context = context;
		intiView();
		// getData runs after intiView, so the rows exist before any reply; taps made before the
		// reply hit the null check in onClick.
		getData();
	}

	/**
	 * 获取各疾病的建议编号
	 */
	private void getData() {
		ReportParam req = new ReportParam();
		req.setOperType("15");
		req.setSsid(Config.getTbCustomer(act).getID());
		// The dialog is kept in progressDialog so onResponseEnd can dismiss it.
		progressDialog = ViewUtil.createLoadingDialog(act, "危险因素获取中..");
		GsonServlet<ReportParam, ReportAdvice> adviceServlet = new GsonServlet<ReportParam, ReportAdvice>(act);
		adviceServlet.request(req, ReportAdvice.class);
		adviceServlet.setShowDialog(false);
		adviceServlet.setUrl(Config.hut_Url);
		adviceServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportParam, ReportAdvice>() {

			// Called at the end of the request, so the loading dialog is dismissed whichever way
			// the request ends.
			public void onResponseEnd(ReportParam commonReq, ReportAdvice commonRes, boolean result, String errmsg,
					int responseCode) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}

			public void onResponseEndSuccess(ReportParam commonReq, ReportAdvice commonRes, String errmsg,
					int responseCode) {
				// No fields are checked here; missing codes are caught per row in setIntent.
				common = commonRes;
			}

			public void onResponseEndErr(ReportParam commonReq, ReportAdvice commonRes, String errmsg,
					int responseCode) {
			}
		});
	}

	private void intiView() {
		img_height = (ImageView) findViewById(R.id.img_height);
		img_weight = (ImageView) findViewById(R.id.img_weight);
		tv_tnb = (TextView) findViewById(R.id.tv_tnb);
		tv_gxy = (TextView) findViewById(R.id.tv_gxy);
		tv_dxzhz = (TextView) findViewById(R.id.tv_dxzhz);
		tv_fpz = (TextView) findViewById(R.id.tv_fpz);
		tv_gzss = (TextView) findViewById(R.id.tv_gzss);
		tv_dmyh = (TextView) findViewById(R.id.tv_dmyh);
		tv_xxg = (TextView) findViewById(R.id.tv_xxg);
		ll_tnb = (LinearLayout) findViewById(R.id.ll_tnb);
		ll_gxy = (LinearLayout) findViewById(R.id.ll_gxy);
		ll_dxzhz = (LinearLayout) findViewById(R.id.ll_dxzhz);
		ll_fpz = (LinearLayout) findViewById(R.id.ll_fpz);
		ll_gzss = (LinearLayout) findViewById(R.id.ll_gzss);
		ll_dmyh = (LinearLayout) findViewById(R.id.ll_dmyh);
		ll_xxg = (LinearLayout) findViewById(R.id.ll_xxg);
		ll_tnb.setOnClickListener(this);
		ll_gxy.setOnClickListener(this);
		ll_dxzhz.setOnClickListener(this);
		ll_fpz.setOnClickListener(this);
		ll_gzss.setOnClickListener(this);
		ll_dmyh.setOnClickListener(this);
		ll_xxg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no reply yet, any row shows the same toast instead of opening a screen.
		if (common != null) {
			switch (v.getId()) {
			// Each case pairs a row with its own activity and matching pair of getters, so adding
			// a row means adding a view id, a listener in intiView and a case here.
			case R.id.ll_tnb:
				setIntent(HazardTnbActivity.class, common.getTnb_adviceId(),
						common.getTnb_adviceCategoryId());
				break;

			case R.id.ll_gxy:
				setIntent(HazardGxyActivity.class, common.getGxy_adviceId(),
						common.getGxy_adviceCategoryId());
				break;

			case R.id.ll_dxzhz:
				setIntent(HazardDxzhzActivity.class, common.getDxzhz_adviceId(),
						common.getDxzhz_adviceCategoryId());
				break;

			case R.id.ll_fpz:
				setIntent(HazardFpzActivity.class, common.getFpz_adviceId(),
						common.getFpz_adviceCategoryId());
				break;

			case R.id.ll_gzss:
				setIntent(HazardGzssActivity.class, common.getGzss_adviceId(),
						common.getGzss_adviceCategoryId());
				break;

			case R.id.ll_dmyh:
				setIntent(HazardDmyhActivity.class, common.getDmyh_adviceId(),
						common.getDmyh_adviceCategoryId());
				break;

			case R.id.ll_xxg:
				setIntent(HazardXxgActivity.class, common.getXxg_adviceId(),
						common.getXxg_adviceCategoryId());
				break;

			default:
				break;
			}
		} else {
			Toast.makeText(act, "暂无指标数据", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 检测跳转
	 */
	private void setIntent(@SuppressWarnings("rawtypes") Class ca,
			String AdviceId, String CategoryId) {
		Intent i = new Intent(act, ca);
		// Both codes must be non-null and non-empty; for example, an advice id with an empty
		// category id shows the toast and starts nothing.
		if (AdviceId != null && !"".equals(AdviceId) && CategoryId != null
				&& !"".equals(CategoryId)) {
			i.putExtra("adviceId", AdviceId);
			i.putExtra("adviceCategoryId", CategoryId);
			act.startActivity(i);
		} else {
			Toast.makeText(act, "无此指标数据", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 给TextView赋值,当value为null时，显示为""
	 */
	private void setTextView(TextView tv, String value) {
		tv.setText(value == null ? "" : value);
	}
}
