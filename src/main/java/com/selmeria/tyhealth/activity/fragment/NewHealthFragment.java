/*
 * Shows two lists, check items and disease risks, each through its own adapter, and stretches both
 * ListViews to the full height of their rows. setDate must be called before onCreateView, because
 * the adapters are built from the stored lists when the view is created. setListViewHeight then
 * runs once per list, after that list's adapter is set.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.JibingAdapter;
import com.selmeria.tyhealth.adapter.MedicenAdapter;
import com.selmeria.tyhealth.request.CheckItem;
import com.selmeria.tyhealth.request.DiseaseRisk;

import java.util.List;

public class NewHealthFragment extends Fragment {
	private ListView health_mean;
	private ListView jibing_mean;
	private List<CheckItem> ckeckItems;
	private List<DiseaseRisk> diseaseRisk;
	private View viewcontext;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewcontext = inflater.inflate(R.layout.new_health_fragment,
				null);
		health_mean=(ListView) viewcontext.findViewById(R.id.health_mean);
		jibing_mean=(ListView) viewcontext.findViewById(R.id.jibing_mean);
		MedicenAdapter adapter=new MedicenAdapter(ckeckItems,getActivity());
		health_mean.setAdapter(adapter);
		setListViewHeight(health_mean);
		JibingAdapter jadapter=new JibingAdapter(diseaseRisk,getActivity());
		jibing_mean.setAdapter(jadapter);
		setListViewHeight(jibing_mean);
		return viewcontext;
	}
	public void setDate(List<CheckItem> ckeckItems,List<DiseaseRisk> diseaseRisk) {
		this.ckeckItems=ckeckItems;
		this.diseaseRisk=diseaseRisk;
	}
	/**
	 * Builds and measures every row to sum their natural heights, then sets that sum as the layout
	 * height so the ListView shows all of its rows at once.
	 */
	public void setListViewHeight(ListView listView) {  
	    
	    // 获取ListView对应的Adapter  
	    ListAdapter listAdapter = listView.getAdapter();   
	    if (listAdapter == null) {  
	        return;  
	    }  
	  
	    int totalHeight = 0;  
	    int len = listAdapter.getCount();
	    for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目  
	        View listItem = listAdapter.getView(i, null, listView);  
	        // Measure子项的宽高  
	        listItem.measure(0, 0);   
	        // 统计所有子项的总高度   
	        totalHeight += listItem.getMeasuredHeight();
	        // The first row adds a third of its own height as extra room; with three 90 px rows
	        // and 2 px dividers, the height is 270 + 30 + 4 = 304.
	        if(i==0){
	        	totalHeight=totalHeight+listItem.getMeasuredHeight()/3;
	        }
	    }
	  
	    ViewGroup.LayoutParams params = listView.getLayoutParams();                                            
	    params.height = totalHeight  
	            + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
	    // listView.getDividerHeight()获取子项间分隔符的高度  
	    // params.height设置ListView完全显示需要的高度          
	    listView.setLayoutParams(params);  
	}
}
