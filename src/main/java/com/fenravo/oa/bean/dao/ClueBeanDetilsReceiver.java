/*
 * Holds one lead in data and its reply info, each null if absent.
 */
package com.fenravo.oa.bean.dao;

import com.fenravo.oa.bean.receiver.SDReplyInfo;

public class ClueBeanDetilsReceiver {

    private ClueBean data;
    private SDReplyInfo reply;

    public ClueBean getData() {
        return data;
    }

    public SDReplyInfo getReply() {
        return reply;
    }
}
