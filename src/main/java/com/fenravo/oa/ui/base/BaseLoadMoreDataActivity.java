package com.fenravo.oa.ui.base;

import android.view.View;
import android.view.ViewGroup;

import com.fenravo.oa.R;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.NotifyCenter;
import com.fenravo.oa.view.LoadingView;
import com.fenravo.oa.view.xlistview.XListView;
import com.fenravo.oa.view.xlistview.XListViewListener;

/**
 * A screen around a paged XListView: loadData() runs for the first page after initViews(), again
 * for page 1 on pull to refresh and for the next page on load more. The BaseListCallback of the
 * request hands the page to the subclass and then calls onPageLoaded with the server's total.
 */
public abstract class BaseLoadMoreDataActivity extends BaseActivity implements XListViewListener {

    public static final int LOAD_FIRST = 1;
    public static final int LOAD_REFRESH = 2;
    public static final int LOAD_MORE = 3;

    public XListView listView;
    /** The subscription to approval results that loadList() may keep; dropped when the screen ends. */
    public FileUploader uploadReceiver;
    /** The page's loading state, over the content. */
    public LoadingView loadingView;
    int pageNumber = 1;
    int totalPage = 1;
    int loadState = LOAD_FIRST;

    public abstract int getListViewId();

    /** Requests page getPageNumber(). */
    protected abstract void loadData();

    /** Runs before the first page is asked for: lists and details subscribe to approval results here. */
    protected void loadList() {
    }

    @Override
    void onContentCreated() {
        listView = (XListView) findViewById(getListViewId());
        listView.setXListViewListener(this);
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(R.id.base_content)).addView(loadingView);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadList();
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (uploadReceiver != null) {
            NotifyCenter.ObserverDispatcher.getInstance().deleteObserver(uploadReceiver);
        }
        super.onDestroy();
    }

    void requestPage(int state, int page) {
        loadState = state;
        pageNumber = page;
        loadData();
    }

    /** Loads again in the given state (LOAD_FIRST, LOAD_REFRESH from page 1; LOAD_MORE the next page). */
    public void refreshData(int state) {
        requestPage(state, state == LOAD_MORE ? pageNumber + 1 : 1);
    }

    /** Sets how the next response is handed to the BaseListCallback hooks. */
    public void setLoadState(int state) {
        loadState = state;
    }

    /** Keeps a loaded item in the local database (replacing the row with the same id). */
    public void saveEntity(Object entity) {
        try {
            dbUtils.a(entity);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Empties the list's adapter (a BaseListAdapter, possibly behind header views). */
    public void clearList() {
        android.widget.ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof com.fenravo.oa.adapter.BaseListAdapter) {
            ((com.fenravo.oa.adapter.BaseListAdapter) adapter).clear();
            ((com.fenravo.oa.adapter.BaseListAdapter) adapter).notifyDataSetChanged();
        }
    }

    /** Sets the 0-based page index the next reload() asks for. */
    public void setPageIndex(int index) {
        pageNumber = index + 1;
    }

    /** Loads the current page again as a first load. */
    public void reload() {
        requestPage(LOAD_FIRST, pageNumber);
    }

    /** Sets how many pages the shown list has; load more stays on below the last. */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        listView.setPullLoadEnable(pageNumber < totalPage);
    }

    /** Sets the 1-based page the shown list is at (the next load more asks for the one after). */
    public void setCurrentPage(int page) {
        pageNumber = page;
        listView.setPullLoadEnable(pageNumber < totalPage);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public void onRefresh() {
        requestPage(LOAD_REFRESH, 1);
    }

    @Override
    public void onLoadMore() {
        requestPage(LOAD_MORE, pageNumber + 1);
    }

    /** Ends the pull/load animations; load more stays on while fewer than total rows are shown. */
    public void onPageLoaded(int total) {
        stopLoading();
        int rows = listView.getAdapter() == null ? 0
                : listView.getAdapter().getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        listView.setPullLoadEnable(rows < total);
        findViewById(R.id.base_empty_view).setVisibility(total <= 0 && rows <= 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * After a page that came with its own first rows (a detail and its first replies): ends the
     * loading, with load more on while fewer than total rows are shown.
     */
    public void showAvatar(int total) {
        stopLoading();
        int rows = listView.getAdapter() == null ? 0
                : listView.getAdapter().getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        listView.setPullLoadEnable(rows < total);
    }

    /** Turns pull to refresh on or off. */
    public void setRefreshEnabled(boolean enabled) {
        listView.setPullRefreshEnable(enabled);
    }

    public void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
