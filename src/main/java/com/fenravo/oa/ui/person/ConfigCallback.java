/*
 * First step of the QR invite chain. It parses the config response as JSON, takes its string field
 * "data" as the invite text and hands it to PersonalFragment.sendInvite, which posts the next
 * request.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigCallback extends ResponseCallback {
    final PersonalFragment fragment;
    ConfigCallback(PersonalFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SDResponseInfo info) {
        try {
            JSONObject json = null;
            json = new JSONObject(info.result.toString());


            String inviteText = json.getString("data");
            fragment.sendInvite(inviteText);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {

    }
}
