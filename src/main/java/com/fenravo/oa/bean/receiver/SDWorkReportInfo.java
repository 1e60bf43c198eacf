/*
 * Carries one work report's detail reply: the report, its mention list and its reply page. These
 * are read only through getters, in the same shape as the order and travel details.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;

import java.util.List;

public class SDWorkReportInfo {

    private SDWorkReportEntity data;
    private List<SDReplyEntity.At> at;
    private SDReplyInfo reply;

    public List<SDReplyEntity.At> getAt() {
        return at;
    }

    public SDWorkReportEntity getData() {
        return data;
    }

    public SDReplyInfo getReply() {
        return reply;
    }
}
