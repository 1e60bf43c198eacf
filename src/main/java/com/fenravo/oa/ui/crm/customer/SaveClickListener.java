/*
 * Reads the form and stops with a toast when the short name or the full name is empty; otherwise
 * it disables the bottom button and submits.
 */
package com.fenravo.oa.ui.crm.customer;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.view.dialog.ToastUtil;

class SaveClickListener implements View.OnClickListener {
    final SDCustomerAddActivity activity;

    SaveClickListener(SDCustomerAddActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.readInputs();
        if (activity.shortName.equals("")) {
            ToastUtil.showToast(activity.getString(R.string.customer_shrotnamecannotempty));
            return;
        } else if (activity.companyName.equals("")) {
            ToastUtil.showToast(activity.getString(R.string.customer_namecannotempty));
            return;
        }
        // Disabling before submit stops a second tap from sending the save twice; the save
        // callback enables it again on failure.
        activity.bottomButton.setEnabled(false);
        activity.submit();
    }
}
