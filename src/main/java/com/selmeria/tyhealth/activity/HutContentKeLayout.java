/*
 * Builds swipeable pages of the customer's huts for query condition 1, one HutQrFragment per hut,
 * with an indicator and a title showing the current hut's name. The constructor inflates the
 * layout, binds the views in inti and then calls queryHut. On success, the callback stores the
 * result in list and posts message 0 to mHandler, which builds the fragments, fills typeStr and
 * installs the pager adapter. If the response or its list is empty, onResponseEnd instead empties
 * the ll_kydxw container passed in by the caller.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.IndicationCentertList2;
import com.selmeria.tyhealth.request.hut.HutQueryReq;
import com.selmeria.tyhealth.response.hut.HutQueryListRes;
import com.selmeria.tyhealth.response.hut.HutQueryRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

import java.util.ArrayList;
import java.util.List;

/**
 * 小屋分页展示(查询条件 1)
 * 
 * @Description (另见MainBaseLayout)
 * 
 * 
 */
public class HutContentKeLayout extends MainBaseLayout {

	private Context context;
	private FragmentActivity act;
	private ProgressDialog progressDialog;

	/**
	 * inti must run before queryHut because the response callbacks and the handler use the views
	 * it binds.
	 */
	public HutContentKeLayout(Context context, FragmentActivity act,
			LinearLayout ll_kydxw) {
		super(context, R.layout.hut_content_ke, act);
		this.context = context;
		this.act = act;
		this.ll_kydxw = ll_kydxw;
		inti();
		queryHut();
	}

	private ViewPager vp_content;
	private IndicationCentertList2 index_indication;
	private TextView top_title;
	private List<HutQueryRes> list;
	/**
	 * Hut names in page order, filled by the handler. The scroll listener and the title read them
	 * by page index.
	 */
	private List<String> typeStr = new ArrayList<String>();
	private LinearLayout ll_kydxw;

	private void inti() {
		vp_content = (ViewPager) findViewById(R.id.vp_content_ke);
		index_indication = (IndicationCentertList2) findViewById(R.id.index_indication);
		top_title = (TextView) findViewById(R.id.top_title);
		vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				index_indication.setIndex(position);
				// This guard covers scroll callbacks that arrive before typeStr has a name for
				// that page. For example, with 2 names, position 2 gives 2 < 3, so the method
				// returns.
				if (typeStr == null || typeStr.size() < (position + 1)) {
					return;
				}
				top_title.setText(typeStr.get(position));

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * 查询关联小屋
	 */
	private void queryHut() {
		HutQueryReq req = new HutQueryReq();
		req.setSsid((Config.getTbCustomer(act)).getID());
		// Condition 1 is the only request field that differs from the HutContentQgLayout query,
		// which sends 2.
		req.setHutConditions("1");
		req.setOperType("5");
		GsonServlet<HutQueryReq, HutQueryListRes> gsServlet = new GsonServlet<HutQueryReq, HutQueryListRes>(
				act);
		gsServlet.request(req, HutQueryListRes.class);
		gsServlet.setUrl(Config.hut_Url);
		// The loading dialog comes from ViewUtil while the servlet's own dialog is switched off.
		// onResponseEnd dismisses it whatever the result.
		progressDialog = ViewUtil.createLoadingDialog(act, "获取小屋中..");
		gsServlet.setShowDialog(false);
		gsServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HutQueryReq, HutQueryListRes>() {

					@Override
					public void onResponseEnd(HutQueryReq commonReq,
							HutQueryListRes commonRes, boolean result,
							String errmsg, int responseCode) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						if (errmsg != null) {
							ToastUtil.show(act, errmsg);
						}
						if (commonRes != null) {
							list = commonRes.getList();
							if (list == null || list.size() <= 0) {
								// A missing or empty list clears the caller's container instead of
								// leaving an empty pager on screen.
								ll_kydxw.removeAllViews();
								return;
							}
						} else {
							ll_kydxw.removeAllViews();
							return;
						}
					}

					@Override
					public void onResponseEndSuccess(HutQueryReq commonReq,
							HutQueryListRes commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null) {
							list = commonRes.getList();
							if (list != null && list.size() > 0) {
								// Page building is posted to mHandler. Message 0 is sent only for
								// a non-empty list, which lets the handler read index 0 without a
								// check.
								mHandler.sendEmptyMessage(0);
							}
						}

					}

					@Override
					public void onResponseEndErr(HutQueryReq commonReq,
							HutQueryListRes commonRes, String errmsg,
							int responseCode) {
					}
				});

	}

	/**
	 * Created during field initialisation, before the constructor body calls queryHut. It is bound
	 * to the Looper of the thread that constructs this layout, so handleMessage runs on that
	 * thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				List<HutQrFragment> fragments = new ArrayList<HutQrFragment>();
				for (int i = 0; i < list.size(); i++) {
					HutQueryRes hutQueryRes = list.get(i);
					// Names are added in list order, so typeStr index i titles page i.
					typeStr.add(hutQueryRes.getHutname());
					HutQrFragment qf = new HutQrFragment();
					qf.SetHutCode(hutQueryRes.getHutcode(),
							hutQueryRes.getHutname());
					// Every fragment gets setFlag(true) here, while HutContentQgLayout leaves the
					// flag unset.
					qf.setFlag(true);
					fragments.add(qf);

				}
				vp_content.setAdapter(new MyPagerAdapter(act
						.getSupportFragmentManager(), fragments));
				// The indicator and title are set to the first page directly, because
				// onPageScrolled does not run until the pager scrolls.
				index_indication.setCount(fragments.size());
				index_indication.setIndex(0);
				top_title.setText(typeStr.get(0));
				break;

			default:
				break;
			}

		};
	};

	/**
	 * Pages come from a prebuilt fragment list: getItem returns the fragment at that position, and
	 * the count equals the number of huts.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		List<HutQrFragment> fragments;

		public MyPagerAdapter(FragmentManager fm,
				List<HutQrFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
