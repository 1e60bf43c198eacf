/*
 * Completes the record post made by RecordSendClickListener. On success it toasts, sets RESULT_OK
 * and closes SDContractNewRecordActivity. On failure it shows the server message and leaves the
 * screen open with the typed text.
 */
package com.fenravo.oa.ui.crm.contract;

import android.app.Activity;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class RecordSendCallback extends ResponseCallback {

    RecordSendClickListener recordSendClickListener;

    RecordSendCallback(RecordSendClickListener recordSendClickListener) {
        this.recordSendClickListener = recordSendClickListener;
    }

    @Override
    public void onSuccess(SDResponseInfo info) {
        ToastUtil.showLongToast(recordSendClickListener.newRecordActivity.getString(R.string.contract_details_record_send_success));
        recordSendClickListener.newRecordActivity.setResult(Activity.RESULT_OK);
        recordSendClickListener.newRecordActivity.finish();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(msg);
    }

}
