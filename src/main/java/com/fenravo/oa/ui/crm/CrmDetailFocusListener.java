/*
 * Switches the content input's background between the active and normal drawables as focus comes
 * and goes, whichever view the listener is attached to.
 */
package com.fenravo.oa.ui.crm;

import android.view.View;

import com.fenravo.oa.R;

class CrmDetailFocusListener implements android.view.View.OnFocusChangeListener {
    final SDCrmDetailTopBaseActivity activity;
    CrmDetailFocusListener(SDCrmDetailTopBaseActivity activity1) {
        activity = activity1;
    }
    public void onFocusChange(View view, boolean flag) {
        if (flag) {
            activity.contentEdit.setBackgroundResource(R.drawable.input_bar_bg_active);
            return;
        } else {
            activity.contentEdit.setBackgroundResource(R.drawable.input_bar_bg_normal);
            return;
        }
    }
}
