/*
 * Forwards a CRM list row click to the activity, then records the row's index within the data
 * rows.
 */
package com.fenravo.oa.ui.crm;

import android.view.View;
import android.widget.AdapterView;

class CrmListItemClickListener2 implements AdapterView.OnItemClickListener {
    final BaseCrmListActivity activity;

    CrmListItemClickListener2(BaseCrmListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // listType is set after onListItemClick returns, so that call still sees the old value.
        // With one header, position 3 stores 2.
        activity.onListItemClick(adapterview, view, i, l);
        ((BaseCrmListActivity) activity).listType = i - activity.listView.getHeaderViewsCount();
    }
}
