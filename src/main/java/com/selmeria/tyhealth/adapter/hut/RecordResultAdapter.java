/*
 * Hands the check list to ReportRowAdapter and overrides only setRow. The view named date holds
 * the check result here, not a date.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.content.Context;
import android.widget.TextView;

import com.selmeria.tyhealth.adapter.ReportRowAdapter;
import com.selmeria.tyhealth.entity.TTempCheck;

import java.util.List;

/**
 * Check result rows: item, result and reference value (none shown when the item has none).
 */
public class RecordResultAdapter extends ReportRowAdapter<TTempCheck> {

	public RecordResultAdapter(Context context, List<TTempCheck> checks) {
		super(context, checks);
	}

	@Override
	protected void setRow(TTempCheck check, TextView title, TextView date, TextView info) {
		title.setText(check.getCheckName());
		date.setText(check.getCheckResult());
		// An empty or null reference leaves the info line blank instead of showing a bare label.
		// For example, "3.9-6.1" is shown as "参考值：3.9-6.1".
		String ref = check.getReferenceValue();
		info.setText(ref == null || ref.length() == 0 ? "" : "参考值：" + ref);
	}
}
