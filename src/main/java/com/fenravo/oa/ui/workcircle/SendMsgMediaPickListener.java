/*
 * Answers the composer's two-choice photo dialog. The first choice takes a picture: it needs an SD
 * card and fewer than 9 images. It creates the image folder when needed, stores a new sd_img_ plus
 * millis .jpg file in activity.cameraFile, and starts the camera with request 1000. The second
 * choice opens the multi-image picker with request 1001, a limit of 9 and the current imgPaths
 * passed in. Cancel does nothing.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.StorageUtil;
import com.fenravo.oa.view.dialog.ChoiceListener;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.fenravo.pickerimg.MultiImageSelectorActivity;

import java.io.File;

class SendMsgMediaPickListener implements ChoiceListener
{
    final SendMsgBaseActivity activity;


    SendMsgMediaPickListener(SendMsgBaseActivity activity)
    {
        this.activity = activity;
    }


    @Override public void onFirstChoice(View v)
    {
        // 先检测一下sd卡
        if (StorageUtil.isSdCardAvailable())
        {
            // With 8 images a new photo is still allowed, while 9 shows the limit toast.
            if (activity.imgPaths.size() < 9)
            {
                // tempFile is created once on first use and reused for later photos.
                if (activity.tempFile == null)
                {
                    activity.tempFile = new File(StorageUtil.getSdCardPath(), AppConfig.IMAGE_DIR);
                }
                if (!activity.tempFile.exists())
                {
                    // mkdirs also creates any missing parent folders of the image folder.
                    activity.tempFile.mkdirs();
                }

                // The millisecond timestamp makes each photo's name differ. Keeping the file on
                // the activity leaves its path available after the camera returns.
                activity.cameraFile = new File(activity.tempFile, "sd_img_" + System.currentTimeMillis() + ".jpg");

                Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
                // EXTRA_OUTPUT makes the camera app write the full image to cameraFile instead of
                // returning only a small bitmap.
                it.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
                activity.startActivityForResult(it, 1000);
            }
            else
            {
                ToastUtil.showLongToast(ResourceUtil.getString(activity, R.string.album_at_more_select));
            }
        }
        else
        {
            ToastUtil.showLongToast(ResourceUtil.getString(activity, R.string.sd_not_exist));
        }
    }


    @Override public void onCancel(View v)
    {

    }


    @Override public void onSecondChoice(View v)
    {
        if (activity.imgPaths.size() > 9)
        {
            ToastUtil.showLongToast(ResourceUtil.getString(activity, R.string.album_at_more_select));
            return;
        }

        Intent it = new Intent(activity, MultiImageSelectorActivity.class);
        // 不是直接打开相机
        it.putExtra("show_camera", false);
        // 图片最大数量
        it.putExtra("max_select_count", 9);
        // 之前已经选择的图片
        it.putExtra("default_list", activity.imgPaths);
        activity.startActivityForResult(it, 1001);
    }
}
