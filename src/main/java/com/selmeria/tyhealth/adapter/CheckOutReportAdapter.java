/*
 * Subclass of ReportRowAdapter that only decides which LisReportListInfo fields fill the title,
 * date and info texts it is handed.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selmeria.tyhealth.entity.LisReportListInfo;

import java.util.List;

/**
 * Lab (LIS) report rows: report name, date and hospital.
 */
public class CheckOutReportAdapter extends ReportRowAdapter<LisReportListInfo> {

	public CheckOutReportAdapter(Context context, List<LisReportListInfo> reports) {
		super(context, reports);
	}

	@Override
	protected void setRow(LisReportListInfo report, TextView title, TextView date, TextView info) {
		// These getters are used as they stand; the texts show whatever they return.
		title.setText(report.getBgmc());
		date.setText(report.getBgrq());
		info.setText(report.getYymc());
	}
}
