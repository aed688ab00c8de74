/*
 * Inflates the shared list layout and returns it without loading data; the click, refresh and
 * scroll listener methods it implements all have empty bodies.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.selmeria.tyhealth.R;

/**
 * 健康资讯
 */
public class HealthInformationZeoFragment extends Fragment  implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    private ListView lv_health_info_list;
    private SwipeRefreshLayout swipeLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container and attachToRoot false, so the root's layout parameters are
        // resolved against the container while the fragment manager still adds the view itself.
        View contextView = inflater.inflate(R.layout.fragment_zixun, container, false);

        return contextView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
