/*
 * Click listener that makes a view act like the back key for SearchContactActivity by calling
 * onBackPressed.
 */
package com.fenravo.oa.ui.home;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchContactActivity activity;

    SearchBackClickListener(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
