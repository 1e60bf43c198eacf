/*
 * Clears PersonalFragment's uploading flag when the upload progress dialog is cancelled, for
 * example with the back key.
 */
package com.fenravo.oa.ui.person;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {

    final PersonalFragment fragment;

    UploadCancelListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface pDialog) {
        fragment.uploading = false;
    }
}
