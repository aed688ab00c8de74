/*
 * Lists a device's configuration entries for a code, either from a list handed in beforehand or by
 * querying the server. Callers set the code, name, preloaded list and hide flag through the
 * setters before the view is created, because onCreateView reads them once. queryHut sends
 * operation type "6" and, on a non-empty response, stores the list and binds it to the ListView;
 * onRefresh repeats the query.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.HutQrAdatpter;
import com.selmeria.tyhealth.entity.HutDeviseList;
import com.selmeria.tyhealth.request.hut.UserTesReq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.view.chars.TestObj;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class HutQrFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	private String name;
	private ListView lv_doctorlist;
	private HutQrAdatpter adapter;
	private String code;
	/**
	 * When true, onCreateView hides ll_view.
	 */
	private boolean flags;
	/**
	 * Rows for the list; a non-empty value from setView skips the server query, and a successful
	 * query overwrites it.
	 */
	private List<TestObj> flag;
	private LinearLayout ll_view;
	private TextView tv_devicename,tv_count;
    private ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hutqr_fragment, null);
		lv_doctorlist = (ListView) view.findViewById(R.id.lv_doctorlist);
		tv_count=(TextView) view.findViewById(R.id.tv_conut);
		tv_devicename=(TextView) view.findViewById(R.id.tv_devicename);
		ll_view=(LinearLayout) view.findViewById(R.id.ll_view);
		// name is read here, so SetHutCode must run before the view is created; otherwise Java
		// string concatenation makes the text start with "null".
		tv_devicename.setText(name+" 配置如下：");
		if (flag!=null&&flag.size()>0) {
			adapter = new HutQrAdatpter(getActivity(), flag);
			lv_doctorlist.setAdapter(adapter);
		} else {
			queryHut();
		}
		if(flags){
			ll_view.setVisibility(View.GONE);
		}
		return view;
	}
	public void setFlag(boolean flag){
		this.flags=flag;
	}
	public void setView(List<TestObj> flag){
		this.flag=flag;
	}
	public void SetHutCode(String code,String name) {
		this.code = code;
		this.name=name;
	}
	
	private void queryHut() {
		final UserTesReq req = new UserTesReq();
		req.setHutcode(code);
		req.setSsid(Config.getTbCustomer(getActivity()).getID());
		req.setOperType("6");

		final GsonServlet<UserTesReq, HutDeviseList> gsServlet = new GsonServlet<UserTesReq, HutDeviseList>(
				getActivity());
		gsServlet.request(req, HutDeviseList.class);
		gsServlet.setUrl(Config.hut_Url);
		gsServlet.setShowDialog(false);

		gsServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserTesReq, HutDeviseList>() {
					@Override
					public void onResponseEnd(UserTesReq commonReq,
							HutDeviseList commonRes, boolean result,
							String errmsg, int responseCode) {
						if(progressDialog!=null){
	                    	progressDialog.dismiss();
	                    }
						if (errmsg != null) {
							ToastUtil.show(getActivity(), errmsg);
						}

					}

					@Override
					public void onResponseEndSuccess(UserTesReq commonReq,
							HutDeviseList commonRes, String errmsg,
							int responseCode) {
						if (commonRes != null) {
							flag = commonRes.getCharlist();
							// A null or empty list leaves the ListView as it was.
							if (flag!= null && flag.size()>0) {
								adapter = new HutQrAdatpter(getActivity(), flag);
								lv_doctorlist.setAdapter(adapter);
								lv_doctorlist.setVisibility(View.VISIBLE);
							}

						}
					}

					@Override
					public void onResponseEndErr(UserTesReq commonReq,
							HutDeviseList commonRes, String errmsg,
							int responseCode) {
						
					}
				});

	}
	/**
	 * Sizes the ListView to show every row at once, adding the divider between each pair of rows
	 * plus 100 extra pixels.
	 */
	public void setListViewHeight(ListView listView) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int len = listAdapter.getCount(); 
		for (int i = 0; i < len; i++) { 
			// A fresh row view is built per position with no recycled view; measuring with specs
			// of 0 (UNSPECIFIED) gives each row its natural height.
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// E.g. three rows of 80px with a 2px divider give 240 + 2*2 + 100 = 344; an empty adapter
		// gives 100 minus one divider height.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1))+100;
		// listView.getDividerHeight()获取子项间分隔符的高度
		// params.height设置ListView完全显示需要的高度

		listView.setLayoutParams(params);

	}

	@Override
	public void onRefresh() {
		queryHut();
		
	}
}
