/*
 * Turns the media items of one article into rows of an image and a description. Each image is
 * loaded from the content base path joined with the item's media URL. Video items show a play icon
 * that opens the video player. Every other item makes its image open the gallery detail screen for
 * the whole article given at construction.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.MoreOfTujiDetailedActivity;
import com.selmeria.tyhealth.activity.NewArticleObject;
import com.selmeria.tyhealth.activity.VideoPlayerActivity;
import com.selmeria.tyhealth.entity.MediaObject2;
import com.selmeria.tyhealth.utils.Config;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MoreConfoundAdapter extends BaseAdapter {
	private LayoutInflater mInflater ;
	private List<MediaObject2> medias;
	private Context context; 
	private FinalBitmap fb;
	/**
	 * The article these media belong to; the detail screen receives this same object whichever row
	 * is tapped.
	 */
	NewArticleObject object1;
	public MoreConfoundAdapter(Context context,List<MediaObject2> medias,NewArticleObject object){
		mInflater = LayoutInflater.from(context); 
		this.context=context;
		this.medias=medias;
		fb = FinalBitmap.create(context);
		object1=object;
	}
	@Override
	public int getCount() {
		return medias.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=mInflater.inflate(R.layout.confound_item, null);
	    // Final so the click listeners created below capture this row's own media item.
	    final MediaObject2 object=medias.get(position);
		if(object!=null){
		    ImageView iv_a=(ImageView) view.findViewById(R.id.iv_a);
		    TextView tv_content=(TextView) view.findViewById(R.id.tv_content);
			//健康资讯图片
			  fb.display(iv_a, Config.down_cms+object.getMediaUrl());
			setTextView(tv_content, object.getMediaDescription());
			 ImageView iv_b=(ImageView) view.findViewById(R.id.iv_b);
			 // Matching is exact and case-sensitive with the leading dot, so a type must arrive as
			 // ".mp4", ".flv" and so on to count as video. In this branch only the play icon gets
			 // a listener; the image itself gets none.
			 if(".mp4".equals(object.getMediaType())||".avi".equals(object.getMediaType())||".wmv".equals(object.getMediaType())||".rm".equals(object.getMediaType())||".rmvb".equals(object.getMediaType())||".flv".equals(object.getMediaType())){
					// 显示播放图标
					 iv_b.setVisibility(View.VISIBLE);
					 iv_b.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						
							Intent intent=new Intent(context,VideoPlayerActivity.class);
							// The extra is the base path joined with the video URL, not the media
							// URL used for the thumbnail.
							intent.putExtra("url", Config.down_cms+object.getVideoUrl());
							context.startActivity(intent);
						}
					});
				 }else{
					 iv_b.setVisibility(View.GONE);
					 iv_a.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent=new Intent(context,MoreOfTujiDetailedActivity.class);
								Bundle bundle =new Bundle();
								// Sent under the key "list" although it carries the single article
								// object.
								bundle.putSerializable("list",object1);
								intent.putExtras(bundle);
								context.startActivity(intent);
							}
						});
				 }
			
			
		}
		
		return view;
	}

    void play1(String path) {
        Intent it = new Intent("com.cooliris.media.MovieView");  
        it.setAction("android.intent.action.VIEW");  
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.putExtra("oneshot", 0);  
        it.putExtra("configchange", 0);  
        Uri data = Uri.parse(path);
        it.setDataAndType(data, "video/mp4");
        context.startActivity(it);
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
