/*
 * Handles the server's answer to sending a new team notice. Both outcomes dismiss the progress
 * dialog and clear the activity's sending flag, so the send button works again. On success it sets
 * RESULT_OK and closes the activity; on failure it shows the error message and leaves the form as
 * typed.
 */
package com.fenravo.oa.ui.msg;

import android.app.ProgressDialog;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.util.HashMap;

/** The upload of a new team notice: closes the screen when it is saved, lets the user retry when not. */
class SendCallback implements JsonResponseListener {

    final SDTeamNoticeAddAtivity activity;
    final ProgressDialog dialog;

    SendCallback(SDTeamNoticeAddAtivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo, HashMap<String, Object> extra) {
        dialog.dismiss();
        activity.sending = false;
        ToastUtil.showToast(activity.getString(R.string.msg_notice_sent_ok));
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(Exception e) {
        dialog.dismiss();
        activity.sending = false;
        // String.valueOf turns a missing exception message into the text "null" in the toast.
        ToastUtil.showToast(activity.getString(R.string.msg_notice_sent_fail, String.valueOf(e.getMessage())));
    }
}
