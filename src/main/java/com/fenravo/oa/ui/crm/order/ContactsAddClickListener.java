/*
 * Opens the contact creation screen for the customer company chosen on the order form. If no
 * company is chosen yet, it only shows a toast asking for the order customer first.
 */
package com.fenravo.oa.ui.crm.order;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.crm.customer.SDCustomerContactsAddActivity;
import com.fenravo.oa.view.dialog.ToastUtil;

class ContactsAddClickListener implements View.OnClickListener {
    final OrderCreateActivity activity;

    ContactsAddClickListener(OrderCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedCompany is null until a customer is picked, and the extra below reads its id, so
        // this check has to come first.
        if (activity.selectedCompany == null) {
            ToastUtil.showLongToast("请先填写订单客户");
        } else {
            Intent intent = new Intent(activity, SDCustomerContactsAddActivity.class);
            intent.putExtra("cusComId", activity.selectedCompany.getcusCompId());
            // The result comes back under request code 1004 through the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 1004);
        }
    }
}
