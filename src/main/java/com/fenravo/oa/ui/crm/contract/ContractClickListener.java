/*
 * Forwards each click to its ContractActivity, which saves the contract only when validateInput
 * returns true for the current input.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;

//button click listener
class ContractClickListener implements View.OnClickListener {

    final ContractActivity activity;
    ContractClickListener(ContractActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.validateInput()){
            activity.saveContract();
        }
    }
}
