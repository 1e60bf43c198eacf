/*
 * Finishes the company picker. It reads the chosen companies into a result Intent, hands that
 * Intent back to the caller as RESULT_OK, and closes the screen.
 */
package com.fenravo.oa.ui.crm.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

/**
 * Returns the checked companies to the caller (RESULT_OK, extra SelectedData).
 */
class CompanySelectDoneClickListener implements View.OnClickListener {
    final SDCustomerListAllActivity activity;

    CompanySelectDoneClickListener(SDCustomerListAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This runs first so that selectedCompanies is read only after collectSelected has run.
        activity.collectSelected();
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The cast needs the list object to be Serializable at runtime; otherwise it throws
        // ClassCastException before any result is set.
        bundle.putSerializable("SelectedData", (Serializable) activity.selectedCompanies);
        data.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
