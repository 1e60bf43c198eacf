package com.fenravo.oa.ui.base;

import com.fenravo.oa.view.xlistview.XListView;
import com.fenravo.oa.view.xlistview.XListViewListener;

/**
 * A screen around an XListView whose subclass answers pull to refresh and load more itself and
 * ends them with stopLoading().
 */
public abstract class BaseXListViewActivity extends BaseActivity implements XListViewListener {

    public XListView listView;

    public abstract int getListViewId();

    @Override
    void onContentCreated() {
        listView = (XListView) findViewById(getListViewId());
        listView.setXListViewListener(this);
    }

    /** Ends pull to refresh and load more on a list that has nothing more to fetch. */
    public void refreshList() {
        stopLoading();
    }

    public void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
