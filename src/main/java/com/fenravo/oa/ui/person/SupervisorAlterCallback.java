/*
 * Reads the supervisor-change reply as a string map and checks its status value. A status of 200
 * refreshes the supervisor shown by the activity, and any other status shows the
 * supervisor_altefail toast. A request failure shows the getnetfail toast.
 */
package com.fenravo.oa.ui.person;

import com.google.gson.Gson;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.Map;

/**
 * 修改上级请求回调
 */
class SupervisorAlterCallback extends ResponseCallback {
    final SDPersonalAlterActivity activity;

    SupervisorAlterCallback(SDPersonalAlterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo resultInfo) {
        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(resultInfo.result.toString(),
                new SupervisorAlterTypeToken(this).getType());
        // status must be present and numeric, e.g. "200"; a missing or non-numeric value makes
        // parseInt throw NumberFormatException.
        int result = Integer.parseInt(map.get("status"));
        if (result == 200) {
            activity.refreshSupervisor();
        } else {
            ToastUtil
                    .showToast(activity
                            .getString(R.string.supervisor_altefail));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast(activity.getString(R.string.getnetfail));
    }
}
