package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter whose rows all use one layout: convert binds an item to the row's ViewHolder.
 */
public abstract class BaseListAdapter2<T> extends BaseListAdapter<T> {

    protected final int layoutId;

    public BaseListAdapter2(Context context, List<T> list, int layoutId) {
        super(context, list);
        this.layoutId = layoutId;
    }

    public void addData(List<T> items) {
        addAll(items);
    }

    /** Replaces the rows with items. */
    public void setData(List<T> items) {
        list.clear();
        addAll(items);
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
