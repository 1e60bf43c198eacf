/*
 * Closes the circle detail screen when the attached view is clicked, by calling finish on the
 * stored activity.
 */
package com.fenravo.oa.ui.crm;

import android.view.View;

class CircleDetailBackListener implements android.view.View.OnClickListener {
    final CircleDetailActivity activity;

    CircleDetailBackListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
