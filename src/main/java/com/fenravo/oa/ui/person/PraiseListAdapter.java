/*
 * Binds each praise row: the user name, the head image from the user entity, the formatted
 * creation time together with getLz through setTimeText, and a hidden department view.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.PraiseMeAndMePraiseEntity;
import com.fenravo.oa.util.DateUtil;

import java.util.List;

class PraiseListAdapter extends BaseListAdapter2<PraiseMeAndMePraiseEntity> {
    final PraiseActivity activity;

    PraiseListAdapter(PraiseActivity activity, Context context, List<PraiseMeAndMePraiseEntity> datas, int layoutResId) {
        super(context, datas, layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, PraiseMeAndMePraiseEntity data, int pos) {
        holder.setText(R.id.name, data.getUserName());
        holder.setHead(R.id.img, data.getUserEntity());
        holder.setTimeText(R.id.time,
                DateUtil.formatTime(data.getCreateTime()),
                data.getLz());
        // 4 is View.INVISIBLE, so the department view keeps its space in the layout instead of
        // collapsing as GONE would.
        holder.setVisibility(R.id.department, 4);
    }
}
