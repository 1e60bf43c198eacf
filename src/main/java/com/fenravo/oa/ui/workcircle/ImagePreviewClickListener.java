/*
 * Opens the full-screen image pager on the composer's picked images, starting at the tapped one.
 * The thumbnail's tag must hold its path as a String.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.SDBigImagePagerActivity;

class ImagePreviewClickListener implements View.OnClickListener
{
    final SendMsgBaseActivity activity;


    ImagePreviewClickListener(SendMsgBaseActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        Intent intent =
                new Intent(activity, SDBigImagePagerActivity.class);
        // 初始化显示大图的tag
        String tag = (String) v.getTag();
        // The index comes from imgPaths. For example, imgPaths [a, b, c] with tag b gives index 1,
        // and a tag not in the list gives -1.
        int imgIndex = activity.imgPaths.indexOf(tag);
        // 获取大图uri
        String[] imgPathArr = new String[activity.imgPaths.size()];
        imgPathArr = activity.imgPaths.toArray(imgPathArr);
        intent.putExtra("big_img_uris", imgPathArr);
        intent.putExtra("image_index", imgIndex);
        activity.startActivityForResult(intent, 1020);
    }
}
