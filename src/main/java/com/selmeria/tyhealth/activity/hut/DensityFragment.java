/*
 * Shows the current customer's bone density readings. onCreateView reads the customer's ID card
 * number, starts a network fetch and then binds the views. On success, the result list feeds the
 * chart through setVluse and also feeds a gallery, whose last item is preselected. Selecting a
 * gallery item copies that reading's eight measurements into the detail text views. A loading
 * dialog held in a field is created in getdate and closed by the callbacks. Two buttons open a
 * full-history screen or a self-entry screen.
 */
package com.selmeria.tyhealth.activity.hut;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.SelfInputActivity;
import com.selmeria.tyhealth.activity.ShowDensityActivity;
import com.selmeria.tyhealth.adapter.hut.DensityAdapter;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensity;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensityList;
import com.selmeria.tyhealth.entity.hut.SsidJsonReq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.OsteoporosisView;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

/**
 * 骨密度
 */
@SuppressLint("NewApi")
public class DensityFragment extends Fragment implements View.OnClickListener {

    private Gallery gallery;//切换

    private TextView tv_opr;// OPR值
    private TextView tv_tscore;// TSCORE值
    private TextView tv_oi;// OI值
    private TextView tv_sos;// SOS值/定量超声骨强度指数
    private TextView tv_young_adult;// YOUNG_ADULT值/T值
    private TextView tv_age_matched;// AGE_MATCHED值/Z值
    private TextView tv_bua;// BUA值/定量超声超声衰减系数
    private TextView tv_zscore;// ZSCORE值
    private OsteoporosisView osteoporosisView;//骨质疏松view名
    private TextView tv_no;//无数据提示
    private LinearLayout ll_xyt;//线性布局

    /**
     * This is the list from the latest successful response. The gallery selection listener indexes
     * into it by position.
     */
    private List<BoneMineralDensity> boneMineralDensities;//骨密度的集合

    private String[] GzssDate;//骨质疏松
    private String[] XmDate;//X轴
    private String[] xnDate;//X轴日期
    private String idCard;//身份证号
    private TextView tv_showdate;//全部数据
    private LinearLayout ll_addAllDate;//录入数据
    private LinearLayout ll_showAllDate;//显示数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.density, null);
        // The customer's ID card number is the key sent as the request's ssid.
        idCard = Config.getTbCustomer(getActivity()).getID();//身份证
        getdate();//调用骨密度的接口
        ll_xyt = (LinearLayout) view.findViewById(R.id.ll_xyt);//实例化线性布局
        tv_no = (TextView) view.findViewById(R.id.tv_no);//实例化无数据提示

        tv_opr = (TextView) view.findViewById(R.id.tv_opr);
        tv_tscore = (TextView) view.findViewById(R.id.tv_tscore);
        tv_oi = (TextView) view.findViewById(R.id.tv_oi);
        tv_sos = (TextView) view.findViewById(R.id.tv_sos);
        tv_young_adult = (TextView) view.findViewById(R.id.tv_young_adult);
        tv_age_matched = (TextView) view.findViewById(R.id.tv_age_matched);
        tv_bua = (TextView) view.findViewById(R.id.tv_bua);
        tv_zscore = (TextView) view.findViewById(R.id.tv_zscore);

        ll_addAllDate = (LinearLayout) view.findViewById(R.id.ll_addAllDate);//实例化录入数据
        ll_addAllDate.setOnClickListener(this);//绑定事件
        ll_showAllDate = (LinearLayout) view.findViewById(R.id.ll_showAllDate);//实例化显示全部数据
        ll_showAllDate.setOnClickListener(this);//绑定事件
        tv_showdate = (TextView) view.findViewById(R.id.tv_showdate);//实例化查看全部数据

        osteoporosisView = (OsteoporosisView) view.findViewById(R.id.osteoporosisView);//设置骨质疏松view名
        gallery = (Gallery) view.findViewById(R.id.gallery);//实例化切换的view名

