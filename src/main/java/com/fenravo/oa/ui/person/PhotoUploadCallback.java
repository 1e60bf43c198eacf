/*
 * Handles the reply to a head-photo upload from PersonalFragment. The result is parsed as a String
 * map, and its "icon" value decides the outcome. A null icon just closes the dialog. Any icon
 * caches the head when headImagePath is set. A non-empty icon is also saved and shown before the
 * success toast. Failure closes the dialog and shows a failure toast.
 */
package com.fenravo.oa.ui.person;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.net.JsonResponseListener;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class PhotoUploadCallback implements JsonResponseListener {

    final ProgressDialog dialog;
    final PersonalFragment activity;

    PhotoUploadCallback(PersonalFragment activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int i, int i1) {

    }

    @Override
    public void onSuccess(SDResponseInfo response, HashMap<String, Object> rawResponse) {
        // When the fragment's uploading flag is off, the reply is dropped and only the dialog is
        // closed.
        if (!activity.uploading) {
            PhotoUploadCallback.this.dialog.dismiss();
            return;
        }

        Gson gson = new Gson();
        String json = response.result.toString();
        Map<String, String> map = gson.fromJson(json, new IconMapTypeToken(this).getType());
        String icon = map.get("icon");

        // A reply without an "icon" value ends quietly, with no toast.
        if (icon == null) {
            dialog.dismiss();
            return;
        }

        if (activity.headImagePath != null) {
            activity.cacheHeadForUser(AppConfig.currentUserId, icon);
        }

        if (!icon.equals("")) {
            activity.saveUserIcon(icon);
            activity.showHeadImage(icon);
        }
        dialog.dismiss();
        ToastUtil.showToast(activity.getString(R.string.person_picuploadsuccess));
    }

    @Override
    public void onFailure(Exception error) {
        dialog.dismiss();
        ToastUtil.showToast(activity.getString(R.string.person_picuploadfail));
    }
}
