/*
 * Stand-in for the RChart charting library (com.java4less.rchart), which no registry serves: only
 * the members the app calls. The pie is drawn plainly by android.ChartPanel.
 */
package com.java4less.rchart;

import java.util.ArrayList;
import java.util.List;

public class Chart {
	public final Title title;
	public final PiePlotter plotter;
	public final List<PieDataSerie> series = new ArrayList<PieDataSerie>();
	public Legend legend;
	public int layout;
	public double topMargin;
	public boolean showTips;
	public int width;
	public int height;

	public Chart(Title title, PiePlotter plotter, Object xAxis, Object yAxis) {
		this.title = title;
		this.plotter = plotter;
	}

	public void addSerie(PieDataSerie serie) {
		series.add(serie);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/** Nothing is animated here, so there is no updater to stop. */
	public void stopUpdater() {
	}
}
