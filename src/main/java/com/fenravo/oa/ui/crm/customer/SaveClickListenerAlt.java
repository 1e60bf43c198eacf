/*
 * Reads the form and stops with a toast when the short name or the full name is empty. Otherwise
 * it disables the bottom button and submits.
 */
package com.fenravo.oa.ui.crm.customer;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.view.dialog.ToastUtil;

class SaveClickListenerAlt implements View.OnClickListener {
    final SDCustomerAddActivity activity;

    SaveClickListenerAlt(SDCustomerAddActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        //validate first
        activity.readInputs();
        // The short name is checked first, so when both fields are empty only the short-name
        // message is shown.
        if (activity.shortName.equals("")) {
            ToastUtil.showToast(activity.getString(R.string.customer_shrotnamecannotempty));
            return;
        } else if (activity.companyName.equals("")) {
            ToastUtil.showToast(activity.getString(R.string.customer_namecannotempty));
            return;
        }
        activity.bottomButton.setEnabled(false);
        activity.submit();
    }
}
