/*
 * Outcomes a version check can report: nothing newer, an error, the user cancelling, or the user
 * accepting a download with a force flag, the version entity and the APK path.
 */
package com.fenravo.oa.ui.home;

import com.fenravo.oa.bean.dao.SDVersionEntity;

public interface VersionCheckListener {

    void onNoUpdate();

    void onError();

    void cancel();

    void ok(boolean force, SDVersionEntity entity, String apkPath);

}
