package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDApp;

import java.util.ArrayList;

/**
 * The app links of SDMyLinkActivity: icon and name per row, with the header letter shown above
 * the first row of each letter.
 */
public class AppListAdapter extends BaseListAdapter2<SDApp> {

    public AppListAdapter(Context context, ArrayList<SDApp> apps) {
        super(context, apps, R.layout.person_app_item);
    }

    @Override
    protected void convert(ViewHolder holder, SDApp app, int position) {
        boolean first = position == 0 || !getItem(position - 1).getHeader().equals(app.getHeader());
        holder.setText(R.id.tv_header, app.getHeader());
        holder.setVisibility(R.id.tv_header, first ? View.VISIBLE : View.GONE);
        holder.setImageResource(R.id.iv_icon, app.getImgRes());
        holder.setText(R.id.tv_name, app.getName());
    }
}
