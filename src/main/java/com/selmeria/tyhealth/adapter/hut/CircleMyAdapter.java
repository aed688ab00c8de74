/*
 * Renders each circle as a single text row that shows the circle name followed by its count in
 * parentheses. Rows whose circle type is "1" get a fixed background colour. A null list becomes an
 * empty one, and every getView call inflates a new row, so nothing from an earlier position
 * carries over.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.CircleNameEntity;

import java.util.ArrayList;
import java.util.List;

public class CircleMyAdapter extends BaseAdapter {
	private Context context;
	private List<CircleNameEntity> circleNameEntities;

	public CircleMyAdapter(Context context,List<CircleNameEntity> circleNameEntities) {
		this.context = context;
		if (circleNameEntities == null) {
			circleNameEntities = new ArrayList<CircleNameEntity>();
		}
		this.circleNameEntities = circleNameEntities;
	}
	

	@Override
	public int getCount() {
		return circleNameEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return circleNameEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so the type "1" background set on one row can never appear on a
		// row reused for another type.
		View view = LayoutInflater.from(context).inflate(R.layout.circle_item, null);
		CircleNameEntity entity = circleNameEntities.get(position);
		TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
		if ("1".equals(entity.getCircleType())) {
			tv_text.setBackgroundColor(Color.rgb(217, 77, 137));
		}
		
		if (entity != null) {
			// Concatenation runs before setTextView's null check. A name "Run" with count 12 shows
			// "Run(12)", and a null name shows "null(12)".
			setTextView(tv_text,entity.getCircleName()+"("+entity.getCircleCount()+")");
		}
		return view;
	}
	
	private void setTextView(TextView textView, String src) {
		if (null != textView) {
			textView.setText(src == null ? "" : src);
		}
	}
}
