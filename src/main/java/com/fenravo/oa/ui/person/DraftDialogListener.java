package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.view.dialog.CleanDraftListener;

/**
 * Cleans the long-pressed draft as the swipe menu's delete does, or all drafts as the clear confirmation does.
 */
class DraftDialogListener implements CleanDraftListener {

    final SDDraftActivity activity;

    DraftDialogListener(SDDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCleanItem(View v) {
        activity.onMenuItemClick(activity.longClickPosition, null, 0);
    }

    @Override
    public void onCleanAll(View v) {
        new DraftClearCallback(activity).onConfirm();
    }


}
