/*
 * Base list adapter that serves count and items straight from the list it was given and leaves
 * getView to subclasses. The list must be non-null, and because it is held by reference, changes
 * to it show after notifyDataSetChanged.
 */
package com.gallavik.zyl.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类，子类提供getView
 */
public abstract class ZBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> dataList;

    public ZBaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }
}
