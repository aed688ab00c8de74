/*
 * Builds one confound_item row per MediaObject, with its image loaded by FinalBitmap from a URL
 * built from Config.down_cms and its description shown below it. Every image carries the same
 * click handler, which opens TujiDetailedActivity with the whole RoundItem that was given to the
 * constructor. The adapter reads the media list it was given and never changes it.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.TujiDetailedActivity;
import com.selmeria.tyhealth.entity.MediaObject;
import com.selmeria.tyhealth.request.hut.RoundItem;
import com.selmeria.tyhealth.utils.Config;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * The pictures of one home-list article, each with its description; a tap on a picture opens the
 * picture pager for the whole article.
 */
public class ConfoundAdapter extends BaseAdapter {
	private Context context;
	private List<MediaObject> medias;
	/**
	 * The article the pictures belong to. It is passed whole to the pager, not the single tapped
	 * picture.
	 */
	private RoundItem object;
	private FinalBitmap fb;

	public ConfoundAdapter(Context context, List<MediaObject> medias, RoundItem object) {
		this.context = context;
		this.medias = medias;
		this.object = object;
		// One FinalBitmap per adapter, built from the same context. It loads each row's image from
		// its URL into the ImageView.
		fb = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return medias.size();
	}

	@Override
	public Object getItem(int position) {
		return medias.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each row gets its own
		// image, text and listener.
		View view = LayoutInflater.from(context).inflate(R.layout.confound_item, null);
		MediaObject media = medias.get(position);
		ImageView iv_a = (ImageView) view.findViewById(R.id.iv_a);
		// The image URL is Config.down_cms followed by the media's own URL string.
		fb.display(iv_a, Config.down_cms + media.getMediaUrl());
		((TextView) view.findViewById(R.id.tv_content)).setText(media.getMediaDescription() == null ? "" : media.getMediaDescription());
		// The layout has a second image slot, iv_b. It is hidden here, so each row shows one
		// picture.
		view.findViewById(R.id.iv_b).setVisibility(View.GONE);
		iv_a.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every picture opens the same screen with the same extras: the RoundItem under
				// the key "list" and no position. Which picture was tapped is not passed on.
				Intent intent = new Intent(context, TujiDetailedActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("list", object);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return view;
	}
}
