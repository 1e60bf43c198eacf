/*
 * Handles the reply to validateCode. On success, an experience-mode screen starts the trial login
 * with startExperience. Otherwise SDRegisterActivity is opened with the validated number under
 * mobileExtraKey, and this screen stays behind it. On failure only the server message is shown, so
 * the user can correct the code.
 */
package com.fenravo.oa.ui;

import android.content.Intent;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * 验证码校验的回调：体验模式下登陆体验账号，否则进入注册界面。
 *
 * @see com.fenravo.oa.ui.ValidateCodeAcitivity#onClick(android.view.View)
 */
class ValidateSendCallback extends ResponseCallback {
    final ValidateCodeAcitivity activity;
    final String phone;

    ValidateSendCallback(ValidateCodeAcitivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(SDResponseInfo resp) {
        if (activity.experienceMode) {
            activity.startExperience();
        } else {
            Intent intent = new Intent(activity, SDRegisterActivity.class);
            intent.putExtra(SDRegisterActivity.mobileExtraKey, phone);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(msg);
    }
}
