package com.fenravo.oa.ui.crm.customer;

import android.view.View;

/**
 * The "+" of a customer's detail screen: shows its menu.
 */
class AddButtonClickListener implements View.OnClickListener {
    final SDCustomerDetail2Activity activity;

    AddButtonClickListener(SDCustomerDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupMenu.show(v);
    }
}
