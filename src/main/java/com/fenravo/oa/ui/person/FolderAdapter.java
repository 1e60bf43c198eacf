/*
 * List adapter for catalog folders. Each row gets a folder icon, a hidden checkbox, and a label
 * built from the activity's typeNames entry for the folder's module plus the folder total.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.receiver.CatalogInfo;

import java.util.List;

class FolderAdapter extends BaseListAdapter2<CatalogInfo.AFolder> {
    final MyDocumentActivity activity;

    FolderAdapter(MyDocumentActivity activity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder viewHolder, CatalogInfo.AFolder item, int pos) {
        viewHolder.setImageResource(R.id.img, R.drawable.folder);
        viewHolder.setVisibility(R.id.myCheckBox, View.GONE);
        // For example, a module whose typeNames entry is "Reports" with total 3 is labelled
        // "Reports (3)".
        viewHolder.setText(R.id.txt, activity.typeNames.get(item.getModule()) + " ("+item.getTotal()+")");
    }
}
