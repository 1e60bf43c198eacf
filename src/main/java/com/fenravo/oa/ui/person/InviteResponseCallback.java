/*
 * Handles the reply to an invite request: on success it parses the response body as JSON, reads
 * its "data" string and passes it to InviteActivity.initInviteUrl.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

class InviteResponseCallback extends ResponseCallback {

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        try {
            // If the body is not JSON or lacks a "data" key, the JSONException is caught and
            // printed and initInviteUrl is not called; onFailure does nothing.
            JSONObject obj = new JSONObject(responseInfo.result.toString());
            String data = obj.getString("data");
            activity.initInviteUrl(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }

    InviteResponseCallback(InviteActivity inviteActivity) {
        activity = inviteActivity;
    }


    private final InviteActivity activity;
}
