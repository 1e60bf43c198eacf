/*
 * Hides the keyboard and shows the date picker popup at the bottom of the research screen's
 * ll_main view. It then sets pickingStartTime to false, so the activity knows this pick is not for
 * the start time.
 */
package com.fenravo.oa.ui.crm.market;

import android.view.Gravity;
import android.view.View;

import com.fenravo.oa.R;

class HideResearchPopupListener implements View.OnClickListener {
    final SDCrmMarketResearchAddActivity activity;

    HideResearchPopupListener(SDCrmMarketResearchAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.datePicker.showAtLocation((View) activity.findViewById(R.id.ll_main), Gravity.BOTTOM, 0, -activity.datePicker.getHeight());
        activity.pickingStartTime = false;
    }
}
