/*
 * Passes list row taps on to the adapter and records which data row was tapped.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final SDAnnouncementListActivity activity;

    ListItemClickListener(SDAnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.onItemClick(parent, view, position, id);
        // Header views take the first positions of the list view. With one header, a tap at
        // position 3 is stored as clickPosition 2.
        activity.clickPosition = position - activity.listView.getHeaderViewsCount();
    }
}
