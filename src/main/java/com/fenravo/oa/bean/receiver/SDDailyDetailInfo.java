/*
 * Groups one SDDailyEntity in data, a list of SDReplyEntity.At items in at, and an SDReplyInfo in
 * reply. All three have getters only.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;

import java.util.List;

public class SDDailyDetailInfo {

    private SDDailyEntity data;
    private List<SDReplyEntity.At> at;
    private SDReplyInfo reply;

    public List<SDReplyEntity.At> getAt() {
        return at;
    }

    public SDDailyEntity getData() {
        return data;
    }

    public SDReplyInfo getReply() {
        return reply;
    }
}
