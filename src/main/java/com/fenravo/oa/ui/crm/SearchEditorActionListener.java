/*
 * Starts a search from the keyboard's action key.
 */
package com.fenravo.oa.ui.crm;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final BaseSearchActivity activity;
    SearchEditorActionListener(BaseSearchActivity activity) {
        this.activity = activity;
    }
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // Only action code 3 triggers search and consumes the event. Any other action returns
        // false, so the default handling still runs.
        if (i == 3) {
            activity.search();
            return true;
        } else {
            return false;
        }
    }
}
