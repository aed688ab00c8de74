/*
 * Binds topic articles to list rows and picks one of two layouts from each article's type string.
 * Type "1" gets a multi-image row. Every other type gets a single-image row with title, brief and
 * an optional type icon. Images are loaded through a shared FinalBitmap from Config.down_cms plus
 * each media URL. Each call inflates a new row instead of reusing convertView.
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

/**
 * 专题
 *
 */
public class ZhuantiAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Kept by reference, so edits the caller makes to this list appear once notifyDataSetChanged
     * runs.
     */
    private List<RoundItem> articles;
    private FinalBitmap fb;

    public ZhuantiAdapter(Context context, List<RoundItem> articles) {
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
            // Writing "1".equals(...) keeps a null type out of this branch, so a null type falls
            // through to the single-image layout.
            if ("1".equals(object.getArticleType())) {
                convertView = mInflater.inflate(R.layout.healthinfomation_item_c, null);
                List<MediaObject> medias = object.getMedias();
                if (medias != null) {
                    // Media 0 to 2 fill iv_a, iv_b and iv_c in that order, and any further media
                    // are ignored. With fewer than three media, the unfilled image views stay as
                    // the layout defines them.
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
                TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                setTextView(tv_title, object.getTitle());
            } else {
                convertView = mInflater.inflate(R.layout.healthinfomation_item_b, null);
                ImageView iv_tianyi = (ImageView) convertView.findViewById(R.id.iv_tianyi);
                ImageView iv_type = (ImageView) convertView.findViewById(R.id.iv_type);


                TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                setTextView(tv_title, object.getTitle());

                TextView tv_brief = (TextView) convertView.findViewById(R.id.tv_brief);
                setTextView(tv_brief, object.getBrief());

                List<MediaObject> medias = object.getMedias();
                if (medias != null) {
                    // Only the first media is shown, in iv_tianyi. With an empty list, nothing is
                    // loaded.
                    for (int i = 0; i < medias.size(); i++) {
                        if (i == 0) {
                            fb.display(iv_tianyi, Config.down_cms + medias.get(i).getMediaUrl());
                        }
                    }
                }
                // Type "0" hides the icon, "2" shows shipin_ico and "3" shows zhuanti_ico. Any
                // other type, including null, leaves iv_type as the layout declares it.
                if ("0".equals(object.getArticleType())) {
                    iv_type.setVisibility(View.GONE);
                } else if ("2".equals(object.getArticleType())) {
                    iv_type.setVisibility(View.VISIBLE);
                    iv_type.setImageResource(R.drawable.shipin_ico);
                } else if ("3".equals(object.getArticleType())) {
                    iv_type.setVisibility(View.VISIBLE);
                    iv_type.setImageResource(R.drawable.zhuanti_ico);
                }

            }


        }
        // For a null article, the incoming convertView is returned unchanged.
        return convertView;
    }

    /**
     * Null strings become empty text, and a missing target view is skipped.
     */
    private void setTextView(TextView view, String src) {
        if (view != null) {
            view.setText(src == null ? "" : src);
        }
    }
}
