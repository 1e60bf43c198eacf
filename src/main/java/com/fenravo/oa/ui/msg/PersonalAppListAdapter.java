/*
 * Binds each SDApp to a row through ViewHolder: the name goes in as text, the icon goes through
 * the shared ImageLoader, and tv_provide is hidden.
 */
package com.fenravo.oa.ui.msg;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDApp;
import com.fenravo.oa.core.ImageLoader;

import java.util.List;

/** The personal and the work app lists: each app's icon and name. */
class PersonalAppListAdapter extends BaseListAdapter2<SDApp> {

    final Activity activity;

    PersonalAppListAdapter(Activity activity, Context context, List<SDApp> apps, int layoutId) {
        super(context, apps, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, SDApp app, int position) {
        holder.setText(R.id.tv_name, app.getName());
        // The icon is loaded from getImgRes through ImageLoader rather than set directly as a
        // resource.
        ImageLoader.getInstance(context).displayImage(app.getImgRes(), (ImageView) holder.getView(R.id.iv_header_img));
        // Hidden on every bind, so a recycled row never shows it.
        holder.setVisibility(R.id.tv_provide, View.GONE);
    }
}
