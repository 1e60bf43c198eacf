/*
 * Binds each SDFileListEntity of the document list to a row: it hides the row's checkbox, shows a
 * fixed document icon and sets the entity's source name as the text.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDFileListEntity;

import java.util.List;

class DocumentListAdapter extends BaseListAdapter2<SDFileListEntity>
{
    final Document2Activity activity;

    DocumentListAdapter(Document2Activity activity, Context context, List<SDFileListEntity> list, int layoutId)
    {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDFileListEntity entity, int position)
    {
        // 8 = View.GONE
        holder.setVisibility(R.id.myCheckBox, 8);
        // Every row gets this same icon whatever the file, so only the text differs from row to
        // row.
        holder.setImageResource(R.id.img, R.drawable.document);
        holder.setText(R.id.txt, entity.getSrcName());
    }
}
