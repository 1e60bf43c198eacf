/*
 * Holds one opportunity in data and its reply info, each null if absent.
 */
package com.fenravo.oa.bean.dao;

import com.fenravo.oa.bean.receiver.SDReplyInfo;

public class ChanceBeanDetilsReceiver {

    private ChanceBean data;
    private SDReplyInfo reply;

    public ChanceBean getData() {
        return data;
    }

    public SDReplyInfo getReply() {
        return reply;
    }
}
