/*
 * Handles the server's answer to a posted announcement reply. On success it shows a toast, returns
 * RESULT_OK with a "value" extra of "200" to the screen that started the reply, and closes. On
 * failure it shows only a long toast and keeps the screen open. Progress updates are ignored.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.util.HashMap;

class ReplyResultCallback implements JsonResponseListener {

    final SDAnnouncementReplyActivity activity;

    ReplyResultCallback(SDAnnouncementReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int total, int current) {

    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo, HashMap<String, Object> extra) {
        ToastUtil.showToast(activity.getString(R.string.replysuccess));
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putString("value", "200");
        intent.putExtras(bd);
        // The result has to be set before finish so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(Exception error) {
        ToastUtil.showLongToast(activity.getString(R.string.replyfail));
    }
}