        return view;
    }

    /**
     * Unlike CompositionFragment, this keeps the list order and pushes the arrays to the chart at
     * once, so osteoporosisView has to be bound already.
     */
    public void setVluse(List<BoneMineralDensity> boneMineralDensities) {//设置骨密度数据
        this.boneMineralDensities = boneMineralDensities;//集合赋值
        if (boneMineralDensities != null) {//判断不为空
            xnDate = new String[boneMineralDensities.size()];//设置X轴属性
            GzssDate = new String[boneMineralDensities.size()];//骨质疏松的集合
            XmDate = new String[boneMineralDensities.size()];//骨质疏松的集合
            // Three parallel arrays are built per reading: the OI value, an hour:minute label and
            // a two-digit-year date label, all at the same index.
            for (int i = 0; i < boneMineralDensities.size(); i++) {//遍历当前集合的数据
                BoneMineralDensity obj = boneMineralDensities.get(i);//当前新的对象
                // A null OI becomes an empty string so the chart array holds no null.
                GzssDate[i] = obj.getOI() == null ? "" : obj.getOI();
                // The detection date is parsed with slashes ("yyyy/MM/dd HH:mm:ss"), which differs
                // from the dashed format used in CompositionFragment.
                XmDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "HH:mm");//格式化时间
                xnDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yy-MM-dd");
            }
            osteoporosisView.setInfo(XmDate, GzssDate, xnDate);//设置骨质疏松的数据
        }
    }

    /**
     * 设置TextView值
     *
     * @param view
     * @param src
     */
    private void setTextView(TextView view, String src) {//空值显示为空字符串
        // A null value shows as empty text instead of the word "null".
        view.setText(src == null ? "" : src);
    }

    /**
     * 骨密度的接口
     */
    private void getdate() {
        Log.i("selectTextXy", "selectTextXy");
        // Any dialog left from an earlier call is closed before the field is overwritten a few
        // lines below.
        dismissDialog();//隐藏进度条
        SsidJsonReq req = new SsidJsonReq();//实例化骨密度请求封装类
        req.setSsid(idCard);
        req.setType("tbbmd");//设置请求参数的类型
        req.setOperType("0");//设置请求参数的操作类型
        GsonServlet<SsidJsonReq, BoneMineralDensityList> hospitallistServlet = new GsonServlet<SsidJsonReq, BoneMineralDensityList>(getActivity());//实例化servlet类
        // The dialog is kept in a field so both response callbacks can close it. The servlet's own
        // dialog is turned off on the next line.
        progressDialog = ViewUtil.createLoadingDialog(getActivity(), "努力加载中...");//实例化等待进度条,提示信息
        hospitallistServlet.setShowDialog(false);//设置是否显示进度条
        hospitallistServlet.setUrl(Config.hut_Url);//设置请求网址
        hospitallistServlet.request(req, BoneMineralDensityList.class);//发送请求
        hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, BoneMineralDensityList>() {//设置响应结束的监听器
            @Override
            public void onResponseEnd(SsidJsonReq commonReq, BoneMineralDensityList commonRes, boolean isSuccess, String error, int errorType) {
            }

            @Override
            public void onResponseEndSuccess(SsidJsonReq commonReq, BoneMineralDensityList commonRes, String warning, int warningType) {
                progressDialog.dismiss();//关闭进度条
                // Both a null response and an empty result take the else branch, which marks the
                // show-all entry as having no data.
                if (commonRes != null && commonRes.getResult().size() > 0) {//判断当前的操作条件
                    boneMineralDensities = commonRes.getResult();//骨密度的新集合
                    setVluse(boneMineralDensities);//调用骨密度赋值的方法
                    adapter = new DensityAdapter(getActivity(), boneMineralDensities);//适配器
                    gallery.setAdapter(adapter);//设置适配器
                    // The last item gets the selection. For example, with 5 readings, position 4
                    // is selected.
                    gallery.setSelection(adapter.getCount() - 1);//最后一个条目获取焦点Position
                    gallery.setCallbackDuringFling(false);//避免引起快速滚动时重复地选择某个view
                    gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//设置条目选择监听器
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The adapter records the selected position, and the same position
                            // picks the reading below because the adapter was built from
                            // boneMineralDensities.
                            adapter.setSelectItem(position);//当前的选择的条目
                            BoneMineralDensity boneMineralDensity = boneMineralDensities.get(position);//当前新的对象
                            if (boneMineralDensity != null) {//判断不为空
                                setTextView(tv_opr, boneMineralDensity.getOPR());//设置当前TextView值
                                setTextView(tv_tscore, boneMineralDensity.getTSCORE());//设置当前TextView值
                                setTextView(tv_oi, boneMineralDensity.getOI());//设置当前TextView值
                                setTextView(tv_sos, boneMineralDensity.getSOS());//设置当前TextView值
                                setTextView(tv_young_adult, boneMineralDensity.getYOUNG_ADULT());//设置当前TextView值
                                setTextView(tv_age_matched, boneMineralDensity.getAGE_MATCHED());//设置当前TextView值
                                setTextView(tv_bua, boneMineralDensity.getBUA());//设置当前TextView值
                                setTextView(tv_zscore, boneMineralDensity.getZSCORE());//设置当前TextView值
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    tv_showdate.setText("无更多数据");//显示全部数据为空
                    // Only the focusability of the show-all entry changes here. Its click listener
                    // stays as bound in onCreateView.
                    ll_showAllDate.setFocusable(false);//显示全部数据不获取焦点
                }
                dismissDialog();//隐藏进度条
            }

            @Override
            public void onResponseEndErr(SsidJsonReq commonReq, BoneMineralDensityList commonRes, String err, int errorType) {
                // On error, only the dialog is closed. The views keep whatever they showed before.
                dismissDialog();//隐藏进度条
            }
        });
    }

    /**
     * This dialog is shared between getdate and the response callbacks.
     */
    private ProgressDialog progressDialog;// 定义进度条
    /**
     * The adapter is kept as a field so the gallery's selection listener can reach it.
     */
    private DensityAdapter adapter;

    /**
     * 定义隐藏进度条的方法
     */
    private void dismissDialog() {//隐藏进度条
        // This guard covers the first getdate call, which runs before any dialog has been created.
        if (progressDialog != null) {//判断进度条不为空
            progressDialog.dismiss();//关闭进度条
        }
    }

    /**
     * 绑定单击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_showAllDate://显示全部数据
                Intent intent = new Intent(getActivity(), ShowDensityActivity.class);//实例化intent
                startActivity(intent);//启动activity
                break;
            case R.id.ll_addAllDate://录入数据
                Intent intent1 = new Intent(getActivity(), SelfInputActivity.class);//实例化intent
                // SelfInputActivity receives a string extra whose key and value are both
                // "shengao".
                intent1.putExtra("shengao", "shengao");//身高参数
                startActivity(intent1);//启动activity
                break;
        }
    }
}
