/*
 * Binds each SDApp to a list row that shows its icon resource and its name, reusing recycled rows
 * where the list offers them.
 */
package com.fenravo.oa.ui.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter;
import com.fenravo.oa.bean.dao.SDApp;

import java.util.List;

/** Rows of apps: icon and name (AppListFragment and the personal / work app lists). */
class AppRowAdapter extends BaseListAdapter<SDApp> {

    AppRowAdapter(Context context, List<SDApp> apps) {
        super(context, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. attachToRoot is false because
        // the ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.msg_app_row, parent, false);
        }
        // Every field is rebound on each call, so a reused row never keeps the previous app's icon
        // or name. getImgRes serves here as a drawable resource id.
        SDApp app = getItem(position);
        ((ImageView) convertView.findViewById(R.id.msg_app_icon)).setImageResource(app.getImgRes());
        ((TextView) convertView.findViewById(R.id.msg_app_name)).setText(app.getName());
        return convertView;
    }
}
