/*
 * Feeds a vertical RecyclerView with consultation entries and shows only each entry's title.
 * setData swaps in a new list and rebinds all rows. Each row's root view is cast and used directly
 * as the TextView.
 */
package com.peldenia.pt.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldenia.pt.R;
import com.peldenia.pt.entities.home.AreaAndConsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页纵向的图文会诊列表
 */
public class VerticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AreaAndConsEntity.ConsultationBean> data = new ArrayList<>();

    public void setData(List<AreaAndConsEntity.ConsultationBean> consultation) {
        data.clear();
        data.addAll(consultation);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // layout's root must be a TextView, or the cast in onBindViewHolder throws a
        // ClassCastException.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_consultation, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
