/*
 * Stand-in for the RChart charting library (com.java4less.rchart), which no registry serves: only
 * the members the app calls. The pie is drawn plainly by android.ChartPanel.
 */
package com.java4less.rchart.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.java4less.rchart.Chart;
import com.java4less.rchart.PieDataSerie;

/** Draws the chart's pie: one slice per value in its fill colour, labelled with its percentage. */
public class ChartPanel extends View {
	private Chart chart;

	public ChartPanel(Context context) {
		super(context);
	}

	public Chart getChart() {
		return chart;
	}

	public void setChart(Chart chart) {
		this.chart = chart;
		setMinimumHeight(chart.height);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(getDefaultSize(chart == null ? 0 : chart.width, widthSpec), chart == null ? 0 : chart.height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (chart == null || chart.series.isEmpty()) {
			return;
		}
		PieDataSerie serie = chart.series.get(0);
		double total = 0;
		for (double v : serie.values) {
			total += v;
		}
		if (total <= 0) {
			return;
		}
		float r = Math.min(getWidth(), getHeight()) * 0.4f;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setColor(Color.BLACK);
		text.setTextSize(serie.valueFont instanceof Integer ? (Integer) serie.valueFont : 22);
		float start = -90;
		for (int i = 0; i < serie.values.length; i++) {
			float sweep = (float) (serie.values[i] * 360 / total);
			paint.setColor(serie.styles[i].color.argb);
			canvas.drawArc(oval, start, sweep, true, paint);
			double mid = Math.toRadians(start + sweep / 2);
			String label = serie.labels[i] + " " + Math.round(serie.values[i] * 100 / total) + "%";
			canvas.drawText(label, cx + (float) Math.cos(mid) * r * 0.6f - text.measureText(label) / 2,
					cy + (float) Math.sin(mid) * r * 0.6f, text);
			start += sweep;
		}
	}
}
