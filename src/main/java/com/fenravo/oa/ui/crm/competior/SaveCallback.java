/*
 * Handles the reply to saving the add or edit form. It closes the progress dialog, reads the
 * status, shows the matching toast and finishes the screen on success.
 */
package com.fenravo.oa.ui.crm.competior;

import android.app.ProgressDialog;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.GsonUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.Map;

class SaveCallback extends ResponseCallback {
    final SDCrmCompetiorAddActivity activity;
    final ProgressDialog progressDialog;

    SaveCallback(SDCrmCompetiorAddActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        // Dismissed first so the dialog closes whatever the status turns out to be.
        progressDialog.dismiss();
        GsonUtil gson = new GsonUtil();
        Map<String, String> map = (Map) gson.fromJson(responseInfo.result.toString(), new SaveResultTypeToken(this).getType());
        int resultCode = Integer.parseInt((String) map.get("status"));
        // A competitorId above 0 selects the edit messages, otherwise the add messages; for
        // example, id 0 with status "200" shows add_success and finishes.
        if (activity.competitorId > 0) {
            if (resultCode == 200) {
                ToastUtil.showToast(activity.getString(R.string.edit_success));
                activity.finish();
            } else {
                ToastUtil.showToast(activity.getString(R.string.edit_fail));
            }
        } else if (resultCode == 200) {
            ToastUtil.showToast(activity.getString(R.string.add_success));
            activity.finish();
        } else {
            ToastUtil.showToast(activity.getString(R.string.add_fail));
        }
        // Re-enabled on every path, undoing the disable done by the click listeners before submit,
        // so a failed save can be retried.
        activity.saveButton.setEnabled(true);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        progressDialog.dismiss();
        activity.saveButton.setEnabled(true);
        ToastUtil.showToast(activity.getString(R.string.getnetfail));

    }
}
