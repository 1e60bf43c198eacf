/*
 * Closes the search screen when the back view is clicked.
 */
package com.fenravo.oa.ui.crm;

import android.view.View;

class SearchBackClickListener implements android.view.View.OnClickListener {
    final BaseSearchActivity activity;
    SearchBackClickListener(BaseSearchActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        activity.finish();
    }
}
