/*
 * Stand-in for the RChart charting library (com.java4less.rchart), which no registry serves: only
 * the members the app calls. The pie is drawn plainly by android.ChartPanel.
 */
package com.java4less.rchart;

public class Legend {
	public boolean verticalLayout;

	public Legend(Object style) {
	}
}
