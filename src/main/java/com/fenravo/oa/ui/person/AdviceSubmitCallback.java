/*
 * Handles the reply to an advice submission. Success shows a long "sent" toast and finishes the
 * activity. Failure shows the server's message and leaves the activity open.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class AdviceSubmitCallback extends ResponseCallback {

    final AdviceActivity activity;

    AdviceSubmitCallback(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo response) {
        ToastUtil.showLongToast("发送成功！");
        activity.finish();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(msg);
    }

}
