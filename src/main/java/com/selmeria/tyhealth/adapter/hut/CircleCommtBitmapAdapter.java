/*
 * Shows in-memory bitmaps from BitmapEntity items in a grid. Every slot except the last shows its
 * bitmap, and the last shows the quanzi_tu drawable as its background.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.BitmapEntity;

import java.util.ArrayList;
import java.util.List;

public class CircleCommtBitmapAdapter extends BaseAdapter{
	private Context context;
	private List<BitmapEntity> imageUrl;

	public CircleCommtBitmapAdapter(Context context, List<BitmapEntity> list) {
		this.context = context;
		// A null list is replaced by an empty one, so getCount returns 0.
		this.imageUrl = list == null ? new ArrayList<BitmapEntity>() : list;
	}

	@Override
	public int getCount() {
		return imageUrl.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrl.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView.
		convertView = LayoutInflater.from(context).inflate(R.layout.circle_commt_item, null);
		BitmapEntity entity = imageUrl.get(position);
		ImageView iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
		if (entity != null) {
			// With two entries, position 0 shows its bitmap and position 1 shows only the
			// drawable. A null entity leaves the new row's image untouched.
			if(position>=imageUrl.size()-1){
				iv_image.setBackgroundResource(R.drawable.quanzi_tu);
			}else{
				iv_image.setImageBitmap(entity.getBitmap());
			}
		}
		return convertView;
	}

	private void setTextView(TextView view, String src) {
		if (view != null) {
			view.setText(src == null ? "" : src);
		}
	}
}
