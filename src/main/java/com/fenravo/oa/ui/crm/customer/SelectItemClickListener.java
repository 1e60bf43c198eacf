/*
 * Handles taps in the contact list. When the activity has no company (companyId 0), a tap flips
 * the contact's check flag and redraws the list. Otherwise it opens the contact in the add screen
 * by its linker and company ids.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;

/**
 * A tap in the contact list: while picking (no company given) it toggles the contact; otherwise it
 * opens the contact.
 */
class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final SDCustomerContactsListActivity activity;

    SelectItemClickListener(SDCustomerContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition is used instead of the adapter's own index so that the ListView's
        // position mapping is applied.
        Object item = parent.getItemAtPosition(position);
        // Anything that is not a contact, including null, is ignored.
        if (!(item instanceof SDCustomerContactsEntity)) {
            return;
        }
        SDCustomerContactsEntity contact = (SDCustomerContactsEntity) item;
        // companyId 0 means picking mode. For example, a checked contact becomes unchecked, and
        // the redraw updates its box.
        if (activity.companyId == 0) {
            contact.setischeck(!contact.getischeck());
            activity.adapter.notifyDataSetChanged();
            return;
        }
        Intent intent = new Intent(activity, SDCustomerContactsAddActivity.class);
        // The contact's own cusCompId is passed, not the activity's companyId.
        intent.putExtra("linkerId", contact.getlinkerId());
        intent.putExtra("cusComId", contact.getcusCompId());
        activity.startActivity(intent);
    }
}
