/*
 * Submit listener for the research add screen: it calls submit only when validateInput returns
 * true, so input that fails validation never reaches the request.
 */
package com.fenravo.oa.ui.crm.market;

import android.view.View;

class ResearchSubmitClickListener implements View.OnClickListener {
    final SDCrmMarketResearchAddActivity activity;

    ResearchSubmitClickListener(SDCrmMarketResearchAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.validateInput()) {
            activity.submit();
        }
    }

}
