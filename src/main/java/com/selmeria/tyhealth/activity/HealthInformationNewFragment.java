/*
 * Shows one content tab, chosen by the "arg" string in the fragment arguments: 公告 fills the list
 * with notices, 活动 fills it with activities, and 体检知识 hides the list and loads an HTML page into a
 * WebView. Every tab also sends the article query in queryCms when no article list is held yet,
 * but that adapter is attached only on tabs other than 公告 and 活动. The response callbacks and the
 * item-click handler share the title string and the lists kept in fields, so a clicked position is
 * looked up in whichever list that tab filled. Pull-to-refresh re-runs only the article query.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.AnnountAdapter;
import com.selmeria.tyhealth.adapter.CampaigAdapter;
import com.selmeria.tyhealth.adapter.NewHealthInfomationNewAdapter;
import com.selmeria.tyhealth.request.ArticleReq;
import com.selmeria.tyhealth.request.HealthActivityListReq;
import com.selmeria.tyhealth.request.NformationRes;
import com.selmeria.tyhealth.request.Notice;
import com.selmeria.tyhealth.request.NoticeListReq;
import com.selmeria.tyhealth.request.NoticeListResponse;
import com.selmeria.tyhealth.request.hut.ActivityItem;
import com.selmeria.tyhealth.request.hut.HealthActivityListRes;
import com.selmeria.tyhealth.utils.AnimationUtil;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.ArrayList;
import java.util.List;

public class HealthInformationNewFragment extends Fragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener{
	/**
	 * Taken once from getActivity() in onCreateView and passed to every adapter.
	 */
	private Context context;
	/**
	 * Compared against fixed tab names to pick which query runs, which adapter is attached and
	 * which screen a click opens.
	 */
	private String title;
	/**
	 * Notices for the 公告 tab; a clicked list position indexes straight into it.
	 */
	private List<Notice> THealthNotices;
	private ListView lv_health_info_list;
	private AnnountAdapter announceAdapter;
	private NewHealthInfomationNewAdapter adapter;
	/**
	 * Its null check in onCreateView decides between querying again and reattaching the stored
	 * adapter. After a fresh load it starts with a blank NewArticleObject ahead of the server
	 * rows.
	 */
	private List<NewArticleObject> articles;
	private CampaigAdapter campaignAdapter;
	/**
	 * Activities for the 活动 tab, indexed by clicked position with no offset.
	 */
	private List<ActivityItem> activitys;
	private SwipeRefreshLayout swipeLayout;
	private LinearLayout viewpager_list,lin_webview;
	private WebView webView;
	private ProgressBar bar;
	private int visibleLastIndex=0;   //最后的可视项索引
	private int visibleItemCount;     // 当前窗口可见项总数
	//底部加载更多
	private View footerView;
	private Button loadMoreButton;
	private ProgressBar pb_sb;
	/**
	 * A response with fewer articles than this switches the footer to its no-more text.
	 */
	private int size=10;
	private View head;
	/**
	 * Read by the success callback: 0 means rebuild the article list from scratch, any other value
	 * means append to the current adapter; onRefresh resets it to 0.
	 */
	private int index=0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contextView = inflater.inflate(R.layout.fragment_zixun, container,false);
		if(context==null){
			context = getActivity();
		}
		swipeLayout = (SwipeRefreshLayout) contextView.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright, 
                android.R.color.holo_green_light, 
                android.R.color.holo_orange_light, 
                android.R.color.holo_red_light);
		viewpager_list = (LinearLayout) contextView.findViewById(R.id.viewpager_listview);
		lin_webview = (LinearLayout) contextView.findViewById(R.id.lin_webview);
		
		// getArguments() is used without a null check, so the fragment must be given an argument
		// Bundle before it is shown.
		title = getArguments().getString("arg");
		if("公告".equals(title)){
			annount();
		}else if("活动".equals(title)){
			campaign();
		}else if("体检知识".equals(title)){
			//隐藏listview
			viewpager_list.setVisibility(View.GONE);
			lin_webview.setVisibility(View.VISIBLE);
			// bar and webView are looked up only on this tab and stay null on the others.
			bar = (ProgressBar) contextView.findViewById(R.id.pb_bar);
			webView = (WebView) contextView.findViewById(R.id.webview);
			initview();
		}
		lv_health_info_list = (ListView) contextView.findViewById(R.id.lv_health_info_list);
		//添加底部更多
		footerView = inflater.inflate(R.layout.footer, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.loadMoreButton);
		pb_sb = (ProgressBar) footerView.findViewById(R.id.pb_sb);
		// The footer goes on before any adapter is set, which older ListView versions require for
		// footers.
		lv_health_info_list.addFooterView(footerView);
		// A non-null article list means a response already arrived for this fragment instance, so
		// the stored adapter is reattached (except on 公告 and 活动) instead of querying again.
		if(articles==null){
			queryCms();
		}else if(!"公告".equals(title)&&!"活动".equals(title)){
			lv_health_info_list.setAdapter(adapter);
		}
		lv_health_info_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicks on the footer row open nothing.
				if(view==footerView){
					return;
				}
				if("活动".equals(title)){
					Intent intent = new Intent(getActivity(), PlayActivity.class);
					intent.putExtra("id", activitys.get(position).getActivityId());
					intent.putExtra("time", activitys.get(position).getUpdteTiem());
					startActivity(intent);
				}else if("公告".equals(title)){
					Intent intent = new Intent(getActivity(), NoticeActivity.class);
					intent.putExtra("id", THealthNotices.get(position).getId());
					startActivity(intent);
				}else{
					// The local name hides the field. The adapter was built over a list whose
					// first element is the blank placeholder object.
					NewArticleObject articles = (NewArticleObject) adapter.getItem(position);
					// "1" opens MoreTujiDetailedActivity, "2" opens MoreConfoundActivity and "3"
					// opens MoreConfoundActivitys, and the last two also pass the article id. Any
					// other type, or a null media list, opens nothing.
					if("1".equals(articles.getArticleType())){
						Intent intent = new Intent(getActivity(),MoreTujiDetailedActivity.class);
						if(articles.getMedias()!=null){
							Bundle bundle = new Bundle();
							bundle.putSerializable("list", articles);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}else if("2".equals(articles.getArticleType())){
						Intent intent = new Intent(getActivity(),MoreConfoundActivity.class);
						if(articles.getMedias()!=null){
							Bundle bundle = new Bundle();
							bundle.putSerializable("list", articles);
							intent.putExtra("id",articles.getArticleID());
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}else if("3".equals(articles.getArticleType())){
						Intent intent = new Intent(getActivity(),MoreConfoundActivitys.class);
						if(articles.getMedias()!=null){
							Bundle bundle = new Bundle();
							bundle.putSerializable("list", articles);
							intent.putExtras(bundle);
							intent.putExtra("id",articles.getArticleID());
							startActivity(intent);
						}
					}
				}
				// Runs on every click except the footer, even when no screen was started.
				AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
			}
		});
		// The scroll callbacks only record the visible range; see onScroll.
		lv_health_info_list.setOnScrollListener(this);
	    return contextView;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Requests articles for the group named by the current title, always from start "0", as
	 * operation "2022" with show type "01" for the stored customer.
	 */
	private void queryCms(){
		List<String> arctive = new ArrayList<String>();
		// The group list holds exactly one entry, the tab title.
		arctive.add(new String(title));
		ArticleReq req = new ArticleReq();
		req.setStart(String.valueOf(0));
		req.setGroupID(arctive);
		req.setEmployeeId(Config.getTbCustomer(getActivity()).getRecordId());
		req.setShowType("01");
		req.setOperType("2022");
		GsonServlet<ArticleReq, NformationRes> health = new GsonServlet<ArticleReq, NformationRes>(getActivity());
		health.request(req, NformationRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ArticleReq, NformationRes>() {

			@Override
			public void onResponseEnd(ArticleReq commonReq,
					NformationRes commonRes, boolean result, String errmsg,
					int responseCode) {
				// Clears the pull-to-refresh spinner and sets the footer text from the raw
				// response.
				swipeLayout.setRefreshing(false);
				if(commonRes!=null){
					// Stores the server list as it arrived, replacing any list that was built with
					// the placeholder.
					articles = commonRes.getArticles();
					// Example: with size 10, a response of 7 articles gives 10 > 7, so the footer
					// reads "没有更多内容" and its spinner hides. A response of exactly 10 leaves the
					// loading text. A null list is treated like too few.
					if(articles==null||size>articles.size()){
						loadMoreButton.setText("没有更多内容");
						pb_sb.setVisibility(View.GONE);
					}
				}else{
					loadMoreButton.setText("没有更多内容");
					pb_sb.setVisibility(View.GONE);
				}
			}
			@Override
			public void onResponseEndSuccess(ArticleReq commonReq,
					NformationRes commonRes, String errmsg, int responseCode) {
				if(commonRes!=null){
					// This local hides the field, so the field is written through
					// HealthInformationNewFragment.this below.
					List<NewArticleObject> articles = commonRes.getArticles();
					// A null or empty list leaves the adapter and the field as they were.
					if(articles!=null&&articles.size()>0){
						if(adapter!=null&&index!=0){
							adapter.addList(articles);
						}else{
							HealthInformationNewFragment.this.articles = new ArrayList<NewArticleObject>();
							// The blank object goes first, ahead of the server rows.
							HealthInformationNewFragment.this.articles.add(new NewArticleObject());
							HealthInformationNewFragment.this.articles.addAll(articles);
							adapter = new NewHealthInfomationNewAdapter(context, HealthInformationNewFragment.this.articles,title);
							// On 公告 and 活动 the list already shows notices or activities, so the
							// new article adapter is kept but not attached.
							if(!"公告".equals(title)&&!"活动".equals(title)){
								lv_health_info_list.setAdapter(adapter);
							}
						}
					}
				}
			}

			@Override
			public void onResponseEndErr(ArticleReq commonReq,
					NformationRes commonRes, String errmsg, int responseCode) {
				
			}
		});
		
	}
	
	/**
	 * Requests notices as operation "2019" from index 0 for the stored customer and customer id.
	 * On success it stops the spinner and replaces the list adapter with one over the returned
	 * notices.
	 */
	private void annount(){
		NoticeListReq req = new NoticeListReq();
		req.setMobileType("1");
		req.setEmployeeId(Config.getTbCustomer(getActivity()).getRecordId());
		req.setCustId(Config.getTbCustomer(getActivity()).getCustId());
		req.setFirstIndex(0);
		req.setOperType("2019");
		GsonServlet<NoticeListReq, NoticeListResponse> health = new GsonServlet<NoticeListReq, NoticeListResponse>(getActivity());
		health.request(req, NoticeListResponse.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<NoticeListReq, NoticeListResponse>() {

			@Override
			public void onResponseEnd(NoticeListReq commonReq,
					NoticeListResponse commonRes, boolean result, String errmsg,
					int responseCode) {
			}
			@Override
			public void onResponseEndSuccess(NoticeListReq commonReq,
					NoticeListResponse commonRes, String errmsg, int responseCode) {
				swipeLayout.setRefreshing(false);
				if(commonRes!=null){
					THealthNotices = commonRes.getTHealthNotices();
					announceAdapter = new AnnountAdapter(context, THealthNotices);
					lv_health_info_list.setAdapter(announceAdapter);
				}
			}

			@Override
			public void onResponseEndErr(NoticeListReq commonReq,
					NoticeListResponse commonRes, String errmsg, int responseCode) {
				
			}
		});
		
	}
	
	/**
	 * Requests activities of type "0" as operation "2013" from index 0. On success the list shows
	 * a CampaigAdapter over them; this path does not touch the refresh spinner.
	 */
	private void campaign(){
		HealthActivityListReq req = new HealthActivityListReq();
		req.setCustId(Config.getTbCustomer(getActivity()).getCustId());
		req.setEmployeeId(Config.getTbCustomer(getActivity()).getRecordId());
		req.setFirstIndex(0);
		req.setType("0");
		req.setOperType("2013");
		GsonServlet<HealthActivityListReq, HealthActivityListRes> health = new GsonServlet<HealthActivityListReq, HealthActivityListRes>(getActivity());
		health.request(req, HealthActivityListRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HealthActivityListReq, HealthActivityListRes>() {

			@Override
			public void onResponseEnd(HealthActivityListReq commonReq,
					HealthActivityListRes commonRes, boolean result,
					String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(HealthActivityListReq commonReq,
					HealthActivityListRes commonRes, String errmsg,
					int responseCode) {
				if(commonRes!=null){
					activitys = commonRes.getActivitys();
					campaignAdapter = new CampaigAdapter(context, activitys);
					lv_health_info_list.setAdapter(campaignAdapter);
				}
			}

			@Override
			public void onResponseEndErr(HealthActivityListReq commonReq,
					HealthActivityListRes commonRes, String errmsg,
					int responseCode) {
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;  
		// Example: first visible 3 with 5 visible gives a last visible index of 3 + 5 - 1 = 7.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;  
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onRefresh() {
		// Refresh re-runs the article query whatever the tab, resets index so the success handler
		// rebuilds rather than appends, and returns the footer to its loading state.
		queryCms();
		index=0;
		loadMoreButton.setText("正在加载更多  ...");
		pb_sb.setVisibility(View.VISIBLE);
	}
	/**
	 * Prepares the WebView for the 体检知识 tab: it drops session cookies, clears cache and history,
	 * enables JavaScript, then loads the page under Config.hosptol.
	 */
	private void initview() {
		
		CookieSyncManager.createInstance(getActivity());// 需要在sync之前调用
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();

		cookieManager.removeSessionCookie();
		webView.clearCache(true);// 清除缓存
		webView.clearHistory();
		// A scale of 0 leaves the initial zoom to the WebView's default.
		webView.setInitialScale(0);//设置缩放比例
		WebSettings setting=webView.getSettings();
		setting.setJavaScriptEnabled(true);// 可用JS
		setting.setBuiltInZoomControls(false);//不显示放大缩小 按钮
		
		setting.setUseWideViewPort(false);
		setting.setLoadWithOverviewMode(false);
			webView.setWebViewClient(new HelloWebViewClient());// 不调用第三方浏览器，即使用webview打开标记..		

				webView.setWebChromeClient(new WebChromeClient() {

					@Override
					public void onProgressChanged(WebView view, int newProgress) {
						bar.setVisibility(View.VISIBLE);
						bar.setProgress(newProgress);
						// Example: a report of 40 shows the bar at 40. Any report of 75 or more
						// hides it, so the bar goes away before loading fully ends.
						if (newProgress >= 75) {
							bar.setVisibility(View.GONE);
						}
						super.onProgressChanged(view, newProgress);
					}
					
		         });
				
					webView.loadUrl(Config.hosptol+"/htmlRes/reportKnowledge/index.html");//加载html
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL in the same view and returning true keeps link navigation inside
			// this WebView.
			view.loadUrl(url);
			return true;
		}
	}
}
