/*
 * Validates and then saves on click, like the save listener, but reaches the activity through the
 * detail callback that created it.
 */
package com.fenravo.oa.ui.crm.customer;

import android.view.View;

class ContactSubmitClickListener implements View.OnClickListener {
    final ContactDetailCallback owner;

    ContactSubmitClickListener(ContactDetailCallback owner) {
        this.owner = owner;
    }

    @Override public void onClick(View view) {
        if (!owner.activity.validateInput()) return;
        owner.activity.saveContact();
    }
}
