package com.fenravo.oa.view.xlistview;

/**
 * Hooks of {@link XListView}: the user pulled the list down to refresh it, or asked for the next page.
 */
public interface XListViewListener {

    void onRefresh();

    void onLoadMore();
}
