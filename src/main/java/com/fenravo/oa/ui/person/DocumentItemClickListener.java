/*
 * Opens the document behind a tapped row of the activity's list by passing the matching
 * SDFileListEntity to FileUtil.openFile, with false as its second argument.
 */
package com.fenravo.oa.ui.person;

import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.util.FileUtil;

class DocumentItemClickListener implements AdapterView.OnItemClickListener
{
    final Document2Activity activity;

    DocumentItemClickListener(Document2Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Header rows count as ListView positions but are not in documents, so they are subtracted
        // first; with one header, position 3 maps to documents index 2.
        int idx = position - activity.listView.getHeaderViewsCount();
        SDFileListEntity fileEntity = activity.documents.get(idx);
        FileUtil.openFile(activity, false, fileEntity);
    }
}
