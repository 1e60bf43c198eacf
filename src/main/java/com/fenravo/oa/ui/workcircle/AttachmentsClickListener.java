/*
 * Opens a detail screen's file list: each click passes the stored activity and files list to
 * StorageUtil.showFileList.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

import com.fenravo.oa.util.StorageUtil;

import java.util.List;

class AttachmentsClickListener implements View.OnClickListener{

    final BaseDetailAcitivity activity;
    final List files;
    AttachmentsClickListener(BaseDetailAcitivity activity, List files){
        this.activity = activity;
        this.files = files;
    }
    
    @Override
    public void onClick(View v){
        StorageUtil.showFileList(activity, files);
    }
}
