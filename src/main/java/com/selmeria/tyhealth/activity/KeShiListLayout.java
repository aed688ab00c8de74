/*
 * Pages departments from the queryDept endpoint on a background thread and hands each page to
 * mHandler on the main thread. There, the first non-empty page creates the adapter and later pages
 * are appended to it. index is the page number sent as start, and name is the search text. Paging
 * continues when the list comes to rest at the footer and the last page was full; a refresh or a
 * search clears the list and restarts at page 1.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.KeShiBaseAdapter;
import com.selmeria.tyhealth.entity.order.Subject;
import com.selmeria.tyhealth.entity.order.SubjectList;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.GsonUtil;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Department list of a hospital, paged 10 at a time like YiShenListLayout. Tapping a department
 * opens its schedule in DoctorOrderActivity.
 */
public class KeShiListLayout extends MainBaseLayout implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
	/**
	 * The what-code of the message the worker posts; mHandler ignores any other message.
	 */
	private static final int FLAG = 1;
	/**
	 * After each reply this holds only the last page received, which decides whether more pages
	 * may exist.
	 */
	private List<Subject> result = new ArrayList<Subject>();
	private KeShiBaseAdapter adapter;
	private SwipeRefreshLayout swipeLayout;
	private ListView lv_order;
	private String enterpriseCode;
	private String hospitalid;
	private String enterpriseName;
	private boolean isPay;
	private Button loadMoreButton;
	private ProgressBar pb_sb;
	/**
	 * Last visible position, set in onScroll and compared with the adapter count to detect the
	 * footer.
	 */
	private int visibleLastIndex = 0;
	/**
	 * Page size, sent as limit; a page shorter than this means there are no more pages.
	 */
	private int size = 10;
	/**
	 * Page number starting at 1, sent as start.
	 */
	private int index = 1;
	private String name = "";

	public KeShiListLayout(Context context, final FragmentActivity act, String enterpriseCode, String hospitalid, String enterpriseName, boolean isPay) {
		super(context, R.layout.order_regist_layout, act);
		this.enterpriseCode = enterpriseCode;
		this.hospitalid = hospitalid;
		this.enterpriseName = enterpriseName;
		this.isPay = isPay;
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_containerq);
		swipeLayout.setOnRefreshListener(this);
		lv_order = (ListView) findViewById(R.id.lv_order);
		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer's position equals the adapter count, so a tap on it is ignored here.
				if (adapter == null || position >= adapter.getCount()) return;
				Subject subject = (Subject) adapter.getItem(position);
				Intent intent = new Intent(act, DoctorOrderActivity.class);
				intent.putExtra("isPay", KeShiListLayout.this.isPay);
				intent.putExtra("code", KeShiListLayout.this.enterpriseCode);
				intent.putExtra("hospitalid", KeShiListLayout.this.hospitalid);
				intent.putExtra("enterpriseName", KeShiListLayout.this.enterpriseName);
				intent.putExtra("hdeptid", subject.getId());
				intent.putExtra("userName", subject.getName());
				intent.putExtra("name", KeShiListLayout.this.enterpriseName);
				intent.putExtra("departmentName", subject.getName());
				act.startActivity(intent);
				act.overridePendingTransition(R.anim.inputo, R.anim.outtoup);
			}
		});
		lv_order.setOnScrollListener(this);
		View footerView = LayoutInflater.from(act).inflate(R.layout.footer, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.loadMoreButton);
		pb_sb = (ProgressBar) footerView.findViewById(R.id.pb_sb);
		// The footer is added before any adapter is set, which older ListView versions require.
		lv_order.addFooterView(footerView);
		selectYY(name, index);
	}

	/**
	 * A name search clears the loaded departments and restarts at page 1 with the new name.
	 */
	public void setDepartmentList(String name) {
		// The adapter is cleared, not replaced, so the handler appends the next non-empty page to
		// it.
		if (adapter != null) {
			adapter.clear();
		}
		this.name = name;
		// Reset to 1 so the new search starts from its first page.
		index = 1;
		selectYY(name, index);
	}

	private void selectYY(final String name, final int index) {
		// The spinner stays on until the handler gets the reply, and that state also blocks scroll
		// paging in the meantime.
		swipeLayout.setRefreshing(true);
		new Thread() {
			public void run() {
				List<Subject> page = null;
				try {
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					params.add(new BasicNameValuePair("cid", "admin"));
					params.add(new BasicNameValuePair("ckey", "admin"));
					params.add(new BasicNameValuePair("hospitalid", hospitalid));
					params.add(new BasicNameValuePair("name", name));
					params.add(new BasicNameValuePair("limit", size + ""));
					params.add(new BasicNameValuePair("start", index + ""));
					String entity = HttpUtil.postStringByEntity(params, Config.order + "v1/queryDept");
					Log.i("KeShiListLayout", "" + entity);
					SubjectList subjectList = GsonUtil.getJsonObject(entity, SubjectList.class);
					// A reply that can't be parsed becomes an empty page, so the handler shows the
					// end-of-list state.
					page = subjectList != null ? subjectList.getResult() : new ArrayList<Subject>();
				} finally {
					// Sent from finally so the handler always runs and turns the spinner off, even
					// when the request throws; page is then null.
					mHandler.obtainMessage(FLAG, page).sendToTarget();
				}
			}
		}.start();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what != FLAG) {
				return;
			}
			@SuppressWarnings("unchecked")
			List<Subject> page = (List<Subject>) msg.obj;
			// Overwrites result with this page only.
			result = page;
			if (result != null && result.size() > 0) {
				// The first page creates the adapter; later pages are appended to it.
				if (adapter == null) {
					adapter = new KeShiBaseAdapter(getContext(), result);
					lv_order.setAdapter(adapter);
				} else {
					adapter.addList(result);
					adapter.notifyDataSetChanged();
				}
			}
			// A short page, such as 7 rows out of 10, or no page at all ends paging and changes
			// the footer to 没有更多内容.
			if (result == null || result.size() < size) {
				loadMoreButton.setText("没有更多内容");
				pb_sb.setVisibility(View.GONE);
			}
			swipeLayout.setRefreshing(false);
		}
	};

	@Override
	public void onRefresh() {
		// Pull-to-refresh also clears the search text, then reloads from page 1.
		setDepartmentList("");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer sits right after the last department, at the adapter's count.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && adapter != null && visibleLastIndex == adapter.getCount()
				&& result != null && result.size() >= size && !swipeLayout.isRefreshing()) {
			// After a first page of 10 rows, visibleLastIndex 10 equals the count, so page 2 is
			// requested; the refreshing check keeps a second request from starting while one is
			// pending.
			index = index + 1;
			selectYY(name, index);
			loadMoreButton.setText("正在加载更多...");
			pb_sb.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Index of the last visible row, footer included: with the first visible row at 5 and 6
		// rows visible, this gives 10.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
}
