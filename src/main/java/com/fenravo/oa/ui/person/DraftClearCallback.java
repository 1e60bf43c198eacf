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
        // Confirming empties the list, refreshes the view, then drops the cached drafts under
        // cacheKey. Cancel changes nothing.
        activity.drafts.clear();
        // 通知界面提示数据已清空
        activity.adapter.notifyDataSetChanged();

        CacheManager.getInstance().remove(activity.cacheKey);
    }
}
