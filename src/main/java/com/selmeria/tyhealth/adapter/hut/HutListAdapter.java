/*
 * Binds hut entries into list rows that show the name, address and phone. Each row has three
 * clickable labels that open the record, calendar and equipment screens, passing the hut id and
 * name as extras, plus the address for the first two. Click listeners are attached again on every
 * getView call and capture that call's position. Text views are cached in a ViewHolder kept as the
 * row's tag.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.EqupmentActivity;
import com.selmeria.tyhealth.activity.GouHutRecordActivity;
import com.selmeria.tyhealth.activity.HutCalendarActivity;
import com.selmeria.tyhealth.entity.HutEntity;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 
 * 根据customerList，加载界面
 * 
 */
public class HutListAdapter extends BaseAdapter {
    private List<HutEntity> customerList;
    private LayoutInflater mInflater;
    /**
     * The click handlers cast this to Activity to call startActivity, so a Context that is not an
     * Activity fails with ClassCastException on the first click.
     */
    private Context context;
    private FinalBitmap fb;
    /**
     * These fields hold only the views of the most recently bound row. Per-row references live
     * in ViewHolder.
     */
    private TextView daojian;
    private TextView jiancetest;
    private TextView tv_jiance;

    public HutListAdapter(Context context, List<HutEntity> customerList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.customerList = customerList;
        fb = FinalBitmap.create(context);
    }

    @Override
    public int getCount() {
        return customerList.size();
    }

    @Override
    public Object getItem(int position) {
        return customerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Listeners and tv_type visibility are bound on every call, for the current position,
        // whether the row is newly inflated or reused.
        if (convertView == null) {
            // A new row is inflated only when no recycled view is given. Otherwise the recycled
            // row gets fresh listeners below.
            convertView = mInflater.inflate(R.layout.hut_list_item, null);
        }
        {
            daojian = (TextView) convertView.findViewById(R.id.daojian);
            daojian.setOnClickListener(new View.OnClickListener() {
                // The address is read once when this listener is built, while the id and name are
                // read from customerList again when the click happens.
                private String url = customerList.get(position).getAddress();
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GouHutRecordActivity.class);
                    intent.putExtra("code", customerList.get(position).getHouseId());
                    intent.putExtra("name", customerList.get(position).getHutName());
                    intent.putExtra("url", url);
                    ((Activity) context).startActivity(intent);
                }
            });
            jiancetest = (TextView) convertView.findViewById(R.id.tv_type);
            // A needBook of "0" hides the booking label. Any other value, null included, shows it
            // and attaches a calendar handler for this position. A hidden label keeps any earlier
            // listener, but it cannot be clicked while gone.
            if ("0".equals(customerList.get(position).getNeedBook())) {
                jiancetest.setVisibility(View.GONE);
            } else {
                jiancetest.setVisibility(View.VISIBLE);
                jiancetest.setOnClickListener(new View.OnClickListener() {
                    String url = customerList.get(position).getAddress();
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HutCalendarActivity.class);
                        intent.putExtra("code", customerList.get(position).getHouseId());
                        intent.putExtra("name", customerList.get(position).getHutName());
                        intent.putExtra("url", url);
                        ((Activity) context).startActivity(intent);
                    }
                });
            }
            tv_jiance = (TextView) convertView.findViewById(R.id.tv_jiance);
            // The equipment screen receives only the id and name, with no address extra.
            tv_jiance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EqupmentActivity.class);
                    intent.putExtra("code", customerList.get(position).getHouseId());
                    intent.putExtra("name", customerList.get(position).getHutName());
                    ((Activity) context).startActivity(intent);
                }
            });
            
        }
        // The tag is null only on the first bind of a freshly inflated row. Reused rows get their
        // holder back from the tag and skip the lookups.
        if (convertView.getTag() == null) {
            holder = new ViewHolder();
            // This is the same view as jiancetest, so its visibility set above also applies
            // through the holder.
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_dizhi = (TextView) convertView.findViewById(R.id.tv_dizhi);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_src = (TextView) convertView.findViewById(R.id.tv_src);
            holder.iv_customer_photo = (ImageView) convertView.findViewById(R.id.iv_customer_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Prepending "" turns a null name into the text "null", so setTextView's null branch never
        // applies to these three calls.
        setTextView(holder.tv_src, "" + customerList.get(position).getHutName());
        // Address and phone get fixed label prefixes, so a null value shows as the label followed
        // by "null".
        setTextView(holder.tv_dizhi, "地址：" + customerList.get(position).getAddress());
        setTextView(holder.tv_content, "电话：" + customerList.get(position).getPhone());
        return convertView;
    }

    private void setTextView(TextView textView, String src) {
        textView.setText(src == null ? "" : src);
    }

    /**
     * Cached row subviews. The bind code fills tv_type, tv_dizhi, tv_content, tv_src and
     * iv_customer_photo, and assigns nothing to iv_icon.
     */
    class ViewHolder {
        TextView tv_src;
        TextView tv_dizhi;
        TextView tv_content;
        TextView tv_type;
        ImageView iv_icon;
        ImageView iv_customer_photo;
    }
}
