/*
 * Handles the isRegister check sent when the countdown starts. A successful reply leads to
 * requestCode, which asks for the SMS code. A failure is taken to mean the number is already
 * registered, so a toast says so and the countdown is reset.
 */
package com.fenravo.oa.ui;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class RegisteredCallback extends ResponseCallback {
    final ValidateCodeAcitivity activity;

    RegisteredCallback(ValidateCodeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo resp) {
        activity.requestCode();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast("该手机号已被注册");
        // 停止计时
        activity.countDownTimer.reset();
    }
}
