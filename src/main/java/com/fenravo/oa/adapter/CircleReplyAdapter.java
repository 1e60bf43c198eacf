package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.View;

import com.fenravo.oa.bean.dao.SDReplyEntity;

import java.util.List;

/**
 * The replies under a business-circle post: the replies of a detail, with the server's reply
 * total and the line above them shown once there are replies.
 */
public class CircleReplyAdapter extends ReplyAdapter {

    public CircleReplyAdapter(Context context, List<SDReplyEntity> replies, int total, int type, View replyLine) {
        super(context, replies, total, type, 0, null, replyLine);
    }
}
