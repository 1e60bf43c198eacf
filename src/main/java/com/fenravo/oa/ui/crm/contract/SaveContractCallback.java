/*
 * Completes the save or delete started from EditMenuItemListener. On success it shows the success
 * string and finishes SDContractEditActivity without setting a result code. A failure leaves the
 * screen as it is and shows no message.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class SaveContractCallback extends ResponseCallback {

    EditMenuItemListener editMenuItemListener;

    SaveContractCallback(EditMenuItemListener editMenuItemListener) {
        this.editMenuItemListener = editMenuItemListener;
    }

    @Override
    public void onSuccess(SDResponseInfo info) {
        ToastUtil.showLongToast(editMenuItemListener.editMenuClickListener.editActivity.getString(R.string.crm_clue_success));
        editMenuItemListener.editMenuClickListener.editActivity.finish();
    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }

}
