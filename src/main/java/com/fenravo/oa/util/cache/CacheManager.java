package com.fenravo.oa.util.cache;

import android.content.Context;

import com.fenravo.oa.bean.dao.SDDraftEntity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.a_2;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.List;

/**
 * The draft box: keeps the current user's drafts in the local database and tells its observers
 * (the draft list, the draft count badge) after every change.
 */
public class CacheManager extends java.util.Observable {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Keeps a new draft for the current user and company, stamped now and shown in the box. */
    public void saveDraft(Context context, a_2 db, SDDraftEntity draft) {
        draft.setUserId(String.valueOf(PrefsUtil.get(context, "user_id", "")));
        draft.setCompanyId(String.valueOf(PrefsUtil.get(context, "company_id", "")));
        draft.setFlag(1);
        draft.setCreateTime(System.currentTimeMillis());
        db.b(draft);
        changed(draft);
    }

    /** Stores the edited draft over its earlier version (a new one if it was never stored). */
    public void updateDraft(Context context, a_2 db, SDDraftEntity draft) {
        if (draft.getId() == 0) {
            saveDraft(context, db, draft);
            return;
        }
        draft.setFlag(1);
        draft.setCreateTime(System.currentTimeMillis());
        db.a(draft);
        changed(draft);
    }

    public void deleteDraft(a_2 db, SDDraftEntity draft) {
        db.delete(draft);
        changed(draft);
    }

    /** Empties the current user's draft box. */
    public void clearDrafts(Context context, a_2 db) {
        List<SDDraftEntity> drafts = db.b(Selector.from(SDDraftEntity.class)
                .where("user_id", "=", String.valueOf(PrefsUtil.get(context, "user_id", ""))));
        if (drafts != null) {
            for (SDDraftEntity draft : drafts) {
                db.delete(draft);
            }
        }
        changed(null);
    }

    private void changed(Object what) {
        setChanged();
        notifyObservers(what);
    }
}
