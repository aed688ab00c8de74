/*
 * Shows a list of article entries for the id and name passed in the launching intent, with the
 * name as the title. inits posts a BastReq with operation code "117" through GsonServlet, and its
 * success callback replaces mylist. The same callback refills the shared Config.write list and
 * attaches a new WriteAdapter. Tapping a row opens NewsActivity with that entry's id and content.
 * The scroll-state handler compares the last visible row with the adapter size to advance index
 * and call inits again.
 */
package com.selmeria.tyhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.WriteAdapter;
import com.selmeria.tyhealth.request.BastReq;
import com.selmeria.tyhealth.request.hut.WriteTitles;
import com.selmeria.tyhealth.request.hut.Writets;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

//文章
public class WriteTitle extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener{
	private ListView wenzhang_title;
	private Button back;
	private TextView top_writetitle;
	private String id;
	private String name;
	private List<Writets> mylist;
	private Context context;
    private WriteAdapter writeadapgter;
    //分页
    private int index=0;
    private int size = 10;
    /**
     * Set in onScroll as firstVisibleItem + visibleItemCount - 1; for example, first row 5 with 6
     * rows visible gives 10.
     */
    private int visibleLastIndex = 0; // 最后的可视项索引
    private int visibleItemCount; 
    private SwipeRefreshLayout swipeLayout;
    private View footerView;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_title);
		if (context == null)
			context = this;
		id=getIntent().getStringExtra("id");
		name=getIntent().getStringExtra("name");
		top_writetitle=(TextView) findViewById(R.id.top_writetitle);;
		wenzhang_title=(ListView) findViewById(R.id.wenzhang_title);
		back=(Button) findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                 finish();
			}
		});
		
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
	    swipeLayout.setOnRefreshListener(this);
	    swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	    
	    
		top_writetitle.setText(name);
        // On a fresh create mylist is null, so the load starts here; if a list already exists, the
        // existing adapter is reattached instead.
        if(mylist==null) {
        	inits();
		}else{
			wenzhang_title.setAdapter(this.writeadapgter);
		}
        
        wenzhang_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
             Intent intent=new Intent(WriteTitle.this,NewsActivity.class);
             // position indexes mylist directly, so the adapter's rows must line up one to one
             // with mylist.
             intent.putExtra("id", mylist.get(position).getId());
             intent.putExtra("name", mylist.get(position).getContent());
             startActivity(intent);
			}
		});
         inits();
	}

//联网获取文章列表
		private void inits() {

			// The request carries only the intent's id and the fixed operation code; the dialog is
			// turned off, so nothing shows while it loads.
			BastReq req = new BastReq();
			req.setId(id);
			req.setOperType("117");
			GsonServlet<BastReq, WriteTitles> hospitallistServlet = new GsonServlet<BastReq, WriteTitles>(this);
			hospitallistServlet.setUrl(Config.hut_Url);
			hospitallistServlet.setShowDialog(false);
			hospitallistServlet.request(req, WriteTitles.class);
			hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<BastReq, WriteTitles>() {

				@Override
				public void onResponseEnd(BastReq commonReq, WriteTitles commonRes, boolean result, String errmsg,
						int responseCode) {
				 
				}

				@Override
				public void onResponseEndSuccess(BastReq commonReq, WriteTitles commonRes, String errmsg,
						int responseCode) {
					// Each success replaces mylist wholesale with the response list rather than
					// appending to it.
					mylist = commonRes.getLists();
					// Config.write is cleared first so it mirrors only the latest response, and
					// null entries are skipped there; mylist keeps them and is what the adapter
					// shows.
					Config.write.clear();
					for (int i = 0; i < mylist.size(); i++) {
						if (mylist.get(i) != null) {
							Writets writ = mylist.get(i);
							Config.write.add(writ);
						}
					}
					// 定义一个adapter的对象
					writeadapgter = new WriteAdapter(context, mylist);
					wenzhang_title.setAdapter(writeadapgter);
				} 

				@Override
				public void onResponseEndErr(BastReq commonReq, WriteTitles commonRes, String errmsg, int responseCode) {
					
				}
			});

		}

		/**
		 * 判断listview是不是滚到了底部，如果index小于总条数，就加10条信息 item 10条信息
		 */
	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	            int totalItemCount) {
	        this.visibleItemCount = visibleItemCount;
	        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	    }

	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {

	    	   // lastIndex equals the adapter count, the position just past the data rows; with 10
	    	   // entries it is 10, so a load fires only when visibleLastIndex reaches 10.
	    	   int itemsLastIndex = writeadapgter.getCount() - 1; //数据集最后一项的索引  
	           int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项  
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
	        && visibleLastIndex == lastIndex 
	        &&index<=writeadapgter.getCount()) {
	        
	        // The next page offset is the current one plus size, for example 0 to 10, allowed
	        // while index is at most the adapter count.
	        index=index+size;
	        inits();
	        
	    } else if(writeadapgter.getCount() < size) {
	    }
	    }

		@Override
		public void onRefresh() {
			
		}

}
