/*
 * Receives search results and shows rootLayout only when at least one result came back.
 */
package com.fenravo.oa.ui.home;

import android.view.View;

import com.fenravo.oa.util.search.ListResultCallback;

import java.util.List;

class SearchResultCallback implements ListResultCallback {
    final SearchContactActivity activity;

    SearchResultCallback(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List strings) {
        // A null list is handled like an empty one and hides the layout.
        if (strings == null || strings.isEmpty()) {
            activity.rootLayout.setVisibility(View.GONE);
        } else {
            activity.rootLayout.setVisibility(View.VISIBLE);
        }
    }
}
