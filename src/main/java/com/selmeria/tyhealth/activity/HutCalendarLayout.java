/*
 * Keeps month pinned to day 1 of the shown month. The arrow buttons step it by one month, and
 * show() rebuilds the grid of seven weekday headers, blank padding and day numbers, recording in
 * first where day 1 sits. A tapped cell maps back to a date as month plus (position − first) days.
 */
package com.selmeria.tyhealth.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.view.MainBaseLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 小屋预约日历：一月一页，可前后翻月。点今天或以后的一天，打开那天的预约时段（YuyueListActivity，
 * 带小屋编号code和所点日期clickdate，yyyy-MM-dd）。小屋编号取自宿主页面intent里的"code"。
 */
public class HutCalendarLayout extends MainBaseLayout {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private Activity act;
	private Calendar month = Calendar.getInstance();
	private TextView tv_month;
	private GridView gv_days;
	/**
	 * 1号在表格中的位置（前7格是星期）。
	 */
	private int first;

	public HutCalendarLayout(Context context, Activity act) {
		super(context, R.layout.hut_calendar, act);
		this.act = act;
		// With month pinned to day 1, DAY_OF_WEEK in show() gives the month's first weekday.
		month.set(Calendar.DAY_OF_MONTH, 1);
		tv_month = (TextView) findViewById(R.id.tv_month);
		gv_days = (GridView) findViewById(R.id.gv_days);
		findViewById(R.id.btn_prev).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, -1);
				show();
			}
		});
		findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, 1);
				show();
			}
		});
		gv_days.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header and padding cells lie before first and are ignored.
				if (position < first) {
					return;
				}
				Calendar day = (Calendar) month.clone();
				// With first 10 and position 14, this gives day 5 of the month.
				day.add(Calendar.DAY_OF_MONTH, position - first);
				Calendar today = Calendar.getInstance();
				// Comparing against this time yesterday lets today's date through and rejects
				// every earlier day.
				today.add(Calendar.DAY_OF_MONTH, -1);
				if (day.before(today)) {
					ToastUtil.show(act, "请选择今天或以后的日期");
					return;
				}
				Intent intent = new Intent(act, YuyueListActivity.class);
				intent.putExtra("code", act.getIntent().getStringExtra("code"));
				intent.putExtra("clickdate", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
				act.startActivity(intent);
			}
		});
		show();
	}

	private void show() {
		tv_month.setText(new SimpleDateFormat("yyyy年MM月").format(month.getTime()));
		List<String> cells = new ArrayList<String>(Arrays.asList(WEEK));
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day 1 lands at index 7 when it
		// is a Sunday and at 13 when it is a Saturday, right after the seven headers.
		first = 6 + month.get(Calendar.DAY_OF_WEEK);
		while (cells.size() < first) {
			cells.add("");
		}
		// getActualMaximum gives the month's real length, 29 for a leap February.
		for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
			cells.add(String.valueOf(d));
		}
		gv_days.setAdapter(new ArrayAdapter<String>(act, android.R.layout.simple_list_item_1, cells));
	}
}
