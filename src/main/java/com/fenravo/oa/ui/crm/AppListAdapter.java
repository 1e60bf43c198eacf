/*
 * Binds each SDApp in the list to one row of the given layout, showing its name as text and
 * loading its image through ImageLoader.
 */
package com.fenravo.oa.ui.crm;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDApp;
import com.fenravo.oa.core.ImageLoader;

import java.util.List;

class AppListAdapter extends BaseListAdapter2<SDApp> {

    final SDCrmListActivity activity;

    AppListAdapter(SDCrmListActivity activity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDApp entity, int position) {
        holder.setText(R.id.tv_name, entity.getName());
        // The row layout's iv_header_img view must be a SimpleDraweeView, or this cast fails.
        SimpleDraweeView icon = (SimpleDraweeView) holder.getView(R.id.iv_header_img);
        ImageLoader.getInstance(context).displayImage(entity.getImgRes(), icon);
    }
}
