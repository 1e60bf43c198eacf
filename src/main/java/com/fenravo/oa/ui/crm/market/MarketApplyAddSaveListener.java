/*
 * Save button handler. The form is submitted only when validateInput returns true; a false result
 * sends nothing.
 */
package com.fenravo.oa.ui.crm.market;

import android.view.View;

class MarketApplyAddSaveListener implements View.OnClickListener {

    private final SDCrmMarketApplayAddActivity activity;

    MarketApplyAddSaveListener(SDCrmMarketApplayAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.validateInput()) {
            activity.submit();
        }
    }
}
