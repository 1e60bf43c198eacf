/*
 * Item handler for FilePickerDialog's list. It takes the tapped SDFileListEntity from the dialog's
 * adapter by position and passes the dialog, true and that entity to FileUtil.openFile.
 */
package com.fenravo.oa.view.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.util.FileUtil;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FilePickerDialog dialog;

    FileItemClickListener(FilePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SDFileListEntity entity = (SDFileListEntity) dialog.adapter.getItem(position);
        FileUtil.openFile(dialog, true, entity);
    }
}
