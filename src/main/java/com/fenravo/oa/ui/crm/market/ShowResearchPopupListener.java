/*
 * Hides the keyboard and shows the date picker popup at the bottom of the research screen's
 * ll_main view. It then sets pickingStartTime to true, so the activity treats the next picked date
 * as the start time.
 */
package com.fenravo.oa.ui.crm.market;

import android.view.Gravity;
import android.view.View;

import com.fenravo.oa.R;

class ShowResearchPopupListener implements View.OnClickListener {

    final SDCrmMarketResearchAddActivity activity;

    ShowResearchPopupListener(SDCrmMarketResearchAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.datePicker.showAtLocation((View) activity.findViewById(R.id.ll_main), Gravity.BOTTOM, 0, -activity.datePicker.getHeight());
        activity.pickingStartTime = true;
    }
}
