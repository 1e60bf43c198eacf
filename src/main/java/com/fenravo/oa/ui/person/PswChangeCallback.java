/*
 * Handles the reply to a password change. A success reply is parsed as a String map. A "status" of
 * 200 shows a success toast and logs out; any other status shows a failure toast. On request
 * failure, the message decides between asking for the right old password and a network-failure
 * toast.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.GsonUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.Map;

/**
 * 密码改变回调
 */
class PswChangeCallback extends ResponseCallback {

    final SDPersonAlterPswActivity activity;

    PswChangeCallback(SDPersonAlterPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo response) {
        GsonUtil gson = new GsonUtil();
        String json = response.result.toString();

        Map<String, String> map = (Map<String, String>) gson.fromJson(json, new PswResultMapTypeToken(this).getType());
        int status = Integer.parseInt(map.get("status"));

        if (status == 200) {
            // 修改成功,需要重新登录
            ToastUtil.showToast(activity.getString(R.string.pswchancesuccess));
            // 挤掉当前用户。
            activity.logout();

        } else {
            // 改变失败
            ToastUtil.showToast(activity.getString(R.string.pswchancefail));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The message is trimmed and compared to the oldpswwrang string. Only that exact text
        // gives the "enter the right password" toast; anything else is shown as a network failure.
        if (msg.trim().equals(activity.getString(R.string.oldpswwrang))) {
            ToastUtil.showToast(activity.getString(R.string.inputrightpsw));
        } else {
            ToastUtil.showToast(activity.getString(R.string.getnetfail));
        }
    }
}
