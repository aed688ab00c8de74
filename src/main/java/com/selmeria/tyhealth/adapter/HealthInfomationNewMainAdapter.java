/*
 * Supplies article rows with a newly inflated view for every position. Type "1" uses a three-image
 * layout, and every other type uses an image-plus-brief layout with a type badge. No position is
 * treated as a header. Images load through the shared FinalBitmap from Config.down_cms plus each
 * media URL. addList appends to the list given at construction and leaves the refresh to the
 * caller.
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
import com.selmeria.tyhealth.entity.MediaObject;
import com.selmeria.tyhealth.request.hut.RoundItem;
import com.selmeria.tyhealth.utils.Config;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HealthInfomationNewMainAdapter extends BaseAdapter {
	private List<RoundItem> articles; 
	private LayoutInflater mInflater;
	private Context context;
	private FinalBitmap fb;
	
	public HealthInfomationNewMainAdapter(Context context,List<RoundItem> articles) {
		this.articles = articles;
		// Obtains the inflater from the system service; the resulting inflater is used the same
		// way as one from LayoutInflater.from.
		this.mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		this.context = context;
		fb = FinalBitmap.create(context);
	}
	/**
	 * Mutates the caller's list; the adapter does not notify itself, so the caller must call
	 * notifyDataSetChanged.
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
			if(articles!=null){
				if ("1".equals(articles.get(position).getArticleType())) {
					convertView = mInflater.inflate(R.layout.healthinfomation_item_c, null);
					
					List<MediaObject> medias = articles.get(position).getMedias();
					if(medias != null){
						// The first three media fill iv_a, iv_b and iv_c in order. Extra media are
						// ignored, and missing ones leave their views untouched.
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
					setTextView(tv_title, articles.get(position).getTitle());
				}else{
					convertView = mInflater.inflate(R.layout.healthinfomation_item_b, null);
					ImageView iv_tianyi = (ImageView)convertView.findViewById(R.id.iv_tianyi);
					ImageView iv_type = (ImageView)convertView.findViewById(R.id.iv_type);
					TextView tv_title = (TextView)convertView.findViewById(R.id.tv_title);
					setTextView(tv_title, articles.get(position).getTitle());
					TextView tv_brief = (TextView)convertView.findViewById(R.id.tv_brief);
					setTextView(tv_brief, articles.get(position).getBrief());
					
					List<MediaObject> medias = articles.get(position).getMedias();
					if(medias != null){
						// Only media index 0 reaches iv_tianyi; the loop passes over the rest.
						for(int i=0;i<medias.size();i++){
							if(i == 0){
								fb.display(iv_tianyi, Config.down_cms+medias.get(i).getMediaUrl());
							}
						}
					}
					// The badge is hidden for "0" and shown for "2" or "3". Any other value keeps
					// the layout's default visibility.
					if("0".equals(articles.get(position).getArticleType())){
						iv_type.setVisibility(View.GONE);
					}else if("2".equals(articles.get(position).getArticleType())){
						iv_type.setVisibility(View.VISIBLE);	
					}else if("3".equals(articles.get(position).getArticleType())){
						iv_type.setVisibility(View.VISIBLE);	
					}
				}
		}
	
		return convertView;
	}
	/**
	 * Converts null text to an empty string and skips views the layout does not contain.
	 */
	private void setTextView(TextView view, String src) {
		if (view != null) {
			view.setText(src == null ? "" : src);
		}
	}
}
