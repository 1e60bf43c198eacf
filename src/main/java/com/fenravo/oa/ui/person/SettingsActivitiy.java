/*
 * Opens the settings rows. Every row id is bound to the same onClick, which starts the matching
 * screen or shows a confirm dialog. Cache clearing and logout act only through their confirm
 * listeners, which get this activity. The three clear methods empty Fresco's caches, refresh the
 * app data cache and delete the files in the photo and crop folders.
 */
package com.fenravo.oa.ui.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenravo.oa.R;
import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.home.VersionChecker;
import com.fenravo.oa.ui.workcircle.draft.SaveConfirmDialog;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.util.StorageUtil;

import java.io.File;

/**
 * Settings, opened from the personal tab: notification and location switches (OutSettingActivity),
 * default reviewer/approver and task approvers, password, cache, version check, about, the app's
 * download code, and logout.
 */
public class SettingsActivitiy extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.person_settings_activity;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.setting));
        setLeftIcon(R.drawable.folder_back);
        // Each id here needs a case below, or its click is handled only by the base class.
        int[] rows = {R.id.tv_settings_notify, R.id.tv_settings_report_approver, R.id.tv_settings_approval_approver,
                R.id.tv_settings_task_approvers, R.id.tv_settings_password, R.id.tv_settings_clear_cache,
                R.id.tv_settings_version, R.id.tv_settings_about, R.id.tv_settings_download, R.id.tv_settings_logout};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, so its own clicks keep working.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_settings_notify:
                startActivity(new Intent(this, OutSettingActivity.class));
                break;
            case R.id.tv_settings_report_approver:
                // Both approver rows open the same screen and differ only in the approveType
                // extra.
                startActivity(new Intent(this, SDSetApproveActivity.class).putExtra("approveType", "reportApprovals"));
                break;
            case R.id.tv_settings_approval_approver:
                startActivity(new Intent(this, SDSetApproveActivity.class).putExtra("approveType", "approvalApprovals"));
                break;
            case R.id.tv_settings_task_approvers:
                startActivity(new Intent(this, SetTaskApproveActivity.class));
                break;
            case R.id.tv_settings_password:
                startActivity(new Intent(this, SDPersonAlterPswActivity.class));
                break;
            case R.id.tv_settings_clear_cache:
                // Clearing runs only from the positive button's listener.
                new AlertDialog.Builder(this).setMessage("确定清除缓存？")
                        .setPositiveButton(R.string.ok, new ClearCacheConfirmListener(this))
                        .setNegativeButton(R.string.cancel, new CancelDialogListener(this)).show();
                break;
            case R.id.tv_settings_version:
                // The result of the check goes to a listener that holds this activity.
                new VersionChecker(this, httpHelper).checkVersion(new SettingsVersionCheckListener(this));
                break;
            case R.id.tv_settings_about:
                startActivity(new Intent(this, SDAboutActivity.class));
                break;
            case R.id.tv_settings_download:
                startActivity(new Intent(this, SDPersonLoadingAddressActivity.class));
                break;
            case R.id.tv_settings_logout:
                // Logout happens only through the confirm listener.
                SaveConfirmDialog dialog = new SaveConfirmDialog(this);
                dialog.setContent("确定退出登录？");
                dialog.setListener(new LogoutConfirmListener(this));
                dialog.show();
                break;
        }
    }

    void clearImageCache() {
        // Fresco's clearCaches empties both its memory cache and its disk cache.
        Fresco.getImagePipeline().clearCaches();
    }

    void clearDataCache() {
        AppCacheUtil.refresh(getApplication());
    }

    /** Deletes the photos taken and the images cropped for posts and head images. */
    void clearTempFiles() {
        for (String dir : new String[] {AppConfig.PHOTO_DIR, AppConfig.cropDir}) {
            // listFiles returns null for a missing folder, and that folder is skipped.
            File[] files = new File(StorageUtil.getSdCardPath(), dir).listFiles();
            if (files != null) {
                for (File f : files) {
                    // Only top-level entries are deleted, and failed deletions are ignored, so
                    // non-empty subfolders stay.
                    f.delete();
                }
            }
        }
    }
}
