package com.fenravo.oa.ui.msg;

import android.app.Activity;
import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDAtToMeInReplyEntity;

import java.util.List;

/**
 * The reply lists (replies that mention me, replies to my work): the writer's avatar and name (to
 * whom, when the reply answers someone), the reply and its time.
 */
class AtToMeReplyAdapter<T extends SDAtToMeInReplyEntity> extends BaseListAdapter2<T> {

    final Activity activity;

    AtToMeReplyAdapter(Activity activity, Context context, List<T> replies, int layoutId) {
        super(context, replies, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, T reply, int position) {
        bindUserHeader(holder, reply.getuserentity());
        String name = reply.getuserentity() != null ? reply.getuserentity().getRealName() : reply.getuname();
        boolean answers = reply.getrUname() != null && !reply.getrUname().isEmpty();
        holder.setText(R.id.tv_name, answers ? name + " 回复 " + reply.getrUname() : name);
        holder.setText(R.id.tv_content, reply.getContent());
        holder.setText(R.id.tv_time, reply.getReplyTime());
    }
}
