/*
 * Turns each comment into one styled line of text, built as HTML and rendered through
 * Html.fromHtml so the font tags become colour spans. A recycled row is reused when one is given,
 * and its text is replaced on each bind that has a non-null entry. A null list becomes an empty
 * one.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.CommentEntity;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	private List<CommentEntity> commentEntities;

	public CommentAdapter(Context context,List<CommentEntity> commentEntities) {
		this.context = context;
		if (commentEntities == null) {
			commentEntities = new ArrayList<CommentEntity>();
		}
		this.commentEntities = commentEntities;
	}

	@Override
	public int getCount() {
		return commentEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return commentEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is supplied.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
		}
		CommentEntity entity = commentEntities.get(position);
		TextView tv_text = (TextView) convertView.findViewById(R.id.tv_text);
		if (entity != null) {
			// Type "1" produces "A 回复 B：content", with both names in the coloured font. Any other
			// type, null included, produces "A ：content" with only the reply name coloured.
			if ("1".equals(entity.getType())) {
				tv_text.setText(Html
						.fromHtml("<font color=#185CA2>"+entity.getReplyName()+"</font> "+"回复 "+"<font color=#185CA2>"+entity.getNoReplyName()+"</font>"+"："+entity.getReplyContent()));
			} else {
				tv_text.setText(Html
						.fromHtml("<font color=#185CA2>"+entity.getReplyName()+"</font> "+"："+entity.getReplyContent()));
			}
		}
		return convertView;
	}
	
	private void setTextView(TextView textView, String src) {
		if (null != textView) {
			textView.setText(src == null ? "" : src);
		}
	}
}
