/*
 * Shows one body-composition record as a 3D pie chart of body water, protein, mineral and body fat
 * mass, plus many text fields and a chart view (myView) fed with body-fat percentage and BMI.
 * setDate must be called before the view is created, because onCreateView runs setViewDate at once
 * and setViewDate does nothing while no record is set. setViewDate builds a list of DoorTotalItem,
 * getValues copies it into the static arrays that Example4 feeds to the pie series, and the
 * resulting ChartPanel is appended to the course_viewflipper container. The chart arrays and color
 * tables are static, so every instance shares them and each setViewDate call overwrites them.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.TbInBody;
import com.selmeria.tyhealth.view.QualityChartView;
import com.java4less.rchart.Chart;
import com.java4less.rchart.ChartLoader;
import com.java4less.rchart.FillStyle;
import com.java4less.rchart.Legend;
import com.java4less.rchart.LineStyle;
import com.java4less.rchart.PieDataSerie;
import com.java4less.rchart.PiePlotter;
import com.java4less.rchart.Title;
import com.java4less.rchart.android.ChartPanel;
import com.java4less.rchart.gc.ChartColor;
import com.java4less.rchart.gc.ChartFont;
import com.java4less.rchart.gc.GraphicsProvider;

import java.util.ArrayList;
import java.util.List;

public class RtcfFragment extends Fragment {
	 ChartLoader cha = new ChartLoader();
	 /**
	  * Replaced by a new panel on every setViewDate call that has a record.
	  */
	 ChartPanel chartPanel;
	 private QualityChartView myView;

	 private LinearLayout course_viewflipper;	 
	 private TbInBody tbInBody;
	 private TextView tv_las;//左臂软组织
	 private TextView tv_lls;//左腿软组织
	 private TextView tv_asl;//腹部软组织
	 private TextView tv_ras;//右臂软组织
	 private TextView tv_rls;//右腿软组织
	 private TextView tv_tz;//体重
	 private TextView tv_bztz;//标准体重
	 private TextView tv_bztzs;//标准体重
	 private TextView tv_qztz;//去脂体重
	 private TextView tv_jrl;//骨肌肉量
	 private TextView tv_wjy;//无机盐
	 private TextView tv_stsf;//身体水分
	 private TextView tv_dbz;//蛋白质
	 private TextView tv_xbny;//细胞内液
	 private TextView tv_xbwy;//细胞外液
	 private TextView tv_tzfl;//身体脂肪量
	 
	 private TextView tv_wjys;//无机盐
	 private TextView tv_tzfls;//身体脂肪量
	 
	 private TextView tv_dbzbz;//蛋白质标准
	 private TextView tv_tzbz;//体重标准
	 private TextView tv_wjysbz;//无机盐标准
	 private TextView tv_tzflb;//身体脂肪
	 private TextView tv_jrlb;//骨肌肉量
	 private TextView tv_tzb;//体重
	 private TextView tv_nzzfmj;//内脏脂肪面积
	 private TextView tv_fbfpl;
	 private TextView tv_fpd;
     private PopupWindow popupwindow;
     
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout parameters are not resolved against
		// any container.
		View contextView = inflater.inflate(R.layout.rtcf_layout,null);
		// Views must be looked up before setViewDate runs, since it writes into them right away.
		initView(contextView);
		setViewDate();
		return contextView;
	}
	   
	

	/**
	 * Caches view references from the inflated layout; an id absent from the layout yields null,
	 * which setTextView tolerates but the direct setText calls and myView.setInfo in setViewDate
	 * do not.
	 */
	private void initView(View view) {
		course_viewflipper = (LinearLayout)view.findViewById(R.id.course_viewflipper);
		myView =  (QualityChartView)view.findViewById(R.id.myView);
		tv_las = (TextView)view.findViewById(R.id.tv_las);
		tv_lls = (TextView)view.findViewById(R.id.tv_lls);
		tv_asl = (TextView)view.findViewById(R.id.tv_asl);
		tv_ras = (TextView)view.findViewById(R.id.tv_ras);
		tv_rls = (TextView)view.findViewById(R.id.tv_rls);
		tv_tz = (TextView)view.findViewById(R.id.tv_tz);
		tv_bztz = (TextView)view.findViewById(R.id.tv_bztz);
		tv_bztzs = (TextView)view.findViewById(R.id.tv_bztzs);
		tv_qztz = (TextView)view.findViewById(R.id.tv_qztz);
		tv_jrl = (TextView)view.findViewById(R.id.tv_jrl);
		tv_wjy = (TextView)view.findViewById(R.id.tv_wjy);
		tv_tzfl = (TextView)view.findViewById(R.id.tv_tzfl);	
		tv_wjys = (TextView)view.findViewById(R.id.tv_wjys);
		tv_tzfls = (TextView)view.findViewById(R.id.tv_tzfls);	
		tv_stsf = (TextView)view.findViewById(R.id.tv_stsf);
		tv_dbz = (TextView)view.findViewById(R.id.tv_dbz);
		tv_xbny = (TextView)view.findViewById(R.id.tv_xbny);
		tv_xbwy = (TextView)view.findViewById(R.id.tv_xbwy);	
		tv_dbzbz =  (TextView)view.findViewById(R.id.tv_dbzbz);
		tv_tzbz =  (TextView)view.findViewById(R.id.tv_tzbz);
		tv_wjysbz =  (TextView)view.findViewById(R.id.tv_wjysbz);
		tv_tzflb =  (TextView)view.findViewById(R.id.tv_tzflb);
		tv_jrlb =  (TextView)view.findViewById(R.id.tv_jrlb);
		tv_tzb =  (TextView)view.findViewById(R.id.tv_tzb);
		tv_nzzfmj = (TextView)view.findViewById(R.id.tv_nzzfmj);
		tv_fbfpl = (TextView)view.findViewById(R.id.tv_fbfpl);
		tv_fpd = (TextView)view.findViewById(R.id.tv_fpd);

	}
	/**
	 * Only stores the record and redraws nothing, so it takes effect only if called before
	 * onCreateView.
	 */
	public void setDate(TbInBody tbInBody){
		this.tbInBody = tbInBody;
	}
	static String[] labellist;  // 分别表示饼图上的值的注解，可以设置成不同的数组来表示图饼上面的不同分片的注解
	static double[] valueList; // 表示图形饼显示的所有分片值
	static boolean[] gapsValueList; // 设置 是否让某些图饼分片与饼的中心分得更远一点
	static FillStyle[] fillStyle_color; // FillStyle 设置分片的颜色
	static List<DoorTotalItem> list;
	/**
	 * Fills four parallel arrays indexed by slice, each sized to list.size(). Colors come from
	 * color by the same index, so list may hold at most eight items. Every slice except the last
	 * gets gap true, and the last keeps Java's default false; four items give true, true, true,
	 * false.
	 */
	public void getValues(){

		valueList = new double[list.size()]; // 表示图形饼显示的所有分片值
		gapsValueList = new boolean[list.size()];// 设置 是否让某些图饼分片与饼的中心分得更远一点
		fillStyle_color = new FillStyle[list.size()]; // FillStyle 设置分片的颜色
		labellist = new String[list.size()]; // 分别表示饼图上的值的注解，可以设置成不同的数组来表示图饼上面的不同分片的注解			
			for(int i = 0 ; i < list.size(); i++){
				labellist[i] = list.get(i).getDoor();
				valueList[i] = list.get(i).getTotal();
				fillStyle_color[i] = new FillStyle(color[i]);
				if(i<list.size()-1){
				gapsValueList[i] = true;
				}
			}
	}
	/**
	 * Pairs a label with a number parsed from text: "12.5" gives 12.5, null or empty text leaves
	 * total at 0.0, and other non-numeric text makes the constructor throw NumberFormatException.
	 */
	class DoorTotalItem{
		String door;
		double total ;
		public DoorTotalItem(String door,String total){
			this.door= door;
			if(total!=null&&!"".equals(total)){
				this.total = Double.parseDouble(total);
			}
		}
		public String getDoor() {
			return door;
		}
		public void setDoor(String door) {
			this.door = door;
		}
		public double getTotal() {
			return total;
		}
		public void setTotal(double total) {
			this.total = total;
		}
		
	}
	/**
	 * Slice colors in index order, so the first item is green, the second yellow, the third blue
	 * and the fourth red.
	 */
	static ChartColor[] color = {GraphicsProvider.getColor(ChartColor.GREEN), GraphicsProvider.getColor(ChartColor.YELLOW), 
		GraphicsProvider.getColor(ChartColor.BLUE),GraphicsProvider.getColor(ChartColor.RED),
	GraphicsProvider.getColor(ChartColor.CYAN),GraphicsProvider.getColor(ChartColor.SKYBLUE),
	GraphicsProvider.getColor(ChartColor.PINK) ,GraphicsProvider.getColor(ChartColor.BLUEVIOLET)}; // 分别设置 8 个分片颜色

	/**
	 * Draws only when a record is set; each call appends another ChartPanel to the container
	 * rather than replacing one.
	 */
	public void setViewDate(){
		if(tbInBody!=null){
			tbInBody.getWeight();
			tbInBody.getPercentBodyFat();
			tbInBody.getSoftLeanMass();
			tbInBody.getWeightMax();
			tbInBody.getBMIMax();
			tbInBody.getPercentBodyFatMax();
			tbInBody.getSoftLeanMassMax();
			tbInBody.getWeightMin();
			tbInBody.getBMIMin();
			tbInBody.getPercentBodyFatMin();
			tbInBody.getSoftLeanMassMin();
				// List order fixes slice order and therefore color: water green, protein yellow,
				// mineral blue, body fat red.
				list = new ArrayList<DoorTotalItem>();
			list.add(new DoorTotalItem("身体水分", tbInBody.getTotalBodyWater()));
			list.add(new DoorTotalItem("蛋白质",tbInBody.getProtein()));
			list.add(new DoorTotalItem("无机盐",tbInBody.getMineral()));
			list.add(new DoorTotalItem("体脂肪量",tbInBody.getBodyFatMass()));
   			// Must run before Example4, which reads the static arrays filled here.
   			getValues();
   			chartPanel=new ChartPanel(getActivity());
 	        chartPanel.setChart(Example4());
			course_viewflipper.addView(chartPanel);

			
			// Range text is plain concatenation: min 50.1 and max 61.3 give "50.1-61.3", and a
			// null bound appears as the text "null" rather than empty.
			setTextView(tv_tzbz,tbInBody.getWeightMin()+"-"+tbInBody.getWeightMax());
			setTextView(tv_dbzbz,tbInBody.getProteinMin()+"-"+tbInBody.getProteinMax());
			setTextView(tv_wjysbz,tbInBody.getMineralMin()+"-"+tbInBody.getMineralMax());
			
			// Goes through setTextView, so null values show as empty text and missing views are
			// skipped.
			setTextView(tv_tz,tbInBody.getWeight());
			setTextView(tv_bztzs,tbInBody.getStandardWeight());
			setTextView(tv_bztz,tbInBody.getStandardWeight());
			setTextView(tv_qztz,tbInBody.getFatFreeMass());
			setTextView(tv_jrl,tbInBody.getSoftLeanMass());
			setTextView(tv_wjys,tbInBody.getMineral());
			setTextView(tv_tzfls,tbInBody.getBodyFatMass());
			setTextView(tv_wjy,tbInBody.getMineral());
			setTextView(tv_tzfl,tbInBody.getBodyFatMass());
			setTextView(tv_stsf,tbInBody.getTotalBodyWater());
			setTextView(tv_dbz,tbInBody.getProtein());
			setTextView(tv_xbny,tbInBody.getIntraCellularFluid());
			setTextView(tv_xbwy,tbInBody.getExtraCellularFluid());
			
			setTextView(tv_tzflb,tbInBody.getBodyFatMass());
			setTextView(tv_jrlb,tbInBody.getSoftLeanMass());
			setTextView(tv_tzb,tbInBody.getWeight());
			setTextView(tv_nzzfmj,tbInBody.getVisceralFatArea());
			
			// These five fields call setText directly, mapping null to empty text but requiring
			// the view to exist.
			tv_las.setText(tbInBody.getLeftArmSoftLeanMass()==null?"": tbInBody.getLeftArmSoftLeanMass());
			tv_lls.setText(tbInBody.getLeftLegSoftLeanMass()==null?"":tbInBody.getLeftLegSoftLeanMass());
			tv_ras.setText(tbInBody.getRigtArmSoftLeanMass()==null?"":tbInBody.getRigtArmSoftLeanMass());
			tv_rls.setText(tbInBody.getRigtLegSoftLeanMass()==null?"":tbInBody.getRigtLegSoftLeanMass());
			tv_asl.setText(tbInBody.getAdbominalSoftLeanMass()==null?"":tbInBody.getAdbominalSoftLeanMass());
			 // Null percentage and BMI are turned into empty strings before reaching the chart
			 // view.
			 String pbfs = tbInBody.getPercentBodyFat()==null?"":tbInBody.getPercentBodyFat();
			 String s = tbInBody.getBMI()==null?"":tbInBody.getBMI();
	   		myView.setInfo(pbfs,s);

		}
	}
	/**
	 * Builds the pie from the static arrays filled by getValues; labels show each slice's share of
	 * the total, e.g. values 30, 10, 4, 16 (sum 60) give 50%, about 16.7%, about 6.7% and about
	 * 26.7%. The chart spans the display width in pixels with a fixed height of 400.
	 */
	public Chart Example4() {
		PieDataSerie data1 = new PieDataSerie(valueList, fillStyle_color,
				gapsValueList, labellist);
		data1.valueFont = GraphicsProvider.getFont("Arial", ChartFont.PLAIN, 22);

		Legend l = new Legend(null);
		Title title = new Title("");

		PiePlotter plot = new PiePlotter();

		plot.effect3D = true; // 是否采用3D饼图效果
		plot.border = new LineStyle(1f, GraphicsProvider
				.getColor(ChartColor.BLACK), 1);

		// A value above 1 puts labels outside the pie, which is why labelLine draws lines linking
		// them to their slices.
		data1.textDistanceToCenter = 2.0; // 设置对于图形饼中心的注解的距离，=1表示位于图形的边界处，小于1时，就进入图饼里面了。

		plot.labelFormat = "#PERCENTAGE#"; // 设置图饼上的注解显示格式：这里显示各分片占总体的百分比

		plot.labelLine = new LineStyle(1f, GraphicsProvider
				.getColor(ChartColor.BLACK), 3); // 设置图饼上注解连线的格式

		// Passed as the legend only after construction, where verticalLayout stacks its entries.
		final Chart chart = new Chart(title, plot, null, null);
        chart.legend=l;
		chart.layout = 1;

		chart.topMargin = 0.0000001;
		chart.showTips = true;

		l.verticalLayout = true;
		
		WindowManager wm = (WindowManager) getActivity().getSystemService( Context.WINDOW_SERVICE );
		 
		int width = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();
		
		chart.addSerie(data1);
        chart.setHeight(400);
		chart.setWidth(width);
		return chart;
	}
	
	static int[] labelColor = {Color.CYAN, Color.BLUE,
		Color.GREEN, Color.YELLOW, Color.RED, Color
		.parseColor("#00CCFF"),
		Color.parseColor("#ffc0cb"),
		Color.parseColor("#ff0ccf") };
	/**
	 * Shared null-safe setter: a null view is skipped and null text becomes an empty string.
	 */
	private void setTextView(TextView view, String src) {
		if (view != null)
			view.setText(src == null ? "" : src);

	}
}
