/*
 * Runnable posted by InteractionFragment.onRefresh; it appends ten more strings rather than
 * replacing them, redraws the list, then ends both loading indicators.
 */
package com.fenravo.oa.ui.person;

class InteractionRefreshTask implements Runnable
{
    final InteractionFragment fragment;

    InteractionRefreshTask(InteractionFragment fragment)
    {
        this.fragment = fragment;
    }

    public void run()
    {
        fragment.fillItems();
        fragment.adapter.notifyDataSetChanged();
        fragment.finishRefreshing();
    }
}
