/*
 * Feeds praise list responses into PraiseListFragment. The first load builds the adapter through
 * the owning activity and sets it on the list. Load-more and refresh delegate to the activity's
 * append and refresh helpers with that same adapter.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.PraiseMeAndMePraiseInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseHttpCallback;

class PraiseListCallback extends BaseHttpCallback {

    final PraiseListFragment owner;

    PraiseListCallback(PraiseListFragment fragment, Class clazz) {
        super(fragment, clazz);
        owner = fragment;

    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        PraiseMeAndMePraiseInfo t = (PraiseMeAndMePraiseInfo) info.result;
        owner.adapter = owner.activity.createAdapter(t.getData(), false);
        owner.listView.setAdapter(owner.adapter);
        // Returns the total carried in the response, not the number of rows just shown.
        return t.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        // Depends on onFirstLoad having already set owner.adapter.
        return owner.activity.appendPraises(owner.adapter, (PraiseMeAndMePraiseInfo) info.result);

    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        return owner.activity.refreshPraises(owner.adapter, (PraiseMeAndMePraiseInfo) info.result);
    }


}
