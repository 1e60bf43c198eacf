/*
 * Shows a PopupMenu given by the caller, anchored on the clicked view; the activity is stored but
 * not read here.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

import com.fenravo.oa.view.PopupMenu;

class WorkReportMenuClickListener implements View.OnClickListener{

    final ApprovalWorkReportActivity activity;
    final PopupMenu menu;
    WorkReportMenuClickListener(ApprovalWorkReportActivity activity, PopupMenu menu){
        this.activity = activity;
        this.menu = menu;
    }
    
    @Override
    public void onClick(View v){
        menu.show(v);
    }
    
}
