/*
 * Forwards list item clicks on the work report screen to the activity's adapter, passing parent,
 * view, position and id unchanged.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.widget.AdapterView;

class WorkReportItemClickListener implements AdapterView.OnItemClickListener{
    final ApprovalWorkReportActivity activity;
    WorkReportItemClickListener(ApprovalWorkReportActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        activity.adapter.onItemClick(parent, view, position, id);
    }
}
