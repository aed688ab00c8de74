/*
 * Lists health-information articles and picks a row layout by position and article type. Position
 * 0 always uses the first layout, with no data bound here. Type "1" rows show up to three images
 * and a title; other types show a title, a brief, one image and a type marker. Every call inflates
 * a new row. addList does not notify the list view itself.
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
import com.selmeria.tyhealth.activity.NewArticleObject;
import com.selmeria.tyhealth.entity.MediaObject2;
import com.selmeria.tyhealth.utils.Config;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class NewHealthInfomationNewAdapter extends BaseAdapter {
	private List<NewArticleObject> articles;
	private LayoutInflater mInflater;
	private Context context;
	private String id;
	private FinalBitmap fb;
	
	public NewHealthInfomationNewAdapter(Context context,
			List<NewArticleObject> articles, String id) {
		this.articles = articles;
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.id = id;
		fb = FinalBitmap.create(context);
	}
	
	/**
	 * Appends into the very list passed to the constructor, so the caller's list grows too.
	 */
	public void addList(List<NewArticleObject> articles){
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
	public View getView(int position, View convertView, ViewGroup parent) {
		NewArticleObject object=articles.get(position);
		// A null article skips inflation, and the convertView handed in is returned unchanged.
		if(object!=null){
			if(position==0){
				convertView=mInflater.inflate(R.layout.healthinfomation_item_a,null);
			}else{
				if("1".equals(object.getArticleType())){
					convertView=mInflater.inflate(R.layout.healthinfomation_item_c,null);
					List<MediaObject2> medias=object.getMedias();
					if(medias!=null){
						// The first three media fill iv_a, iv_b and iv_c in order, and later
						// entries have no effect. With fewer than three media, the remaining views
						// keep the layout's defaults.
						for(int i=0;i<medias.size();i++){
							if(i==0){
								ImageView iv_a=(ImageView) convertView.findViewById(R.id.iv_a);
								fb.display(iv_a,Config.down_cms+medias.get(i).getMediaUrl());
							}else if(i==1){
								ImageView iv_b=(ImageView) convertView.findViewById(R.id.iv_b);
								fb.display(iv_b,Config.down_cms+medias.get(i).getMediaUrl());
							}else if(i==2){
								ImageView iv_c=(ImageView) convertView.findViewById(R.id.iv_c);
								fb.display(iv_c,Config.down_cms+medias.get(i).getMediaUrl());
							}
						}
					}
					TextView tv_title=(TextView) convertView.findViewById(R.id.tv_title);
					//文章标题
					setTextView(tv_title, object.getTitle());
				}else{
					convertView=mInflater.inflate(R.layout.healthinfomation_item_b,null);
					ImageView iv_tianyi=(ImageView) convertView.findViewById(R.id.iv_tianyi);
					ImageView iv_type=(ImageView) convertView.findViewById(R.id.iv_type);
					TextView tv_title=(TextView) convertView.findViewById(R.id.tv_title);
					//文章标题
					setTextView(tv_title, object.getTitle());
					
					TextView tv_brief=(TextView) convertView.findViewById(R.id.tv_brief);
					//文章文摘摘要
					setTextView(tv_brief, object.getBrief());
					//健康资讯图片
					List<MediaObject2> medias=object.getMedias();
					if(medias!=null){
						// Only index 0 is displayed, giving one image per row.
						for(int i=0;i<medias.size();i++){
							if(i==0){
								fb.display(iv_tianyi,Config.down_cms+medias.get(i).getMediaUrl());
							}
						}
					}
					
					//articleType    文章类型（0:文章,1:图集,2:视频:3:文章+视频）
					if("0".equals(object.getArticleType())){
						iv_type.setVisibility(View.GONE);
					}else if("2".equals(object.getArticleType())){
						iv_type.setVisibility(View.VISIBLE);
					}else if("3".equals(object.getArticleType())){
						iv_type.setVisibility(View.VISIBLE);
					}
                    
			  }
			}
		}
		
		
		return convertView;
	}

	/**
	 * Skips a missing view and shows null text as an empty string.
	 */
	private void setTextView(TextView view, String src) {
		if (view != null) {
			view.setText(src == null ? "" : src);
		}
	}

}
