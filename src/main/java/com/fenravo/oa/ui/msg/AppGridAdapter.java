/*
 * Binds each app entry to a grid cell. It sets the name, loads the header image through the shared
 * image loader, and shows a provide label only for a fixed range of positions.
 */
package com.fenravo.oa.ui.msg;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDApp;

import java.util.List;

/**
 *  应用列表的 Adapter 数据适配器
 * */
class AppGridAdapter extends com.fenravo.oa.adapter.BaseListAdapter2<SDApp> {
    final SDAppListActivity activity;

    AppGridAdapter(SDAppListActivity activity, Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(com.fenravo.oa.adapter.ViewHolder holder, SDApp entity, int position) {
        holder.setText(R.id.tv_name, entity.getName());

        SimpleDraweeView header_img = (SimpleDraweeView) holder.getView(R.id.iv_header_img);
        com.fenravo.oa.core.ImageLoader.getInstance(context).displayImage(entity.getImgRes(), header_img);
        // Only positions 1 to 4 show the label, which is the same range AppItemClickListener sends
        // to the purchase screen. The else branch must hide the label again, because adapter cells
        // are reused and a recycled view would otherwise keep it visible.
        if (position >= 1 && position <= 4) {
            holder.setVisibility(R.id.tv_provide, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_provide, View.GONE);
        }
    }
}
