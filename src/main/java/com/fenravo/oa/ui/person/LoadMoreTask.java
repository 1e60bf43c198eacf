/*
 * Runs after the load-more delay: it appends ten items to the fragment's list, notifies the
 * adapter and then stops the loading indicators.
 */
package com.fenravo.oa.ui.person;

/**
 * 加载更多数据任务
 */
class LoadMoreTask implements Runnable {

    LoadMoreTask(InteractionUnfinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadItems();
        fragment.adapter.notifyDataSetChanged();
        fragment.finishRefresh();
    }

    private final InteractionUnfinishFragment fragment;
}
