/*
 * Shows image URLs in a grid and loads each through FinalBitmap, except the last slot, which shows
 * the quanzi_tu drawable as its background instead.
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

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CircleCommtAdapter extends BaseAdapter{
	private Context context;
	private List<String> imageUrl;
	private FinalBitmap fb;

	public CircleCommtAdapter(Context context, List<String> imageUrl) {
		this.context = context;
		// A null list is replaced by an empty one, so getCount returns 0.
		this.imageUrl = imageUrl == null ? new ArrayList<String>() : imageUrl;
		fb = FinalBitmap.create(context);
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
		convertView = LayoutInflater.from(context).inflate(R.layout.circle_commt_item, null);
		String entity = imageUrl.get(position);
		ImageView iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
		if (entity != null) {
			// The last index gets the drawable and its URL is never loaded. With three URLs,
			// positions 0 and 1 load images and position 2 shows quanzi_tu.
			if(position>=imageUrl.size()-1){
				iv_image.setBackgroundResource(R.drawable.quanzi_tu);
			}else{
				fb.display(iv_image, entity);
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
