package com.fenravo.oa.ui.home;

import com.fenravo.oa.bean.dao.SDVersionEntity;
import com.fenravo.oa.view.dialog.DialogCallback;

/**
 * Passes the update dialog's cancel and confirm, unchanged, to the listener given to checkVersion.
 */
class VersionDialogCallback implements DialogCallback {
    final VersionCheckCallback outer;

    VersionDialogCallback(VersionCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void cancel() {
        outer.callback.cancel();
    }

    @Override
    public void ok(boolean conversion, SDVersionEntity entity, String path) {
        outer.callback.ok(conversion, entity, path);
    }
}
