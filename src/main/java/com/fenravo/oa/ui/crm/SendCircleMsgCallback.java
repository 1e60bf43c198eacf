/*
 * Reports the result of a circle post upload back to the composer, ignoring the response body, the
 * extra map, the exception and the progress updates.
 */
package com.fenravo.oa.ui.crm;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;

import java.util.HashMap;

class SendCircleMsgCallback implements JsonResponseListener {
    final SendCircleMsgActivity activity;

    SendCircleMsgCallback(SendCircleMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int i, int j) {

    }

    @Override
    public void onSuccess(SDResponseInfo sdresponseinfo, HashMap<String, Object> hashmap) {
        // null is passed in place of the response, so onSubmitSuccess cannot rely on its argument.
        activity.onSubmitSuccess(null);
    }

    @Override
    public void onFailure(Exception e) {
        activity.onSubmitFail(null);
    }
}
