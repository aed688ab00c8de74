/*
 * Stand-in for the AChartEngine charting library (org.achartengine), which no registry serves: only
 * the members the app calls. Data and series renderers are kept; display settings are taken and
 * dropped, and a chart view is a plain View that draws nothing.
 */
package org.achartengine;

import android.content.Context;
import android.view.View;

public class GraphicalView extends View {
	/**
	 * AChartEngine's constructor also takes the chart to draw.
	 */
	public GraphicalView(Context context) {
		super(context);
	}
}
