/*
 * Closes the back-plan screen after a successful save or edit. It reaches the activity through the
 * BackPlanSaveListener that sent the request.
 */
package com.fenravo.oa.ui.crm.contract;

import android.app.Activity;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class BackPlanSaveCallback extends ResponseCallback {

    final BackPlanSaveListener saveListener;

    BackPlanSaveCallback(BackPlanSaveListener backPlanSaveListener) {
        this.saveListener = backPlanSaveListener;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDLogUtil.debug("status=" + responseInfo.getStatus() + ",result=" + responseInfo.getResult());
        // Only status 200 refreshes the app cache and closes the screen with RESULT_OK; any other
        // status leaves the screen open with no message.
        if (responseInfo.getStatus() == 200) {
            AppCacheUtil.refresh(saveListener.activity.getApplication());
            // Type 1 is an edit, so it shows the set-success text; any other type shows the
            // create-success text.
            if (saveListener.activity.type == 1)
                ToastUtil.showLongToast(saveListener.activity.getString(R.string.set_success));
            else
                ToastUtil.showLongToast(saveListener.activity.getString(R.string.contract_found_success));
            saveListener.activity.setResult(Activity.RESULT_OK);
            saveListener.activity.finish();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast("失败");
    }
}
