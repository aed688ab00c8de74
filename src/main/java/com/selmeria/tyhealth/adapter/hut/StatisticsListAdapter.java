package com.selmeria.tyhealth.adapter.hut;

import android.widget.BaseAdapter;

/**
 * Adapter type of the statistics screen's check-up list; StatisticsjkpmLayout only declares a field
 * of it and never builds one, so it has no rows of its own.
 */
public abstract class StatisticsListAdapter extends BaseAdapter {
}
