/*
 * Fragment that shows one height and weight record. The caller hands over a list through setVluse,
 * and onCreateView copies fields of its first entry into four text views. A null or empty list
 * shows a toast instead, and the texts keep their layout defaults. The list is only read while the
 * view is being created.
 */
package com.selmeria.tyhealth.activity.hut;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.TbHeightWeight;
import com.selmeria.tyhealth.utils.ToastUtil;

import java.util.List;

/**
 * 身高体重：显示最近一次的身高、体重、体重指数和结论。
 */
public class WeightAndHeight extends Fragment {

    /**
     * The data must be set through setVluse before onCreateView. Only the first record, the newest, is shown.
     */
    private List<TbHeightWeight> heightWeights;
    private TextView bx_height;//身高值
    private TextView bx_weight;//体重值
    private TextView bx_healthindex;//体重指数
    private TextView bx_result;//结论

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The fragment framework attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.weightandheight, null);
        bx_height = (TextView) view.findViewById(R.id.bx_height);
        bx_weight = (TextView) view.findViewById(R.id.bx_weight);
        bx_healthindex = (TextView) view.findViewById(R.id.bx_healthindex);
        bx_result = (TextView) view.findViewById(R.id.bx_result);

        // A null list and an empty list both lead to the toast, not to blank fields.
        if (heightWeights != null && !heightWeights.isEmpty()) {
            TbHeightWeight entity = heightWeights.get(0);
            // A null first entry shows neither data nor a toast; the texts keep whatever the
            // layout defines.
            if (entity != null) {
                // Each value goes through setTextView, so a missing field shows as empty.
                setTextView(bx_height, entity.getHeight());
                setTextView(bx_weight, entity.getWeight());
                setTextView(bx_healthindex, entity.getHealthindex());
                setTextView(bx_result, entity.getResult());
            }
        } else {
            // Runs on every view creation, so a page that is rebuilt with no data toasts again.
            ToastUtil.show(getActivity(), "暂无此项指标数据");//吐司提示信息
        }
        return view;
    }

    /**
     * Only stores the list; the data appears when the view is next created.
     */
    public void setVluse(List<TbHeightWeight> heightWeights) {
        // The reference is kept as given, so changes the caller makes to the list before the view
        // is built are what get shown.
        this.heightWeights = heightWeights;
    }

    private void setTextView(TextView view, String src) {//空值显示为空字符串
        view.setText(src == null ? "" : src);
    }

}
