/*
 * Loads the storehouse report detail's announcement through the list callback hooks. First load
 * and refresh both store the response as the activity's announcement, copy its data list and
 * redraw it. Load-more ignores the response, and every hook returns 1 as the total.
 */
package com.fenravo.oa.ui.crm.storehouse;

import com.fenravo.oa.bean.receiver.SDAnnouncement;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class StorehouseReportDetailCallback extends BaseListCallback {
    final SDCrmStorehouseReportDetailActivity activity;

    @Override
    protected int onRefresh(SDResponseInfo info) {
        activity.announcement = (SDAnnouncement) info.result;
        // A null result leaves the previous announcement list and display untouched, even though
        // the announcement field itself is now null.
        if (activity.announcement != null) {
            activity.announcementList = activity.announcement.getData();
            activity.showAnnouncement();
        }
        return 1;
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        return 1;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        activity.announcement = (SDAnnouncement) info.result;
        if (activity.announcement != null) {
            activity.announcementList = activity.announcement.getData();
            activity.showAnnouncement();
        }
        return 1;
    }

    StorehouseReportDetailCallback(SDCrmStorehouseReportDetailActivity detailActivity, Class clazz) {
        super(detailActivity, clazz);
        activity = detailActivity;
    }
}
