/*
 * Shows the list screen's prebuilt popup menu anchored to the tapped view. The menu is created in
 * initViews, which must run first.
 */
package com.fenravo.oa.ui.crm.market;

import android.view.View;

class MarketResearchPopupClickListener implements View.OnClickListener {

    private final SDCrmMarketResearchListActivity activity;

    MarketResearchPopupClickListener(SDCrmMarketResearchListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.popupMenu.show(arg0);
    }
}
