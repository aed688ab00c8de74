/*
 * Hands the visit list to ReportRowAdapter and overrides only setRow, which puts each visit's
 * fields into the title, date and info views in turn.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.content.Context;
import android.widget.TextView;

import com.selmeria.tyhealth.adapter.ReportRowAdapter;
import com.selmeria.tyhealth.entity.TTempPatientLog;

import java.util.List;

/**
 * Hospital visit rows: hospital, date and department.
 */
public class RecordAdapter extends ReportRowAdapter<TTempPatientLog> {

	public RecordAdapter(Context context, List<TTempPatientLog> visits) {
		super(context, visits);
	}

	/**
	 * Each getter's value goes straight to setText, with no formatting or empty check.
	 */
	@Override
	protected void setRow(TTempPatientLog visit, TextView title, TextView date, TextView info) {
		title.setText(visit.getHospital());
		date.setText(visit.getSeeDate());
		info.setText(visit.getDepartment());
	}
}
