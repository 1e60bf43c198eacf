/*
 * Opens the common selection screen for the customer type, passing the current type text and the
 * list of type names. The pick comes back through onActivityResult with request code 4. The
 * second-select hook does nothing.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.SDCommSelectedActivity;
import com.fenravo.oa.view.OnSelectListener;

class CustomerTypeSelectListener implements OnSelectListener {
    final SDCustomerAdd2Activity activity;

    CustomerTypeSelectListener(SDCustomerAdd2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstSelected(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SDCommSelectedActivity.class);
        intent.putExtra("title", "客户类型");
        intent.putExtra("selected_date", activity.compTypeView.getContent().toString());
        intent.putStringArrayListExtra("init_data", activity.typeNames);
        activity.startActivityForResult(intent, 4);
    }

    @Override
    public void onSecondSelected(View v) {
    }
}
