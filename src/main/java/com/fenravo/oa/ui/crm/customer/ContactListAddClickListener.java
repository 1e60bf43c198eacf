/*
 * Click listener for the contact list's add control: each tap shows the activity's popupMenu
 * anchored at the tapped view.
 */
package com.fenravo.oa.ui.crm.customer;

import android.view.View;

class ContactListAddClickListener implements View.OnClickListener {

    final SDCustomerContactsList2Activity activity;

    ContactListAddClickListener(SDCustomerContactsList2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupMenu.show(v);
    }

}
