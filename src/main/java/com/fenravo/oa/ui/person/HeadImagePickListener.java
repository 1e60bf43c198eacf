/*
 * Handles the head-image source dialog for PersonalFragment. The first choice launches the camera
 * with request code 18, writing to a new file. The second opens the gallery picker with code 19.
 * Cancel closes the dialog. PersonalFragment.onActivityResult handles both codes and crops the
 * chosen image.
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

class HeadImagePickListener implements ChoiceListener {
    final PersonalFragment fragment;
    final SourceChoiceDialog dialog;
    HeadImagePickListener(PersonalFragment fragment, SourceChoiceDialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFirstChoice(View v) {
        // photoDir is created on first use and reused on later picks.
        if (fragment.photoDir == null) {
            fragment.photoDir = new File(StorageUtil.getSdCardPath(), AppConfig.PHOTO_DIR);
        }
        if (!fragment.photoDir.exists()) {
            fragment.photoDir.mkdirs();
        }
        // A timestamped name keeps each capture distinct, e.g. sd_img_12345.jpg at millisecond
        // 12345.
        fragment.photoFile = new File(fragment.photoDir, "sd_img_" + System.currentTimeMillis() + ".jpg");

        // 跳转系统相机
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // captureUri is stored on the fragment because its camera result case reads it to start
        // cropping.
        fragment.captureUri = Uri.fromFile(fragment.photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.captureUri);
        fragment.startActivityForResult(intent, 18);
    }

    @Override
    public void onCancel(View v) {
        dialog.cancel();
    }

    @Override
    public void onSecondChoice(View v) {
        Intent intent = new Intent(
                "android.intent.action.PICK",
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, 19);
    }

}
