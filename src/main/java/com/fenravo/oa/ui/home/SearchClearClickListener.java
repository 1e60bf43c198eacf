/*
 * Clears the search box text in place through its Editable, which also notifies any text watchers
 * on that box.
 */
package com.fenravo.oa.ui.home;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchContactActivity activity;

    SearchClearClickListener(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryEditText.getText().clear();
    }
}
