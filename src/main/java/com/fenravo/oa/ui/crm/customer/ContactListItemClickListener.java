/*
 * Handles picks from the contact list's popup menu. Item 0 opens SDCustomerContactsAddActivity
 * with "contact_add" set to true. Item 1 opens a search over contacts of the activity's user and
 * contact type. Both start with request code 1, so their results come back to the list activity's
 * onActivityResult.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;

class ContactListItemClickListener implements ItemClickListener {

    final SDCustomerContactsList2Activity activity;

    ContactListItemClickListener(SDCustomerContactsList2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0: {
                Intent intent = new Intent();
                intent.setClass(activity, SDCustomerContactsAddActivity.class);
                intent.putExtra("contact_add", true);
                activity.startActivityForResult(intent, 1);
                break;
            }
            case 1: {
                SearchUtils searchUtils = new SearchUtils();
                // The search URL is built from the segments linker, listAllByCusType, the user id
                // and the contact type. Results are typed as a list of SDCustomerContactsEntity
                // through ContactListTypeToken, with compName as the search condition.
                searchUtils.setSelect(false).setUrl(UrlBuilder.create().append("linker").append("listAllByCusType")
                        .append(activity.userId).append(String.valueOf(activity.contactType)).toString())
                        .setAdapter(activity.adapter.getClass()).setListType(new ContactListTypeToken(this).getType())
                        .setCondition(new String[]{"compName"}).setParams(null)
                        .startSearchViewForResult(activity, 1);
                break;
            }
            default:
                break;
        }
    }
}
