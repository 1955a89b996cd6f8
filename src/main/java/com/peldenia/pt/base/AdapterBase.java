/*
 * Base for list adapters over a List held in mList, where the count and the items come straight
 * from the list and item ids are positions. Subclasses fetch child views through
 * obtainViewFromViewHolder, which caches each one per row.
 */
package com.peldenia.pt.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：持有数据和 Context，子类只写 getView；obtainViewFromViewHolder 按 id 取行内的
 * 控件并缓存在行的 tag 里
 */
public abstract class AdapterBase<T> extends BaseAdapter {

    protected List<T> mList;
    protected Context mContext;

    protected AdapterBase(List<T> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, but getItem has no such guard.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 从行的缓存里取 id 对应的控件，第一次取时 findViewById 并缓存
     */
    @SuppressWarnings("unchecked")
    protected View obtainViewFromViewHolder(View convertView, int id) {
        // The row's tag is reserved for this cache; any other object stored there makes this cast
        // throw.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View view = holder.get(id);
        // An id that the row does not contain stays uncached and is searched for again on every
        // call.
        if (view == null) {
            view = convertView.findViewById(id);
            holder.put(id, view);
        }
        return view;
    }
}
