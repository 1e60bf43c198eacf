/*
 * Carries one order's detail reply: the order itself, its mention list and the reply page attached
 * to it. Each part is read through a plain getter, with no setters.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;

import java.util.List;

public class SDOrderDetailInfo {

    private SDOrderEntity data;
    private List<SDReplyEntity.At> at;
    private SDReplyInfo reply;

    public List<SDReplyEntity.At> getAt() {
        return at;
    }

    public SDOrderEntity getData() {
        return data;
    }

    public SDReplyInfo getReply() {
        return reply;
    }
}
