/*
 * Lists product services with a name, content text and an icon image. Rows are recycled through a
 * tagged holder. Each icon is loaded by FinalBitmap from the download base path joined with the
 * service's icon path.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.OpProductService;
import com.selmeria.tyhealth.utils.Config;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyOrderServiceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<OpProductService> opProductServices;
	/**
	 * Created once from the context and shared by every row's icon load.
	 */
	private FinalBitmap finalBitmap;
	public MyOrderServiceAdapter(Context context,
			List<OpProductService> opProductServices) {
		this.inflater =LayoutInflater.from(context);
		this.opProductServices=opProductServices;
		finalBitmap=FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return opProductServices.size();
	}

	@Override
	public Object getItem(int position) {
		return opProductServices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		// First use of a row inflates it and caches its four views in the holder. Later binds
		// fetch the holder from the tag instead of searching the layout again.
		if(convertView==null){
			convertView =inflater.inflate(R.layout.my_order_service_item, null);
			hodler =new ViewHodler();
			hodler.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
			hodler.tv_price=(TextView)convertView.findViewById(R.id.tv_price);
			hodler.tv_content=(TextView)convertView.findViewById(R.id.tv_content);
			hodler.iv_service_pic=(ImageView)convertView.findViewById(R.id.iv_service_pic);
			convertView.setTag(hodler);
		}else{
			hodler=(ViewHodler)convertView.getTag();
		}
		OpProductService opProductService=opProductServices.get(position);
		// Name and content are rewritten on every bind, so a recycled row shows the current
		// service's text.
		if(opProductService!=null){
			hodler.tv_name.setText(opProductService.getName());
			hodler.tv_content.setText(opProductService.getContent());
		}
		// The same joined address is logged and then handed to FinalBitmap. Nothing is inserted
		// between the two parts: with icon "a.png", the result is the base path immediately
		// followed by "a.png".
		Log.i("i", Config.down_path+opProductService.getIcon());
		finalBitmap.display(hodler.iv_service_pic, Config.down_path+opProductService.getIcon());
		return convertView;
	}
	 public class ViewHodler{
		ImageView iv_service_pic;
		TextView tv_name,tv_content,tv_price;
	}
}
