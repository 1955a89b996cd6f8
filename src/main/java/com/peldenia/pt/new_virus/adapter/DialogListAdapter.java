/*
 * Feeds a list view from a list of dictionary entities, showing each entry's name and code in two
 * text views. The list is kept by reference, so edits to the caller's list show after the adapter
 * is told its data changed. Each row is inflated once and reused through a holder kept in the
 * view's tag, so later calls to getView only reset the two texts.
 */
package com.peldenia.pt.new_virus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldenia.pt.R;
import com.peldenia.pt.new_virus.model.DictionaryDataEntity;

import java.util.List;

public class DialogListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<DictionaryDataEntity> dataList;

    public DialogListAdapter(Context context, List<DictionaryDataEntity> list) {
        mContext = context;
        dataList = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The row count is the size of the stored list, so the positions passed to getItem and
        // getView run from 0 to size minus one.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever entries are inserted or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        myViewHolder hv;
        // A new row is inflated and its two text views are looked up only once, then the holder
        // goes into the tag so a recycled row skips findViewById.
        if (convertView == null) {
            hv = new myViewHolder();
            convertView = inflater.inflate(R.layout.adapter_dialog_view, null, false);
            hv.tvName = convertView.findViewById(R.id.dialog_tv_name);
            hv.tvCode = convertView.findViewById(R.id.dialog_tv_code);
            convertView.setTag(hv);
        } else {
            hv = (myViewHolder) convertView.getTag();
        }
        // The texts are set only when the list has entries.
        if (dataList != null && !dataList.isEmpty()) {
            hv.tvName.setText(dataList.get(position).getName());
            hv.tvCode.setText(dataList.get(position).getCode());
        }
        return convertView;
    }

    /**
     * Caches the name and code views of one row.
     */
    class myViewHolder {
        TextView tvName;
        TextView tvCode;
    }

}
