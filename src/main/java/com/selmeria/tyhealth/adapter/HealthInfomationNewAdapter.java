/*
 * Supplies rows for an article list, inflating a new view on every call from one of three layouts:
 * a header layout for position 0, a three-image layout for article type "1", and an
 * image-plus-brief layout for every other type. Each image loads through the shared FinalBitmap
 * instance from Config.down_cms followed by the media's URL. addList grows the list passed to the
 * constructor, and the caller must notify the adapter afterwards.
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

public class HealthInfomationNewAdapter extends BaseAdapter {
	private List<RoundItem> articles;
	private LayoutInflater mInflater;
	private Context context;
	private FinalBitmap fb;
	private String id;
	public HealthInfomationNewAdapter(Context context,List<RoundItem> articles,String id) {
		this.articles = articles;
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.id = id;
		fb = FinalBitmap.create(context);
	}
	
	/**
	 * Appends to the caller's list itself and does not call notifyDataSetChanged, so the list view
	 * only updates once the caller notifies it.
	 */
	public void addList(List<RoundItem> articles){
		this.articles.addAll(articles);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		RoundItem object = articles.get(position);
		if (object != null) {
			// Position 0 gets the header layout with no fields bound, whatever its article type.
			if (position == 0) {
				convertView = mInflater.inflate(R.layout.healthinfomation_item_a, null);
			}else if ("1".equals(object.getArticleType())) {
				convertView = mInflater.inflate(R.layout.healthinfomation_item_c, null);
				
				List<MediaObject> medias = object.getMedias();
				if(medias != null){
					// Media index 0, 1 and 2 map to iv_a, iv_b and iv_c. With five media only the
					// first three are shown. With one media, iv_b and iv_c keep whatever the
					// layout defines.
					for(int i=0;i<medias.size();i++){
						if(i == 0){
							ImageView iv_a = (ImageView)convertView.findViewById(R.id.iv_a);
							fb.display(iv_a, Config.down_cms+medias.get(i).getMediaUrl());
						}else if(i == 1){
							ImageView iv_b = (ImageView)convertView.findViewById(R.id.iv_b);
							fb.display(iv_b, Config.down_cms+medias.get(i).getMediaUrl());
						}else if(i == 2){
							ImageView iv_c = (ImageView)convertView.findViewById(R.id.iv_c);
							fb.display(iv_c, Config.down_cms+medias.get(i).getMediaUrl());
						}
					}
				}			
				TextView tv_title = (TextView)convertView.findViewById(R.id.tv_title);
				setTextView(tv_title, object.getTitle());
			}else{
				convertView = mInflater.inflate(R.layout.healthinfomation_item_b, null);
				ImageView iv_tianyi = (ImageView)convertView.findViewById(R.id.iv_tianyi);
				ImageView iv_type = (ImageView)convertView.findViewById(R.id.iv_type);
				
				TextView tv_title = (TextView)convertView.findViewById(R.id.tv_title);
				setTextView(tv_title, object.getTitle());
				TextView tv_brief = (TextView)convertView.findViewById(R.id.tv_brief);
				setTextView(tv_brief, object.getBrief());
				
				List<MediaObject> medias = object.getMedias();
				if(medias != null){
					// Only the first media item is used as the row image; later ones are skipped.
					for(int i=0;i<medias.size();i++){
						if(i == 0){
							fb.display(iv_tianyi, Config.down_cms+medias.get(i).getMediaUrl());
						}
					}
				}
				// Type "0" hides the type badge and "2" or "3" show it. Any other type leaves the
				// badge at the layout's own visibility.
				if("0".equals(object.getArticleType())){
					iv_type.setVisibility(View.GONE);
				}else if("2".equals(object.getArticleType())){
					iv_type.setVisibility(View.VISIBLE);	
				}else if("3".equals(object.getArticleType())){
					iv_type.setVisibility(View.VISIBLE);	
				}
			}
		}
		
		
		return convertView;
	}
	
	/**
	 * Shows an empty string for null text and does nothing when the layout lacks the view.
	 */
	private void setTextView(TextView view, String src) {
		if (view != null) {
			view.setText(src == null ? "" : src);
		}
	}
}
