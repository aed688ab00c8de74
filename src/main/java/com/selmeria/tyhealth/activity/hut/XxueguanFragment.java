/*
 * Fragment that shows one cardiovascular record. setVluse stores a list, and onCreateView copies
 * the first entry's three index values and its result into four text views. With a null or empty
 * list it shows a toast, and the texts stay as the layout defines them. The list is only read
 * during view creation, so it must be set before the fragment is displayed.
 */
package com.selmeria.tyhealth.activity.hut;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.Cardiovascular;
import com.selmeria.tyhealth.utils.ToastUtil;

import java.util.List;

/**
 * 心血管：显示最近一次的心搏指数、心脏指数、血液粘度和结论。
 */
public class XxueguanFragment extends Fragment {

    /**
     * The data must be set through setVluse before onCreateView. Only the first record, the newest, is shown.
     */
    private List<Cardiovascular> cardiovasculars;
    private TextView bx_si;//心搏指数
    private TextView bx_ci;//心脏指数
    private TextView bx_nn;//血液粘度
    private TextView bx_result;//结论

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The fragment framework attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.xinxueguan_fragment, null);
        bx_si = (TextView) view.findViewById(R.id.bx_si);
        bx_ci = (TextView) view.findViewById(R.id.bx_ci);
        bx_nn = (TextView) view.findViewById(R.id.bx_nn);
        bx_result = (TextView) view.findViewById(R.id.bx_result);

        // Null and empty lists are handled the same way, by the toast branch.
        if (cardiovasculars != null && !cardiovasculars.isEmpty()) {
            Cardiovascular entity = cardiovasculars.get(0);
            // A null first entry shows neither values nor a toast.
            if (entity != null) {
                // All four fields pass through setTextView, so a missing value becomes empty text.
                setTextView(bx_si, entity.getSi());
                setTextView(bx_ci, entity.getCi());
                setTextView(bx_nn, entity.getNn());
                setTextView(bx_result, entity.getResult());
            }
        } else {
            // Repeats on every view creation while there is no data, for example each time the
            // page is rebuilt.
            ToastUtil.show(getActivity(), "暂无此项指标数据");//吐司提示信息
        }
        return view;
    }

    /**
     * Only stores the list; the data appears when the view is next created.
     */
    public void setVluse(List<Cardiovascular> cardiovasculars) {
        // The reference is kept as given and drawn only when the view is next created.
        this.cardiovasculars = cardiovasculars;
    }

    private void setTextView(TextView view, String src) {//空值显示为空字符串
        view.setText(src == null ? "" : src);
    }

}
