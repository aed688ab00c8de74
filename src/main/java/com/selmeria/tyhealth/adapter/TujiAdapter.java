/*
 * Binds RoundItem records to picture-gallery rows. It picks a layout for each position and loads
 * remote images through one shared FinalBitmap. Each image address is Config.down_cms followed by
 * the media URL. When the item is non-null, each call inflates a fresh row and does not reuse the
 * recycled convertView.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.hut.RoundItem;
import com.selmeria.tyhealth.entity.MediaObject;
import com.selmeria.tyhealth.utils.Config;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 图集
 * 
 */
public class TujiAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private List<RoundItem> articles;
	/**
	 * Created once in the constructor and used by every row to load images.
	 */
	private FinalBitmap fb;

	public TujiAdapter(Context context, List<RoundItem> articles) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.articles = articles;
		fb = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoundItem object = articles.get(position);
		if (object != null) {
			List<MediaObject> medias = object.getMedias();
			// The first row always uses layout a and shows only the first media image, however
			// many media the item has.
			if (position == 0) {
				convertView = mInflater.inflate(R.layout.tuji_list_item_a, null);
				for (int i = 0; medias != null && i < medias.size(); i++) {
					if (i == 0) {
						ImageView iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
						fb.display(iv_a, Config.down_cms + medias.get(i).getMediaUrl());
					}
				}
			} else {
				// A later row needs at least three media to get a three-image layout, with odd
				// positions using b and even positions using c. For example, position 3 with four
				// media gets layout b, fills iv_a to iv_c from media 0 to 2, and ignores media 3.
				if (medias != null && medias.size() >= 3) {
					if (position % 2 != 0) {
						convertView = mInflater.inflate(R.layout.tuji_list_item_b, null);
					} else {
						convertView = mInflater.inflate(R.layout.tuji_list_item_c, null);
					}
					if (medias != null) {
						for (int i = 0; i < medias.size(); i++) {
							if (i == 0) {
								ImageView iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
								fb.display(iv_a, Config.down_cms + medias.get(i).getMediaUrl());
							} else if (i == 1) {
								ImageView iv_b = (ImageView) convertView.findViewById(R.id.iv_b);
								fb.display(iv_b, Config.down_cms + medias.get(i).getMediaUrl());
							} else if (i == 2) {
								ImageView iv_c = (ImageView) convertView.findViewById(R.id.iv_c);
								fb.display(iv_c, Config.down_cms + medias.get(i).getMediaUrl());
							}
						}
					}
				} else {
					// With null or empty medias layout a is still inflated, but no image is
					// loaded into it.
					convertView = mInflater.inflate(R.layout.tuji_list_item_a, null);
					if (medias != null && medias.size() > 0) {
						for (int i = 0; i < medias.size(); i++) {
							if (i == 0) {
								ImageView iv_a = (ImageView) convertView.findViewById(R.id.iv_a);
								fb.display(iv_a, Config.down_cms + medias.get(i).getMediaUrl());
							}
						}
					}
				}
			}
			// The title is set on whichever layout was inflated, and a null title shows as empty
			// text.
			if (convertView != null) {
				TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				setTextView(tv_title, object.getTitle());
			}
		}
		// For a null item, the view passed in is returned unchanged.
		return convertView;
	}

	private void setTextView(TextView view, String src) {
		if (view != null) {
			view.setText(src == null ? "" : src);
		}
	}
}
