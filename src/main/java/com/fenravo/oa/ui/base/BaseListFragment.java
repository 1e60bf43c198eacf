package com.fenravo.oa.ui.base;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.view.xlistview.XListView;
import com.fenravo.oa.view.xlistview.XListViewListener;

/**
 * A fragment around a paged XListView, paged like BaseLoadMoreDataActivity: loadData() runs for
 * the first page once the views are set up, for page 1 on pull to refresh and for the next page on
 * load more; its BaseHttpCallback ends the loading with the server's total.
 */
public abstract class BaseListFragment extends BaseFragment implements XListViewListener {

    public XListView listView;
    int pageNumber = 1;
    int loadedPage = 1;
    int loadState = BaseLoadMoreDataActivity.LOAD_FIRST;
    View emptyView;

    public abstract int getListViewId();

    /** Requests page getPageNumber(). */
    protected abstract void loadData();

    @Override
    void onContentCreated(View root) {
        listView = (XListView) root.findViewById(getListViewId());
        listView.setXListViewListener(this);
        emptyView = root.findViewById(R.id.base_empty_view);
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestPage(BaseLoadMoreDataActivity.LOAD_FIRST, 1);
    }

    void requestPage(int state, int page) {
        loadState = state;
        pageNumber = page;
        loadData();
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public void onRefresh() {
        requestPage(BaseLoadMoreDataActivity.LOAD_REFRESH, 1);
    }

    @Override
    public void onLoadMore() {
        requestPage(BaseLoadMoreDataActivity.LOAD_MORE, loadedPage + 1);
    }

    /** Ends the pull/load animations; load more stays on while fewer than total rows are shown. */
    public void onPageLoaded(int total) {
        loadedPage = pageNumber;
        stopLoading();
        int rows = listView.getAdapter() == null ? 0
                : listView.getAdapter().getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        listView.setPullLoadEnable(rows < total);
        emptyView.setVisibility(total <= 0 && rows <= 0 ? View.VISIBLE : View.GONE);
    }

    public void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
