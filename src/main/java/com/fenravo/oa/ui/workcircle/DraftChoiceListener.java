/*
 * Answers the save-as-draft dialog shown when leaving the composer. On confirm, the draft goes
 * through CacheManager: the existing record is updated only when the screen is editing a draft and
 * saveAsDraft is set, and otherwise a new draft is saved. Either button then finishes the
 * activity.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.bean.dao.SDDraftEntity;
import com.fenravo.oa.ui.workcircle.draft.SaveDialogListener;
import com.fenravo.oa.util.cache.CacheManager;

class DraftChoiceListener implements SaveDialogListener
{
    final SendMsgBaseActivity activity;
    final boolean saveAsDraft;
    final SDDraftEntity draft;


    DraftChoiceListener(SendMsgBaseActivity activity,
            boolean saveAsDraft, SDDraftEntity draft)
    {
        this.activity = activity;
        this.saveAsDraft = saveAsDraft;
        this.draft = draft;
    }


    @Override
    public void onConfirm()
    {
        // Both conditions must hold for an update. A draft being edited with saveAsDraft false is
        // stored as a new record.
        if (activity.isDraftEdit && saveAsDraft)
        {
            CacheManager.getInstance().updateDraft(activity,
                    activity.dbUtils, draft);
        }
        else
        {
            // 首次保存到草稿箱
            CacheManager.getInstance().saveDraft(activity,
                    activity.dbUtils, draft);
        }

        activity.finish();
    }


    @Override
    public void onCancel()
    {
        activity.finish();
    }
}
