/*
 * Renders dictionary entries as single-select rows showing each entry's name. The row whose value
 * matches the activity's selectedId is checked, or the first row when none is selected.
 */
package com.fenravo.oa.ui.crm;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;

import java.util.List;

class SDDictionaryAdapter extends BaseListAdapter2<SDDictionaryEntity> {
    final SDDictionaryActivity activity;
    SDDictionaryAdapter(SDDictionaryActivity activity, Context context, List list, int i) {
        super(context, list, i);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder viewholder, SDDictionaryEntity sddictionaryentity, int i) {
        viewholder.setText(R.id.tvValue, sddictionaryentity.getdictName());
        // A selectedId of 0 means no selection, so the first row becomes the default checked one.
        if(activity.selectedId != 0) {
            // The id is compared as decimal text: selectedId 3 checks the entry whose dictValue is
            // "3". Both branches set the state explicitly, so a reused row does not keep an old
            // check.
            if(sddictionaryentity.getdictValue().equals((new StringBuilder()).append(activity.selectedId).append("").toString()))
                viewholder.setChecked(R.id.rbtnSingleSelect, true);
            else
                viewholder.setChecked(R.id.rbtnSingleSelect, false);
        } else
            viewholder.setChecked(R.id.rbtnSingleSelect, viewholder.getPosition() == 0);
    }
}
