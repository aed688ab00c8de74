/*
 * Lists medicine records, with each row showing the medical name and its spec. Every getView call
 * inflates medicine_record anew and ignores convertView, so no row state is shared between
 * positions. A null name or spec shows as empty text, and the list itself is used as passed.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.TTempMedical;

import java.util.List;

public class MedicineRecordAdapter extends BaseAdapter {
    private List<TTempMedical> customerList;
    private LayoutInflater mInflater;
    private Context context;

    public MedicineRecordAdapter(Context context, List<TTempMedical> customerList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.customerList = customerList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TTempMedical tbCustomer = customerList.get(position);
        // Inflating on every call means each row starts from the layout's defaults instead of a
        // recycled row's old text.
        convertView = mInflater.inflate(R.layout.medicine_record, null);
        // 名称
        TextView tv_src = (TextView) convertView.findViewById(R.id.tv_src);
        TextView tv_zhi = (TextView) convertView.findViewById(R.id.tv_zhi);
        setTextView(tv_zhi, tbCustomer.getMedicalSpec());
        setTextView(tv_src, tbCustomer.getMedicalName());
        return convertView;
    }

    private void setTextView(TextView textView, String src) {
        // A null value becomes "", so a record with no spec leaves tv_zhi blank instead of showing
        // "null".
        textView.setText(src == null ? "" : src);
    }
}
