/*
 * Shows ScoreEntity items in the platform's two-line row, with the module name on the first line
 * and the score plus " 分" on the second.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.entity.ScoreEntity;

import java.util.List;

/**
 * 按模块的得分列表：模块名称和得分
 */
public class SlingleGreadeAdapters extends ArrayAdapter<ScoreEntity> {

	public SlingleGreadeAdapters(Context context, List<ScoreEntity> list) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or reuses simple_list_item_2. Both lines are rewritten below.
		View view = super.getView(position, convertView, parent);
		ScoreEntity score = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(score.getName());
		((TextView) view.findViewById(android.R.id.text2)).setText(score.getScore() + " 分");
		return view;
	}
}
