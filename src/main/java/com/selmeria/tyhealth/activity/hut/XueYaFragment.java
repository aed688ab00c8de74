/*
 * Fragment that shows one blood pressure record. The list comes in through setVluse, and
 * onCreateView copies the first entry's systolic, diastolic, pulse and result into four text
 * views. A null or empty list shows a toast and leaves the texts at their layout defaults. The
 * list is only read while the view is being created, so it must be set before the fragment is
 * displayed.
 */
package com.selmeria.tyhealth.activity.hut;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.TbBloodpressure;
import com.selmeria.tyhealth.utils.ToastUtil;

import java.util.List;

/**
 * 血压：显示最近一次的收缩压、舒张压、脉率和结论。
 */
public class XueYaFragment extends Fragment {

    /**
     * The data must be set through setVluse before onCreateView. Only the first record, the newest, is shown.
     */
    private List<TbBloodpressure> bloodpressures;
    private TextView bx_sys;//收缩压
    private TextView bx_dia;//舒张压
    private TextView bx_pr;//脉率
    private TextView bx_result;//结论

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The fragment framework adds the returned view to its
        // container.
        View view = inflater.inflate(R.layout.xueya_fragment, null);
        bx_sys = (TextView) view.findViewById(R.id.bx_sys);
        bx_dia = (TextView) view.findViewById(R.id.bx_dia);
        bx_pr = (TextView) view.findViewById(R.id.bx_pr);
        bx_result = (TextView) view.findViewById(R.id.bx_result);

        // A null list and an empty list both end in the toast branch.
        if (bloodpressures != null && !bloodpressures.isEmpty()) {
            TbBloodpressure entity = bloodpressures.get(0);
            // A null first entry is skipped silently: no values and no toast.
            if (entity != null) {
                // Each of the four fields goes through setTextView, so a missing value shows as
                // empty text.
                setTextView(bx_sys, entity.getSys());
                setTextView(bx_dia, entity.getDia());
                setTextView(bx_pr, entity.getPr());
                setTextView(bx_result, entity.getResult());
            }
        } else {
            // Shown each time the view is created without data, so rebuilding the page toasts
            // again.
            ToastUtil.show(getActivity(), "暂无此项指标数据");//吐司提示信息
        }
        return view;
    }

    /**
     * Only stores the list; the data appears when the view is next created.
     */
    public void setVluse(List<TbBloodpressure> bloodpressures) {
        // The caller's list is stored by reference and drawn only when the view is next created.
        this.bloodpressures = bloodpressures;
    }

    private void setTextView(TextView view, String src) {//空值显示为空字符串
        view.setText(src == null ? "" : src);
    }

}
