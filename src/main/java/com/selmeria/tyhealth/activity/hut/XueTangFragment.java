/*
 * Fragment that shows one blood sugar record. The caller passes a list to setVluse, and
 * onCreateView puts the value and the result of its first entry into two text views. A null or
 * empty list gives a toast and leaves the texts as laid out. The list is only read while the view
 * is being created.
 */
package com.selmeria.tyhealth.activity.hut;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.TbBloodSugar;
import com.selmeria.tyhealth.utils.ToastUtil;

import java.util.List;

/**
 * 血糖：显示最近一次的血糖值和结论。
 */
public class XueTangFragment extends Fragment {

    /**
     * The data must be set through setVluse before onCreateView. Only the first record, the newest, is shown.
     */
    private List<TbBloodSugar> bloodSugars;
    private TextView bx_xuetang;//血糖值
    private TextView bx_result;//结论

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.xuetang_fragment, null);
        bx_xuetang = (TextView) view.findViewById(R.id.bx_xuetang);
        bx_result = (TextView) view.findViewById(R.id.bx_result);

        // Null and empty are treated alike and both lead to the toast.
        if (bloodSugars != null && !bloodSugars.isEmpty()) {
            TbBloodSugar entity = bloodSugars.get(0);
            // A null first entry produces neither values nor a toast.
            if (entity != null) {
                setTextView(bx_xuetang, entity.getResult_value());
                setTextView(bx_result, entity.getResult());
            }
        } else {
            // Fires on every view creation while there is no data, including when the page is
            // rebuilt.
            ToastUtil.show(getActivity(), "暂无此项指标数据");//吐司提示信息
        }
        return view;
    }

    /**
     * Only stores the list; the data appears when the view is next created.
     */
    public void setVluse(List<TbBloodSugar> bloodSugars) {
        // The caller's list is kept by reference; nothing is drawn until the next onCreateView.
        this.bloodSugars = bloodSugars;
    }

    private void setTextView(TextView view, String src) {//空值显示为空字符串
        view.setText(src == null ? "" : src);
    }

}
