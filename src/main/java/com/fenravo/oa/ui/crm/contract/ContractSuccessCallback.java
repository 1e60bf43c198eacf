/*
 * Shows the crm_clue_success string as a long toast when the request succeeds, and leaves
 * SDContractDetails2Activity open. A failure shows nothing.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ContractSuccessCallback extends ResponseCallback {

    SDContractDetails2Activity detailsActivity;

    ContractSuccessCallback(SDContractDetails2Activity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public void onSuccess(SDResponseInfo info) {
        ToastUtil.showLongToast(detailsActivity.getString(R.string.crm_clue_success));
    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }

}
