/*
 * Loads the contract being edited into SDContractEditActivity. When data comes back, it stores the
 * entity and calls showEntity to fill the form. When there is no data, or the request fails, it
 * hides the form container and shows the shared empty view.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDContractInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.util.ViewUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ContractEditCallback extends ResponseCallback {

    SDContractEditActivity editActivity;

    ContractEditCallback(SDContractEditActivity editActivity, Class<SDContractInfo> token) {
        super(token);
        this.editActivity = editActivity;
    }

    @Override
    public void onSuccess(SDResponseInfo info) {
        SDContractInfo contractInfo = (SDContractInfo) info.result;
        SDLogUtil.info("status =" + info.status);
        // contractEntity is assigned before the null check, so a null result also replaces any
        // entity the activity held before.
        editActivity.contractEntity = contractInfo.getData();
        if (editActivity.contractEntity == null) {
            ViewUtil.setVisible(editActivity.container, false);
            ViewUtil.show(editActivity.findViewById(R.id.base_empty_view));
            return;
        }
        // This line runs only after the null check above has returned on a missing entity, so
        // logging and showEntity always see a contractEntity that is set.
        SDLogUtil.info(editActivity.contractEntity.toString());
        editActivity.showEntity();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(msg);
        // On failure the form is hidden and the empty view is shown.
        ViewUtil.setVisible(editActivity.container, false);
        ViewUtil.show(editActivity.findViewById(R.id.base_empty_view));
    }

}
