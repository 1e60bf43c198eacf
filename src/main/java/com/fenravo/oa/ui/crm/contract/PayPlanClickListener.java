/*
 * Opens PayPlanListActivity for the contract that was held when the pay-plan row was added,
 * passing its id as the "contractId" extra.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.bean.dao.ContractBean;

class PayPlanClickListener implements View.OnClickListener{
    ContractDetailCallback detailCallback;
    ContractBean contractBean;

    PayPlanClickListener(ContractDetailCallback detailCallback, ContractBean contractBean) {
        this.detailCallback = detailCallback;
        this.contractBean = contractBean;
    }


    @Override
    public void onClick(View v) {
        // The detail activity is reached through the ContractDetailCallback that created this
        // listener.
        Intent _intent = new Intent(detailCallback.detilsActivity, PayPlanListActivity.class);
        _intent.putExtra("contractId", contractBean.getContractId());
        detailCallback.detilsActivity.startActivity(_intent);
    }
}
