/*
 * Shows one image full-screen in SDBigImagePagerActivity when the view is tapped, hiding the
 * delete button and the page indicator.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.SDBigImagePagerActivity;

class PersonalInfoImageClickListener implements View.OnClickListener {

    final SDPersonInfoDetailActivity activity;
    final String url, imageUri;

    PersonalInfoImageClickListener(SDPersonInfoDetailActivity activity,
                                   String url, String imageUri) {
        this.activity = activity;
        this.url = url;
        this.imageUri = imageUri;
    }

    @Override
    public void onClick(View v) {
        // url is only the guard: a null or empty url ignores the tap. A non-empty url opens
        // imageUri, which is passed in separately from url.
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(activity, SDBigImagePagerActivity.class);
            String[] imgUrls = new String[1];
            imgUrls[0] = imageUri;
            intent.putExtra("big_img_uris", imgUrls); // 图片url集合
            intent.putExtra("is_need_del", false); // 控制要不要右上角删除按钮
            intent.putExtra("is_hide_indicator", true); // 是否隐藏底部指示器
            activity.startActivity(intent);
        }
    }
}
