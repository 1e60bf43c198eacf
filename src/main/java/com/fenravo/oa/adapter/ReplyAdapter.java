package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDShareDetailInfo.PraiseInfo;
import com.fenravo.oa.core.ImageLoader;

import java.util.List;

/**
 * The replies under a detail (who, when, what, how many attachments). The share detail's form also
 * keeps the reply total, which grows with each reply sent from the screen (getReplyCount), and
 * shows the line above the replies once there are replies or likes.
 */
public class ReplyAdapter extends ListDataAdapter<SDReplyEntity> {

    private int replyCount;
    private final View replyLine;

    public ReplyAdapter(Context context, List<SDReplyEntity> replies) {
        this(context, replies, replies == null ? 0 : replies.size(), 0, 0, null, null);
    }

    public ReplyAdapter(Context context, List<SDReplyEntity> replies, int total, int type, int likeCount,
            List<PraiseInfo> likes, View replyLine) {
        super(context, replies, R.layout.sd_reply_item);
        this.replyCount = total;
        this.replyLine = replyLine;
        if (replyLine != null) {
            replyLine.setVisibility(total > 0 || likeCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void convert(ViewHolder holder, SDReplyEntity reply, int position) {
        SDUserEntity user = reply.getUserEntity();
        holder.setText(R.id.tv_name, user != null ? user.getRealName() : reply.getRealName());
        holder.setText(R.id.tv_time, reply.getReplyTime());
        holder.setText(R.id.tv_content, reply.getContent());
        List<SDFileListEntity> annex = reply.getAnnex();
        holder.setText(R.id.tv_file_count, annex == null || annex.isEmpty() ? "" : "附件 " + annex.size());
        ImageLoader.getInstance(context).displayImage(user == null ? null : user.getIcon(), R.drawable.user_head,
                ImageLoader.SHAPE_CIRCLE, (ImageView) holder.getView(R.id.iv_header_img));
    }

    /** A reply just sent from this screen goes on top and counts toward the total. */
    public void addReply(SDReplyEntity reply) {
        list.add(0, reply);
        replyCount++;
        if (replyLine != null) {
            replyLine.setVisibility(View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void addData(List<SDReplyEntity> replies) {
        addAll(replies);
    }

    public void clearData() {
        clear();
    }
}
