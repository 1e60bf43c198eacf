/*
 * Feeds paged announcement responses into the list screen's adapter. First load and refresh reset
 * the list through initList and then add the page's items. Load-more appends the next page to the
 * rows already shown. Each handler returns the count reported in the response to the base list
 * callback, and each one expects a non-null result.
 */
package com.fenravo.oa.ui.msg.announcement;

import com.fenravo.oa.bean.receiver.SDAnnouncement;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class AnnouncementListCallback extends BaseListCallback {

    final SDAnnouncementListActivity activity;

    AnnouncementListCallback(SDAnnouncementListActivity activity, Class t) {
        super(activity, t);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        SDAnnouncement announcement = (SDAnnouncement) info.result;
        activity.initList();
        activity.announcements = announcement.getData();
        activity.addItems(activity.announcements);
        activity.adapter.notifyDataSetInvalidated();
        return announcement.getCount();
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        SDAnnouncement announcement = (SDAnnouncement) info.result;
        // Load-more does not reset the list, so the new page's items go after the rows already
        // present.
        activity.announcements = announcement.getData();
        activity.addItems(activity.announcements);
        return announcement.getCount();
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        // Refresh empties the adapter before rebuilding, so rows from earlier pages are dropped
        // before the new first page is added.
        activity.adapter.clear();
        SDAnnouncement announcement = (SDAnnouncement) info.result;
        activity.initList();
        activity.announcements = announcement.getData();
        activity.addItems(activity.announcements);
        activity.adapter.notifyDataSetChanged();
        return announcement.getCount();
    }
}
