package com.fenravo.oa.ui.msg.email;

import android.view.View;

import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.util.FileUtil;

import java.io.File;

/**
 * Opens the attachment file of the row it is set on in an app that can show it.
 */
class AttachmentClickListener implements View.OnClickListener {

    final MailDetailActivity activity;
    final File file;

    AttachmentClickListener(MailDetailActivity ctx, File attachment) {
        this.activity = ctx;
        this.file = attachment;
    }

    @Override
    public void onClick(View v) {
        SDFileListEntity entity = new SDFileListEntity();
        entity.setAndroidFilePath(file.getPath());
        FileUtil.openFile(activity, true, entity);
    }
}
