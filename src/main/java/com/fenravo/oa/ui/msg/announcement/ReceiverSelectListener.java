/*
 * The list is captured by reference when the listener is built. Changes made later to that same
 * list object are seen on click, but a new list set on the activity is not.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.view.View;

import com.fenravo.oa.util.StorageUtil;

import java.util.List;

/**
 * On click, passes the list given at construction to StorageUtil.showFileList.
 */
class ReceiverSelectListener implements View.OnClickListener {

    final SDAnnouncementActivity activity;
    final List list;


    ReceiverSelectListener(SDAnnouncementActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        StorageUtil.showFileList(activity, list);
    }
}
