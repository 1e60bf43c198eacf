package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter whose rows all use one layout: convert binds an item to the row's ViewHolder.
 * (Meant to extend WorkItemAdapter for its row helpers once that compiles; BaseListAdapter until then.)
 */
public abstract class BaseListAdapter2<T> extends BaseListAdapter<T> {

    protected final int layoutId;

    public BaseListAdapter2(Context context, List<T> list, int layoutId) {
        super(context, list);
        this.layoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    /** Puts the item in at the position (after removeItem there, it takes the removed row's place). */
    public void setItem(T item, int position) {
        list.add(position, item);
        notifyDataSetChanged();
    }

    /** Redraws the row holding the item. */
    public void updateItem(T item) {
        int position = list.indexOf(item);
        if (position >= 0) {
            list.set(position, item);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
