/*
 * Collection screen: onCreate loads the hosptials_activity layout, adds an OrderNewsLayout to the
 * ll_zixun container and wires the back button. Two private methods send favorite requests to
 * Config.hut_Url without a loading dialog. initdate sends operation "2018" and ignores the reply.
 * inite asks for collections of type "03" from index 0 and stores the returned list in result.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.OrderNewsLayout;
import com.selmeria.tyhealth.adapter.OrderHospt;
import com.selmeria.tyhealth.request.CollectRequest;
import com.selmeria.tyhealth.request.CollectionListRequest;
import com.selmeria.tyhealth.request.hut.CollectionListResponse;
import com.selmeria.tyhealth.request.hut.Map;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class CollectionActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private Button btn_back;
    private Button btn_jg, btn_pm;

    private ListView lv_order;
    private LinearLayout ll_yiyuan;
    private LinearLayout ll_zixun;
    /**
     * Entries from the last successful collection list request, and the data given to OrderHospt.
     */
    List<Map> result;
    OrderHospt adapters;
    private SwipeRefreshLayout swipeLayout;
    private View collextion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hosptials_activity);
        btn_jg = (Button) findViewById(R.id.btn_jg);
        ll_zixun = (LinearLayout) findViewById(R.id.ll_zixun);
        // The view is added only while the container is empty, so a container that already has
        // children is not given a second news layout.
        if (ll_zixun.getChildCount() <= 0) {
            OrderNewsLayout orderNewsLayout = new OrderNewsLayout(this, ll_zixun, this);
            ll_zixun.addView(orderNewsLayout);
        }

        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initdate() {
        CollectRequest colles = new CollectRequest();
        // The employee id is the record id of the customer Config returns for this context. The
        // favorite id and cancel flag are sent as empty strings.
        colles.setEmployeeId(Config.getTbCustomer(this).getRecordId());
        colles.setFavoriteType("02");
        colles.setFavoriteId("");
        colles.setIsCancel("");
        colles.setOperType("2018");
        GsonServlet<CollectRequest, CommonRes> health = new GsonServlet<CollectRequest, CommonRes>(this);
        health.request(colles, CommonRes.class);
        // Turns off the servlet's dialog and sends this request to Config.hut_Url.
        health.setShowDialog(false);
        health.setUrl(Config.hut_Url);
        health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CollectRequest, CommonRes>() {

            // All three callbacks are empty, so neither success nor failure of this request has
            // any visible effect.
            @Override
            public void onResponseEnd(CollectRequest commonReq,
                                      CommonRes commonRes, boolean result, String errmsg,
                                      int responseCode) {

            }

            @Override
            public void onResponseEndSuccess(CollectRequest commonReq,
                                             CommonRes commonRes, String errmsg, int responseCode) {
            }

            @Override
            public void onResponseEndErr(CollectRequest commonReq,
                                         CommonRes commonRes, String errmsg, int responseCode) {
            }
        });
    }

    private void inite() {
        CollectionListRequest colles = new CollectionListRequest();
        colles.setEmployeeId(Config.getTbCustomer(this).getRecordId());
        colles.setCollectType("03");
        // A first index of 0 asks for the list from its start.
        colles.setFirstIndex(0);
        colles.setOperType("2017");

        GsonServlet<CollectionListRequest, CollectionListResponse> health = new GsonServlet<CollectionListRequest, CollectionListResponse>(this);
        health.request(colles, CollectionListResponse.class);
        health.setShowDialog(false);
        health.setUrl(Config.hut_Url);
        health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CollectionListRequest, CollectionListResponse>() {

            @Override
            public void onResponseEnd(CollectionListRequest commonReq,
                                      CollectionListResponse commonRes, boolean result, String errmsg,
                                      int responseCode) {

            }

            @Override
            public void onResponseEndSuccess(CollectionListRequest commonReq,
                                             CollectionListResponse commonRes, String errmsg, int responseCode) {
                if (commonRes != null) {
                    // result is replaced by whatever the response holds, null included, before the
                    // adapter step.
                    result = commonRes.getResult();
                    if (result != null && result.size() < 0) {
                        adapters = new OrderHospt(CollectionActivity.this, result);
                        lv_order.setAdapter(adapters);
                    }

                }
            }

            // Errors are ignored, so a failed request leaves the list as it was.
            @Override
            public void onResponseEndErr(CollectionListRequest commonReq,
                                         CollectionListResponse commonRes, String errmsg, int responseCode) {
            }
        });
    }

    @Override
    public void onRefresh() {

    }
}
