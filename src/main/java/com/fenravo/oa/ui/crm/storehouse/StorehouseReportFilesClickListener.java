/*
 * When clicked, passes the captured activity and file list to StorageUtil.showFileList. The list
 * reference is fixed at construction, so a list that replaces it later is never shown.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.view.View;

import com.fenravo.oa.util.StorageUtil;

import java.util.List;

class StorehouseReportFilesClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        StorageUtil.showFileList(activity, files);
    }
    final SDCrmStorehouseReportDetailActivity activity;
    final List files;

    StorehouseReportFilesClickListener(SDCrmStorehouseReportDetailActivity detailActivity, List list) {
        activity = detailActivity;
        files = list;
    }
}
