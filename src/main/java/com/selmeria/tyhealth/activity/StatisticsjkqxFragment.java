/*
 * Shows a health-trend chart in a fragment. A caller hands it chart data and header texts through
 * setVulse, and onCreateView inflates the layout, fills the title and description, and sizes the
 * chart container from the screen width and the number of date ticks. When data is present,
 * onCreateView posts SELECT_JKZK to mHandler, which runs after the view has been returned and
 * gives the same TestObj to both the static chart view and the chart view. setVulse must run
 * before the view is created, or the chart stays empty at its default 450 px height.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.view.XYDate;
import com.selmeria.tyhealth.view.chars.CharsStaticView;
import com.selmeria.tyhealth.view.chars.CharsView;
import com.selmeria.tyhealth.view.chars.TestObj;

import java.util.List;

/**
 * 健康图表
 * 
 */
public class StatisticsjkqxFragment extends Fragment {

    private String title, content;// 头部标题 描述
    private LinearLayout ll_healthView;// 健康趋势图
    private CharsView healthView;// 图表
    private CharsStaticView healthStaticView; // 图表
    private ProgressDialog progressDialog;
    protected static final int SELECT_JKZK = 2;
    private TestObj returnCharQ;// 返回的json
    private List<XYDate> dateTijian;// 日期刻度
    /**
     * Height of the chart container in pixels; it stays 450 when no data was supplied.
     */
    private int heigetHeiget = (int) 450;
    private int widthPixels;
    /**
     * Extra pixels of height per date tick, chosen from the screen width in onCreateView.
     */
    private int size;

    public StatisticsjkqxFragment() {

    }

    /**
     * Only stores the values; they are read when onCreateView runs and when SELECT_JKZK is
     * handled.
     */
    public void setVulse(TestObj returnCharQ, String title, String content) {
        this.returnCharQ = returnCharQ;
        this.title = title;
        this.content = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.statistics_jkqx_layout, null);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        widthPixels = dm.widthPixels;

        // Screens up to 720 px wide get 35 px per tick and screens up to 1080 px get 70. Wider
        // screens leave size at 0, so the height stays 450 whatever the tick count.
        if (widthPixels <= 720) {
            size = 35;
        }else if (widthPixels <= 1080) {
            size = 70;
        }
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        tv_title.setText(title == null ? "" : title);
        tv_content.setText(content == null ? "" : content);
        this.ll_healthView = (LinearLayout) view
                .findViewById(R.id.ll_healthView);
        this.healthView = (CharsView) view.findViewById(R.id.healthView);
        this.healthStaticView = (CharsStaticView) view
                .findViewById(R.id.healthStaticView);
        if (returnCharQ != null) {
            // The message is handled later on the main thread, after this method returns, so the
            // chart views assigned above are set by then.
            mHandler.sendEmptyMessage(SELECT_JKZK);
            int siz = returnCharQ.getDates().size();
            // 根据不同的屏幕大小动态的调整图表高度，防止图表刻度堆叠现象；
            heigetHeiget = 450 + (siz * size);
        }

        int physicalWidth = ll_healthView.getMeasuredHeight();// 得到总高度
        ll_healthView.setMinimumHeight((physicalWidth / 10) + physicalWidth);// 设置总高度10分之一的空白

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_healthView
                .getLayoutParams(); // 取控件当前的布局参数
        // Applies the tick-dependent height computed above; without this the container keeps the
        // height from its layout file.
        linearParams.height = heigetHeiget;// 为图表设置高度
        ll_healthView.setLayoutParams(linearParams);// 使设置好的布局参数应用到控件
        return view;
    }

    Handler mHandler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SELECT_JKZK:

                if (returnCharQ != null) {
                    // Both chart views receive the same data object, and dateTijian keeps a
                    // reference to its date ticks.
                    healthStaticView.setInfo(returnCharQ, "(人数)", "年龄段-");
                    healthView.setInfo(returnCharQ, 6);
                    healthView.setFlag(false);
                    dateTijian = returnCharQ.getDates();
                }
                dismissDialog();

                break;

            default:
                break;
            }
        }
    };

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
