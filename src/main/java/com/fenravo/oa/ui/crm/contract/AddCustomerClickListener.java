/*
 * Opens SDCustomerAdd2Activity for a result when tapped, so ContractActivity's onActivityResult
 * receives the outcome under request code 2.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.crm.customer.SDCustomerAdd2Activity;

class AddCustomerClickListener implements View.OnClickListener {
    ContractActivity contractActivity;

    AddCustomerClickListener(ContractActivity contractActivity) {
        this.contractActivity = contractActivity;
    }

    @Override
    public void onClick(View v) {
        Intent _intent = new Intent(contractActivity, SDCustomerAdd2Activity.class);
        contractActivity.startActivityForResult(_intent, 2);
    }
}
