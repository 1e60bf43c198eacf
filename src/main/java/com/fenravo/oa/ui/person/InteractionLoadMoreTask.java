/*
 * Runnable posted by InteractionFragment.onLoadMore that appends ten strings, redraws the list,
 * and then stops both loading indicators and sets the refresh time.
 */
package com.fenravo.oa.ui.person;

class InteractionLoadMoreTask implements Runnable
{
    final InteractionFragment fragment;

    InteractionLoadMoreTask(InteractionFragment fragment)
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
