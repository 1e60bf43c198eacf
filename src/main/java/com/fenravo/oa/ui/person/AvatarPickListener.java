/*
 * Answers the avatar source dialog. The first choice starts the camera, writing to a new file
 * whose File and Uri are kept on the activity; the second opens the gallery picker; cancel closes
 * the dialog. The separate request codes 18 and 19 let the returned result be matched to its
 * source.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.util.StorageUtil;
import com.fenravo.oa.view.dialog.ChoiceListener;
import com.fenravo.oa.view.dialog.SourceChoiceDialog;

import java.io.File;

/**
 * 头像选择
 */
class AvatarPickListener implements ChoiceListener {
    final SDPersonalAlterActivity activity;
    final SourceChoiceDialog dialog;

    AvatarPickListener(SDPersonalAlterActivity activity, SourceChoiceDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFirstChoice(View view) {
        // The photo directory under the SD card path is resolved only once, and it is created if
        // it does not exist.
        if (null == activity.imageDir) {
            activity.imageDir = new File(StorageUtil.getSdCardPath(), AppConfig.PHOTO_DIR);
        }
        if (!activity.imageDir.exists()) {
            activity.imageDir.mkdirs();
        }
        // The millisecond timestamp in the name gives each capture its own file, so a second photo
        // does not overwrite the first.
        activity.imageFile = new File(activity.imageDir, "sd_img_"
                + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.imageUri = Uri.fromFile(activity.imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
        activity.startActivityForResult(intent, 18);
    }

    @Override
    public void onCancel(View view) {
        dialog.cancel();
    }

    @Override
    public void onSecondChoice(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 19);
    }
}
