/*
 * Click handler for a row's attachment strip: it opens StorageUtil's file list for the captured
 * files, using the owning adapter's context as read at click time.
 */
package com.fenravo.oa.adapter;

import android.view.View;

import com.fenravo.oa.util.StorageUtil;

import java.util.List;

class FileListClickListener implements View.OnClickListener {
    private final WorkItemAdapter adapter;
    private final List files;

    FileListClickListener(WorkItemAdapter outer, List files) {
        this.adapter=outer;
        this.files=files;
    }

    @Override
    public void onClick(View v) {
        StorageUtil.showFileList(adapter.context, files);
    }
}
