/*
 * Item tap handler for the in-and-out apply list: it returns early for header rows and does
 * nothing for other rows.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击事件
 */
class StorehouseListItemClickListener implements AdapterView.OnItemClickListener {
    final SDCrmStorehouseInAndOutApplayListActiviity activity;

    StorehouseListItemClickListener(SDCrmStorehouseInAndOutApplayListActiviity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the headers first, e.g. with one header, position 0 gives -1.
        if (position - activity.listView.getHeaderViewsCount() < 0) {
            return;
        }
    }
}
