package com.fenravo.oa.adapter;

import android.content.Context;

import java.util.List;

/**
 * An adapter over a list that a detail screen empties and refills as its replies load
 * (clear, addAll); the reply list (ReplyAdapter) is one.
 */
public abstract class ListDataAdapter<T> extends BaseListAdapter2<T> {

    public ListDataAdapter(Context context, List<T> list, int layoutId) {
        super(context, list, layoutId);
    }
}
