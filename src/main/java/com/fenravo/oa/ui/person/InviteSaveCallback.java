/*
 * Handles the reply to saving an invitation. It reads data.id from the JSON result and appends it
 * to the page link as inviteSysuserId, which InviteActivity then stores and shows. If parsing
 * fails or the request fails, nothing is shown and the share button stays idle.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The new invitation: its id completes the invite link.
 */
class InviteSaveCallback extends ResponseCallback {
    final InviteActivity activity;
    /**
     * The page link, without the query part.
     */
    final String inviteText;

    InviteSaveCallback(InviteActivity activity, String inviteText) {
        this.activity = activity;
        this.inviteText = inviteText;
    }

    @Override
    public void onSuccess(SDResponseInfo info) {
        try {
            // For example, link L and id 42 give "L?inviteSysuserId=42".
            long id = new JSONObject(info.result.toString()).getJSONObject("data").getLong("id");
            activity.showInviteUrl(inviteText + "?inviteSysuserId=" + id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed save leaves inviteUrl null, so sharing does nothing.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
