/*
 * Handles the image-source dialog for a new team notice; each choice dismisses the dialog first.
 * The camera choice shoots into a fresh file whose path is kept on the activity. The album choice
 * opens the multi-image picker with a maximum of 9, seeded with the images already chosen.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.StorageUtil;
import com.fenravo.oa.view.dialog.SourceChoiceDialog;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.fenravo.pickerimg.MultiImageSelectorActivity;

import java.io.File;

/** 拍照 (request 18, into cameraFile) or 相册 (request 19) for the new team notice, up to 9 images. */
class PhotoDialogListener implements com.fenravo.oa.view.dialog.ChoiceListener {

    final SDTeamNoticeAddAtivity activity;
    final SourceChoiceDialog dialog;

    PhotoDialogListener(SDTeamNoticeAddAtivity activity, SourceChoiceDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFirstChoice(View v) {
        dialog.dismiss();
        // Once 9 images are chosen, the camera is not started and a toast explains the limit
        // instead.
        if (activity.imagePaths.size() >= 9) {
            ToastUtil.showLongToast(ResourceUtil.getString(activity, R.string.album_at_more_select));
            return;
        }
        // mkdirs creates any missing parent folders; its return value is not checked.
        File dir = new File(StorageUtil.getSdCardPath(), AppConfig.IMAGE_DIR);
        dir.mkdirs();
        // The timestamped name gives each capture its own file. Storing the file on the activity
        // keeps its path reachable after the camera returns.
        activity.cameraFile = new File(dir, "sd_img_" + System.currentTimeMillis() + ".jpg");
        Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
        // With EXTRA_OUTPUT set, the camera writes the full picture into cameraFile.
        it.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
        activity.startActivityForResult(it, 18);
    }

    @Override
    public void onCancel(View v) {
        dialog.dismiss();
    }

    @Override
    public void onSecondChoice(View v) {
        dialog.dismiss();
        Intent it = new Intent(activity, MultiImageSelectorActivity.class);
        it.putExtra("show_camera", false);
        it.putExtra("max_select_count", 9);
        // Passes a copy of the current paths, so the picker gets the existing selection without
        // sharing the activity's own list.
        it.putExtra("default_list", new java.util.ArrayList<String>(activity.imagePaths));
        activity.startActivityForResult(it, 19);
    }
}
