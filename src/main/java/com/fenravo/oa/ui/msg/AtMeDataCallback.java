/*
 * Fills SDAtMeInWorkActivity's list from one server page. PageListCallback calls showPage with
 * newList true for the first page and for a refresh.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.receiver.SDAtMeInWork;
import com.fenravo.oa.bean.receiver.SDResponseInfo;

/** Puts a page of the "@me" work items into SDAtMeInWorkActivity's list. */
class AtMeDataCallback extends PageListCallback {

    final SDAtMeInWorkActivity activity;

    AtMeDataCallback(SDAtMeInWorkActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    @Override
    int showPage(SDResponseInfo rsp, boolean newList) {
        // A new list empties workList and rebuilds the adapter before the page is added, so
        // refreshed data does not land after the old rows.
        if (newList) {
            activity.workList.clear();
            activity.initAdapter();
        }
        SDAtMeInWork page = (SDAtMeInWork) rsp.result;
        activity.adapter.addAll(activity.adapter.parseItems(page.getdata()));
        // The server's total is passed back to the paging base class.
        return page.gettotal();
    }
}
