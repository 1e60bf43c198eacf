/*
 * Feeds paged praise replies into PraiseListFragment2. First load has the activity build a fresh
 * adapter from the data, sets it on the list and returns the total. Load-more and refresh hand the
 * existing adapter and the reply to the activity and return its count.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.PraiseMeAndMePraiseInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseHttpCallback;

class PraiseListCallback2 extends BaseHttpCallback {

    final PraiseListFragment2 fragment;

    PraiseListCallback2(PraiseListFragment2 fragment, Class clazz) {
        super(fragment, clazz);
        this.fragment = fragment;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo response) {
        PraiseMeAndMePraiseInfo info = (PraiseMeAndMePraiseInfo) response.result;
        // Load-more and refresh use fragment.adapter, so they rely on a first load having already
        // set it here.
        fragment.adapter = fragment.activity.createAdapter(info.getData(), true);
        fragment.listView.setAdapter(fragment.adapter);
        return info.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo response) {
        PraiseMeAndMePraiseInfo info = (PraiseMeAndMePraiseInfo) response.result;
        return fragment.activity.appendPraises(fragment.adapter, info);
    }

    @Override
    protected int onRefresh(SDResponseInfo response) {
        PraiseMeAndMePraiseInfo info = (PraiseMeAndMePraiseInfo) response.result;
        return fragment.activity.refreshPraises(fragment.adapter, info);
    }
}
