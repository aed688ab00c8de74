/*
 * Shows one body-composition record: weight, BMI, body-fat percentage and body type. The host
 * first stores a list through setVluse. onCreateView then reads the list's first entry into four
 * TextViews, or toasts a no-data notice when the list is null or empty.
 */
package com.selmeria.tyhealth.activity.hut;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.TbInBody;
import com.selmeria.tyhealth.utils.ToastUtil;

import java.util.List;

/**
 * 人体成分：显示最近一次的体重、BMI、体脂肪率和体型。
 */
public class PeopleFragment extends Fragment {

    /**
     * The data must be set through setVluse before onCreateView. Only the first record, the newest, is shown.
     */
    private List<TbInBody> tbInBodies;
    private TextView bx_weight;//体重值
    private TextView bx_bmi;//BMI值
    private TextView bx_tizhi;//体脂肪率
    private TextView bx_bodytype;//体型

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout_* attributes in the XML are not applied.
        View view = inflater.inflate(R.layout.people_fragment, null);
        bx_weight = (TextView) view.findViewById(R.id.bx_weight);
        bx_bmi = (TextView) view.findViewById(R.id.bx_bmi);
        bx_tizhi = (TextView) view.findViewById(R.id.bx_tizhi);
        bx_bodytype = (TextView) view.findViewById(R.id.bx_bodytype);

        if (tbInBodies != null && !tbInBodies.isEmpty()) {
            TbInBody entity = tbInBodies.get(0);
            // A null first element leaves the four fields blank and shows no toast.
            if (entity != null) {
                setTextView(bx_weight, entity.getWeight());
                setTextView(bx_bmi, entity.getBMI());
                setTextView(bx_tizhi, entity.getPercentBodyFat());
                setTextView(bx_bodytype, entity.getBodyType());
            }
        } else {
            ToastUtil.show(getActivity(), "暂无此项指标数据");//吐司提示信息
        }
        return view;
    }

    /**
     * Only stores the list; the data appears when the view is next created.
     */
    public void setVluse(List<TbInBody> tbInBodies, WindowManager wm) {
        // Only the reference is replaced, and a view that is already built is not redrawn.
        this.tbInBodies = tbInBodies;
    }

    private void setTextView(TextView view, String src) {//空值显示为空字符串
        view.setText(src == null ? "" : src);
    }

}
