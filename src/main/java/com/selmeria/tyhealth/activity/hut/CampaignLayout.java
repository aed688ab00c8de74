/*
 * Shows a pull-to-refresh list of health activities fetched from the server. The constructor binds
 * the refresh control and the list, sets up row clicks and then runs the first fetch. Each
 * pull-to-refresh reruns the same request through onRefresh. A successful response replaces the
 * stored list and builds a new adapter from it, and the click handler reads that same stored list
 * by row position to open PlayActivity with the row's activity id and update time.
 */
package com.selmeria.tyhealth.activity.hut;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.PlayActivity;
import com.selmeria.tyhealth.adapter.CampaigAdapter;
import com.selmeria.tyhealth.request.HealthActivityListReq;
import com.selmeria.tyhealth.request.hut.ActivityItem;
import com.selmeria.tyhealth.request.hut.HealthActivityListRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.MainBaseLayout;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 活动
 */
public class CampaignLayout extends MainBaseLayout implements SwipeRefreshLayout.OnRefreshListener{

    private LinearLayout lin_huodong;//底部按钮
    private ListView lv_health_info_list;//健康信息列表控件
    private Context context;
    private FragmentActivity act;
    private CampaigAdapter adapter;
    /**
     * The last list received from the server. The click handler indexes into it by row position,
     * which matches the rows because the adapter is built from this same list.
     */
    private List<ActivityItem> activitys;
    private SwipeRefreshLayout swipeLayout;//下拉刷新控件

    public CampaignLayout(Context context, LinearLayout lin_huodong, FragmentActivity act) {//构造方法
        super(context, R.layout.fragment_zixun, act);//调用父类

        this.context = context;
        this.lin_huodong = lin_huodong;
        this.act = act;

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);//实例下拉刷新控件
        swipeLayout.setOnRefreshListener(this);//设置监听View
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright,//设置控件主题颜色
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        lv_health_info_list = (ListView) findViewById(R.id.lv_health_info_list);//实例化健康信息列表控件
        lv_health_info_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {//设置列表项的监听事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(act, PlayActivity.class);//实例化Intent
                // The row position is used directly as the index into activitys. The "id" and
                // "time" extras are what PlayActivity receives for the tapped row.
                intent.putExtra("id", activitys.get(position).getActivityId());
                intent.putExtra("time", activitys.get(position).getUpdteTiem());
                act.startActivity(intent);//启动新的Activity
            }
        });

        // The first load happens here, once per layout. Later loads come only from onRefresh.
        campaign();//调用活动列表的方法
    }

    /**
     * 活动列表的方法
     */

    private void campaign() {
        HealthActivityListReq req = new HealthActivityListReq();//实例化健康活动列表请求封装类
        // Both the customer id and the employee id come from the customer record held by Config
        // for this activity.
        req.setCustId(Config.getTbCustomer(act).getCustId());//设置请求请求参数中的客户ID
        req.setEmployeeId(Config.getTbCustomer(act).getRecordId());//设置请求参数中的员工ID
        // The first index is always 0, so every refresh reloads the list from its start instead of
        // appending to it.
        req.setFirstIndex(0);//设置请求参数中的第一条索引
        req.setType("0");//设置请求参数中的类型
        req.setOperType("2013");//设置请求参数中的操作类型
        final GsonServlet<HealthActivityListReq, HealthActivityListRes> health = new GsonServlet<HealthActivityListReq, HealthActivityListRes>(act);//实例化servlet类
        health.request(req, HealthActivityListRes.class);//发送请求
        health.setShowDialog(false);//设置是否显示进度条
        health.setUrl(Config.hut_Url);//设置请求网址
        health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HealthActivityListReq, HealthActivityListRes>() {//设置响应结束的监听器
            @Override
            public void onResponseEnd(HealthActivityListReq commonReq, HealthActivityListRes commonRes, boolean isSuccess, String error, int errorType) {//返回网络请求结果的回调方法
            }

            @Override
            public void onResponseEndSuccess(HealthActivityListReq commonReq, HealthActivityListRes commonRes, String warning, int warningType) {//返回网络请求成功的回调方法
                // A null response leaves the current list and adapter as they were.
                if (commonRes != null) {//判断返回的数据不为空
                    activitys = commonRes.getActivitys();//集合赋值
                    // A new adapter is built on each success, so the list shows exactly the latest
                    // response and not a merge with earlier data.
                    adapter = new CampaigAdapter(context, activitys);//实例化适配器
                    lv_health_info_list.setAdapter(adapter);//设置适配器
                    // Stopping the refresh indicator lets the user pull again. The error callback
                    // below does the same.
                    swipeLayout.setRefreshing(false);//设置当前刷新的状态
                }
            }

            @Override
            public void onResponseEndErr(HealthActivityListReq commonReq, HealthActivityListRes commonRes, String err, int errorType) {//返回网络请求失败的回调方法
                swipeLayout.setRefreshing(false);//设置当前刷新的状态
            }
        });
    }

    @Override
    public void onRefresh() {//下拉刷新
        // A refresh sends the same request as the first load, with the same customer, employee and
        // starting index.
        campaign();//调用活动方法
    }

}
