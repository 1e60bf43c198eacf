/*
 * Fills TrackActivity's name spinner: each SDUserEntity row shows only its real name in
 * spinner_text, while the spinner's selected item stays the whole entity, which onClick reads the
 * user id from.
 */
package com.fenravo.oa.ui.person.track;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDUserEntity;

import java.util.List;

class TrackUserAdapter extends BaseListAdapter2<SDUserEntity>
{
    final TrackActivity activity;

    TrackUserAdapter(TrackActivity activity, Context context, List<SDUserEntity> list, int layoutId)
    {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDUserEntity info, int position)
    {
        holder.setText(R.id.spinner_text,
                         info.getRealName());
    }
}
