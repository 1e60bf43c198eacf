/*
 * Shows each attached file of an announcement as a thumbnail and makes every thumbnail open the
 * full-screen image pager. The second list passed to the constructor is kept apart from the
 * adapter's own list, and the click handler builds its image arrays from it.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.util.ImageUrlUtil;

import java.util.List;

class FileAdapter extends BaseListAdapter2<SDFileListEntity> {

    final SDAnnouncementActivity activity;
    /**
     * ImageClickListener reads this list, so its indices must line up with adapter positions for
     * the tapped image to come first.
     */
    final List items;

    FileAdapter(SDAnnouncementActivity activity, Context context, List<SDFileListEntity> items, int itemLayoutId, List items1) {
        super(context, items, itemLayoutId);
        this.activity = activity;
        this.items = items1;
    }

    @Override
    public void convert(ViewHolder holder, SDFileListEntity item, int position) {
        holder.setImageUrl(R.id.iv_img, ImageUrlUtil.getUrl(item.getAnnexWay(), item.getPathSmall()));
        holder.setOnClickListener(R.id.iv_img, new ImageClickListener(this, item, position));
    }
}
