package com.fenravo.oa.view.dialog;

import android.view.View;

import com.fenravo.oa.view.HorizontalProgressBarWithNumber;

/**
 * The update dialog's buttons: download (the dialog has started the download and shows the bar)
 * or cancel (the dialog is dismissed).
 */
public interface DialogCallback {

    void onDownload(View v, HorizontalProgressBarWithNumber progressBar);

    void onCancel(View v);
}
