/*
 * Shows one artery-hardening record in six text views. A caller stores the list with setVluse, and
 * onCreateView fills the views from the first record, or shows a toast when the list is null or
 * empty. Data set after the view exists is not displayed until onCreateView runs again.
 */
package com.selmeria.tyhealth.activity.hut;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.ArteryHardening;
import com.selmeria.tyhealth.utils.ToastUtil;

import java.util.List;

/**
 * 动脉硬化
 */
public class DongMaiFragment extends Fragment {

    private List<ArteryHardening> arteryHardenings;//动脉硬化的集合
    private TextView bx_leftfoot;//左足值
    private TextView bx_rightfoot;//右足值
    private TextView bx_lefthead;//左头值
    private TextView bx_righthead;//右头值
    private TextView bx_leftBaPwv;//左侧BaPWV值
    private TextView bx_rightBaPwv;//右侧BaPWV值

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dongmai_fragment, null);
        bx_leftfoot = (TextView) view.findViewById(R.id.bx_leftfoot);//实例化左足文本框
        bx_rightfoot = (TextView) view.findViewById(R.id.bx_rightfoot);//实例化右足文本框
        bx_lefthead = (TextView) view.findViewById(R.id.bx_lefthead);//实例化左头文本框
        bx_righthead = (TextView) view.findViewById(R.id.bx_righthead);//实例化右头文本框
        bx_leftBaPwv = (TextView) view.findViewById(R.id.bx_leftBaPwv);//实例化左侧BaPWV文本框
        bx_rightBaPwv = (TextView) view.findViewById(R.id.bx_rightBaPwv);//实例化右侧BaPWV文本框

        // Only the first record is used. For example, with three records, only index 0 is shown.
        if (arteryHardenings != null && !arteryHardenings.isEmpty()) {//判断当前集合不为空
            ArteryHardening arteryHardening = arteryHardenings.get(0);
            // A null first record leaves the views as the layout defines them, and no toast is
            // shown.
            if (arteryHardening != null) {
                //A表示足—踝 B表示臂—踝
                setTextView(bx_leftfoot, arteryHardening.getB_A_L());//设置左足值
                setTextView(bx_rightfoot, arteryHardening.getB_A_R());//设置右足值
                setTextView(bx_lefthead, arteryHardening.getB_B_L());//设置左头值
                setTextView(bx_righthead, arteryHardening.getB_B_R());//设置右头值
                setTextView(bx_leftBaPwv, arteryHardening.getF_abi_l());//设置左侧BaPWV值
                setTextView(bx_rightBaPwv, arteryHardening.getF_abi_r());//设置右侧BaPWV值
            }
        } else {
            ToastUtil.show(getActivity(), "暂无此项指标数据");//吐司提示信息
        }
        return view;
    }

    public void setVluse(List<ArteryHardening> arteryHardenings) {//设置动脉硬化数据
        // This only stores the list. Nothing is redrawn until the next onCreateView.
        this.arteryHardenings = arteryHardenings;//集合赋值
    }

    /**
     * 设置TextView值
     *
     * @param view
     * @param src
     */
    private void setTextView(TextView view, String src) {//空值显示为空字符串
        // A null value shows as empty text.
        view.setText(src == null ? "" : src);
    }

}
