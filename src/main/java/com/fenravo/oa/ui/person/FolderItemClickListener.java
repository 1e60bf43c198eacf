/*
 * Opens Document2Activity for the tapped folder, passing that folder's module as the "module"
 * extra.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.receiver.CatalogInfo;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final MyDocumentActivity activity;

    FolderItemClickListener(MyDocumentActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, Document2Activity.class);
        // Row positions count the list's header views, so those are subtracted first: with one
        // header, position 1 maps to folders index 0.
        intent.putExtra("module", activity.folders.get(position -
                activity.listView.getHeaderViewsCount()).getModule());
        activity.startActivity(intent);
    }

}
