/*
 * Closes ContractDetilsActivity when tapped and reports RESULT_OK to the screen that started it
 * for a result.
 */
package com.fenravo.oa.ui.crm.contract;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener{
    ContractDetilsActivity detilsActivity;

    CloseClickListener(ContractDetilsActivity detilsActivity) {
        this.detilsActivity = detilsActivity;
    }


    @Override
    public void onClick(View v) {
        // setResult comes before finish so that the result goes out with the finishing activity.
        detilsActivity.setResult(Activity.RESULT_OK);
        detilsActivity.finish();
    }
}
