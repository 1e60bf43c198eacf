package com.fenravo.oa.ui.person;

import com.fenravo.oa.ui.workcircle.draft.SaveDialogListener;
import com.fenravo.oa.util.cache.CacheManager;

class DraftClearCallback implements SaveDialogListener {

    final SDDraftActivity activity;

    DraftClearCallback(SDDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // Confirming empties the list, refreshes the view, then empties the draft box in the
        // database. Cancel changes nothing.
        activity.drafts.clear();
        // 通知界面提示数据已清空
        activity.adapter.notifyDataSetChanged();

        CacheManager.getInstance().clearDrafts(activity, activity.dbUtils);
    }
}
