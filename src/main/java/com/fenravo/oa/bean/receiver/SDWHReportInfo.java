/*
 * Holds one SDWorkHouseReportEntity and its reply page; unlike the order and travel details, it
 * has no mention list.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDWorkHouseReportEntity;

public class SDWHReportInfo {

    private SDWorkHouseReportEntity data;
    private SDReplyInfo reply;

    public SDWorkHouseReportEntity getData() {
        return data;
    }

    public SDReplyInfo getReply() {
        return reply;
    }
}
