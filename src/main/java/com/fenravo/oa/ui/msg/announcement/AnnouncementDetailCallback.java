/*
 * Handles the responses for one announcement's detail screen. On first load and on refresh it
 * stores the result on the owning activity, takes its data list and asks the activity to bind the
 * detail views. Load-more does nothing, and every handler returns 1 to the base list callback.
 */
package com.fenravo.oa.ui.msg.announcement;

import com.fenravo.oa.bean.receiver.SDAnnouncement;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class AnnouncementDetailCallback extends BaseListCallback {

    final SDAnnouncementActivity activity;

    AnnouncementDetailCallback(SDAnnouncementActivity activity, Class t) {
        super(activity, t);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        // A null result still replaces any earlier announcement, but it leaves announcements and
        // the bound views unchanged.
        activity.announcement = (SDAnnouncement) info.result;
        if (activity.announcement != null) {
            activity.announcements = activity.announcement.getData();
            activity.bindDetail();
        }
        // Only the first load sets the screen's result to OK, and it does so even when the result
        // was null.
        activity.setResult(activity.RESULT_OK);
        return 1;
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        return 1;
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        activity.announcement = (SDAnnouncement) info.result;
        if (activity.announcement != null) {
            activity.announcements = activity.announcement.getData();
            activity.bindDetail();
        }
        return 1;
    }
}
