/*
 * Adapter for InteractionFragment's string list; convert sets nothing, so each row keeps the
 * layout as inflated, and neither the string nor the position reaches the row.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;

import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;

import java.util.List;

/**
 * 互动列表的适配器
 */

class InteractionListAdapter2 extends BaseListAdapter2<String>
{
    final InteractionFragment fragment;

    InteractionListAdapter2(InteractionFragment fragment, Context context, List<String> list, int layoutId)
    {
        super(context, list, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, String notice, int position)
    {
    }
}
