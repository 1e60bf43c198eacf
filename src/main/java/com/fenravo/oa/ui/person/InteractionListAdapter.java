/*
 * Binds a list of strings to rows inflated from a given layout through BaseListAdapter2, and keeps
 * a reference to the fragment that owns the list.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;

import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;

import java.util.List;

/**
 * 列表适配器
 */
class InteractionListAdapter extends BaseListAdapter2<String> {
    InteractionListAdapter(InteractionUnfinishFragment fragment, Context context, List<String> orgAll, int layoutId) {
        super(context, orgAll, layoutId);
        this.fragment = fragment;
    }

    /**
     * No view is filled from the item here, so each row shows only what the layout itself holds.
     */
    @Override
    public void convert(ViewHolder helper, String item, int position) {
    }

    private final InteractionUnfinishFragment fragment;
}
