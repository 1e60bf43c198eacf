/*
 * Click handler that runs the add-customer activity's input validation and saves the customer
 * under the activity's cusCompId only when validation passes.
 */
package com.fenravo.oa.ui.crm.customer;

import android.view.View;

class CustomerAddClickListener implements android.view.View.OnClickListener{
    
    final SDCustomerAdd2Activity activity;
    
    CustomerAddClickListener(SDCustomerAdd2Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.saveCustomer(activity.cusCompId);
        }
    }

}
