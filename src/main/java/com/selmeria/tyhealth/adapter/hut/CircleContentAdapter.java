/*
 * Renders posts from CircleContentEntity records. Each row holds an avatar, name, admin label,
 * date, text, rank stars, a nested image grid and a nested comment list. Tapping the text opens
 * HealthCircleXiangxiActivity. Taps on the post icon, comment rows and images are passed to the
 * Tos object given to the constructor. The entity list is kept by reference, and clear and addList
 * change it in place.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.HealthCircleXiangxiActivity;
import com.selmeria.tyhealth.entity.hut.CircleContentEntity;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.Tos;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CircleContentAdapter extends BaseAdapter{
	private Tos tos;
	private Context context;
	private List<CircleContentEntity> circleContentEntities;
	private FinalBitmap fb ;

	public CircleContentAdapter(Tos tos,Context context,
			List<CircleContentEntity> circleContentEntities) {
		this.tos = tos;
		this.context = context;
		this.circleContentEntities = circleContentEntities;
		fb = FinalBitmap.create(context);
	}

	/**
	 * 清除
	 */
	public void clear() {
		// This empties the caller's own list, because it is the same object, and then redraws.
		circleContentEntities.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * 添加集合
	 * @param newsList
	 */
	public void addList(List<CircleContentEntity> newsList) {
		// No notifyDataSetChanged is called here, so appended rows appear only after the next
		// refresh.
		this.circleContentEntities.addAll(newsList);
	}
	
	@Override
	public int getCount() {
		return circleContentEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return circleContentEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.circle_content_item, null);
		final CircleContentEntity entity = circleContentEntities.get(position);
		
		ImageView iv_user = (ImageView) convertView.findViewById(R.id.iv_user);
		ImageView iv_fatie = (ImageView) convertView.findViewById(R.id.iv_fatie);
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tv_is = (TextView) convertView.findViewById(R.id.tv_is);
		TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
		TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
		RatingBar rb_s = (RatingBar) convertView.findViewById(R.id.rb_s);
		ListView lv_comment = (ListView) convertView.findViewById(R.id.lv_comment);
		GridView gv_image = (GridView) convertView.findViewById(R.id.gv_image);
		
		if (entity != null) {
			setTextView(tv_name, entity.getUserName());
			// Only a userYn of "1" shows the 管理员 label. Any other value, including null, gives
			// empty text.
			setTextView(tv_is, "1".equals(entity.getUserYn())?"管理员":"");
			setTextView(tv_date, entity.getDate());
			setTextView(tv_content, entity.getContent());
			// The star count follows the user's rank, so a rank of 3 draws three stars.
			rb_s.setNumStars(entity.getUserRank());
			gv_image.setAdapter(new CircleImageAdapter(context,entity.getContentImage()));
			// Backslashes in the stored path become forward slashes before the path is appended to
			// Config.hut_Image.
			fb.display(iv_user, Config.hut_Image + entity.getUserImage().replace("\\", "/"));
			// The comment list is made visible and filled only when there is at least one comment.
			// Otherwise it keeps the visibility set in the layout.
			if(entity.getCommentEntitys()!=null&&entity.getCommentEntitys().size()>0){
				lv_comment.setVisibility(View.VISIBLE);
				lv_comment.setAdapter(new CommentAdapter(context, entity.getCommentEntitys()));
			}
			tv_content.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//点击跳转
					Intent intent = new Intent(context,HealthCircleXiangxiActivity.class);
					Bundle bundle = new Bundle();
					// The whole entity is passed as a Serializable extra under the key entity.
					bundle.putSerializable("entity", entity);
	                intent.putExtras(bundle);
	                context.startActivity(intent);
				}
			});
			iv_fatie.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes index 0 and flag 0, while comment-row taps below pass their own
					// position and flag 1.
					tos.setListDate(entity, 0, 0);
				}
			});
			gv_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				private List<String> strings ;
				{
					// Captured from the same list the grid shows, so a tapped position maps to the
					// path displayed there.
					strings = entity.getContentImage();
				}
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The reported address is Config.hut_Image plus the raw path, without the
					// backslash replacement used for the avatar.
					tos.setGridDate(Config.hut_Image+strings.get(position));
				}
			});
			lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					tos.setListDate(entity, position, 1);
				}
			});
		}
		return convertView;
	}

	private void setTextView(TextView view, String src) {
		if (view != null) {
			view.setText(src == null ? "" : src);
		}
	}
}
