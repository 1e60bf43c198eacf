/*
 * Opens the head image full-screen in SDBigImagePagerActivity, with no delete button and no
 * indicator.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.SDBigImagePagerActivity;

class PersonalImageClickListener implements View.OnClickListener {

    final String url;
    final PersonalInfoActivity activity;

    PersonalImageClickListener(PersonalInfoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The url field only gates the click: a null or empty url makes the tap do nothing. The
        // image actually shown is activity.headUrl, read at click time.
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(activity, SDBigImagePagerActivity.class);
            String[] imgUrls = new String[1];
            imgUrls[0] = activity.headUrl;
            intent.putExtra("big_img_uris", imgUrls); // 图片url集合
            intent.putExtra("is_need_del", false); // 控制要不要右上角删除按钮
            intent.putExtra("is_hide_indicator", true); // 是否隐藏底部指示器
            activity.startActivity(intent);
        }
    }
}
