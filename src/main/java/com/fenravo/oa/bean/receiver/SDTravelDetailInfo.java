/*
 * Carries one travel record's detail reply: the record, its mention list and its reply page. It
 * has the same shape as the order and work-report details.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.dao.SDTravelEntity;

import java.util.List;

public class SDTravelDetailInfo {

    private SDTravelEntity data;
    private List<SDReplyEntity.At> at;
    private SDReplyInfo reply;

    public List<SDReplyEntity.At> getAt() {
        return at;
    }

    public SDTravelEntity getData() {
        return data;
    }

    public SDReplyInfo getReply() {
        return reply;
    }
}
