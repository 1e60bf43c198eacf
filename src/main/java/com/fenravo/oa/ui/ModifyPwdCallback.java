/*
 * On a successful password change it sets RESULT_OK on ModifyPwdActivity, opens SDLoginActivity,
 * shows a success toast and finishes the activity. On failure it only shows the server message, so
 * the user stays on the form.
 */
package com.fenravo.oa.ui;

import android.app.Activity;
import android.content.Intent;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * 修改密码请求成功后的回调：跳回登陆界面。
 *
 * @see com.fenravo.oa.ui.ModifyPwdActivity
 */
class ModifyPwdCallback extends ResponseCallback {
    final ModifyPwdActivity activity;

    ModifyPwdCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo resp) {
        // setResult must be called before finish() for the caller to receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        Intent intent = new Intent(activity, SDLoginActivity.class);
        activity.startActivity(intent);
        ToastUtil.showLongToast("密码修改成功");
        activity.finish();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(msg);
    }
}
