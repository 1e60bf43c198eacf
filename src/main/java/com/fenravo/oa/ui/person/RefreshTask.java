/*
 * Runs after the refresh delay: it adds ten more items without clearing, notifies the adapter,
 * then stops the indicators and updates the refresh time.
 */
package com.fenravo.oa.ui.person;

/**
 * 刷新数据任务
 */
class RefreshTask implements Runnable {

    RefreshTask(InteractionUnfinishFragment fragment) {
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
