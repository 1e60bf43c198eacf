package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.view.dialog.CleanDraftListener;

/**
 * Both clean callbacks do nothing, so choosing either option changes no data.
 */
class DraftDialogListener implements CleanDraftListener {

    final SDDraftActivity activity;

    DraftDialogListener(SDDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCleanItem(View v) {
    }

    @Override
    public void onCleanAll(View v) {
    }


}
