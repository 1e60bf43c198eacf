/*
 * Handles folder catalog responses for MyDocumentActivity. On first load and on refresh it
 * reverses the returned folder list in place, stores it as the activity's folders and rebuilds the
 * list view. Loading more changes nothing.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.CatalogInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;
import com.fenravo.oa.util.SDLogUtil;

import java.util.Collections;

class CatalogLoadCallback extends BaseListCallback {
    final MyDocumentActivity activity;

    CatalogLoadCallback(MyDocumentActivity activity, Class clazz){
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        SDLogUtil.debug(info.result.toString());
        CatalogInfo info2 = (CatalogInfo) (info.result);
        // The reversal changes the response's own list, which then becomes activity.folders, so
        // folders [A, B, C] are shown as C, B, A.
        Collections.reverse(info2.getData());
        activity.folders = info2.getData();
        activity.setupListView();
        // Returns 10 when at least one folder arrived and 0 for an empty list.
        return (info2.getData().size() > 0 ? 10 : 0);
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        // Always returns 0 and leaves activity.folders untouched.
        return 0;
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        SDLogUtil.debug(info.result.toString());
        CatalogInfo info2 = (CatalogInfo) (info.result);

        Collections.reverse(info2.getData());
        activity.folders = info2.getData();
        activity.setupListView();
        return (info2.getData().size() > 0 ? 10 : 0);
    }
}
