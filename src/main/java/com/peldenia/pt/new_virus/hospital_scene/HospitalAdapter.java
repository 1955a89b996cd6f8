/*
 * Adapts a list of hospital rows for a list view and shows only each row's name; the rows are
 * passed in at construction.
 */
package com.peldenia.pt.new_virus.hospital_scene;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldenia.pt.R;
import com.peldenia.pt.base.AdapterBase;
import com.peldenia.pt.new_virus.bean.HospitalBean;

import java.util.List;

/**
 * 医院列表，每行显示医院名称
 */
public class HospitalAdapter extends AdapterBase<HospitalBean.HospitalBean2> {

    public HospitalAdapter(Context context, List<HospitalBean.HospitalBean2> list) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates item_hospital only when there is no recycled row; the name is set again on
        // every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hospital, parent, false);
        }
        ((TextView) obtainViewFromViewHolder(convertView, R.id.tv_hospital_name)).setText(getItem(position).getName());
        return convertView;
    }
}
