/*
 * Opens SDCustomerAdd2Activity from ChanceActivity with request code 4.
 * ChanceActivity.onActivityResult reads that result as a newly created customer under the detail
 * extra.
 */
package com.fenravo.oa.ui.crm.chance;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.crm.customer.SDCustomerAdd2Activity;

class AddCustomerClickListener implements View.OnClickListener
{

    AddCustomerClickListener(ChanceActivity chanceactivity)
    {
        activity = chanceactivity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, SDCustomerAdd2Activity.class);
        activity.startActivityForResult(intent, 4);
    }

    final ChanceActivity activity;
}
