/*
 * Shows one picture per path string, loading each through a FinalBitmap instance made once in the
 * constructor and shared by every row. The full image address is Config.hut_Image followed by the
 * path. A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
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
import com.selmeria.tyhealth.utils.Config;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CircleImageAdapter extends BaseAdapter {
	private Context context;
	private List<String> imageUrl;
	private FinalBitmap fb;
	
	public CircleImageAdapter(Context context,List<String> imageUrl) {
		this.context = context;
		if (imageUrl == null) {
			imageUrl = new ArrayList<String>();
		}
		this.imageUrl = imageUrl;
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
		if(convertView==null){
			// A new row is inflated only when there is no recycled view to reuse.
			convertView = LayoutInflater.from(context).inflate(R.layout.circle_image_item, null);
		}
		String entity = imageUrl.get(position);
		ImageView iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
		if (entity != null) {
			// Backslashes become forward slashes before the path is added to Config.hut_Image, so
			// "a\b.jpg" loads from Config.hut_Image + "a/b.jpg". When the entry is null, display
			// is not called and a reused row keeps the image it had.
			entity = entity.replace("\\", "/");
			fb.display(iv_image, Config.hut_Image+entity);
		}
		return convertView;
	}
	
	private void setTextView(TextView textView, String src) {
		if (null != textView) {
			textView.setText(src == null ? "" : src);
		}
	}
}
