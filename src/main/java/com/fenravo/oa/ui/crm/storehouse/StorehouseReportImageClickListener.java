/*
 * Opens the full-screen image pager for a tapped thumbnail. It builds parallel big and small URL
 * arrays from every entry in the adapter's items list, then passes them with the tapped position
 * and with deletion turned off.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.ui.SDBigImagePagerActivity;
import com.fenravo.oa.util.ImageUrlUtil;

class StorehouseReportImageClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        String bigUris[] = new String[adapter.items.size()];
        String smallUris[] = new String[adapter.items.size()];
        for (int i = 0; i < adapter.items.size(); i++) {
            // Every URL uses the tapped entity's annexWay rather than each item's own, together
            // with that item's full path.
            bigUris[i] = ImageUrlUtil.getUrl(entity.getAnnexWay(), ((SDFileListEntity) adapter.items.get(i)).getPath());
        }

        for (int j = 0; j < adapter.items.size(); j++) {
            smallUris[j] = ImageUrlUtil.getUrl(entity.getAnnexWay(), ((SDFileListEntity) adapter.items.get(j)).getPathSmall());
        }

        Intent intent = new Intent(adapter.context, SDBigImagePagerActivity.class);
        intent.putExtra("is_need_del", false);
        intent.putExtra("small_img_uris", smallUris);
        intent.putExtra("big_img_uris", bigUris);
        // The index comes from the adapter's convert position, so it points at the right picture
        // only when the adapter rows and the items list are in the same order.
        intent.putExtra("image_index", position);
        adapter.context.startActivity(intent);
    }
    final StorehouseReportFileAdapter adapter;
    final SDFileListEntity entity;
    final int position;

    StorehouseReportImageClickListener(StorehouseReportFileAdapter fileAdapter, SDFileListEntity fileEntity, int i) {
        adapter = fileAdapter;
        entity = fileEntity;
        position = i;
    }
}
