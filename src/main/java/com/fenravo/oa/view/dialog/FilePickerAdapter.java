/*
 * Row binder for FilePickerDialog's list. Each SDFileListEntity row shows a fixed document icon
 * and the entity's source name, with the row's checkbox hidden.
 */
package com.fenravo.oa.view.dialog;

import android.content.Context;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDFileListEntity;

import java.util.List;

class FilePickerAdapter extends BaseListAdapter2<SDFileListEntity> {
    final FilePickerDialog dialog;

    /**
     * The raw-typed list goes straight to BaseListAdapter2. It must hold SDFileListEntity items,
     * because convert receives that type.
     */
    FilePickerAdapter(FilePickerDialog dialog, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.dialog = dialog;
    }

    @Override
    public void convert(ViewHolder helper, SDFileListEntity item, int position) {
        helper.setImageResource(R.id.img, R.drawable.document);
        helper.setText(R.id.txt, item.getSrcName());
        helper.setVisibility(R.id.myCheckBox, View.GONE);
    }
}
