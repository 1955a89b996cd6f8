/*
 * Feeds a horizontal RecyclerView with phone-consultation entries. setData replaces the adapter's
 * own list and rebinds every row. onCreateViewHolder inflates one item layout per holder, and
 * onBindViewHolder copies each entry's name and description into that holder's two TextViews.
 */
package com.peldenia.pt.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldenia.pt.R;
import com.peldenia.pt.entities.home.AreaAndConsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页横向的电话咨询列表
 */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.Holder> {

    /**
     * This list belongs to the adapter. Entries are copied in from the caller's list, so later
     * adds or removes on that list do not reach the adapter until setData runs again.
     */
    private final List<AreaAndConsEntity.RlphoneBean> data = new ArrayList<>();

    public void setData(List<AreaAndConsEntity.RlphoneBean> rlphones) {
        // Clearing before adding makes repeated calls replace the entries instead of appending to
        // them. A null argument throws from addAll after the old entries are already cleared.
        data.clear();
        data.addAll(rlphones);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rlphone, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(data.get(position).getName());
        holder.description.setText(data.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up both TextViews once per inflated row, so binding does not repeat findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {

        final TextView name;
        final TextView description;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.rlphone_name);
            description = (TextView) itemView.findViewById(R.id.rlphone_description);
        }
    }
}
