/*
 * Opens the large-image pager for a tapped attachment thumbnail and passes every attachment's URL
 * so the user can swipe through them. The large and small URL arrays are filled from the adapter's
 * second list, and the tapped position picks the page the pager starts on.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.ui.SDBigImagePagerActivity;
import com.fenravo.oa.util.ImageUrlUtil;

class ImageClickListener implements View.OnClickListener {

    final FileAdapter adapter;
    final SDFileListEntity entity;
    final int position;


    ImageClickListener(FileAdapter adapter, SDFileListEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String[] bigImgUris = new String[adapter.items.size()];
        String[] smallImgUris = new String[adapter.items.size()];
        for (int i = 0; i < adapter.items.size(); i++) {
            // Every URL is built with the tapped entity's annex way rather than the annex way of
            // item i.
            bigImgUris[i] = ImageUrlUtil.getUrl(entity.getAnnexWay(), ((SDFileListEntity) adapter.items.get(i)).getPath());
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            smallImgUris[i] = ImageUrlUtil.getUrl(entity.getAnnexWay(), ((SDFileListEntity) adapter.items.get(i)).getPathSmall());
        }
        Intent intent = new Intent(adapter.context, SDBigImagePagerActivity.class);
        // Deleting is turned off in the pager. image_index is the adapter position, so with three
        // images and a tap on the second, the pager opens at index 1.
        intent.putExtra("is_need_del", false);
        intent.putExtra("small_img_uris", smallImgUris);
        intent.putExtra("big_img_uris", bigImgUris);
        intent.putExtra("image_index", position);
        adapter.context.startActivity(intent);
    }
}
