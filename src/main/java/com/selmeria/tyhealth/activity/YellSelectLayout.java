/*
 * Builds a two-list layout: hospitals on one side and call-queue entries for the selected hospital
 * on the other. The constructor fetches hospitals for a fixed enterpriseName on a worker thread,
 * which posts to queryHospital, stores the parsed list in result and sends FLAG to mHandler. On
 * the main thread, mHandler marks the first hospital selected and binds it. Tapping a hospital
 * marks it alone as selected, then queryHBVFByHos fetches queryOrder into resources and sends
 * FLAGTOW to bind the second list. The worker threads write result and resources, which mHandler
 * reads after the message arrives.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.ChooseDeptQueryAdapter;
import com.selmeria.tyhealth.adapter.ChooseHosQueryAdapter;
import com.selmeria.tyhealth.entity.CellQuery;
import com.selmeria.tyhealth.entity.order.Hospital;
import com.selmeria.tyhealth.entity.order.HospitalList;
import com.selmeria.tyhealth.response.CellQueryRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class YellSelectLayout extends MainBaseLayout{
	/**
	 * Message codes that tell mHandler which fetch finished: FLAG for hospitals, FLAGTOW for queue
	 * entries.
	 */
	private static final int FLAG = 1;
	private static final int FLAGTOW = 2;
	private Context context;
	private ListView lv_hos_list;
	private ListView lv_hos_hbvf_list;
	private List<Hospital> result = new ArrayList<Hospital>();
	private ProgressDialog dialog;
	private ChooseHosQueryAdapter hosQueryAdapter;
	private List<CellQuery> resources = new ArrayList<CellQuery>();
	private ChooseDeptQueryAdapter chooseDeptQueryAdapter;
	private FragmentActivity act;

	public YellSelectLayout(Context context, FragmentActivity act) {
		super(context, R.layout.myhbvf, act);
		this.context = context;
		this.act = act;
		lv_hos_list = (ListView) findViewById(R.id.lv_hos_list);
		lv_hos_hbvf_list = (ListView) findViewById(R.id.lv_hos_hbvf_list);
		lv_hos_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Selection goes by id, so every hospital sharing the clicked id is marked clicked
				// and all others are unmarked.
				Hospital hospitalInfo = result.get(position);
				for (Hospital info : result) {
					if (info.getId().equals(hospitalInfo.getId())) {
						info.setClick(true);
					} else {
						info.setClick(false);
					}
				}
				hosQueryAdapter.notifyDataSetChanged();
				queryHBVFByHos(hospitalInfo.getId());
			}

		});
		selectYY("杭州");
	}

	private void queryHBVFByHos(final String hospitalId) {
		dialog = ViewUtil.createLoadingDialog(act, "叫号获取中..");
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "admin"));
					params.add(new BasicNameValuePair("ckey", "admin"));
					params.add(new BasicNameValuePair("hospitalId", hospitalId));
					// The form is posted synchronously on this worker thread, and the raw response
					// is logged before it is parsed.
					String entity = HttpUtil.postStringByEntity(params, Config.order + "v1/queryOrder");
					Log.i("OrderRegisterLayout", entity);
					CellQueryRes queryRes = GsonUtil.getJsonObject(entity, CellQueryRes.class);
					if (queryRes != null) {
						resources = queryRes.getResources();
					} else {
						// When parsing yields null the list is emptied; because the handler binds
						// only a non-empty list, the second list keeps showing its previous
						// adapter.
						resources.clear();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The message is sent in finally, so the loading dialog is dismissed even when
					// the request or parsing throws.
					mHandler.sendEmptyMessage(FLAGTOW);
				}
			}
		}.start();
	}

	private void selectYY(final String enterpriseName) {
		dialog = ViewUtil.createLoadingDialog(act, "医院获取中..");
		new Thread() {
			public void run() {
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "admin"));
					params.add(new BasicNameValuePair("ckey", "admin"));
					params.add(new BasicNameValuePair("enterpriseName",enterpriseName));
					// A single request asks for up to 100 hospitals from start 1; no further pages
					// are fetched.
					params.add(new BasicNameValuePair("limit", "" + 100));
					params.add(new BasicNameValuePair("start", "" + 1));
					String entity = HttpUtil.postStringByEntity(params,Config.order + "v1/queryHospital");
					Log.i("OrderRegisterLayout", entity);
					HospitalList hospitalList = GsonUtil.getJsonObject(entity, HospitalList.class);
					if (hospitalList != null) {
						result = hospitalList.getResult();
					} else {
						result.clear();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mHandler.sendEmptyMessage(FLAG);
				}
			}
		}.start();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLAG:
				if (result != null && result.size() > 0) {
					// The first hospital is only highlighted here; its queue entries load only
					// after a tap.
					result.get(0).setClick(true);
					hosQueryAdapter = new ChooseHosQueryAdapter(result,
							context);
					lv_hos_list.setAdapter(hosQueryAdapter);
				}
				dismissDialog();
				break;
			case FLAGTOW:
				if (resources != null && resources.size() > 0) {
					chooseDeptQueryAdapter = new ChooseDeptQueryAdapter(
							resources, context);
					lv_hos_hbvf_list.setAdapter(chooseDeptQueryAdapter);
					
				}
				dismissDialog();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * The null check covers a dismiss that arrives before any dialog has been created.
	 */
	private void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();
	}

}
