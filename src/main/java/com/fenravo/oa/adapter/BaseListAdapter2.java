package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDFileListEntity;

import java.util.List;

/**
 * An adapter whose rows all use one layout: convert binds an item to the row's ViewHolder.
 */
public abstract class BaseListAdapter2<T> extends WorkItemAdapter<T> {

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
        if (items != list) {
            list.clear();
            if (items != null) {
                list.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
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

    /**
     * Lists a row's attachments by name in its ll_annex (hidden when there are none); id tags the
     * row's list so a recycled row is rebuilt only for other attachments.
     */
    protected void showAnnex(ViewHolder holder, List<SDFileListEntity> files, long id) {
        LinearLayout annex = (LinearLayout) holder.getView(R.id.ll_annex);
        if (Long.valueOf(id).equals(annex.getTag())) {
            return;
        }
        annex.setTag(id);
        annex.removeAllViews();
        annex.setVisibility(files == null || files.isEmpty() ? View.GONE : View.VISIBLE);
        if (files != null) {
            for (SDFileListEntity file : files) {
                TextView name = new TextView(context);
                name.setText(file.getSrcName());
                annex.addView(name);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
