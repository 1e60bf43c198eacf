/*
 * Handles the reply to the SMS code request that ValidateCodeAcitivity.requestCode sends. Success
 * needs no action because the countdown is already running. On failure the server message is shown
 * and the countdown started by the get-code button is reset.
 */
package com.fenravo.oa.ui;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ReceiveCodeCallback extends ResponseCallback {
    final ValidateCodeAcitivity activity;

    ReceiveCodeCallback(ValidateCodeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo resp) {
        // do nothing
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast(msg);
        // 停止计时
        activity.countDownTimer.reset();
    }
}
