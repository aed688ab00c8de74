/*
 * Subclass of ReportRowAdapter that chooses which RisReportInfo fields fill the title, date and
 * info texts.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selmeria.tyhealth.entity.RisReportInfo;

import java.util.List;

/**
 * Imaging (RIS) report rows: the whole report, item, date, hospital, findings and conclusion.
 */
public class CheckReportAdapter extends ReportRowAdapter<RisReportInfo> {

	public CheckReportAdapter(Context context, List<RisReportInfo> reports) {
		super(context, reports);
	}

	@Override
	protected void setRow(RisReportInfo report, TextView title, TextView date, TextView info) {
		title.setText(report.getJcxm());
		date.setText(report.getBgrq());
		// Info becomes three lines: the hospital, then the findings after a label, then the
		// conclusion after a label.
		info.setText(report.getYymc() + "\n检查所见：" + report.getJcsj() + "\n诊断意见：" + report.getZdyj());
	}
}
