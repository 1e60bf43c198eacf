package com.fenravo.oa.ui.msg.email;

import android.view.View;

import java.io.File;

/**
 * Holds the detail screen and the attachment file of the row it is set on.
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
    }
}
