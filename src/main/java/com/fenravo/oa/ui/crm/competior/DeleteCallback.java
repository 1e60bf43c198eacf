/*
 * Handles the server reply to a competitor delete. It reads a status from the JSON result, shows a
 * success or failure toast and, on success, asks the list activity to refresh.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.GsonUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.Map;

class DeleteCallback extends ResponseCallback {
    final SDCrmCompetiorListActivity activity;

    DeleteCallback(SDCrmCompetiorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        GsonUtil gson = new GsonUtil();
        // The result is parsed as a string-to-string map through DeleteResultTypeToken; the status
        // value must be a decimal integer string for parseInt.
        Map<String, String> map = (Map) gson.fromJson(responseInfo.result.toString(), new DeleteResultTypeToken(this).getType());
        int resultCode = Integer.parseInt((String) map.get("status"));
        // Only status 200 counts as deleted; any other number shows the failure toast and leaves
        // the list as it is.
        if (resultCode == 200) {
            ToastUtil.showToast(activity.getString(R.string.detele_success));
            activity.refreshData(2);
        } else {
            ToastUtil.showToast(activity.getString(R.string.detele_fail));
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
