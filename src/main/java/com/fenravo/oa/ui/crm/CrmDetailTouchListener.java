/*
 * Collapses the detail screen's function panel on any touch of the attached view.
 */
package com.fenravo.oa.ui.crm;

import android.view.MotionEvent;
import android.view.View;

class CrmDetailTouchListener implements android.view.View.OnTouchListener {
    final SDCrmDetailTopBaseActivity activity;

    CrmDetailTouchListener(SDCrmDetailTopBaseActivity activity1) {
        activity = activity1;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.hideFunctionContainer();
        // Returning false leaves the event unconsumed, so the view still scrolls or clicks
        // normally.
        return false;
    }
}
