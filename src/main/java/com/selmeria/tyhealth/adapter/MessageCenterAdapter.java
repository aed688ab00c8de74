/*
 * Feeds a list of notices to a list view, one row each showing the sending department, title,
 * publish date, indented content and an unread marker. A fresh row is inflated on every getView
 * call, so nothing carries over between positions.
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
import com.selmeria.tyhealth.entity.THealthNotice;
import com.selmeria.tyhealth.utils.DataUtils;

import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {
	private List<THealthNotice> notices;
	private Context context;

	public MessageCenterAdapter(List<THealthNotice> notices,Context context) {
		this.notices = notices;
		this.context = context;
	}
	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each row starts from the layout's defaults and the read
		// check below only ever needs to hide the icon.
		View view= LayoutInflater.from(context).inflate(R.layout.message_item, null);
		THealthNotice healthNotice=notices.get(position);
		TextView tv_bumen=(TextView) view.findViewById(R.id.tv_bumen);
		TextView tv_src=(TextView) view.findViewById(R.id.tv_src);
		TextView tv_date=(TextView) view.findViewById(R.id.tv_date);
		ImageView iv_icon=(ImageView) view.findViewById(R.id.iv_icon);
		TextView tv_content=(TextView) view.findViewById(R.id.tv_content);
		if(healthNotice!=null){
			//发布部门
			tv_bumen.setText((healthNotice.getSender()==null?"发布部门：":"发布部门："+healthNotice.getSender()));
			tv_content.setText(healthNotice.getNoticeContent()==null?"":"\u3000\u3000"+healthNotice.getNoticeContent());
			//信息标题
			tv_src.setText(healthNotice.getNoticeTitle()==null?"":healthNotice.getNoticeTitle());
			//信息发布时间
			tv_date.setText(DataUtils.formatDate(healthNotice.getPublishTime()==null?"":healthNotice.getPublishTime(),"yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
			//信息阅读状态
			if(healthNotice.getReadStatus()!=0){
				iv_icon.setVisibility(View.GONE);
			}
		}
		return view;
	}

}
