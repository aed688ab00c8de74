/*
 * Shows four values from the first bone density record in text views. The list has to be stored
 * with setVluse before onCreateView. When the list is null or empty, a toast is shown instead and
 * the views keep their layout text.
 */
package com.selmeria.tyhealth.activity.hut;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.BoneMineralDensity;
import com.selmeria.tyhealth.utils.ToastUtil;

import java.util.List;

/**
 * 骨密度
 */
public class GumiduFragment extends Fragment {

    private List<BoneMineralDensity> boneMineralDensities;//骨密度的集合
    private TextView bx_shenggao;//骨密度值
    private TextView bx_tonglingbi;//同龄比值
    private TextView bx_Z;//Z值
    private TextView bx_T;//T值

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gumidu_fragment, null);
        bx_shenggao = (TextView) view.findViewById(R.id.bx_shenggao);//实例化骨密度文本框
        bx_tonglingbi = (TextView) view.findViewById(R.id.bx_tonglingbi);//实例化同龄比文本框
        bx_T = (TextView) view.findViewById(R.id.bx_T);//实例化T文本框
        bx_Z = (TextView) view.findViewById(R.id.bx_Z);//实例化Z文本框

        if (boneMineralDensities != null && !boneMineralDensities.isEmpty()) {
            // Only the record at index 0 is shown, whatever the list's length.
            BoneMineralDensity boneMineralDensity = boneMineralDensities.get(0);
            if (boneMineralDensity != null) {
                //骨密度值OI，同龄比值AGE_MATCHED，T值TSCORE，Z值ZSCORE
                setTextView(bx_shenggao, boneMineralDensity.getOI());//设置骨密度值
                setTextView(bx_tonglingbi, boneMineralDensity.getAGE_MATCHED());//设置同龄比值
                setTextView(bx_tonglingbi, boneMineralDensity.getAGE_MATCHED());//设置同龄比值
                setTextView(bx_T, boneMineralDensity.getTSCORE());//设置T值
                setTextView(bx_Z, boneMineralDensity.getZSCORE());//设置Z值
            }
        } else {
            ToastUtil.show(getActivity(), "暂无此项指标数据");//吐司提示信息
        }
        return view;
    }

    public void setVluse(List<BoneMineralDensity> boneMineralDensities) {//设置骨密度数据
        // This only stores the list. The views read it only inside onCreateView.
        this.boneMineralDensities = boneMineralDensities;//集合赋值
    }

    /**
     * 设置TextView值
     *
     * @param view
     * @param src
     */
    private void setTextView(TextView view, String src) {//空值显示为空字符串
        // A null value becomes empty text.
        view.setText(src == null ? "" : src);
    }

}
