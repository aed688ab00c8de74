/*
 * Lists health activities for the stored customer and opens PlayActivity for the tapped one.
 * onCreateView sets up the swipe layout, captures the activity as context, calls campaign, and
 * then binds the list view and its click listener. campaign posts a list request of type "0" from
 * index 0. On success it replaces activitys and the adapter together, so row positions match list
 * indexes. The click handler reads the tapped item's activity id from activitys and sends it as
 * the "id" extra. onRefresh has an empty body, so a pull gesture sends no request from this class.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.PlayActivity;
import com.selmeria.tyhealth.adapter.CampaigAdapter;
import com.selmeria.tyhealth.request.HealthActivityListReq;
import com.selmeria.tyhealth.request.hut.ActivityItem;
import com.selmeria.tyhealth.request.hut.HealthActivityListRes;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 活动
 */
public class CampaignFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private CampaigAdapter adapter;
    private Context context;
    private View contextView;
    private ListView lv_health_info_list;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Activities from the last non-null response, read by the click handler at the tapped
     * position.
     */
    private List<ActivityItem> activitys;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contextView = inflater.inflate(R.layout.fragment_zixun, null);

        swipeLayout = (SwipeRefreshLayout) contextView.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Set only when still null, so the first activity context is kept if the view is created
        // again.
        if (context == null) {
            context = getActivity();
        }
        campaign();
        lv_health_info_list = (ListView) contextView.findViewById(R.id.lv_health_info_list);
        lv_health_info_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), PlayActivity.class);
                // The activity id, not the row id, is what PlayActivity receives under "id".
                intent.putExtra("id", activitys.get(position).getActivityId());
                startActivity(intent);
            }
        });

        return contextView;

    }

    private void campaign() {
        HealthActivityListReq req = new HealthActivityListReq();
        req.setCustId(Config.getTbCustomer(getActivity()).getCustId());
        req.setEmployeeId(Config.getTbCustomer(getActivity()).getRecordId());
        // Always starts at index 0 and sends type "0" as a fixed string.
        req.setFirstIndex(0);
        req.setType("0");
        req.setOperType("2013");
        GsonServlet<HealthActivityListReq, HealthActivityListRes> health = new GsonServlet<HealthActivityListReq, HealthActivityListRes>(
                getActivity());
        health.request(req, HealthActivityListRes.class);
        health.setShowDialog(false);
        health.setUrl(Config.hut_Url);
        health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HealthActivityListReq, HealthActivityListRes>() {
            @Override
            public void onResponseEnd(HealthActivityListReq commonReq, HealthActivityListRes commonRes, boolean result, String errmsg, int responseCode) {

            }

            @Override
            public void onResponseEndSuccess(HealthActivityListReq commonReq, HealthActivityListRes commonRes, String errmsg, int responseCode) {
                // A null response leaves the previous list and adapter in place.
                if (commonRes != null) {
                    activitys = commonRes.getActivitys();
                    adapter = new CampaigAdapter(context, activitys);
                    lv_health_info_list.setAdapter(adapter);
                }
            }

            // Errors are ignored, so the list keeps whatever it showed before.
            @Override
            public void onResponseEndErr(HealthActivityListReq commonReq, HealthActivityListRes commonRes, String errmsg, int responseCode) {

            }
        });
    }

    /**
     * Called by the swipe layout on a pull gesture. The body is empty, so nothing is reloaded and
     * the spinner state is not changed here.
     */
    @Override
    public void onRefresh() {

    }

}
