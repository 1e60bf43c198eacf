/*
 * Opens a full-screen image pager over the notice editor's attached images when a thumbnail is
 * clicked. The pager starts at the clicked image, and the clicked view's tag must hold that
 * image's path.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.SDBigImagePagerActivity;

class AddImageClickListener implements View.OnClickListener {
    final SDTeamNoticeAddAtivity activity;

    AddImageClickListener(SDTeamNoticeAddAtivity activity) {
        super();
        this.activity = activity;
    }

    // 预览大图
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SDBigImagePagerActivity.class);
        String path = (String) v.getTag();
        // indexOf gives -1 when the tag's path is not in imagePaths, and that -1 is passed on as
        // the start index.
        int index = activity.imagePaths.indexOf(path);
        intent.putExtra("big_img_uris",
                (String[]) activity.imagePaths.toArray(new String[activity.imagePaths.size()]));
        intent.putExtra("image_index", index);
        activity.startActivityForResult(intent, 1020);
    }
}
