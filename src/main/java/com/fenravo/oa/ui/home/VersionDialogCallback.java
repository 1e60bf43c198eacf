/*
 * Connects the update dialog's buttons to the VersionCheckListener: cancel is passed straight
 * through, and download reports ok with the entity and the APK path.
 */
package com.fenravo.oa.ui.home;

import android.view.View;

import com.fenravo.oa.bean.dao.SDVersionEntity;
import com.fenravo.oa.view.HorizontalProgressBarWithNumber;
import com.fenravo.oa.view.dialog.DialogCallback;

class VersionDialogCallback implements DialogCallback {
    final VersionCheckCallback outer;
    final SDVersionEntity entity;
    final String path;

    VersionDialogCallback(VersionCheckCallback outer, SDVersionEntity entity, String path) {
        this.outer = outer;
        this.entity = entity;
        this.path = path;
    }

    @Override
    public void onCancel(View v) {
        outer.callback.cancel();
    }

    @Override
    public void onDownload(View v, HorizontalProgressBarWithNumber progressBar) {
        // Force is true when the installed version is at or below the entity's minimum code; e.g.
        // installed 5 with minCode 5 forces the update, while installed 6 does not.
        outer.callback.ok(outer.owner.versionCode <= entity.getMinCode(), entity, path);
    }
}
