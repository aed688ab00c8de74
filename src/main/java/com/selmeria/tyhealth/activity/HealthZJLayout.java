/*
 * Shows the current customer's hut report list. onCreate inflates the layout and wires the row
 * click through initview. getData then sends a ReportParam with operation type "2" and the
 * customer's ID through GsonServlet. A success callback with a non-null body stores it in
 * reportList and posts message 0. mHandler then binds a ReportListAdapter and stretches the
 * ListView to fit every row, or shows a toast when the list is empty. Tapping a row opens
 * ReportViewPageActivity with that report's identifiers.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.ReportViewPageActivity;
import com.selmeria.tyhealth.adapter.hut.ReportListAdapter;
import com.selmeria.tyhealth.entity.ReportParam;
import com.selmeria.tyhealth.entity.hut.ReportList;
import com.selmeria.tyhealth.entity.hut.ReportListEntity;
import com.selmeria.tyhealth.utils.AnimationUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 功能：小屋报告
 */
public class HealthZJLayout extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private Button btn_back;
    private LinearLayout ll_jg;
    private ListView lv_reportlist;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Holds the last non-null response and stays null until one arrives; both the handler and the
     * row click read it.
     */
    private ReportList reportList;
    /**
     * Built without a Looper argument during construction, so it runs on the thread that created
     * the activity; message 0 is the only case it acts on.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<ReportListEntity> list = reportList.getList();
                    // A null list and an empty list both lead to the toast, so an empty answer
                    // leaves the ListView without an adapter.
                    if (list != null&&list.size()>0) {
                        ReportListAdapter reportListAdapter = new ReportListAdapter(HealthZJLayout.this, reportList.getList(),reportList.getName());
                        lv_reportlist.setAdapter(reportListAdapter);
                        // The height is set after binding because setListViewHeight returns early
                        // while the adapter is null.
                        setListViewHeight(lv_reportlist);
                    }
                    else{
                        Toast.makeText(HealthZJLayout.this, "暂无体检报告", Toast.LENGTH_SHORT).show();
                    }
                    // Dismisses the dialog created in getData. onResponseEnd also dismisses it,
                    // and the order of the two does not matter because each checks for null first.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }

        };

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_risk);
        initview();
        getData();
        btn_back=(Button)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HealthZJLayout.this.finish();
            }
        });
    }

    private void initview() {
        lv_reportlist = (ListView) findViewById(R.id.lv_reportlist);
        lv_reportlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes straight into reportList.getList(); this matches the
                // adapter because both come from the same response and no header or footer is
                // added.
                ReportListEntity reportListEntity=reportList.getList().get(position);
                // The dialog is dismissed right after startActivity returns, so it only covers the
                // launch call itself.
                progressDialog = ViewUtil.createLoadingDialog(HealthZJLayout.this, "努力加载中..");
                Intent intent=new Intent(HealthZJLayout.this,ReportViewPageActivity.class);
                // The ssid comes from the list as a whole; the other extras come from the tapped
                // entry.
                intent.putExtra("ssid",reportList.getSsid());
                intent.putExtra("testid",reportListEntity.getTestId());
                intent.putExtra("hutname",reportListEntity.getHutname());
                intent.putExtra("pointname",reportListEntity.getPointname());
                intent.putExtra("reportDate",reportListEntity.getDate());
                startActivity(intent);
                AnimationUtil.setLayout(R.anim.inputo,R.anim.outtoup);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sums each row's measured height plus 50 pixels, then adds one divider between each pair of
     * rows. For example, three rows measured at 100 with a 2-pixel divider give 3 × 150 + 2 × 2 =
     * 454.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // A null convertView makes the adapter inflate a fresh row for each item, used only
            // for measuring.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += (listItem.getMeasuredHeight() + 50);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With one row the divider term is zero; with zero rows, getCount() - 1 is -1 and one
        // divider height is subtracted.
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    @Override
    public void onRefresh() {
    }

    private void getData() {
        ReportParam req = new ReportParam();
        req.setOperType("2");
        req.setSsid(Config.getTbCustomer(this).getID());
        final GsonServlet<ReportParam, ReportList> hospitallistServlet = new GsonServlet<ReportParam, ReportList>(this);
        hospitallistServlet.request(req, ReportList.class);
        hospitallistServlet.setShowDialog(false);
        hospitallistServlet.setUrl(Config.hut_Url);
        // The loading dialog is kept in the field so the response listener and the handler can
        // dismiss it.
        progressDialog = ViewUtil.createLoadingDialog(this, "小屋报告获取中..");
        hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportParam, ReportList>() {

            @Override
            public void onResponseEnd(ReportParam commonReq,
                                      ReportList commonRes, boolean result, String errmsg,
                                      int responseCode) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponseEndSuccess(ReportParam commonReq,
                                             ReportList commonRes, String errmsg, int responseCode) {
                // A null body is ignored: reportList keeps its earlier value and no message is
                // sent.
                if (commonRes != null) {
                    // Assigned before the message is sent so the handler reads the new list.
                    reportList = commonRes;
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onResponseEndErr(ReportParam commonReq,
                                         ReportList commonRes, String errmsg, int responseCode) {
            }

              });
    }

}
