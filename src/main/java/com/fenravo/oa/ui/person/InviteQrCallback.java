/*
 * Second step of the QR invite chain. It reads data.id from the invite save response and appends
 * it to the invite text as an inviteSysuserId query parameter. It then opens ErweimaActivity with
 * the result as the "text" extra.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

class InviteQrCallback extends ResponseCallback {
    final String inviteText;
    final PersonalFragment fragment;
    InviteQrCallback(PersonalFragment fragment, String inviteText){
        super();
        this.fragment = fragment;
        this.inviteText = inviteText;

    }

    @Override
    public void onSuccess(SDResponseInfo info) {
        try {
            JSONObject json = null;
            json = new JSONObject(info.result.toString());

            long inviteSysUserId = json.getJSONObject("data")
                    .getLong("id");
            // For invite text T and id 42, the extra becomes T?inviteSysuserId=42.
            String newInviteText = inviteText + "?inviteSysuserId="
                    + inviteSysUserId;
            Intent intent = new Intent(fragment.getActivity(),
                    ErweimaActivity.class);
            intent.putExtra("text", newInviteText);
            fragment.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
    }
}
