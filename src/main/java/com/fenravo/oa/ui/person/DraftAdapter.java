/*
 * Binds each draft row to its type name and its creation time. The time passes through
 * DateUtil.formatTime and then SmileUtils.getSmiledText, with the activity as context, before it
 * is set.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDDraftEntity;
import com.fenravo.oa.util.DateUtil;

import java.util.List;

class DraftAdapter extends BaseListAdapter2<SDDraftEntity> {

    final SDDraftActivity activity;

    DraftAdapter(SDDraftActivity activity, Context context, List<SDDraftEntity> datas, int layoutResId) {
        super(context, datas, layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDDraftEntity data, int pos) {
        TextView tv_name = holder.getView(R.id.tv_type_name);
        TextView tv_time = holder.getView(R.id.tv_create_time);
        tv_name.setText(data.getTypeName());
        // tv_create_time receives the smiley converter's result, not the plain formatted string.
        tv_time.setText(SmileUtils.getSmiledText(activity, DateUtil.formatTime(data.getCreateTime())));
    }
}
