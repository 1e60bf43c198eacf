/*
 * Feeds pages of circle posts into the list screen, with one hook each for the first load,
 * load-more and pull-to-refresh. Each hook reads a CircleInfo and hands its data to setCircles,
 * addCircles or replaceCircles on the activity. It returns the server total to BaseListCallback,
 * or 0 when the result or its data is null.
 */
package com.fenravo.oa.ui.crm;

import com.fenravo.oa.bean.receiver.CircleInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class CircleListCallback extends BaseListCallback {
    final CircleListActivity activity;

    CircleListCallback(CircleListActivity activity1,
                       Class receiverClass) {
        super(activity1, receiverClass);
        activity = activity1;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo responseinfo) {
        int i = 0;
        CircleInfo circleinfo = (CircleInfo) responseinfo.result;
        if (circleinfo != null && circleinfo.getData() != null) {
            activity.setCircles(circleinfo.getData());
            // The total is narrowed to int. For example, 37 posts on the server gives 37, even
            // when this page holds fewer rows.
            i = (int) circleinfo.getTotal();
        }
        return i;
    }

    @Override
    protected int onLoadMore(SDResponseInfo responseinfo) {
        int i = 0;
        CircleInfo circleinfo = (CircleInfo) responseinfo.result;
        if (circleinfo != null && circleinfo.getData() != null) {
            activity.addCircles(circleinfo.getData());
            i = (int) circleinfo.getTotal();
        }
        return i;
    }

    @Override
    protected int onRefresh(SDResponseInfo responseinfo) {
        int i = 0;
        CircleInfo circleinfo = (CircleInfo) responseinfo.result;
        if (circleinfo != null && circleinfo.getData() != null) {
            activity.replaceCircles(circleinfo.getData());
            i = (int) circleinfo.getTotal();
        }
        return i;
    }
}
