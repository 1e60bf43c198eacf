/*
 * Binds each attached file to an image view that shows its small-path thumbnail, and gives that
 * view a click listener holding the entity and its row index. The separate items list is kept so
 * that the listener can build the whole gallery.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.util.ImageUrlUtil;

import java.util.List;

class StorehouseReportFileAdapter extends BaseListAdapter2<SDFileListEntity> {
    final SDCrmStorehouseReportDetailActivity activity;
    final List items;

    @Override
    public void convert(ViewHolder holder, SDFileListEntity entity, int i) {
        // The thumbnail URL comes from ImageUrlUtil.getUrl, given the file's annexWay and its
        // small path.
        holder.setImageUrl(R.id.iv_img, ImageUrlUtil.getUrl(entity.getAnnexWay(), entity.getPathSmall()));
        holder.setOnClickListener(R.id.iv_img, new StorehouseReportImageClickListener(this, entity, i));
    }

    StorehouseReportFileAdapter(SDCrmStorehouseReportDetailActivity detailActivity, Context context, List list, int i, List imageList) {
        super(context, list, i);
        activity = detailActivity;
        items = imageList;
    }
}
