/*
 * Holds height/weight and body-composition series that a caller pushes in through two setters, and
 * turns them into parallel string arrays for two chart views. The chart data takes effect only
 * when it is set before onCreateView runs, because onCreateView just passes the arrays that
 * already exist. Whether the chart area or the no-data label is shown depends only on the
 * height/weight list.
 */
package com.selmeria.tyhealth.activity.hut;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.BodyComposition;
import com.selmeria.tyhealth.entity.hut.HeightWeigh;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.view.ConstitutionTestingView;
import com.selmeria.tyhealth.view.HeightWeightView;

import java.util.List;

public class CompositionFragment extends Fragment {

    private ConstitutionTestingView constitutionTestingView;//成分分析view名

    private HeightWeightView heightWeightView;//体重变化view名

    /**
     * Element 0 of this list, as received, supplies the height label.
     */
    private List<HeightWeigh> heightWeigh;//体重的集合/BMI指数
    private List<BodyComposition> bodyComposition;//成分分析的集合

    /**
     * These arrays are parallel: index i in each one refers to the same record, and the X-axis
     * arrays give the date labels for the value arrays beside them.
     */
    private String[] TzlDate;// BMI
    private String[] SsyDate;//体脂率
    private String[] XmtDate;//X轴
    private String[] typeDate;//体型
    private String[] SgtzDate;// 体重
    private String[] XmDate;//X轴的

    private LinearLayout ll_xyt;//线性布局
    private TextView tv_no;//无数据提示
    private TextView tv_height;//身高值

    private View view;//view对象

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.composition, null);//布局
        heightWeightView = (HeightWeightView) view.findViewById(R.id.heightWeightView);//实例化体重变化view
        constitutionTestingView = (ConstitutionTestingView) view.findViewById(R.id.constitutionTestingView);//实例化成分分析view

        ll_xyt = (LinearLayout) view.findViewById(R.id.ll_xyt);//实例化线性布局
        tv_no = (TextView) view.findViewById(R.id.tv_no);//实例化无数据提示
        tv_height = (TextView) view.findViewById(R.id.tv_height);//实例化身高文本框

        // If the setters have not run yet, these arrays are still null when they are handed to the
        // chart views.
        heightWeightView.setInfo(XmDate, SgtzDate);//设置体重变化X轴，数据
        constitutionTestingView.setInfo(XmtDate, TzlDate, SsyDate, typeDate);//设置成分分析的X轴,BMI数据，脂肪，体型数据
        // Only the height/weight list decides this. An empty body-composition list does not hide
        // the charts.
        if (heightWeigh == null || heightWeigh.size() == 0) {//判断如果当前的集合为空或数量为0
            ll_xyt.setVisibility(View.GONE);//设置布局隐藏
            tv_no.setVisibility(View.VISIBLE);//设置提示显示
        } else {//否则
            ll_xyt.setVisibility(View.VISIBLE);//设置布局显示
            tv_no.setVisibility(View.GONE);//设置提示隐藏
            // Height is read from list index 0, which the reversed loop in setVluse places in the
            // last chart slot.
            tv_height.setText(heightWeigh.get(0).getHeight());//设置身高信息的值
        }
        return view;//返回view
    }

    public void setVluse(List<HeightWeigh> heightWeigh) {//设置身高体重数据
        Log.i("ATG", "setVluse");
        this.heightWeigh = heightWeigh;//集合赋值
        if (heightWeigh != null) {//判断当前集合数据不为空
            XmDate = new String[heightWeigh.size()];//设置x轴的数组数
            SgtzDate = new String[heightWeigh.size()];//设置体重的数组数
            // The arrays are filled in reverse list order. For example, with 3 records, i=0 reads
            // index 2 and i=2 reads index 0, so the first list item is drawn last.
            for (int i = 0; i < heightWeigh.size(); i++) {//倒序遍历当前集合的数据
                HeightWeigh obj = heightWeigh.get(heightWeigh.size() - i - 1);
                // A null weight becomes an empty string, so the chart arrays never hold null.
                SgtzDate[i] = obj.getWeight() == null ? "" : obj.getWeight();//设置当前体重数值
                // The test date is parsed as "yyyy-MM-dd HH:mm:ss" and shortened to month/day for
                // the axis label.
                XmDate[i] = DataUtils.formatDate(obj.getTestDate(), "yyyy-MM-dd HH:mm:ss", "MM/dd");//格式化时间
            }
        }
    }

    public void setVluseBody(List<BodyComposition> bodyComposition) {//设置成分分析数据
        Log.i("ATG", "setVluse");
        this.bodyComposition = bodyComposition;//集合赋值
        if (bodyComposition != null) {//判断当前的集合不为空
            // All four arrays take the list's size, so one index covers the date, BMI, body fat
            // and body type of a single record.
            XmtDate = new String[bodyComposition.size()];
            SsyDate = new String[bodyComposition.size()];
            typeDate = new String[bodyComposition.size()];
            TzlDate = new String[bodyComposition.size()];
            // This uses the same reversal as setVluse: slot i takes the record at size-1-i.
            for (int i = 0; i < bodyComposition.size(); i++) {//倒序遍历当前集合的数据
                BodyComposition obj = bodyComposition.get(bodyComposition.size() - i - 1);
                TzlDate[i] = obj.getBmi() == null ? "" : obj.getBmi();//设置当前数据的BMI值
                SsyDate[i] = obj.getBodyFat() == null ? "" : obj.getBodyFat();
                typeDate[i] = obj.getBodyType() == null ? "" : obj.getBodyType();
                XmtDate[i] = DataUtils.formatDate(obj.getTestDate(), "yyyy-MM-dd HH:mm:ss", "MM/dd");//格式化时间
            }
        }
    }

}
