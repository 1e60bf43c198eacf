/*
 * Binds each attachment to a row by loading its small image, built from the annex way and small
 * path, into iv_img. A click listener gets this adapter, the item and its position, so it can
 * reach the activity and files kept here.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.util.ImageUrlUtil;

import java.util.List;

class AttachmentAdapter extends BaseListAdapter2<SDFileListEntity>{
    
    /**
     * Kept apart from the rows passed to super; convert itself never reads it.
     */
    final List<SDFileListEntity> files;
    final BaseDetailAcitivity activity;
    AttachmentAdapter(BaseDetailAcitivity activity,
        Context context,
        List res,
        int layoutId,
        List files){
        super(context, res, layoutId);
        this.files = files;
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder viewHolder, SDFileListEntity item, int position){
        viewHolder.setImageUrl(R.id.iv_img,
                ImageUrlUtil.getUrl(item.getAnnexWay(), item.getPathSmall()));
        viewHolder.setOnClickListener(R.id.iv_img, new AnnexImageClickListener(this, item, position));
    }

}
