package com.fenravo.oa.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.bean.dao.SDDraftEntity;
import com.lidroid.xutils.a_2;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.Observable;
import java.util.Observer;

/**
 * Watches the draft box (util.cache.CacheManager) for the personal tab: shows how many drafts the
 * current user keeps in this company (the rows the draft list shows) on the badge, hidden when none.
 */
public class DraftCountObserver implements Observer {

    private final Context context;
    private final a_2 db;
    private final TextView badge;

    public DraftCountObserver(Context context, a_2 db, TextView badge) {
        this.context = context;
        this.db = db;
        this.badge = badge;
        showCount();
    }

    @Override
    public void update(Observable observable, Object data) {
        showCount();
    }

    private void showCount() {
        int count = db.findAll(Selector.from(SDDraftEntity.class)
                .where("user_id", "=", String.valueOf(PrefsUtil.get(context, "user_id", "")))
                .b("company_id", "=", String.valueOf(PrefsUtil.get(context, "company_id", "")))
                .b("flag", "=", 1)).size();
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
