/*
 * Opens the full-screen image pager when the avatar is tapped. It passes a single-image array,
 * with deleting turned off and the page indicator hidden.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.SDBigImagePagerActivity;

/**
 * 头像点击放大
 */
class AvatarClickListener implements View.OnClickListener {
    final SDPersonalAlterActivity activity;
    final String imageUrl;

    AvatarClickListener(SDPersonalAlterActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // A null or empty URL makes the tap do nothing.
        if (imageUrl != null && !imageUrl.equals("")) {
            Intent intent = new Intent(activity, SDBigImagePagerActivity.class);
            intent.putExtra("big_img_uris", new String[]{activity.avatarUrl});
            intent.putExtra("is_need_del", false);
            intent.putExtra("is_hide_indicator", true);
            activity.startActivity(intent);
        }
    }
}
