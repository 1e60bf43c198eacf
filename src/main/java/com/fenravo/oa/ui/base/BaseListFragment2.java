package com.fenravo.oa.ui.base;

import android.view.View;

import com.fenravo.oa.view.xlistview.XListView;
import com.fenravo.oa.view.xlistview.XListViewListener;

/**
 * A fragment around an XListView whose subclass loads its list in onResume and
 * handles pull to refresh and load more itself; loadData() loads again.
 */
public abstract class BaseListFragment2 extends BaseFragment implements XListViewListener {

    public XListView listView;

    public abstract int getListViewId();

    @Override
    protected void initViews(View view) {
        listView = (XListView) view.findViewById(getListViewId());
        listView.setXListViewListener(this);
    }

    /** Loads again, the way the subclass loads on resume. */
    protected void loadData() {
        onResume();
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
