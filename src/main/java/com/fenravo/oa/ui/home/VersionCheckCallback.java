/*
 * Handles the version-check reply for VersionChecker and reports to a VersionCheckListener. It
 * reports no update when the server has no record or the installed version is not older, and an
 * error on other failures. Otherwise it shows an UpdateDialog whose buttons are wired through
 * VersionDialogCallback.
 */
package com.fenravo.oa.ui.home;

import com.fenravo.oa.bean.dao.SDVersionEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDVersionInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.UpdateDialog;
import com.lidroid.xutils.exception.HttpException;

class VersionCheckCallback extends ResponseCallback {
    final VersionChecker owner;
    final VersionCheckListener callback;

    VersionCheckCallback(VersionChecker owner, Class responseClazz, VersionCheckListener callback) {
        super(responseClazz);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A 500 error carrying that exact message text counts as no newer version; any other
        // failure goes to onError.
        if (s.equals("没有相关记录") && e.getExceptionCode() == 500) {
            callback.onNoUpdate();
            return;
        }
        callback.onError();
    }

    @Override
    public void onSuccess(SDResponseInfo SDResponseInfo) {
        SDVersionInfo versionInfo = (SDVersionInfo) SDResponseInfo.result;
        SDVersionEntity entity = versionInfo.getData();

        // If the reply holds no version data, no listener method is called at all.
        if (entity != null) {
            // Equal codes count as up to date; e.g. installed 10 against server 10 gives no
            // update, while server 11 shows the dialog.
            if (owner.versionCode >= entity.getVersionCode()) {
                callback.onNoUpdate();
                return;
            }

            String apkPath = owner.buildApkPath(entity.getVersionCode());
            // The dialog is stored on owner so dismissDialog can close it later.
            owner.updateDialog = new UpdateDialog(owner.context, entity, owner.httpClient, apkPath, owner.versionCode, new VersionDialogCallback(this, entity, apkPath));
            owner.updateDialog.show();
        }
    }
}
